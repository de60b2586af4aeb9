/*
 * Shows a form with the user's rut, first name, last name, email and phone, filled in from stored
 * values, and sends edits to a remote account-settings service. onCreate sets up the fields, reads
 * the caller marker from the PARAM1 extra, wires the buttons and fills the form through setData.
 * Save runs valido and, only if every field passes, setAccountSettingsService. The reply comes
 * back through serviceResponse or serviceErrorResponse. On success the entered values are written
 * back to storage, and the screen closes in a way that depends on from.
 */
package com.norbelor.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityUpdatePerfilDataBinding
import com.norbelor.util.DialogManager
import com.norbelor.util.getApellidoUsuario
import com.norbelor.util.getEmail
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.getRut
import com.norbelor.util.getTelefono
import com.norbelor.util.setNombreApellidoUsuario
import com.norbelor.util.setTelefonoEmail
import org.json.JSONException
import org.json.JSONObject

class UpdatePerfilDataActivity : BaseActivity()
{
    lateinit var binding: ActivityUpdatePerfilDataBinding
    /**
     * Request id passed to serviceRequest and checked in serviceResponse, so only the reply to
     * this screen's save triggers the success handling.
     */
    val SET_ACCOUNT_SETTINGS_RESPONSE: Int = 2

    /**Actividad para indicar desde donde se esta llamando, si es desde el la opcion perfil del btn Nav. ó  desde el home **/
    val PERFIL: Int = 1
    val HOME: Int = 2
    /**
     * Defaults to PERFIL and is overwritten in onCreate from the PARAM1 extra; serviceResponse
     * branches on it, and a value other than PERFIL or HOME leaves the screen open after a
     * successful save.
     */
    var from: Int = PERFIL

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdatePerfilDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.evRut.setHint(resources.getString(R.string.datos_personales_1_1))
        // Rut is shown but cannot be edited; the value sent is read again from storage through
        // getRut, not from this field.
        binding.evRut.editable(false)
        binding.evNombre.setHint(resources.getString(R.string.datos_personales_2))
        binding.evApellido.setHint(resources.getString(R.string.datos_personales_3))
        binding.evEmail.setHint(resources.getString(R.string.datos_personales_4))
        binding.evTelefono.setHint(resources.getString(R.string.datos_personales_5))

        // Input type codes understood by EditViewText2
        binding.evNombre.setInputType(2)
        binding.evApellido.setInputType(2)
        binding.evEmail.setInputType(9)
        binding.evTelefono.setInputType(8)

        // A missing extra falls back to PERFIL.
        from = intent.getIntExtra("PARAM1", PERFIL)
        setListeners()

        if (from == HOME)
            // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
            binding.label.visibility = View.INVISIBLE

        setData()
    }

    fun setData()
    {
        binding.evRut.setText(getRut(this))
        // Each stored value is copied only when it is not null, not empty and not the literal text
        // "null" in any letter case; otherwise the field stays blank.
        if (!getNombreUsuario(this).isNullOrEmpty() && !getNombreUsuario(this).equals("null", ignoreCase = true))
            binding.evNombre.setText(getNombreUsuario(this))
        if (!getApellidoUsuario(this).isNullOrEmpty() && !getApellidoUsuario(this).equals("null", ignoreCase = true))
            binding.evApellido.setText(getApellidoUsuario(this))
        if (!getEmail(this).isNullOrEmpty() && !getEmail(this).equals("null", ignoreCase = true))
            binding.evEmail.setText(getEmail(this))
        if (!getTelefono(this).isNullOrEmpty() && !getTelefono(this).equals("null", ignoreCase = true))
            binding.evTelefono.setText(getTelefono(this))
    }
    /**
     * Clears old errors first, then checks every field without stopping at the first failure, so
     * each bad field gets its own error; returns true only if all checks pass.
     */
    fun valido(): Boolean
    {
        binding.evNombre.clearError()
        binding.evApellido.clearError()
        binding.evEmail.clearError()
        binding.evTelefono.clearError()

        var valido: Boolean = true

        if (binding.evNombre.text.toString().length == 0)
        {
            binding.evNombre.setError(resources.getString(R.string.formulario_error))
            valido = false
        }

        if (binding.evApellido.text.toString().length == 0)
        {
            binding.evApellido.setError(resources.getString(R.string.formulario_error))
            valido = false
        }

        if (binding.evEmail.text.toString().length < 5 || !binding.evEmail.text.toString().contains("@", ignoreCase = true))
        {
            binding.evEmail.setError(resources.getString(R.string.formulario_error))
            valido = false
        }

        // Only the phone's length is checked, not which characters it holds.
        if (binding.evTelefono.text.toString().length < 8)
        {
            binding.evTelefono.setError(resources.getString(R.string.formulario_error))
            valido = false
        }

        return valido
    }

    fun setListeners()
    {
        binding.btnBack.setOnClickListener { finish() }

        binding.btnSave.setOnClickListener {

            if (valido())
                // Nothing is sent while any field fails validation.
                setAccountSettingsService()
        }

    }

    fun setAccountSettingsService()
    {
        // The body sent is {"asr": {"rut", "FirstName",
        // "LastName", "Email", "phone"}}, and the key names and their case must stay as written.
        var body: JSONObject = JSONObject()
        var asrJson: JSONObject = JSONObject()
        // A JSONException is only logged; the request below is still sent with whatever was put
        // into body before the failure.
        try
        {
            // Rut comes from storage; the other four values come from the form fields.
            asrJson.put("rut", getRut(this))
            asrJson.put("FirstName", binding.evNombre.text.toString())
            asrJson.put("LastName", binding.evApellido.text.toString())
            asrJson.put("Email", binding.evEmail.text.toString())
            asrJson.put("phone", binding.evTelefono.text.toString())

            body.put("asr", asrJson)

        } catch (e: JSONException)
        {
            e.printStackTrace()
        }

        serviceRequest(
            this,
            "https://auth-api.example/prd-cognito-auth/set_account_settings",
            1,
            body.toString(),
            SET_ACCOUNT_SETTINGS_RESPONSE,
            true)

    }

    override fun serviceResponse(response: String?, idService: Int)
    {
        // Base handling runs first; the save branch then acts only for this request id and a
        // non-null reply.
        super.serviceResponse(response, idService)

        if (idService == SET_ACCOUNT_SETTINGS_RESPONSE && response != null)
        {

            // Storage is updated from the form text, not from the reply contents.
            setNombreApellidoUsuario(this, binding.evNombre.text, binding.evApellido.text)
            setTelefonoEmail(this, binding.evTelefono.text, binding.evEmail.text)

            if (from == PERFIL)
            {
                val intent = Intent(this, MessageActivity::class.java)
                intent.putExtra("PARAM1", resources.getString(R.string.msg_1))
                startActivity(intent)

                // Opened from PERFIL, a message screen is started and this activity finishes 5000
                // ms later.
                Handler().postDelayed({ finish() }, 5000)
            }
            else if (from == HOME)
            {
                // Opened from HOME, RESULT_OK with an empty intent goes back to the caller and the
                // screen closes at once.
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
    } //fun serviceResponse()

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int)
    {
        super.serviceErrorResponse(code, message, idService)
        // Every error, whatever the request id, shows the same generic dialog, and the form stays
        // open so the user can try again.
        DialogManager.showDialog(
            this,
            null,
            resources.getString(R.string.app_name),
            resources.getString(R.string.msg_generic_error),
            resources.getString(R.string.aceptar))
    }

}
