/*
 * Collects a RUT, strips its formatting and asks a remote verification endpoint about it, then
 * moves the hosting InitActivity to the next screen based on the answer. When the view is created,
 * applyBrandSettings reads a prelogin brand JSON object and styles the background, texts and
 * buttons. It also stores a registration flag, the popup texts and the pressed-button color in
 * fields that the click listener and the response handlers read later. A 200 response without
 * error leads to VALIDACION, while an error code of 404 opens FORMULARIO or a RegistroDialog
 * depending on that flag.
 */
package com.norbelor.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.databinding.FragmentRegistroRutBinding
import com.norbelor.model.service.BaseResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import unnamed.RegistroDialog

class RegistroRutFragment : BaseFragment() {
    lateinit var binding: FragmentRegistroRutBinding
    /**
     * Set from Valor_4_10__c by a case-insensitive match on "si" and false until then;
     * serviceErrorResponse uses it to decide what a 404 does.
     */
    var regEnabled = false
    val initActivity: InitActivity by lazy { activity as InitActivity }
    /**
     * Third part of the Valor_4_7__c style string; stays empty if that string has fewer than three
     * parts, and is applied to the register button on every click.
     */
    var btnRegistrarmePressed = ""
    /**
     * This and the next three fields are passed unchanged to RegistroDialog when a 404 arrives
     * with registration disabled.
     */
    var popupTxt = ""
    var popupAtr = ""
    var btnTxt = ""
    var btnAtr = ""
    /**
     * Keeps a strong reference to the Picasso Target, because Picasso holds targets only weakly
     * and the anonymous object could otherwise be collected before the image loads.
     */
    private var backgroundTarget: Target? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistroRutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBrandSettings()
        binding.evRut.hint = initActivity.resources.getString(R.string.registro1_4)
        setListeners()
    }

    /**
     * valido() also rewrites the field, so the query uses the stripped text; for example
     * "12.345.678-9" is sent as "123456789".
     */
    fun validarRut(){
        if(valido()){
            val url = Uri.parse("https://auth-api.example/prd-initial-auth/get_rut_verification")
                .buildUpon()
                .appendQueryParameter("rut",binding.evRut.text.toString())
                .build()
                .toString()
            // The reply arrives in serviceResponse or serviceErrorResponse below; neither one
            // checks the service id 0.
            serviceRequest(initActivity, url,0, null,-1, true)
        }
    }

    /**
     * The emptiness check runs on the raw text before stripping, and the field is rewritten
     * whether or not it passed.
     */
    fun valido(): Boolean {
        var valido = false
        binding.evRut.clearError()
        if (binding.evRut.text.toString().isEmpty()){
            binding.evRut.error = initActivity.resources.getString(R.string.formulario_error)
        }else{
            valido =true
        }
        // Strip formatting characters from the entered RUT
        binding.evRut.text = binding.evRut.text
            .toString()
            .replace("_", "")
            .replace("-", "")
            .replace("/","")
            .replace(".","").trim()
        return valido
    }

    fun setListeners(){
        binding.btnRegistrarme.setOnClickListener {
            binding.btnRegistrarme.setDrawableColorBackBtn(btnRegistrarmePressed)
            validarRut()
        }
        binding.btnYaEstoyRegistrado.setOnClickListener {
            initActivity.updateFragment(InitActivity.LOGIN)
        }
    }

    fun applyBrandSettings(){
        val brandSettings = getBrandInfoPrelogin(initActivity,"PreLogin")
        brandSettings?.apply {
            // Loads the background only when the URL is longer than four characters; a height of 0
            // lets Picasso keep the aspect ratio at width 594, and a failed load leaves the
            // background as it was.
            if(optString("Valor_4_1__c", "").length > 4)
                Picasso.get().load(optString("Valor_4_1__c", "")).resize(594,0).into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { backgroundTarget = it })
            val tituloCondiciones = optString("Valor_4_3__c", "")
            // Style strings are "color;size" pairs; for example "#FFFFFF;18" gives color "#FFFFFF"
            // and size "18", and fewer than two parts skips the styling.
            val arrayTitulo = tituloCondiciones.split(";")
            if(arrayTitulo.size >= 2){
                initActivity.setText(binding.titulo,optString("Valor_4_2__c", ""),color = arrayTitulo[0],size = arrayTitulo[1])
            }
            val subTituloCondiciones = optString("Valor_4_5__c", "")
            val arraySubTitulo = subTituloCondiciones.split(";")
            if(arraySubTitulo.size >= 2){
                initActivity.setText(binding.subtitulo,optString("Valor_4_4__c", ""),color = arraySubTitulo[0],size = arraySubTitulo[1])
            }
            val botonesCondiciones = optString("Valor_4_7__c", "")
            val arrayBotones = botonesCondiciones.split(";")
            binding.btnYaEstoyRegistrado.text = optString("Valor_4_6__c", "")
            // Parts are text color, normal background and pressed background; Color.parseColor
            // throws IllegalArgumentException on an unparseable color.
            if(arrayBotones.size >= 3){
                binding.btnRegistrarme.setTextColor(Color.parseColor(arrayBotones[0]))
                binding.btnRegistrarme.setDrawableColorBackBtn(arrayBotones[1])
                btnRegistrarmePressed = arrayBotones[2]
            }
            val botonEstadoCondiciones = optString("Valor_4_9__c", "")
            val arrayBotonEstado = botonEstadoCondiciones.split(";")
            // split always returns at least one element, so this branch runs whenever brand
            // settings exist, with an empty color if the value is missing.
            if(arrayBotonEstado.size >= 1){
                val hint = optString("Valor_4_8__c", "")
                initActivity.setText(binding.btnYaEstoyRegistrado,hint,color = arrayBotonEstado[0])
            }
            regEnabled = optString("Valor_4_10__c", "").equals("si",true)
            popupTxt = optString("Valor_4_11__c", "")
            popupAtr = optString("Valor_4_12__c", "")
            btnTxt = optString("Valor_4_13__c", "")
            btnAtr = optString("Valor_4_14__c", "")
            val hint = optString("Valor_2_12__c", "")
            // Also rejects the literal text "null", so the default hint stays.
            if(hint != null && hint != "" && hint != "null"){
                binding.evRut.hint = hint
            }
        }
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        val baseResponse = Gson().fromJson(response, BaseResponse::class.java)
        // Only a 200 without the error flag stores the stripped RUT on the activity before moving
        // to VALIDACION.
        if (baseResponse.statusCode == 200 && !baseResponse.error){
            initActivity.rut = binding.evRut.text.toString()
            initActivity.updateFragment(InitActivity.VALIDACION)
        } else if (baseResponse.statusCode == 200 && baseResponse.error){
            DialogManager.showDialog(
                initActivity,
                null,
                initActivity.resources.getString(R.string.app_name),
                initActivity.resources.getString(R.string.msg_generic_error),
                initActivity.resources.getString(R.string.aceptar)
            )
        } else {
            // Any other status code shows the same generic error dialog as the previous branch.
            DialogManager.showDialog(
                initActivity,
                null,
                initActivity.resources.getString(R.string.app_name),
                initActivity.resources.getString(R.string.msg_generic_error),
                initActivity.resources.getString(R.string.aceptar)
            )
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // A null code compares unequal here and falls through to the generic dialog.
        if(code.equals("404",true)){
            initActivity.rut = binding.evRut.text.toString()
            if (regEnabled){
                initActivity.updateFragment(InitActivity.FORMULARIO)
            }else{
                val fragmentManager = initActivity.supportFragmentManager
                // Confirming the dialog moves the activity to ONBOARDING.
                val dialog = RegistroDialog.newInstance(popupTxt, popupAtr, btnTxt, btnAtr){
                    initActivity.updateFragment(InitActivity.ONBOARDING)
                }
                dialog.show(fragmentManager, "dialog")
            }
        }else{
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
