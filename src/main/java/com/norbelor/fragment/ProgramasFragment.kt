/*
 * Loads the current user's programs from a remote endpoint and lists them in a vertical
 * RecyclerView. Once the view is created, programasService builds the request URL and hands it to
 * the inherited serviceRequest. The reply comes back through serviceResponse, which fills the
 * shared programas list and then calls loadData to attach an adapter. Any failure reported to
 * serviceErrorResponse shows a generic error dialog instead.
 */
package com.norbelor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.ProgramaAdapter
import com.norbelor.databinding.FragmentProgramasBinding
import com.norbelor.model.Programa
import com.norbelor.util.DialogManager
import com.norbelor.util.getIdUsuario

import org.json.JSONObject

class ProgramasFragment : BaseFragment() {

    lateinit var binding: FragmentProgramasBinding
    /**
     * The cast runs on first use and is then cached, so this fragment must be hosted by
     * MainActivity or that first access throws ClassCastException.
     */
    val mainActivity by lazy { activity as MainActivity }
    /**
     * The parser in serviceResponse refills this list, and the adapter built in loadData is given
     * it.
     */
    var programas: MutableList<Programa> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgramasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        programasService()
    }

    fun loadData() {
        // A new adapter and layout manager are set on every call, so each response rebinds the
        // list from scratch.
        val programasAdapter = ProgramaAdapter( mainActivity, programas )
        binding.recyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = programasAdapter

    }

    fun programasService() {
        // The account_id query parameter takes the user id from getIdUsuario, giving a URL of the
        // form get_programs?account_id=<id>.
        val builtUri = Uri.parse("https://api.example/prd-cognito-auth/get_programs")
            .buildUpon()
            .appendQueryParameter("account_id", mainActivity.getIdUsuario())
            .build()

        serviceRequest(mainActivity, builtUri.toString(), 0, null, 1, true)
    }


    /**
     * Only responses tagged with idService 1 are parsed here; a null body leaves the current list
     * and adapter untouched.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == 1) {
            response?.let {
                // Malformed JSON, or a body without a records array, throws JSONException here
                // before the list is cleared.
                val json = JSONObject(it)
                val records = json.getJSONArray("records")
                programas.clear()
                for (i in 0 until records.length()) {
                    // A JSON null in Estado__c comes back from optString as the text "null", which
                    // is why that text is tested. Both comparisons ignore case, so "NO INICIADO"
                    // is also skipped.
                    val estado = records.getJSONObject(i).optString("Estado__c")
                    // Only programs that have a status and have already been started are listed
                    if (estado != null && !estado.equals("null", true) && !estado.equals("No iniciado", true)) {
                        val pro = Programa()
                        pro.id = records.getJSONObject(i).optString("Id")
                        pro.imagen = records.getJSONObject(i).optString("Imagen_Programa_Mobile__c").toString()
                        // A missing or non-numeric points value yields 0, stored as "0".
                        pro.puntaje = records.getJSONObject(i).optInt("Puntos_a_obtener__c").toString()
                        pro.titulo = records.getJSONObject(i).optString("Nombre_Personalizado__c")
                        pro.medico = records.getJSONObject(i).optString("Nombre_del_responsable__c")
                        pro.estado = records.getJSONObject(i).optString("Estado__c")
                        pro.informe__c = records.getJSONObject(i).optString("Informe__c")

                        // programas is cleared before each response is read, so it holds only
                        // the records of the latest response.
                        programas.add(pro)
                    }
                }
                loadData()
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Every error code and message gets the same generic text, shown with the app name as
        // title and a single accept button.
        DialogManager.showDialog(mainActivity, null, mainActivity.resources.getString(R.string.app_name),
            mainActivity.resources.getString(R.string.msg_generic_error), mainActivity.resources.getString(R.string.aceptar))
    }

    fun setListeners() {

    }
}
