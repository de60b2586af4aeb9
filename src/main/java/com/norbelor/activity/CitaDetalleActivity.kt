/*
 * Shows one appointment that arrives as JSON in the intent, styles the screen from brand settings,
 * and lets the user confirm, cancel or change the appointment, or join a video call. onCreate
 * first runs applyBrandSettings, which fills the text and colour fields from string resources and
 * then overrides them with values from the "Agenda" brand object. The rest of onCreate builds the
 * date, patient, type and instruction text from those fields. Button listeners send requests
 * through the base class, and its callbacks tell replies apart by the ids TWILIO_TOKEN,
 * CONFIRMAR_CITA, CANCELAR_CITA and GET_CITAS. After a confirm or cancel reply, if the dialog
 * returns 1, the appointment list is fetched again and saved, the calling screen's refresh flag is
 * set, and the activity finishes.
 */
package com.norbelor.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityCitaDetalleBinding
import com.norbelor.model.Cita
import com.norbelor.model.service.TwilioResponse
import com.norbelor.util.setText
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorImage
import com.norbelor.util.calendarToString
import com.norbelor.util.utcToCalendar2
import com.norbelor.util.getCurrentMillis
import com.norbelor.util.DialogManager
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.getTelefono
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setMofificarCitaId
import com.norbelor.util.getRut
import com.norbelor.util.getReturnCitasDialog
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setCitas
import com.norbelor.util.setRefreshHome
import com.norbelor.util.setRefreshCitas

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.CitasDialog

class CitaDetalleActivity: BaseActivity() {

    lateinit var binding: ActivityCitaDetalleBinding
    /**
     * from picks which refresh flag serviceArrayResponse sets. A value of 1 sets the home flag and
     * 2 sets the citas flag. The default 0, used when the extra is missing, sets neither.
     */
    var from = 0
    var cita: Cita? = null
    /**
     * calendar holds the start time, parsed once in onCreate. Timer ticks compare the clock
     * against it and do nothing while it is null.
     */
    var calendar: Calendar? = null

    /**
     * This array is indexed by Calendar.MONTH, which starts at zero, so index 0 gives "enero" and
     * index 11 gives "diciembre".
     */
    val MES = arrayOf("enero", "febrero", "marzo", "abril", "mayo", "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre")

    /**
     * These ids are passed to the base request methods and compared in the response callbacks to
     * tell which request a reply belongs to.
     */
    val TWILIO_TOKEN = 1
    val CONFIRMAR_CITA = 2
    val CANCELAR_CITA = 3
    val GET_CITAS = 4

    /**
     * Only the timer writes videoCallEnabled. While it is false, the video button ignores taps.
     */
    var videoCallEnabled = false
    /**
     * onCreate sets this from the appointment status. It becomes false for "Confirmado", so a
     * second tap on the button sends nothing.
     */
    var enabledBtnConfirmar = true

    /**
     * These text fields start empty and get resource strings in applyBrandSettings. Brand values
     * may replace them there, and onCreate reads them only after that.
     */
    var textoTxt1:String = ""
    var textoVideoLlamadaTxt2:String = ""
    var textoVideoLlamadaTxt3:String = ""
    var btnVideollamadaTxt:String = ""
    var msgTxt:String = ""
    var textoTelefonicaTxt1:String = ""
    var textoTelefonicaTxt2:String = ""
    var textoTelefonicaTxt3:String = ""
    var textoTelefonicaTxt4:String = ""
    var textoTelefonicaTxt5:String = ""
    var textoTelefonicaTxt6:String = ""
    var tipoVideollamada:String = ""
    var tipoTelefonica:String = ""
    /**
     * Both are semicolon-joined strings built in applyBrandSettings and passed unchanged to every
     * CitasDialog shown here.
     */
    var textsPopups:String = ""
    var atribsPopups:String = ""
    /**
     * These default colours and labels stay in effect when a brand entry has fewer parts than its
     * check requires.
     */
    var btnBtnConfirmColorEnabled:String = "#58BBB0"
    var btnBtnConfirmColorDisabled:String = "#9BD6D0"
    var btnConfirmarTxt = "Confirmar cita"
    var btnConfirmadoTxt = "Cita confirmada"
    var btnColorDisabled = "#BBBBBB"
    var btnColorEnabled = "#0000FF"
    var agenda: JSONObject? = null
    /**
     * timer is created only by checkVideocallEnabled, so it exists only for video appointments
     * that have been resumed.
     */
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCitaDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before the intent is read, because the text built below is assembled from
        // the fields it sets.
        applyBrandSettings()

        from = intent.getIntExtra("FROM", 0)
        // Everything that depends on the appointment sits inside this branch. Without PARAM text,
        // only the brand styling and the listeners apply.
        if (!intent.getStringExtra("PARAM")?.isEmpty()!!) {
            cita = Gson().fromJson(intent.getStringExtra("PARAM"), Cita::class.java)
            binding.titulo.text = cita?.clinica

            calendar = cita?.sched_start_time?.utcToCalendar2()
            // The date line is day, the month name from MES, year, then the HH:mm time, giving
            // "<day> de <month> de <year> a las <HH:mm> hs".
            val year = calendar?.get(Calendar.YEAR).toString()
            val month = MES[calendar!!.get(Calendar.MONTH)]
            val day = calendar?.get(Calendar.DAY_OF_MONTH).toString()
            binding.fecha.text = "$day de $month de $year a las ${calendar!!.calendarToString("HH:mm")} hs"

            val nombre = getNombreUsuario(this) + ","
            // The brand intro text is followed by the user's name in bold, with a comma added
            // after the name.
            binding.paciente.text = Html.fromHtml(textoTxt1+" <b>$nombre</b>", Html.FROM_HTML_MODE_LEGACY)

            // The comparison ignores case, so "phone" also matches. A null type matches neither
            // branch and leaves tipo and texto2 with only their styling.
            if (cita?.appointment_type.equals("Phone", true)) {
                binding.tipo.text = tipoTelefonica

                val telefono = getTelefono(this)
                val boldSpan = StyleSpan(Typeface.BOLD)
                val color = ForegroundColorSpan(ContextCompat.getColor(this, R.color.celeste2))
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@CitaDetalleActivity, UpdatePerfilDataActivity::class.java)
                        startActivity(intent)
                    }
                }

                // A phone counts as usable when it is not empty and not the text "null" in any
                // case. With one, the paragraph is the intro, a blank line, then Txt2, the phone,
                // Txt3, Txt4 and Txt5 separated by spaces. Without one, the intro is joined
                // directly to Txt6.
                val finalTexto = if (!telefono.isNullOrEmpty() && !telefono.equals("null", true)) {
                    "$textoTelefonicaTxt1\n\n$textoTelefonicaTxt2 $telefono $textoTelefonicaTxt3 $textoTelefonicaTxt4 $textoTelefonicaTxt5"
                } else {
                    "$textoTelefonicaTxt1$textoTelefonicaTxt6"
                }

                val parrafoFinal = SpannableString(finalTexto)

                if (!telefono.isNullOrEmpty() && !telefono.equals("null", true)) {
                    // Span ranges come from searching the built text, so the bold covers the first
                    // place the phone number appears. For example, "12345" found at index 40 is
                    // bold from 40 to 45.
                    var inicioBold = finalTexto.indexOf(telefono)
                    parrafoFinal.setSpan(boldSpan, inicioBold, inicioBold+telefono.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Txt4 gets a colour span and a click span over the same range. Tapping that
                    // text opens UpdatePerfilDataActivity.
                    val inicioTextClicable = finalTexto.indexOf(textoTelefonicaTxt4)
                    val finTextClicable = inicioTextClicable+textoTelefonicaTxt4.length
                    parrafoFinal.setSpan(color, inicioTextClicable, finTextClicable, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    parrafoFinal.setSpan(clickableSpan, inicioTextClicable, finTextClicable, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Without a usable phone, only the Txt6 part is made bold.
                    val inicioBold = finalTexto.indexOf(textoTelefonicaTxt6)
                    parrafoFinal.setSpan(boldSpan, inicioBold, inicioBold+textoTelefonicaTxt6.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                binding.texto2.text = parrafoFinal
                // LinkMovementMethod is needed for the ClickableSpan to react to taps.
                binding.texto2.movementMethod = LinkMovementMethod.getInstance()

                // Phone appointments hide the waiting message and the video button. INVISIBLE
                // keeps the space they take in the layout.
                binding.texto3.visibility = View.INVISIBLE
                binding.btnVideoCall.visibility = View.INVISIBLE
            } else if (cita?.appointment_type.equals("Video", true)) {
                binding.tipo.text = tipoVideollamada
                // The professional's name is shown in bold between the two brand text pieces. The
                // video button stays visible, and the timer started in onResume controls its
                // colour and texto3.
                binding.texto2.text = Html.fromHtml(textoVideoLlamadaTxt2+" <b>${cita?.professional_name}</b> "+textoVideoLlamadaTxt3, Html.FROM_HTML_MODE_LEGACY)
            }

            // Only these two statuses change the confirm button. Any other status keeps the label
            // set in applyBrandSettings and leaves enabledBtnConfirmar at its default of true.
            when (cita!!.status) {
                "Programado" -> {
                    enabledBtnConfirmar = true
                    setText(this, binding.btnConfirmar, btnConfirmarTxt, background = btnBtnConfirmColorEnabled)
                }
                "Confirmado" -> {
                    enabledBtnConfirmar = false
                    setText(this, binding.btnConfirmar, btnConfirmadoTxt, background = btnBtnConfirmColorDisabled)
                }
            }
        }

        setListeners()
    }

    override fun onResume() {
        super.onResume()

        // The timer starts on each resume and is cancelled in onPause, so it runs only while this
        // screen is in front.
        if (cita?.appointment_type.equals("Video", true)) {
            checkVideocallEnabled()
        }
    }

    override fun onPause() {
        super.onPause()

        if (cita?.appointment_type.equals("Video", true)) {
            timer!!.cancel()
        }
    }

    fun checkVideocallEnabled() {
        // The countdown lasts 200000000 ms, about 55.6 hours, and ticks every 5000 ms. Each tick
        // works out the state again, so the button switches within 5 seconds of the threshold.
        timer = object : CountDownTimer(200000000, 5000) {
            override fun onTick(l: Long) {
                if (calendar != null) {
                    val ahora = getCurrentMillis()
                    // The video call opens three minutes before the appointment
                    if (ahora < calendar!!.timeInMillis - 180000) {
                        videoCallEnabled = false
                        binding.texto3.visibility = View.VISIBLE
                        binding.btnVideoCall.setColorBackFullShape(btnColorDisabled)
                    } else {
                        videoCallEnabled = true
                        binding.texto3.visibility = View.INVISIBLE
                        binding.btnVideoCall.setColorBackFullShape(btnColorEnabled)
                    }
                }
            }

            // Nothing happens when the countdown ends, so the state from the last tick stays.
            override fun onFinish() {
            }
        }
        timer!!.start()
    }

    fun setListeners() {
        binding.btnBack.setOnClickListener {
            // Going back clears the enabled-refresh flag before the screen closes.
            setEnabledRefresh(this, false)
            finish()
        }
        binding.btnVideoCall.setOnClickListener {
            if (videoCallEnabled) {
                serviceTwilioToken()
            }
        }
        binding.btnConfirmar.setOnClickListener {
            if (enabledBtnConfirmar) {
                serviceConfirmar()
            }
        }
        binding.btnModificar.setOnClickListener {
            // The appointment id is stored for the clinic selection flow only when it is not null.
            // That screen is then opened and this one closes.
            cita!!.id?.let { it1 -> setMofificarCitaId(this, it1) }
            startActivity(Intent(this, SeleccionarClinicaActivity::class.java))
            finish()
        }
        binding.btnAnular.setOnClickListener {
            // Cancelling first shows dialog type 3. The cancel request is sent only when the
            // dialog's stored return value is 1.
            val alertDialog = CitasDialog.newInstance(
                3,
                textsPopups,
                atribsPopups
            ) {
                if (getReturnCitasDialog(this) == 1) {
                    serviceCancelar()
                }
            }
            alertDialog.show(supportFragmentManager, "dialog")
        }
    }

    fun applyBrandSettings() {
        textoTxt1 = getString(R.string.nuevaCita15_5)
        textoVideoLlamadaTxt2 = getString(R.string.nuevaCita15_1)
        textoVideoLlamadaTxt3 = getString(R.string.nuevaCita15_2)
        btnVideollamadaTxt = getString(R.string.nuevaCita20)
        msgTxt = getString(R.string.nuevaCita21)
        textoTelefonicaTxt1 = getString(R.string.nuevaCita15_7)
        textoTelefonicaTxt2 = getString(R.string.nuevaCita15_7_2)
        textoTelefonicaTxt3 = getString(R.string.nuevaCita15_8)
        textoTelefonicaTxt4 = getString(R.string.nuevaCita15_9)
        textoTelefonicaTxt5 = getString(R.string.nuevaCita15_10)
        textoTelefonicaTxt6 = getString(R.string.nuevaCita15_11)
        tipoTelefonica = getString(R.string.nuevaCita15_3)
        tipoVideollamada = getString(R.string.nuevaCita15_4)

        // When there is no "Agenda" object, the resource strings and the field defaults stay as
        // they are.
        agenda = getBrandInfo(this, "Agenda")
        agenda?.let { scr ->
            var texto = scr.optString("Valor_5_2__c", "")
            var subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.tituloHeader, scr.optString("Valor_5_1__c", ""), subVals[2], subVals[0], subVals[1])
            }
            // The first part of the header entry is also used to tint the back image.
            binding.btnBackImg.setColorImage(subVals[0])

            texto = scr.optString("Valor_5_3__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.titulo, null, subVals[2], subVals[0], subVals[1])
            }

            texto = scr.optString("Valor_5_4__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.fecha, null, subVals[2], subVals[0], subVals[1])
            }

            texto = scr.optString("Valor_5_5__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.tipo, null, subVals[2], subVals[0], subVals[1])
            }

            texto = scr.optString("Valor_5_6__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.paciente, null, subVals[2], subVals[0], subVals[1])
                setText(this, binding.texto2, null, subVals[2], subVals[0], subVals[1])
            }

            // These brand values replace the resource strings read above even when a key is
            // missing, because optString then falls back to "".
            textoTxt1 = scr.optString("Valor_5_7__c", "")
            textoVideoLlamadaTxt2 = scr.optString("Valor_5_8__c", "")
            textoVideoLlamadaTxt3 = scr.optString("Valor_5_9__c", "")
            btnVideollamadaTxt = scr.optString("Valor_5_10__c", "")
            msgTxt = scr.optString("Valor_5_11__c", "")

            // The literal text "null" is turned into an empty string so that it never shows on
            // screen.
            textoTxt1 = if(textoTxt1 == "null") "" else textoTxt1
            textoVideoLlamadaTxt2 = if(textoVideoLlamadaTxt2 == "null") "" else textoVideoLlamadaTxt2
            textoVideoLlamadaTxt3 = if(textoVideoLlamadaTxt3 == "null") "" else textoVideoLlamadaTxt3
            btnVideollamadaTxt = if(btnVideollamadaTxt == "null") "" else btnVideollamadaTxt
            msgTxt = if(msgTxt == "null") "" else msgTxt

            texto = scr.optString("Valor_5_12__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                // texto3 gets msgTxt after it was cleaned, so this step must come after the "null"
                // replacements.
                setText(this, binding.texto3, msgTxt, subVals[2], subVals[0], subVals[1])
            }

            textoTelefonicaTxt1 = scr.optString("Valor_5_13__c", "")
            textoTelefonicaTxt2 = scr.optString("Valor_5_14__c", "")
            textoTelefonicaTxt3 = scr.optString("Valor_5_15__c", "")
            textoTelefonicaTxt4 = scr.optString("Valor_5_16__c", "")
            textoTelefonicaTxt5 = scr.optString("Valor_6_1__c", "")
            textoTelefonicaTxt6 = scr.optString("Valor_6_2__c", "")

            textoTelefonicaTxt1 = if(textoTelefonicaTxt1 == "null") "" else textoTelefonicaTxt1
            textoTelefonicaTxt2 = if(textoTelefonicaTxt2 == "null") "" else textoTelefonicaTxt2
            textoTelefonicaTxt3 = if(textoTelefonicaTxt3 == "null") "" else textoTelefonicaTxt3
            textoTelefonicaTxt4 = if(textoTelefonicaTxt4 == "null") "" else textoTelefonicaTxt4
            textoTelefonicaTxt5 = if(textoTelefonicaTxt5 == "null") "" else textoTelefonicaTxt5
            textoTelefonicaTxt6 = if(textoTelefonicaTxt6 == "null") "" else textoTelefonicaTxt6

            texto = scr.optString("Valor_5_10__c", "")
            subVals = texto.split(";")
            // This entry needs at least 6 parts. Parts 1 and 2 are the disabled and enabled
            // colours of the video button, which the timer ticks use later. The disabled colour is
            // applied now as the starting colour.
            if (subVals.size >= 6) {
                btnColorDisabled = subVals[1]
                btnColorEnabled = subVals[2]

                binding.btnVideoCall.setColorBackFullShape(btnColorDisabled)
                setText(this, binding.btnVideoCallTxt, subVals[3], subVals[5], subVals[0], subVals[4])
                binding.btnVideoCallImg.setColorImage(subVals[0])
            }

            texto = scr.optString("Valor_6_3__c", "")
            subVals = texto.split(";")
            // Part 1 is the disabled colour and part 2 the enabled colour of the confirm button.
            // onCreate chooses between them by status.
            if (subVals.size >= 3) {
                btnBtnConfirmColorDisabled = subVals[1]
                btnBtnConfirmColorEnabled = subVals[2]
            }

            texto = scr.optString("Valor_6_2__c", "")
            // The first two parts become the labels for the unconfirmed and confirmed states.
            val textosConfirmar = texto.split(";")
            if (textosConfirmar != null && textosConfirmar.size >= 2) {
                btnConfirmarTxt = textosConfirmar[0]
                btnConfirmadoTxt = textosConfirmar[1]
            }

            // subVals still holds the split of Valor_6_3__c here, because the line above split
            // into textosConfirmar instead. With 5 or more parts, the confirm button is styled
            // with the enabled colour.
            if (subVals.size >= 5) {
                setText(this, binding.btnConfirmar, btnConfirmarTxt, subVals[4], subVals[0], subVals[3], btnBtnConfirmColorEnabled)
            }

            texto = scr.optString("Valor_6_5__c", "")
            subVals = texto.split(";")
            if (subVals.size >= 3) {
                setText(this, binding.btnAnular, scr.optString("Valor_6_4__c", ""), subVals[2], subVals[0], subVals[1])
            }

            // POP UP
            tipoTelefonica = agenda?.optString("Valor_3_14__c", "")!!
            tipoVideollamada = agenda?.optString("Valor_4_3__c", "")!!
            val popUpText1 = agenda?.optString("Valor_7_1__c", "")
            val popUpText2 = agenda?.optString("Valor_7_2__c", "").toString()
            val popUpText3 = agenda?.optString("Valor_7_3__c", "").toString()
            val popUpText4 = agenda?.optString("Valor_7_4__c", "").toString()
            val popUpText5 = agenda?.optString("Valor_7_5__c", "").toString()
            val popUpText6 = agenda?.optString("Valor_7_6__c", "").toString()
            val popUpBtnAceptar = agenda?.optString("Valor_7_7__c", "")
            // Seven parts, in a fixed order, are joined with ";" into one string for the dialogs.
            textsPopups = "$popUpText1"+";"+
                    "$popUpText2"+";"+
                    "$popUpText3"+";"+
                    "$popUpText4"+";"+
                    "$popUpText5"+";"+
                    "$popUpText6"+";"+
                    "$popUpBtnAceptar"

            val popUpbtnContinuarColorTxt = agenda?.optString("Valor_7_8__c", "")
            val popUpbtnContinuarColorBg = agenda?.optString("Valor_7_9__c", "").toString()
            val popUpbtnCancelarColorTxt = agenda?.optString("Valor_7_10__c", "").toString()
            val popUpbtnCancelarColorBg = agenda?.optString("Valor_7_11__c", "")

            // Four colour parts, in a fixed order, are joined with ";" into one string for the
            // dialogs.
            atribsPopups = "$popUpbtnContinuarColorTxt"+";"+
                    "$popUpbtnContinuarColorBg"+";"+
                    "$popUpbtnCancelarColorTxt"+";"+
                    "$popUpbtnCancelarColorBg"
        }
    }

    // SERVICES
    fun serviceTwilioToken() {
        // The appointment id is used as the room name and the user's rut as the identity. The same
        // id goes to VideoActivity as PARAM_ROOM.
        val jsonData = JSONObject();
        try {
            jsonData.put("create_room", true)
            jsonData.put("create_conversation", true)
            jsonData.put("room_name", cita!!.id)
            jsonData.put("user_identity", getRut(this))
            // This is reached only through the video button, and only when videoCallEnabled is
            // true.
            serviceRequest(this, "https://api.example/prd-cognito-auth/create_twilio_token", 1, jsonData.toString(), TWILIO_TOKEN, true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun serviceConfirmar() {
        val jsonData = JSONObject();
        try {
            // Confirming sends the appointment id together with the status text "Confirmado".
            jsonData.put("appointment_id", cita!!.id)
            jsonData.put("status", "Confirmado")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        serviceRequest2(this, "https://api.example/prd-cognito-auth/update_appointment", 1, jsonData.toString(), CONFIRMAR_CITA, true)
    }

    fun serviceCancelar() {
        val jsonData = JSONObject();
        try {
            // Cancelling sends an empty cancellation_reason along with the status text
            // "Cancelado".
            jsonData.put("appointment_id", cita!!.id)
            jsonData.put("cancellation_reason", "")
            jsonData.put("status", "Cancelado")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        serviceRequest2(this, "https://api.example/prd-cognito-auth/update_appointment", 1, jsonData.toString(), CANCELAR_CITA, true)
    }

    fun serviceCitas() {
        // The rut is added as a query parameter, and Uri.Builder encodes it.
        val url = Uri.parse("https://api.example/prd-cognito-auth/get_next_appointments").buildUpon()
            .appendQueryParameter("rut", getRut(this))
            .build().toString()
        // The reply arrives in serviceArrayResponse under GET_CITAS.
        serviceArrayRequest(this, url, 0, null, GET_CITAS, true)
    }

    // Response
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == TWILIO_TOKEN) {
            // Gson returns null for a null or empty response, and in that case no call screen is
            // opened.
            val obj = Gson().fromJson(response, TwilioResponse::class.java)
            if (obj != null) {
                val intent = Intent(this, VideoActivity::class.java)
                intent.putExtra("PARAM_TOKEN", obj.token)
                intent.putExtra("PARAM_ROOM", cita!!.id)
                intent.putExtra("PARAM_TYPE", 1)
                startActivity(intent)
            }
        }
    }

    override fun serviceResponse2(response: String?, idService: Int) {
        super.serviceResponse2(response, idService)
        // Both replies show a dialog, type 2 for a confirm and type 4 for a cancel. The list is
        // fetched again only when the dialog's return value is 1; otherwise the screen stays open.
        if (idService == CONFIRMAR_CITA) {
            val alertDialog = CitasDialog.newInstance(
                2,
                textsPopups,
                atribsPopups
            ) {
                if (getReturnCitasDialog(this) == 1) {
                    serviceCitas()
                }
            }
            alertDialog.show(supportFragmentManager, "dialog")
        } else if (idService == CANCELAR_CITA) {
            val alertDialog = CitasDialog.newInstance(
                4,
                textsPopups,
                atribsPopups
            ) {
                if (getReturnCitasDialog(this) == 1) {
                    serviceCitas()
                }
            }
            alertDialog.show(supportFragmentManager, "dialog")
        }
    }

    override fun serviceArrayResponse(response: JSONArray, idService: Int) {
        super.serviceArrayResponse(response, idService)
        if (idService == GET_CITAS) {
            // The raw JSON list is saved, the enabled-refresh flag is cleared, and the calling
            // screen's refresh flag is set. The screen closes whatever the value of from.
            setCitas(this, response.toString())
            setEnabledRefresh(this, false)
            if (from == 1) {
                setRefreshHome(this, true)
            } else if (from == 2) {
                setRefreshCitas(this, true)
            }
            finish()
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Every request id gets the same generic dialog. No field changes, so the user can tap
        // again to retry.
        DialogManager.showDialog(this, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
    }
}
