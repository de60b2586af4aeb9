/*
 * Inflates its generated binding in onCreate and makes the binding's root view the screen's
 * content.
 */
package com.norbelor.activity

import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityTemp20Binding

class Temp20Activity : BaseActivity() {

    lateinit var binding: ActivityTemp20Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The superclass onCreate runs first, so BaseActivity setup comes before the layout is
        // attached.
        binding = ActivityTemp20Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
