/*
 * Lets a signed-in user change their password through a remote service. A CountDownTimer, started
 * in onResume and cancelled in onPause, checks every second whether all three fields are filled.
 * It then toggles btnSaveEnabled and the save button background to match. Tapping save runs
 * valido, whose checks include passValida's complexity rules, and then changePassService posts the
 * token and both passwords as JSON. A successful response shows a confirmation dialog and closes
 * with RESULT_OK; a failure shows a generic error dialog.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityChangePassBinding
import com.norbelor.util.DialogManager
import com.norbelor.util.getToken
import org.json.JSONException
import org.json.JSONObject

class ChangePassActivity: BaseActivity() {
    lateinit var binding: ActivityChangePassBinding
    /**
     * Only the timer's ticks write this flag, and the save click does nothing while it is false.
     */
    var btnSaveEnabled = false

    override fun onResume() {
        super.onResume()
        // Restarting the timer on each resume and cancelling it on pause means the enable check
        // only runs while the screen is in the foreground.
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.evCurrentPass.hint = resources.getString(R.string.changePass2)
        binding.evNewPass.hint = resources.getString(R.string.changePass3)
        binding.evRepeatPass.hint = resources.getString(R.string.changePass4)
        setListeners()
    }

    /**
     * The checks run in order, and only the first failing field gets an error. For example, "Abc"
     * against "abd" flags the repeat field as not matching, and passValida is never reached.
     * Returns true only when every check passes.
     */
    fun valido(): Boolean{
        if(binding.evCurrentPass.text.toString().isEmpty()) binding.evCurrentPass.error = "Debe ingresar su contraseña actual"
        else if(binding.evNewPass.text.toString().isEmpty()) binding.evNewPass.error = "Debe ingresar la nueva contraseña"
        else if(binding.evRepeatPass.text.toString().isEmpty()) binding.evRepeatPass.error = "Debe repetir la contraseña"
        else if (!binding.evNewPass.text.toString().equals( binding.evRepeatPass.text.toString())) binding.evRepeatPass.error = "La contraseña no coincide"
        else if (!passValida()) {
            binding.evRepeatPass.error = "Contraseña inválida"
            DialogManager.showDialog(this, null, "Contraseña inválida", "La contraseña debe tener una longitud minima de 8 caracteres, contener al menos 1 numero, una letra mayuscula, una letra minuscula, y un caracter especial (^ $ * . [ ] { } ( ) ? - \" ! @ # % & / \\ , > < ' : ; | _ ~ ` + =)", getString(R.string.aceptar))
        }
        else return true
        return false
    }

    /**
     * Needs at least one character from each of the four sets and a length of at least 8.
     * "Clave123!" passes with C, l, 1 and ! in 9 characters, while "clave123!" fails for lack of
     * an uppercase letter. Characters outside the sets, such as spaces or accented letters, count
     * toward the length but satisfy no class.
     */
    fun passValida(): Boolean{
        val pass = binding.evNewPass.text.toString()
        val mayusculas = arrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')
        val minus = mayusculas.map { it.lowercaseChar() }.toTypedArray()
        val numeros = arrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0')
        val simbolos = arrayOf('^', '$', '*', '.', '[', ']', '{', '}', '(', ')', '?', '-', '"', '!', '@', '#', '%', '&', '/', '\\', '>', '<', ',', '\'', ':', ';', '|', '_', '~', '`', '+', '=')
        var hayMayus = false
        var hayMinus = false
        var hayNumeros = false
        var haySimbolos = false
        for(c in mayusculas) if (pass.contains(c)) {
            hayMayus = true
            break
        }
        for(c in minus) if (pass.contains(c)) {
            hayMinus = true
            break
        }
        for(c in numeros) if (pass.contains(c)) {
            hayNumeros = true
            break
        }
        for(c in simbolos) if (pass.contains(c)) {
            haySimbolos = true
            break
        }
        return hayMayus && hayMinus && hayNumeros && haySimbolos && (pass.length >= 8)
    }

    fun setListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            // valido runs here and again inside changePassService, so failing fields are flagged
            // before the request is built.
            if (btnSaveEnabled && valido()) changePassService()
        }
    }

    // Polls the fields every second to enable the save button once all are filled
    val timer = object : CountDownTimer(900000000000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (binding.evCurrentPass.text.toString().length != 0 && binding.evNewPass.text.toString().length != 0 && binding.evRepeatPass.text.toString().length != 0) {
                btnSaveEnabled = true
                binding.btnSave.setBackgroundResource(R.drawable.background_button_green_full_selector)
            } else {
                btnSaveEnabled = false
                binding.btnSave.setBackgroundResource(R.drawable.background_button_green_full_disabled)
            }
        }

        override fun onFinish() {}
    }

    fun changePassService() {
        if(valido()) {
            val jsonBody = JSONObject()
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were added.
            try {
                jsonBody.put("access_token", getToken(this))
                jsonBody.put("actual_password",binding.evCurrentPass.text.toString())
                jsonBody.put("new_password",binding.evNewPass.text.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            serviceRequest(this, "https://auth-api.example/prd-cognito-auth/change_password", 1, jsonBody.toString(), 1, true)
        }
    }

    /**
     * Any successful response, whatever its body or idService, gets the same confirmation. The
     * activity finishes with RESULT_OK only when the dialog button is pressed.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        DialogManager.showDialog(this, null, getString(R.string.app_name), getString(R.string.msg_change_pass), getString(R.string.aceptar)) { _, _ ->
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Every failure ends in a dialog with the generic error text from resources.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int){
        super.serviceErrorResponse(code, message, idService)
        var msg: String = ""
        try {
            val json = JSONObject(message)
            msg = json.getString("message")
        } catch (e: JSONException) {
            msg = resources.getString(R.string.msg_generic_error)
            e.printStackTrace()
        }
        DialogManager.showDialog(this, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
    }

}
