/*
 * Lists programs as cards and uses each program's estado text to choose the status icon, whether
 * the report label shows and what a tap does. Matching ignores case and compares against "En
 * Curso", "Completo" and "No Iniciado". Tapping an in-progress program opens ProgramasMainActivity
 * with its id. Tapping a completed one opens its report URL or shows a no-report dialog, and
 * tapping a not-started one does nothing.
 */
package com.norbelor.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.model.Programa
import com.norbelor.util.DialogManager
import com.squareup.picasso.Picasso

class ProgramaAdapter(val activity: BaseActivity, val items: List<Programa>?) : RecyclerView.Adapter<ProgramaAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemPrograma: RelativeLayout = view.findViewById(R.id.item)
        val icon: ImageView = view.findViewById(R.id.icon)
        val estado: TextView = view.findViewById(R.id.estado)
        val image: RoundedImageView = view.findViewById(R.id.image)
        val pts: TextView = view.findViewById(R.id.pts)
        val titulo: TextView = view.findViewById(R.id.titulo)
        val medico: TextView = view.findViewById(R.id.medico)
        val verInforme: TextView = view.findViewById(R.id.verInforme)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_programa, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            Picasso.get().load(item.imagen).into(holder.image)
            holder.estado.text = item.estado
            when {
                // An estado other than these, such as "Pausado", matches no branch. The recycled
                // holder then keeps the icon and report visibility it was last bound with.
                item.estado.equals("En Curso", true) -> {
                    holder.icon.setImageResource(R.drawable.icon_mi_programa_clock)
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout stays
                    // the same whatever the state.
                    holder.verInforme.visibility = View.INVISIBLE
                }
                item.estado.equals("Completo", true) -> {
                    holder.icon.setImageResource(R.drawable.icon_mi_programa_check)
                    holder.verInforme.visibility = View.VISIBLE
                }
                // The literal text "null" is handled the same as "No Iniciado".
                item.estado.equals("No Iniciado", true) || item.estado.equals("null",true) -> {
                    holder.icon.setImageResource(R.drawable.icon_mi_programa_no_iniciado)
                    holder.verInforme.visibility = View.INVISIBLE
                }
            }
            // Points get a suffix, so a puntaje of 120 is shown as "120pts".
            holder.pts.text = "${item.puntaje}pts"
            holder.titulo.text = item.titulo
            holder.medico.text = item.medico
        }
        // The listener is set even when item is null, but then it does nothing. Its estado checks
        // repeat those used for display.
        holder.itemPrograma.setOnClickListener {
            if (item != null) {
                when {
                    item.estado.equals("En Curso", true) -> {
                        val i = Intent(activity, ProgramasMainActivity::class.java)
                        i.putExtra("PARAM_ID", item.id)
                        activity.startActivity(i)
                    }
                    item.estado.equals("Completo", true) -> {
                        // Only a report value longer than 6 characters is opened; "http:" (5
                        // characters) falls through to the no-report dialog. A longer value opens
                        // only if some installed app can handle ACTION_VIEW for it, otherwise the
                        // tap does nothing.
                        if (!item.informe__c.isNullOrEmpty() && item.informe__c!!.length > 6) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.informe__c))
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)
                            }
                        } else {
                            DialogManager.showDialog(
                                activity,
                                null,
                                activity.getString(R.string.app_name),
                                activity.getString(R.string.msg_sin_informe),
                                activity.getString(R.string.aceptar)
                            )
                        }
                    }
                }
            }
        }
    }
}
