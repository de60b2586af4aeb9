/*
 * Shows a web page in a WebView with JavaScript enabled, loading the URL passed in the PARAM
 * extra. The custom WebViewClient loads every link inside this same view.
 */
package com.norbelor.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityWebviewBinding

class WebviewActivity : BaseActivity()
{
    lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webview.getSettings().setJavaScriptEnabled(true)
        binding.webview.setWebViewClient(object : WebViewClient()
        {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) view.loadUrl(url)
                // Returning true marks the load as handled here, and the explicit loadUrl above
                // performs it in this view.
                return true
            }
        })

        if (intent.extras != null)
            // Without a PARAM string nothing is loaded and the view stays blank.
            intent.getStringExtra("PARAM")?.let { binding.webview.loadUrl(it) }

    }
}
