/*
 * Shows sections (Seccion) as icon tiles loaded with Picasso and routes each tap to a screen. When
 * the adapter is built with nuevaCita set, every tap opens NuevaCitaActivity with the section as
 * JSON and closes MainActivity. Otherwise the section's type letter chooses the action: S opens a
 * sub-home inside MainActivity, C opens clinic details, P opens a programme and B opens a web
 * page.
 */
package com.norbelor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.R
import com.norbelor.activity.ClinicaDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.NuevaCitaActivity
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.activity.WebviewActivity
import com.norbelor.model.Seccion
import com.squareup.picasso.Picasso

class SeccionAdapter (val activity: MainActivity, val items: List<Seccion>?, val inHome: Boolean, val nuevaCita: Boolean): RecyclerView.Adapter<SeccionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_clinica, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            // An empty icon string skips the load and clears the ImageView.
            if (item.icon!!.isNotEmpty()) {
                // Picasso loads the icon URL into the ImageView asynchronously.
                Picasso.get().load(item.icon).into(holder.image)
            } else {
                // Cancelling first stops an earlier load for this recycled ImageView from filling
                // it after it has been cleared.
                Picasso.get().cancelRequest(holder.image)
                holder.image.setImageDrawable(null)
            }
        }

        holder.item.setOnClickListener {
            if (item != null) {
                // nuevaCita is checked before the type, so in that mode the type is ignored. Types
                // compare case-insensitively, so "s" matches "S", and any other type makes the tap
                // do nothing.
                when {
                    nuevaCita -> {
                        val intent = Intent(activity, NuevaCitaActivity::class.java)
                        intent.putExtra("PARAM",  Gson().toJson(item))
                        activity.startActivity(intent)
                        // Finishing after the start closes this MainActivity, leaving the
                        // new-appointment screen in its place.
                        activity.finish()
                    }
                    item.type.equals("S", true) -> {
                        // The section is appended to activity.subHomes before the switch to the
                        // SUBHOME fragment.
                        activity.subHomes.add(item)
                        activity.updateFragment(MainActivity.SUBHOME)
                    }
                    item.type.equals("C", true) -> {
                        val intent = Intent(activity, ClinicaDetalleActivity::class.java)
                        intent.putExtra("PARAM",  Gson().toJson(item))
                        activity.startActivity(intent)
                    }
                    item.type.equals("P", true) -> {
                        val intent = Intent(activity, ProgramasMainActivity::class.java)
                        // Only the programme name and flow name are passed as plain strings, not
                        // the whole section as JSON.
                        intent.putExtra("PARAM_NOMBRE",  item.nombrePrograma)
                        intent.putExtra("PARAM_NAME_DISPARA_FLOW",  item.nameDisparaFlow)
                        activity.startActivity(intent)
                    }
                    item.type.equals("B", true) -> {
                        val intent = Intent(activity, WebviewActivity::class.java)
                        // Here PARAM carries the raw link string, not JSON as in the other
                        // branches.
                        intent.putExtra("PARAM", item.link)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Looks up the tile container and its icon once per holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = itemView.findViewById(R.id.item)
        val image: ImageView = itemView.findViewById(R.id.image)
    }
}
