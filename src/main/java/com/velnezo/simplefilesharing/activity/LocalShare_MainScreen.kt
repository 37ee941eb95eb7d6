/*
 * The activity is the local-share home screen, with two routes out of it. Send goes to
 * NewSelectFileActivity after an interstitial attempt. Receive goes to ConnectionActivity once
 * Wi-Fi is on and fine location is granted; otherwise requirePermission opens a checklist dialog.
 * In onCreate it reads transfer history from HistoryDatabase into historyList, keeps at most ten
 * rows and binds them to a RecyclerView. It then picks the banner's visibility from network state,
 * purchase state and a remote flag, and only then calls initializeAds, which creates the AdView
 * that banner sizes with getAdSize and loads.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.ViewPager.HistoryAdaptor
import com.velnezo.simplefilesharing.database.HistoryDatabase
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.velnezo.simplefilesharing.model.HistoryModel
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.almeren.navigation.ct.ads.interstitiawithloader.AdMobInterstitialAd

class LocalShare_MainScreen : LocalizationActivity() {
    /**
     * Filled once in onCreate from the database cursor and handed by reference to HistoryAdaptor,
     * so the adapter shows this same list object.
     */
    var historyList: MutableList<HistoryModel> = ArrayList()

    /**
     * Assigned at the top of onCreate because the banner logic further down and the ad listener
     * both change its visibility; reading it before assignment would throw.
     */
    private lateinit var adContainerView: FrameLayout
    /**
     * Assigned only in initializeAds, so banner must run after it; an early call would throw
     * inside banner's try block and be silently swallowed.
     */
    private lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_share_main_screen)


        //------------------banner ads---------------------

        adContainerView = findViewById(R.id.addViewContainer)



        // Hidden at start and shown again further down only when no history row was loaded.
        findViewById<LinearLayout>(R.id.no_history_view).visibility = View.GONE

        // Opens NewFlowActivity and finishes this one, so Back does not return here.
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { v: View? ->
            val intent = Intent(this, NewFlowActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Both interstitial callbacks do the same thing, so sending proceeds whether or not the ad
        // appears.
        findViewById<LinearLayout>(R.id.btn_send_local).setOnClickListener { v: View? ->

                AdMobInterstitialAd.showAd(
                    this,
                    object : AdMobInterstitialAd.InterstitialShownListener {
                        // setReceiver(false) marks the coming connection as the sending side
                        // before the file picker starts.
                        override fun onShown() {
                            val selectIntent = Intent(this@LocalShare_MainScreen, NewSelectFileActivity::class.java)
                            ConnectionActivity.Companion.setReceiver(false)
                            startActivity(selectIntent)
                        }

                        override fun onFailedToShown() {
                            val selectIntent = Intent(this@LocalShare_MainScreen, NewSelectFileActivity::class.java)
                            ConnectionActivity.Companion.setReceiver(false)
                            startActivity(selectIntent)
                        }
                    },
                )

        }

        // Receiving needs both Wi-Fi on and ACCESS_FINE_LOCATION granted; if either is missing,
        // the dialog is shown instead.
        findViewById<LinearLayout>(R.id.btn_recieve_local).setOnClickListener { v: View? ->
            val isWifiOn = Constant.checkWiFiStatus(applicationContext)
            var isLocationOn: Boolean
            isLocationOn = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // The permission is queried again here rather than reusing isLocationOn; both calls
            // read the same current grant state.
            if (isWifiOn && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This intent is the activity's own launch intent, because the local val that
                // shadows it is declared only on the next line; the intent that gets started is
                // the new one.
                intent.action = "com.velnezo.simplefilesharing.RECEIVER"
                ConnectionActivity.Companion.setReceiver(true)
                val intent = Intent(this, ConnectionActivity::class.java)
                intent.action = RECEIVE_FILE
                startActivity(intent)
            } else {
                // Wi-Fi status is read again and passed with the location flag so the dialog can
                // hide each row whose condition is already met.
                requirePermission(Constant.checkWiFiStatus(applicationContext), isLocationOn)
            }


        }


//---------------------------History Recycler View----------------------------
        val myDatabase = HistoryDatabase(applicationContext)
        // Columns 1 to 5 are read as strings in the order HistoryModel's constructor takes them;
        // column 0 is not read.
        val historyData: Cursor = myDatabase.readalldata()

        // num counts from 1, so num < 11 admits rows 1 to 10; with 15 stored rows, 10 are added
        // and the loop still reads all 15.
        var num = 0
        while (historyData.moveToNext()) {
            num++
            val id = historyData.getString(1)
            val file_size = historyData.getString(2)
            val file_address = historyData.getString(3)
            val sender_or_not = historyData.getString(4)
            val file_name = historyData.getString(5)

            val newhistory = HistoryModel(
                id, file_size, file_address,
                sender_or_not, file_name
            )
            // only the first ten entries are shown
            if (num < 11) {
                historyList.add(newhistory)
            }
        }

        var adaptor = HistoryAdaptor(historyList, this.applicationContext)

        val layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.history_recyclerview).run {
            this.layoutManager = layoutManager
            this.adapter = adaptor
        }

        if (historyList.size == 0) {
            findViewById<LinearLayout>(R.id.no_history_view).visibility = View.VISIBLE
        }


        //for banner ads
        val networkStatus = Constant.isNetworkAvailable(applicationContext)
        // Offline uses INVISIBLE, which keeps the banner's space; the purchased and flag-off cases
        // use GONE, which collapses it.
        if (!networkStatus) {
            adContainerView.visibility = View.INVISIBLE
        } else {
            // A fresh MyAmplifyApp instance is created just to ask isPurchased with the
            // application context.
            if (MyAmplifyApp().isPurchased(applicationContext)) {
                Log.d("adDisplayStatus", "ad not shown")
                adContainerView.visibility = View.GONE

            } else {
                // initializeAds runs only when the user is online, has not purchased, and
                // local_share_banner is true.
                if (MyAmplifyApp.local_share_banner) {
                    adContainerView.visibility = View.VISIBLE
                    Log.d("adDisplayStatus", "ad shown")
                    initializeAds()
                } else {
                    adContainerView.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Builds a non-cancelable checklist dialog with Wi-Fi and location rows. A row is hidden when
     * its flag shows it is already satisfied. Only btnYes can lead on to ConnectionActivity, and
     * it first checks both conditions live again.
     */
    private fun requirePermission(isWifiOn: Boolean, isLocationOn: Boolean) {

        val currentDialogBinding =
            PermissionDialogNewBinding.bind(layoutInflater.inflate(R.layout.permission_dialog_new, null))

        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(currentDialogBinding.root)
        // The window is non-null here because setContentView has already been called on the
        // dialog; the layout makes it full width.
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // A 60-pixel inset around a transparent background gives the full-width dialog a visible
        // margin on every side.
        val inset = InsetDrawable(colorDrawable, 60)
        dialog.window?.setBackgroundDrawable(inset)
        // Showing on a destroyed activity would fail, so the dialog is shown only while this
        // activity is alive.
        if (!dialog.isShowing && !this.isDestroyed) {
            dialog.show()
        }

        if (isWifiOn)
            currentDialogBinding.wifi.visibility = View.GONE
        if (isLocationOn)
            currentDialogBinding.location.visibility = View.GONE
        currentDialogBinding.btnWifiPermission.setOnClickListener { view ->
            if (dialog.isShowing){
                dialog.dismiss()
            }
            // The dialog is dismissed before the system Wi-Fi picker opens, so the user must tap
            // receive again afterwards to be checked.
            val panelIntent = Intent(WifiManager.ACTION_PICK_WIFI_NETWORK)
            startActivity(panelIntent)
        }
        currentDialogBinding.btnLocationPermission.setOnClickListener { view ->
            var permissions:Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            // With no rationale or options, the library uses its defaults and reports back through
            // the handler below.
            Permissions.check(this/*context*/, permissions,
                    null/*rationale*/,
                    null/*options*/,
                    object : PermissionHandler() {
                        override fun onGranted() {
                            // On grant, only the location row is hidden; the dialog stays open
                            // until btnYes is tapped.
                            currentDialogBinding.location.visibility = View.GONE
                        }
                        override fun onDenied(
                            context: Context,
                            deniedPermissions: java.util.ArrayList<String>
                        ) {
                            super.onDenied(context, deniedPermissions)
                            val shake: Animation = AnimationUtils.loadAnimation(
                                this@LocalShare_MainScreen,
                                com.velnezo.simplefilesharing.R.anim.shake_animation
                            )
                            // The shake animation is attached to the location button to point the
                            // user at the missing grant.
                            currentDialogBinding.btnLocationPermission.setAnimation(shake)
                        }
                    })
        }
        currentDialogBinding.btnNo.setOnClickListener { view ->
            if (dialog.isShowing){
                dialog.dismiss()
            }
        }
        // Checks run in order: Wi-Fi first, then location. Each failure shakes the matching button
        // and returns, so navigation happens only when both pass.
        currentDialogBinding.btnYes.setOnClickListener { view ->
            if (!Constant.checkWiFiStatus(applicationContext)) {
                /**Wifi is still off, point at the wifi button. */
                val shake: Animation = AnimationUtils.loadAnimation(
                    this,
                    com.velnezo.simplefilesharing.R.anim.shake_animation
                )
                currentDialogBinding.btnWifiPermission.setAnimation(shake)
                return@setOnClickListener
            } else if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) {
                /**Permission the Location first, Wifi already on. */
                val shake: Animation = AnimationUtils.loadAnimation(
                    this,
                    com.velnezo.simplefilesharing.R.anim.shake_animation
                )
                currentDialogBinding.btnLocationPermission.setAnimation(shake)
                return@setOnClickListener
            } else {
                /**Permission are granted, allow them t continue...*/
                if (dialog.isShowing){
                    dialog.dismiss()
                }
                // As in the direct receive path, the launch intent's action changes and the
                // receiver flag is set before ConnectionActivity starts with RECEIVE_FILE.
                intent.action = "com.velnezo.simplefilesharing.RECEIVER"
                ConnectionActivity.Companion.setReceiver(true)
                val intent = Intent(this, ConnectionActivity::class.java)
                intent.action = RECEIVE_FILE
                startActivity(intent)
            }

        }
    }

    /**
     * Creates a new AdView and adds it to the container on every call; onCreate calls it at most
     * once.
     */
    fun initializeAds() {

        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_AD_UNIT_ID"

        adContainerView.addView(mAdView)

        banner()
    }

    fun banner() {
        try {
            // The adaptive size must be set before loadAd, because an AdView can be given its size
            // only once before loading.
            val adSize: AdSize = getAdSize()
            mAdView.setAdSize(adSize)
            val extras = Bundle()
            // The "collapsible" network extra asks AdMob to serve a collapsible banner anchored at
            // the top.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            mAdView.loadAd(adRequest)
            // The listener is attached after loadAd starts; only a load failure has an effect,
            // hiding the container while keeping its space.
            mAdView.adListener = object :  AdListener() {
                override fun onAdLoaded() {

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdOpened() {

                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which truncates to 392 dp.
     */
    fun getAdSize(): AdSize {
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    }



    companion object {
        /**
         * Set as the action on the intent that starts ConnectionActivity in receive mode.
         */
        const val RECEIVE_FILE = "com.velnezo.simplefilesharing.RECEIVE_FILE"
        const val SEND_FILE = "com.velnezo.simplefilesharing.SEND_FILE"
    }
}
