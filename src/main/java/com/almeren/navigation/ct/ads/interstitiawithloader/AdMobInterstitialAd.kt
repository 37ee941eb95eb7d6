package com.almeren.navigation.ct.ads.interstitiawithloader

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdMobInterstitialAd {
    private const val TAG = "interstitialAd"


    private var mAdMobAd: InterstitialAd? = null

    private var isAdDisplayedPerSession = false


    var progressDialog: ProgressDialog? = null

    private var alertDialog: AlertDialog? = null


    fun loadAd(mActivity: Activity) {

        if (mAdMobAd != null) {

            Log.d(TAG, "AD IS ALREADY LOADED")
            return
        }


        val adRequest = AdRequest.Builder().build()


        InterstitialAd.load(
            mActivity,
            "YOUR_AD_UNIT_ID", adRequest, object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    mAdMobAd = null
                    closeAdDialog()
                    Log.d(TAG, "" + "FAILED TO LOAD" + loadAdError.message)

                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "AD LOADED READY TO SHOW")


                    mAdMobAd = interstitialAd
                }

            })


    }


    fun closeAdDialog() {

        if (Build.VERSION.SDK_INT >= 21 && progressDialog != null) {
            progressDialog?.dismiss()
        } else if (alertDialog != null) {
            alertDialog?.dismiss()

        }

    }

    private fun showAdDialog(mActivity: Activity) {


        if (Build.VERSION.SDK_INT >= 21) {

            progressDialog = ProgressDialog(mActivity)

            progressDialog?.setTitle("Please Wait.")
            progressDialog?.setMessage("Full Screen Ad is expected to Show.")
            progressDialog?.setCancelable(false)
            progressDialog?.create()
            progressDialog?.show()
        } else {

            val dialog: AlertDialog.Builder = AlertDialog.Builder(mActivity)

            dialog.setTitle("Please Wait.")
            dialog.setMessage("Full Screen Ad is expected to Show.")
            dialog.setCancelable(false)
            alertDialog = dialog.create()
            alertDialog?.show()
        }
    }


    fun showAd(mActivity: Activity, listener: InterstitialShownListener?) {
        if (MyAmplifyApp().isPurchased(MyAmplifyApp.context!!)) {
            listener?.onFailedToShown()
            return
        }

        if (mAdMobAd == null) {

            Log.d(TAG, "AD NULL")

            listener?.onFailedToShown()

            return
        }


        showAdDialog(mActivity)

        mAdMobAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)

                mAdMobAd = null

                closeAdDialog()
                Log.e(TAG, "onAdFailedToShowFullScreenContent")

                listener?.onFailedToShown()

                isAdDisplayedPerSession = true

                Log.d(TAG, "AD FAILED TO SHOWN")
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()

                isAdDisplayedPerSession = true


                mAdMobAd = null

                Log.e(TAG, "onAdShowedFullScreenContent")
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()


                mAdMobAd = null


                listener?.onShown()

                Log.e(TAG, "onAdDismissedFullScreenContent")


            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }



        Handler(Looper.getMainLooper()).postDelayed({
            closeAdDialog()

            mActivity.runOnUiThread {
                mAdMobAd?.show(mActivity)
            }

            closeAdDialog()
        }, 1500)
    }

    fun isAdAvailable(): Boolean {
        return mAdMobAd != null
    }

    public interface InterstitialShownListener {

        fun onShown() {}

        fun onFailedToShown() {}

    }


}
