/*
 * Binds a list of Clinica entries to tappable rows that show each clinic's name and brand icon,
 * and starts NuevaCitaActivity with the tapped clinic. The name's styling comes from tituloAtr. On
 * Android O and later the icon goes into a card that backColorImage can tint, and on older
 * versions it goes into a plain frame. A tap serializes the row's Clinica to JSON under the
 * "PARAM" extra and then finishes the hosting activity.
 */
package com.norbelor.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.activity.NuevaCitaActivity
import com.norbelor.model.Clinica
import com.norbelor.util.setText
import com.squareup.picasso.Picasso

class ClinicaNCAdapter(val activity: BaseActivity, val items: List<Clinica>?, val inHome: Boolean, val nuevaCita: Boolean, val tituloAtr: String?, val backColorImage: String?) : RecyclerView.Adapter<ClinicaNCAdapter.ViewHolder>() {
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val itemClinica: RelativeLayout = view.findViewById(R.id.itemPrograma)
        val txtNombre: TextView = view.findViewById(R.id.programaNombre)
        val imageCard: ImageView = view.findViewById(R.id.imageProgramaCard)
        val imageFrame: ImageView = view.findViewById(R.id.imageProgramaFrame)
        val clinicaContainerCard: CardView = view.findViewById(R.id.programaContainerCard)
        val clinicaContainerFrame: FrameLayout = view.findViewById(R.id.programaContainerFrame)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType : Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_clinica_nc, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position : Int) {
        // A null entry in items leaves the row's views as they were after their last bind, though
        // the click listener below is still replaced.
        val clinica: Clinica? = this.items?.get(position)

        clinica?.let {
            // tituloAtr holds ';'-separated text attributes for the name
            if (tituloAtr != null) {
                // The fields are passed out of order: for "a;b;c", setText receives "c", "a", "b"
                // after the name. Fields past the third are ignored, and fewer than three fall
                // back to plain text.
                val tituloAtributos = tituloAtr.split(";")
                if (tituloAtributos.size >= 3) {
                    setText(activity, holder.txtNombre, clinica.name, tituloAtributos[2], tituloAtributos[0], tituloAtributos[1])
                }
                else {
                    holder.txtNombre.setText(clinica.name)
                }
            }
            else {
                holder.txtNombre.setText(clinica.name)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only colour strings longer than four characters are parsed, so a short value
                // such as "#FFF" leaves the card's current background untouched.
                if (backColorImage != null && backColorImage.length > 4) {
                    holder.clinicaContainerCard.setCardBackgroundColor(Color.parseColor(backColorImage))
                }
                // Each row shows exactly one container: the card holds imageCard and the frame
                // holds imageFrame.
                holder.clinicaContainerCard.setVisibility(View.VISIBLE)
                holder.clinicaContainerFrame.setVisibility(View.GONE)
                // Picasso rejects an empty path string, so an empty icon skips the load and clears
                // the recycled image.
                if (clinica.brand_icon!!.isNotEmpty()) {
                    Picasso.get().load(clinica.brand_icon).into(holder.imageCard)
                } else {
                    Picasso.get().cancelRequest(holder.imageCard)
                    holder.imageCard.setImageDrawable(null)
                }
            }
            else {
                holder.clinicaContainerCard.setVisibility(View.GONE)
                holder.clinicaContainerFrame.setVisibility(View.VISIBLE)
                Picasso.get().load(clinica.brand_icon).into(holder.imageFrame)
            }

        }

        holder.itemClinica.setOnClickListener {
            val intent: Intent = Intent(activity, NuevaCitaActivity::class.java)

            intent.putExtra("PARAM", Gson().toJson(clinica))
            activity.startActivity(intent)
            // Finishing removes this screen from the back stack, so pressing back in
            // NuevaCitaActivity does not return to the list.
            activity.finish()
        }
    }

    override fun getItemCount(): Int {
        return items?.size!!
    }
}
