/*
 * Collects the RUT for password recovery and hands it to the host InitActivity. On view creation
 * the screen is styled from the stored "PreLogin" brand JSON, the continue button is wired, and
 * the field is prefilled. Pressing continue checks the field, strips separators into
 * initActivity.rut and asks the activity to show its OLVIDASTE_PASS fragment. btnContinuarPressed
 * is the only state the branding passes to the click handler.
 */
package com.norbelor.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbelor.BaseFragment
import com.norbelor.activity.InitActivity
import com.norbelor.databinding.FragmentOlvidastePassRutBinding
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getRut
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso

class OlvidastePassRutFragment : BaseFragment() {
    lateinit var binding: FragmentOlvidastePassRutBinding

    /**
     * Lazy cast of the host, so any host other than an InitActivity makes the first access throw
     * ClassCastException.
     */
    val initActivity by lazy {
        activity as InitActivity
    }

    /**
     * Pressed-state background from the third part of Valor_3_5__c; it stays empty when that value
     * has fewer than three parts.
     */
    var btnContinuarPressed = ""
    /**
     * Keeps the Picasso target strongly referenced, since Picasso holds targets only weakly and an
     * anonymous one could be collected before the banner arrives.
     */
    private var backgroundTarget: com.squareup.picasso.Target? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOlvidastePassRutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBrandSettings()

        // Hidrate data component
        binding.evUser.setHint("Rut")

        // Setting Listener
        setListeners()

        // Complete data from session
        if (initActivity.rut.isNotEmpty()) {
            // The activity's value takes precedence; the RUT read by getRut is used only when the
            // activity has none.
            binding.evUser.setText(initActivity.rut)
        } else if (getRut(initActivity).isNotEmpty()) {
            binding.evUser.setText(getRut(initActivity))
        }
    }

    fun validoRecuperarPass(): Boolean {
        var valido = true
        if (binding.evUser.text.toString().isEmpty()) {
            valido = false
            binding.evUser.error = "Debe ingresar el rut"
        }
        return valido
    }

    fun setListeners() {
        binding.btnContinuar.setOnClickListener {
            if (validoRecuperarPass()) {
                setDrawableColorBackBtn(binding.btnContinuar, btnContinuarPressed)
                // Underscores, hyphens, slashes and dots are removed before storing, so
                // "12.345.678-9" becomes "123456789".
                initActivity.rut = binding.evUser.text.toString()
                    .replace("_", "", true)
                    .replace("-", "", true)
                    .replace("/", "", true)
                    .replace(".", "", true)
                    .trim()
                initActivity.updateFragment(InitActivity.OLVIDASTE_PASS)
            }
        }
    }

    fun applyBrandSettings() {
        val appBrandInfo = getBrandInfoPrelogin(initActivity, "PreLogin")
        appBrandInfo?.let { it ->
            // Image banner
            if (it.optString("Valor_3_1__c", "").length > 4) {
                // Only values longer than four characters are loaded; a height of 0 in resize
                // keeps the aspect ratio at width 594.
                Picasso.get()
                    .load(it.optString("Valor_3_1__c", ""))
                    .resize(594, 0)
                    .into(object : com.squareup.picasso.Target {

                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                            binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                        }

                        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    }.also { backgroundTarget = it })
            }
            // Title
            val title = it.optString("Valor_3_3__c", "").split(";")
            // The title needs at least two ';'-separated parts, which go to setText with the
            // Valor_3_2__c text; otherwise the title stays as laid out.
            if (title.size >= 2) {
                setText(initActivity, binding.titulo, it.optString("Valor_3_2__c", ""), null, title[0], title[1], null)
            }
            // Send button
            val  btnContinuar = it.optString("Valor_3_5__c", "").split(";")
            binding.btnContinuar.text = it.optString("Valor_3_4__c", "")
            // Expects text color, background and pressed color in order, e.g.
            // "#FFFFFF;#000000;#333333"; with fewer parts only the button text changes.
            if (btnContinuar.size >= 3) {
                binding.btnContinuar.setTextColor(Color.parseColor(btnContinuar[0]))
                setDrawableColorBackBtn(binding.btnContinuar, btnContinuar[1])
                btnContinuarPressed = btnContinuar[2]
            }
        }
    }
}
