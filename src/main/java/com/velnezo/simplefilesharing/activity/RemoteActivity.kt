/*
 * Presents a hub screen for remote sharing: the send card opens a file picker activity, the
 * receive card checks connectivity and then offers QR scanning or code entry, and two more cards
 * open lists of uploaded and received files. onCreate decides whether to show an adaptive
 * collapsible banner from network state, purchase status and a remote flag. When a pick result for
 * several files arrives, their paths are collected in mFilePathList and zipped by a background
 * CompressFiles task into a folder under public Downloads, after which zip starts the upload
 * activity; a single picked file is passed to that activity as a path instead. CompressFiles, zip
 * and setCompressProgress share mFilePathList and mCompressFiles, so mCompressFiles must be
 * assigned before zip runs.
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
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import carbon.widget.TextView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.ads.InterstitialClass_solu
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUtils
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.UninitializedPropertyAccessException

class RemoteActivity : LocalizationActivity() {
    /**
     * Assigned only in the single-file branch of onActivityResult; reading it before that throws
     * UninitializedPropertyAccessException, which the realPath lookup there catches.
     */
    lateinit var uri: Uri
    /**
     * Request code that onActivityResult checks before handling a picked file.
     */
    var PICK_IMAGE = 1
    /**
     * Path of the single picked file; if resolution fails it keeps its previous value, and an
     * empty value makes lastIndexOf return -1 so the later substring throws the caught
     * StringIndexOutOfBoundsException.
     */
    var realPath = ""
    lateinit var exampleFile: File
    /**
     * Current compression task; zip reports progress through it, so it must be set before the task
     * runs.
     */
    private var mCompressFiles: RemoteActivity.CompressFiles? = null
    /**
     * Paths to be zipped, filled on the main thread in onActivityResult and then read by the
     * background task through zip and publish.
     */
    private val mFilePathList = ArrayList<String>()
    private lateinit var mAdView: AdView
    private lateinit var cardViewSend: LinearLayout
    private lateinit var cardViewReceive: LinearLayout
    private lateinit var adContainerView: FrameLayout
    private lateinit var cardViewShared: LinearLayout
    private lateinit var cardViewHistory: LinearLayout
    private lateinit var fm_back: FrameLayout
    /**
     * Chunk size in bytes for each read in zip and for the buffered input stream.
     */
    private val BUFFER = 2048
    /**
     * Non-cancelable progress dialog shown while CompressFiles runs.
     */
    lateinit var dialogP: Dialog

    /**
     * Judges direction from the first character of the locale's display name, for example an
     * Arabic display name starts with an Arabic letter and gives true, while "English" gives
     * false.
     */
    fun isRTL(locale: Locale) = Character.getDirectionality(locale.displayName[0]).let { directionality ->
        directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote)
        // Created here, before any picker result, because CompressFiles.onPreExecute shows it.
        dialogP = Dialog(this)

        dialogP.setContentView(R.layout.progress_dialog)
        dialogP.setCancelable(false)
        dialogP.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))

        fm_back = findViewById(R.id.fm_back)
        cardViewSend = findViewById(R.id.cardViewSend)
        cardViewReceive = findViewById(R.id.cardViewReceive)
        cardViewShared = findViewById(R.id.cardViewShared)
        cardViewHistory = findViewById(R.id.cardViewHistory)

        adContainerView = this.findViewById<FrameLayout>(R.id.addViewContainer)

        fm_back.setOnClickListener {
           finish()
        }
       val currentLocale = Locale.getDefault()
        // Mirrors the illustration horizontally for right-to-left locales.
        if (isRTL(currentLocale)) {
            findViewById<ImageView>(R.id.iv_remote_illus).scaleX= -1F
        }


        // Offline leaves the container INVISIBLE so its space stays reserved; a purchase or a
        // disabled remote flag hides it with GONE; only the remaining case loads a banner.
        if (Constant.isNetworkAvailable(applicationContext)) {
            if (MyAmplifyApp().isPurchased(applicationContext)) {
                Log.d("adDisplayStatus", "ad not shown")
                adContainerView.visibility = View.GONE
            } else {
                if (MyAmplifyApp.remo_banner) {

                    adContainerView.visibility = View.VISIBLE
                    Log.d("adDisplayStatus", "ad shown")
                    initializeAds()
                } else {
                    adContainerView.visibility = View.GONE
                }
            }

        } else {
            adContainerView.visibility = View.INVISIBLE
        }


        cardViewSend.setOnClickListener {

            // With the flag set, opening the picker waits for the interstitial callback; otherwise
            // it opens at once, both times with isBackup false.
            if (MyAmplifyApp.cardViewSend_inter) {
                InterstitialClass_solu.request_interstitial(
                    this@RemoteActivity,
                    this,
                    "ca-app-pub-0000000000000000/0000000000"
                ) {
                    try {
                        val intent =
                            Intent(this@RemoteActivity, CustomBackupFilePickerActivity::class.java)
                        intent.putExtra("isBackup", false)
                        startActivity(intent)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            else {
                try {
                    val intent =
                        Intent(this@RemoteActivity, CustomBackupFilePickerActivity::class.java)
                    intent.putExtra("isBackup", false)
                    startActivity(intent)
                } catch (e: IOException) {
                e.printStackTrace()
            }
            }
        }

        cardViewReceive.setOnClickListener {
            // Offline shows the permission dialog with only the internet row, since the location
            // row is hidden by the true flag; online goes straight to the receive options.
            if (!isNetworkConnected()) {
                requirePermission(
                    isWifiOn = false,
                    isLocationPermissionGiven = true
                )

            } else {
                fileDownloadDialog()
            }
        }
        cardViewShared.setOnClickListener {
            startActivity(Intent(this, ShareUploadedFilesActivity::class.java))
        }
        cardViewHistory.setOnClickListener {
            startActivity(Intent(this, ReceivedFileActivity::class.java))
        }

    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    /**
     * Builds a dialog whose rows for already met conditions are hidden; Yes moves on only when the
     * device is connected and fine location is granted, otherwise it shakes the button for the
     * missing requirement.
     */
    private fun requirePermission(
        isWifiOn: Boolean,
        isLocationPermissionGiven: Boolean
    ) {

        val alertLayout = PermissionDialogNewBinding.bind(layoutInflater.inflate(R.layout.permission_dialog_new, null))
        val dialog = Dialog(this@RemoteActivity)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(alertLayout.root)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        alertLayout.textView90.text = "Turn on Internet"
        alertLayout.tvWifidetails.text = "Sending Data requires Internet Connectivity"
        val back = ColorDrawable(Color.TRANSPARENT)
        // A 60 px inset around the transparent background keeps the dialog content away from the
        // screen edges.
        val margin = 60
        val inset = InsetDrawable(back, margin)
        dialog.window?.setBackgroundDrawable(inset)
        // Showing is skipped once the activity is destroyed, since a dialog cannot be shown on a
        // dead window.
        if (!dialog.isShowing && !isDestroyed) {
            dialog.show()
        }
        if (isWifiOn) {
            alertLayout.wifi.visibility = View.GONE
        }
        if (isLocationPermissionGiven) {
            alertLayout.location.visibility = View.GONE
        }
        alertLayout.btnWifiPermission.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Opens the system Wi-Fi network picker by its action string after closing the dialog.
            startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))


        }
        alertLayout.btnLocationPermission.setOnClickListener {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            Permissions.check(
                this@RemoteActivity,
                permissions,
                null,
                null,
                object : PermissionHandler() {
                    // Granting hides the location row so the dialog reflects what is still needed.
                    override fun onGranted() {
                        alertLayout.location.visibility = View.GONE
                    }

                    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                        super.onDenied(context, deniedPermissions)


                        // A denied request shakes the location button as a cue to try again.
                        alertLayout.btnLocationPermission.setAnimation(
                            AnimationUtils.loadAnimation(
                                this@RemoteActivity,
                                R.anim.shake_animation
                            )
                        )
                    }
                })


        }
        alertLayout.btnNo.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        alertLayout.btnYes.setOnClickListener {


            // Network is checked before location, so when both are missing only the Wi-Fi button
            // shakes.
            if (!isNetworkConnected()) {


                alertLayout.btnWifiPermission.setAnimation(
                    AnimationUtils.loadAnimation(
                        this@RemoteActivity,
                        R.anim.shake_animation
                    )
                )
            } else if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                alertLayout.btnLocationPermission.setAnimation(
                    AnimationUtils.loadAnimation(
                        this@RemoteActivity,
                        R.anim.shake_animation
                    )
                )


            } else {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                // Sets receiver mode on ConnectionActivity before launching it with the receive
                // action; the action change on this activity's own intent does not affect the
                // launched one.
                intent.action = "com.velnezo.simplefilesharing.RECEIVER"
                ConnectionActivity.setReceiver(true)
                val i = Intent(this@RemoteActivity, ConnectionActivity::class.java)
                i.action = "com.velnezo.simplefilesharing.RECEIVE_FILE"
                startActivity(i)
            }
        }
    }

    /**
     * Creates the AdView in code, attaches it to the container and then lets banner size and load
     * it.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this@RemoteActivity)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        adContainerView.addView(mAdView)
        banner()

    }

    /**
     * Requests a banner that collapses from the top through the "collapsible" network extra; a
     * load failure turns the container INVISIBLE, and any exception is swallowed, leaving the
     * container empty.
     */
    fun banner() {

        try {
            val adSize: AdSize = getAdSize()

            // Set the adaptive ad size on the ad view.
            mAdView.adSize = adSize


            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest: AdRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            mAdView.loadAd(adRequest)

            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdLoaded() {
                }


                override fun onAdClicked() {
                }


                override fun onAdOpened() {
                }

                override fun onAdClosed() {
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Width in dp is pixels divided by density, for example 1080 px at density 2.75 gives 392 dp,
     * which is passed to the anchored adaptive size for the current orientation.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // toInt truncates, so the width never exceeds the screen.
        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    /**
     * Full-screen dialog that dismisses itself before starting either the QR scanner or the code
     * entry screen; back cancels it, an outside touch does not.
     */
    private fun fileDownloadDialog() {
        val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_downloadfiles_dialog)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        // The cancel view is looked up as the carbon TextView, the two options as platform
        // TextViews.
        val qrcode = dialog.findViewById<android.widget.TextView>(R.id.tv_qrcode)
        val enterCode = dialog.findViewById<android.widget.TextView>(R.id.tv_code)
        qrcode.setOnClickListener {
            dialog.dismiss()
            val qrScan1 = Intent(this@RemoteActivity, QRScannerActivity::class.java)
            startActivity(qrScan1)
        }
        enterCode.setOnClickListener {
            dialog.dismiss()
            val entercodeActivity = Intent(this@RemoteActivity, EnterCodeActivity::class.java)
            startActivity(entercodeActivity)
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * More than one clip item goes to the zip path; otherwise the single URI in data.data is
     * resolved and sent for upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode === PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // Several files picked: collect their paths and zip them together.
            if (data.clipData != null && data.clipData!!
                    .itemCount > 1
            ) {
                // Each URI is turned into a file path via FileUtils.getFiles, and its size is
                // logged in readable form.
                val totalItemsSelected: Int = data.clipData!!.itemCount
                mFilePathList.clear()
                try {
                    for (i in 0 until totalItemsSelected) {
                        val fileUri = data.clipData!!.getItemAt(i).uri
                        val filePath = FileUtils.getFiles(
                            this,
                            fileUri
                        ).toString()
                        val fileSizeInBytes = File(filePath).length()
                        val fileSizeReadable = bytesIntoHumanReadable(fileSizeInBytes)
                        Log.e("fileSizeReadable", fileSizeReadable)

                        Log.e("uri",fileUri.path.toString())
                        // Every path is appended to the shared list that CompressFiles later zips,
                        // cleared above so only this selection is in it.
                        mFilePathList.add(filePath)
                    }
                }
                catch (e: NumberFormatException) {
                }
                // The task starts only after the whole list is built, and the return keeps the
                // single-file branch from also running.
                mCompressFiles = CompressFiles()
                mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                return
            } else {
                try {
                    uri = data.data!!
                    Log.e("check_uri", uri.toString())
                    // Reads the size column and divides by 1000, so 2,500,000 bytes prints as
                    // 2500; any failure here, such as no data or no cursor, shows a snackbar but
                    // the method goes on.
                    val returnCursor: Cursor = contentResolver.query(uri, null, null, null, null)!!

                    val sizeIndex: Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                    returnCursor.moveToFirst()

                    val size = returnCursor.getInt(sizeIndex) / 1000

                    println("size::>$size")

                }
                catch (e: Exception) {
                    Constant.showSnackBarMsg(this, "Invalid file.")
                }
                val fileScannerTask = AllFileUtils(this)
                try {
                    // If uri was never assigned, the caught exception leaves realPath unchanged.
                    realPath = FileUtils.getFiles(this, uri).toString()
                } catch (e: UninitializedPropertyAccessException) {
                }
                // Without a network nothing is uploaded and only a snackbar appears.
                if (Constant.isNetworkAvailable(this)) {
                    try {
                        // Takes the text from the last dot, dot included, so "/sdcard/a.pdf" gives
                        // ".pdf"; a path with no dot throws StringIndexOutOfBoundsException, which
                        // is swallowed so nothing is launched.
                        var fileExtension =
                            realPath.substring(realPath.lastIndexOf("."))
                        println("asass::>$fileExtension")
                        if (fileExtension == "zip") {
                            mCompressFiles = CompressFiles()
                            mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        } else {
                            // The path goes to the upload activity as a single file, and this
                            // screen finishes.
                            val i = Intent(
                                this,
                                UploadFileUsingUtilityActivity::class.java
                            )
                            i.putExtra("singleFile", realPath)
                            i.putExtra("isSingleFile", true)
                            startActivity(i)
                            finish()
                        }
                    } catch (e: java.lang.StringIndexOutOfBoundsException) {
                    }
                } else {

                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }
        }
    }

    /**
     * Uses 1024-based units with integer division, so 1536 gives "1 KB" and 5,242,880 gives "5
     * MB"; a negative value matches no range and falls to the else branch, "-5 Bytes".
     */
    fun bytesIntoHumanReadable(bytes: Long): String {
        val kb = 1024L
        val mb = kb * 1024
        val gb = mb * 1024
        val tb = gb * 1024

        return when (bytes) {
            in 0L until kb -> {
                "$bytes B"
            }
            in kb until mb -> {
                val kbb: Long = bytes / 1024
                "$kbb KB"
            }
            in mb until gb -> {
                val mbb: Long = bytes / mb
                "$mbb MB"
            }
            in gb until tb -> {
                val gbb: Long = bytes / gb
                "$gbb GB"
            }
            in tb..Long.MAX_VALUE -> {
                val tbb: Long = bytes / tb
                "$tbb TB"
            }
            else -> {
                "$bytes Bytes"
            }
        }
    }

    /**
     * Builds Downloads/<app name with spaces removed>/fileName, creating the folder if needed and
     * returning null if it cannot; the file itself is not created here.
     */
    fun getOutputZipFile(fileName: String): File? {

        val zippedFileBasePath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).toString() + File.separator + getString(R.string.app_name).replace(" ", "")

        val outputDir = File(zippedFileBasePath)

        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                return null
            }
        }

        return File(outputDir.path + File.separator + fileName)
    }

    /**
     * Writes each path in mFilePathList as one zip entry named by its last path segment, then
     * launches the upload activity with CLEAR_TOP and NEW_TASK and finishes; it runs on the
     * background thread, and any exception, including ZipException for two files with the same
     * name, is only printed.
     */
    fun zip(zipFilePath: String?, extension: String) {
        try {
            // FileOutputStream replaces any earlier zip at the same path.
            val dest = FileOutputStream(zipFilePath)
            val bufferedOutputStream = BufferedOutputStream(dest)
            val out = ZipOutputStream(bufferedOutputStream)
            var count: Int
            val data = ByteArray(BUFFER)
            for ((filesCompressionCompleted, i) in mFilePathList.withIndex()) {

                // Progress counts started files from 1, so the third of four files reports 3,
                // which publish turns into 75.
                setCompressProgress(filesCompressionCompleted + 1)

                val fi = FileInputStream(i)
                val origin = BufferedInputStream(fi, BUFFER)

                val fileName = mFilePathList[filesCompressionCompleted].substring(
                    mFilePathList[filesCompressionCompleted].lastIndexOf(
                        "/"
                    ) + 1
                )

                val entry = ZipEntry(fileName)
                out.putNextEntry(entry)
                // Each read fills up to BUFFER bytes and exactly count bytes are written, until
                // read returns -1 at end of file.
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                origin.close()
            }

            // Closing writes the zip's central directory and closes the buffered and file streams
            // beneath it.
            out.close()

            // Network is checked again after compression, since it may have changed while files
            // were being zipped.
            if (Constant.isNetworkAvailable(this)) {
                val intent = Intent(this, UploadFileUsingUtilityActivity::class.java)
                intent.putExtra("zipFileName", zipFilePath)
                intent.putExtra("fileExtension", extension)
                intent.putExtra("isSingleFile", false)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()

            } else {
                // The snackbar is posted to the UI thread because zip runs in doInBackground.
                runOnUiThread {
                    Constant.showSnackBarMsg(this, "Internet Not Available")

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires mCompressFiles to be set, which both launch paths in onActivityResult do before
     * execution.
     */
    fun setCompressProgress(filesCompressionCompleted: Int) {
        mCompressFiles!!.publish(filesCompressionCompleted)
    }

    /**
     * Shows dialogP before work, zips on a thread pool thread and dismisses the dialog afterwards.
     */
    inner class CompressFiles : AsyncTask<Void?, Int?, Boolean>() {
        override fun onPreExecute() {
            runOnUiThread { dialogP.show() }
        }

        /**
         * Turns a 1-based file count into a whole percent, for example 2 of 3 gives 66; zip only
         * runs with a non-empty list, so size is never zero here.
         */
        fun publish(filesCompressionCompleted: Int) {
            publishProgress(filesCompressionCompleted * 100 / mFilePathList.size)
        }

        override fun onPostExecute(isCompressFiles: Boolean?) {
            Log.d("COMPRESS_TASK", "COMPLETED")
            // Dismissal happens only while the activity is not finishing and the dialog is still
            // up.
            if (!this@RemoteActivity.isFinishing && dialogP.isShowing) {
                dialogP.dismiss()
            }
        }

        /**
         * Progress values are received but not displayed.
         */
        override fun onProgressUpdate(vararg values: Int?) {}

        /**
         * Skips zipping when the output folder cannot be made or the list is empty, and reports
         * true on every path; extension is "zip" from the fixed file name, so the non-null
         * assertion holds when the file exists.
         */
        override fun doInBackground(vararg p0: Void?): Boolean {
            val outputZipFile = getOutputZipFile("zipped_file.zip")
            val extension = outputZipFile?.extension
            Log.e("extension", extension.toString())
            if (outputZipFile != null) {
                val zippedFilePath = outputZipFile.absolutePath
                if (mFilePathList.size > 0) {
                    zip(zippedFilePath, extension!!)
                }

            }
            return true
        }

    }
}
