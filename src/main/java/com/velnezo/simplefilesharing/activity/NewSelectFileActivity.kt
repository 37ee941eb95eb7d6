/*
 * Lets the user pick files to send from four tabbed categories, then checks Wi-Fi and location
 * before opening ConnectionActivity to send them. The selection is held in static lists on
 * MyAmplifyApp. The activity clears those lists on entry and on back, and hands them out through
 * its ListSizeChanged getters. listSize keeps the item count and the send button in step with the
 * selection. Pressing send either opens ConnectionActivity at once or shows a dialog for turning
 * on Wi-Fi and granting location, and that dialog re-checks both when Yes is pressed. A
 * collapsible adaptive banner loads only when the device is online, the app is not purchased and
 * MyAmplifyApp's banner flag is set.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.velnezo.simplefilesharing.fragment.LocalShare.Audio2Fragment
import com.velnezo.simplefilesharing.fragment.LocalShare.FileFragment
import com.velnezo.simplefilesharing.fragment.LocalShare.ImagesFragment
import com.velnezo.simplefilesharing.fragment.LocalShare.VideosFragment
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

/**
 * As a ListSizeChanged, listSize refreshes the count and the send button. The getters return the
 * same list objects stored on MyAmplifyApp, so a caller that fills them changes the selection that
 * sendFiles checks.
 */
class NewSelectFileActivity : LocalizationActivity(), ListSizeChanged {
    /**
     * Assigned in onCreate before any use. mAdView is assigned only in initializeAds, so banner
     * must not run before initializeAds.
     */
    private lateinit var adContainerView: FrameLayout
    private lateinit var mAdView: AdView


    /**
     * Unlike the lists returned by the other getters, this one belongs to the activity instance
     * and is not kept on MyAmplifyApp.
     */
    private var selectedfileName = ArrayList<String>()


    var onSelect: ListSizeChanged? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_select_file)
        adContainerView = findViewById(R.id.addViewContainer)




        onSelect = this
        val imageCommunicator: ListSizeChanged = this


        // start with an empty selection
        MyAmplifyApp.mArrayUri?.clear()
        MyAmplifyApp.fileNames?.clear()
        MyAmplifyApp.filesLength?.clear()
        MyAmplifyApp.sendingItemsList?.clear()

        val item_count: TextView = findViewById(R.id.item_count)
        // The count is read right after the lists are cleared, so a normal start shows "Total: 0"
        // and the branch below sets the send button to GONE.
        item_count.text = "Total: ${MyAmplifyApp.fileNames.size}"



        if (MyAmplifyApp.fileNames.size > 0) {
            findViewById<ConstraintLayout>(R.id.send).visibility = View.VISIBLE
        } else if (MyAmplifyApp.fileNames.size <= 0) {
            findViewById<ConstraintLayout>(R.id.send).visibility = View.GONE
        }


        // The application context passed here is used only to resolve the tab titles.
        val viewPagerAdapter = PageAdapter(supportFragmentManager, imageCommunicator, applicationContext)

        // With PAGE_COUNT at 4 and four pages, every page stays within the limit of the current
        // one, so no category fragment is torn down while the user swipes between tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = PAGE_COUNT
        findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter
        findViewById<ConstraintLayout>(R.id.send).setOnClickListener { sendFiles() }
        findViewById<ImageButton>(R.id.back_btn).setOnClickListener { onBackPressed() }
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // already be set on the pager.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The checks run in order. Offline makes the container INVISIBLE, so it still takes space.
        // A purchase makes it GONE. Otherwise the banner flag decides between loading an ad and
        // GONE.
        val connected = Constant.isNetworkAvailable(applicationContext)
        if (connected == false) {
            adContainerView.visibility = View.INVISIBLE

        } else if (MyAmplifyApp().isPurchased(applicationContext) == true) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = View.GONE
        } else {
            if (MyAmplifyApp.new_file_pik_banner == true) {
                adContainerView.visibility = View.VISIBLE
                Log.d("adDisplayStatus", "ad shown")
                initializeAds()


            } else {
                adContainerView.visibility = View.GONE
            }

        }
    }

    /**
     * Creates a fresh AdView, adds it to the container and then calls banner, which relies on
     * mAdView being set. onCreate calls this only on the path where ads are shown.
     */
    fun initializeAds() {

        adContainerView.visibility = View.VISIBLE

        mAdView = AdView(this)


        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        adContainerView.addView(mAdView)
        banner()


    }

    /**
     * Sizes the banner to the screen width and asks AdMob for a collapsible banner anchored at the
     * top through the network extras bundle. A failed load makes the container INVISIBLE. Any
     * exception thrown in this block is caught and ignored, leaving the container as it was.
     */
    fun banner() {
        try {
            val adSize = getAdSize()

            mAdView.setAdSize(adSize!!)
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest: AdRequest = AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                extras
            ).build()
            mAdView.loadAd(adRequest)
            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The width in dp is the pixel width divided by density. For example, 1080 px at density 2.75
     * gives 392.7, which toInt truncates to 392. That width is what the adaptive size is computed
     * from.
     */
    fun getAdSize(): AdSize? {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * For example, size 3 shows "Total: 3" and makes send VISIBLE, while size 0 makes it GONE. The
     * else-if condition always holds when reached, so it acts as a plain else.
     */
    override fun listSize(size: Int) {
        findViewById<TextView>(R.id.item_count).text = "Total: $size"


        if (size > 0) {
            findViewById<ConstraintLayout>(R.id.send).visibility = View.VISIBLE
        } else if (size <= 0) {
            findViewById<ConstraintLayout>(R.id.send).visibility = View.GONE
        }
    }

    /**
     * This getter and those below return the live lists rather than copies.
     */
    override fun getFilesLength(): ArrayList<Long> {
        return MyAmplifyApp.filesLength
    }

    override fun getFilesNames(): ArrayList<String> {
        return MyAmplifyApp.fileNames
    }

    override fun getSelectedfileName(): ArrayList<String> {
        return selectedfileName
    }

    override fun get_SendingItemsList(): ArrayList<SendingFilesListModel> {
        return MyAmplifyApp.sendingItemsList
    }

    override fun getmArrayUri(): ArrayList<Uri> {
        return MyAmplifyApp.mArrayUri
    }

    /**
     * The toast shows only when all three lists are empty. If any one of them holds an item,
     * sending goes ahead. Because && short-circuits, mArrayUri is only touched once fileNames and
     * filesLength are both empty.
     */
    private fun sendFiles() {
        if (MyAmplifyApp.fileNames.isEmpty() &&
            MyAmplifyApp.filesLength.isEmpty() &&
            MyAmplifyApp.mArrayUri!!.isEmpty()
        ) {
            Toast.makeText(this, "Please Select Files First.", Toast.LENGTH_SHORT).show()
            return
        }

        // with Wi-Fi on and location permission granted no dialog is needed, the connection activity opens directly
        if (Constant.checkWiFiStatus(applicationContext) && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val connectionActivityIntent = Intent(this, ConnectionActivity::class.java)
            connectionActivityIntent.action = SENDER
            // Assigning action twice keeps only this second value, so ConnectionActivity receives
            // "com.velnezo.simplefilesharing.SEND_FILE" rather than SENDER.
            connectionActivityIntent.action = "com.velnezo.simplefilesharing.SEND_FILE"
            startActivity(connectionActivityIntent)
        } else {

            // Both states are read again so the dialog can hide the rows that are already
            // satisfied.
            val locationPermission =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            val wiFiPermission = Constant.checkWiFiStatus(applicationContext)
            requirePermission(wiFiPermission, locationPermission)
        }


    }


    /**
     * Builds a dialog that lists only the missing requirements. It cannot be cancelled with back
     * or an outside touch, so No and the Wi-Fi button are the ways it closes here.
     */
    private fun requirePermission(wiFiPermission: Boolean, locationPermission: Boolean) {
        val view = layoutInflater.inflate(R.layout.permission_dialog_new, null)
        val binding = PermissionDialogNewBinding.bind(view)
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A 60-pixel transparent inset on every side leaves a margin around the full-width dialog
        // content.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 60)
        dialog.window?.setBackgroundDrawable(inset)
        // Showing a dialog for a destroyed activity would fail, so the dialog is shown only while
        // the activity is alive.
        if (!dialog.isShowing && !isDestroyed) {
            dialog.show()
        }
        if (wiFiPermission) {
            binding.wifi.visibility = View.GONE
        }
        if (locationPermission) {
            binding.location.visibility = View.GONE
        }
        binding.btnWifiPermission.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
            // Opens the system Wi-Fi picker through this action string. Since the dialog is
            // dismissed first, the user has to press send again on return.
            val wifiIntent = Intent("android.net.wifi.PICK_WIFI_NETWORK")
            startActivity(wifiIntent)
        }
        binding.btnLocationPermission.setOnClickListener {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            // Asks for fine location without a rationale or options. A grant hides the location
            // row, and a denial shakes the location button.
            Permissions.check(this, permissions, null, null, object :
                PermissionHandler() {
                override fun onGranted() {
                    binding.location.visibility = View.GONE
                }

                override fun onDenied(
                    context: Context?, deniedPermissions: java.util.ArrayList<String>?
                ) {
                    super.onDenied(context, deniedPermissions)
                    val shake = AnimationUtils.loadAnimation(this@NewSelectFileActivity, R.anim.shake_animation)
                    binding.btnLocationPermission.animation = shake
                }
            })
        }
        binding.btnNo.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }
        // Yes checks the live state rather than the flags passed in, because the user may have
        // turned on Wi-Fi or granted location while the dialog was open. Wi-Fi is checked first,
        // so when both are missing only the Wi-Fi button shakes.
        binding.btnYes.setOnClickListener {
            if (!Constant.checkWiFiStatus(applicationContext)) {
                val shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                binding.btnWifiPermission.animation = shake
            } else if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                binding.btnLocationPermission.animation = shake
            } else {
                val connectionActivityIntent = Intent(this, ConnectionActivity::class.java)

                connectionActivityIntent.action = SENDER
                connectionActivityIntent.action = "com.velnezo.simplefilesharing.SEND_FILE"
                startActivity(connectionActivityIntent)
            }
        }
    }


    /**
     * Clears the shared selection before finishing, so the next visit does not start with stale
     * file names, lengths or URIs.
     */
    override fun onBackPressed() {
        MyAmplifyApp.mArrayUri?.clear()
        MyAmplifyApp.fileNames.clear()
        MyAmplifyApp.filesLength.clear()

        super.onBackPressed()
    }

    /**
     * The adapter keeps comm but does not use it. Each fragment is made with newInstance and no
     * arguments.
     */
    class PageAdapter(
        fm: FragmentManager,
        val comm: ListSizeChanged,
        val context: Context
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return PAGE_COUNT
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position. The
         * else branch is not reached while getCount returns 4.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    ImagesFragment.newInstance()
                }
                1 -> {
                    VideosFragment.newInstance()
                }
                2 -> {
                    Audio2Fragment.newInstance()
                }
                3 -> {
                    FileFragment.newInstance()
                }
                else -> {
                    ImagesFragment.newInstance()
                }
            }
        }

        /**
         * Titles follow the same position order as getItem. Any other position defers to the base
         * class.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> {
                    context.getString(R.string.images)
                }
                1 -> {
                    context.getString(R.string.video)
                }
                2 -> {
                    context.getString(R.string.audio)

                }
                3 -> {
                    context.getString(R.string.other)
                }
                else -> {
                    super.getPageTitle(position)
                }
            }
        }
    }

    companion object {
        const val RECEIVER = "com.velnezo.simplefilesharing.RECEIVER"
        const val SENDER = "com.velnezo.simplefilesharing.SENDER"
        /**
         * Drives both the page count and the offscreen limit, and must match the when branches
         * above. At 5, for example, a fifth page would show the Images fragment with the base
         * class title.
         */
        val PAGE_COUNT = 4
    }
}
