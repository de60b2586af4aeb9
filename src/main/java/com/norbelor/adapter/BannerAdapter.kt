/*
 * Supplies banner pages to a ViewPager2. Each item is a string whose first space-separated part is
 * the image URL and whose optional second part is a link. Binding loads the image with Picasso and
 * sets a click that opens the link in a Custom Tab.
 */
package com.norbelor.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.R
import com.norbelor.activity.MainActivity
import com.squareup.picasso.Picasso

class BannerAdapter(val activity: MainActivity, val items: List<String>?, val viewPager2: ViewPager2) : RecyclerView.Adapter<BannerAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        return ViewHolder(LayoutInflater.from(parent.context).inflate( R.layout.item_banner, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val item = items?.get(position)

        if (item != null)
        {
            // E.g. "a.png b.html" splits into image "a.png" and link "b.html".
            val list = item.split(" ")

            var url = ""
            // split always returns at least one element, so url becomes the first part.
            if (list.size >= 1) url = list[0]

            Picasso.get().load(url).into(holder.image)
        }

        // The listener is set on every bind, even for a null item, so a reused holder does not
        // keep an earlier row's link.
        holder.image.setOnClickListener {
            val list = item?.split(" ")

            var url = ""
            // The link is used only when there are exactly two parts; one part, or three or more,
            // leaves url empty.
            if (list != null && list.size == 2) url = list[1]
            // Links of 5 characters or fewer are ignored, so "b.html" (6) opens but an empty url
            // never does.
            if (url.length > 5 )
            {
                val intentBuilder = CustomTabsIntent.Builder().build()
                intentBuilder.launchUrl(activity, Uri.parse(url))
            }
        }

    }

    override fun getItemCount(): Int
    {
        return items!!.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val image: ImageView = view.findViewById(R.id.imageSlide)
    }

}
