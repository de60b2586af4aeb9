/*
 * Shows the task list for one program stage and decides whether to show it at all. The header
 * comes from fields on the hosting ProgramasMainActivity, and onViewCreated then requests the
 * tasks for the current case. serviceResponse2 parses the reply into tareas and calls loadData.
 * loadData either copies one task's fields into the activity and switches to the activities
 * screen, or fills the RecyclerView with every kept task. The activity's fields act as shared
 * state between this screen and the screens it opens.
 */
package com.norbelor.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.adapter.TareasAdapter
import com.norbelor.databinding.FragmentTareasListaBinding
import com.norbelor.model.Tarea
import com.norbelor.util.DialogManager
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.roundToInt

class TareasListaFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws an uninitialized-property
     * exception.
     */
    lateinit var binding: FragmentTareasListaBinding
    /**
     * The cast runs on first access and throws if the fragment is hosted by any other activity
     * type.
     */
    val mainActivityProgramas: ProgramasMainActivity by lazy { activity as ProgramasMainActivity }

    //vars
    var tareas: MutableList<Tarea> = ArrayList()

    /**
     * Passing false inflates the layout without attaching it; container only supplies layout
     * parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTareasListaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //load data
        binding.subtitulo.text = mainActivityProgramas.etapaTitulo
        binding.descripcion.text = mainActivityProgramas.etapaDescripcion
        // cumplimientoEtapa is treated as a 0–100 percentage, so 40 gives the text "40%" and a bar
        // filled to 40.
        binding.porcentaje.text = "${mainActivityProgramas.cumplimientoEtapa}%"
        binding.progressBar.progress = mainActivityProgramas.cumplimientoEtapa

        // position the minimum mark once the progress bar has been laid out
        val handler = Handler()
        // The 1000 ms delay relies on layout having finished by then; if the width is still 0 the
        // mark ends up at the left edge.
        handler.postDelayed(Runnable {
            val width = binding.progressBar.width
            // Pixels per percentage point: a 500 px bar gives 5.0, so a minimum of 30 places the
            // mark 150 px from the left.
            val x = width.toFloat() / 100.0
            val percentPos = x * mainActivityProgramas.minimoCumplimientoEtapa
            val params = binding.minimoMark.layoutParams as RelativeLayout.LayoutParams
            // Only the left margin moves the mark; top, right and bottom are set to 0.
            params.setMargins(percentPos.roundToInt(), 0, 0, 0)
            binding.minimoMark.layoutParams = params
            binding.minimoMark.requestLayout()
            binding.minimoMark.visibility = View.VISIBLE
            binding.minimoCumplimiento.text = "${mainActivityProgramas.minimoCumplimientoEtapa}% Mínimo"
        }, 1000)

        //listeners
        setListeners()
        //tareas service
        tareasService()
    }

    /**
     * Runs after each parse and has three outcomes: the favourites jump, the single-task jump, or
     * the plain list.
     */
    fun loadData() {
        binding.progressBarCumplimiento.visibility = View.VISIBLE
        // On the favourites path the task is matched to idTarea ignoring case. If no task matches,
        // nothing is copied and the method returns before the list adapter is set.
        if (mainActivityProgramas.fromFavoritos) {
            val tareaFind =
                tareas.find { it.id.equals(mainActivityProgramas.idTarea, true) }
            tareaFind?.let {
                //update data dinamic
                mainActivityProgramas.idTarea = it.id
                mainActivityProgramas.tareaFavorita = it.isFavorito
                mainActivityProgramas.sObject = it.sObject.toString()
                mainActivityProgramas.tareaTitulo = it.name
                // This path takes descripcion from instrucciones__c and also sets
                // instruccionesLink and completarTarea, as the single-task path does.
                mainActivityProgramas.descripcion = it.instrucciones__c
                mainActivityProgramas.instruccionesLink = it.instrucciones_Link__c
                mainActivityProgramas.completarTarea = it.completar_Tarea__c
                mainActivityProgramas.cantSemanas = it.durante__c
                mainActivityProgramas.duracionEn = it.duracion_en__c
                mainActivityProgramas.diasSemana = it.dias_de_la_semana__c
                mainActivityProgramas.puntos = it.puntos_a_obtener__c
                mainActivityProgramas.porcentajeCumplimiento = it.cumplimiento_de_la_Tarea__c
                mainActivityProgramas.minimoParaCumplimiento = it.minimo_para_Etapa_cumplida__c
                mainActivityProgramas.actividades = it.actividades__r.toString()
                // The activities screen reads the fields set just above, so they must all be
                // assigned before this call.
                mainActivityProgramas.updateFragment(ProgramasMainActivity.ACTIVIDADES)
            }
            return
        }
        //actualizar automaticamente y condicional a solo una tarea
        if (tareas.size == 1)
            // A task whose state is "Completo", in any letter case, never triggers the automatic
            // jump.
            if (tareas[0].estado__c.equals("Completo", true).not()) {
                // The !! cannot fail on parsed tasks, because parsing sets this flag with a
                // default of false. backTareas makes the jump happen only every other time: a
                // return to this screen shows the list, and the list then clears the flag again.
                if (tareas[0].mostrar_Si_Es_Un_Solo_Registro__c!! == false && mainActivityProgramas.backTareas == false) {
                    mainActivityProgramas.backTareas = true
                    //update data dinamic
                    mainActivityProgramas.idTarea = tareas[0].id
                    mainActivityProgramas.tareaFavorita = tareas[0].isFavorito
                    mainActivityProgramas.sObject = tareas[0].sObject.toString()
                    mainActivityProgramas.tareaTitulo = tareas[0].name
                    mainActivityProgramas.descripcion = tareas[0].instrucciones__c
                    mainActivityProgramas.instruccionesLink = tareas[0].instrucciones_Link__c
                    mainActivityProgramas.cantSemanas = tareas[0].durante__c
                    mainActivityProgramas.duracionEn = tareas[0].duracion_en__c
                    mainActivityProgramas.diasSemana = tareas[0].dias_de_la_semana__c
                    mainActivityProgramas.puntos = tareas[0].puntos_a_obtener__c
                    mainActivityProgramas.porcentajeCumplimiento = tareas[0].cumplimiento_de_la_Tarea__c
                    mainActivityProgramas.minimoParaCumplimiento = tareas[0].minimo_para_Etapa_cumplida__c
                    mainActivityProgramas.actividades = tareas[0].actividades__r.toString()
                    mainActivityProgramas.completarTarea = tareas[0].completar_Tarea__c
                    mainActivityProgramas.updateFragment(ProgramasMainActivity.ACTIVIDADES)
                    return
                }
            }
        // Reaching the list clears the flag, so the next load with one pending task jumps straight
        // to its activities again.
        mainActivityProgramas.backTareas = false
        // The adapter receives the same list object that serviceResponse2 fills.
        val adaptadorTareas = TareasAdapter(mainActivityProgramas, tareas)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = adaptadorTareas
    }

    fun setListeners() {
        // Back always leads to the stages screen, whatever path led here.
        binding.btnBack.setOnClickListener {
            mainActivityProgramas.updateFragment(ProgramasMainActivity.ETAPAS)
        }
    }

    fun tareasService() {
        // appendQueryParameter encodes case_id, so characters such as spaces or & reach the server
        // escaped.
        val tempUri = Uri.parse("https://api.example/prd-cognito-auth/get_actividad_goal_details").buildUpon()
        tempUri.appendQueryParameter("id_case", mainActivityProgramas.case_id)
        val url = tempUri.build().toString()
        // The 1 passed here is the idService that serviceResponse2 checks before parsing.
        serviceRequest2(mainActivityProgramas, url, 0, null, 1, true)
    }

    /**
     * Each call appends to tareas without clearing it. Any JSON error is thrown out of this
     * method, because the catch rethrows it.
     */
    override fun serviceResponse2(response: String?, idService: Int) {
        try {
            super.serviceResponse2(response, idService)
            // Replies for other service ids, or a null body, go only to the superclass.
            if (idService == 1 && response != null) {
                // Reads only the first element at each level: data[0].records[0].Goals__r.records.
                // A missing case record or Goals__r level gives an empty list of tasks.
                val tareasArray =
                    JSONObject(response)
                        .getJSONArray("data")
                        .getJSONObject(0)
                        .optJSONArray("records")
                        ?.optJSONObject(0)
                        ?.optJSONObject("Goals__r")
                        ?.optJSONArray("records") ?: JSONArray()
                // An empty or missing records array leaves tareas unchanged, and loadData then
                // shows an empty list.
                for (indexTarea in 0 until tareasArray.length()) {
                    val tarea = Tarea()
                    // Id is required: getString throws when it is missing, which stops parsing for
                    // all remaining tasks.
                    tarea.id = tareasArray.getJSONObject(indexTarea).getString("Id")
                    tarea.name = tareasArray.getJSONObject(indexTarea).optString("Nombre_Personalizado__c")
                    tarea.responsable_de_la_tarea__c = tareasArray.getJSONObject(indexTarea).optString("Responsable_de_la_tarea__c")
                    tarea.isFavorito = tareasArray.getJSONObject(indexTarea).optBoolean("Favorito_App__c")
                    // optDouble gives NaN for a missing or non-numeric field, and NaN.toInt() is 0
                    // in Kotlin. Likewise 12.7 becomes 12.
                    tarea.puntos_a_obtener__c = tareasArray.getJSONObject(indexTarea).optDouble("Puntos_a_obtener__c").toInt()
                    tarea.cumplimiento_de_la_Tarea__c = tareasArray.getJSONObject(indexTarea).optDouble("Cumplimiento_de_la_Tarea__c").toInt()
                    tarea.instrucciones__c = tareasArray.getJSONObject(indexTarea).optString("Instrucciones__c")
                    tarea.instrucciones_Link__c = tareasArray.getJSONObject(indexTarea).optString("Instrucciones_Link__c")
                    tarea.healthCloudGA__Description__c = tareasArray.getJSONObject(indexTarea).optString("HealthCloudGA__Description__c")
                    tarea.durante__c = tareasArray.getJSONObject(indexTarea).optDouble("Durante__c").toInt()
                    tarea.duracion_en__c = tareasArray.getJSONObject(indexTarea).optString("Duracion_en__c")
                    tarea.dias_de_la_semana__c = tareasArray.getJSONObject(indexTarea).optString("Dias_de_la_semana__c")
                    tarea.minimo_para_Etapa_cumplida__c = tareasArray.getJSONObject(indexTarea).optDouble("Minimo_para_Etapa_cumplida__c").toInt()
                    tarea.cant_de_elementos_por_tarea__c = tareasArray.getJSONObject(indexTarea).optDouble("Cant_de_elementos_por_tarea__c").toInt()
                    tarea.repeticiones_de_la_Actividad__c = tareasArray.getJSONObject(indexTarea).optDouble("repeticiones_de_la_Actividad__c").toInt()
                    tarea.tarea_cumplida__c = tareasArray.getJSONObject(indexTarea).optBoolean("Tarea_cumplida__c")
                    // The nested relationship object is stored as its JSON text, which loadData
                    // later hands to the activities screen.
                    tarea.actividades__r = tareasArray.getJSONObject(indexTarea).optString("Actividades__r")
                    tarea.estado__c = tareasArray.getJSONObject(indexTarea).optString("Estado__c")
                    tarea.nombre_Personalizado__c = tareasArray.getJSONObject(indexTarea).optString("Nombre_Personalizado__c")
                    // attributes is required, and its type becomes the sObject passed to the
                    // activities screen.
                    tarea.sObject = tareasArray.getJSONObject(indexTarea).getJSONObject("attributes").optString("type")
                    // A missing flag defaults to false, which is the case the single-task jump
                    // checks.
                    tarea.completar_Tarea__c = tareasArray.getJSONObject(indexTarea).optBoolean("Completar_Tarea__c", false)
                    tarea.mostrar_Si_Es_Un_Solo_Registro__c = tareasArray.getJSONObject(indexTarea)
                        .optBoolean("Mostrar_Si_Es_Un_Solo_Registro__c", false)

                    // Android's optString returns the text "null" for a JSON null, so tasks with a
                    // null Estado__c are dropped here. The label below counts only the tasks
                    // kept in the list.
                    if (!tarea.estado__c.equals("null", true))
                        // Tasks are kept in server order.
                        tareas.add(tarea)
                }
                // Example: with five records of which one has a null Estado__c, the label reads
                // "Lista de tareas (4)".
                binding.label.text = "Lista de tareas (${tareas.size})"
                //load data
                loadData()
            }
        } catch (ex: Throwable) {
            // Rethrowing unchanged means a malformed reply surfaces as an exception, not as the
            // error dialog.
            throw ex
        }
    }

    /**
     * Every service error, whatever its code or message, shows the same generic dialog titled with
     * the app name and a single accept button.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        DialogManager.showDialog(
            mainActivityProgramas,
            null,
            mainActivityProgramas.resources.getString(R.string.app_name),
            mainActivityProgramas.resources.getString(R.string.msg_generic_error),
            mainActivityProgramas.resources.getString(R.string.aceptar)
        )
    }
}
