/*
 * Shows how much of the user's cloud storage plan is used and sends taps on its cards to the
 * backup picker, recovery and received-files screens, sometimes after an interstitial ad. onCreate
 * reads the saved subscription name to set the plan quota in total_space and total_space_str,
 * draws the gauge from the cached cloud total, and calls showFilesForSize, which lists the user's
 * private Amplify storage, sums the item sizes, saves that sum and redraws the gauge against the
 * same quota. When files come back under PICK_IMAGE, a multi-select is resolved into mFilePathList
 * and zipped off the UI thread by CompressFiles through zip(), which then opens
 * UploadBackupFileActivity with the archive. A single pick is resolved to a path and, when online,
 * handed to UploadBackupFileActivity directly.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageItem
import com.amplifyframework.storage.options.StorageListOptions
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.ads.InterstitialClass_solu
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUtils
import com.velnezo.simplefilesharing.util.Methods
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

class NewBackupActivity : LocalizationActivity() {
    /**
     * Request code that onActivityResult must see, together with RESULT_OK and non-null data,
     * before it handles any picked files.
     */
    var PICK_IMAGE = 102
    private lateinit var ll_backup: LinearLayout
    private lateinit var ll_recover: LinearLayout
    private lateinit var cardViewImages: LinearLayout
    private lateinit var cardViewVideos: LinearLayout
    private lateinit var cardViewAudios: LinearLayout
    private lateinit var cardViewAllFiles: LinearLayout
    private lateinit var cardViewOthers: LinearLayout
    private lateinit var fm_back: FrameLayout
    private lateinit var mAdView: AdView
    private lateinit var adContainerView: FrameLayout
    private lateinit var tv_used_space: TextView
    private lateinit var tv_free_space: TextView
    private lateinit var tv_used_progress: TextView
    /**
     * Shared non-cancelable progress dialog: CompressFiles shows it before zipping and dismisses
     * it afterwards, and a failed storage listing also dismisses it.
     */
    lateinit var dialogP: Dialog
    private lateinit var circularProgressBar: CircularProgressBar
    /**
     * Absolute paths of the files to put in one archive; onActivityResult clears and refills it,
     * zip() reads it, and publish() divides by its size, so it must be filled before CompressFiles
     * runs.
     */
    private val mFilePathList = ArrayList<String>()
    /**
     * Set right before the task is executed, because setCompressProgress dereferences it with !!
     * while zip() runs.
     */
    private var mCompressFiles: CompressFiles? = null
    /**
     * Chunk size in bytes used both for the read buffer and for each input stream's buffer in
     * zip().
     */
    private val BUFFER: Int = 2048
    var isGuestLogin = false
    var realPath: String = ""
    var allFileUtils: AllFileUtils = AllFileUtils(this)
    /**
     * Sizes of listed cloud items, appended on the UI thread and summed once the listing is
     * processed; nothing here clears it.
     */
    var totalSize = ArrayList<Long>()
    /**
     * Plan quota in bytes, paired with the label in total_space_str; onCreate sets both per plan
     * and the listing callback later reads them to redraw the gauge.
     */
    var total_space = 0L
    var total_space_str = "2.0 GB"
    lateinit var uri: Uri
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_backup)
        // The dialog gets a transparent window background so only the progress_dialog layout is
        // visible.
        dialogP = Dialog(this@NewBackupActivity)
        dialogP.setContentView(R.layout.progress_dialog)
        dialogP.setCancelable(false)
        dialogP.getWindow()!!.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.transparent
            )
        )
        ll_backup = findViewById(R.id.ll_backup)
        ll_recover = findViewById(R.id.ll_recover)
        cardViewImages = findViewById(R.id.cardViewImages)
        cardViewVideos = findViewById(R.id.cardViewVideos)
        cardViewAudios = findViewById(R.id.cardViewAudios)
        cardViewAllFiles = findViewById(R.id.cardViewAllFiles)
        cardViewOthers = findViewById(R.id.cardViewOthers)
        tv_used_space = findViewById(R.id.tv_used_space)
        tv_free_space = findViewById(R.id.tv_free_space)
        circularProgressBar = findViewById(R.id.circularProgressBar)
        tv_used_progress = findViewById(R.id.tv_used_progress)
        fm_back = findViewById(R.id.fm_back)
        adContainerView = findViewById(R.id.addViewContainer)

        circularProgressBar.progressMax = 100f
        // With the ll_backup_inter flag on, the picker opens only inside the interstitial
        // callback; otherwise it opens at once. Either way it gets isBackup=true and no page
        // extra.
        ll_backup.setOnClickListener {
            if (MyAmplifyApp.ll_backup_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                ) {
                    try {
                        val intent1 = Intent(
                            this,
                            CustomBackupFilePickerActivity::class.java
                        )
                        intent1.putExtra("isBackup", true)
                        startActivity(intent1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    val intent1 = Intent(this, CustomBackupFilePickerActivity::class.java)
                    intent1.putExtra("isBackup", true)
                    startActivity(intent1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


        }
        ll_recover.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    RecoverActivity::class.java
                )
            )
        }
        fm_back.setOnClickListener {
            onBackPressed()
        }
        // Images card: same ad gating as backup, opening the picker with page 0.
        cardViewImages.setOnClickListener {
            if (MyAmplifyApp.cardViewImages_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                ) {
                    try {
                        val intent1 =
                            Intent(this, CustomBackupFilePickerActivity::class.java)
                        intent1.putExtra("page", 0)
                        intent1.putExtra("isBackup", true)
                        startActivity(intent1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    val intent1 = Intent(
                        this,
                        CustomBackupFilePickerActivity::class.java
                    )
                    intent1.putExtra("page", 0)
                    intent1.putExtra("isBackup", true)
                    startActivity(intent1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


        }
        // Audios open page 2 with no interstitial check.
        cardViewAudios.setOnClickListener {
            try {
                val intent1 = Intent(this, CustomBackupFilePickerActivity::class.java)
                intent1.putExtra("page", 2)
                intent1.putExtra("isBackup", true)
                startActivity(intent1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Videos card: ad gated by cardViewVideos_inter, opening page 1.
        cardViewVideos.setOnClickListener {
            if (MyAmplifyApp.cardViewVideos_inter) {
                InterstitialClass_solu.request_interstitial(
                    this,
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                ) {
                    try {
                        val intent1 =
                            Intent(this, CustomBackupFilePickerActivity::class.java)
                        intent1.putExtra("page", 1)
                        intent1.putExtra("isBackup", true)
                        startActivity(intent1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    val intent1 = Intent(this, CustomBackupFilePickerActivity::class.java)
                    intent1.putExtra("page", 1)
                    intent1.putExtra("isBackup", true)
                    startActivity(intent1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


        }
        // All-files opens page 3 with no interstitial check.
        cardViewAllFiles.setOnClickListener {
            try {
                val intent1 = Intent(this, CustomBackupFilePickerActivity::class.java)
                intent1.putExtra("page", 3)
                intent1.putExtra("isBackup", true)
                startActivity(intent1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Unlike the other cards, this one opens BackupReceivedFileActivity with type "all" rather
        // than the picker.
        cardViewOthers.setOnClickListener {
            val intent = Intent(this, BackupReceivedFileActivity::class.java)
            intent.putExtra("type", "all")
            startActivity(intent)
        }
        // The listing's results are applied later through runOnUiThread, after the plan branch
        // below has set total_space and total_space_str, so the final gauge uses the right quota.
        showFilesForSize()

        //1gb are 1073741824 bytes
        if (MyAmplifyApp().getSubscribeStringValueFromPref(this@NewBackupActivity) == "Classic") {
            try {
                // The raw cached string is shown first; if parsing it as a Long fails below, this
                // unformatted value stays on screen.
                tv_used_space.text = MyAmplifyApp().getCloudTotalSize(this)
                tv_free_space.text = "10.0 GB"
                total_space_str = "10.0 GB"
                // 10 × 1073741824 bytes, the 10 GB quota of the Classic plan.
                total_space = 10737418240
                // A stored value that is not a plain number throws NumberFormatException here,
                // which the catch swallows, leaving the gauge at its previous state.
                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                val disk_size = getBytesString(total_size_bytes)
                println("scasdsaa:: >" + disk_size)
                // getBytesString returns "<number> <unit>", so index 0 is the number and index 1
                // the unit, e.g. "1.50 GB" → "1.50" and "GB".
                val size_text = disk_size.split(" ")[0]
                val size_shape = disk_size.split(" ")[1]
                tv_used_space.setText("$size_text $size_shape")
                tv_free_space.text = "10.0 GB"
                println("dsgdszxzd::> " + Methods.calculatePercentage(10737418240.0, total_size_bytes.toDouble())
                        .toFloat()
                )
                // The percentage is set against progressMax 100, so the gauge reads it as a direct
                // percent.
                circularProgressBar.progress = (
                    Methods.calculatePercentage(
                        10737418240.0,
                        total_size_bytes.toDouble()
                    )
                )
                // Rounds, then strips the decimal part: a value of 37.6 rounds to 38, becomes
                // "38.0" and is cut to "38", giving "38% \n used".
                tv_used_progress.text =
                    Methods.calculatePercentage(10737418240.0, total_size_bytes.toDouble())
                        .roundToInt().toFloat().toString()
                        .split(".")[0] + "%" + " " + "\n used"
            } catch (e: NumberFormatException) {
            }

        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@NewBackupActivity) == "Premium") {
            try {
                total_space_str = "25.0 GB"
                // 25 × 1073741824 bytes; Premium and Pro share this 25 GB quota.
                total_space = 26843545600
                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                val disk_size = getBytesString(total_size_bytes)
                println("scasdsaa:: >" + disk_size)
                val size_text = disk_size.split(" ")[0]
                val size_shape = disk_size.split(" ")[1]
                tv_used_space.setText("$size_text $size_shape")
                tv_free_space.text = "25.0 GB"
                println("dsgdssss::> " + Methods.calculatePercentage(
                    26843545600.0,
                    total_size_bytes.toDouble()
                ).toFloat())
                circularProgressBar.progress = (
                    Methods.calculatePercentage(
                        26843545600.0,
                        total_size_bytes.toDouble()
                    )
                )

                tv_used_progress.text =
                    Methods.calculatePercentage(26843545600.0, total_size_bytes.toDouble())
                        .roundToInt().toFloat().toString()
                        .split(".")[0] + "%" + " " + "\n used"
            } catch (e: NumberFormatException) {
            }
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@NewBackupActivity) == "PremiumNew") {
            try {
                total_space_str = "50.0 GB"
                // 50 × 1073741824 bytes, the 50 GB quota of PremiumNew.
                total_space = 53687091200
                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                var disk_size = getBytesString(total_size_bytes)
                println("scasdsaa:: >" + disk_size)
                var size_text = disk_size.split(" ")[0]
                var size_shape = disk_size.split(" ")[1]
                tv_used_space.setText("$size_text $size_shape")
                tv_free_space.text = "50.0 GB"
                println("dsgdssss::> " + Methods.calculatePercentage(
                    53687091200.0,
                    total_size_bytes.toDouble()
                ).toFloat())
                circularProgressBar.progress = (
                    Methods.calculatePercentage(
                        53687091200.0,
                        total_size_bytes.toDouble()
                    )
                )

                tv_used_progress.text =
                    Methods.calculatePercentage(53687091200.0, total_size_bytes.toDouble())
                        .roundToInt().toFloat().toString()
                        .split(".")[0] + "%" + " " + "\n used"
            } catch (e: NumberFormatException) {
            }
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@NewBackupActivity) == "Pro") {
            try {
                total_space_str = "25.0 GB"
                total_space = 26843545600
                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                var disk_size = getBytesString(total_size_bytes)
                println("scasdsaa:: >" + disk_size)
                var size_text = disk_size.split(" ")[0]
                var size_shape = disk_size.split(" ")[1]
                tv_used_space.setText("$size_text $size_shape")
                tv_free_space.text = "25.0 GB"
                println("dsgdssss::> " + Methods.calculatePercentage(
                    26843545600.0,
                    total_size_bytes.toDouble()
                ).toFloat())
                circularProgressBar.progress = (
                    Methods.calculatePercentage(
                        26843545600.0,
                        total_size_bytes.toDouble()
                    )
                )

                tv_used_progress.text =
                    Methods.calculatePercentage(26843545600.0, total_size_bytes.toDouble())
                        .roundToInt().toFloat().toString()
                        .split(".")[0] + "%" + " " + "\n used"
            } catch (e: NumberFormatException) {
            }
        } else {
            // Any other or missing subscription value falls back to the free 2 GB quota, matching
            // the field defaults.
            try {
                // 2 × 1073741824 bytes.
                total_space = 2147483648
                total_space_str = "2.0 GB"
                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                var disk_size = getBytesString(total_size_bytes)
                println("scasdsaa:: >" + disk_size)
                var size_text = disk_size.split(" ")[0]
                var size_shape = disk_size.split(" ")[1]
                tv_used_space.setText("$size_text $size_shape")
                tv_free_space.text = "2.0 GB"
                Log.d("cmdkck", "" + total_space_str)
                circularProgressBar.progress = (
                    Methods.calculatePercentage(
                        2147483648.0,
                        total_size_bytes.toDouble()
                    )
                )
                println("dsgds::> " + Methods.calculatePercentage(
                    2147483648.0,
                    size_text.toDouble()
                ).toFloat())
                tv_used_progress.text =
                    Methods.calculatePercentage(2147483648.0, total_size_bytes.toDouble())
                        .roundToInt().toFloat().toString()
                        .split(".")[0] + "%" + " " + "\n used"
            } catch (e: NumberFormatException) {
            }
        }

        // Offline hides the banner area with INVISIBLE, keeping its space; a purchase or the
        // new_bckup_banner flag being off removes it with GONE; only otherwise are ads loaded.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            adContainerView.setVisibility(View.INVISIBLE)
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.setVisibility(View.GONE)
        } else {
            if (MyAmplifyApp.new_bckup_banner) {
                adContainerView.setVisibility(View.VISIBLE)
                Log.d("adDisplayStatus", "ad shown")
                initializeAds()
            } else {
                adContainerView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The AdView is built and added to the container before banner() sets its size and starts the
     * request.
     */
    fun initializeAds() {
        adContainerView.setVisibility(View.VISIBLE)
        mAdView = AdView(this)
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
        adContainerView.addView(mAdView)
        banner()
    }

    fun banner() {
        try {
            // Computed width-adaptive size; see the adSize getter below.
            val adSize = adSize
            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize)
            // Start loading the ad in the background.
            val extras = Bundle()
            // This network extra asks AdMob for a collapsible banner anchored at the top.
            extras.putString("collapsible", "top")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            // The listener is attached after loadAd is called; only a failure does anything,
            // hiding the container.
            mAdView.loadAd(adRequest)


            mAdView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    adContainerView.setVisibility(View.INVISIBLE)
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Adaptive banner size for the full screen width in the current orientation.
     */
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // ad width in dp, based on the full screen width
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Needs a network connection; offline it only shows a snackbar and the gauge keeps the cached
     * values drawn in onCreate.
     */
    private fun showFilesForSize() {
        if (Constant.isNetworkAvailable(applicationContext)) {
            val options = StorageListOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()
            // An empty path prefix at PRIVATE level lists every object under the signed-in user's
            // private area.
            Amplify.Storage.list(
                "",
                options,
                { result ->
                    if (!isFinishing) {
                        val items: MutableList<out StorageItem> = result.items
                        for (i in items.indices) {
                            Log.i("MyAmplifyApp", "Item: " + items[i].key)
                            // Each size is posted to the UI thread separately; the total is posted
                            // after the loop, and posts run in order, so the sum sees every item.
                            runOnUiThread {
                                // Items whose key is an empty string are left out of the total.
                                if (items[i].key != "") {
                                    allFileUtils.bytesIntoHumanReadable(items[i].size)
                                    totalSize.add(items[i].size)
                                }
                            }
                        }

                        runOnUiThread {
                            println("size::>" + totalSize.sum())
                            println("totalsizeinmb::>>" + getBytesString(totalSize.sum()))
                            // The new total is stored so the next onCreate can draw the gauge
                            // before a fresh listing arrives.
                            MyAmplifyApp().saveCloudTotalSize(
                                this,
                                (totalSize.sum()).toString()
                            )

                            try {
                                var total_size_bytes = MyAmplifyApp().getCloudTotalSize(this)!!.toLong()
                                var disk_size = getBytesString(total_size_bytes)
                                println("scasdsaa:: >" + disk_size)
                                var size_text = disk_size.split(" ")[0]
                                var size_shape = disk_size.split(" ")[1]
                                tv_used_space.setText("$size_text $size_shape")
                                tv_free_space.text = "$total_space_str"
                                // The quota is turned into a string and back into a Double; the
                                // value is unchanged, e.g. 2147483648 → 2.147483648E9.
                                var karma = total_space.toString()
                                var posKarma = total_size_bytes.toDouble()
                                circularProgressBar.progress = (
                                    Methods.calculatePercentage(
                                        karma.toDouble(),
                                        total_size_bytes.toDouble()
                                    )
                                )
                                println("dsgds::> " + Methods.calculatePercentage(karma.toDouble(), size_text.toDouble()).toFloat())

                                // Same rounding as in onCreate, now using the freshly summed
                                // bytes.
                                tv_used_progress.text =
                                    Methods.calculatePercentage(karma.toDouble(), posKarma)
                                        .roundToInt().toFloat().toString()
                                        .split(".")[0] + "%" + " " + "\n used"
                            } catch (e: NumberFormatException) {
                            }
                        }
                    }
                },
                { error ->
                    Log.e("MyAmplifyApp", "List failure", error)
                    runOnUiThread {
                        // Dismissing here is harmless if the dialog is not showing.
                        dialogP.dismiss()
                    }
                }
            )
        } else {
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }
    }

    /**
     * Divides by 1024 up to four times and stops at the first result under 512, so values switch
     * units at 512 rather than 1024.
     */
    fun getBytesString(bytes: Long): String {
        val kb: Long = 1024
        val ss = arrayOf("KB", "MB", "GB", "TB")
        var d = bytes.toDouble()
        // Trace: 1,048,576 bytes → 1024.0 KB (not under 512) → 1.0 MB, giving "1.00 MB"; 300 bytes
        // → 0.29 KB, giving "0.29 KB".
        for (i in 0..3) {
            d /= kb.toDouble()
            if (d < 512) {
                // Locale.US forces a dot as the decimal separator, so callers can split the number
                // from the unit reliably.
                return String.format(Locale.US, "%.2f", d) + " " + ss[i]
            }
        }
        // Reached only when the value is still 512 or more after the TB step.
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // More than one item in clipData counts as a multi-select; one item or none falls
            // through to the single-file branch that reads data.data.
            if (data.clipData?.itemCount != null && data.clipData!!.itemCount > 1) {
                // Clearing first keeps an earlier selection out of this archive.
                mFilePathList.clear()
                var count = data.clipData!!.itemCount
                for (i in 0 until count) {
                    try {
                        val fileUri =
                            data.clipData!!.getItemAt(i).uri
                        // FileUtils.getFiles turns the content Uri into a file path so zip() can
                        // open it with FileInputStream.
                        val realPath: String = FileUtils.getFiles(
                            applicationContext,
                            fileUri
                        ).toString()
                        val filepath = File(realPath)
                        // The human-readable size is only logged; the !! is safe because
                        // bytesIntoHumanReadable always returns a string.
                        val fileReal: String = bytesIntoHumanReadable(filepath.length())!!
                        Log.e("fileSizeReadable", fileReal)
                        Log.e("uriReal", fileUri.path.toString())
                        // set the file path in an Arraylist to zip later
                        mFilePathList.add(realPath)
                    } catch (e: NumberFormatException) {
                        // A NumberFormatException stops the loop, so only paths resolved before it
                        // are zipped.
                        break
                    }
                }
                // Runs on THREAD_POOL_EXECUTOR so that zipping does not wait behind other
                // AsyncTasks on the default serial executor.
                val compressFiles = CompressFiles()
                mCompressFiles = compressFiles
                mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                try {
                    // With no data Uri this throws, and the user sees "Invalid file."; the later
                    // steps then run against whatever uri and realPath already hold.
                    uri = (data?.data)!!
                    Log.e("check_uri", uri.toString())
                } catch (e: java.lang.Exception) {
                    Constant.showSnackBarMsg(this, "Invalid file.")
                }
                AllFileUtils(this@NewBackupActivity)
                try {
                    // A failed resolution is swallowed, leaving realPath at its previous value.
                    realPath = FileUtils.getFiles(applicationContext, uri).toString()
                    println("originalPath::>$realPath")
                } catch (e: Exception) {
                }
                if (Constant.isNetworkAvailable(this)) {
                    try {
                        println("asass::>" + realPath.substring(realPath.lastIndexOf(".")))
                        if (realPath.substring(realPath.lastIndexOf("."))
                                .equals("zip")
                        ) {
                            val compressFiles = CompressFiles()
                            mCompressFiles = compressFiles
                            mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        } else {
                            // The resolved path goes to the upload screen under singleFile, with
                            // isSingleFile=true.
                            val intent = Intent(
                                this@NewBackupActivity,
                                UploadBackupFileActivity::class.java
                            )
                            intent.putExtra("singleFile", realPath)
                            intent.putExtra("isSingleFile", true)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        Constant.showSnackBarMsg(this, "Some error occurred try again latter")
                    }
                } else {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }
        }
    }


    /**
     * Background task that zips mFilePathList; the dialog is shown in onPreExecute and dismissed
     * in onPostExecute, which runs whether or not zip() succeeded.
     */
    inner class CompressFiles : AsyncTask<Void?, Int, Boolean>() {
        override fun onPreExecute() {
            runOnUiThread { dialogP.show() }
        }

        /**
         * Turns a 1-based file count into a whole percent with integer math: file 3 of 4 gives 75,
         * file 1 of 3 gives 33.
         */
        fun publish(progress: Int) {
            publishProgress(progress * 100 / mFilePathList.size)
        }

        protected override fun onPostExecute(result: Boolean) {
            Log.d("COMPRESS_TASK", "COMPLETED")
            dialogP.dismiss()
        }


        /**
         * Always returns true; when no output file is available or the list is empty, nothing is
         * zipped and no upload starts.
         */
        protected override fun doInBackground(vararg voids: Void?): Boolean {
            // name of the file, output zip file
            val fileName = "zipped_file.zip"
            // get the output file
            val file: File? = getOutputZipFile(fileName)
            // For "zipped_file.zip" this is "zip", which zip() passes on as fileExtension.
            val extension: String? = file?.extension
            Log.e("extension", extension.toString())
            if (file != null) {
                val absolutePath = file.absolutePath
                if (mFilePathList.size > 0) {
                    zip(absolutePath, extension!!)
                }
            }
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {}
    }


    /**
     * Only valid while a CompressFiles task is set, because of the !!.
     */
    fun setCompressProgress(progress: Int) {
        mCompressFiles!!.publish(progress)
    }

    /**
     * Compress the files
     */
    fun zip(path: String, extension: String) {
        try {
            // FileOutputStream replaces any archive already at this path.
            val dest: OutputStream = FileOutputStream(path)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val data = ByteArray(BUFFER)
            run {
                var i = 0
                val size = mFilePathList.size
                while (i < size) {
                    // Progress is reported before each file is written, counting from 1.
                    setCompressProgress(i + 1)
                    val fi = FileInputStream(mFilePathList[i].toString())
                    val origin = BufferedInputStream(fi, BUFFER)
                    val s1 = mFilePathList[i]
                    // Entries are flat, named after the last path segment; two picked files with
                    // the same name in different folders make putNextEntry throw a duplicate-entry
                    // ZipException, which the outer catch swallows, ending with no upload.
                    val entryName = s1.substring(s1.lastIndexOf("/") + 1)
                    val entry = ZipEntry(
                        entryName
                    )
                    out.putNextEntry(entry)
                    var count: Int
                    // Copies in BUFFER-sized chunks until read returns -1 at end of file, writing
                    // only the count actually read.
                    while (origin.read(data, 0, BUFFER).also { count = it } != -1
                    ) {
                        out.write(data, 0, count)
                    }
                    origin.close()
                    i++
                }
            }
            // Closing writes the archive's central directory, so it must happen before the path is
            // handed to the upload screen.
            out.close()
            if (Constant.isNetworkAvailable(this)) {
                val intent = Intent(this, UploadBackupFileActivity::class.java)
                intent.putExtra("zipFileName", path)
                intent.putExtra("fileExtension", extension)
                intent.putExtra("isSingleFile", false)
                // NEW_TASK is added alongside CLEAR_TOP for this start, which is made from the
                // background thread.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                runOnUiThread {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }
        } catch (e: Exception) {
            // Any failure while zipping is only printed: no upload starts and the task still
            // finishes normally.
            e.printStackTrace()
        }
    }

    /**
     * get output zip file, always the same path
     */
    fun getOutputZipFile(zipName: String): File? {
        val downloadsPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
        val fileDir = downloadsPath + File.separator + getString(R.string.app_name)
            .replace(" ", "")
        val fileDirectory = File(fileDir)
        if (!fileDirectory.exists()) {
            if (!fileDirectory.mkdirs()) {
                return null
            }
        }
        val filePath = fileDirectory.path + File.separator + zipName
        return File(filePath)
    }

    /**
     * Uses whole-number division, so values are truncated rather than rounded: 1536 bytes gives "1
     * KB" and 1,610,612,736 gives "1 GB".
     */
    fun bytesIntoHumanReadable(bytes: Long): String? {
        val kilobyte: Long = 1024
        val megabyte = kilobyte * 1024
        val gigabyte = megabyte * 1024
        val terabyte = gigabyte * 1024
        // Only negative input reaches the final branch, e.g. -5 gives "-5 Bytes".
        return if (bytes >= 0 && bytes < kilobyte) {
            "$bytes B"
        } else if (bytes >= kilobyte && bytes < megabyte) {
            (bytes / kilobyte).toString() + " KB"
        } else if (bytes >= megabyte && bytes < gigabyte) {
            (bytes / megabyte).toString() + " MB"
        } else if (bytes >= gigabyte && bytes < terabyte) {
            (bytes / gigabyte).toString() + " GB"
        } else if (bytes >= terabyte) {
            (bytes / terabyte).toString() + " TB"
        } else {
            "$bytes Bytes"
        }
    }

    /**
     * Back does not return through the stack; it opens NewFlowActivity with CLEAR_TOP and finishes
     * this screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this@NewBackupActivity, NewFlowActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
