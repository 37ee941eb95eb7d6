/*
 * Builds a bare WebView as the whole screen and loads one bundled HTML page. No layout file is
 * used.
 */
package com.velnezo.simplefilesharing.activity

import android.os.Bundle
import android.webkit.WebView
import com.akexorcist.localizationactivity.ui.LocalizationActivity

/**
 * Shows one of the policy pages that ship with the app, chosen by the "weblink" extra:
 * "splashPolicy" is the privacy policy and "paymentService" the terms of service.
 */
class WebViewActivity : LocalizationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Only the exact value "paymentService" picks the terms page; a missing, null or unknown
        // extra falls through to the privacy policy.
        val page = when (intent.getStringExtra("weblink")) {
            "paymentService" -> "terms_of_service.html"
            else -> "privacy_policy.html"
        }
        webView.loadUrl("file:///android_asset/$page")
    }
}
