/*
 * Shows the notifications layout; onCreate only inflates the binding and sets it as the content
 * view, with no further behavior.
 */
package com.norbelor.activity

import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityNotificacionesBinding

class NotificacionesActivity : BaseActivity() {

    lateinit var binding: ActivityNotificacionesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificacionesBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }
}
