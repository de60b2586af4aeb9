/*
 * Shows a four-level drill-down of a program (stages, task list, task, activity items) by swapping
 * one fragment container, and keeps each level's selection in public mutable fields. Intent extras
 * choose where it starts: a program id opens stages, a task and case id open the task list, and a
 * program name starts a lookup by name through a network request. If the name is not found, it
 * shows a popup, sends an enrollment request and looks the program up again. Request results come
 * back through the overridden callbacks, keyed by the integer id each request passes. Back presses
 * walk up the levels until the activity finishes.
 */
package com.norbelor.activity

import android.net.Uri
import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityProgramasBinding
import com.norbelor.fragment.ActividadItemsFragment
import com.norbelor.fragment.EtapasFragment
import com.norbelor.fragment.TareaFragment
import com.norbelor.fragment.TareasListaFragment
import com.norbelor.model.Actividad
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getIdUsuario
import org.json.JSONException
import org.json.JSONObject
import unnamed.EnrolamientoProgramaDialog

class ProgramasMainActivity: BaseActivity() {

    lateinit var binding: ActivityProgramasBinding
    var puntos = 0
    /**
     * Current level, one of the companion constants; onBackPressed reads it to pick the parent
     * level.
     */
    var opcionSeleccionada = ETAPAS

    //-----------------------------------
    //  Etapas
    //-----------------------------------
    var program_id = ""
    /**
     * Set from PARAM_NOMBRE and compared case-insensitively with each record's Name in the lookup
     * response.
     */
    var namePrograma = ""
    /**
     * Sent as Campo_1__c in the enrollment body.
     */
    var nameDisparaFlow = ""
    var case_id = ""
    var cantSemanas = 0
    /**
     * When true, a failed lookup only shows the type-2 popup and sends no enrollment. It is set
     * before the first enrollment, so lookup → enroll → lookup cannot repeat.
     */
    var enrolamiento = false
    /**
     * Only the latest popup is kept here; each new popup replaces the reference, and the
     * enrollment callbacks dismiss it.
     */
    var alertDialog: EnrolamientoProgramaDialog? = null
    /**
     * Built once in applyBrandSettings from brand data and passed to every enrollment popup.
     */
    var popupTxts = ""
    var popupAtrs = ""

    //-----------------------------------
    //  Tareas
    //-----------------------------------
    var etapaTitulo = ""
    var etapaDescripcion = ""
    var porcentajeCumplimiento = 0
    var cumplimientoEtapa = 0
    var minimoCumplimientoEtapa = 0

    //-----------------------------------
    //  Actividad
    //-----------------------------------
    var idTarea = ""
    var sObject = ""
    var tareaTitulo = ""
    var minimoParaCumplimiento = 0
    var backTareas = false

    //-----------------------------------
    //  Detalle Tarea
    //-----------------------------------
    var descripcion = ""
    var instruccionesLink = ""
    var duracionEn = ""
    var diasSemana = ""
    var actividades = ""
    var listActividades: MutableList<Actividad> = mutableListOf()
    var idActividad = -1
    var backEtapas = false
    var completarTarea = false
    var tareaFavorita = false

    /**
     * True only when launched with PARAM2 and PARAM3; then back from the task level finishes the
     * activity instead of returning to the task list.
     */
    var fromFavoritos = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProgramasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(R.color.azul)

        // Runs before any request is sent, so the popup texts are filled before a response can
        // show a popup.
        applyBrandSettings()
        setListeners()

        // A missing extra makes getStringExtra return null, which toString turns into "null". So
        // an absent extra and the literal text "null" in any case are both skipped.
        if (!(intent.getStringExtra("PARAM_ID") as String?).toString().equals("null", true)){
            program_id = intent.getStringExtra("PARAM_ID").toString()
            updateFragment(ETAPAS)
        }else if (!(intent.getStringExtra("PARAM_NOMBRE") as String?).toString().equals("null",true)){
            fromFavoritos = false
            if (!(intent.getStringExtra("PARAM_NAME_DISPARA_FLOW") as String?).toString().equals("null",true)){
                nameDisparaFlow = intent.getStringExtra("PARAM_NAME_DISPARA_FLOW").toString()
            }else{
                // With no flow name there is nothing to enroll with, so a failed lookup goes
                // straight to the type-2 popup.
                enrolamiento = true
            }
            procesarLinkPrograma(intent.getStringExtra("PARAM_NOMBRE").toString())

        }else if (!(intent.getStringExtra("PARAM2") as String?).toString().equals("null",true) &&
            !(intent.getStringExtra("PARAM3") as String?).toString().equals("null",true)){
            // Both extras are required. If none of the three branches matches, no fragment is ever
            // added.
            fromFavoritos = true
            case_id = intent.getStringExtra("PARAM3").toString()
            idTarea = intent.getStringExtra("PARAM2").toString()
            updateFragment(TAREAS)
        }
    }

    fun setListeners(){

    }

    /**
     * An empty name sends no request and leaves the container empty.
     */
    fun procesarLinkPrograma(nombrePrograma: String){
        if (nombrePrograma.isNotEmpty()){
            namePrograma = nombrePrograma
            programasService()
        }
    }

    //-----------------------------------------------------------------------
    //  updateFragment
    //-----------------------------------------------------------------------
    fun updateFragment(opcion: Int) {
        // The level is recorded even for an unknown value, but then the shown fragment stays
        // unchanged. commitAllowingStateLoss lets a replace after state saving go through without
        // an exception, though the change may be lost on restore.
        opcionSeleccionada = opcion
        if (opcion == ETAPAS) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, EtapasFragment())
                .commitAllowingStateLoss()
        } else if (opcion == TAREAS) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, TareasListaFragment())
                .commitAllowingStateLoss()
        } else if (opcion == ACTIVIDADES) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, TareaFragment())
                .commitAllowingStateLoss()
        } else if (opcion == ITEMS_ACTIVIDAD) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ActividadItemsFragment())
                .commitAllowingStateLoss()
        }
    }

    /**
     * Example: at ITEMS_ACTIVIDAD, four presses go to ACTIVIDADES, TAREAS, ETAPAS and then finish.
     */
    override fun onBackPressed() {
        if (opcionSeleccionada == ITEMS_ACTIVIDAD) {
            updateFragment(ACTIVIDADES)
        }  else if (opcionSeleccionada == ACTIVIDADES) {
            if (fromFavoritos) {
                fromFavoritos = false
                finish()
            }else {
                updateFragment(TAREAS)
            }
        } else if (opcionSeleccionada == TAREAS) {
            updateFragment(ETAPAS)
        }  else if (opcionSeleccionada == ETAPAS) {
            finish()
        }  else {
            finish()
        }
    }


    //---------------------------------------------
    //  MARK: - Service
    //---------------------------------------------
    fun programasService(){
        val idUsuario = getIdUsuario(this)
        val urlWithParams = Uri.parse("https://services.example/prd-cognito-auth/get_programs").buildUpon()
            .appendQueryParameter("account_id", idUsuario)
            .build().toString()

        // The fifth argument, 1, is the id that serviceResponse switches on for the program list.
        serviceRequest(this, urlWithParams, 0, null, 1, true)
    }

    fun enrolamientoService(){
        val url = Uri.parse("https://services.example/prd-cognito-auth/function_flows").buildUpon()
            .appendQueryParameter("api_name", "Servicio_Generico__c")
            .build().toString()
        val json = JSONObject()
        try {
            json.put("Campo_1__c", nameDisparaFlow)
            json.put("Campo_2__c", getIdUsuario(this))
            json.put("Campo_3__c", namePrograma)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The JSON body is sent with id 2. Failures reach serviceErrorResponse with that id.
        serviceRequest(this, url, 1, json.toString(), 2, false)
    }

    //---------------------------------------------
    //  MARK: - Service Response
    //---------------------------------------------

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            1 -> { //Programas Service
                if (response != null) {
                    // Malformed JSON or a missing "records" array throws JSONException, and
                    // nothing in this method catches it.
                    val jsonObject = JSONObject(response)
                    var items = jsonObject.getJSONArray("records")
                    // The first case-insensitive name match wins; later records with the same name
                    // are ignored.
                    for (i in 0 until items.length()) {
                        if (items.getJSONObject(i).optString("Name").equals(namePrograma, true)){
                            program_id = items.getJSONObject(i).optString("Id")
                            break
                        }
                    }

                    if (program_id.isEmpty()) {
                        // First miss: popup type 1 plus an enrollment request. A miss after
                        // enrollment: popup type 2. Closing either popup finishes the activity.
                        if (!enrolamiento) {
                            enrolamiento = true
                            val fm = supportFragmentManager
                            alertDialog = EnrolamientoProgramaDialog.newInstance(1, popupTxts, popupAtrs) { finish() }
                            alertDialog?.show(fm, "dialog")
                            // Forces the show transaction to run now, so the popup's dialog exists
                            // before setCanceledOnTouchOutside is called on it.
                            fm.executePendingTransactions()
                            alertDialog?.dialog?.setCanceledOnTouchOutside(false)
                            enrolamientoService()
                        }else{
                            val fm = supportFragmentManager
                            alertDialog = EnrolamientoProgramaDialog.newInstance(2, popupTxts, popupAtrs) { finish() }
                            alertDialog?.show(fm, "dialog")
                            fm.executePendingTransactions()
                            alertDialog?.dialog?.setCanceledOnTouchOutside(false)
                        }
                    }else{
                        updateFragment(ETAPAS)
                    }
                }
            }

            2 -> { //Servicio enrolamiento
                if(response != null){
                    // After enrollment succeeds, the lookup runs again. Since enrolamiento is
                    // already true, another miss ends at the type-2 popup.
                    alertDialog?.dismiss()
                    programasService()
                }
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // A failed enrollment swaps the waiting popup for type 2. Failures of any other request
        // show the generic error dialog instead.
        if (idService == 2){
            alertDialog?.dismiss()
            val fm = supportFragmentManager
            alertDialog = EnrolamientoProgramaDialog.newInstance(2, popupTxts, popupAtrs) { finish() }
            alertDialog?.show(fm, "dialog")
            fm.executePendingTransactions()
            alertDialog?.dialog?.setCanceledOnTouchOutside(false)
        }else {
            DialogManager.showDialog(
                this,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_generic_error),
                resources.getString(R.string.aceptar)
            )
        }
    }

    /**
     * Reads the "PopUpProgramas" brand entry into two strings for the enrollment popups. If the
     * entry is missing, both stay empty.
     */
    fun applyBrandSettings() {
        //PopUps
        var jsonObject = getBrandInfo(this, "PopUpProgramas")
        if (jsonObject != null){
            var horarioPopUp = ""
            var horarioAtrPopUp = ""
            var mensajePopUp = ""
            // Valor_2_4__c must split into at least three ";" parts. For example, "x;y;z" gives
            // horarioPopUp x, horarioAtrPopUp y and mensajePopUp z. With fewer parts all three
            // stay empty, and parts past the third are dropped.
            if (jsonObject.optString("Valor_2_4__c", "").split(";").size >= 3 ) {
                horarioPopUp = jsonObject.optString("Valor_2_4__c", "").split(";")[0]
                horarioAtrPopUp = jsonObject.optString("Valor_2_4__c", "").split(";")[1]
                mensajePopUp = jsonObject.optString("Valor_2_4__c", "").split(";")[2]
            }
            // Three fields joined by "|". Empty values still add their separator, so the result
            // always has two "|".
            popupTxts = jsonObject.optString("Valor_1_1__c", "") + "|"  + jsonObject.optString("Valor_2_1__c", "") + "|"  + horarioPopUp
            // Seven fields joined by ";", always with six separators even when values are empty.
            popupAtrs = jsonObject.optString("Valor_1_2__c", "") + ";"  + jsonObject.optString("Valor_1_3__c", "") + ";"  + jsonObject.optString("Valor_1_4__c", "") +";"+ jsonObject.optString("Valor_2_2__c", "") + ";"  + jsonObject.optString("Valor_2_3__c", "") + ";"  + horarioAtrPopUp + ";" + mensajePopUp
        }
    }

    companion object {
        /**
         * The values rise with depth, from stages (1) to activity items (4).
         */
        val ETAPAS = 1
        val TAREAS = 2
        val ACTIVIDADES = 3
        val ITEMS_ACTIVIDAD = 4
    }

}
