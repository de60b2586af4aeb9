/*
 * Shows a list of favourite tasks, each row with its progress as a percentage and its name, and
 * opens ProgramasMainActivity for the tapped task. RecyclerView inflates rows through
 * onCreateViewHolder and fills them in onBindViewHolder, which also attaches the click handler
 * that passes the task's id and stage id as extras.
 */
package com.norbelor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.model.TareaFavoritaHome

class HomeTareasAdapter(val activity: BaseActivity, val items: List<TareaFavoritaHome>?) : RecyclerView.Adapter<HomeTareasAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemTarea: RelativeLayout = view.findViewById(R.id.item)
        val avance: TextView = view.findViewById(R.id.avance)
        val tarea: TextView = view.findViewById(R.id.tarea)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_tarea, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if(item != null) {
            // An avance of 40 is shown as "40%".
            holder.avance.text = "${item.avance}%"
            holder.tarea.text = item.tarea
        }
        // The listener captures this position's item, so tapping a row whose item is null starts
        // nothing.
        holder.itemTarea.setOnClickListener {
            item?.let {
                val intent = Intent(activity, ProgramasMainActivity::class.java)
                intent.putExtra("PARAM2", item.id)
                intent.putExtra("PARAM3", item.idEtapa)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int = items?.size!!
}
