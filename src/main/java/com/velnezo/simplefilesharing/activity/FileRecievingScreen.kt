/*
 * Shows the live list of items being sent or received during a transfer, a completion dialog, and
 * optionally a native ad. In onCreate the activity registers itself in ConnectionActivity's static
 * onSent and progrs fields and in the companion's tranferCompleted field, so transfer code calls
 * back into it. data() appends a row, name(position) marks a row finished and reports its size,
 * TotalSize accumulates receiver-side byte counts, and tranferCompleted opens the result dialog.
 * Rows live in the shared MyAmplifyApp.sendingItemsList, which the adapter wraps directly, so each
 * change is followed by notifyDataSetChanged. Back navigation calls close() on the registered
 * listener and returns to NewFlowActivity.
 */
package com.velnezo.simplefilesharing.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.ViewPager.SendingFilesListAdapter
import com.velnezo.simplefilesharing.listener.Progress
import com.velnezo.simplefilesharing.listener.SentData
import com.velnezo.simplefilesharing.listener.TranferCompletedAlert
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Acts as the SentData, Progress and TranferCompletedAlert callback target for the transfer, and
 * is reached through static fields rather than being passed around.
 */
class FileRecievingScreen : LocalizationActivity(), SentData, Progress,
    TranferCompletedAlert {
    lateinit var adapter: SendingFilesListAdapter
    var receivedSize: Long = 0
    /**
     * Overwritten by each TotalSize call, so it holds the most recently reported total.
     */
    var totalSizeRecieverSide: Long = 0
    /**
     * Running sum of every recievedSize passed to TotalSize; it is never reset while this instance
     * lives.
     */
    var receivedSizeRecieverSide: Long = 0

    //Admob Native Ads
    var nativeAdd: NativeAd? = null
    var adLoader: AdLoader? = null
    var adView: NativeAdView? = null

    //Admob Native Medium Ads
    var frameLayoutMediumNative: FrameLayout? = null
    var nativeMediumAdViewContent: NativeAdView? = null

    /**
     * Sum of MyAmplifyApp.filesLength, computed once in onCreate; for example, lengths 100 and 250
     * give 350, and a null list leaves it at 0.
     */
    var totallength:Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_recieving_screen)
        // The listeners are static, so the most recently created screen receives every callback;
        // this registration has to happen before the transfer starts reporting.
        ConnectionActivity.onSent = this
        ConnectionActivity.progrs = this
        tranferCompleted = this

        //Native Ads Medium
        frameLayoutMediumNative = findViewById(R.id.nativeMedium)
        nativeMediumAdViewContent = findViewById(R.id.nativeMediumAdViewContent)

        // The title depends only on ConnectionActivity.isReceiver, which must already be set when
        // this screen opens.
        if (ConnectionActivity.isReceiver) {
            findViewById<TextView>(R.id.files_trans).text =
                getString(R.string.receiving_files)
        } else {
            findViewById<TextView>(R.id.files_trans).text =
                getString(R.string.sending_files)
        }

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        //Ads
        val manager = applicationContext.packageManager
        // Looks up the installed versionName so debug builds can be recognised by comparing it
        // with MyAmplifyApp.debug_ver.
        var info: PackageInfo? = null
        try {
            val name = applicationContext.packageName
            info = manager.getPackageInfo(name, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = info!!.versionName
        // Matching the debug version hides both ad containers and requests no ad.
        if (MyAmplifyApp.debug_ver == version) {
            frameLayoutMediumNative!!.visibility = View.GONE
            nativeMediumAdViewContent!!.visibility = View.GONE
        } else {
            // Outside debug builds, an ad is requested only when the file_recieve_scr_native flag
            // is on and isPurchased returns false; every other case hides the containers.
            if (MyAmplifyApp.file_recieve_scr_native) {
                if (MyAmplifyApp().isPurchased(applicationContext)) {
                    frameLayoutMediumNative!!.visibility = View.GONE
                    nativeMediumAdViewContent!!.visibility = View.GONE
                } else {
                    loadNativeAdd(true)
                }
            } else {
                frameLayoutMediumNative!!.visibility = View.GONE
                nativeMediumAdViewContent!!.visibility = View.GONE
            }
        }

        if (MyAmplifyApp.filesLength != null) {
            for (i in MyAmplifyApp.filesLength!!) {
                totallength += i
            }
        }

        findViewById<LottieAnimationView>(R.id.receivingAnimation).setAnimation(R.raw.anim)
        if (ConnectionActivity.isReceiver) {
            findViewById<LottieAnimationView>(R.id.receivingAnimation).setAnimation(R.raw.anim)
        }
        // The adapter gets the shared list object itself, so name() and data() edit what it
        // displays. The list must be non-null before this screen opens, or the !! throws.
        adapter = SendingFilesListAdapter(MyAmplifyApp.sendingItemsList!!, applicationContext)
        findViewById<RecyclerView>(R.id.items_recyclerview).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.items_recyclerview).adapter = adapter
    }


    /**
     * Rebuilds the row at position with the same name, size, uri and package but with the last
     * flag set to true, and puts it back at the same index. Positions are list indexes, so they
     * follow the order in which data() appended rows.
     */
    override fun name(position: Int) {
        val mLabel = MyAmplifyApp.sendingItemsList!![position].name
        val mSize = MyAmplifyApp.sendingItemsList!![position].size
        val mUri = MyAmplifyApp.sendingItemsList!![position].uri
        val mPackage = MyAmplifyApp.sendingItemsList!![position].packageName
        val model = SendingFilesListModel(
            mLabel, mSize,
            mUri, mPackage, true
        )
        MyAmplifyApp.sendingItemsList!![position] = model
        adapter.notifyDataSetChanged()
        // progrs points to this activity unless something else replaced it, in which case size()
        // here only logs the row's size.
        ConnectionActivity.progrs!!.size(MyAmplifyApp.sendingItemsList!![position].size)
    }

    /**
     * Each announced item becomes a new row at the end of the list with the flag false, marking it
     * as not yet done until name() is called for its index.
     */
    override fun data(name: String, size: Long, uri: Uri, pkg: String) {
        val files = SendingFilesListModel(
            name, size,
            uri, pkg,false
        )
        MyAmplifyApp.sendingItemsList!!.add(files)
        adapter.notifyDataSetChanged()
    }

    override fun close() {
        Log.d("TAG", "close")
    }

    override fun size(size: Long) {
        Log.d("TAG", size.toString())
    }

    /**
     * Calls of (1000, 200) and then (1000, 300) leave the total at 1000 and the received count at
     * 500.
     */
    override fun TotalSize(tsize: Long, recievedSize: Long) {
        totalSizeRecieverSide = tsize
        receivedSizeRecieverSide += recievedSize
    }

    override fun onBackPressed() {
        ConnectionActivity.onSent!!.close()
        val connectionActivity = Intent(this, NewFlowActivity::class.java)
        // With CLEAR_TOP, if NewFlowActivity is already in the task, the activities above it are
        // removed rather than a second copy being stacked; finish() then closes this screen as
        // well.
        connectionActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(connectionActivity)
        finish()
    }

    private fun alertDialog(type: String, number: String) {
        // The content root is passed only so the layout's parameters resolve; attachToRoot is
        // false, so the view is not added to the activity.
        val viewGroup = findViewById<View>(android.R.id.content) as ViewGroup
        val dialogView: View = LayoutInflater.from(this).inflate(
            R.layout.tranfer_completed_alert,
            viewGroup, false
        )
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Showing a dialog from a finishing activity is skipped. runOnUiThread runs the call at
        // once on the UI thread and otherwise posts it there.
        if (!isFinishing) {
            runOnUiThread { alertDialog.show() }
        }
        val ok = dialogView.findViewById<TextView>(R.id.tv_ok)
        val status = dialogView.findViewById<TextView>(R.id.tv_status)
        val files = dialogView.findViewById<TextView>(R.id.tv_files_number)
        ok.setOnClickListener {
            alertDialog.dismiss()
        }

        // Only the exact string "Sent" picks the sent wording, and any other type gives the
        // received wording; ("Sent", "3") yields the successfully_sent text, then 3, then the
        // files text.
        if (type == "Sent") {
            status.text = getString(R.string.file_sent)
            files.text = "${getString(R.string.successfully_sent)} $number ${getString(
                R.string.files
            )}"
        } else {
            status.text = getString(R.string.file_received)
            files.text = "${getString(R.string.successfully_received)} $number ${getString(
                R.string.files
            )}"
        }
    }


    companion object {
        /**
         * Set in onCreate; reading it before any instance has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tranferCompleted: TranferCompletedAlert
    }

    override fun tranferCompleted(type: String, number: String) {
        alertDialog(type, number)
    }

    //Admob Native Ads Functions
    private fun loadNativeAdd(setVal: Boolean) {
        nativeAdd = null
        // The callback runs once an ad arrives; with setVal true it inflates a fresh native_ad
        // layout and swaps it into the medium frame.
        adLoader = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd { ad ->
            nativeAdd = ad
            if (setVal) {
                // Inflated with no parent because it is added to frameLayoutMediumNative manually
                // below.
                adView = layoutInflater.inflate(R.layout.native_ad, null) as NativeAdView
            }
            if (nativeAdd != null) {
                if (setVal) {
                    frameLayoutMediumNative!!.removeAllViews()
                    nativeMediumAdViewContent!!.visibility = View.VISIBLE
                    frameLayoutMediumNative!!.addView(adView)
                }
                // With setVal false this relies on an adView inflated by an earlier load, since
                // none is created here.
                populateUnifiedNativeAdView1(ad, adView!!, setVal)
            }
        }.build()
        // Requests exactly one ad with a default request.
        adLoader!!.loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * Binds each asset view to its slot on the NativeAdView so the Mobile Ads SDK can attribute
     * clicks and impressions, then fills the text and visibility from the ad.
     */
    private fun populateUnifiedNativeAdView1(unifiedNativeAd: NativeAd, adView: NativeAdView, isMediumNativeAd: Boolean) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        val headlineView: TextView = adView.findViewById(R.id.ad_headline)
        adView.headlineView = headlineView
        val callToActionView: TextView = adView.findViewById(R.id.ad_call_to_action)
        adView.callToActionView = callToActionView
        val iconView: ImageView = adView.findViewById(R.id.ad_app_icon)
        adView.iconView = iconView
        val starRatingView: RatingBar = adView.findViewById(R.id.ad_stars)
        adView.starRatingView = starRatingView
        val advertiserView: TextView = adView.findViewById(R.id.ad_advertiser)
        val bodyView: TextView = adView.findViewById(R.id.ad_body)

        // Set other ad assets.
        adView.advertiserView = advertiserView

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        headlineView.text = unifiedNativeAd.headline

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (unifiedNativeAd.body == null) {
            // INVISIBLE keeps the body's space in the layout, so the ad's height does not change
            // when the body is missing.
            bodyView.visibility = View.INVISIBLE
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = unifiedNativeAd.body
        }
        // For medium ads the button is shown with whatever text the layout already has; for other
        // ads it follows whether the ad supplies a call to action.
        if (isMediumNativeAd) {
            callToActionView.visibility = View.VISIBLE
        } else {
            if (unifiedNativeAd.callToAction == null) {
                callToActionView.visibility = View.INVISIBLE
            } else {
                callToActionView.visibility = View.VISIBLE
                callToActionView.text = unifiedNativeAd.callToAction
            }
        }

        if (unifiedNativeAd.icon == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageDrawable(
                unifiedNativeAd.icon!!.drawable)
            iconView.visibility = View.GONE
        }
        if (unifiedNativeAd.starRating == null) {
            starRatingView.visibility = View.INVISIBLE
        } else {
            starRatingView.rating = unifiedNativeAd.starRating!!.toFloat()
            starRatingView.visibility = View.INVISIBLE
        }
        if (unifiedNativeAd.advertiser == null) {
            advertiserView.visibility = View.GONE
        } else {
            advertiserView.text = unifiedNativeAd.advertiser
            advertiserView.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.nativeAd = unifiedNativeAd

        // Get the video controller for the ad.
        val vc = unifiedNativeAd.mediaContent!!.videoController
    }
}
