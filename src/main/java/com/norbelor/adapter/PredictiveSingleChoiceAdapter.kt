/*
 * Shows a list of EmpresaData names as radio-button rows inside a PredictiveSingleChoiceDialog,
 * with one row for each item in the given list.
 */
package com.norbelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.R
import com.norbelor.fragment.RegistroFormularioFragment
import com.norbelor.model.EmpresaData

import unnamed.PredictiveSingleChoiceDialog

class PredictiveSingleChoiceAdapter(val fragment : RegistroFormularioFragment, val dialog: PredictiveSingleChoiceDialog, val items: List<EmpresaData>) : RecyclerView.Adapter<PredictiveSingleChoiceAdapter.ViewHolder>() {

    /**
     * Both views are looked up once per holder and reused as RecyclerView recycles rows.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: RadioButton = view.findViewById(R.id.text)
        val item: RelativeLayout = view.findViewById(R.id.item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_single_choice_prediction, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binding sets only the name and a click listener. Tapping any row just closes the dialog.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setOnClickListener {
            dialog.dismiss()
        }
    }

}
