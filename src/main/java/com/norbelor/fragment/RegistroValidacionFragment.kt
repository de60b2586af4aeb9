/*
 * Drives a six-box verification-code screen inside InitActivity: on view creation it styles the
 * screen from prelogin brand data, then requests a code for the user's rut. The user types one
 * digit per box and confirms, and the boxes are sent back to be checked. Replies come through
 * serviceResponse, where id 1 is the code-generation reply and id 2 is the check reply; a
 * successful check moves InitActivity to CREAR_PASS. A 422 error reply opens EmailPhoneActivity,
 * and its result either requests a new code or closes InitActivity. A one-second timer, started in
 * onResume and cancelled in onPause, keeps the Continuar button's enabled flag and colour in step
 * with the boxes.
 */
package com.norbelor.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.EmailPhoneActivity
import com.norbelor.activity.InitActivity
import com.norbelor.databinding.FragmentRegistroValidacionBinding
import com.norbelor.model.service.BaseResponse
import com.norbelor.model.service.GenValidationCodeResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.dpToPx
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.wasabeef.picasso.transformations.ColorFilterTransformation
import org.json.JSONException

/**
 * binding is assigned in onCreateView, so any view access before then, including from the timer,
 * would fail on the lateinit.
 */
class RegistroValidacionFragment : BaseFragment() {
    lateinit var binding: FragmentRegistroValidacionBinding

    val initActivity by lazy {
        activity as InitActivity
    }
    /**
     * Set only by the timer and by onFinish; the Continuar click handler does nothing while it is
     * false.
     */
    var btnContinuarEnabled = false
    /**
     * Set by the Reenviar button so the next successful generation reply shows a confirmation
     * dialog, then cleared by that reply.
     */
    var reenvio = false
    /**
     * Both colour strings stay empty unless the brand field Valor_6_10__c has at least three
     * parts.
     */
    var btnContinuarEnabledColor = ""
    var btnContinuarPressedOrDisabledColor= ""
    /**
     * Picasso holds its Target weakly, so this field keeps the anonymous background target alive
     * until the bitmap arrives.
     */
    private var backgroundTarget: Target? = null

    //tiempo neutro
    val timer = object : CountDownTimer(900000000000, 1000) {
        // Runs once a second: all six boxes non-empty enables the button and paints it with the
        // enabled colour; any empty box disables it and paints it with the disabled colour.
        override fun onTick(millisUntilFinished: Long) {
            if (binding.ed1.text.toString().isNotEmpty() && binding.ed2.text.toString().isNotEmpty() && binding.ed3.text.toString().isNotEmpty()
                && binding.ed4.text.toString().isNotEmpty() && binding.ed5.text.toString().isNotEmpty() && binding.ed6.text.toString().isNotEmpty()) {
                btnContinuarEnabled = true
                binding.btnContinuar.setDrawableColorBackBtn(btnContinuarEnabledColor)
            }
            else {
                btnContinuarEnabled = false
                binding.btnContinuar.setDrawableColorBackBtn(btnContinuarPressedOrDisabledColor)
            }
        }
        // With a 900000000000 ms span (about 28.5 years) this is in practice never reached while
        // the fragment is resumed.
        override fun onFinish() {
            btnContinuarEnabled = true
        }
    }

    /**
     * Registered at construction, as the activity-result API needs registration before the
     * fragment is started.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                genCode()
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                initActivity.finish()
            }
        }

    // ****************************** CONSTRUCTOR Y MÉTODOS PADRE ******************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegistroValidacionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Branding runs before the listeners and before genCode, so the progress and email-text
        // visibility set by genCode are not undone by styling.
        applyBrandSettings()

        binding.ed1.requestFocus()

        setListeners()

        genCode()
    }

    override fun onResume() {
        super.onResume()
        // Polling only while resumed; onPause cancels, and restarting here begins a fresh
        // countdown.
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    fun applyBrandSettings() {
        // Returns nothing when there is no PreLogin entry, in which case every view keeps its
        // layout defaults.
        val brand = initActivity.getBrandInfoPrelogin("PreLogin")

        if (brand != null) {
            // A value of four characters or fewer is treated as no background URL and the
            // background is left alone.
            if (brand.optString("Valor_6_1__c","").length>4) {
                Picasso.get().load(brand.optString("Valor_6_1__c",""))
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }.also { backgroundTarget = it })
            }

            // A blank value becomes null so Picasso is not handed an empty path.
            Picasso.get().load(brand.optString("Valor_6_2__c","").ifBlank { null })
                .transform(ColorFilterTransformation(initActivity.resources.getColor(android.R.color.transparent)))
                .resize(0, activity?.dpToPx(190f)?.toInt()!!)
                .into(binding.image)

            // Each styled field holds ";"-separated parts; with fewer than two parts the view is
            // left unstyled, otherwise the first two parts go to setText.
            var textBrand = brand.optString("Valor_6_4__c","")
            var lista = textBrand.split(";")
            if (lista.size<2) {

            } else {
                setText(initActivity,
                    binding.titulo,
                    brand.optString("Valor_6_3__c",""),
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)
            }

            textBrand = brand.optString("Valor_6_5__c","")
            lista = textBrand.split(";")
            if (lista.size<2) {

            } else {
                setText(initActivity,
                    binding.txtEmailEnviado,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)
            }

            // One style value is applied to all six code boxes so they look alike.
            textBrand = brand.optString("Valor_6_6__c","")
            lista = textBrand.split(";")
            if (lista.size<2) {

            } else {
                setText(initActivity,
                    binding.ed1,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

                setText(initActivity,
                    binding.ed2,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

                setText(initActivity,
                    binding.ed3,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

                setText(initActivity,
                    binding.ed4,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

                setText(initActivity,
                    binding.ed5,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

                setText(initActivity,
                    binding.ed6,
                    null,
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)

            }

            textBrand = brand.optString("Valor_6_8__c","")
            lista = textBrand.split(";")
            if (lista.size<2) {

            } else {
                setText(initActivity,
                    binding.btnReenviar,
                    brand.optString("Valor_6_7__c",""),
                    null,
                    lista.get(0),
                    lista.get(1),
                    null)
            }

            // Three parts are expected: text colour, enabled background and disabled background,
            // for example "#FFFFFF;#00A0E0;#CCCCCC"; the button starts in the disabled colour
            // until the timer sees six filled boxes.
            textBrand = brand.optString("Valor_6_10__c","")
            lista = textBrand.split(";")
            binding.btnContinuar.text = brand.optString("Valor_6_9__c","")
            if (lista.size<3) {
            } else {
                binding.btnContinuar.setTextColor(Color.parseColor(lista.get(0)))
                btnContinuarEnabledColor = lista.get(1)
                btnContinuarPressedOrDisabledColor= lista.get(2)
                binding.btnContinuar.setDrawableColorBackBtn(lista.get(2))
            }

            // split always returns at least one element, so an empty value yields [""] and the
            // isEmpty check is what skips parseColor.
            textBrand = brand.optString("Valor_6_12__c","")
            lista = textBrand.split(";")
            binding.btnCancelar.text = brand.optString("Valor_6_11__c","")
            if (lista.size<1 || lista.get(0).isEmpty()) {
            } else {
                binding.btnCancelar.setTextColor(Color.parseColor(lista.get(0)))
            }
        }
    }

    fun genCode() {
        val arrayP1 = arrayOf("KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER")
        val arrayP2 = arrayOf("KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER")
        val arrayP3 = arrayOf("KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER","KEY_PART_PLACEHOLDER")

        // The spinner replaces the sent-to text until the reply arrives; serviceResponse id 1
        // reverses this only on success.
        binding.progressEnvioEmail.visibility = View.VISIBLE
        binding.txtEmailEnviado.visibility = View.GONE

        // The code is requested for initActivity.rut with a fixed sender value.
        val url = Uri
            .parse("https://auth-api.example/prd-initial-auth/gen_validation_code")
            .buildUpon()
            .appendQueryParameter("rut", initActivity.rut)
            .appendQueryParameter("sender", "PRD")
            .build()
            .toString()
        serviceRequest(initActivity, url, 2, null, 1,false)
    }

    fun checkCode() {
        // Joins the boxes in order, so digits 1 to 6 give "123456"; an empty box would shorten the
        // code, which the Continuar guard normally prevents.
        val code = "${binding.ed1.text}${binding.ed2.text}${binding.ed3.text}${binding.ed4.text}${binding.ed5.text}${binding.ed6.text}"

        val url = Uri
            .parse("https://auth-api.example/prd-initial-auth/check_validation_code")
            .buildUpon()
            .appendQueryParameter("code", code)
            .appendQueryParameter("rut", initActivity.rut)
            .build()
            .toString()
        serviceRequest(initActivity, url, 1, null, 2, true)
    }

    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when(idService) {
            1 -> {
                // Gson parses the raw body; success is decided only by a case-insensitive match of
                // the message text, not by a status code.
                val genValidationCodeResponse = Gson().fromJson(response,
                    GenValidationCodeResponse::class.java)
                if (genValidationCodeResponse.message.equals("Codigo generado y email enviado correctamente",true)) {
                    // The recipient from the reply is appended to a localised prefix to show where
                    // the code went.
                    var text = "${initActivity.resources.getString(R.string.registro5_3)} ${genValidationCodeResponse.recipient}"
                    binding.txtEmailEnviado.text = text
                    binding.progressEnvioEmail.visibility = View.GONE
                    binding.txtEmailEnviado.visibility = View.VISIBLE
                    // Only a resend asks for the extra dialog; the first automatic generation
                    // shows just the text.
                    if (reenvio) {
                        reenvio = false
                        DialogManager.showDialog(initActivity, null, getString(R.string.app_name), getString(R.string.msg_reenvio_codigo), getString(R.string.aceptar))
                    }
                } else {
                    DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
                }

            }
            2 -> {
                val baseResponse = Gson().fromJson(response,
                    BaseResponse::class.java)

                // Both conditions are required: status 200 and error exactly false.
                if (baseResponse.statusCode == 200 && baseResponse.error==false) {
                    initActivity.updateFragment(InitActivity.CREAR_PASS)
                } else {
                    DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
                }
            }
        }
    }

    /**
     * The error body is parsed as BaseResponse for every id, so generation and check failures
     * share this path.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        val baseResponse = Gson().fromJson(message,
            BaseResponse::class.java)

        // A 422 flagged as an error opens EmailPhoneActivity with the rut as PARAM1; the
        // launcher's result then decides between regenerating and finishing.
        if (baseResponse.statusCode == 422 && baseResponse.error) {
            val intent = Intent(initActivity, EmailPhoneActivity::class.java)
            intent.putExtra("PARAM1", initActivity.rut)
            resultLauncher.launch(intent)
        } else {
            DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
        }
    }

    /**
     * Each box from ed1 to ed5 moves focus to the next when a change inserts exactly one
     * character; ed6 has no watcher, so typing there leaves focus in place.
     */
    fun setListeners() {
        binding.ed1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // count is the number of characters inserted, so a deletion (count 0) or a
                // multi-character paste does not move focus.
                if (count==1) binding.ed2.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ed2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (count==1) binding.ed3.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ed3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (count==1) binding.ed4.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ed4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (count==1) binding.ed5.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.ed5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (count==1) binding.ed6.requestFocus()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.btnReenviar.setOnClickListener {
            // The flag must be set before genCode so the later reply knows to show the resend
            // dialog.
            reenvio = true
            genCode()
        }

        binding.btnContinuar.setOnClickListener {
            // Repaints with the pressed colour before sending; the next timer tick restores the
            // colour from the boxes' state.
            if (btnContinuarEnabled) {
                binding.btnContinuar.setDrawableColorBackBtn(btnContinuarPressedOrDisabledColor)
                checkCode()
            }
        }

        binding.btnCancelar.setOnClickListener {
            // Cancelling returns InitActivity to the onboarding fragment without finishing the
            // activity.
            initActivity.updateFragment(InitActivity.ONBOARDING)
        }
    }
}
