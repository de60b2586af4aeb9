/*
 * Collects an e-mail address and a mobile number for the identity number passed by the launching
 * screen, checks them locally, and posts them as JSON through the inherited serviceRequest. The
 * send button calls valido() first and sends only if every check passes. The reply arrives later
 * in serviceResponse or serviceErrorResponse. An accepted reply closes the screen with RESULT_OK.
 * A failed call closes it with RESULT_CANCELED once the error dialog is dismissed. Any other reply
 * keeps the screen open.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityEmailPhoneBinding
import com.norbelor.model.service.BaseResponse
import com.norbelor.util.DialogManager
import org.json.JSONException
import org.json.JSONObject

class EmailPhoneActivity : BaseActivity() {

    lateinit var binding: ActivityEmailPhoneBinding
    /**
     * Identity number copied from the PARAM1 extra in onCreate and sent unchanged as the cedula
     * field; nothing here checks it.
     */
    var rut = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListeners()

        this.rut = intent.getStringExtra("PARAM1").toString()

        binding.evEmail.setHint(getString(R.string.formulario5))
        binding.evMovil.setHint(getString(R.string.formulario6))

        binding.evEmail.setInputType(9)
        binding.evMovil.setInputType(8)
    }

    /**
     * Runs every check without stopping at the first failure, so both fields show their errors at
     * once, after clearing errors left from an earlier attempt. An empty e-mail gets the generic
     * message rather than the format message, and the mobile field is only checked for being
     * non-empty.
     */
    fun valido(): Boolean {
        var v = true

        binding.evEmail.clearError()
        binding.evMovil.clearError()

        if (binding.evEmail.getText().toString().isEmpty()) {
            binding.evEmail.setError(getString(R.string.formulario_error))
            v = false
        } else if (!isValidEmail(binding.evEmail.getText().toString())) {
            binding.evEmail.setError(getString(R.string.formulario_error_email))
            v = false
        }
        if (binding.evMovil.getText().toString().isEmpty()) {
            binding.evMovil.setError(getString(R.string.formulario_error))
            v = false
        }
        return v
    }

    fun isValidEmail(email: String): Boolean {
        val emailPattern = "^\\w+([.-]?\\w+)*@\\w+([.-]?\\w+)*(\\.\\w{2,})+$"
        return email.matches(emailPattern.toRegex())
    }

    fun setListeners() {

        binding.btnEnviar.setOnClickListener {
            if (valido()) {
                enviarDatos()
            }
        }

    }

    /**
     * Builds the body from the stored rut and the current field text; the id 1 passed here is the
     * id that serviceResponse switches on.
     */
    fun enviarDatos() {

        var obj = JSONObject()

        try {
            obj.put("cedula",rut)
            obj.put("email",binding.evEmail.getText().toString())
            obj.put("phone",binding.evMovil.getText().toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        var url = "https://api.mobileapp.example/prd-initial-auth/set_email_phone"
        serviceRequest(this, url, 1, obj.toString(), 1, true, false)
    }


    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {

            1 -> {
                var responseObj = Gson().fromJson(response, BaseResponse::class.java)

                // Both conditions must hold; a 201 with the error flag set, or any other status,
                // falls through to the dialog and leaves the screen open.
                if (responseObj.statusCode == 201 && !responseObj.error) {

                    var result = Intent()
                    setResult(Activity.RESULT_OK, result);
                    finish()

                } else {
                    DialogManager.showDialog(this, null,
                        getString(R.string.app_name),
                        getString(R.string.msg_generic_error),
                        getString(R.string.aceptar))
                }
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        var responseObj = Gson().fromJson(message, BaseResponse::class.java)

        // The button handler of this dialog ends the screen with RESULT_CANCELED, so the caller
        // gets its result only after the user dismisses the dialog.
        DialogManager.showDialog(this, null,
            getString(R.string.app_name),
            getString(R.string.msg_generic_error),
            getString(R.string.aceptar),
            { dialog, which ->
                var result = Intent()
                setResult(Activity.RESULT_CANCELED, result)
                finish()
            })

    }

    private fun onErrorDialogDismissed(dialog: DialogInterface, which: Int) {
        var result = Intent()
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

}
