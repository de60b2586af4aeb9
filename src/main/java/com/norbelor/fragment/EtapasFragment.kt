/*
 * Fetches the stages of the program whose program_id the host activity holds, turns each returned
 * record into an Etapa, and then either lists the stages or, for one stage flagged not to be
 * listed, hands it straight to the tasks view. Control runs from onViewCreated through
 * etapasService to serviceResponse, which calls loadData once parsing ends. ProgramasMainActivity
 * serves as the shared state: it supplies program_id, receives the chosen stage's id, title,
 * description and percentages, and keeps the backEtapas flag that loadData both reads and writes.
 */
package com.norbelor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.adapter.EtapaAdapter
import com.norbelor.databinding.FragmentEtapasBinding
import com.norbelor.model.Etapa
import com.norbelor.util.DialogManager
import org.json.JSONObject

class EtapasFragment : BaseFragment() {
    lateinit var binding : FragmentEtapasBinding
    /**
     * Cast on first use, so the fragment must be hosted by ProgramasMainActivity or the first
     * access throws.
     */
    val mainActivityProgramas: ProgramasMainActivity by lazy { activity as ProgramasMainActivity }

    /**
     * Filled only by serviceResponse, in record order, and read by loadData.
     */
    var etapas:MutableList<Etapa> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEtapasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        etapasService()
    }

    fun loadData(){
        // A single stage that should not be listed opens its tasks directly
        if(etapas.size == 1 && etapas[0].mostrar_Si_Es_Un_Solo_Registro__c == false
            && mainActivityProgramas.backEtapas == false) {
            // Setting backEtapas before switching makes the next loadData run take the list branch
            // instead of redirecting again, and that branch sets it back to false.
            mainActivityProgramas.backEtapas = true
            mainActivityProgramas.case_id = etapas[0].id.toString()
            mainActivityProgramas.etapaTitulo = etapas[0].titulo.toString()
            mainActivityProgramas.etapaDescripcion = etapas[0].description.toString()
            mainActivityProgramas.cumplimientoEtapa = etapas[0].porcentaje
            mainActivityProgramas.minimoCumplimientoEtapa = etapas[0].minimoCumplimiento
            mainActivityProgramas.updateFragment( ProgramasMainActivity.TAREAS )
        }else {
            mainActivityProgramas.backEtapas = false
            val adapter = EtapaAdapter(mainActivityProgramas, etapas)
            binding.recyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview.adapter = adapter
        }
    }

    fun setListeners(){
        binding.btnBack.setOnClickListener {
            // Back closes the whole host activity rather than returning to an earlier fragment.
            mainActivityProgramas.finish()
        }
    }

    fun etapasService(){
        val url = "https://service-api.example/prd-cognito-auth/get_program_details_etapas"
        val endpoint = Uri.parse(url).buildUpon()
            .appendQueryParameter("program_id", mainActivityProgramas.program_id)
            .build().toString()
        // serviceResponse acts only on idService 1, the same number passed here.
        serviceRequest(mainActivityProgramas, endpoint,0,null,1, true)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == 1) {
            if (response != null) {
                val jsonbject = JSONObject(response)
                val jsonArray = jsonbject.getJSONArray("records")

                for (i in 0 until  jsonArray.length()){
                    val etapa = Etapa()
                    etapa.id =  jsonArray.getJSONObject(i).optString("Id")
                    etapa.titulo =  jsonArray.getJSONObject(i).optString("Nombre_Personalizado__c")
                    etapa.description =  jsonArray.getJSONObject(i).optString("Description")
                    // optDouble gives NaN for a missing or non-numeric field, and NaN.toInt() is
                    // 0, while a present 87.6 truncates to 87; the same holds for the counts and
                    // points below, with the task count then kept as text such as "3".
                    etapa.porcentaje =  jsonArray.getJSONObject(i).optDouble("Cumplimiento_de_la_Etapa__c").toInt()
                    etapa.minimoCumplimiento =  jsonArray.getJSONObject(i).optDouble("Minimo_para_Etapa_cumplida__c").toInt()
                    etapa.tareas =  jsonArray.getJSONObject(i).optDouble("Cant_de_Tareas__c").toInt().toString()
                    etapa.puntosTotales =  jsonArray.getJSONObject(i).optDouble("Puntos_a_obtener__c").toInt()
                    etapa.puntosObtenidos =  jsonArray.getJSONObject(i).optDouble("Puntos_acumulados__c").toInt()
                    etapa.estado__c = jsonArray.getJSONObject(i).optString("Estado__c")

                    etapa.mostrar_Si_Es_Un_Solo_Registro__c = jsonArray.getJSONObject(i).optBoolean("Mostrar_Si_Es_Un_Solo_Registro__c")
                    // Records whose Estado__c reads as the text null in any case, which is also
                    // how optString renders a JSON null, are left out, so etapas.size counts only
                    // the stages kept.
                    if(!etapa.estado__c.equals("null", true)) {
                        etapas.add(etapa)
                    }
                }
                // Runs once, after the whole array is parsed, so the single-stage check in
                // loadData sees the final count.
                loadData()
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Every failure, whatever its code or message, shows the same generic error dialog with
        // the app name as title.
        DialogManager.showDialog(mainActivityProgramas, null,
            mainActivityProgramas.resources.getString(R.string.app_name),
            mainActivityProgramas.resources.getString(R.string.msg_generic_error),
            mainActivityProgramas.resources.getString(R.string.aceptar))
    }
}
