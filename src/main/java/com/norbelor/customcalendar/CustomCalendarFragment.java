/*
 * Builds one month page of the calendar. onCreateView loads brand colors, selectable days and
 * appointment days from shared preferences; createMes then turns the "page" argument into a target
 * month and year, and loadDays fills the grid. The grid items are seven weekday headers, one blank
 * for each weekday before the 1st, and then the day numbers, all rendered by
 * CustomCalendarAdapter. Which adapter constructor runs depends on whether the fragment was built
 * with a popup activity or an agenda fragment, and without arguments no month is loaded.
 */
package com.norbelor.customcalendar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.norbelor.BaseActivity;
import com.norbelor.R;
import com.norbelor.activity.CalendarPopupActivity;
import com.norbelor.fragment.AgendaFragment;
import com.norbelor.model.Cita;
import com.norbelor.util.SharePreferenceManagerKt;
import com.norbelor.util.UtilKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CustomCalendarFragment extends Fragment {

    public static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
    /**
     * Days per month in non-leap years, indexed by 0-based month; esBisiesto supplies February's
     * extra day.
     */
    public static final int[] DIAS_MESES = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private RelativeLayout frame;
    private GridView gridView;
    private int totalMes;
    private int totalAnio;
    private BaseActivity activity;
    private CustomCalendarAdapter customCalendarAdapter;
    /**
     * Month offset from the current month, taken from the page argument; offsetAnio counts the
     * years carried while normalizing it.
     */
    private int offsetMes = 0;
    private int offsetAnio = 0;

    private CalendarPopupActivity calendarPopupActivity;
    private AgendaFragment agendaFragment;
    private List<Calendar> enabledDays;
    private List<Calendar> scheduledDays;
    private String calendarAtr;
    private List<Calendar> disabledDays;

    /**
     * With no host set, loadDays creates no adapter, so the grid is given null.
     */
    public CustomCalendarFragment() {

    }
    public CustomCalendarFragment(CalendarPopupActivity calendarPopupActivity) {
        this.calendarPopupActivity = calendarPopupActivity;
    }

    public CustomCalendarFragment(AgendaFragment agendaFragment) {
        this.agendaFragment = agendaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.calendar_fragment, container, false);
        activity = (BaseActivity) getActivity();

        frame = v.findViewById(R.id.frame);
        gridView = v.findViewById(R.id.gridView);

        // The offsets are reset because createMes adds its carries to offsetAnio; without the
        // reset, recreating the view would shift the year again.
        totalMes = 0;
        totalAnio = 0;
        offsetMes = 0;
        offsetAnio = 0;

        JSONObject brandInfo = SharePreferenceManagerKt.getBrandInfo(activity, "Agenda");

        // Field 0 of the brand attribute string colors the frame, and the whole string is passed
        // to the adapter, which reads fields 1 to 5.
        if (brandInfo != null) {
            calendarAtr = brandInfo.optString("Valor_1_4__c", "");
            String[] aux = calendarAtr.split(";");

            if (aux.length >= 4) {
                frame.setBackgroundColor(Color.parseColor(aux[0]));
            }
        }

        enabledDays = new ArrayList<Calendar>();
        // Stored days in yyyy-MM-dd form become Calendar objects; the adapter uses them only in
        // popup mode.
        ArrayList<String> auxenabledDays = SharePreferenceManagerKt.getAgendaEnabledDays(activity);

        for (int i = 0; i < auxenabledDays.size(); i++) {
            enabledDays.add(UtilKt.stringToCalendar(auxenabledDays.get(i), "yyyy-MM-dd"));
        }

        scheduledDays = new ArrayList<Calendar>();

        ArrayList<Cita> citas = null;
        Gson gson = new Gson();

        // Appointments are stored as a JSON array, and an empty string leaves citas null and
        // scheduledDays empty.
        if (!SharePreferenceManagerKt.getCitas(activity).isEmpty()) {
            citas = new ArrayList<>(Arrays.asList(gson.fromJson(SharePreferenceManagerKt.getCitas(activity), Cita[].class)));
        }

        if (citas != null) {
            for (int i = 0; i < citas.size(); i++) {
                // The part of the start time before the first space is parsed as a yyyy-MM-dd
                // date.
                Calendar diaAux = UtilKt.stringToCalendar(citas.get(i).getSched_start_time().split(" ")[0], "yyyy-MM-dd");
                // A day is added only when its date differs from the last one added.
                // Consecutive appointments on the same day collapse into one entry.
                if (scheduledDays.size() > 0) {
                    Calendar ultimo = scheduledDays.get(scheduledDays.size() - 1);
                    if (ultimo.get(Calendar.YEAR) != diaAux.get(Calendar.YEAR) || ultimo.get(Calendar.DAY_OF_YEAR) != diaAux.get(Calendar.DAY_OF_YEAR)) {
                        scheduledDays.add(diaAux);
                    }
                } else {
                    scheduledDays.add(diaAux);
                }
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            // A missing "page" key gives -1, which selects the previous month.
            offsetMes = args.getInt("page", -1);
            createMes();
        }

        return v;
    }


    private void createMes(){

        Calendar calendar = Calendar.getInstance();
        int dia = calendar.get(Calendar.DAY_OF_MONTH);
        int mes = calendar.get(Calendar.MONTH);
        int anio = calendar.get(Calendar.YEAR);
        int diaSemana = calendar.get(Calendar.DAY_OF_WEEK);

        // Normalizes the current month plus the offset into 0..11 and carries whole years, e.g.
        // current month 10 with offset 3 gives 13, which becomes month 1 with offsetAnio 1.
        totalMes = mes + offsetMes;

        while (totalMes > 11) {
            totalMes -= 12;
            offsetAnio++;
        }
        while (totalMes < 0) {
            totalMes += 12;
            offsetAnio--;
        }

        totalAnio = anio + offsetAnio;

        loadDays();
    }

    private int primerDiaMes(int mes, int anio){
        Calendar calendar = Calendar.getInstance();
        calendar.set(anio, mes, 1);
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, which is the number of
        // blanks before the 1st under headers that start at "D"; e.g. a month starting on
        // Wednesday gives 3.
        return calendar.get(Calendar.DAY_OF_WEEK) -1;
    }

    private int esBisiesto(int mes, int anio){
        // Returns 1 only for February in a year divisible by 4, otherwise 0, and the result is
        // added to DIAS_MESES.
        if(mes == Calendar.FEBRUARY){
          if(anio % 400 == 0){
              return 1;
          }
          if(anio % 4 == 0 && anio%400 != 0 ){
              return 1;
          }
        }
        return 0;
    }

    private void loadDays(){
        // Item order matters: the adapter treats positions 0 to 6 as headers and parses the rest
        // as day numbers, so the blanks and numbers must follow the seven labels.
        ArrayList<String> items=new ArrayList<>();
        items.add("D");
        items.add("L");
        items.add("M");
        items.add("M");
        items.add("J");
        items.add("V");
        items.add("S");
        int blankCells = primerDiaMes(totalMes, totalAnio);
        int maxDaysPerMonth = DIAS_MESES[totalMes] + esBisiesto(totalMes, totalAnio);

        for(int i = 0; i < blankCells; i++){
            items.add("");
        }

        for(int i = 0; i< maxDaysPerMonth ; i++){
            items.add(String.valueOf(i+1));
        }
        // The agenda host receives disabledDays and the popup host receives enabledDays; both
        // share the same scheduledDays and attribute string.
        if (agendaFragment != null) {
            customCalendarAdapter = new CustomCalendarAdapter(activity, agendaFragment, items, totalMes, totalAnio, disabledDays, scheduledDays, calendarAtr);
        }
        if (calendarPopupActivity != null) {
            customCalendarAdapter = new CustomCalendarAdapter(activity, calendarPopupActivity, items, totalMes, totalAnio, enabledDays, scheduledDays, calendarAtr);
        }
        gridView.setAdapter(customCalendarAdapter);
    }
}
