/*
 * Lets a user choose a new password during the pre-login flow and sends it to the auth service.
 * onViewCreated sets the field hints, applies branding from the "PreLogin" brand info and wires
 * the accept button. A tap runs valido, which stops at the first failing check; only then does
 * renewPassService post the validation code, new password and rut held by the host InitActivity.
 * Results come back through the overridden serviceResponse and serviceErrorResponse, which switch
 * the activity's fragment or show a dialog. Branding fills the popupError fields, and
 * serviceErrorResponse reads them later to pick which error dialog to show.
 */
package com.norbelor.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.databinding.FragmentRenewPassBinding
import com.norbelor.model.service.LoginResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setRefreshToken
import com.norbelor.util.setText
import com.norbelor.util.setToken
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject
import unnamed.RegistroDialog

class RenewPassFragment : BaseFragment() {
    lateinit var binding: FragmentRenewPassBinding
    /**
     * The lazy cast throws ClassCastException on first use if the fragment is hosted by any
     * activity other than InitActivity.
     */
    val initActivity: InitActivity by lazy { activity as InitActivity }
    var btnAceptarPressed = ""
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the anonymous target
     * strongly until the background bitmap arrives.
     */
    private var backgroundTarget: com.squareup.picasso.Target? = null

    /**
     * These four fields stay empty unless applyBrandSettings finds brand info; an empty
     * popupErrorTxt makes serviceErrorResponse fall back to the generic dialog.
     */
    var popupErrorTxt = ""
    var popupErrorAtr = ""
    var popupErrorBtnTxt = ""
    var popupErrorBtnAtr = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRenewPassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.evPass.hint = initActivity.resources.getString(R.string.registro10_3)
        binding.evRepetirPass.hint = initActivity.resources.getString(R.string.registro10_4)

        applyBrandSettings()

        setListeners()

    }

    /**
     * Checks run in a fixed order and return at the first failure, so only one error is shown at a
     * time. For example, a filled first field and an empty repeat field reports "Debe repetir la
     * contraseña" even if the password is also too weak.
     */
    fun valido(): Boolean {

        if (binding.evPass.text.toString().isEmpty()) {
            binding.evPass.error = "Debe ingresar una contraseña"

            return false
        }
        if (binding.evRepetirPass.text.toString().isEmpty()) {
            binding.evRepetirPass.error = "Debe repetir la contraseña"

            return false
        }
        if (binding.evRepetirPass.text.toString() != binding.evPass.text.toString()) {
            binding.evRepetirPass.error = "La contraseña no coincide"

            return false
        }
        // The strength check runs only once both fields match, and it reads only evPass.
        if (!passValida()) {
            binding.evRepetirPass.error = "Contraseña inválida"
            DialogManager.showDialog(
                initActivity,
                null,
                "Contraseña inválida",
                "La contraseña debe tener una longitud mínima de 8 caracteres, contener al menos 1 número, una letra mayúscula, una letra minúscula, y un carácter especial (^ \$ * . [ ] { } ( ) ? - \" ! @ # % & / \\ , > < ' : ; | _ ~ ` + =)",
                getString(R.string.aceptar)
            )
            return false
        }
        return true
    }

    // Requires at least one uppercase letter, one lowercase letter, one digit,
    // one special character and a minimum length of 8.
    fun passValida(): Boolean {
        // Worked example: "Abcdefg1!" has A, b, 1 and "!" and nine characters, so it passes.
        // "Abcdefg1" has no special character and fails, as does "Ab1!" for being shorter than 8.
        val pass = binding.evPass.text.toString()
        val letrasMayusculas =
            arrayOf(
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
                'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
            )
        val numeros = arrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0')
        val caracteresEspeciales = arrayOf(
            '^', '$', '*', '.', '[', ']', '{', '}', '(', ')', '?', '-', '\"',
            '!', '@', '#', '%', '&', '/', '\\', '>', '<', ',', '\'', ':', ';', '|',
            '_', '~', '`', '+', '='
        )
        var tieneMayusculas = false
        var tieneMinusculas = false
        var tieneNumeros = false
        var tieneCaracteresEspeciales = false

        // The letter and digit loop bounds must equal the size of the array they index (26 and 10),
        // and the special characters run over their array's own indices. Changing an
        // array without its bound either skips entries or throws an out-of-bounds exception.
        for (i in 0 until 26) {
            if (pass.contains(letrasMayusculas[i])) {
                tieneMayusculas = true
                break
            }
        }

        // Lowercase letters are found by lowercasing A–Z, so only ASCII a–z count. An accented
        // letter such as "ñ" satisfies none of the four checks, and a space is not in the special
        // set.
        for (i in 0 until 26) {
            if (pass.contains(letrasMayusculas[i].lowercaseChar())) {
                tieneMinusculas = true
                break
            }
        }

        for (i in 0 until 10) {
            if (pass.contains(numeros[i])) {
                tieneNumeros = true
                break
            }
        }

        for (i in caracteresEspeciales.indices) {
            if (pass.contains(caracteresEspeciales[i])) {
                tieneCaracteresEspeciales = true
                break
            }
        }
        return tieneMayusculas && tieneMinusculas && tieneNumeros && tieneCaracteresEspeciales && pass.length >= 8
    }

    fun applyBrandSettings() {
        val brandInfoPrelogin = getBrandInfoPrelogin(initActivity, "PreLogin")
        brandInfoPrelogin?.let {

            // A value of four characters or fewer, including a missing key that yields "", skips
            // the background load and leaves the layout's own background.
            if (brandInfoPrelogin.optString("Valor_10_1__c", "").length > 4) {
                Picasso.get().load(brandInfoPrelogin.optString("Valor_10_1__c", "")).into(object :
                    com.squareup.picasso.Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                }.also { backgroundTarget = it })
            }
            val attr = it.optString("Valor_10_3__c", "")
            // Each attribute string is split on ";" into color then font. For example,
            // "#FFFFFF;bold" gives color "#FFFFFF" and font "bold". A missing key gives [""], size
            // 1, so the text is left unset.
            val attrs = attr.split(";")
            if (attrs.size >= 2)
                setText(
                    initActivity, binding.titulo, it.optString("Valor_10_2__c", ""), color = attrs[0], font = attrs[1]
                )

            val attr1 = it.optString("Valor_10_5__c", "")
            val attrs1 = attr1.split(";")
            if (attrs1.size >= 2)
                setText(
                    initActivity, binding.subtitulo, it.optString("Valor_10_4__c", ""), color = attrs1[0], font = attrs1[1]
                )
            val attr2 = it.optString("Valor_10_7__c", "")
            val attrs2 = attr2.split(";")
            // The button text is always replaced, even when the attribute string has fewer than
            // three parts and the colors are skipped.
            binding.btnAceptar.text =
                it.optString("Valor_10_6__c", "")
            if (attrs2.size >= 3) {
                // attrs2[0] must be a color string Color.parseColor accepts, such as "#RRGGBB".
                binding.btnAceptar.setTextColor(Color.parseColor(attrs2[0]))
                setDrawableColorBackBtn(binding.btnAceptar, attrs2[1])
                btnAceptarPressed = attrs2[2]
            }

            popupErrorTxt = it.optString("Valor_10_8__c", "")
            popupErrorAtr = it.optString("Valor_10_9__c", "")
            popupErrorBtnTxt = it.optString("Valor_10_10__c", "")
            popupErrorBtnAtr = it.optString("Valor_10_11__c", "")
        }
    }

    fun setListeners() {

        binding.btnAceptar.setOnClickListener {
            renewPassService()
        }

    }

    fun renewPassService() {
        // Nothing is sent when validation fails; the field error and, for weak passwords, the
        // dialog are the only feedback.
        if (valido()) {
            val body = JSONObject()
            // Any put that throws JSONException is only logged, and the request is still sent with
            // whatever fields were added before it.
            try {
                body.put("validation_code", initActivity.validationCode)
                body.put("new_password", binding.evPass.text.toString())
                body.put("username", initActivity.rut)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            serviceRequest(initActivity, "https://auth-api.example/prd-initial-auth/get_renew_password", 1, body.toString(), 1, true)
        }
    }


    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            // Response 1 ignores the body and returns to the LOGIN screen.
            1 -> {
                initActivity.updateFragment(InitActivity.LOGIN)
            }


            2 -> {
                // The body is parsed as LoginResponse. When it holds an access token, both tokens
                // are stored before moving to SELECCIONAR_EMPRESA; otherwise the login error
                // dialog is shown and the screen stays.
                val loginResponse = Gson().fromJson(response, LoginResponse::class.java)
                if (loginResponse.accessToken != null) {
                    setToken(initActivity, loginResponse.accessToken!!)
                    setRefreshToken(initActivity, loginResponse.refreshToken!!)
                    initActivity.updateFragment(InitActivity.SELECCIONAR_EMPRESA)
                } else {
                    DialogManager.showDialog(
                        initActivity,
                        null,
                        initActivity.resources.getString(R.string.app_name),
                        initActivity.resources.getString(R.string.msg_error_login),
                        initActivity.resources.getString(R.string.aceptar)
                    )
                }
            }

        }

    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        // When branding supplied error text, the branded RegistroDialog is shown with a callback
        // that switches to ONBOARDING. Otherwise the generic error message is shown and the user
        // stays here.
        if (popupErrorTxt.isNotEmpty()) {
            val fragmentManager = initActivity.supportFragmentManager
            RegistroDialog.newInstance(
                popupErrorTxt,
                popupErrorAtr,
                popupErrorBtnTxt,
                popupErrorBtnAtr
            ) {
                initActivity.updateFragment(InitActivity.ONBOARDING)
            }
                .show(fragmentManager, "dialog")
        } else {
            DialogManager.showDialog(
                initActivity,
                null,
                initActivity.resources.getString(R.string.app_name),
                initActivity.resources.getString(R.string.msg_generic_error),
                initActivity.resources.getString(R.string.aceptar)
            )
        }
    }

}
