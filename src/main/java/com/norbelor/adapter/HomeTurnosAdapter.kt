/*
 * Lists appointments as cards with clinic name, status, date, time and icon, and opens
 * CitaDetalleActivity for a tapped appointment that is not cancelled. Branding from the
 * brandAccount JSON is applied to each newly inflated row in onCreateViewHolder, which sets
 * background colours and text styling values read from fixed keys. onBindViewHolder then fills
 * each reused holder from the Cita at that position. It also passes the whole item, serialized
 * with Gson, to the detail screen.
 */
package com.norbelor.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.norbelor.R
import com.norbelor.activity.CitaDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.model.Cita
import com.norbelor.util.calendarToString
import com.norbelor.util.setText
import com.norbelor.util.utcToCalendar2
import com.squareup.picasso.Picasso

import java.util.Calendar

import org.json.JSONObject

class HomeTurnosAdapter(val activity: MainActivity, val items: List<Cita>?, val brandAccount: JSONObject?) : RecyclerView.Adapter<HomeTurnosAdapter.ViewHolder>() {
    /**
     * Spanish month names indexed by Calendar.MONTH, which counts from zero, so index 0 is "enero"
     * and 11 is "diciembre".
     */
    val MES = arrayOf("enero", "febrero", "marzo", "abril", "mayo", "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre")

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = view.findViewById(R.id.item)
        val status: TextView = view.findViewById(R.id.status)
        val nombre: TextView = view.findViewById(R.id.txt2)
        val fecha: TextView = view.findViewById(R.id.txt3)
        val hora: TextView = view.findViewById(R.id.txt4)
        val image: ImageView = view.findViewById(R.id.icon)
    }

    /**
     * Branding is applied here, not in onBindViewHolder, so it runs once per created row view and
     * stays in place when the row is rebound to other positions.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_turno, viewGroup, false)
        val bg1 = root.findViewById<RelativeLayout>(R.id.item)
        val bg2 = root.findViewById<FrameLayout>(R.id.image)
        val txt1 = root.findViewById<TextView>(R.id.txt1)
        val txt2 = root.findViewById<TextView>(R.id.txt2)
        val txt3 = root.findViewById<TextView>(R.id.txt3)
        val txt4 = root.findViewById<TextView>(R.id.txt4)
        if(brandAccount != null){
            // A colour string is used only when it is longer than five characters, so a missing
            // key (which yields "") keeps the layout's own background. The colour is changed only
            // when the drawable is a GradientDrawable.
            if(brandAccount.optString("Valor_12_1__c", "").length > 5){
                val gd = bg1.background
                if (gd is GradientDrawable)
                    gd.setColor(Color.parseColor(brandAccount!!.optString("Valor_12_1__c", "")))
                bg1.background = gd
            }
            if(brandAccount.optString("Valor_12_2__c", "").length > 5){
                val gd = bg2.background
                if (gd is GradientDrawable)
                    gd.setColor(Color.parseColor(brandAccount!!.optString("Valor_12_2__c", "")))
                bg2.background = gd
            }
            // Each text value is a space-separated list that is applied only when it splits into
            // exactly the expected number of parts: four for txt1 and three for the others, which
            // pass null in the first setText slot. For example, "a b c" splits into three parts
            // and is used for txt2, while "a b" is ignored.
            var valores = brandAccount!!.optString("Valor_12_3__c", "")
            valores.split(" ").let {
                if(it.size == 4)
                    setText(activity, txt1, it[0], it[1], it[2], it[3])
            }
            valores = brandAccount!!.optString("Valor_12_4__c", "")
            valores.split(" ").let {
                if(it.size == 3)
                    setText(activity, txt2, null, it[0], it[1], it[2])
            }
            valores = brandAccount!!.optString("Valor_12_5__c", "")
            valores.split(" ").let {
                if(it.size == 3)
                    setText(activity, txt3, null, it[0], it[1], it[2])
            }
            valores = brandAccount!!.optString("Valor_12_6__c", "")
            valores.split(" ").let {
                if(it.size == 3)
                    setText(activity, txt4, null, it[0], it[1], it[2])
            }
        }
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        holder.nombre.text = item?.clinica
        // "Programado" is shown to the user as "A confirmar". Each of the three known statuses
        // gets its own colour, and any other value sets neither text nor colour here.
        when(item?.status){
            "Programado" -> {
                holder.status.text = "A confirmar"
                holder.status.setTextColor(ContextCompat.getColor(activity, R.color.amarillo2))
            }
            "Confirmado" -> {
                holder.status.text = "Confirmado"
                holder.status.setTextColor(ContextCompat.getColor(activity, R.color.verde))
            }
            "Cancelado" -> {
                holder.status.text = "Cancelado"
                holder.status.setTextColor(ContextCompat.getColor(activity, R.color.rojo))
            }
        }
        // With day 5 and month index 2, the date reads "5 de marzo de" followed by the year. The
        // time is formatted as 24-hour HH:mm.
        val calendario: Calendar? = item?.sched_start_time?.utcToCalendar2()
        val anio = calendario?.get(Calendar.YEAR).toString()
        val mes = calendario!!.get(Calendar.MONTH)
        val dia = calendario.get(Calendar.DAY_OF_MONTH).toString()
        holder.fecha.text = "${dia} de ${MES[mes]} de ${anio}"
        holder.hora.text = "${calendario.calendarToString("HH:mm")}"
        holder.item.setOnClickListener {
            // The comparison ignores case, so "cancelado" also keeps the detail screen from
            // opening. FROM is set to 1 for the detail activity.
            if(!item!!.status!!.equals("Cancelado", true)) {
                val intent = Intent(activity, CitaDetalleActivity::class.java)
                intent.putExtra("PARAM", Gson().toJson(item))
                intent.putExtra("FROM", 1)
                activity.startActivity(intent)
            }
        }
        Picasso.get().load(item?.icono_azul).into(holder.image)
    }

    override fun getItemCount(): Int = items?.size!!
}
