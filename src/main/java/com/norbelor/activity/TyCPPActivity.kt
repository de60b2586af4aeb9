/*
 * Shows one of two stored HTML texts under the matching header. The PARAM extra chooses which.
 */
package com.norbelor.activity

import android.os.Bundle
import android.text.Html
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityTycppBinding
import com.norbelor.util.getPP
import com.norbelor.util.getTyC

/**
 * Shows the stored terms and conditions (extra PARAM = "TYC") or privacy policy ("PP").
 */
class TyCPPActivity : BaseActivity() {

    lateinit var binding: ActivityTycppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTycppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any value other than "TYC", a missing extra included, shows the privacy policy.
        val terms = intent.getStringExtra("PARAM") == "TYC"
        binding.headerTxt.text = getString(if (terms) R.string.btn_terminos_y_condiciones else R.string.btn_politica_de_privacidad)
        // The stored text is HTML, so it is rendered as styled text rather than shown with its
        // tags.
        binding.txt.text = Html.fromHtml(if (terms) getTyC() else getPP(), Html.FROM_HTML_MODE_LEGACY)
        binding.btnBack.setOnClickListener { finish() }
    }
}
