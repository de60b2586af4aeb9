/*
 * Lists educational materials fetched for the user's convenio, lets a search box narrow them by
 * name, and keeps favourite flags and order in step when they change. materialService requests the
 * data, serviceResponse rebuilds materiales and calls loadData, and showList swaps in a new
 * adapter for whatever list should be on screen. materiales is the single master list shared by
 * the search watcher, the activity result callback and updateList. updateList moves an item in
 * place and notifies the adapter only when that adapter is showing materiales itself.
 */
package com.norbelor.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.BaseFragment
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.MaterialEducativoAdapter
import com.norbelor.databinding.FragmentMaterialEducativoBinding
import com.norbelor.model.MaterialEducativo
import com.norbelor.util.getConvenio
import org.json.JSONObject

class MaterialEducativoFragment : BaseFragment() {

    lateinit var binding : FragmentMaterialEducativoBinding
    /**
     * Replaced by every loadData and showList call; updateList compares its items with materiales
     * to tell whether the full list is on screen.
     */
    var materialAdapter: MaterialEducativoAdapter? = null

    val mainActivity: MainActivity by lazy { activity as MainActivity }

    /**
     * Master list, refilled in place by each service response and reordered in place by
     * updateList.
     */
    var materiales:MutableList<MaterialEducativo> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMaterialEducativoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.edSearch.addTextChangedListener( object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    // Case-insensitive substring match on name, so a material with a null name
                    // never matches; for "math", "Mathematics 1" matches and "Algebra" does not.
                    val materiales_filtrados : List<MaterialEducativo> = materiales.filter { it.name?.contains(text, ignoreCase = true) == true }
                    showList(materiales_filtrados)
                } else {
                    // An empty box restores the full list, the only one on which updateList
                    // notifies moves.
                    showList(materiales)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        setListeners()
        materialService()
    }

    fun loadData() {
        if(materiales != null) {
            materialAdapter = MaterialEducativoAdapter(mainActivity, this, materiales)
            binding.recyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview.adapter = materialAdapter
        }
    }
    fun showList(materiales: List<MaterialEducativo>) {
        // A fresh adapter each call means the view shows exactly the given list, either a filtered
        // copy or materiales itself.
        materialAdapter = MaterialEducativoAdapter(mainActivity, this, materiales)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerview.adapter = materialAdapter
    }

    fun setListeners() {

    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data

            // PARAM1 carries the material id and PARAM2 its new favourite flag; favorite is null
            // only when no data came back, and then the flag is left unchanged.
            val postId = data?.getStringExtra("PARAM1")
            val favorite:Boolean? = data?.getBooleanExtra("PARAM2", false)
            for (i in 0 until materiales.size){
                // Only the first item with that id changes, and this comparison is case-sensitive,
                // unlike the one in updateList.
                if (materiales[i].id.equals(postId)){
                    favorite?.let {
                        materiales[i].favorito_App__c = it
                    }
                    break
                }
            }
            // Shows materiales again, so any filtered list on screen is replaced by the full list
            // while the search text stays in the box.
            showList(materiales)
        }
    }

    /**
     * Moves the item with the given id: to the top when favOn, otherwise to just after the last
     * item still flagged favourite. With A, B, C, D where B and C are favourites and A is not,
     * unmarking A gives index 2: A leaves 0 and is inserted at 2, giving B, C, A, D. With no id
     * match, the item at 0 is moved.
     */
    fun updateList(favOn: Boolean, id: String) {
        // Stays 0 when favOn, sending the item to the top: with A, B, C and C just marked, C moves
        // from 2 to 0, giving C, A, B.
        var position = 0
        var positionfav = 0
        var positionItem = 0
        // One pass finds the last index flagged favourite and the last index whose id matches,
        // ignoring case; both default to 0, and the moved item's own current flag counts toward
        // positionfav.
        for (i in 0 until materiales.size){
            if(materiales[i].favorito_App__c == true){
                positionfav = i
            }
            if(materiales[i].id.equals(id, true)){
                positionItem = i
            }
        }
        // A new favourite goes to the top, an unmarked one after the last favourite
        if (favOn == false) {
            position = if (positionItem > positionfav) positionfav + 1 else positionfav
        }
        // Needs a non-empty list, since on an empty one the read at index 0 throws.
        val item = materiales[positionItem]
        materiales.removeAt(positionItem)
        materiales.add(position, item)
        // Notifying the move keeps the adapter on screen in step without rebuilding it, when it
        // shows materiales; a search result shows its own list, which did not move.
        if (materialAdapter?.items === materiales) materialAdapter?.notifyItemMoved(positionItem, position)
        binding.recyclerview.smoothScrollToPosition(position)
    }

    fun materialService(){
        // The convenio's empresa__c becomes the convenio_id query parameter.
        val convenio  = getConvenio(mainActivity)
        val url = "https://service-api.example/prd-cognito-auth/get_material_educativo"
        val endpoint = Uri.parse(url).buildUpon()
            .appendQueryParameter("convenio_id", convenio?.empresa__c)
            .build().toString()
        serviceRequest(mainActivity, endpoint,0,null,1, true)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == 1) {
            if (response != null) {
                // Clearing first makes a repeated response replace the list instead of appending
                // to it.
                materiales.clear()
                val jsonObject = JSONObject(response)
                val jsonArray = jsonObject.getJSONArray("records")

                for (i in 0 until  jsonArray.length()){
                    val material = MaterialEducativo()
                    material.id =  jsonArray.getJSONObject(i).optString("Id")
                    material.name =  jsonArray.getJSONObject(i).optString("Name")
                    // Unlike the opt calls, getJSONObject throws when a record has no attributes
                    // object, as getJSONArray does above when records is missing.
                    material.type =  jsonArray.getJSONObject(i).getJSONObject("attributes").optString("type")
                    material.favorito_App__c =  jsonArray.getJSONObject(i).optBoolean("Favorito_App__c")
                    material.descripcion__c =  jsonArray.getJSONObject(i).optString("Descripcion__c")
                    material.URL_1__c =  jsonArray.getJSONObject(i).optString("URL_1__c")
                    materiales.add(material)
                }
                // loadData shows the full list even when search text was typed before the response
                // arrived.
                loadData()
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        // Only defers to BaseFragment, so no message is shown here when the request fails.
        super.serviceErrorResponse(code, message, idService)
    }
}
