/*
 * Runs the password step of sign-up, hosted by InitActivity, and then carries the user through to
 * MainActivity. Brand colours and texts come from the stored "PreLogin" object, and the register
 * button stays inert until the terms checkbox is ticked. A valid password starts a chain of
 * requests, each one started by the reply to the one before it: sign-up, sign-in, account settings
 * and brand account. Every request carries one of the four integer ids, and serviceResponse
 * dispatches on that id. Fields shared along the chain are the password field, initActivity.rut
 * and the convenios list.
 */
package com.norbelor.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.norbelor.App
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.TyCPPActivity
import com.norbelor.databinding.FragmentRegistroPassBinding
import com.norbelor.model.Convenio
import com.norbelor.model.service.LoginResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.deleteBrandAccountMap
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getConvenio
import com.norbelor.util.setConvenio
import com.norbelor.util.setBrandInfo
import com.norbelor.util.setConvenioListado
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setLastRefreshToken
import com.norbelor.util.setNombreApellidoUsuario
import com.norbelor.util.setRefreshToken
import com.norbelor.util.setRut
import com.norbelor.util.setText
import com.norbelor.util.setToken
import com.norbelor.util.setTokenExpiresIn
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import org.json.JSONException
import org.json.JSONObject

/**
 * Must be attached to InitActivity, since initActivity casts the host and the rut sent to every
 * service is read from it.
 */
class RegistroPassFragment : BaseFragment() {
    lateinit var binding: FragmentRegistroPassBinding
    /**
     * Mirrors the terms checkbox; while false, clicks on the register button do nothing.
     */
    var enabled: Boolean = false

    /**
     * Request ids passed to serviceRequest and returned in serviceResponse, so each reply can be
     * matched to the call that produced it.
     */
    val SIGNUP_RESPONSE = 1
    val SIGNIN_RESPONSE = 2
    val ACCOUNT_SETTINGS_RESPONSE = 3
    val BRAND_ACCOUNT_RESPONSE = 4

    /**
     * Lazy cast, resolved on first use; any host other than InitActivity throws ClassCastException
     * at that point.
     */
    val initActivity by lazy {
        activity as InitActivity
    }

    var convenios = mutableListOf<Convenio>()
    /**
     * Colour string for the pressed register button, taken from the third brand field; it stays
     * empty when that field is missing.
     */
    var btnRegistrarmePressed: String = ""
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the anonymous target
     * until its bitmap arrives.
     */
    private var backgroundTarget: Target? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentRegistroPassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.evPass.hint = initActivity.resources.getString(R.string.registro6_5)
        binding.evRepetirPass.hint = initActivity.resources.getString(R.string.registro6_6)

        // OR-ing keeps the existing paint flags and only adds underlining to the terms link.
        binding.btnTyC.paintFlags = binding.btnTyC.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        applyBrandSettings()

        setListeners()
    }

    /**
     * Checks run in order and stop at the first failure, so one error shows per attempt. For
     * example, with both fields empty only evPass is flagged. The strength dialog appears only
     * once both entries match.
     */
    fun valido(): Boolean {
        var valid = true

        if (binding.evPass.text.toString().isEmpty()) {
            valid = false
            binding.evPass.error = "Debe ingresar una contraseña"
        } else if (binding.evRepetirPass.text.toString().isEmpty()) {
            valid = false
            binding.evRepetirPass.error = "Debe repetir la contraseña"
        } else if (binding.evRepetirPass.text.toString() != binding.evPass.text.toString()) {
            valid = false
            binding.evRepetirPass.error = "La contraseña no coincide"
        } else if (!passValida()) {
            valid = false
            binding.evRepetirPass.error = "Contraseña inválida"
            DialogManager.showDialog(
                initActivity,
                null,
                "Contraseña inválida",
                "La contraseña debe tener una longitud mínima de 8 caracteres, contener al menos 1 número, una letra mayúscula, una letra minúscula, y un carácter especial (^ \$ * . [ ] { } ( ) ? - \" ! @ # % & / \\ , > < ' : ; | _ ~ ` + =)",
                getString(R.string.aceptar)
            )
        }

        return valid
    }

    /**
     * Reads only evPass, relying on valido having already confirmed that the repeat field matches.
     * For example, "Abcdefg1!" has 9 characters, an uppercase letter, a lowercase letter, a digit
     * and a special character, so it passes. "abcdefg1!" has no uppercase letter and fails.
     */
    fun passValida(): Boolean {
        var passOk = false
        var mayusOk = false
        var minusOk = false
        var digitoOk = false
        var especialOk = false

        val contrasena = binding.evPass.text.toString()
        val alfabetoMayus = arrayOf('A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z')
        val digitos = arrayOf('1','2','3','4','5','6','7','8','9','0')
        val especiales = arrayOf('^','$','*','.','[',']','{','}','(',')','?','-','"','!','@','#','%','&','/','\\','>','<',',','\'',':',';','|','_','~','`','+','=')

        // Each scan sets its flag and breaks at the first character found in the password.
        mayusLoop@for (letra in alfabetoMayus) {
            if (contrasena.contains(letra)) {
                mayusOk = true
                break@mayusLoop
            }
        }

        // Reuses the uppercase alphabet lowercased, so only a to z count as lowercase; accented
        // letters satisfy no check.
        minusLoop@for (letra in alfabetoMayus) {
            if (contrasena.contains(letra.lowercaseChar())) {
                minusOk = true
                break@minusLoop
            }
        }

        digitoLoop@for (digito in digitos) {
            if (contrasena.contains(digito)) {
                digitoOk = true
                break@digitoLoop
            }
        }

        especialLoop@for (especial in especiales) {
            if (contrasena.contains(especial)) {
                especialOk = true
                break@especialLoop
            }
        }

        // All four flags plus a length of at least 8 UTF-16 chars are required; passOk starts
        // false otherwise.
        if (mayusOk && minusOk && digitoOk && especialOk && contrasena.length >= 8) {
            passOk = true
        }

        return passOk
    }

    /**
     * Without a stored "PreLogin" object nothing changes and the layout defaults remain. Each key
     * is read with optString and an empty default, so a missing key yields "".
     */
    fun applyBrandSettings() {

        val brandInfoPrelogin: JSONObject? = getBrandInfoPrelogin(initActivity, "PreLogin")
        if (brandInfoPrelogin != null) {

            //Imagen fondo
            if (brandInfoPrelogin.optString("Valor_7_1__c","").length > 4) {
                // The length check skips empty or very short values. Resize with height 0 scales
                // to width 594 and keeps the aspect ratio; a failed load leaves the background as
                // it was.
                Picasso.get()
                    .load(brandInfoPrelogin.optString("Valor_7_1__c",""))
                    .resize(594, 0)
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

            //Titulo
            val tituloParams = brandInfoPrelogin.optString("Valor_7_3__c","")
            // Expects "first;second" as two params for setText; a value without a semicolon splits
            // into one element and the title is left untouched.
            val tituloList = tituloParams.split(";")
            if (tituloList.size > 1) {
                setText(initActivity, binding.titulo, brandInfoPrelogin.optString("Valor_7_2__c",""), null, tituloList[0], tituloList[1])
            }

            //Subtitulo
            val subtituloParams = brandInfoPrelogin.optString("Valor_7_5__c","")
            val subtituloList = subtituloParams.split(";")
            if (subtituloList.size > 1) {
                setText(initActivity, binding.subtitulo, brandInfoPrelogin.optString("Valor_7_4__c",""), null, subtituloList[0], subtituloList[1])
            }

            //Boton registrarme
            val registrarmeParams = brandInfoPrelogin.optString("Valor_7_7__c","")
            val registrarmeList = registrarmeParams.split(";")
            // The label is assigned whatever the params hold, so an absent key gives an empty
            // label.
            binding.btnRegistrarme.text = brandInfoPrelogin.optString("Valor_7_6__c","")
            // Needs three parts, in order: text colour, background colour and pressed colour. Each
            // must be a string Color.parseColor accepts, such as "#RRGGBB".
            if (registrarmeList.size > 2) {
                binding.btnRegistrarme.setTextColor(Color.parseColor(registrarmeList[0]))
                setDrawableColorBackBtn(binding.btnRegistrarme, registrarmeList[1])
                btnRegistrarmePressed = registrarmeList[2]
            }

            // Política de privacidad
            val ppParams = brandInfoPrelogin.optString("Valor_7_9__c","")
            val ppList = ppParams.split(";")
            binding.btnPP.text = brandInfoPrelogin.optString("Valor_7_8__c","")
            // Splitting "" still yields [""], so the size test always holds; the emptiness test is
            // what skips a missing colour.
            if (ppList.size >= 1 && ppList[0].isNotEmpty()) {
                binding.btnPP.setTextColor(Color.parseColor(ppList[0]))
            }
        }
    }

    fun setListeners() {
        // Besides toggling enabled, swaps the button between the active selector and the disabled
        // drawable.
        binding.ckTyC.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enabled = true
                binding.btnRegistrarme.setBackgroundResource(R.drawable.background_button_green_full_selector)
            } else {
                enabled = false
                binding.btnRegistrarme.setBackgroundResource(R.drawable.background_button_green_full_disabled)
            }
        }

        // Terms and privacy open the same activity; only the "PARAM" extra ("TYC" or "PP")
        // differs.
        binding.btnTyC.setOnClickListener {
            val i = Intent(initActivity, TyCPPActivity::class.java)
            i.putExtra("PARAM", "TYC")
            startActivity(i)
        }

        binding.btnRegistrarme.setOnClickListener {
            if (enabled) {
                // The pressed colour is applied before the request starts, as feedback that the
                // tap was taken.
                setDrawableColorBackBtn(binding.btnRegistrarme, btnRegistrarmePressed)
                crearPass()
            }
        }

        binding.btnPP.setOnClickListener {
            val i = Intent(initActivity, TyCPPActivity::class.java)
            i.putExtra("PARAM", "PP")
            startActivity(i)
        }
    }

    /**
     * Sends nothing unless valido passes. Its SIGNUP_RESPONSE reply triggers login with the same
     * credentials.
     */
    fun crearPass() {
        if (valido()) {

            val postData = JSONObject()
            // A JSONException is only printed, and the request is still sent with whatever was put
            // before it.
            try {
                postData.put("username", initActivity.rut)
                postData.put("password", binding.evPass.text.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // 1 = POST
            serviceRequest(initActivity, "https://auth-api.example/prd-initial-auth/sign_up", 1, postData.toString(), SIGNUP_RESPONSE, true)
        }
    }

    /**
     * Called only after sign-up succeeds; it rebuilds the body from the password field, which must
     * still hold the same text.
     */
    fun login() {
        val postData = JSONObject()
        try {
            postData.put("username", initActivity.rut)
            postData.put("password", binding.evPass.text.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 1 = POST
        serviceRequest(initActivity, "https://auth-api.example/prd-initial-auth/sign_in", 1, postData.toString(), SIGNIN_RESPONSE, true)
    }

    /**
     * Builds the GET URL with the rut as a query parameter, so the URI builder encodes it.
     */
    fun accountSettingsService() {
        val httpconsulta = "https://cognito-api.example/prd-cognito-auth/get_account_settings_r1"
        val builtUri = Uri.parse(httpconsulta)
            .buildUpon()
            .appendQueryParameter("rut", initActivity.rut)
            .build()
            .toString()

        // 0 = GET
        serviceRequest(initActivity, builtUri, 0, null, ACCOUNT_SETTINGS_RESPONSE, true)
    }

    fun getBrandAccount() {
        // Reads the convenio stored by setConvenio, either just now in the settings handler or on
        // an earlier selection.
        val convenio: Convenio? = getConvenio(initActivity)
        val httpconsulta = "https://auth-api.example/prd-initial-auth/get_brand_account_r1"
        val builtUri = Uri.parse(httpconsulta)
            .buildUpon()
            .appendQueryParameter("convenio_id", convenio?.empresa__c)
            .build()
            .toString()

        // 0 = GET
        serviceRequest(initActivity, builtUri, 0, null, BRAND_ACCOUNT_RESPONSE, true)
    }

    /**
     * Each branch starts the next step of the chain. JSONException from the settings parsing
     * propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        if (idService == SIGNUP_RESPONSE) {
            login()
        } else if (idService == SIGNIN_RESPONSE) {
            val loginResponse = Gson().fromJson(response, LoginResponse::class.java)
            // With no access token the chain stops here and a generic error dialog is shown.
            if (loginResponse.accessToken != null) {

                //Guardo valores
                setToken(initActivity, loginResponse.accessToken!!)
                setRefreshToken(initActivity, loginResponse.refreshToken!!)
                // Stores a fixed expiry value, then stamps the refresh time, before the settings
                // request uses the new session.
                setTokenExpiresIn(initActivity, 85000L)
                setLastRefreshToken(initActivity)
                setRut(initActivity, initActivity.rut)
                accountSettingsService()
            } else {
                DialogManager.showDialog(
                    initActivity,
                    null,
                    initActivity.resources.getString(R.string.app_name),
                    initActivity.resources.getString(R.string.msg_generic_error),
                    initActivity.resources.getString(R.string.aceptar)
                )
            }
        } else if (idService == ACCOUNT_SETTINGS_RESPONSE) {
            // Cleared first, so a repeated settings reply does not duplicate convenios.
            convenios.clear()
            val jso = JSONObject(response!!)
            val records = jso.getJSONArray("records")
            // Only the first record is read; getJSONArray and getJSONObject throw JSONException if
            // it is missing.
            val jsContacto = records.getJSONObject(0)

            val nombre = jsContacto.optString("FirstName")
            val apellido = jsContacto.optString("LastName")
            val telefono = jsContacto.optString("Phone")
            val email = jsContacto.optString("PersonEmail")
            val ContactIdUsuario = jsContacto.optString("Id")

            // User data and the raw convenio list are saved only when the relation object exists;
            // otherwise convenios stays empty.
            if (jsContacto.optJSONObject("EmpresaContactoConvenios__r") != null) {
                //Guardo datos del usuario
                setNombreApellidoUsuario(initActivity, ContactIdUsuario, nombre, apellido, telefono, email)

                setConvenioListado(initActivity, jsContacto.getJSONObject("EmpresaContactoConvenios__r").toString())

                val records2 = jsContacto.getJSONObject("EmpresaContactoConvenios__r").getJSONArray("records")

                val len = records2.length()
                for (i in 0 until len) {
                    val convenio = Convenio()
                    convenio.id = records2.getJSONObject(i).optString("Id")
                    convenio.empresa__c = records2.getJSONObject(i).optString("Empresa__c")
                    convenio.identificador__c = records2.getJSONObject(i).optString("Identificador__c")
                    convenio.diseno_de_Icono__c = records2.getJSONObject(i).optString("Diseno_de_Icono__c")
                    convenio.campa_a__c = records2.getJSONObject(i).optString("Campa_a__c")
                    // A convenio with no active flag counts as active.
                    convenio.convenio_Activo__c = records2.getJSONObject(i).optBoolean("Convenio_Activo__c", true)

                    convenios.add(convenio)
                }
            }

            // Exactly one convenio is auto-selected. With none or several, the decision below
            // rests on whatever getConvenio returns.
            if (convenios.size == 1) {
                setConvenio(initActivity, convenios[0])
            }

            // With no convenio chosen, the user is sent to company selection instead of continuing
            // the chain.
            if (getConvenio(initActivity) == null) {
                initActivity.updateFragment(InitActivity.SELECCIONAR_EMPRESA)
            } else {
                getBrandAccount()
            }
        } else if (idService == BRAND_ACCOUNT_RESPONSE && response != null) {
            // The brand records replace the stored ones; their name index is rebuilt on first use.
            setBrandInfo(initActivity, response)
            // Clears both the stored map and the copy held by App, so neither keeps names from an
            // earlier brand.
            deleteBrandAccountMap(initActivity)
            (initActivity.applicationContext as App).deleteBrandAccountMap()
            // Finishing InitActivity keeps Back from returning to sign-up.
            startActivity(Intent(initActivity, MainActivity::class.java))
            initActivity.finish()
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        // Code "400" is treated as an existing password whatever idService failed, and confirming
        // the dialog switches to the login fragment.
        if (code == "400") {
            DialogManager.showDialog(
                initActivity,
                null,
                getString(R.string.app_name),
                getString(R.string.msg_pass_existe_error),
                getString(R.string.aceptar)
            ) { _, _ -> initActivity.updateFragment(InitActivity.LOGIN) }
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
