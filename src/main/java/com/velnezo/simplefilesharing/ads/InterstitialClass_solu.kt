/*
 * Runs an action after an optional full-screen ad. The caller passes the action as a listener.
 * Loading is asynchronous: request_interstitial returns at once, and the listener is called later
 * from the ad callbacks, or before returning when there is a purchase.
 */
package com.velnezo.simplefilesharing.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velnezo.simplefilesharing.util.MyAmplifyApp

/**
 * Loads an interstitial and shows it at once. The listener runs once: when the ad is closed, or
 * when it fails to load or to show. With a purchase no ad is asked for and the listener runs
 * straight away.
 */
object InterstitialClass_solu {
    /**
     * Log tag shared by the load and show failure messages.
     */
    private const val TAG = "interstitialAd"

    fun request_interstitial(
        context: Context,
        activity: Activity,
        adUnitId: String,
        listener: ActionOnAdClosedListener
    ) {
        // A purchased user skips the network load entirely, and the listener fires synchronously
        // inside this call.
        if (MyAmplifyApp().isPurchased(context)) {
            listener.ActionAfterAd()
            return
        }

        // context is used only to load the ad; the activity is needed later to show it.
        InterstitialAd.load(
            context,
            adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "FAILED TO LOAD " + loadAdError.message)
                    // A load failure lets the flow go on without an ad, so the user is never stuck
                    // waiting.
                    listener.ActionAfterAd()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The callback is attached before show(), so a dismissal or a show failure is
                    // certain to reach the listener.
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            listener.ActionAfterAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d(TAG, "FAILED TO SHOW " + adError.message)
                            listener.ActionAfterAd()
                        }
                    }
                    // The ad is shown as soon as it loads, over the activity passed in. Nothing is
                    // cached for later.
                    interstitialAd.show(activity)
                }
            })
    }
}
