/*
 * Shows a screen built from its generated view binding, which is inflated once in onCreate.
 */
package com.norbelor.activity

import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityTemp19Binding

class Temp19Activity : BaseActivity() {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTemp19Binding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemp19Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
