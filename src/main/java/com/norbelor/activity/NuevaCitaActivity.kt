/*
 * Runs the booking screen for one clinic: the user picks a professional, then a day, an hour and a
 * call type, and the screen posts that appointment. It can also pick the first open slot across
 * all professionals in one step. The clinic comes in as JSON in the launch intent. Its
 * professionals load at start, and each professional pick requests six months of availability. The
 * date popup's result then fills the hour list, and the chosen hour enables the call-type buttons,
 * which enable booking. When a modify id is stored, a successful post cancels that older
 * appointment. After that the screen reloads the upcoming appointments and closes.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityNuevaCitaBinding
import com.norbelor.model.Clinica
import com.norbelor.model.Profesional
import com.norbelor.model.ProfesionalAvailability
import com.norbelor.model.service.ProfessionalAvailabilityResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.dpToPx
import com.norbelor.util.setColorBackSolidAndStroke
import com.norbelor.util.setColorImage
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.norbelor.util.calendarToString
import com.norbelor.util.utcToCalendar2
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getMofificarCitaId
import com.norbelor.util.getRut
import com.norbelor.util.getReturnCitasDialog
import com.norbelor.util.setAgendaEnabledDays
import com.norbelor.util.setCitas
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setMofificarCitaId
import com.norbelor.util.setRefreshAgenda
import com.squareup.picasso.Picasso
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.CitasDialog

/**
 * The pick order is kept by the btn*Enabled flags and by each picker clearing every later choice.
 * Professional clears date, hour and type; date clears hour and type; hour clears type.
 */
class NuevaCitaActivity : BaseActivity() {
    lateinit var binding: ActivityNuevaCitaBinding

    // Variables
    var clinica: Clinica? = null
    /**
     * Holds the list from the latest availability response, replaced on each one.
     * getAvailabilityDays, getAvailabilityHours and getPrimerTurnoDisponible all read it, and each
     * treats null or empty as no slots.
     */
    var professionalsAvailability: List<ProfesionalAvailability>? = null
    /**
     * When true, the next availability response goes to getPrimerTurnoDisponible instead of the
     * day list. That method sets it back to false.
     */
    var primerTurnoDisponible: Boolean = false
    /**
     * Holds the slot chosen by getPrimerTurnoDisponible, always index 0 of the availability list
     * as the server sent it.
     */
    var primerTurno: ProfesionalAvailability? = null
    /**
     * Filled once per GET_PROF response, in the same loop and order as professionalsNames. A row
     * index in the professional dialog therefore indexes this list as well.
     */
    var profesionales: MutableList<Profesional> = ArrayList()

    /**
     * Holds the professional whose territory is sent in the availability and appointment requests.
     * It is set by a dialog pick, or to the first listed professional in first-slot mode.
     */
    var profesional: Profesional? = null
    /**
     * Lists distinct dates as yyyy-MM-dd text, taken from slot start times. It is passed to
     * setAgendaEnabledDays for the calendar popup.
     */
    var diasDisponibles: ArrayList<String> = ArrayList()
    var dialog: AlertDialog? = null

    /**
     * Holds the date parts as text; they come from the calendar popup result or from slicing the
     * first slot's start time. Day and month must carry the same zero padding as the server's
     * dates, or the hour lookup finds nothing.
     */
    var anio: String? = null
    var mes: String? = null
    var dia: String? = null
    /**
     * horaIni and horaFin hold full ISO start and end strings, not the HH:mm label.
     * servicePostAppointment sends them unchanged.
     */
    var horaIni: String? = null
    var horaFin: String? = null

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult needs. A cancelled popup changes nothing, because everything
     * happens only on RESULT_OK.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                anio = ""
                mes = ""
                dia = ""
                horaIni = ""
                horaFin = ""
                binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item_disabled)
                binding.edtxtHoraImageContainer.setVisibility(View.GONE)
                binding.txtHora.setText(hinthora)
                tipo = ""
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_DISABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_DISABLED)
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorDisabled)
                btnTipoCitaEnabled = false
                btnAgendarEnabled = false
                // The popup returns day, month and year as PARAM1, PARAM2 and PARAM3. They are
                // read only after the hour, type and booking state have been reset, so a new date
                // always forces a new hour pick.
                val data = result.data
                dia = data?.getStringExtra("PARAM1")
                mes = data?.getStringExtra("PARAM2")
                anio = data?.getStringExtra("PARAM3")
                binding.txtFecha.setText("$dia/$mes/$anio")
                binding.btnFecha.setBackgroundResource(R.drawable.background_nuevacita_item)
                // The brand styling fields stay empty until applyBrandSettings finds a complete
                // button style. While any one is empty, the button keeps only its drawable
                // background.
                if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                    setColorBackSolidAndStroke(
                        this,
                        binding.btnFecha,
                        strokeColorBtn,
                        backColorBtn,
                        1f
                    )
                    setText(
                        this,
                        binding.txtFecha,
                        font = fontTxtBtn,
                        color = txtColorBtn,
                        size = sizeTxtBtn
                    )
                }
                binding.edtxtFechaImageContainer.setVisibility(View.VISIBLE)

                binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item_empty)
                // The key is rebuilt as year-month-day to match getDate's output exactly. For
                // example, day "07", month "03" and year "2030" give "2030-03-07".
                getAvailabilityHours("$anio-$mes-$dia")
                btnHoraEnabled = true
            }
        }

    // Botones
    var btnFechaEnabled: Boolean = false
    /**
     * These four flags gate the date, hour, type and booking listeners. Clicks on a disabled step
     * do nothing rather than show an error.
     */
    var btnHoraEnabled: Boolean = false
    var btnTipoCitaEnabled: Boolean = false
    var btnAgendarEnabled: Boolean = false

    /**
     * 15552000000 ms equals 180 × 86,400,000, a fixed 180-day span added to now. It is not a count
     * of calendar months.
     */
    val SEIS_MESES_MILLIS: Long = 15552000000L

    // Servicios ids
    val GET_PROF: Int = 1
    /**
     * Each id marks one request and is checked in the response override that its helper reports
     * to. GET_PROF and GET_CITAS arrive in serviceArrayResponse, PROF_AVAILAB and CANCELAR_CITA in
     * serviceResponse2, and POST_CITA in serviceResponse.
     */
    val PROF_AVAILAB: Int = 2
    val POST_CITA: Int = 3
    val CANCELAR_CITA: Int = 4
    val GET_CITAS: Int = 5
    /**
     * One index shared by the professional and hour dialogs. It is the index read back after a
     * pick; the checked row when a dialog opens comes from that dialog's current choice.
     */
    var selectedOption: Int = -1
    /**
     * Holds the labels for the professional dialog, index-aligned with profesionales.
     */
    var professionalsNames: MutableList<String> = ArrayList()

    /**
     * These are the two values servicePostAppointment can send as appointment_type, stored in tipo
     * by the type buttons.
     */
    val VIDEO = "VIDEO"
    val PHONE = "PHONE"

    /**
     * Holds the slots for the chosen day, sorted by their HH:mm label. Each Hora keeps the label
     * in horas and the raw ISO start and end strings for posting.
     */
    var horas: MutableList<Hora> = ArrayList()

    /**
     * Taken from availability data, not from the clinic: index 0 of the list in
     * getAvailabilityHours, or the first slot in first-slot mode.
     */
    var workTypeId: String = ""
    /**
     * Compared as text with each professional's service_resource_id to preselect the dialog row.
     * It is sent as service_resource_id when booking.
     */
    var serviceResourceId: String = ""
    /**
     * Stays empty until a type button is pressed. Every earlier picker resets it, together with
     * btnAgendarEnabled.
     */
    var tipo: String = ""
    /**
     * Holds the brand block read in applyBrandSettings; it stays null when no brand info exists,
     * and then every style field keeps its default.
     */
    var agenda: JSONObject? = null

    // Estilos
    var strokeColorBtn: String = ""
    /**
     * All five must be non-empty before a chosen button is restyled. They are filled together only
     * when the brand value has at least five ';' fields.
     */
    var backColorBtn: String = ""
    var txtColorBtn: String = ""
    var sizeTxtBtn: String = ""
    var fontTxtBtn: String = ""
    /**
     * Each list holds three icon URLs in order disabled, enabled, selected. setBtnTipoCita falls
     * back to bundled drawables while a list is short or has a blank entry.
     */
    var btnTelefonicaIcons: MutableList<String> = ArrayList()
    var btnVideoIcons: MutableList<String> = ArrayList()
    var vistaListaAtrs: String = ""
    /**
     * Background colors for the booking button: the disabled one is applied on every reset, and
     * the enabled one once a call type is chosen.
     */
    var btnColorDisabled: String = ""
    var btnColorEnabled: String = ""
    /**
     * Semicolon-joined text and style strings, built in applyBrandSettings and passed to every
     * CitasDialog this screen shows.
     */
    var textsPopups: String = ""
    var atribsPopups: String = ""
    /**
     * Passed unchanged to the calendar popup as PARAM2.
     */
    var paramsPopupCalendar: String = ""
    /**
     * The hints are written back to the date and hour fields whenever a pick clears them.
     * applyBrandSettings replaces them, with an empty string when the brand key is missing.
     */
    var hintFecha: String = "DD/MM/AAAA"
    var hinthora: String = "--/--/--"

    /**
     * The state of one call-type button. The DISABLED, ENABLED and SELECTED groups map to icon
     * indices 0, 1 and 2 in setBtnTipoCita.
     */
    enum class BtnType {
        TEL_DISABLED, TEL_ENABLED, TEL_SELECTED, VIDEO_DISABLED, VIDEO_ENABLED, VIDEO_SELECTED
    }

    /**
     * Order matters here: the binding must exist before setListeners, and clinica must be parsed
     * before serviceGetPrefessional builds its query from clinica.id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNuevaCitaBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // An empty stored modify id means a new booking. Otherwise the same form reschedules, and
        // both the title and the button use the modify text.
        if (getMofificarCitaId(this).length == 0) {
            binding.titulo.setText(getResources().getString(R.string.nuevaCita1))
            binding.btnAgendarCita.setText(getResources().getString(R.string.nuevaCita19))
        } else {
            binding.titulo.setText(getResources().getString(R.string.nuevaCita1_1))
            binding.btnAgendarCita.setText(getResources().getString(R.string.nuevaCita1_1))
        }

        setListeners()

        // The PARAM extra must hold a Clinica JSON object. Its name, brand icon, id and work_type
        // are read here and again in the requests.
        clinica = Gson().fromJson(intent.getStringExtra("PARAM").toString(), Clinica::class.java)
        binding.edClinica.setText(clinica!!.name)
        if (!clinica!!.brand_icon.isNullOrEmpty()) {
            Picasso.get().load(clinica!!.brand_icon).into(binding.edClinicaImage)
            Picasso.get().load(clinica!!.brand_icon).into(binding.edtxtProfesionalImage)
            Picasso.get().load(clinica!!.brand_icon).into(binding.edtxtFechaImage)
            Picasso.get().load(clinica!!.brand_icon).into(binding.edtxtHoraImage)
        }

        // Only starts the request; profesionales stays empty until the GET_PROF response arrives.
        // A first-slot tap made before then sends no request.
        serviceGetPrefessional()

        // Runs after the clinic icon loads, so brand styles override the layout defaults for the
        // title, labels and buttons.
        applyBrandSettings()
    }

    /**
     * Dialogo de seleccion: 1 = profesional, 2 = hora
     */
    fun singleChoiceDialog(id: Int) {

        val builder = AlertDialog.Builder(this)
        lateinit var items: Array<String>

        // The professional dialog. Every pick, even the same row again, resets the date, hour,
        // type and booking and requests fresh availability.
        if (id == 1) {

            items = professionalsNames!!.toTypedArray()

            // indexOfFirst returns -1 when no professional matches serviceResourceId, and
            // AlertDialog then opens with no row checked.
            builder.setSingleChoiceItems(
                items, profesionales.indexOfFirst { it.service_resource_id.toString() == serviceResourceId }
            ) { dialogInterface, item ->
                anio = ""
                mes = ""
                dia = ""
                horaIni = ""
                horaFin = ""
                // Clearing here keeps later steps from using a date or hour that belonged to the
                // previous professional's availability.
                binding.btnFecha.setBackgroundResource(R.drawable.background_nuevacita_item_disabled)
                binding.edtxtFechaImageContainer.setVisibility(View.GONE)
                binding.txtFecha.setText(hintFecha)
                binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item_disabled)
                binding.edtxtHoraImageContainer.setVisibility(View.GONE)
                binding.txtHora.setText(hinthora)
                tipo = ""
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_DISABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_DISABLED)
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorDisabled)
                btnHoraEnabled = false
                btnTipoCitaEnabled = false
                btnAgendarEnabled = false
                // The row index from the dialog; the same index selects the name label and the
                // Profesional object below.
                selectedOption = item
                binding.txtProfesional.setText(
                    Editable.Factory.getInstance().newEditable(professionalsNames.get(selectedOption))
                )
                binding.btnProfesional.setBackgroundResource(R.drawable.background_nuevacita_item)
                if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                    setColorBackSolidAndStroke(
                        this,
                        binding.btnProfesional,
                        strokeColorBtn,
                        backColorBtn,
                        1f
                    )
                    setText(
                        this,
                        binding.txtProfesional,
                        font = fontTxtBtn,
                        color = txtColorBtn,
                        size = sizeTxtBtn
                    )
                }
                binding.iconCalendarFecha.setVisibility(View.VISIBLE)
                binding.btnFecha.setBackgroundResource(R.drawable.background_nuevacita_item_empty)

                binding.edtxtProfesionalImageContainer.setVisibility(View.VISIBLE)

                // Setting profesional and serviceResourceId before the request matters:
                // serviceGetPrefessionalAvailability reads profesional when the first-slot flag is
                // off.
                profesional = profesionales.get(selectedOption)
                serviceResourceId = profesional!!.service_resource_id.toString()
                // The response replaces professionalsAvailability and the calendar's enabled days.
                // The date button is enabled right away, before that response arrives.
                serviceGetPrefessionalAvailability()

                btnFechaEnabled = true

                // cancel() closes the dialog as soon as a row is tapped, so no confirm button is
                // needed.
                dialogInterface.cancel()
            }
        } else if (id == 2) {

            // The hour dialog lists the labels from horas. With no slots for the day, the list is
            // empty and no row can be picked.
            val horasArray: MutableList<String> = ArrayList()
            for (hora in horas) {
                horasArray.add(hora.horas)
            }
            items = horasArray.toTypedArray()

            // horaIni holds the ISO start of the current pick, so the dialog checks that slot
            // again when it reopens, or no row after it was reset to "".
            builder.setSingleChoiceItems(
                items, horas.indexOfFirst { it.horasDisponiblesIni == horaIni }
            ) { dialogInterface, item ->
                horaIni = ""
                horaFin = ""
                tipo = ""
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_DISABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_DISABLED)
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorDisabled)
                btnTipoCitaEnabled = false
                btnAgendarEnabled = false
                selectedOption = item
                binding.txtHora.setText(
                    Editable.Factory.getInstance().newEditable(horas.get(selectedOption).horas)
                )
                binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item)
                if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                    setColorBackSolidAndStroke(
                        this,
                        binding.btnHora,
                        strokeColorBtn,
                        backColorBtn,
                        1f
                    )
                    setText(
                        this,
                        binding.txtHora,
                        font = fontTxtBtn,
                        color = txtColorBtn,
                        size = sizeTxtBtn
                    )
                }
                binding.edtxtHoraImageContainer.setVisibility(View.VISIBLE)

                // The ISO strings, not the label, become the appointment's start and end.
                horaIni = horas.get(selectedOption).horasDisponiblesIni
                horaFin = horas.get(selectedOption).horasDisponiblesFin
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_ENABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_ENABLED)
                // Hacer scroll
                binding.scroll.post(Runnable {
                    // Posting the scroll defers it until after the current layout pass, so the
                    // newly enabled buttons are scrolled into view.
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                })

                btnTipoCitaEnabled = true

                dialogInterface.cancel()
            }
        }


        // Kept in a field, so the dialog is reachable after show().
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Obtener dias con citas disponibles
     */
    fun getAvailabilityDays() {
        // Builds diasDisponibles from the date part of each slot's start. With null or empty
        // availability, it ends up empty.
        diasDisponibles.clear()
        if (professionalsAvailability != null) {
            if (professionalsAvailability!!.size > 0) {
                for (i in professionalsAvailability!!.indices) {
                    // Only adjacent repeats are dropped. Dates A, A, B, A give [A, B, A], so a
                    // date appears once only when the server groups slots by day.
                    if (diasDisponibles.size == 0) {
                        diasDisponibles.add(getDate(professionalsAvailability!!.get(i).startTime.toString()))
                    } else {
                        val ultimoDia = diasDisponibles.get(diasDisponibles.size - 1)
                        val diaTurno = getDate(professionalsAvailability!!.get(i).startTime.toString())
                        if (ultimoDia != diaTurno) {
                            diasDisponibles.add(getDate(professionalsAvailability!!.get(i).startTime.toString()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Obtener las horas disponibles para un dia
     */
    fun getAvailabilityHours(dia: String) {
        // horas is cleared first, so a day without slots leaves an empty hour list, not the
        // previous day's hours.
        horas.clear()
        if (professionalsAvailability != null) {
            if (professionalsAvailability!!.size > 0) {
                // The first loop moves avIdx to the first slot on dia, stopping at the last index
                // when there is none. The second loop collects only the contiguous run from there.
                // With dates A, A, B and dia B, only index 2 is taken; with dia absent, horas
                // stays empty.
                var avIdx = 0
                // Read from index 0 whichever day is asked for, so every day uses the first slot's
                // workTypeId.
                workTypeId = professionalsAvailability!!.get(avIdx).workTypeId!!

                // Buscar array index con la fecha del parametro
                while (dia != getDate(professionalsAvailability!!.get(avIdx).startTime.toString())
                    && avIdx < professionalsAvailability!!.size - 1
                ) avIdx++

                // Obtener todas las horas disponibles para la fecha pasada como parametro
                while (avIdx < professionalsAvailability!!.size
                    && dia == getDate(professionalsAvailability!!.get(avIdx).startTime.toString())
                ) {
                    // Parsear hora
                    val parsedHora =
                        getHours(professionalsAvailability!!.get(avIdx).startTime.toString())

                    // Obtener fecha y hora disponibles
                    val live_schedulingIni_iso =
                        professionalsAvailability!!.get(avIdx).startTime.toString()
                    val live_schedulingFin_iso =
                        professionalsAvailability!!.get(avIdx).endTime.toString()

                    // Crear lista de horas disponibles
                    horas.add(
                        Hora(
                            parsedHora, live_schedulingIni_iso, live_schedulingFin_iso
                        )
                    )
                    avIdx++
                }
            }
        }
        // Order array list
        val formatter = DateTimeFormatter.ofPattern("HH:mm")

        // Sorting parses each label as HH:mm, so every label must be in that form. For example,
        // "10:15" and "09:30" end up as "09:30", "10:15".
        if (horas.size > 1) {
            horas.sortWith(compareBy { LocalTime.parse(it.horas, formatter) })
        }
    }

    /**
     * Parsear fecha desde String iso a String yyyy-MM-dd
     */
    fun getDate(date: String): String {
        // Returns the text before the single 'T'. A value with no 'T' or more than one gives "",
        // which never matches a real day.
        val partes = date.split('T')
        var result = ""
        if (partes.size == 2) {
            result = partes[0]
        }

        return result
    }

    /**
     * Parsear hora desde String iso a String HH:mm
     */
    fun getHours(date: String): String {
        // Returns "" when utcToCalendar2 yields null, otherwise the HH:mm text of the result.
        val calendar = utcToCalendar2(date)
        if (calendar != null) return calendarToString(calendar, "HH:mm")
        else return ""
    }

    /**
     * Obtener primer turno disponible
     */
    fun getPrimerTurnoDisponible() {
        // The flag is cleared at once, so only this one response goes through first-slot handling,
        // even when the list is empty.
        primerTurnoDisponible = false
        if (professionalsAvailability != null) {
            // The date parts are sliced by position, characters 0–4, 5–7 and 8–10 of the start
            // time, which assumes it starts with yyyy-MM-dd. The name and id come from the slot's
            // first resource.
            if (professionalsAvailability!!.size > 0) {
                // Get primer turno
                primerTurno = professionalsAvailability!!.get(0)
                // Set profesional
                binding.txtProfesional.setText(
                    Editable.Factory.getInstance().newEditable(primerTurno!!.resources!![0].name)
                )
                // Set fecha
                anio = primerTurno!!.startTime!!.substring(0, 4)
                mes = primerTurno!!.startTime!!.substring(5, 7)
                dia = primerTurno!!.startTime!!.substring(8, 10)
                // Set hora
                horaIni = primerTurno!!.startTime!!
                // Both keep the full ISO strings, as the hour dialog does, so
                // servicePostAppointment posts the same form in either flow.
                horaFin = primerTurno!!.endTime!!
                // Activar boton fecha
                binding.btnFecha.setBackgroundResource(R.drawable.background_nuevacita_item)
                if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                    setColorBackSolidAndStroke(
                        this,
                        binding.btnFecha,
                        strokeColorBtn,
                        backColorBtn,
                        1f
                    )
                    setText(
                        this,
                        binding.txtFecha,
                        font = fontTxtBtn,
                        color = txtColorBtn,
                        size = sizeTxtBtn
                    )
                }
                binding.edtxtFechaImageContainer.setVisibility(View.VISIBLE)
                // Activar boton hora
                binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item)
                if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                    setColorBackSolidAndStroke(
                        this,
                        binding.btnHora,
                        strokeColorBtn,
                        backColorBtn,
                        1f
                    )
                    setText(
                        this,
                        binding.txtHora,
                        font = fontTxtBtn,
                        color = txtColorBtn,
                        size = sizeTxtBtn
                    )
                }
                binding.edtxtHoraImageContainer.setVisibility(View.VISIBLE)
                // Activar botones tipo de cita
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_ENABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_ENABLED)
                // Hacer scroll
                binding.scroll.post(Runnable {
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                })
                // Set enabled buttons
                btnTipoCitaEnabled = true
                // Seteamos los elementos necesarios para un call a "servicePostAppointment" en
                // caso de que el usuario haya seleccionado Primer Tuno Disponible
                binding.txtFecha.setText(dia + "/" + mes + "/" + anio)
                // The field shows the HH:mm form of the start; horaIni keeps the ISO string for
                // posting.
                binding.txtHora.setText(getHours(horaIni!!))
                // Only btnTipoCitaEnabled is set in this flow; the date and hour flags keep their
                // earlier values. profesional stays the first listed professional set before the
                // request, and its territory is what gets posted.
                workTypeId = primerTurno!!.workTypeId!!
                // Taken from the slot's first resource id, not from a profesionales entry.
                serviceResourceId = primerTurno!!.resources!![0].id.toString()
            }
        }
    }

    /**
     * Each listener that starts a later step checks its flag first. The back and clinic buttons
     * always act.
     */
    fun setListeners() {
        // Boton regresar
        binding.btnBack.setOnClickListener(View.OnClickListener { view: View? ->
            setMofificarCitaId(this, "")
            // Clearing the modify id before finishing means the next visit opens in new-booking
            // mode. The clinic button leaves the id as it is.
            finish()
        })
        // Boton regresar a seleccion de clinicas
        binding.btnClinicas.setOnClickListener(View.OnClickListener { view: View? ->
            startActivity(Intent(this, SeleccionarClinicaActivity::class.java))
            // Starts the clinic picker and closes this screen, so back does not return here.
            finish()
        })
        // Boton profesional
        binding.btnProfesional.setOnClickListener(View.OnClickListener { view: View? ->
            singleChoiceDialog(1)
        })
        // Boton primer turno disponible
        binding.btnPrimerTurno.setOnClickListener(View.OnClickListener { view: View? ->
            primerTurnoDisponible = true
            // The professional, date and hour fields are styled as filled before the request. They
            // stay that way when the request fails or returns no slots.
            binding.btnProfesional.setBackgroundResource(R.drawable.background_nuevacita_item)
            binding.btnFecha.setBackgroundResource(R.drawable.background_nuevacita_item)
            binding.btnHora.setBackgroundResource(R.drawable.background_nuevacita_item)
            if (strokeColorBtn.isNotEmpty() && backColorBtn.isNotEmpty() && txtColorBtn.isNotEmpty() && sizeTxtBtn.isNotEmpty() && fontTxtBtn.isNotEmpty()) {
                setColorBackSolidAndStroke(
                    this,
                    binding.btnProfesional,
                    strokeColorBtn,
                    backColorBtn,
                    1f
                )
                setText(
                    this,
                    binding.txtProfesional,
                    font = fontTxtBtn,
                    color = txtColorBtn,
                    size = sizeTxtBtn
                )
                setColorBackSolidAndStroke(
                    this,
                    binding.btnFecha,
                    strokeColorBtn,
                    backColorBtn,
                    1f
                )
                setText(
                    this,
                    binding.txtFecha,
                    font = fontTxtBtn,
                    color = txtColorBtn,
                    size = sizeTxtBtn
                )
                setColorBackSolidAndStroke(
                    this,
                    binding.btnHora,
                    strokeColorBtn,
                    backColorBtn,
                    1f
                )
                setText(
                    this,
                    binding.txtHora,
                    font = fontTxtBtn,
                    color = txtColorBtn,
                    size = sizeTxtBtn
                )
            }
            binding.edtxtProfesionalImageContainer.setVisibility(View.VISIBLE)
            binding.iconCalendarFecha.setVisibility(View.VISIBLE)
            binding.edtxtFechaImageContainer.setVisibility(View.VISIBLE)
            binding.edtxtHoraImageContainer.setVisibility(View.VISIBLE)
            // The flag set at the top of this listener makes the availability request include
            // every professional, and sends its response to getPrimerTurnoDisponible.
            serviceGetPrefessionalAvailability()
        })
        // Boton fecha
        binding.btnFecha.setOnClickListener(View.OnClickListener { view: View? ->
            if (btnFechaEnabled) {
                val intent =
                    Intent(this, CalendarPopupActivity::class.java)
                // The calendar popup gets 5 as PARAM1 and the brand calendar settings as PARAM2.
                // Its enabled days were stored earlier by setAgendaEnabledDays.
                intent.putExtra("PARAM1", 5)
                intent.putExtra("PARAM2", paramsPopupCalendar)
                // The result comes back in resultLauncher, which only acts on RESULT_OK.
                resultLauncher.launch(intent)
            }
        })
        // Boton hora
        binding.btnHora.setOnClickListener(View.OnClickListener { view: View? ->
            if (btnHoraEnabled) {
                // btnHoraEnabled becomes true only after a date result, so horas has been rebuilt
                // for that date by then.
                singleChoiceDialog(2)
            }
        })
        // Boto telefonico
        binding.btnTelefonica.setOnClickListener(View.OnClickListener { view: View? ->
            if (btnTipoCitaEnabled) {
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_SELECTED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_ENABLED)
                // Pressing the other type button later swaps both icons and tipo, so only one type
                // is ever selected.
                tipo = PHONE
                btnAgendarEnabled = true
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorEnabled)
                // Hacer scroll
                binding.scroll.post(Runnable {
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                })
            }
        })
        // Boto videollamada
        binding.btnVideo.setOnClickListener(View.OnClickListener { view: View? ->
            if (btnTipoCitaEnabled) {
                setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_ENABLED)
                setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_SELECTED)
                tipo = VIDEO
                btnAgendarEnabled = true
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorEnabled)
                // Hacer scroll
                binding.scroll.post(Runnable {
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                })
            }
        })
        // Boton agendar cita
        binding.btnAgendarCita.setOnClickListener(View.OnClickListener { view: View? ->
            if (btnAgendarEnabled) {
                // Posts whatever horaIni, horaFin, tipo, workTypeId and serviceResourceId hold at
                // that moment.
                servicePostAppointment()
            }
        })
    }

    /**
     * Aplicar settings de marca
     */
    fun applyBrandSettings() {
        // All brand values below are read with optString defaults of "", so missing keys give
        // empty text or styles, never exceptions.
        agenda = getBrandInfo(this, "Agenda")

        if (agenda != null) {

            // Titulo
            var brandValor = agenda!!.optString("Valor_3_2__c", "")
            // Brand values are ';'-separated lists. Splitting an empty string yields one empty
            // element, so index 0 always exists even when the key is missing.
            var brandAtributos: Array<String> =
                brandValor.split(";").toTypedArray()
            // For the title, field 2 is the font, 0 the color and 1 the size. Field 0 also tints
            // the back icon below, even when fewer than three fields exist.
            if (brandAtributos.size >= 3) {
                setText(
                    this,
                    binding.titulo,
                    agenda!!.optString("Valor_3_1__c", ""),
                    brandAtributos[2],
                    brandAtributos[0],
                    brandAtributos[1]
                )
            }
            // Set drawable color
            setColorImage(binding.btnBackImg, brandAtributos[0])

            // Leyenda seleccionar clinica
            brandValor = agenda!!.optString("Valor_3_3__c", "")
            // The label style is shared by every section label below. Each label is styled only
            // when it has at least three fields.
            val atribLeyenda: Array<String> =
                brandValor.split(";").toTypedArray()

            //  Boton seleccionar clinica
            brandValor = agenda!!.optString("Valor_3_4__c", "")
            brandAtributos =
                brandValor.split(";").toTypedArray()
            // The button style fields are text color, background, stroke, size and font, in that
            // order. brandAtributos keeps this split for the size checks further down.
            if (brandAtributos.size >= 5) {
                txtColorBtn = brandAtributos[0]
                backColorBtn = brandAtributos[1]
                strokeColorBtn = brandAtributos[2]
                sizeTxtBtn = brandAtributos[3]
                fontTxtBtn = brandAtributos[4]
            }
            if (atribLeyenda.size >= 3) {
                setText(
                    this,
                    binding.clinicaLabel,
                    agenda!!.optString("Valor_3_5__c", ""),
                    atribLeyenda[2],
                    atribLeyenda[0],
                    atribLeyenda[1]
                )
            }
            // This runs even when the style fields stayed empty, unlike the guarded restyling in
            // the pickers.
            setColorBackSolidAndStroke(
                this,
                binding.btnClinicas,
                strokeColorBtn,
                backColorBtn,
                1f
            )
            setText(
                this,
                binding.edClinica,
                font = fontTxtBtn,
                color = txtColorBtn,
                size = sizeTxtBtn
            )

            // Boton primer turno disponible
            if (brandAtributos.size >= 3) {
                // The button text setText calls pass font, color and size in that order, the same
                // positions the named-argument calls use.
                setText(
                    this,
                    binding.btnPrimerTurno,
                    agenda!!.optString("Valor_3_6__c", ""),
                    fontTxtBtn,
                    txtColorBtn,
                    sizeTxtBtn
                )
            }

            // Separador
            setText(this, binding.separador, color = txtColorBtn)

            // Leyenda seleccionar cita
            if (atribLeyenda.size >= 3) {
                setText(
                    this,
                    binding.profesionalLabel,
                    agenda!!.optString("Valor_3_7__c", ""),
                    atribLeyenda[2],
                    atribLeyenda[0],
                    atribLeyenda[1]
                )
            }
            // Boton seleccionar profesional
            if (brandAtributos.size >= 3) {
                setText(
                    this,
                    binding.txtProfesional,
                    agenda!!.optString("Valor_3_8__c", ""),
                    fontTxtBtn,
                    txtColorBtn,
                    sizeTxtBtn
                )
            }
            // Leyenda seleccionar fecha
            if (atribLeyenda.size >= 3) {
                setText(
                    this,
                    binding.fechaLabel,
                    agenda!!.optString("Valor_3_9__c", ""),
                    atribLeyenda[2],
                    atribLeyenda[0],
                    atribLeyenda[1]
                )
            }
            // Set drawable color
            setColorImage(binding.iconCalendarFecha, txtColorBtn)
            // Hint fecha
            hintFecha = agenda!!.optString("Valor_3_10__c", "")
            //  Boton seleccionar fecha
            if (brandAtributos.size >= 3) {
                // Sets the date field to the brand hint with the shared button style; pickers
                // later write hintFecha back on reset.
                setText(
                    this,
                    binding.txtFecha,
                    hintFecha,
                    fontTxtBtn,
                    txtColorBtn,
                    sizeTxtBtn
                )
            }
            // Leyenda seleccionar hora
            if (atribLeyenda.size >= 3) {
                setText(
                    this,
                    binding.horaLabel,
                    agenda!!.optString("Valor_3_11__c", ""),
                    atribLeyenda[2],
                    atribLeyenda[0],
                    atribLeyenda[1]
                )
            }
            // Hint hora
            hinthora = agenda!!.optString("Valor_3_12__c", "")
            //  Boton seleccionar hora
            if (brandAtributos.size >= 3) {
                // The same as the date field, using hinthora.
                setText(
                    this,
                    binding.txtHora,
                    hinthora, fontTxtBtn, txtColorBtn, sizeTxtBtn
                )
            }
            // Leyenda seleccionar tipo de cita
            if (atribLeyenda.size >= 3) {
                setText(
                    this,
                    binding.seleccionarTipoCitaLabel,
                    agenda!!.optString("Valor_3_13__c", ""),
                    atribLeyenda[2],
                    atribLeyenda[0],
                    atribLeyenda[1]
                )
            }
            // Boton telefonico
            brandValor = agenda!!.optString("Valor_3_15__c", "")
            // For call-type buttons, field 2 is the font, 0 the color and 1 the size.
            var btnAtributos: Array<String> =
                brandValor.split(";").toTypedArray()
            if (btnAtributos.size >= 3) {
                setText(
                    this,
                    binding.btnTelefonicaTxt,
                    agenda!!.optString("Valor_3_14__c", ""),
                    btnAtributos[2],
                    btnAtributos[0],
                    btnAtributos[1]
                )
            }
            // Order matters: disabled, enabled, selected, matching the indices read in
            // setBtnTipoCita. Exactly three entries are added; the check below skips
            // prefetching when any of them is empty.
            btnTelefonicaIcons.add(agenda!!.optString("Valor_3_16__c", ""))
            btnTelefonicaIcons.add(agenda!!.optString("Valor_4_1__c", ""))
            btnTelefonicaIcons.add(agenda!!.optString("Valor_4_2__c", ""))
            if (btnTelefonicaIcons.size >= 3 && btnTelefonicaIcons.none { it.isBlank() }) {
                Picasso.get().load(btnTelefonicaIcons[0]).fetch()
                Picasso.get().load(btnTelefonicaIcons[1]).fetch()
                Picasso.get().load(btnTelefonicaIcons[2]).fetch()
            }
            // Starts the phone button in its disabled look. The picks enable it later.
            setBtnTipoCita(btnTelefonicaIcons, binding.btnTelefonicaImg, BtnType.TEL_DISABLED)

            // Boton videollamada
            brandValor = agenda!!.optString("Valor_4_4__c", "")
            btnAtributos = brandValor.split(";")
                .toTypedArray()
            if (btnAtributos.size >= 3) {
                setText(
                    this,
                    binding.btnVideoTxt,
                    agenda!!.optString("Valor_4_3__c", ""),
                    btnAtributos[2],
                    btnAtributos[0],
                    btnAtributos[1]
                )
            }
            btnVideoIcons.add(agenda!!.optString("Valor_4_5__c", ""))
            btnVideoIcons.add(agenda!!.optString("Valor_4_6__c", ""))
            btnVideoIcons.add(agenda!!.optString("Valor_4_7__c", ""))
            if (btnVideoIcons.size >= 3 && btnVideoIcons.none { it.isBlank() }) {
                Picasso.get().load(btnVideoIcons[0]).fetch()
                Picasso.get().load(btnVideoIcons[1]).fetch()
                Picasso.get().load(btnVideoIcons[2]).fetch()
            }
            setBtnTipoCita(btnVideoIcons, binding.btnVideoImg, BtnType.VIDEO_DISABLED)

            // Boton agendar cita
            brandValor = agenda!!.optString("Valor_4_9__c", "")
            btnAtributos = brandValor.split(";")
                .toTypedArray()
            // The booking button's style needs five fields: 0 text color, 1 disabled background, 2
            // enabled background, 3 size and 4 font. With fewer, both colors stay empty.
            if (btnAtributos.size >= 5) {
                btnColorDisabled = btnAtributos[1]
                btnColorEnabled = btnAtributos[2]
                setDrawableColorBackBtn(binding.btnAgendarCita, btnColorDisabled)
                setText(
                    this,
                    binding.btnAgendarCita,
                    agenda!!.optString("Valor_4_8__c", ""),
                    btnAtributos[4],
                    btnAtributos[0],
                    btnAtributos[3]
                )
            }
            // Popups de calendario
            paramsPopupCalendar = agenda!!.optString("Valor_4_10__c", "")
            // Otros textos y colores
            textsPopups = (agenda!!.optString("Valor_7_1__c", "") + ";"
                    + agenda!!.optString("Valor_7_2__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_3__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_4__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_5__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_6__c", "")
                .toString() + ";" + agenda!!.optString(
                "Valor_7_7__c",
                ""
            ))
            // textsPopups joins seven brand texts and atribsPopups four style values, each with
            // ';'. An empty key still leaves its slot, so the field positions stay fixed.
            atribsPopups = (agenda!!.optString("Valor_7_8__c", "") + ";"
                    + agenda!!.optString("Valor_7_9__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_10__c", "")
                .toString() + ";" + agenda!!.optString("Valor_7_11__c", ""))
        }
    }

    /**
     * Set image based on state of btn type
     */
    fun setBtnTipoCita(btn: MutableList<String>?, img: ImageView, btnType: BtnType) {
        // Set uri
        var uri = ""
        // Fewer than three URLs, as when no brand settings were loaded, or an empty URL falls
        // back to bundled drawables.
        if (btn == null || btn.size < 3 || btn.any { it.isBlank() }) {
            when (btnType) {
                BtnType.TEL_DISABLED -> img.setImageResource(R.drawable.btn_cita_phone_disabled)
                BtnType.VIDEO_DISABLED -> img.setImageResource(R.drawable.btn_cita_videollamada_disabled)
                BtnType.TEL_ENABLED -> img.setImageResource(R.drawable.btn_cita_phone_enabled)
                BtnType.VIDEO_ENABLED -> img.setImageResource(R.drawable.btn_cita_videollamada_enabled)
                BtnType.TEL_SELECTED -> img.setImageResource(R.drawable.btn_cita_phone_selected)
                BtnType.VIDEO_SELECTED -> img.setImageResource(R.drawable.btn_cita_videollamada_selected)
            }
        } else {
            // Index 0, 1 or 2 is chosen by state, whatever the button. Picasso's resize with width
            // 0 scales the image to 55 dp high and keeps its aspect ratio.
            when (btnType) {
                BtnType.TEL_DISABLED, BtnType.VIDEO_DISABLED -> uri = btn[0]
                BtnType.TEL_ENABLED, BtnType.VIDEO_ENABLED -> uri = btn[1]
                BtnType.TEL_SELECTED, BtnType.VIDEO_SELECTED -> uri = btn[2]
            }
            // Set image
            Picasso.get().load(uri)
                .resize(0, dpToPx(this, 55f).toInt())
                .into(img)
        }
    }

    /**
     * Lists the clinic's professionals, with clinica.id as the work_type_group query value. The
     * result fills profesionales in serviceArrayResponse.
     */
    fun serviceGetPrefessional() {
        var url: String =
            Uri.parse("https://api.example/prd-cognito-auth/get_professionals")
                .buildUpon()
                .appendQueryParameter("work_type_group", clinica!!.id)
                .build().toString()
        // The GET_PROF id routes the JSON array response to the professional-parsing branch.
        serviceArrayRequest(this, url, Request.Method.GET, null, GET_PROF, true)
    }

    /**
     * Requests slots from today to 180 days ahead for one professional, or for every professional
     * in first-slot mode. The response goes to serviceResponse2 under PROF_AVAILAB.
     */
    fun serviceGetPrefessionalAvailability() {
        var cal: Calendar
        var dateStr: String

        // Hoy + 6 meses fecha
        cal = Calendar.getInstance()
        // The start is today's local date as yyyy-MM-dd, with midnight and a +0000 offset appended
        // as text.
        dateStr = calendarToString(cal, "yyyy-MM-dd") + "T00:00:00+0000"
        val sched_start_iso = dateStr

        cal = Calendar.getInstance()
        // The end is now plus 180 days, cut down to its date, with the same midnight suffix.
        cal.timeInMillis = cal.timeInMillis + SEIS_MESES_MILLIS
        val sched_end_iso = calendarToString(cal, "yyyy-MM-dd") + "T00:00:00+0000"

        val service_resources: JSONArray = JSONArray()
        // In first-slot mode every loaded professional is sent. An empty list clears the flag and
        // returns without a request.
        if (primerTurnoDisponible) {
            for (i in profesionales.indices) {
                val resource: JSONObject = JSONObject()
                resource.put("id", profesionales.get(i).service_resource_id)
                resource.put("name", profesionales.get(i).name)
                service_resources.put(resource)
            }
            // Primer turno disponible usa un service resoyrce id de los profesionales
            // no especificos
            if (profesionales.size > 0) {
                // The territory sent comes from the first professional, which also becomes
                // profesional for the later booking.
                profesional = profesionales.get(0)
            } else {
                primerTurnoDisponible = false
                return
            }
        } else {
            val resource: JSONObject = JSONObject()
            // Outside first-slot mode profesional must already be set by the professional dialog.
            resource.put("id", profesional!!.service_resource_id)
            resource.put("name", profesional!!.name)
            service_resources.put(resource)
        }
        val service_territory: JSONArray = JSONArray()
        // Only one territory is ever sent, even when several professionals are listed.
        service_territory.put(profesional!!.service_territory_id)

        val parametros: JSONObject = JSONObject()
        try {
            parametros.put("sched_start_time", sched_start_iso)
            parametros.put("sched_end_time", sched_end_iso)
            parametros.put("work_type_group_id", clinica!!.id)
            parametros.put("service_territory", service_territory)
            parametros.put("service_resource", service_resources)
            // The availability request uses serviceRequest2, so its reply and any CANCELAR_CITA
            // reply arrive in serviceResponse2.
            serviceRequest2(
                this,
                "https://api.example/prd-cognito-auth/get_professionals_availability",
                Request.Method.POST,
                parametros.toString(),
                PROF_AVAILAB,
                true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the chosen slot, the user's rut, the territory and the type. Success comes back in
     * serviceResponse as POST_CITA.
     */
    fun servicePostAppointment() {

        val parametros: JSONObject = JSONObject()
        try {
            // These are the raw ISO strings from the slot, not the HH:mm labels.
            parametros.put("sched_start_time", horaIni)
            parametros.put("sched_end_time", horaFin)
            parametros.put("rut", getRut(this))
            parametros.put("work_type_id", clinica!!.work_type)
            parametros.put("service_territory_id", profesional?.service_territory_id)
            parametros.put("appointment_type", tipo)
            parametros.put("work_type_id", workTypeId)
            parametros.put("work_type_group_id", clinica!!.id)
            // Set by the dialog pick or by the first slot's resource id.
            parametros.put("service_resource_id", serviceResourceId)

            // The JSONException catch covers only building the body. When a put fails, no request
            // is sent.
            serviceRequest(
                this,
                "https://api.example/prd-cognito-auth/post_appointment",
                Request.Method.POST,
                parametros.toString(),
                POST_CITA,
                true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the given appointment "Cancelado" with an empty reason. Unlike the other senders, it
     * sends the request even after a JSONException.
     */
    fun serviceCancelar(idCita: String) {

        val params: JSONObject = JSONObject()
        try {
            params.put("appointment_id", idCita)
            params.put("cancellation_reason", "")
            params.put("status", "Cancelado")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The reply arrives in serviceResponse2 as CANCELAR_CITA, which clears the modify id.
        serviceRequest2(
            this,
            "https://api.example/prd-cognito-auth/update_appointment",
            Request.Method.POST,
            params.toString(),
            CANCELAR_CITA,
            true
        )
    }

    /**
     * Fetches the user's next appointments by rut; the reply in serviceArrayResponse stores them
     * and closes this screen.
     */
    fun serviceCitas() {
        val url: String =
            Uri.parse("https://api.example/prd-cognito-auth/get_next_appointments")
                .buildUpon()
                .appendQueryParameter("rut", getRut(this))
                .build().toString()

        serviceArrayRequest(this, url, Request.Method.GET, null, GET_CITAS, true)
    }

    /**
     * Only POST_CITA is handled here, and other ids pass through to the base class alone.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        if (idService == POST_CITA) {
            // For a new booking it shows dialog mode 1, and its callback reloads appointments only
            // when getReturnCitasDialog returns 1. While rescheduling, the new slot is posted
            // first and the old appointment is cancelled afterwards.
            if (getMofificarCitaId(this).length == 0) {
                CitasDialog.newInstance(
                    1,
                    textsPopups,
                    atribsPopups
                ) {
                    if (getReturnCitasDialog(this) == 1) {
                        serviceCitas()
                    }
                }.show(
                    supportFragmentManager,
                    "dialog"
                )
            } else {
                // The modify id stays stored until the cancel reply arrives, so the old
                // appointment's id is still readable here.
                serviceCancelar(getMofificarCitaId(this))
            }
        }
    }

    /**
     * GET_PROF parses professionals, and GET_CITAS stores the appointments and finishes.
     */
    override fun serviceArrayResponse(response: JSONArray, idService: Int) {
        super.serviceArrayResponse(response, idService)
        if (idService == GET_PROF) {
            // Each call appends, so the lists already filled are kept. getString throws when a key
            // is absent, and the JSONException is not caught here.
            for (i in 0 until response.length()) {
                val profesional = Profesional()
                profesional.service_territory_id =
                    response.getJSONObject(i).getString("service_territory_id")
                profesional.service_resource_id =
                    response.getJSONObject(i).getString("service_resource_id")
                profesional.role = response.getJSONObject(i).getString("role")
                profesional.name = response.getJSONObject(i).getString("name")
                // getString never returns null, so a name is always added, which keeps both lists
                // index-aligned.
                if (profesional.name != null) {
                    professionalsNames.add(profesional.name!!)
                }
                profesionales.add(profesional)
            }
        } else if (idService == GET_CITAS) {
            // The stored list and the refresh flags hand the update to whatever screen shows
            // appointments. finish() then returns to it.
            setCitas(this, response.toString())
            setRefreshAgenda(this, true)
            setEnabledRefresh(this, false)
            finish()
        }
    }

    /**
     * It handles PROF_AVAILAB, which parses slots, and CANCELAR_CITA, which finishes a reschedule.
     */
    override fun serviceResponse2(response: String?, idService: Int) {
        super.serviceResponse2(response, idService)
        if (idService == PROF_AVAILAB) {
            val gson = Gson()
            val professionalAvailabilityResponse =
                gson.fromJson(response, ProfessionalAvailabilityResponse::class.java)
            professionalsAvailability = professionalAvailabilityResponse.professionalsAvailability
            // The flag set by the first-slot button chooses the branch. getPrimerTurnoDisponible
            // clears it, so the next professional pick follows the day-list path.
            if (primerTurnoDisponible) {
                getPrimerTurnoDisponible()
            } else {
                getAvailabilityDays()
                // Only the day list is rebuilt here; the hour list waits for the date pick.
                setAgendaEnabledDays(this, diasDisponibles)
            }
        } else if (idService == CANCELAR_CITA) {
            // Cleared only after the cancel succeeds, so the screen's next visit is a new booking.
            // Mode 5 is then shown with the same reload callback.
            setMofificarCitaId(this, "")
            CitasDialog.newInstance(
                5,
                textsPopups,
                atribsPopups
            ) {
                if (getReturnCitasDialog(this) == 1) {
                    serviceCitas()
                }
            }.show(
                supportFragmentManager,
                "dialog"
            )
        }
    }

    /**
     * Errors from every request reach here, identified by the same ids.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Clearing the flag here keeps a failed first-slot request from sending the next
        // professional's availability through first-slot handling.
        if (idService == PROF_AVAILAB) primerTurnoDisponible = false
        // Failures loading professionals or the appointment list show no dialog. Every other
        // failed request shows the generic error message.
        if (idService != GET_PROF && idService != GET_CITAS) {
            DialogManager.showDialog(
                this,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_generic_error),
                resources.getString(R.string.aceptar)
            )
        }
    }


    // Structs
    data class Hora(
        var horas: String,
        var horasDisponiblesIni: String,
        var horasDisponiblesFin: String
    )

}
