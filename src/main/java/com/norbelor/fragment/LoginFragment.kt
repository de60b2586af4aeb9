/*
 * Runs the login screen: it checks the user and password fields, posts the credentials, and then
 * chains three service calls whose results all come back through serviceResponse, keyed by the
 * request id passed to serviceRequest. A successful sign-in stores the tokens and the cleaned user
 * id, then requests account settings. Those settings fill the convenio list and either open the
 * company selection screen or request the brand account. The brand account response builds an
 * index of record names on a background dispatcher behind a progress dialog, and then opens
 * MainActivity. Brand-specific texts, colours and background come from stored pre-login brand info
 * before the user types anything.
 */
package com.norbelor.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norbelor.App
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.databinding.FragmentLoginBinding
import com.norbelor.model.Convenio
import com.norbelor.model.service.LoginResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.deleteBrandAccountMap
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getConvenio
import com.norbelor.util.getRut
import com.norbelor.util.saveBrandAccountMap
import com.norbelor.util.setBrandInfo
import com.norbelor.util.setConvenio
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import unnamed.ProgressBarDialog

class LoginFragment : BaseFragment() {
    /**
     * Request ids are passed to serviceRequest and come back as idService. Their order matters:
     * serviceErrorResponse closes the session for any id greater than SIGNIN_RESPONSE, which means
     * the account settings and brand account calls.
     */
    val SIGNIN_RESPONSE = 1
    val ACCOUNT_SETTINGS_RESPONSE = 2
    val BRAND_ACCOUNT_RESPONSE = 3
    /**
     * The cast throws if the fragment is not attached to an InitActivity, so the first use must
     * come after attachment.
     */
    val initActivity: InitActivity by lazy { activity as InitActivity }
    lateinit var binding: FragmentLoginBinding
    /**
     * Cleared and refilled on each account settings response.
     */
    var convenios: MutableList<Convenio> = arrayListOf()
    /**
     * Both colours come from the login-button style entry of the brand info and stay empty when
     * that entry has fewer than three parts.
     */
    var btnLoginColor:String = ""
    var btnLoginColorPressed:String = ""
    /**
     * Picasso holds targets weakly, so this field keeps the anonymous target alive until the
     * background bitmap arrives.
     */
    private var backgroundTarget: Target? = null
    /**
     * Cancelled in onDestroy, which stops an unfinished brand index loop before it can start
     * MainActivity.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The user hint set here can be replaced by the brand hint inside applyBrandSettings,
        // which runs after it.
        binding.evUser.hint = resources.getString(R.string.datos_personales_1_1)
        binding.evPass.hint = resources.getString(R.string.pass)

        setListeners()
        applyBrandSettings()

        // A rut held by the activity, for example one typed before going to the forgot-password
        // screen, takes precedence over the stored rut.
        if (initActivity.rut.isNotEmpty()){
            binding.evUser.setText(initActivity.rut)
        }
        else {
            if (getRut(initActivity).isNotEmpty()) {
                binding.evUser.setText(getRut(initActivity))
            }
        }
    }

    /**
     * Both fields are checked without short-circuiting, so two empty fields show both errors at
     * once.
     */
    fun valido(): Boolean {
        var valid = true

        if (binding.evUser.text.toString().isEmpty()) {
            valid = false
            binding.evUser.error = resources.getString(R.string.msg_error_login1)
        }

        if (binding.evPass.text.toString().isEmpty()) {
            valid = false
            binding.evPass.error = resources.getString(R.string.msg_error_login2)
        }

        return valid
    }

    fun setListeners(){
        binding.btnOlvidastePass.setOnClickListener {
            // Passes the typed value to the activity so it can be prefilled when the user comes
            // back to this screen.
            initActivity.rut = binding.evUser.text.toString()
            initActivity.updateFragment(InitActivity.OLVIDASTE_PASS_RUT)
        }

        // Login starts on the press itself, not on release. Returning true consumes every touch
        // event, so the button's own click handling never runs.
        binding.btnLogin.setOnTouchListener { _, event ->
            when(event?.action){
                MotionEvent.ACTION_DOWN ->{
                    setDrawableColorBackBtn(binding.btnLogin, btnLoginColorPressed)
                    login()
                }
                MotionEvent.ACTION_UP -> {
                    setDrawableColorBackBtn(binding.btnLogin, btnLoginColor)
                }
            }
            true
        }

        binding.btnRegistrarme.setOnClickListener {
            initActivity.updateFragment(InitActivity.RUT)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun login() {
        if (valido()) {
            val map = JSONObject()
            try {
                // Separators are stripped and the result is written back into the field, so
                // "12.345.678-9" becomes "123456789". The sign-in response later stores this
                // cleaned text with setRut.
                binding.evUser.setText(
                    binding.evUser.text.toString()
                        .replace("_", "", true)
                        .replace("-", "", true)
                        .replace("/", "", true)
                        .replace(".", "", true)
                        .trim()
                )
                // serviceRequest sends this JSON as the POST body; in this class method 1 goes
                // with POST and 0 with GET.
                map.put("username", binding.evUser.text.toString())
                map.put("password", binding.evPass.text.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // POST
            serviceRequest(initActivity, "https://auth-api.example/prd-initial-auth/sign_in", 1, map.toString(), SIGNIN_RESPONSE, true)
        }
    }

    /**
     * Every text setting uses a pair of keys: one holds the text and the next holds a
     * semicolon-separated style. A style such as "a;b" splits into two parts that go to setText,
     * and with fewer parts the text is left as it is.
     */
    fun applyBrandSettings() {
        val brandInfo = getBrandInfoPrelogin(initActivity, "PreLogin")
        if (brandInfo != null) {
            // Set imagen de fondo
            if (brandInfo.optString("Valor_2_1__c", "").length > 4) {
                Picasso.get().load(brandInfo.optString("Valor_2_1__c", "")).into(object : Target{
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                    }

                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                }.also { backgroundTarget = it })
            }
            // Set titulo
            var arr = brandInfo.optString("Valor_2_3__c", "").split(";")
            if (arr.size >= 2) {
                setText(initActivity, binding.titulo, brandInfo.optString("Valor_2_2__c", ""), null, arr[0], arr[1])
            }
            // Set subtitulo
            arr = brandInfo.optString("Valor_2_5__c", "").split(";")
            if (arr.size >= 2) {
                setText(initActivity, binding.subtitulo, brandInfo.optString("Valor_2_4__c", ""), null, arr[0], arr[1])
            }
            // Set Olvidaste tu contraseña
            arr = brandInfo.optString("Valor_2_7__c", "").split(";")
            if (arr.size >= 2) {
                setText(initActivity, binding.btnOlvidastePass, brandInfo.optString("Valor_2_6__c", ""), null, arr[0], arr[1])
            }
            // Set Boton iniciar sesión
            arr = brandInfo.optString("Valor_2_9__c", "").split(";")
            binding.btnLogin.text = brandInfo.optString("Valor_2_8__c", "")
            // The three parts are the text colour, the normal background and the pressed
            // background, for example "#FFFFFF;#0033AA;#002277". The first part is parsed right
            // away; the other two are kept for the touch listener.
            if (arr.size >= 3) {
                binding.btnLogin.setTextColor(Color.parseColor(arr[0]))
                btnLoginColor = arr[1]
                btnLoginColorPressed = arr[2]
                setDrawableColorBackBtn(binding.btnLogin, btnLoginColor)
            }
            // Set Boton registrarme
            arr = brandInfo.optString("Valor_2_11__c", "").split(";")
            binding.btnRegistrarme.text = brandInfo.optString("Valor_2_10__c", "")
            // split always yields at least one element; an empty arr[0] is skipped, and otherwise
            // it must be a colour that parseColor accepts.
            if (arr.size >= 1 && arr[0].isNotEmpty()) {
                binding.btnRegistrarme.setTextColor(Color.parseColor(arr[0]))
            }
            // Set hint para el evUser
            val hint = brandInfo.optString("Valor_2_12__c", "")
            // optString never returns null here; the check rejects an empty value and the literal
            // text "null", keeping the default hint.
            if (hint != null && hint != "" &&  hint != "null") {
                binding.evUser.hint = hint
            }
        }
    }

    /**
     * Shows a dialog sized to the record count and stores the raw response. It then clears both
     * the stored map and the in-memory map before rebuilding them, so names from an earlier brand
     * do not survive.
     */
    fun makeBrandAccountIndex(response: String) {
        val length = JSONObject(response).getJSONArray("records").length()
        val dialog = ProgressBarDialog.newInstance(length)
        dialog.show(initActivity.supportFragmentManager, "dialog")
        setBrandInfo(initActivity, response)
        deleteBrandAccountMap(initActivity)
        val app = initActivity.applicationContext as App
        app.deleteBrandAccountMap()

        scope.launch {
            withContext(Dispatchers.Default) {
                // With zero records the loop does nothing, and an empty map is still saved before
                // navigating on.
                for (i in 0..<length) {
                    // A record without Name is still added, under an empty name, and keeps its
                    // index i.
                    val name = JSONObject(response).getJSONArray("records").getJSONObject(i).optString("Name", "")
                    app.addBrandAccountObject(name, i)
                    // Progress updates must run on the main thread while the loop itself runs on
                    // the default dispatcher.
                    withContext(Dispatchers.Main) {
                        dialog.updateProgress(i)
                    }
                }
                saveBrandAccountMap(app)
            }
            // This code runs only after the background block has returned, back on the main
            // dispatcher of MainScope, so the dialog and the activity are handled on the UI
            // thread.
            dialog.dismiss()
            val intent = Intent(initActivity, MainActivity::class.java)
            startActivity(intent)
            initActivity.finish()
        }
    }

    fun accountSettingsService() {
        // Uses the rut that the sign-in response stored, so this call must follow setRut.
        val builtURL = Uri.parse("https://cognito-api.example/prd-cognito-auth/get_account_settings_r1").buildUpon()
            .appendQueryParameter("rut", getRut(initActivity))
            .build().toString()
        // GET
        serviceRequest(initActivity, builtURL, 0, null, ACCOUNT_SETTINGS_RESPONSE, true)
    }

    fun getBrandAccount() {
        // In the shown flow this is reached only after getConvenio has returned non-null.
        val convenio = getConvenio(initActivity)

        val builtURL = Uri.parse("https://auth-api.example/prd-initial-auth/get_brand_account_r1").buildUpon()
            .appendQueryParameter("convenio_id", convenio?.empresa__c)
            .build().toString()
        // GET
        serviceRequest(initActivity, builtURL, 0, null, BRAND_ACCOUNT_RESPONSE, true)
    }

    override fun serviceResponse(
        response: String?,
        idService: Int,
    ) {
        super.serviceResponse(response, idService)

        when(idService){
            SIGNIN_RESPONSE -> {
                // A response without accessToken counts as a failed login: an error dialog is
                // shown and the session is closed.
                val loginResponse = Gson().fromJson(response, LoginResponse::class.java)
                if (loginResponse.accessToken != null) {
                    setToken(initActivity, loginResponse.accessToken!!)
                    setRefreshToken(initActivity, loginResponse.refreshToken!!)
                    // The expiry is a fixed value, not taken from the response.
                    setTokenExpiresIn(initActivity, 85000L)
                    setRut(initActivity, binding.evUser.text.toString())
                    setLastRefreshToken(initActivity)
                    // The next step of the chain; its result returns as ACCOUNT_SETTINGS_RESPONSE.
                    accountSettingsService()
                } else {
                    DialogManager.showDialog(
                        initActivity,
                        null,
                        initActivity.resources.getString(R.string.app_name),
                        initActivity.resources.getString(R.string.msg_error_login),
                        initActivity.resources.getString(R.string.aceptar),
                    )
                    initActivity.closeSesion(initActivity)
                }
            }

            ACCOUNT_SETTINGS_RESPONSE -> {
                convenios.clear()
                // Only the first record is used. getJSONArray and getJSONObject(0) throw a
                // JSONException if records is missing or empty.
                val record: JSONObject = JSONObject(response).getJSONArray("records").getJSONObject(0)
                val firstName = record.optString("FirstName")
                val lastName = record.optString("LastName")
                val phone = record.optString("Phone")
                val email = record.optString("PersonEmail")
                val userId = record.optString("Id")

                // Without this relation, neither the user's name nor the convenio list is saved,
                // and convenios stays empty.
                if(record.optJSONObject("EmpresaContactoConvenios__r") != null) {
                    setNombreApellidoUsuario(initActivity, userId, firstName, lastName, phone, email)
                    val convenioListado = record.getJSONObject("EmpresaContactoConvenios__r").toString()

                    setConvenioListado(initActivity, convenioListado)
                    val recordsConvenio =
                        record.getJSONObject("EmpresaContactoConvenios__r")
                            .getJSONArray("records")
                    for (i in 0..<recordsConvenio.length()) {
                        val convenio = Convenio()

                        convenio.id = recordsConvenio.getJSONObject(i).optString("Id")
                        convenio.empresa__c = recordsConvenio.getJSONObject(i).optString("Empresa__c")
                        convenio.identificador__c = recordsConvenio.getJSONObject(i).optString("Identificador__c")
                        convenio.diseno_de_Icono__c = recordsConvenio.getJSONObject(i).optString("Diseno_de_Icono__c")
                        convenio.campa_a__c = recordsConvenio.getJSONObject(i).optString("Campa_a__c")
                        // A missing flag counts as active.
                        convenio.convenio_Activo__c = recordsConvenio.getJSONObject(i).optBoolean("Convenio_Activo__c", true)


                        convenios.add(convenio)
                    }
                }
                // Exactly one convenio is selected automatically. With zero or several, whatever
                // convenio is already stored decides the next step.
                if (convenios.size == 1) {
                    setConvenio(initActivity, convenios[0])
                }
                // If no convenio is stored, the user picks a company; otherwise the brand account
                // request continues the chain.
                if(getConvenio(initActivity) == null){
                    initActivity.updateFragment(InitActivity.SELECCIONAR_EMPRESA)
                } else {
                    getBrandAccount()
                }
            }

            BRAND_ACCOUNT_RESPONSE -> {
                // A null response is ignored, which leaves the user on the login screen.
                if (response != null) {
                    makeBrandAccountIndex(response)
                }
            }
        }
    }

    override fun serviceErrorResponse(
        code: String?,
        message: String?,
        idService: Int,
    ) {
        super.serviceErrorResponse(code, message, idService)
        // Every failed call is both logged and recorded as a non-fatal exception, with the code
        // and message in the text.
        FirebaseCrashlytics.getInstance().log("Service Login error - Code: $code, Message: $message")
        val logException = Exception("Service Login error - Code: $code, Message: $message")
        FirebaseCrashlytics.getInstance().recordException(logException)

        DialogManager.showDialog(
            initActivity,
            null,
            initActivity.resources.getString(R.string.app_name),
            initActivity.resources.getString(R.string.msg_error_login),
            initActivity.resources.getString(R.string.aceptar)
        ) { _, _ ->
            if (idService > SIGNIN_RESPONSE) {
                initActivity.closeSesion(initActivity)
            }
        }
    }
}
