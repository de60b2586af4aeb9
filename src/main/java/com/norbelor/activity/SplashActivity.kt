/*
 * Fetches the brand records before sign-in, then always moves on. On success it stores them; on
 * failure it skips storing. Both paths end in next, which picks the screen from the stored
 * session.
 */
package com.norbelor.activity

import android.content.Intent
import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivitySplashBinding
import com.norbelor.util.islogged
import com.norbelor.util.setBrandInfoPrelogin

/**
 * The app's start: stores the pre-login brand records, then opens the main screen when a session
 * is stored, or the onboarding otherwise.
 */
class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The false argument keeps the progress dialog hidden for this call. This is the only
        // request the screen makes, so the callbacks don't check idService.
        serviceRequest(this, "https://auth-api.example/prd-initial-auth/get_brand_account_r1?convenio_id=CONVENIO_ID_PLACEHOLDER",
            0, null, 1, false)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        // A null body skips the storing but still moves on.
        if (response != null) setBrandInfoPrelogin(response)
        next()
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        next()
    }

    private fun next() {
        startActivity(Intent(this, if (islogged()) MainActivity::class.java else InitActivity::class.java))
        finish()
    }
}
