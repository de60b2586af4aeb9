/*
 * Shows a brand-styled message and closes itself four seconds after onCreate. applyBrandSettings
 * reads the "PreLogin" brand record and loads its background image with Picasso. The message comes
 * from the "PARAM1" extra, or from a brand field when that extra is absent. It is styled with the
 * first two ";"-separated parts of another field.
 */
package com.norbelor.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityMessageBinding
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class MessageActivity : BaseActivity() {

    lateinit var binding: ActivityMessageBinding

    /**
     * Keeps a strong reference to the Picasso target, because Picasso holds targets weakly and the
     * background callback could otherwise be lost.
     */
    private var backgroundTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyBrandSettings()

        val handler = Handler()
        // Closes the screen after 4000 ms, whether or not the background image has loaded.
        handler.postDelayed({
            finish()
        }, 4000)
    }


    fun applyBrandSettings() {
        getBrandInfoPrelogin(this, "PreLogin")?.let {brand->
            //Fondo
            if (brand.optString("Valor_11_1__c", "").length > 4) {
                Picasso.get()
                    .load(brand.optString("Valor_11_1__c", ""))
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            binding.screen.background = BitmapDrawable(resources, bitmap)
                        }
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { backgroundTarget = it })
            }


            //Mensaje
            brand.optString("Valor_11_4__c", "").split(";").let {
                // With fewer than two ";"-separated parts the message is not set.
                if (it.size >= 2) {
                    setText(this, binding.msg, intent.getStringExtra("PARAM1") ?: brand.optString("Valor_11_3__c", ""), null, it[0], it[1])
                }
            }
        }
    }
}
