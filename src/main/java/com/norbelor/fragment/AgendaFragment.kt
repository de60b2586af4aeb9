/*
 * Shows the user's appointments either as a swipeable month calendar with the chosen day's
 * appointments beneath it, or as one list grouped under date headers. onResume loads the stored
 * appointments JSON with Gson and applies the "Agenda" brand settings. After a 100 ms delay it
 * sets the month state, wires the buttons and switches to the calendar view. setVista then picks
 * between the two render paths, showEventosDia and showEventosAll, which both inflate one row per
 * appointment, style it through applyListBrandSettings and tag it with its index in citas so
 * onClick can open the detail screen. The month pager grows by one page whenever its last page is
 * selected, and setMonthBtns turns the pager position into the month label.
 */
package com.norbelor.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.norbelor.R
import com.norbelor.activity.CitaDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.SeleccionarClinicaActivity
import com.norbelor.customcalendar.CustomCalendarFragment
import com.norbelor.customcalendar.CustomCalendarPagerAdapter
import com.norbelor.databinding.FragmentAgendaBinding
import com.norbelor.model.Cita
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getCitas
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.isRefreshCitas
import com.norbelor.util.setRefreshCitas
import com.norbelor.util.setColorImage
import com.norbelor.util.setFramelayoutColor
import com.norbelor.util.setText
import com.norbelor.util.calendarToString
import com.norbelor.util.sortNextAppointments
import com.norbelor.util.stringToCalendar
import com.norbelor.util.utcToCalendar2
import org.json.JSONObject
import java.util.Calendar

class AgendaFragment : Fragment(), View.OnClickListener{

    /**
     * Set in onCreateView; every view access goes through it, so no method that touches it may run
     * before onCreateView.
     */
    lateinit var binding: FragmentAgendaBinding
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to index 0.
     */
    val DIAS = arrayOf("DOMINGO", "LUNES", "MARTES", "MIERCOLES", "JUEVES", "VIERNES", "SABADO")
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so January is index 0.
     */
    val MESES = arrayOf("ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE")
    /**
     * Values for tipoVista: CALENDAR shows the month pager with the selected day's appointments,
     * ALL shows every appointment in one list.
     */
    val CALENDAR = 1
    val ALL = 2

    /**
     * Month (0-11) and year that pager page 0 stands for; setMonthBtns adds the page offset to
     * them to build the header label.
     */
    var currentMonth = 0
    var currentYear = 0
    var customCalendarPagerAdapter: CustomCalendarPagerAdapter? = null

    /**
     * Parsed appointments in display order; row tags are indexes into this list, so it must not be
     * replaced without re-rendering the rows before the next tap.
     */
    var citas: List<Cita>? = null
    /**
     * Brand settings for this screen, loaded in applyBrandSettings; while null, every branding
     * step is skipped and the layout defaults stay.
     */
    var agenda: JSONObject? = null
    /**
     * Lazy cast of the host activity; throws ClassCastException on first use if the fragment is
     * attached to any other activity.
     */
    val mainActivity: MainActivity by lazy { (activity as MainActivity) }

    /**
     * Day whose appointments the calendar view lists; replaced by onSelectedDay and reset to today
     * by initCustomCalendar.
     */
    var selectedDayCalendar = Calendar.getInstance()
    var tipoVista = CALENDAR
    /**
     * False until the list view has been shown once; after that, each switch back to the calendar
     * shows the loader for two seconds.
     */
    var enabledLoader = false

    var listaLineColor = ""
    var listaTitleAtr = ""
    var listaTxtAtr = ""
    var listaHourAtr = ""

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered during construction because AndroidX only accepts result callbacks registered
     * before the fragment is started.
     */
    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        intent.getStringExtra("PARAMETRO")
                    }
                }
            }
    }

  /**
   * Only inflates the binding; all content is built later from onResume.
   */
  override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

      binding = FragmentAgendaBinding.inflate(inflater, container,false)

      return binding.root
    }

    override fun onResume() {
        super.onResume()

        applyBrandSettings()

        mainActivity.firstAgenda = false

        // A stored string of two characters or fewer, such as an empty JSON array, is not parsed,
        // so citas keeps its previous value or stays null.
        if (getCitas(mainActivity).length > 2) {
            citas = Gson().fromJson(getCitas(mainActivity), Array<Cita>::class.java).toMutableList()
            citas = sortNextAppointments(citas!!)
        }

        // The loader stays up for a fixed two seconds, however long rendering takes.
        binding.loader.visibility = View.VISIBLE
        Handler().postDelayed({ binding.loader.visibility = View.GONE },2000)

        // Deferred by 100 ms. currentMonth and currentYear must be set before setVista, because
        // setMonthBtns reads them for the label. Each resume returns the screen to the calendar
        // view.
        Handler().postDelayed({
            currentMonth = selectedDayCalendar[Calendar.MONTH]
            currentYear = selectedDayCalendar[Calendar.YEAR]
            setListeners()
            setVista(CALENDAR)
            binding.btnVistaImg.setImageResource(R.drawable.icon_view_list)
        },100)

        // The flag is cleared before reloading so a later resume does not reload again; the
        // current view is redrawn at once, and the deferred block above then redraws the calendar
        // view.
        if (isRefreshCitas(mainActivity)) {
            setRefreshCitas(mainActivity, false)
            if (getCitas(mainActivity).length > 2) {
                citas = Gson().fromJson(getCitas(mainActivity), Array<Cita>::class.java).toMutableList()
                citas = sortNextAppointments(citas!!)
            }
            if (tipoVista == CALENDAR)
                showEventosDia(selectedDayCalendar)
            else if (tipoVista == ALL)
                showEventosAll()
        }
    }

    /**
     * Records the mode first so the toggle button and onResume know which render path applies;
     * calendar mode rebuilds the pager and month label before listing the selected day.
     */
    fun setVista(v: Int){
        tipoVista = v
        if (v == CALENDAR){
            if (enabledLoader) {
                binding.loader.visibility = View.VISIBLE
                Handler().postDelayed({ binding.loader.visibility = View.GONE },2000)
            }
            binding.vistaCalendario.visibility = View.VISIBLE
            binding.vistaLista.visibility = View.GONE
            initCustomCalendar()
            setMonthBtns()
            showEventosDia(selectedDayCalendar)
        }else if (v == ALL){
            binding.vistaCalendario.visibility = View.GONE
            binding.vistaLista.visibility = View.VISIBLE
            showEventosAll()
            enabledLoader = true
        }
    }



    /**
     * Rebuilds the pager from scratch with two month pages at offsets 0 and 1. Each
     * CustomCalendarFragment gets its offset in the "page" argument and this fragment as
     * constructor argument. selectedDayCalendar goes back to today.
     */
    fun initCustomCalendar() {
        selectedDayCalendar = Calendar.getInstance()
        binding.btnAnt.visibility = View.INVISIBLE

        customCalendarPagerAdapter = CustomCalendarPagerAdapter(activity?.supportFragmentManager)

        val fragAux = CustomCalendarFragment(this@AgendaFragment)
        val bundle = Bundle()
        bundle.putInt("page", 0)
        fragAux.arguments = bundle

        customCalendarPagerAdapter!!.addFragment(fragAux, "FRAG" + 1)

        val fragAux2 = CustomCalendarFragment(this@AgendaFragment)
        val bundle2 = Bundle()
        bundle2.putInt("page", 1)
        fragAux2.arguments = bundle2

        customCalendarPagerAdapter!!.addFragment(fragAux2, "FRAG" + 3)

        binding.viewPager.adapter = customCalendarPagerAdapter

        // Clearing first keeps repeated calls from stacking page listeners on the same ViewPager.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps one page beyond the current one: selecting position 1 out of 2 pages adds page
            // 2, so btnSig can always move forward.
            override fun onPageSelected(position: Int) {
                setMonthBtns()

                // Append a new month page when the last one is reached
                if (customCalendarPagerAdapter!!.count == position + 1) {

                    val fragAux = CustomCalendarFragment(this@AgendaFragment)
                    val bundle = Bundle()
                    bundle.putInt("page", position + 1)
                    fragAux.arguments = bundle

                    customCalendarPagerAdapter!!.addFragment(fragAux, "FRAG" + 3)

                    customCalendarPagerAdapter!!.notifyDataSetChanged()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Turns the pager position into a month label. With currentMonth 10 and page 3, the loop runs
     * once: dif becomes -9 and yearDif 1, giving month index 1 of the following year. The back
     * button is hidden on page 0.
     */
    fun setMonthBtns() {
        if (binding.viewPager.currentItem > 0)
            binding.btnAnt.visibility = View.VISIBLE
        else
            binding.btnAnt.visibility = View.INVISIBLE

        var dif = binding.viewPager.currentItem
        var yearDif = 0
        while (currentMonth+dif > 11) {
            dif-=12
            yearDif++
        }
        val month = CustomCalendarFragment.MESES!![currentMonth + dif]
        val year = (currentYear+yearDif).toString()
        binding.mes.text = "$month de $year"

    }

    /**
     * Rebuilds the calendar-view list, keeping appointments whose first 16 characters of
     * sched_start_time parse to the same year, month and day as selectedDay. Matching uses that
     * unconverted text, while the shown hour goes through utcToCalendar2. A null start time throws
     * at the !!.
     */
    fun showEventosDia(selectedDay: Calendar) {
        var fechaHora: String
        var calendar: Calendar?
        binding.eventosDiariosContainer.removeAllViews()
        for (i in citas.orEmpty().indices) {

            fechaHora = citas!![i].sched_start_time!!.substring(0, 16)
            calendar = stringToCalendar(fechaHora, "yyyy-MM-dd'T'HH:mm")

            if (selectedDay[Calendar.YEAR] == calendar?.get(Calendar.YEAR) &&
                selectedDay[Calendar.MONTH] == calendar?.get(Calendar.MONTH) &&
                selectedDay[Calendar.DAY_OF_MONTH] == calendar?.get(Calendar.DAY_OF_MONTH)) {

                val itemAgenda = LayoutInflater.from(mainActivity).inflate(R.layout.item_agenda, null)
                val line1 = itemAgenda.findViewById<FrameLayout>(R.id.line1)
                val txtClinica = itemAgenda.findViewById<TextView>(R.id.txtClinica)
                val txtProfesional = itemAgenda.findViewById<TextView>(R.id.txtProfesional)
                val txtStatus = itemAgenda.findViewById<TextView>(R.id.txtStatus)
                val txtHora = itemAgenda.findViewById<TextView>(R.id.txtHora)
                val txtUser = itemAgenda.findViewById<TextView>(R.id.txtUser)

                applyListBrandSettings(line1,txtClinica, txtProfesional, txtHora)

                // Any status other than these three leaves txtStatus with whatever text and color
                // the layout defines.
                when(citas!![i].status){
                    "Programado" -> {
                        txtStatus.text = "A confirmar"
                        txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.amarillo2))
                    }
                    "Confirmado" -> {
                        txtStatus.text = "Confirmado"
                        txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.verde))
                    }
                    "Cancelado" -> {
                        txtStatus.text = "Cancelado"
                        txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.rojo))
                    }
                }

                txtClinica.text = citas!![i].clinica
                txtProfesional.text = citas!![i].professional_name
                txtUser.text = getNombreUsuario(mainActivity)
                val date = citas!![i].sched_start_time?.let { utcToCalendar2(it) }
                txtHora.text = date?.let { calendarToString(it,"HH:mm") + " hs" }

                // The tag is the index into citas that onClick reads back; in this view it sits on
                // the whole row.
                itemAgenda.tag = i
                itemAgenda.setOnClickListener(this)

                binding.eventosDiariosContainer.addView(itemAgenda)
            }
        }

    }

    /**
     * Lists every appointment in citas order and inserts a date header whenever the month or day
     * differs from the previous entry, so the grouping relies on citas already being in date
     * order.
     */
    fun showEventosAll() {
        var fechaHora: String
        var calendar :Calendar?
        var mesAnt = -1
        var diaAnt = -1
        binding.eventosContainer.removeAllViews()
        for (i in citas.orEmpty().indices) {

            fechaHora = citas!![i].sched_start_time!!.substring(0, 16)
            calendar = stringToCalendar(fechaHora, "yyyy-MM-dd'T'HH:mm")

            // Date header whenever the day changes
            if (mesAnt != (calendar!!.get(Calendar.MONTH) + 1) || diaAnt != calendar!!.get(Calendar.DAY_OF_MONTH) ){

                mesAnt = calendar!!.get(Calendar.MONTH) + 1
                diaAnt = calendar!!.get(Calendar.DAY_OF_MONTH)

                val itemAgendaFecha =
                    LayoutInflater.from(mainActivity).inflate(R.layout.item_agenda_fecha, null)
                val frameFecha = itemAgendaFecha.findViewById<FrameLayout>(R.id.frameFecha)
                val txtFecha = itemAgendaFecha.findViewById<TextView>(R.id.txtFecha)

                // For example, DAY_OF_WEEK 2, day 5 and MONTH 2 give "LUNES, 5 MARZO".
                txtFecha.text = DIAS!![calendar.get(Calendar.DAY_OF_WEEK) - 1] + ", " +
                        calendar.get(Calendar.DAY_OF_MONTH) + " " + MESES!![calendar.get(
                    Calendar.MONTH)]

                if (agenda != null){
                    // The header style needs at least four ';'-separated parts: part 0 colors the
                    // header frame, and parts 3, 1 and 2 go to setText in that order.
                    val brandAgendaFecha = agenda!!.optString("Valor_1_11__c","").split(";")
                    if (brandAgendaFecha.size >= 4) {
                        setFramelayoutColor(frameFecha, brandAgendaFecha[0])
                        setText(mainActivity,txtFecha,null,brandAgendaFecha[3],
                            brandAgendaFecha[1],
                            brandAgendaFecha[2])
                    }
                }

                binding.eventosContainer.addView(itemAgendaFecha)

            }

            val itemAgenda = LayoutInflater.from(mainActivity).inflate(R.layout.item_agenda, null)
            val item = itemAgenda.findViewById<FrameLayout>(R.id.item)
            val line1 = itemAgenda.findViewById<FrameLayout>(R.id.line1)
            val txtClinica = itemAgenda.findViewById<TextView>(R.id.txtClinica)
            val txtProfesional = itemAgenda.findViewById<TextView>(R.id.txtProfesional)
            val txtStatus = itemAgenda.findViewById<TextView>(R.id.txtStatus)
            val txtHora = itemAgenda.findViewById<TextView>(R.id.txtHora)
            val txtUser = itemAgenda.findViewById<TextView>(R.id.txtUser)

            applyListBrandSettings(line1,txtClinica, txtProfesional,txtHora)

            when(citas!![i].status){
                "Programado" -> {
                    txtStatus.text = "A confirmar"
                    txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.amarillo2))
                }
                "Confirmado" -> {
                    txtStatus.text = "Confirmado"
                    txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.verde))
                }
                "Cancelado" -> {
                    txtStatus.text = "Cancelado"
                    txtStatus.setTextColor(ContextCompat.getColor(mainActivity, R.color.rojo))
                }
            }

            txtClinica.text = citas!![i].clinica
            txtProfesional.text = citas!![i].professional_name
            txtUser.text = getNombreUsuario(mainActivity)
            val date = citas!![i].sched_start_time?.let { utcToCalendar2(it) }
            txtHora.text = date?.let { calendarToString(it,"HH:mm") + " hs" }

            // In this view the tag and listener sit on the inner item frame, not on the row root.
            item.tag = i
            item.setOnClickListener(this)

            binding.eventosContainer.addView(itemAgenda)
        }

    }

    fun setListeners() {
        // The icon always shows the view the button will switch to next.
        binding.btnVista.setOnClickListener {
            if (tipoVista == CALENDAR){
                setVista(ALL)
                binding.btnVistaImg.setImageResource(R.drawable.icon_view_calendar)
            }else if (tipoVista == ALL){
                setVista(CALENDAR)
                binding.btnVistaImg.setImageResource(R.drawable.icon_view_list)
            }
        }

        binding.btnNuevaCita.setOnClickListener(View.OnClickListener {
            val intent = Intent(mainActivity, SeleccionarClinicaActivity::class.java)
            startActivity(intent)
        })

        // Back stops at page 0; next stops at the last page, which onPageSelected keeps one step
        // beyond the current position.
        binding.btnAnt.setOnClickListener(View.OnClickListener {
            var position = binding.viewPager.currentItem
            val count = (if (binding.viewPager.adapter == null) 0 else binding.viewPager.adapter!!.count)
            if (position > 0) binding.viewPager.currentItem = --position
        })

        binding.btnSig.setOnClickListener(View.OnClickListener {
            var position = binding.viewPager.currentItem
            val count = (if (binding.viewPager.adapter == null) 0 else binding.viewPager.adapter!!.count)
            if (position < count - 1) binding.viewPager.currentItem = ++position
        })
    }

    /**
     * Cancelled appointments, compared after uppercase, do not open. Any other appointment goes to
     * CitaDetalleActivity as Gson JSON in "PARAM", with FROM set to 2. The tag must be an Int
     * index that is still valid in citas.
     */
    override fun onClick(v: View?) {
        citas!![v!!.tag as Int].let {
            if (it.status!!.uppercase() != "CANCELADO") {
                val intent = Intent(mainActivity, CitaDetalleActivity::class.java)

                intent.putExtra("PARAM", Gson().toJson(it))
                intent.putExtra("FROM", 2)

                startActivity(intent)
            }
        }
    }

    /**
     * Parses "dd/MM/yyyy". An unparsable string keeps the previous day, but the list is still
     * redrawn.
     */
    fun onSelectedDay(selectedDay: String) {
        val selected = stringToCalendar(selectedDay, "dd/MM/yyyy")
        if (selected != null) {
            selectedDayCalendar = selected
        }

        showEventosDia(selectedDayCalendar)
    }

    /**
     * Each brand value is a ';'-separated string whose parts are read by position. Each block
     * applies only when enough parts exist.
     */
    fun applyBrandSettings(){

        agenda = getBrandInfo(mainActivity, "Agenda")

        if (agenda != null){

            val brandTitulo = agenda!!.optString("Valor_1_2__c","").split(";")

            if (brandTitulo.size >= 3){
                setText(mainActivity,binding.titulo,agenda!!.optString("Valor_1_1__c",""),
                    brandTitulo[2],brandTitulo[0], brandTitulo[1])
            }

            // Runs even when the title value has fewer than three parts; split always returns at
            // least one element, so index 0 exists, possibly as an empty string.
            setColorImage(binding.btnVistaImg, brandTitulo[0])

            val brandMes = agenda!!.optString("Valor_1_3__c","").split(";")

            if (brandMes.size >= 3){
                setFramelayoutColor(binding.line, brandMes[0])
                setColorImage(binding.btnAnt, brandMes[0])
                setText(mainActivity,binding.mes,null,brandMes[2],brandMes[0],brandMes[1])
                setColorImage(binding.btnSig, brandMes[0])
                setFramelayoutColor(binding.line2, brandMes[0])
            }

            // Like line3's neighbours but outside the size check, relying on split always yielding
            // an index 0.
            setFramelayoutColor(binding.line3, brandMes[0])

            val brandCalendario = agenda!!.optString("Valor_1_4__c","").split(";")

            if (brandCalendario.size >= 4) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read as a
                // color.
                binding.viewPager.setBackgroundColor(Color.parseColor(brandCalendario[0]))
            }

            // Raw strings kept on the fragment; rows are styled by applyListBrandSettings, which
            // reads the same keys from agenda again.
            listaLineColor = agenda!!.optString("Valor_1_5__c","")
            listaTitleAtr = agenda!!.optString("Valor_1_6__c","")
            listaTxtAtr = agenda!!.optString("Valor_1_7__c","")
            listaHourAtr = agenda!!.optString("Valor_1_8__c","")

            // Needs four parts. The label text comes from Valor_1_9__c, and parts 3, 0, 2 and 1
            // are passed to setText in that order.
            val brandBtn = agenda!!.optString("Valor_1_10__c","").split(";")

            if (brandBtn.size >= 4) {
                setText(mainActivity,binding.btnNuevaCita,agenda!!.optString("Valor_1_9__c",""),
                    brandBtn[3],brandBtn[0],
                    brandBtn[2],brandBtn[1])
            }

        }
    }

    /**
     * Styles one appointment row. The line color comes from Valor_1_5__c unsplit. The clinic,
     * professional and hour texts each come from a value needing at least three parts, passed to
     * setText as parts 2, 0 and 1. Does nothing when agenda is null.
     */
    fun applyListBrandSettings(line : FrameLayout,txtClinica: TextView,txtProfesional: TextView,txtHora: TextView){

        if (agenda != null){

            setFramelayoutColor(line, agenda!!.optString("Valor_1_5__c",""))

            val brandTitle = agenda!!.optString("Valor_1_6__c","").split(";")

            if (brandTitle.size >= 3){
                setText(mainActivity,txtClinica,null,brandTitle[2],
                    brandTitle[0],brandTitle[1])
            }

            val brandTxt = agenda!!.optString("Valor_1_7__c","").split(";")

            if (brandTxt.size >= 3){
                setText(mainActivity,txtProfesional,null, brandTxt[2],
                    brandTxt[0],brandTxt[1])
            }

            val brandHora = agenda!!.optString("Valor_1_8__c","").split(";")

            if (brandHora.size >= 3){
                setText(mainActivity,txtHora,null, brandHora[2],
                    brandHora[0],brandHora[1])
            }

        }

    }

}
