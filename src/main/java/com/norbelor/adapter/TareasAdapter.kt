/*
 * Shows a list of Tarea tasks as RecyclerView rows and turns taps into actions on the hosting
 * ProgramasMainActivity. Each bound row shows, by estado__c, either a percentage badge coloured by
 * progress or a completion icon, plus pluralised element and point counts and a favourite star.
 * Tapping the star changes the Tarea's isFavorito and icon at once, then posts the new state
 * through the activity's serviceRequest. Tapping an in-progress row copies the task's fields into
 * the activity before switching it to the ACTIVIDADES view; tapping a completed row shows a dialog
 * instead.
 */
package com.norbelor.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.model.Tarea
import com.norbelor.util.DialogManager

import org.json.JSONException
import org.json.JSONObject

class TareasAdapter(
    val activity: ProgramasMainActivity,
    val items: List<Tarea>?
) :
    RecyclerView.Adapter<TareasAdapter.ViewHolder>() {
    /**
     * Looks up each row's views once per inflated view, so binding a recycled row does no
     * findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemPrograma: RelativeLayout = view.findViewById(R.id.item)
        val titulo: TextView = view.findViewById(R.id.titulo)
        val descripcion: TextView = view.findViewById(R.id.descripcion)
        val avanceTarea: TextView = view.findViewById(R.id.avanceTarea)
        /**
         * Keeps the layout's own badge background so the 20–69% case can put it back after a
         * recycled row had the red or green circle set.
         */
        val avanceTareaFondo: Drawable? = avanceTarea.background
        val avanceTareaIcon: FrameLayout = view.findViewById(R.id.avanceTareaIcon)
        val iconFavorito: ImageView = view.findViewById(R.id.iconFavoritos)
        val btnFavorito: FrameLayout = view.findViewById(R.id.btnFavorito)
        val puntos: TextView = view.findViewById(R.id.pts)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TareasAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_tarea, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TareasAdapter.ViewHolder, position: Int) {
        // Null when items is null, in which case the row keeps whatever the recycled view already
        // showed.
        val tarea: Tarea? = items?.get(position)

        if (tarea != null) {
            if(tarea.estado__c.equals("En Curso", true)){
                holder.avanceTareaIcon.visibility = View.GONE
                holder.avanceTarea.visibility = View.VISIBLE
                holder.avanceTarea.text = "${tarea.cumplimiento_de_la_Tarea__c}%"

                // Progress colours: under 20 is red and 70 or more is green, e.g. 15% red, 85%
                // green. Values from 20 to 69 keep the layout's default background.
                if(tarea.cumplimiento_de_la_Tarea__c < 20){
                    holder.avanceTarea.setBackgroundResource(R.drawable.circle_programa_red)
                } else if(tarea.cumplimiento_de_la_Tarea__c >= 70){
                    holder.avanceTarea.setBackgroundResource(R.drawable.circle_programa_green)
                } else {
                    holder.avanceTarea.background = holder.avanceTareaFondo
                }
                // Rows in progress are fully opaque; completed rows are dimmed to half opacity
                // below.
                holder.itemPrograma.alpha = 1.0f
            }else if(tarea.estado__c.equals("Completo", true)){
                holder.avanceTarea.visibility = View.GONE
                holder.avanceTareaIcon.visibility = View.VISIBLE
                holder.itemPrograma.alpha = 0.5f
            }

            holder.titulo.text = tarea.name
            // Singular only for exactly one, e.g. 1 gives "1 Elemento", 0 or 3 give "0 Elementos"
            // or "3 Elementos".
            var desc = "Elemento"
            if(tarea.cant_de_elementos_por_tarea__c != 1){
                desc = "Elementos"
            }
            holder.descripcion.text = "${tarea.cant_de_elementos_por_tarea__c} $desc"

            // Same rule with no space before the unit, e.g. 1 gives "1pt" and 5 gives "5pts".
            var pt = "pt"
            if(tarea.puntos_a_obtener__c != 1){
                pt = "pts"
            }

            holder.puntos.text = "${tarea.puntos_a_obtener__c}${pt}"

            if(tarea.isFavorito){
                holder.iconFavorito.setImageResource(R.drawable.icon_star_on)
            }else{
                holder.iconFavorito.setImageResource(R.drawable.icon_star_off)
            }
        }

        // Set on every bind, replacing the previous listener, so a recycled row always acts on the
        // task it currently shows. The flag is changed on the Tarea from the list, so a later
        // rebind shows the new star.
        holder.btnFavorito.setOnClickListener {
            if (tarea != null) {
                if (tarea.isFavorito) {
                    tarea.isFavorito = false
                    holder.iconFavorito.setImageResource(R.drawable.icon_star_off)
                    setFavorito(tarea.id.toString(),"${tarea.sObject}", false)
                } else {
                    tarea.isFavorito = true
                    holder.iconFavorito.setImageResource(R.drawable.icon_star_on)
                    setFavorito(tarea.id.toString(),"${tarea.sObject}", true)
                }
            }
        }

        // Only "En Curso" and "Completo" rows react; any other estado__c makes the tap do nothing.
        holder.itemPrograma.setOnClickListener {
            if (tarea != null) {
                if(tarea.estado__c.equals("En Curso", true)) {
                    // Every field is stored on the activity before updateFragment is called, so
                    // they are already set when the ACTIVIDADES view is shown.
                    activity.idTarea = tarea.id
                    activity.tareaFavorita = tarea.isFavorito
                    activity.sObject = "${tarea.sObject}"
                    activity.tareaTitulo = tarea.name
                    activity.descripcion = tarea.instrucciones__c
                    activity.instruccionesLink = tarea.instrucciones_Link__c
                    activity.cantSemanas = tarea.durante__c
                    activity.duracionEn = tarea.duracion_en__c
                    activity.diasSemana = tarea.dias_de_la_semana__c
                    activity.puntos = tarea.puntos_a_obtener__c
                    activity.porcentajeCumplimiento = tarea.cumplimiento_de_la_Tarea__c
                    activity.minimoParaCumplimiento = tarea.minimo_para_Etapa_cumplida__c
                    // The related activities are passed on as their string form.
                    activity.actividades = tarea.actividades__r.toString()
                    activity.completarTarea = tarea.completar_Tarea__c
                    activity.updateFragment(ProgramasMainActivity.ACTIVIDADES)
                } else if(tarea.estado__c.equals("Completo", true)) {
                    DialogManager.showDialog(activity,
                        null,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.msg_tarea_completa),
                        activity.getString(R.string.aceptar))
                }
            }
        }
    }


    /**
     * Expects a non-null list: with null items the !! throws NullPointerException.
     */
    override fun getItemCount(): Int {
        return items?.size!!
    }

    /**
     * Builds the request body from the record id, its SObject name and the new favourite flag.
     */
    fun setFavorito(id : String, sObject : String, flag :Boolean){
        val jsonObject = JSONObject()
        try {
            jsonObject.put("registro_id", id)
            jsonObject.put("SObject", sObject)
            jsonObject.put("marcar_favorito", flag)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The request goes out through the activity; the numeric and boolean arguments are passed
        // as they stand.
        activity.serviceRequest(
            activity,
            "https://api.example/prd-cognito-auth/post_favoritos",
            1,
            jsonObject.toString(),
            3,
            false,
            false
        )
    }
}
