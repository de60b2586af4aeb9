/*
 * Lists educational materials with a title and a favourite star, lets the user toggle the
 * favourite, and opens MaterialEducativoDetalleActivity on a row tap. Toggling updates the item
 * and icon locally, posts the new state through setFavorito and tells the owning fragment through
 * updateList. The detail screen is launched through the fragment's resultLauncher, so the
 * fragment, not the adapter, receives its result. The item is passed to it as Gson JSON.
 */
package com.norbelor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.activity.MaterialEducativoDetalleActivity
import com.norbelor.fragment.MaterialEducativoFragment
import com.norbelor.model.MaterialEducativo

import org.json.JSONException
import org.json.JSONObject

class MaterialEducativoAdapter(val activity: BaseActivity, val fragment: MaterialEducativoFragment, val items: List<MaterialEducativo>?) : RecyclerView.Adapter<MaterialEducativoAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemMaterial: RelativeLayout = view.findViewById(R.id.item)
        val titulo: TextView = view.findViewById(R.id.titulo)
        val btnFavorito: FrameLayout = view.findViewById(R.id.btnFavorito)
        val btnFavoritoImage: ImageView = view.findViewById(R.id.btnFavoritoImage)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_material_educativo, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        item?.let {
            holder.titulo.text = item.name
            // The star icon mirrors favorito_App__c: icon_star_on when true, icon_star_off
            // otherwise.
            if (item.favorito_App__c)
                holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
            else
                holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
        }
        // The item object itself is changed, so the new favourite flag survives rebinding of this
        // position. The icon switches before the request is sent, without waiting for any
        // response.
        holder.btnFavorito.setOnClickListener {
            item?.let {
                if (item.favorito_App__c) {
                    item.favorito_App__c = false
                    holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                    setFavorito(item.id.toString(), item.type!!, false)
                    // The fragment is notified only when the item has an id; false means the item
                    // was removed from favourites.
                    item.id?.let { fragment.updateList(false, it) }
                } else {
                    item.favorito_App__c = true
                    holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                    setFavorito(item.id.toString(), item.type!!, true)
                    item.id?.let { fragment.updateList(true, it) }

                }
            }
        }
        holder.itemMaterial.setOnClickListener {
            item?.let {
                val intent = Intent(activity, MaterialEducativoDetalleActivity::class.java)
                intent.putExtra("PARAM1", Gson().toJson(item))
                fragment.resultLauncher.launch(intent)
            }
        }
    }

    override fun getItemCount(): Int = items?.size!!

    /**
     * Builds the request body from the record id, the object type and the favourite flag, then
     * hands it as a JSON string to the activity's serviceRequest together with the endpoint.
     */
    fun setFavorito(id: String, sObject: String, flag: Boolean) {
        val params = JSONObject()
        try {
            params.put("registro_id", id)
            params.put("SObject", sObject)
            params.put("marcar_favorito", flag)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        activity.serviceRequest(
            activity,
            "https://api.example/prd-cognito-auth/post_favoritos",
            1,
            params.toString(),
            1,
            false
        )
    }
}
