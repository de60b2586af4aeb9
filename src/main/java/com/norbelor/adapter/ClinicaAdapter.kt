/*
 * Lists Clinica items as rows showing a name and a brand icon, using a card container or a frame
 * container depending on the Android version. onBindViewHolder shows one container, hides the
 * other, and loads brand_icon with Picasso into the image inside the visible one. getFiltro builds
 * a color filter that either keeps full colour or turns an image grayscale.
 */
package com.norbelor.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.model.Clinica
import com.squareup.picasso.Picasso

class ClinicaAdapter(
    val activity: BaseActivity,
    val items: List<Clinica>?,
    val inHome: Boolean,
    val nuevaCita: Boolean) : RecyclerView.Adapter<ClinicaAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        return ViewHolder(LayoutInflater.from(parent.context).inflate( R.layout.item_clinica, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val item = items?.get(position)

        if (item != null)
        {
            // The name is set before the version branch, so both layouts share one text view.
            holder.txtNombre.text = item.name

            // On API 26 (O) and newer the card layout is shown. Older versions use the frame
            // layout. Each branch loads brand_icon into its own image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                holder.clinicaContainerCard.visibility = View.VISIBLE
                // Both visibilities are set on every bind because holders are reused across rows.
                holder.clinicaContainerFrame.visibility = View.GONE

                // This branch skips loading when brand_icon is null or empty; the frame branch
                // below loads without that check.
                if (!item.brand_icon.isNullOrEmpty()) Picasso.get().load(item.brand_icon).into(holder.imageCard)
            }
            else
            {
                holder.clinicaContainerCard.visibility = View.GONE
                holder.clinicaContainerFrame.visibility = View.VISIBLE

                Picasso.get().load(item.brand_icon).into(holder.imageFrame)
            }
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        /**
         * Views are looked up once per holder; the ids carry the programa names used in the
         * item_clinica layout.
         */
        val clinicaContainerCard: CardView = view.findViewById(R.id.programaContainerCard)
        val clinicaContainerFrame: FrameLayout = view.findViewById(R.id.programaContainerFrame)
        val imageCard : ImageView = view.findViewById(R.id.imageProgramaCard)
        val imageFrame : ImageView = view.findViewById(R.id.imageProgramaFrame)
        val txtNombre: TextView = view.findViewById(R.id.programaNombre)
    }

    /**
     * Saturation 1 keeps colours unchanged and 0 maps every pixel to gray, so true gives full
     * colour and false gives grayscale.
     */
    fun getFiltro(color: Boolean): ColorMatrixColorFilter
    {
        var matrix = ColorMatrix()
        if (color)
            matrix.setSaturation(1.0f)
        else
            matrix.setSaturation(0.0f)

        return ColorMatrixColorFilter(matrix)
    }

}
