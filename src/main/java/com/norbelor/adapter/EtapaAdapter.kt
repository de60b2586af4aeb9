/*
 * Binds Etapa stages to rows showing the title, task count, points and a progress bar, with
 * opacity and the percentage label chosen by the stage's estado__c. A tap reacts by state: "En
 * Curso" copies the stage into ProgramasMainActivity fields and then switches it to TAREAS,
 * "Completo" shows a message dialog, and any other state does nothing. All state comparisons
 * ignore case.
 */
package com.norbelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.model.Etapa
import com.norbelor.util.DialogManager

class EtapaAdapter(val activity: ProgramasMainActivity, val items: List<Etapa>?) : RecyclerView.Adapter<EtapaAdapter.ViewHolder>() {
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        var itemEtapa: RelativeLayout = view.findViewById(R.id.item)
        var titulo: TextView = view.findViewById(R.id.titulo)
        var tareas: TextView = view.findViewById(R.id.tareas)
        var porcentaje: TextView = view.findViewById(R.id.porcentaje)
        var ptsTotales: TextView = view.findViewById(R.id.ptsTotales)
        var ptsObtenidos: TextView = view.findViewById(R.id.ptsObtenidos)
        var progress: ProgressBar = view.findViewById(R.id.progressBar)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType : Int): ViewHolder {
        val itemEtapa: View = LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_etapa, viewGroup, false)
        return ViewHolder(itemEtapa)
    }

    override fun onBindViewHolder(holder: ViewHolder, position : Int) {
        val etapa: Etapa? = items?.get(position)

        etapa?.let {
            holder.titulo.setText(etapa.titulo)
            // Counts and points are built by string concatenation: for example, 5 tasks and 120
            // total points show "5 tareas" and "/120pts" next to the points obtained.
            holder.tareas.setText(etapa.tareas + " tareas")
            holder.ptsObtenidos.setText(etapa.puntosObtenidos.toString())
            holder.ptsTotales.setText("/" + etapa.puntosTotales + "pts")

            // With the maximum fixed at 100, porcentaje is read as a percentage, so a value of 45
            // fills 45% of the bar.
            holder.progress.max = 100
            holder.progress.progress = etapa.porcentaje
            // Every branch sets alpha because a recycled row may still carry an earlier stage's
            // value. Finished and not-started stages are dimmed to half, and not-started ones show
            // "En espera" instead of a percentage.
            if (etapa.estado__c.equals("Completo", ignoreCase=true)) {
                holder.itemEtapa.setAlpha(0.5F)
                holder.porcentaje.setText(etapa.porcentaje.toString() + "%")
            }
            else if (etapa.estado__c.equals("No Iniciado", ignoreCase=true)) {
                holder.itemEtapa.setAlpha(0.5F)
                holder.porcentaje.setText("En espera")
            }
            else {
                holder.porcentaje.setText(etapa.porcentaje.toString() + "%")
                holder.itemEtapa.setAlpha(1.0F)
            }
        }

        // The listener is replaced on each bind so that it acts on the stage at this position, not
        // on the stage a recycled row showed before.
        holder.itemEtapa.setOnClickListener(View.OnClickListener {
            etapa?.let {
                if (etapa.estado__c.equals("En Curso", ignoreCase=true)) {
                    // The id, title, description and percentages are stored on the activity
                    // before updateFragment switches to TAREAS.
                    activity.case_id = etapa.id.toString()
                    activity.etapaTitulo = etapa.titulo.toString()
                    activity.etapaDescripcion = etapa.description.toString()
                    activity.cumplimientoEtapa = etapa.porcentaje
                    activity.minimoCumplimientoEtapa = etapa.minimoCumplimiento

                    activity.updateFragment(ProgramasMainActivity.Companion.TAREAS)
                }
                else if (etapa.estado__c.equals("Completo", ignoreCase=true)) {
                    DialogManager.showDialog(activity, null, activity.getString(R.string.app_name), activity.getString(R.string.msg_etapa_completa), activity.getString(R.string.aceptar))
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return items?.size!!
    }
}
