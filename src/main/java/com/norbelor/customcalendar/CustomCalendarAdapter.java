/*
 * Renders each cell of a month grid as a weekday header, a blank, or a day number, and decides for
 * each day whether it can be selected. getView rebuilds a cell's state on every call: it stores a
 * status code in the TextView tag, adjusts typeface and colors, shows a dot on days with
 * appointments, and circles today's cell when it is selectable. The tag is the state the click
 * listener reads, and only cells tagged DIA_HABIL respond. The selectedDay field is shared by
 * getView and every listener so that the previously circled cell can be reset when another is
 * picked.
 */
package com.norbelor.customcalendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelor.BaseActivity;
import com.norbelor.R;
import com.norbelor.activity.CalendarPopupActivity;
import com.norbelor.fragment.AgendaFragment;
import com.norbelor.util.BrandAccountUtilKt;

import java.util.Calendar;
import java.util.List;

/**
 * Adapter para el CustomCalendar
 */
public class CustomCalendarAdapter extends BaseAdapter {


    /**
     * Status codes kept in each day TextView's tag; getView assigns them and the click listener
     * accepts only DIA_HABIL. LABEL marks the seven weekday headers, NO_DISPONIBLE marks
     * unselectable days, and DIA_PASADO marks days before today in the current month.
     */
    private static final int DIA_HABIL = 0;
    private static final int LABEL = 1;
    private static final int DOMINGO = 2;
    private static final int NO_DISPONIBLE = 4;
    private static final int DIA_PASADO = 5;

    protected BaseActivity activity;
    protected List<String> list;
    private Calendar currentDay;
    /**
     * The month is stored 1-based because the constructors add one, and the year is stored as
     * given; both are set only in the constructors, so each displayed month gets its own adapter.
     */
    private int mes, anio;
    /**
     * Last circled day view, shared by getView and all click listeners so the earlier selection
     * can be cleared.
     */
    private View selectedDay = null;
    private CalendarPopupActivity calendarPopupActivity;
    /**
     * True for the popup constructor, where days start unavailable and only enabledDays become
     * selectable; false for the agenda constructor, where days start selectable and disabledDays
     * are blocked.
     */
    private Boolean isPopup;
    private List<Calendar> enabledDays;
    private List<Calendar> scheduledDays;
    private AgendaFragment agendaFragment;
    private List<Calendar> disabledDays;

    /**
     * Default colors, replaced by fields 1 to 5 of the semicolon-separated brand attribute string;
     * each is checked with colorValido before it is parsed.
     */
    private String calDays = "#D1D1D0";
    private String calNum = "#004A99";
    private String calCircleSelec = "#38BAFF";
    private String calNumSelec = "#FFFFFF";
    private String calDot = "#58BBB0";

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // For popups
    public CustomCalendarAdapter(BaseActivity activity, CalendarPopupActivity calendarPopupActivity, List<String> list, int mes, int anio, List<Calendar> enabledDays, List<Calendar> scheduledDays, String calendarAtr) {
        this.activity = activity;
        this.calendarPopupActivity = calendarPopupActivity;
        this.list = list;
        // Callers pass a 0-based Calendar month; adding one gives the 1-based value used for
        // display strings and for comparing with today, e.g. 2 becomes 3 for March.
        this.mes = mes + 1;
        this.anio = anio;
        this.enabledDays = enabledDays;
        this.scheduledDays = scheduledDays;
        this.isPopup = true;

        // A null or short attribute string keeps the defaults, and field 0 is not read here
        // because the fragment uses it for the frame background. With "a;b;c;d;e;f" the result is
        // calDays=b, calNum=c, calNumSelec=d, calCircleSelec=e and calDot=f.
        if (calendarAtr != null) {
            String[] aux = calendarAtr.split(";");

            if (aux.length >= 6) {
                this.calDays = aux[1];
                this.calNum = aux[2];
                this.calNumSelec = aux[3];
                this.calCircleSelec = aux[4];
                this.calDot = aux[5];
            }
        }
    }

    // For Agenda fragment
    public CustomCalendarAdapter(BaseActivity activity, AgendaFragment agendaFragment, List<String> list, int mes, int anio, List<Calendar> disabledDays, List<Calendar> scheduledDays, String calendarAtr) {
        this.activity = activity;
        this.agendaFragment = agendaFragment;
        this.list = list;
        this.mes = mes + 1;
        this.anio = anio;
        this.disabledDays = disabledDays;
        this.scheduledDays = scheduledDays;
        this.isPopup = false;

        // Same color parsing as the popup constructor, index for index.
        if (calendarAtr != null) {
            String[] aux = calendarAtr.split(";");

            if (aux.length >= 6) {
                this.calDays = aux[1];
                this.calNum = aux[2];
                this.calNumSelec = aux[3];
                this.calCircleSelec = aux[4];
                this.calDot = aux[5];
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid passes one, otherwise inflates calendar_item_dia.
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.calendar_item_dia, parent, false);
        }

        String dia = list.get(position);

        RelativeLayout diaContainer = v.findViewById(R.id.diaContainer);
        TextView textView = v.findViewById(R.id.dia);
        ImageView dot = v.findViewById(R.id.dot);

        textView.setText(dia);

        if (BrandAccountUtilKt.colorValido(calNum)) {
            textView.setTextColor(Color.parseColor(calNum));
        }

        if (BrandAccountUtilKt.colorValido(calDot)) {
            dot.setImageTintList(ColorStateList.valueOf(Color.parseColor(calDot)));
        }

        // Today's date is read again for each cell, and mesActual is made 1-based so it can be
        // compared with this.mes.
        currentDay = Calendar.getInstance();

        int diaActual = currentDay.get(Calendar.DAY_OF_MONTH);
        int mesActual = currentDay.get(Calendar.MONTH) + 1;
        int anioActual = currentDay.get(Calendar.YEAR);

        // Default status before the per-day checks: unavailable in popup mode, selectable in
        // agenda mode.
        if (isPopup) {
            textView.setTag(new Integer(NO_DISPONIBLE));
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            textView.setTag(new Integer(DIA_HABIL));
        }
        //Days
        if (position < 7) {
            if (BrandAccountUtilKt.colorValido(calDays)) {
                textView.setTextColor(Color.parseColor(calDays));
            }
            // The first seven items are the weekday headers added by the fragment; tagging them
            // LABEL makes clicks ignore them.
            textView.setTag(new Integer(LABEL));
        }

        if (dia.length() < 2) {
            dia = "0" + dia + "/";
        } else {
            dia = dia + "/";
        }

        if (this.mes < 10) {
            dia = dia + "0" + String.valueOf(this.mes) + "/";
        } else {
            dia = dia + String.valueOf(this.mes) + "/";
        }

        int anio = this.anio;

        // For headers and blank cells parseInt throws, so this whole block is skipped and the
        // catch swallows the exception; those cells get no Sunday, availability or dot checks.
        try {
            Calendar diaAux = Calendar.getInstance();
            // Rebuilds the cell's date with a 0-based month, e.g. text "15" with mes 3 sets the
            // 15th of March in anio.
            diaAux.set(anio, this.mes - 1, Integer.parseInt(textView.getText().toString()));

            //Check domingos
            if (diaAux.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // Sundays are marked unavailable first. In popup mode a match in enabledDays below
                // can still make a Sunday selectable, while in agenda mode the only later check is
                // disabledDays, which can only block a day.
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTag(new Integer(NO_DISPONIBLE));
            }

            if (isPopup) {
                if (enabledDays != null) {
                    for (int i = 0; i < enabledDays.size(); i++) {
                        // Matches on year, month and day of month only, ignoring the time of day;
                        // the first match ends the search.
                        if (enabledDays.get(i).get(Calendar.YEAR) == diaAux.get(Calendar.YEAR) &&
                                enabledDays.get(i).get(Calendar.MONTH) == diaAux.get(Calendar.MONTH) &&
                                enabledDays.get(i).get(Calendar.DAY_OF_MONTH) == diaAux.get(Calendar.DAY_OF_MONTH)) {
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            textView.setTag(new Integer(DIA_HABIL));
                            break;
                        }
                    }
                }
            } else {
                if (disabledDays != null) {
                    for (int i = 0; i < disabledDays.size(); i++) {
                        if (disabledDays.get(i).get(Calendar.YEAR) == diaAux.get(Calendar.YEAR) &&
                                disabledDays.get(i).get(Calendar.MONTH) == diaAux.get(Calendar.MONTH) &&
                                disabledDays.get(i).get(Calendar.DAY_OF_MONTH) == diaAux.get(Calendar.DAY_OF_MONTH)) {
                            textView.setTypeface(Typeface.DEFAULT);
                            textView.setTag(new Integer(NO_DISPONIBLE));
                            break;
                        }
                    }
                }
            }

            // The dot is shown when any scheduled appointment falls on this date, in both modes
            // and whatever the day's status.
            if (scheduledDays != null) {
                for (int i = 0; i < scheduledDays.size(); i++) {
                    if (scheduledDays.get(i).get(Calendar.YEAR) == diaAux.get(Calendar.YEAR) &&
                            scheduledDays.get(i).get(Calendar.MONTH) == diaAux.get(Calendar.MONTH) &&
                            scheduledDays.get(i).get(Calendar.DAY_OF_MONTH) == diaAux.get(Calendar.DAY_OF_MONTH)) {
                        dot.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

        } catch (Exception e) {

        }

        //Set current day
        int diaSelec = -1;
        // diaSelec stays -1 for headers and blanks, which then also pass the past-day test when
        // this grid shows the current month.
        try {
            diaSelec = Integer.parseInt(textView.getText().toString());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        // In the current month, days before today become DIA_PASADO, replacing any earlier status,
        // so they cannot be clicked.
        if (anioActual == this.anio && mesActual == this.mes && diaActual > diaSelec) {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTag(new Integer(DIA_PASADO));
        }

        // Today is circled and reported only when it is still DIA_HABIL after all checks; an
        // unavailable today is left plain.
        if (anioActual == this.anio && mesActual == this.mes && diaActual == diaSelec && ((Integer) textView.getTag()).intValue() == DIA_HABIL) {

            textView.setBackgroundResource(R.drawable.circle_calendar);

            Drawable background = textView.getBackground();

            if (background instanceof GradientDrawable && BrandAccountUtilKt.colorValido(calCircleSelec)) {
                ((GradientDrawable) background).setColor(Color.parseColor(calCircleSelec));
            }

            textView.setBackground(background);

            if (BrandAccountUtilKt.colorValido(calNumSelec)) {
                textView.setTextColor(Color.parseColor(calNumSelec));
            }

            // Recorded so that a later click can clear this automatic selection.
            selectedDay = textView;

            // Builds zero-padded parts, e.g. day 7 and month 3 give "07" and "03".
            String dia2 = "", mes2 = "", anio2 = "";
            if (diaSelec < 10) {
                dia2 = "0" + String.valueOf(diaSelec);
            } else {
                dia2 = String.valueOf(diaSelec);
            }

            if (this.mes < 10) {
                mes2 = "0" + String.valueOf(this.mes);
            } else {
                mes2 = String.valueOf(this.mes);
            }

            anio2 = String.valueOf(this.anio);

            // Only the popup host is told about the automatic selection; the agenda host hears
            // only about clicks.
            if (calendarPopupActivity != null) {
                calendarPopupActivity.onSelectedDay(dia2, mes2, anio2);
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on headers, blanks, and unavailable or past days do nothing.
                if (((Integer) v.getTag()).intValue() == DIA_HABIL) {

                    // Clears the circle and restores the normal number color on the previously
                    // selected cell before this one is circled.
                    if (selectedDay != null) {
                        selectedDay.setBackgroundResource(0);
                        if (BrandAccountUtilKt.colorValido(calNum)) {
                            ((TextView) selectedDay).setTextColor(Color.parseColor(calNum));
                        }
                    }

                    selectedDay = v;

                    textView.setBackgroundResource(R.drawable.circle_calendar);

                    Drawable background = textView.getBackground();

                    if (background instanceof GradientDrawable && BrandAccountUtilKt.colorValido(calCircleSelec)) {
                        ((GradientDrawable) background).setColor(Color.parseColor(calCircleSelec));
                    }

                    textView.setBackground(background);

                    if (BrandAccountUtilKt.colorValido(calNumSelec)) {
                        textView.setTextColor(Color.parseColor(calNumSelec));
                    }

                    String dia = "", mes = "", anio;

                    // The day text is zero-padded to two digits.
                    if (textView.getText().toString().length() < 2) {
                        dia = "0" + textView.getText().toString();
                    } else {
                        dia = textView.getText().toString();
                    }

                    if (CustomCalendarAdapter.this.mes < 10) {
                        mes = "0" + String.valueOf(CustomCalendarAdapter.this.mes);
                    } else {
                        mes = String.valueOf(CustomCalendarAdapter.this.mes);
                    }

                    anio = String.valueOf(CustomCalendarAdapter.this.anio);

                    // The agenda host gets a single "dd/MM/yyyy" string, e.g. "07/03/" followed by
                    // the year, while the popup host gets the three parts separately.
                    if (agendaFragment != null) {
                        agendaFragment.onSelectedDay(dia + "/" + mes + "/" + anio);
                    }

                    if (calendarPopupActivity != null) {
                        calendarPopupActivity.onSelectedDay(dia, mes, anio);
                    }

                }
            }
        });

        return v;

    }

}
