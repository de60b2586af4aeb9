/*
 * Shows the landing screen with a branded carousel and two buttons that send the host InitActivity
 * to its LOGIN or RUT fragment. On view creation, applyBrandSettings fills the banner, buttons,
 * carousel and version label from the "PreLogin" brand JSON and stores the pressed colors that the
 * click listeners read later. If no terms text is stored yet, TyCPPService sends a request;
 * serviceResponse then saves the terms and privacy contents through setTyC and setPP. Any error
 * reported for a request shows a generic dialog.
 */
package com.norbelor.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.adapter.OnboardingAdapter
import com.norbelor.databinding.FragmentOnboardingBinding
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getTyC
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setPP
import com.norbelor.util.setText
import com.norbelor.util.setTyC
import com.squareup.picasso.Picasso
import org.json.JSONObject

class OnboardingFragment : BaseFragment() {
    lateinit var binding: FragmentOnboardingBinding

    val initActivity by lazy {
        activity as InitActivity
    }

    /**
     * Kept so the page indicator's data-set observer is registered on the same adapter the pager
     * uses.
     */
    private var adapter: OnboardingAdapter? = null

    /**
     * Strong reference to the banner target, because Picasso holds targets only weakly.
     */
    private var bannerTarget: com.squareup.picasso.Target? = null

    /**
     * Pressed-state colors from the third part of each button's brand value; they stay empty until
     * applyBrandSettings finds three parts.
     */
    var btnLoginPressed = ""
    var btnRegistroPressed = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBrandSettings()

        // Setting Listener
        setListeners()

        // The request runs only while no terms text is stored, so after setTyC saves a non-empty
        // value, later views skip it.
        if (getTyC(initActivity).isEmpty()) {
            TyCPPService()
        }
    }

    fun setListeners() {
        // Click: Iniciar Sesion
        binding.btnIniciarSesion.setOnClickListener {
            // The pressed color is applied just before navigating away.
            setDrawableColorBackBtn(binding.btnIniciarSesion, btnLoginPressed)
            initActivity.updateFragment(InitActivity.LOGIN)
        }

        // Click Register
        binding.btnRegistrarme.setOnClickListener {
            setDrawableColorBackBtn(binding.btnRegistrarme, btnRegistroPressed)
            initActivity.updateFragment(InitActivity.RUT)
        }
    }

    fun TyCPPService() {
        val uri = Uri.parse("https://api.mobileapp.example/prd-initial-auth/get_politicas_r1")
            .buildUpon()
            .appendQueryParameter("convenio_id", "CONVENIO_ID_PLACEHOLDER")
            .build()
        // The value 1 matches the branch handled in serviceResponse.
        serviceRequest(initActivity, uri.toString(), 0, null, 1, true)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            1 -> {
                // A null body is ignored, leaving any stored texts unchanged.
                if (response == null) {
                    return
                }

                // Only a response with exactly one record is stored; zero or several records leave
                // both texts unchanged. optString yields an empty string when Content__c is
                // absent, and that value is stored too.
                if (JSONObject(response).getJSONArray("record").length() == 1) {
                    val objRecord = JSONObject(response).getJSONArray("record").getJSONObject(0)
                    objRecord.getJSONObject("Terminos_y_Condiciones__r").optString("Content__c").let {
                        setTyC(initActivity, it)
                    }
                    objRecord.getJSONObject("Politicas_de_Privacidad__r").optString("Content__c").let {
                        setPP(initActivity, it)
                    }
                }
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        // Shown for every failed request of this fragment, whatever its id.
        DialogManager.showDialog(initActivity,
            null,
            initActivity.resources.getString(R.string.app_name),
            initActivity.resources.getString(R.string.msg_generic_error),
            initActivity.resources.getString(R.string.aceptar))
    }

    fun applyBrandSettings() {
        val appBrandInfo = getBrandInfoPrelogin(initActivity, "PreLogin")
        appBrandInfo?.let { it ->
            // Image banner
            if (it.optString("Valor_1_1__c", "").length > 4) {
                // Only values longer than four characters are loaded, scaled to width 594 with the
                // height kept in proportion.
                Picasso.get()
                    .load(it.optString("Valor_1_1__c", ""))
                    .resize(594, 0)
                    .into(object : com.squareup.picasso.Target {

                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                            binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                        }

                        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    }.also { target -> bannerTarget = target })
            }
            // Iniciar Sesion
            binding.btnIniciarSesion.text = it.optString("Valor_1_11__c", "")
            val btnIniciarSesion = it.optString("Valor_1_12__c", "").split(";")
            // Needs text color, background and pressed color, e.g. "#FFFFFF;#000000;#333333"; with
            // fewer parts only the text is set.
            if (btnIniciarSesion.size >= 3) {
                binding.btnIniciarSesion.setTextColor(Color.parseColor(btnIniciarSesion[0]))
                setDrawableColorBackBtn(binding.btnIniciarSesion, btnIniciarSesion[1])
                btnLoginPressed = btnIniciarSesion[2]
            }
            // Registrarme
            binding.btnRegistrarme.text = it.optString("Valor_1_13__c", "")
            val btnRegistrarme = it.optString("Valor_1_14__c", "").split(";")
            // Same three-part layout as the login button, filling btnRegistroPressed.
            if (btnRegistrarme.size >= 3) {
                binding.btnRegistrarme.setTextColor(Color.parseColor(btnRegistrarme[0]))
                setDrawableColorBackBtn(binding.btnRegistrarme, btnRegistrarme[1])
                btnRegistroPressed = btnRegistrarme[2]
            }
            // Configuracion Carousel
            adapter = OnboardingAdapter(
                initActivity,
                it.optString("Valor_1_2__c", ""),
                it.optString("Valor_1_3__c", ""),
                it.optString("Valor_1_4__c", ""),
                it.optString("Valor_1_5__c", ""),
                it.optString("Valor_1_6__c", ""),
                it.optString("Valor_1_7__c", ""),
                it.optString("Valor_1_8__c", ""),
                it.optString("Valor_1_9__c", ""),
                it.optString("Valor_1_10__c", "")
            )
            // viewpager is nullable in the binding; the indicator is then bound to the pager and
            // observes the adapter so it redraws when the page data changes.
            binding.viewpager?.adapter = adapter
            binding.indicator.setViewPager(binding.viewpager)
            adapter?.registerDataSetObserver(binding.indicator.dataSetObserver)
            // Version
            var color = ""
            // Valor_1_8__c is also one of the carousel values; here its first part becomes the
            // version color when the value is longer than four characters and has at least two
            // parts, e.g. "#112233;x" gives "#112233".
            val version = it.optString("Valor_1_8__c", "")
            if (version.length > 4) {
                val values = version.split(";")
                if (values.size >= 2) {
                    color = values[0]
                }
            }
            // The label text is a fixed literal; the color stays empty when the checks above fail.
            setText(initActivity,
                binding.version,
                "V.1.4.0",
                null,
                color,
                null,
                null)
        }
    }
}
