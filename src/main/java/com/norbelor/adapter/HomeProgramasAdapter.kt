/*
 * Fills a RecyclerView of Programa cards. Each bind loads the imagen URL with Picasso into the
 * rounded image and shows titulo and medico. A tap opens ProgramasMainActivity for that program.
 */
package com.norbelor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.model.Programa
import com.squareup.picasso.Picasso

class HomeProgramasAdapter(val activity: BaseActivity, val items: List<Programa>?) : RecyclerView.Adapter<HomeProgramasAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val itemPrograma        = view.findViewById<RelativeLayout>(R.id.item)
        val image               = view.findViewById<RoundedImageView>(R.id.image)
        val titulo              = view.findViewById<TextView>(R.id.titulo)
        val subtitulo           = view.findViewById<TextView>(R.id.subtitulo)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_programa, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item    = items?.get(position)

        item?.let {

            // Picasso loads off the main thread and sets the image once it arrives.
            Picasso.get().load(it.imagen).into(holder.image)

            holder.titulo.text = it.titulo
            holder.subtitulo.text = it.medico
        }

        // Set on every bind, so the listener uses the item at the current position; a null item
        // makes the tap do nothing.
        holder.itemPrograma.setOnClickListener {

            if(item != null)
            {
                val intent = Intent(activity, ProgramasMainActivity::class.java)
                // Only the program id is passed under "PARAM_ID", not the serialized item.
                intent.putExtra("PARAM_ID", item.id)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * items must be non-null; with null, the !! throws a NullPointerException.
     */
    override fun getItemCount(): Int { return items?.size!! }
}
