/*
 * Shows a list of Examen records in a RecyclerView, one row per item, styled from the activity's
 * "SecMas" brand entry. Each bind fills the title and a reformatted date, paints the selected and
 * favorite states, and wires three taps. The star posts a favorite change and tells the fragment;
 * the row opens a detail screen through the fragment's result launcher; the check icon toggles
 * selection and reports the selected count to the fragment. The Examen objects themselves hold the
 * selection and favorite flags, so that state is not lost when rows are recycled.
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
import com.norbelor.R
import com.norbelor.activity.ExamenDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.fragment.ExamenesFragment
import com.norbelor.model.Examen
import com.norbelor.util.calendarToString
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorImage
import com.norbelor.util.setText
import com.norbelor.util.stringToCalendar

import org.json.JSONException
import org.json.JSONObject

class ExamenesAdapter(val activity: MainActivity, val fragment: ExamenesFragment, val items: List<Examen>?) : RecyclerView.Adapter<ExamenesAdapter.ViewHolder>() {

    /**
     * Last split of the brand title attributes, overwritten on each bind that finds a brand entry.
     */
    var tituloAtr: List<String>? = null
    /**
     * Number of selected items, recomputed from the whole list on every check-icon tap.
     */
    var cantSelected : Int = 0

    /**
     * Tint for icons and row shapes, replaced by the brand value whenever a brand entry is found;
     * where it is empty, the shape calls fall back to #004A99.
     */
    var colorIconBtns   : String = "#0082C7"

    /**
     * Looks up the row views once per inflated layout, so each bind only sets content.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val itemExamen          = view.findViewById<RelativeLayout>(R.id.item)
        val iconSelected        = view.findViewById<FrameLayout>(R.id.iconSelected)
        val iconSelectedImage   = view.findViewById<ImageView>(R.id.iconSelectedImage)
        val titulo              = view.findViewById<TextView>(R.id.titulo)
        val descripcion         = view.findViewById<TextView>(R.id.line1)
        val btnFavorito         = view.findViewById<FrameLayout>(R.id.btnFavorito)
        val btnFavoritoImage    = view.findViewById<ImageView>(R.id.btnFavoritoImage)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_examen, viewGroup, false))
    }

    /**
     * Listeners are set anew on every bind, so a recycled holder acts on the item of its current
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item    = items?.get(position)

        item?.let {
            // Brand styling: each value is a ";"-separated list of text attributes
            val atrConfig = activity.getBrandInfo("SecMas")
            if(atrConfig != null)
            {
                // A value such as x;y;z needs at least three parts: the third is passed before the
                // first and second. A shorter value leaves the text style as it was.
                val tituloStr = atrConfig.optString("Valor_1_13__c", "")
                tituloAtr = tituloStr.split(";")
                if(tituloAtr!!.size >= 3) activity.setText(holder.titulo, null, tituloAtr!![2], tituloAtr!![0], tituloAtr!![1])

                val lineStr = atrConfig.optString("Valor_1_14__c", "")
                val lineAtr = lineStr.split(";")
                if(lineAtr.size >= 3) activity.setText(holder.descripcion, null, lineAtr[2], lineAtr[0], lineAtr[1])

                // Replaced on every bind, so the last brand value wins even when it is empty.
                colorIconBtns = atrConfig.optString("Valor_1_15__c", "")
            }

            holder.titulo.text = it.name

            // desde__c arrives as yyyy-MM-dd and is shown as dd/MM/yyyy; a null field or a null
            // conversion result leaves the line blank.
            val stringReg   = it.desde__c
            var fechaRegSTR = ""
            if(stringReg != null)
            {
                val fechaReg    = stringReg.stringToCalendar("yyyy-MM-dd")
                fechaRegSTR     = fechaReg?.calendarToString("dd/MM/yyyy") ?: ""
            }

            holder.descripcion.text = fechaRegSTR

            // Repainted on every bind because a recycled view may still show the previous item's
            // state.
            if(it.isSelected)
            {
                if (!colorIconBtns.isNullOrEmpty()) setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, true)
                else setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, "#004A99", true)
            } else {
                if (!colorIconBtns.isNullOrEmpty()) setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, false)
                else setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, "#004A99", false)
            }

            // The star is tinted with colorIconBtns in both states, without the #004A99 fallback
            // used for the shapes.
            if(it.favorito__c)
            {
                holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                holder.btnFavoritoImage.setColorImage(colorIconBtns)
            } else {
                holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                holder.btnFavoritoImage.setColorImage(colorIconBtns)
            }

            if(!colorIconBtns.isNullOrEmpty()) activity.setColorBackShape(holder.itemExamen, colorIconBtns)
            else activity.setColorBackShape(holder.itemExamen, "#004A99")
        }

        // Flips the flag on the item first, then posts the new value. Only when the id is non-null
        // does it tell the fragment which id changed and to what.
        holder.btnFavorito.setOnClickListener {

            if(item != null)
            {
                if (item.favorito__c)
                {
                    item.favorito__c = false
                    holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                    setFavorito(item.id.toString(), item.sObject.toString(), false)

                    item.id?.let {
                        fragment.updateList(false, it)
                    }
                } else {
                    item.favorito__c = true
                    holder.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                    setFavorito(item.id.toString(), item.sObject.toString(), true)

                    item.id?.let {
                        fragment.updateList(true, it)
                    }
                }
            }
        }

        // The whole item goes to the detail screen as Gson JSON under PARAM1; launching through
        // the fragment's resultLauncher delivers the result back to the fragment.
        holder.itemExamen.setOnClickListener {
            if(item != null)
            {
                val intent = Intent(activity, ExamenDetalleActivity::class.java)
                intent.putExtra("PARAM1", Gson().toJson(item))
                fragment.resultLauncher.launch(intent)
            }
        }

        // Tapping a selected item deselects it; any other tap selects. The count is that of the
        // selected items, and select mode stays on while it is positive.
        holder.iconSelectedImage.setOnClickListener {
            if(item != null && item.isSelected)
            {
                if (!colorIconBtns.isNullOrEmpty()) setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, false)
                else setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, "#004A99", false)

                item.isSelected = false
            } else {
                if (!colorIconBtns.isNullOrEmpty()) setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, true)
                else setCheckState(holder.itemExamen, holder.iconSelected, holder.iconSelectedImage, "#004A99", true)

                item?.isSelected = true
            }

            // Counting over all items, rather than adding or subtracting one, keeps the total
            // right whatever taps or rebinds came before.
            cantSelected = items?.count { e -> e.isSelected } ?: 0
            if(cantSelected > 0) fragment.setSelectMode(true, cantSelected)
            else fragment.setSelectMode(false, cantSelected)
        }
    }

    /**
     * items must be non-null here; with null, the !! throws a NullPointerException.
     */
    override fun getItemCount(): Int { return items?.size!! }

    /**
     * Builds the request body from the record id, its SObject name and the requested flag. A JSON
     * error is only printed, and the request is still sent with whatever was put.
     */
    fun setFavorito(id: String, sObject: String, marcarFavorito: Boolean)
    {
        val jsondata = JSONObject()
        try {
            jsondata.put("registro_id", id)
            jsondata.put("SObject", sObject)
            jsondata.put("marcar_favorito", marcarFavorito)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        activity.serviceRequest(activity, "https://favoritos-api.example/prd-cognito-auth/post_favoritos", 1, jsondata.toString(), 1, false)
    }

    /**
     * Unselected gives a white row, a grey box and a tinted check; selected gives a tinted row, a
     * solid box and a grey check. color must be "#" plus six hex digits, since the selected branch
     * drops its first character.
     */
    fun setCheckState(itemBack: RelativeLayout, checkBack: FrameLayout, check: ImageView, color: String, value: Boolean) {
        if (!value) {
            itemBack.setColorBackFullShape("#FFFFFF")
            checkBack.setColorBackFullShape("#EEEEEE")
            check.setColorImage(color)
        } else {
            // Selected background: the same color with a "55" alpha prefix
            val color2 = "#55" + color.substring(1)
            // For example, #0082C7 becomes #550082C7, a translucent version of the same hue behind
            // the row, while the check box gets the solid color.
            itemBack.setColorBackFullShape(color2)
            checkBack.setColorBackFullShape(color)
            check.setColorImage("#EEEEEE")
        }
    }
}
