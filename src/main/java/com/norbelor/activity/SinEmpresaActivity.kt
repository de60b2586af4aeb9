package com.norbelor.activity

import android.content.Intent
import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivitySinEmpresaBinding

/**
 * Shown after sign-in when the account has no company the app may list; Aceptar returns to the
 * start.
 */
class SinEmpresaActivity : BaseActivity() {

    lateinit var binding: ActivitySinEmpresaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySinEmpresaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAceptar.setOnClickListener {
            startActivity(Intent(this, InitActivity::class.java))
            finish()
        }
    }
}
