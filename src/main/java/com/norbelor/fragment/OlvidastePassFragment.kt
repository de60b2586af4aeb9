/*
 * Runs one step of a password-recovery flow: it asks the backend to generate a validation code for
 * the activity's rut, lets the user type that code into six single-character fields, and then
 * submits it for checking. Both requests go through serviceRequest, and their results come back to
 * serviceResponse, tagged with idService 1 for generation and 2 for checking. A one-second timer
 * polls the six fields and decides whether Continue is enabled and which color it shows. Only a
 * successful check moves the activity on to RENEW_PASS; every failure shows the same generic error
 * dialog.
 */
package com.norbelor.fragment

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
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.databinding.FragmentOlvidastePassBinding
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

class OlvidastePassFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the timer, listeners and branding all read it, so nothing may
     * touch them before the view exists.
     */
    lateinit var binding: FragmentOlvidastePassBinding
    /**
     * Lazy cast on first use; it throws ClassCastException if the host activity is not an
     * InitActivity.
     */
    val initActivity by lazy { activity as InitActivity }
    /**
     * Filled from the button's brand setting only when it has three parts; otherwise it stays
     * empty but is still passed to setDrawableColorBackBtn on every tick.
     */
    var btnContinuarEnabledColor = ""
    var btnContinuarPressedOrDisabledColor = ""
    /**
     * Written only by the timer (onTick and onFinish); the Continue click handler ignores taps
     * while it is false.
     */
    var btnContinuarEnabled = false
    /**
     * Set by the resend button so that the next successful generation response shows a
     * confirmation dialog once, then reset there.
     */
    var reenvio = false
    /**
     * Picasso holds Target objects weakly, so this strong reference keeps the anonymous target
     * alive until the background bitmap arrives.
     */
    private var backgroundTarget: Target? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOlvidastePassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Branding runs first, then focus and listeners; genCode sends a new generation request
        // every time the view is recreated.
        applyBrandSettings()
        binding.ed1.requestFocus()
        setListeners()
        genCode()
    }

    override fun onResume() {
        super.onResume()
        // Starting on resume and cancelling on pause stops ticks while paused; start() after
        // cancel() restarts the full countdown.
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    fun applyBrandSettings() {
        // With no brand info the method returns at once, leaving default styling and empty button
        // color strings.
        val brand = getBrandInfoPrelogin(initActivity, "PreLogin") ?: return

        // Only a value longer than four characters is treated as an image to load; on failure the
        // background is left unchanged.
        if (brand.optString("Valor_9_1__c","").length > 4) {
            Picasso.get().load(brand.optString("Valor_9_1__c","")).into(object: Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                }
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { backgroundTarget = it })
        }

        // Width 0 in resize lets Picasso keep the aspect ratio at a fixed height; activity!!
        // throws if the fragment is detached.
        val imageHeight = dpToPx(activity!!, 190.0f).toInt()
        // ifBlank turns an empty setting into a null path, for which Picasso starts no request.
        Picasso.get().load(brand.optString("Valor_9_2__c","").ifBlank { null })
            .transform(ColorFilterTransformation(initActivity.resources.getColor(android.R.color.transparent)))
            .resize(0, imageHeight)
            .into(binding.image)

        // Style settings are "font;color" strings; for example "Bold;#112233" gives font "Bold"
        // and color "#112233", while an empty setting splits into one element and is skipped.
        brand.optString("Valor_9_4__c","").split(";").let { args ->
            if (args.size >= 2) {
                setText(initActivity, binding.titulo, brand.optString("Valor_9_3__c",""), font = args[0], color = args[1])
            }
        }

        brand.optString("Valor_9_5__c","").split(";").let { args ->
            if (args.size >= 2) {
                setText(initActivity, binding.txtEmailEnviado, font = args[0], color = args[1])
            }
        }

        brand.optString("Valor_9_6__c","").split(";").let { args ->
            if (args.size >= 2) {
                setText(initActivity, binding.ed1, font = args[0], color = args[1])
                setText(initActivity, binding.ed2, font = args[0], color = args[1])
                setText(initActivity, binding.ed3, font = args[0], color = args[1])
                setText(initActivity, binding.ed4, font = args[0], color = args[1])
                setText(initActivity, binding.ed5, font = args[0], color = args[1])
                setText(initActivity, binding.ed6, font = args[0], color = args[1])
            }
        }

        brand.optString("Valor_9_8__c","").split(";").let { args ->
            if (args.size >= 2) {
                setText(initActivity, binding.btnReenviar, brand.optString("Valor_9_7__c",""), font = args[0], color = args[1])
            }
        }

        // The button label is always set, but colors need three parts: text color, enabled
        // background and pressed/disabled background, and the button starts painted in the third.
        brand.optString("Valor_9_10__c","").split(";").let { args ->
            binding.btnContinuar.text = brand.optString("Valor_9_9__c","")
            if (args.size >= 3) {
                binding.btnContinuar.setTextColor(Color.parseColor(args[0]))
                btnContinuarEnabledColor = args[1]
                btnContinuarPressedOrDisabledColor = args[2]
                setDrawableColorBackBtn(binding.btnContinuar, args[2])
            }
        }

        brand.optString("Valor_9_12__c","").split(";").let { args ->
            binding.btnCancelar.text = brand.optString("Valor_9_11__c","")
            // Splitting an empty string gives one empty element, so the emptiness check keeps
            // Color.parseColor from receiving "".
            if (args.size >= 1 && args[0].isNotEmpty()) {
                binding.btnCancelar.setTextColor(Color.parseColor(args[0]))
            }
        }
    }

    fun genCode() {
        val accessAppBanco = arrayOf("171938503","172459781","169015775","141652745","163078198")
        val cveSolBizLink = arrayOf("167335241","258349660","150153476","195906572","162496522")
        val cvePortalBI = arrayOf("132552142","238527562","151145523","181152095","130175864","170145100")
        // The spinner replaces the recipient text until a successful generation response; only
        // that success branch hides it again.
        binding.progressEnvioEmail.visibility = View.VISIBLE
        binding.txtEmailEnviado.visibility = View.GONE
        val uri = Uri.parse("https://api.mobileapp.example/prd-initial-auth/gen_validation_code").buildUpon()
            .appendQueryParameter("rut", initActivity.rut)
            .appendQueryParameter("sender", "PRD")
        // The reply arrives in serviceResponse with idService 1.
        serviceRequest(initActivity, uri.build().toString(), 2, null, idService = 1, firstShowDialog = false)
    }

    fun checkCode() {
        // Joins the six fields in order, so fields holding 1,2,3,4,5,6 give "123456".
        val code = "${binding.ed1.text}${binding.ed2.text}${binding.ed3.text}${binding.ed4.text}${binding.ed5.text}${binding.ed6.text}"
        // The new password is sent with this code (RenewPassFragment).
        initActivity.validationCode = code
        val uri = Uri.parse("https://api.mobileapp.example/prd-initial-auth/check_validation_code").buildUpon()
            .appendQueryParameter("code", code)
            .appendQueryParameter("rut", initActivity.rut)
        // The reply arrives in serviceResponse with idService 2.
        serviceRequest(initActivity, uri.build().toString(), 1, null, idService = 2, firstShowDialog = true)
    }

    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        // Branches on the idService values passed by genCode (1) and checkCode (2).
        when (idService) {
            1 -> {
                // GEN_CODE
                val smsResponse = Gson().fromJson(response, GenValidationCodeResponse::class.java)
                // Success is recognised only by this exact message, compared ignoring case; any
                // other message shows the error dialog.
                if (smsResponse.message.equals("Codigo generado y email enviado correctamente", true)) {
                    // The recipient returned by the service is appended to the localized prefix.
                    val text = "${initActivity.resources.getString(R.string.registro5_3)} ${smsResponse.recipient}"
                    binding.txtEmailEnviado.text = text
                    binding.progressEnvioEmail.visibility = View.GONE
                    binding.txtEmailEnviado.visibility = View.VISIBLE
                    if (reenvio) {
                        reenvio = false
                        DialogManager.showDialog(initActivity, null, getString(R.string.app_name), getString(R.string.msg_reenvio_codigo), getString(R.string.aceptar))
                    }
                } else {
                    DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
                }
            }

            2 -> {
                // CHECK_CODE
                val baseResponse = Gson().fromJson(response, BaseResponse::class.java)
                // Both conditions must hold: a 200 status alone with error not false still shows
                // the error dialog.
                if (baseResponse.statusCode == 200 && baseResponse.error == false) {
                    initActivity.updateFragment(InitActivity.RENEW_PASS)
                } else {
                    DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
                }
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        val response = Gson().fromJson(message, BaseResponse::class.java)
        // Any transport or service error shows the same generic dialog, whichever request failed.
        DialogManager.showDialog(initActivity, null, initActivity.resources.getString(R.string.app_name), initActivity.resources.getString(R.string.msg_generic_error), initActivity.resources.getString(R.string.aceptar))
    }

    fun setListeners() {
        binding.ed1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Focus moves to the next field only when exactly one character is inserted; deleting
            // (count 0) or pasting several characters leaves focus in place.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    binding.ed2.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.ed2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    binding.ed3.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.ed3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    binding.ed4.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.ed4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    binding.ed5.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.ed5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    // ed6 is the last field and has no watcher, so focus stays there after the
                    // final digit.
                    binding.ed6.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.btnReenviar.setOnClickListener {
            // The flag must be set before genCode so the response handler knows to confirm the
            // resend.
            reenvio = true
            genCode()
        }

        binding.btnContinuar.setOnClickListener {
            // Painting the disabled color here is only momentary: the next tick, within a second,
            // repaints it from the field contents.
            if (btnContinuarEnabled) {
                setDrawableColorBackBtn(binding.btnContinuar, btnContinuarPressedOrDisabledColor)
                checkCode()
            }
        }

        binding.btnCancelar.setOnClickListener {
            // Leaves the flow and returns to ONBOARDING without contacting the service.
            initActivity.updateFragment(InitActivity.ONBOARDING)
        }
    }

    /**
     * Built when the fragment is constructed; it ticks every 1000 ms and polls the fields instead
     * of reacting to text changes.
     */
    val timer = object : CountDownTimer(900000000000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // All six fields must be non-empty; clearing any one disables Continue again on the
            // next tick.
            if (binding.ed1.text.toString().isNotEmpty() && binding.ed2.text.toString().isNotEmpty() && binding.ed3.text.toString().isNotEmpty() && binding.ed4.text.toString().isNotEmpty() && binding.ed5.text.toString().isNotEmpty() && binding.ed6.text.toString().isNotEmpty()) {
                btnContinuarEnabled = true
                setDrawableColorBackBtn(binding.btnContinuar, btnContinuarEnabledColor)
            } else {
                btnContinuarEnabled = false
                setDrawableColorBackBtn(binding.btnContinuar, btnContinuarPressedOrDisabledColor)
            }
        }

        override fun onFinish() {
            // On finish the button is enabled without its background being repainted.
            btnContinuarEnabled = true
        }
    }
}
