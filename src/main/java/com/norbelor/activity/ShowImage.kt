package com.norbelor.activity

import android.os.Bundle
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityShowImageBinding
import com.norbelor.util.setImage

/**
 * Shows the image at the URL_IMAGE extra full screen; the close button leaves.
 */
class ShowImage : BaseActivity() {

    lateinit var binding: ActivityShowImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setImage(binding.image, intent.getStringExtra("URL_IMAGE") ?: "")
        binding.btnClose.setOnClickListener { finish() }
    }
}
