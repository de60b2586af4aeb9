/*
 * Shows a list of prescriptions (Receta) whose rows can be opened or ticked for selection.
 * onBindViewHolder first applies font, size and colour settings read from the "SecMas" brand info,
 * then fills the title, a reformatted start date and the responsible professional. It then paints
 * the row through setCheckState according to item.isSelected. A row tap opens
 * RecetaDetalleActivity with the item as JSON. A tap on the check box flips isSelected and reports
 * +1 or -1 to RecetasFragment.selectedRegs so the fragment can keep a running count. colorIconBtns
 * is adapter-wide state that each bind may overwrite.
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
import com.norbelor.activity.RecetaDetalleActivity
import com.norbelor.fragment.RecetasFragment
import com.norbelor.model.Receta
import com.norbelor.util.calendarToString
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorImage
import com.norbelor.util.setText
import com.norbelor.util.stringToCalendar

class RecetasAdapter (val activity: BaseActivity, val fragment: RecetasFragment, val items: List<Receta>?): RecyclerView.Adapter<RecetasAdapter.ViewHolder>() {

    /**
     * Holds the last split title style (font;size;color) from the brand info; it is replaced on
     * every bind that finds brand info.
     */
    var tituloAtr: List<String>? = null
    /**
     * Shared by all rows; it keeps its previous value when getBrandInfo returns null, and an empty
     * string here makes both colour paths fall back to "#004A99".
     */
    var colorIconBtns: String = "#0082C7"

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_receta, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            val brandInfo = getBrandInfo(activity, "SecMas")
            if (brandInfo != null) {
                // The brand value is split by ";" into font, size and colour at indexes 0, 1 and
                // 2; a missing key gives "" which splits to one element, so the size check skips
                // styling.
                val valor = brandInfo.optString("Valor_3_13__c", "").split(";")
                tituloAtr = valor
                if (valor.size >= 3) {
                    setText(activity, holder.titulo, color = tituloAtr!![2], font = tituloAtr!![0], size = tituloAtr!![1])
                }
                val valor1 = brandInfo.optString("Valor_3_14__c", "").split(";")
                if (valor1.size >= 3) {
                    setText(activity, holder.line1, color = valor1[2], font = valor1[0], size = valor1[1])
                    setText(activity, holder.line2, color = valor1[2], font = valor1[0], size = valor1[1])
                }
                colorIconBtns = brandInfo.optString("Valor_3_15__c", "")
            }

            holder.titulo.text = item.name
            val fechaDesdeStr = item.desde__c
            // Converts a yyyy-MM-dd string to dd/MM/yyyy for display; a null date or a null
            // Calendar leaves the line empty.
            val fechaDesdeCal = if (fechaDesdeStr != null) stringToCalendar(fechaDesdeStr, "yyyy-MM-dd") else null
            val fechaDesde = if (fechaDesdeCal != null) calendarToString(fechaDesdeCal, "dd/MM/yyyy") else ""
            holder.line1.text = fechaDesde
            holder.line2.text = item.profesionalResponsable

            // isSelected is stored on the item, so a recycled holder is repainted to match the
            // item it now shows.
            if (item.isSelected) {
                setCheckState(holder.itemReceta, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, true)
            } else {
                setCheckState(holder.itemReceta, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, false)
            }
            // Runs after setCheckState on the same itemReceta view, so this shape colour is
            // applied last.
            if (colorIconBtns.isNotEmpty()) {
                setColorBackShape(activity, holder.itemReceta, colorIconBtns)
            } else {
                setColorBackShape(activity, holder.itemReceta, "#004A99")
            }
        }
        // The listener is set on every bind, replacing the one from the holder's previous item.
        holder.itemReceta.setOnClickListener {
            if (item != null) {
                val intent = Intent(activity, RecetaDetalleActivity::class.java)
                intent.putExtra("PARAM1",  Gson().toJson(item))
                activity.startActivity(intent)
            }
        }

        // Keeps three things in step on each tap: the fragment's count (+1 or -1), the row colours
        // and item.isSelected.
        holder.iconSelected.setOnClickListener {
            var isSelect = item == null || !item.isSelected
            if (isSelect) {
                fragment.selectedRegs(1)
                setCheckState(holder.itemReceta, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, true)
                if (item != null) {
                    item.isSelected = true
                }
            } else {
                fragment.selectedRegs(-1)
                setCheckState(holder.itemReceta, holder.iconSelected, holder.iconSelectedImage, colorIconBtns, false)
                if (item != null) {
                    item.isSelected = false
                }
            }
        }
    }

    /**
     * Unticked: white row, #EEEEEE box, icon in the chosen colour. Ticked: tinted row, box in the
     * chosen colour, #EEEEEE icon. An empty color falls back to "#004A99".
     */
    fun setCheckState(itemBack: RelativeLayout, checkBack: FrameLayout, check: ImageView, color: String, flag: Boolean) {
        val iconColor = if (color.isNotEmpty()) color else "#004A99"
        if (!flag) {
            setColorBackFullShape(itemBack, "#FFFFFF")
            setColorBackFullShape(checkBack, "#EEEEEE")
            setColorImage(check, iconColor)
        } else {
            // For a #RRGGBB value this prepends 55 as the alpha pair, e.g. "#0082C7" becomes
            // "#550082C7", a translucent version of the icon colour.
            val color1 = "#55"+iconColor.substring(1)
            setColorBackFullShape(itemBack, color1)
            setColorBackFullShape(checkBack, iconColor)
            setColorImage(check, "#EEEEEE")
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Looks up the item_receta child views once per holder so binding does not search the layout
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemReceta: RelativeLayout = itemView.findViewById(R.id.item)
        val iconSelected: FrameLayout = itemView.findViewById(R.id.iconSelected)
        val iconSelectedImage: ImageView = itemView.findViewById(R.id.iconSelectedImage)
        val titulo: TextView = itemView.findViewById(R.id.titulo)
        val line1: TextView = itemView.findViewById(R.id.line1)
        val line2: TextView = itemView.findViewById(R.id.line2)
    }
}
