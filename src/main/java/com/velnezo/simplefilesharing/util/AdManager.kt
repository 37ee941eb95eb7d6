/*
 * Keeps one app-wide native ad loader and the last native ad it delivered; loadAd does nothing
 * until initialize_lang has built the loader.
 */
package com.velnezo.simplefilesharing.util

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

object AdManager {
    /**
     * Null until a load delivers an ad; each later ad replaces it.
     */
    var nativeAdLang: NativeAd? = null
    private var adLoaderLang: AdLoader? = null

    fun initialize_lang(context: Context, string: String) {
        // Only the first call builds the loader; later calls keep the first context and string.
        if (adLoaderLang == null) {
            adLoaderLang = AdLoader.Builder(context, string)
                .forNativeAd { nativeAd ->
                    nativeAdLang = nativeAd
                }
                .build()
        }
    }

    fun loadAd() {
        adLoaderLang?.loadAds(AdRequest.Builder().build(), 1)
    }
}
