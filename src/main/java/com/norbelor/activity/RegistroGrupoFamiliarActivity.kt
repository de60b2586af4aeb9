/*
 * Runs a sign-up form for a family-group member. It loads the affiliate roles on start, lets the
 * user pick a role and a birth date, and checks that the required fields are filled when the send
 * button is pressed. Two network steps then go through the base class. First a RUT verification
 * request is sent, and the form post runs only when that request fails with code 404. Answers come
 * back through serviceResponse or serviceErrorResponse and are told apart by the SERVICE_* ids.
 * The screen closes only after a successful post.
 */
package com.norbelor.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityRegistroGrupoFamiliarBinding
import com.norbelor.model.Rol
import com.norbelor.model.service.BaseResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getEmail
import com.norbelor.util.getTelefono
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

/**
 * All screen state lives in fields that the callbacks read: roles and selecRol from the role
 * dialog, the brand colors used by the button's touch listener, and the last chosen index so the
 * dialog reopens with it checked.
 */
class RegistroGrupoFamiliarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before applyBrandSettings and setListeners, which both reach
        // views through it; reading the lateinit field earlier throws.
        binding = ActivityRegistroGrupoFamiliarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyBrandSettings()

        binding.evRut.setHint(resources.getString(R.string.formulario1))
        binding.evNombre.setHint(resources.getString(R.string.formulario2))
        binding.evApellido.setHint(resources.getString(R.string.formulario3))
        binding.evRutTitular.setHint(resources.getString(R.string.formulario8))
        binding.evEmail.setHint(resources.getString(R.string.formulario5))
        binding.evMovil.setHint(resources.getString(R.string.formulario6))
        binding.evEmpresa.setHint(resources.getString(R.string.formulario4))


        binding.evRut.setInputType(2)
        binding.evNombre.setInputType(2)
        binding.evApellido.setInputType(2)
        binding.evRutTitular.setInputType(2)
        binding.evEmail.setInputType(9)
        binding.evMovil.setInputType(8)
        binding.evEmpresa.setInputType(2)


        // Listeners are attached before the roles request; until its response arrives roles stays
        // null and taps on the role box do nothing.
        setListeners()
        getRoles()

    }

    lateinit var binding: ActivityRegistroGrupoFamiliarBinding

    /**
     * Null until the roles response is parsed; afterwards it holds roles in response order,
     * without the excluded names and without case-insensitive duplicates.
     */
    var roles: MutableList<Rol>? = null
    /**
     * Set only together with the role text in the choice dialog, so a non-empty role field means
     * this is non-null, which enviarFormulario relies on.
     */
    var selecRol: Rol? = null
    /**
     * Clears every error marker first so only current failures show, then runs every check instead
     * of stopping at the first, so all empty fields are flagged at once. Only emptiness is tested,
     * for rut, role, holder rut, name, last name, birth date, email and phone; any empty one makes
     * the result false.
     */
    fun valido(): Boolean {

        binding.evRut.clearError()
        binding.evRutTitular.clearError()
        binding.evNombre.clearError()
        binding.evApellido.clearError()
        binding.labelTipoAfiliadoError.visibility = View.INVISIBLE
        binding.labelEdadError.visibility = View.INVISIBLE
        binding.evEmpresa.clearError()
        binding.evEmail.clearError()
        binding.evMovil.clearError()

        var validado = true

        if (binding.evRut.text.toString().isEmpty()) {
            binding.evRut.setError(resources.getString(R.string.formulario_error))
            validado = false
        }

        if (binding.edTipoAfiliado.text.toString().isEmpty()) {
            binding.labelTipoAfiliadoError.visibility = View.VISIBLE
            validado = false
        }

        if (binding.evRutTitular.text.toString().isEmpty()) {
            binding.evRutTitular.setError(resources.getString(R.string.formulario_error))
            validado = false
        }

        if (binding.evNombre.text.toString().isEmpty()) {
            binding.evNombre.setError(resources.getString(R.string.formulario_error))
            validado = false
        }

        if (binding.evApellido.text.toString().isEmpty()) {
            binding.evApellido.setError(resources.getString(R.string.formulario_error))
            validado = false
        }

        if (binding.edEdad.text.toString().isEmpty()) {
            binding.labelEdadError.visibility = View.VISIBLE
            validado = false
        }



        if (binding.evEmail.text.toString().isEmpty()) {
            binding.evEmail.setError(resources.getString(R.string.formulario_error))
            validado = false
        }


        if (binding.evMovil.text.toString().isEmpty()) {
            binding.evMovil.setError(resources.getString(R.string.formulario_error))
            validado = false
        }




        return validado
    }

    fun showPicker() {
        // The dialog opens on today's date, read here.
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create the DatePickerDialog
        val datePickerDialog = DatePickerDialog(
            this,
            { view: DatePicker?, _year: Int, _month: Int, dayOfMonth: Int ->
                // The picker reports a zero-based month
                val date = "$dayOfMonth/${_month + 1}/$_year"
                // esMayorDe18 takes a one-based month and subtracts one itself; the shown text has
                // no zero padding, so 5 March 2010 appears as 5/3/2010.
                if (esMayorDe18(_year, _month + 1, dayOfMonth)) {
                    // An adult enters their own contact data: both fields are emptied and
                    // unlocked, dropping values copied in by an earlier pick of a minor's date.
                    binding.evEmail.setText("")
                    binding.evEmail.editable(true)
                    binding.evMovil.setText("")
                    binding.evMovil.editable(true)
                } else {
                    // A minor gets the stored email and phone copied in, locked and greyed, so
                    // these fields still pass the emptiness checks in valido.
                    binding.evEmail.setText(getEmail(this))
                    binding.evEmail.editable(false)
                    binding.evEmail.fixColor(R.color.gris1)
                    binding.evMovil.setText(getTelefono(this))
                    binding.evMovil.editable(false)
                    binding.evMovil.fixColor(R.color.gris1)
                }
                binding.evEmail.clearError()
                binding.evMovil.clearError()

                // The date text is written last; valido only tests that edEdad is not empty, so
                // age changes the contact fields but never blocks the form.
                binding.labelEdad.visibility = View.VISIBLE
                binding.labelEdadError.visibility = View.INVISIBLE
                binding.edEdad.setText(date)

            }, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * Subtracts the years, then one more if today's month and day come before the birth's.
     * Today 10/6/2023, born 15/6/2005: 2023 - 2005 = 18, and 10/6 comes before 15/6, so the age is
     * 17 and this returns false.
     */
    fun esMayorDe18(anioNacimiento: Int, mesNacimiento: Int, diaNacimiento: Int): Boolean {
        val fechaActual = Calendar.getInstance()
        val fechaNacimiento = Calendar.getInstance()
        fechaNacimiento.set(anioNacimiento, mesNacimiento - 1, diaNacimiento)

        var edad = fechaActual[Calendar.YEAR] - fechaNacimiento[Calendar.YEAR]

        // Month times 100 plus day gives one comparable number per calendar day, using Calendar's
        // zero-based month: 15 June gives 5 * 100 + 15 = 515 and 10 June gives 510, so 510 < 515
        // lowers the age by one.
        if (fechaActual[Calendar.MONTH] * 100 + fechaActual[Calendar.DAY_OF_MONTH] < fechaNacimiento[Calendar.MONTH] * 100 + fechaNacimiento[Calendar.DAY_OF_MONTH]) {
            edad--
        }

        return edad >= 18
    }


    fun setListeners() {
        // Until the roles response has filled roles, taps here are ignored.
        binding.boxTipoAfiliado.setOnClickListener { view ->
            if (roles != null) {
                rolesChoiceDialog()
            }
        }

        // The work happens on press, not release: ACTION_DOWN swaps in the pressed color and
        // starts validarRut, ACTION_UP restores the normal color.
        binding.btnEnviar.setOnTouchListener {v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->{
                    setDrawableColorBackBtn(binding.btnEnviar, btnEnviarPressedColor)
                    validarRut()
                }
                MotionEvent.ACTION_UP ->{
                    setDrawableColorBackBtn(binding.btnEnviar, btnEnviarColor)
                }
            }
            // Returning true consumes every touch event, so the view's own click handling never
            // runs for this button.
            true
        }

        binding.boxEdad.setOnClickListener{
            showPicker()
        }

    }

    /**
     * Ids passed to serviceRequest and handed back to serviceResponse and serviceErrorResponse to
     * tell the three requests apart.
     */
    val SERVICE_ROLES = 0
    val SERVICE_RUT = 1
    val SERVICE_FORMULARIO = 2

    var dialog: AlertDialog? = null
    /**
     * Index of the last choice; -1 means no item is checked on first opening, and the value is
     * kept between openings.
     */
    var selectedOption = -1


    /**
     * Builds the display list from roles in the same order, so the index the dialog reports picks
     * both the name shown and the Rol stored.
     */
    fun rolesChoiceDialog() {
        val nombreRoles : MutableList<String> = mutableListOf<String>()

        for (rol in roles!!) {
            nombreRoles.add(rol.name!!)
        }

        val builder = AlertDialog.Builder(this).apply {
            setSingleChoiceItems(
                nombreRoles.toTypedArray(),
                selectedOption
            ) { dialogInterface: DialogInterface, which: Int ->
                selectedOption = which
                binding.labelTipoAfiliado.visibility = View.VISIBLE
                binding.labelTipoAfiliadoError.visibility = View.INVISIBLE
                selecRol = roles!![which]
                binding.edTipoAfiliado
                    .setText(Editable.Factory.getInstance().newEditable(nombreRoles[which]))
                // Closing on the first tap makes the list act as a single pick without an OK
                // button.
                dialogInterface.cancel()

            }
        }

        dialog = builder.create()
        dialog?.show()

    }

    /**
     * Case-insensitive linear search over the roles collected so far; serviceResponse calls it
     * while filling the list, so of "Spouse" and "SPOUSE" only the first seen is kept.
     */
    fun existsRole(name: String) : Boolean{
        var exists = false
        for(rol in roles!!){
            if(rol.name.equals(name, true)){
                exists = true
                break
            }
        }

        return exists;

    }

    /**
     * Color strings read from brand settings; they stay empty when the settings are missing or
     * give fewer than three color parts.
     */
    var btnEnviarColor = ""
    var btnEnviarPressedColor = ""
    /**
     * Kept in a field because Picasso holds its Target only weakly, and a Target referenced
     * nowhere else could be collected before the bitmap arrives.
     */
    private var backgroundTarget: Target? = null
    fun applyBrandSettings() {
        // Every change below depends on this object; when it is null the layout keeps its own
        // title, button text and colors.
        val brandSettings = getBrandInfoPrelogin(this, "PreLogin")

        if (brandSettings != null) {
            // A value longer than four characters is loaded as the screen background image; load
            // failures are ignored and the background stays unchanged.
            if (brandSettings.optString("Valor_5_1__c", "").length > 4) {
                Picasso.get().load(brandSettings.optString("Valor_5_1__c", "")).into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        binding.screen.background = BitmapDrawable(resources, bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { backgroundTarget = it })
            }
            // Title colors come as one string split on ";"; with fewer than two parts the title is
            // left as it is, and parts past the second are unused.
            val colores_label = brandSettings.optString("Valor_5_3__c", "").split(";")
            if (colores_label.size >= 2) {
                setText(
                    this,
                    binding.titulo,
                    brandSettings.optString("Valor_5_2__c", ""),
                    null,
                    colores_label[0].toString(),
                    colores_label[1].toString(),
                    null
                )
            }
            // Button colors come as "text;normal;pressed", such as "#FFFFFF;#0055AA;#003366"; the
            // first is applied at once, the other two are kept for the touch listener. The button
            // text is set even when the colors are missing.
            val colores_btn = brandSettings.optString("Valor_5_5__c", "").split(";")
            binding.btnEnviar.text = brandSettings.optString("Valor_5_4__c", "")

            if (colores_btn.size >= 3) {
                binding.btnEnviar.setTextColor(Color.parseColor(colores_btn[0]))
                btnEnviarColor = colores_btn[1]
                btnEnviarPressedColor = colores_btn[2]
                setDrawableColorBackBtn(binding.btnEnviar, btnEnviarColor)
            }
        }
    }

    /**
     * Runs on every creation; the answer reaches serviceResponse under SERVICE_ROLES and fills
     * roles.
     */
    fun getRoles() {
        val url = "https://api.mobileapp.example/prd-initial-auth/get_roles"
        serviceRequest(
            this,
            url,
            0,
            null,
            SERVICE_ROLES,
            true,
            true
        )
    }

    /**
     * Validation gates only this first step; the RUT is sent as typed, separators included, and
     * appendQueryParameter encodes it for the URL.
     */
    fun validarRut() {
        if(valido()) {

            val builtUri: Uri = Uri.parse("https://api.mobileapp.example/prd-initial-auth/get_rut_verification")
                .buildUpon()
                .appendQueryParameter(
                    "rut",
                    binding.evRut.getText().toString()
                )
                .build()

            // A 404 error code for this request is the path to registration: serviceErrorResponse
            // turns it into enviarFormulario.
            serviceRequest(
                this,
                builtUri.toString(),
                0,
                null,
                SERVICE_RUT,
                true,
                true
            )

        }
    }

    /**
     * Runs only from serviceErrorResponse after the RUT check reports 404, and validates the
     * fields again before posting.
     */
    fun enviarFormulario(){

        if(valido()) {

            // Strips underscores, dashes, slashes and dots, trims, and writes the result back into
            // the field so the sent value matches it: "12.345.678-9" becomes "123456789". The
            // holder RUT is sent unchanged.
            binding.evRut.setText(
                binding.evRut.getText().toString().replace("_", "", true)
                    .replace("-", "", true).replace("/", "", true)
                    .replace(".", "", true).trim())

            val params: JSONObject = JSONObject()
            val asrJson: JSONObject = JSONObject()

            try {
                asrJson.put("nomenclatura_id", "RUT")
                asrJson.put("name", binding.evNombre.getText().toString())
                asrJson.put("lastName", binding.evApellido.getText().toString())
                asrJson.put("email", binding.evEmail.getText().toString())
                asrJson.put("phone", binding.evMovil.getText().toString())

                asrJson.put("cedula_id", binding.evRut.getText().toString())
                asrJson.put("cedula_titular", binding.evRutTitular.getText().toString())
                // The non-null assertion rests on valido having required the role field, which is
                // filled only together with selecRol.
                asrJson.put("relacion_titular", selecRol!!.id)

                // The body sent has the form {"asr": {...}} with these eight fields; a
                // JSONException is only printed.
                params.put("asr", asrJson)
            } catch (err: JSONException) {
                err.printStackTrace()
            }


            val url =
                "https://api.mobileapp.example/prd-initial-auth/sign_up_form"
            // Unlike the two other requests, this one passes 1 and the JSON body where they pass 0
            // and null.
            serviceRequest(
                this,
                url,
                1,
                params.toString(),
                SERVICE_FORMULARIO,
                true,
                true
            )

        }

    }

    /**
     * The base class handles the response first; each branch then parses the body itself.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if(idService == SERVICE_ROLES){
            val rolesArray = JSONObject(response!!).getJSONArray("data")

            // The list is rebuilt from empty, so existsRole below only sees roles kept from this
            // same response.
            roles = mutableListOf<Rol>()
            // Skip the holder roles and duplicates
            for (i in 0..rolesArray.length() - 1) {
                // Names equal to "Titular" or "Primary Care Provider (PCP)", ignoring case, are
                // never offered; every other name is kept once, with the id of its first
                // occurrence.
                if (
                    !(rolesArray.get(i) as JSONObject).getString("name").equals("Titular", true)  &&
                    !(rolesArray.get(i) as JSONObject).getString("name").equals("Primary Care Provider (PCP)", true)
                ) {
                    if(!existsRole(
                            (rolesArray.get(i) as JSONObject).getString("name")
                    )){
                        roles!!.add(
                            Rol(
                                (rolesArray.get(i) as JSONObject).getString("id"),
                                (rolesArray.get(i) as JSONObject).getString("name")
                            )
                        )
                    }
                }
            }
        }
        else if(idService == SERVICE_RUT){
            val baseResponse = Gson().fromJson<BaseResponse>(response, BaseResponse::class.java)

            // Success here means the RUT is already registered, so the user only sees a message
            // and nothing is posted; any other status or error flag shows the generic error.
            if(baseResponse.statusCode == 200 && baseResponse.error == false) {
                DialogManager.showDialog(
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    "El Rut ingresado ya se encuentra registrado",
                    resources.getString(R.string.aceptar),
                )
            }
            else if(baseResponse.statusCode == 200 && baseResponse.error == true) {

                DialogManager.showDialog(
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_generic_error),
                    resources.getString(R.string.aceptar),
                )
            }
            else{
                DialogManager.showDialog(
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_generic_error),
                    resources.getString(R.string.aceptar),
                )
            }
        }
        else if(idService == SERVICE_FORMULARIO){
            val baseResponse = Gson().fromJson<BaseResponse>(response, BaseResponse::class.java)

            // Only status 201 with error false counts as success; that dialog's button listener
            // calls finish, while any other result leaves the form filled for another try.
            if(baseResponse.statusCode == 201 && baseResponse.error == false) {

                DialogManager.showDialog(
                    this,
                    null,
                    getString(R.string.app_name),
                    "Registro exitoso",
                    getString(R.string.aceptar),
                    { _, _ ->
                        finish()
                    })
            }
            else{
                DialogManager.showDialog(
                    this,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_generic_error),
                    resources.getString(R.string.aceptar),
                )
            }
        }
    }

    /**
     * The base class runs first. Code "404" for the RUT check then leads to posting the form,
     * while every other failure, including a 404 for roles or the form, shows the generic error.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        if(idService == SERVICE_RUT && code.equals("404", true)){
            enviarFormulario()
        }
        else {

            DialogManager.showDialog(
                this,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_generic_error),
                resources.getString(R.string.aceptar),
            )
        }
    }

}
