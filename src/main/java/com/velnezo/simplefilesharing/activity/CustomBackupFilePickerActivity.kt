/*
 * Lets the user pick files across four category tabs and sends them for cloud upload, either as
 * one file or as a zip archive built in the background. Pager fragments share selection state with
 * the activity through the ListSizeChanged getters and the public mPathsList. On create,
 * getListForSize starts an asynchronous listing of the user's stored objects and fills totalSize.
 * The send button reads totalSize when tapped to work out the room left in the plan, then shows a
 * purchase dialog, starts CompressFiles (which calls zip and then opens an upload screen), or
 * opens an upload screen directly. The activity also holds an adaptive banner ad, a first-run
 * consent sheet and a storage-permission flow that all end in Create.
 */
package com.velnezo.simplefilesharing.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageListOptions
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.BackupPagerAdapter
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.CustomMessageModels
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import com.velnezo.simplefilesharing.util.ViewUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Implements ListSizeChanged itself, so the pager fragments get this activity and read or change
 * its lists directly.
 */
class CustomBackupFilePickerActivity() : LocalizationActivity(),ListSizeChanged {

    /**
     * Each of the next four lists is handed out as the same instance by the ListSizeChanged
     * getters below, so fragment changes show up here.
     */
    private var fileNames = ArrayList<String>()
    private var filesLength = ArrayList<Long>()
    private var selectedfileName = ArrayList<String>()
    private var sendingItemsList = ArrayList<SendingFilesListModel>()
    private lateinit var fm_back: FrameLayout
    private lateinit var tabCategory: TabLayout

    var isBackup: Boolean? = null
    private lateinit var pager: ViewPager

    lateinit var numOfFilesSelected: TextView

    var onSelect: ListSizeChanged ?= null
    /**
     * Holds the selected files; the send button, UpdateView and getRefference all read this list,
     * and its size decides between the zip path and the single-file path.
     */
    var mArrayUri = ArrayList<Uri>()
    var mPathsList = ArrayList<FileToSendPath>()
    var contact = ArrayList<CustomMessageModels>()
    var vCard: ArrayList<String>? = null
    var vfile: String? = null
    /**
     * dialogP is shared: Create sets it to the progress dialog and continueClassicPurchase
     * replaces it with the upgrade dialog, so CompressFiles shows or dismisses whichever dialog it
     * points to at that moment.
     */
    var storage_path: String? = null
    private lateinit var fm_send: ConstraintLayout
    /**
     * Paths chosen for archiving. The send handler refills it on each multi-file tap; zip reads it
     * to write entries and CompressFiles.publish divides by its size.
     */
    private val mFilePathList = ArrayList<String>()
    /**
     * Chunk size in bytes for both the buffered input stream and each read in zip.
     */
    private val BUFFER = 2048
    /**
     * One request code serves every permission request below, so onRequestPermissionsResult cannot
     * tell the requests apart.
     */
    private val REQUEST = 11
    private lateinit var mAdView: AdView
    private lateinit var adContainerView: FrameLayout
    private var checkpermission = false
    lateinit var uri : Uri
    var newfolder:File? = null
    private var mCompressFiles: CompressFiles? = null
    var dialogP: Dialog? = null


    /**
     * Each category key maps to its own empty list; the declared List<Any> value type exposes them
     * read-only through this map.
     */
    val map: Map<String,List<Any>> = mapOf("audio" to ArrayList(),
        "video" to ArrayList(),
        "image" to ArrayList(),
        "application" to ArrayList(),
        "files" to ArrayList(),"contact" to ArrayList(),
        "message" to ArrayList(),"callloginfo" to ArrayList())

    val listOfaudios: List<Any>? = map["audio"]


    /**
     * Sizes of objects already in the user's private storage, filled asynchronously by
     * getListForSize; the quota checks subtract their sum from the plan limit.
     */
    var totalSize = ArrayList<Long>()
    /**
     * Sizes of the files in the current send, cleared and refilled on each tap of the send button.
     */
    var totalSizeZip = ArrayList<Long>()

    companion object {
        // Matches the four tabs added in Create and is used as the pager's offscreen limit.
        val PAGE_COUNT = 4
    }

    /**
     * Set to each file in turn while sizes are measured, so afterward it refers to the last path
     * in mPathsList.
     */
    lateinit var uploadFile: File
    var position :Int = 0
        private set

    /**
     * onSelect is set before Create, so it is already non-null when the pager adapter and its
     * fragments are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_file_picker)
        onSelect = this

        Create()

    }

    /**
     * Builds the whole screen, so it must run after setContentView. It is also run again from the
     * permission callbacks further down.
     */
    private fun Create() {
        dialogP = Dialog(this);
        dialogP!!.setContentView(R.layout.progress_dialog);
        dialogP!!.setCancelable(false);
        // The transparent background leaves only the progress layout visible; the dialog can't be
        // cancelled, so only CompressFiles.onPostExecute dismisses it.
        dialogP!!.getWindow()!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
        fm_back = findViewById(R.id.fm_back)
        tabCategory = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tabLayout)
        pager = findViewById(com.smartswitch.simple.file.share.transfer.R.id.viewPager)
        numOfFilesSelected = findViewById(R.id.tv_selectedfile)
        fm_send = findViewById(R.id.fm_send)
        adContainerView = findViewById(R.id.addViewContainer)
        // mPathsList is still empty here, so the label starts at "Total: 0" until UpdateView
        // refreshes it.
        numOfFilesSelected.text = "Total: " + mPathsList.size.toString()



        // Missing extra means false, which sends single files to UploadFileUsingUtilityActivity
        // and zips to the non-backup upload screen.
        isBackup = intent.getBooleanExtra("isBackup", false)

        if(NewFlowActivity.isCloud()){
            findViewById<TextView>(R.id.send_btn_text).text = "Upload"
        }

        // Tab order is images, video, audio, other; pager page indexes and the "page" extra follow
        // this order.
        tabCategory.addTab(tabCategory.newTab().setText(getString(R.string.images)))
        tabCategory.addTab(tabCategory.newTab().setText(getString(R.string.video)))
        tabCategory.addTab(tabCategory.newTab().setText(getString(R.string.audio)))
        tabCategory.addTab(tabCategory.newTab().setText(getString(R.string.other)))
        tabCategory.tabGravity = TabLayout.GRAVITY_FILL

        // The tab count passed here is 4, the number of tabs just added, so the adapter must be
        // built after them.
        val adapter = BackupPagerAdapter(
            this,
            supportFragmentManager,
            this@CustomBackupFilePickerActivity,
            tabCategory.tabCount
        )
        // With four pages, a limit of 4 keeps every other page's fragment alive, so selections
        // made on one tab persist while the user moves to another.
        pager.offscreenPageLimit = PAGE_COUNT
        pager.adapter = adapter
        pager.adapter!!.notifyDataSetChanged()

        // Two-way sync: the page-change listener moves the tab indicator on swipe, and
        // onTabSelected moves the pager when a tab is tapped.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabCategory))
        tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Starts the asynchronous storage listing early so totalSize is filled by the time the
        // user taps send; a tap before the callback finishes compares against a smaller used
        // total.
        getListForSize()

        // Opens on the requested tab, defaulting to 0 (images).
        val intExtra = intent.getIntExtra("page",0)
        pager.currentItem = (intExtra)


        // Clears the selected names held by this activity before closing, since fragments share
        // that list.
        fm_back.setOnClickListener {
            if (selectedfileName != null) {
                selectedfileName.clear()
            }
            finish()

        }

        fm_send.setOnClickListener {

                // With no active network, a dialog asks the user to connect instead of sending;
                // requirePermission(false, true) hides its location row and keeps the Wi-Fi row.
                if (!isNetworkConnected()) {
                    requirePermission(false, true)
                } else {
                    mFilePathList.clear()
                    totalSizeZip.clear()
                    // More than one selection goes to the zip path; one selection is handled file
                    // by file below without archiving.
                    if (mPathsList.size > 1) {

                        // Only the five listed type strings are archived, compared
                        // case-sensitively; entries with any other type are left out of the zip
                        // and of totalSizeZip.
                        for (path in mPathsList) {
                            if (path.type.equals("Application") || path.type.equals("Image") ||path.type.equals("Video") || path.type.equals("Music") || path.type.equals("Files")) {
                                val data = path.path
                                mFilePathList.add(data)
                                System.out.println("zippath::>" + data)


                                // File.length() gives 0 for a missing path, so a missing file adds
                                // nothing to the size total.
                                uploadFile = File(data)
                                totalSizeZip.add(uploadFile.length())

                            }

                        }

                            // Each plan name sets a byte limit: Classic 10 GiB, Premium and Pro 25
                            // GiB, PremiumNew 50 GiB, anything else 2 GiB. The room left is the
                            // limit minus what getListForSize found already stored.
                            if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Classic") {
                                try{
                                    // Example: 10 * 1024^3 = 10,737,418,240 bytes; with 4 GiB
                                    // already stored, 6 GiB remain, and a selection totalling 6
                                    // GiB or more opens the purchase dialog instead of zipping.
                                    val size = (10 * 1024 * 1024 * 1024L) - totalSize.sum()

                                    // The comparison uses >=, so a selection that would exactly
                                    // fill the remaining room is also refused.
                                    if (totalSizeZip.sum()  >= size){

                                        continueClassicPurchase()
                                    }
                                    else{
                                        // A new task is built each time because an AsyncTask can
                                        // run only once; the serial executor keeps compression
                                        // jobs from overlapping.
                                        mCompressFiles = CompressFiles()
                                        try {
                                            mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                catch (e: NumberFormatException){

                                }

                            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Premium") {
                                try{
                                    // 25 GiB is 26,843,545,600 bytes.
                                    val size = (25 * 1024 * 1024 * 1024L) - totalSize.sum()

                                    if (totalSizeZip.sum()  >= size){

                                        continueClassicPurchase()
                                    }
                                    else{
                                        mCompressFiles = CompressFiles()
                                        try {
                                            mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                catch (e: NumberFormatException){

                                }
                            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "PremiumNew") {
                                try{
                                    // 50 GiB is 53,687,091,200 bytes.
                                    val size = (50 * 1024 * 1024 * 1024L) - totalSize.sum()

                                    if (totalSizeZip.sum()  >= size){

                                        continueClassicPurchase()
                                    }
                                    else{
                                        mCompressFiles = CompressFiles()
                                        try {
                                            mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                catch (e: NumberFormatException){

                                }
                            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro") {
                                try{
                                    // Pro gets the same 25 GiB limit as Premium.
                                    val size = (25 * 1024 * 1024 * 1024L) - totalSize.sum()

                                    if (totalSizeZip.sum()  >= size){

                                        continueClassicPurchase()
                                    }
                                    else{
                                        mCompressFiles = CompressFiles()
                                        try {
                                            mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                catch (e: NumberFormatException){

                                }
                            }
                            else {
                                try{
                                    // Default limit for any other plan value: 2 GiB, 2,147,483,648
                                    // bytes; with 1.5 GiB already stored, a 600 MiB selection is
                                    // refused.
                                    val size = (2 * 1024 * 1024 * 1024L) - totalSize.sum()

                                    if (totalSizeZip.sum()  >= size){

                                        continueClassicPurchase()
                                    }
                                    else{
                                        mCompressFiles = CompressFiles()
                                        try {
                                            mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                catch (e: NumberFormatException){

                                }
                            }

                    } else {
                        // With a single selection, the file is uploaded directly without zipping.
                        // The extension taken here includes the leading dot, and is empty if the
                        // path has no '.'.
                        for (path in mPathsList) {
                            // mPathsList holds at most one item here, so this loop runs once, or
                            // not at all if the list is empty.
                            val str = path.path
                            val ext = if (str.lastIndexOf(".") >= 0) str.substring(str.lastIndexOf(".")) else ""
                            System.out.println("asass::>" + str)

                            // The single file's size becomes the only entry in totalSizeZip, so
                            // the quota checks below compare just that file.
                            uploadFile = File(str)
                            totalSizeZip.add(uploadFile.length())


                            if (ext == "zip") {
                                mCompressFiles = CompressFiles()
                                mCompressFiles!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
                            } else if (isBackup == true){
                                // Same plan limits as the multi-file path, but on success the file
                                // is handed over by path instead of being zipped.
                                if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Classic") {
                                    try {
                                        val size = (10 * 1024 * 1024 * 1024L) - totalSize.sum()

                                        if (totalSizeZip.sum() >= size) {

                                            continueClassicPurchase()
                                        } else {
                                                // The receiving screen gets the raw path under
                                                // "singleFile" and isSingleFile=true, which tells it
                                                // apart from the zip handoff in zip.
                                                val intent = Intent(this, UploadBackupFileActivity::class.java)
                                                intent.putExtra("singleFile", str)
                                                intent.putExtra("isSingleFile", true)
                                                startActivity(intent)

                                        }
                                    }
                                    catch (e: NumberFormatException){

                                    }

                                }
                                else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Premium") {
                                    try {
                                        val size = (25 * 1024 * 1024 * 1024L) - totalSize.sum()

                                        if (totalSizeZip.sum() >= size) {

                                            continueClassicPurchase()
                                        } else {
                                                val intent = Intent(this, UploadBackupFileActivity::class.java)
                                                intent.putExtra("singleFile", str)
                                                intent.putExtra("isSingleFile", true)
                                                startActivity(intent)

                                        }
                                    }
                                    catch (e: NumberFormatException){

                                    }
                                }
                                else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "PremiumNew") {
                                    try {
                                        val size = (50 * 1024 * 1024 * 1024L) - totalSize.sum()

                                        if (totalSizeZip.sum() >= size) {

                                            continueClassicPurchase()
                                        } else {

                                                val intent = Intent(this, UploadBackupFileActivity::class.java)
                                                intent.putExtra("singleFile", str)
                                                intent.putExtra("isSingleFile", true)
                                                startActivity(intent)

                                        }
                                    }
                                    catch (e: NumberFormatException){

                                    }
                                }
                                else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro") {
                                    try{
                                        val size = (25 * 1024 * 1024 * 1024L) - totalSize.sum()

                                        if (totalSizeZip.sum()  >= size){

                                            continueClassicPurchase()
                                        }
                                        else{

                                            val intent = Intent(this, UploadBackupFileActivity::class.java)
                                            intent.putExtra("singleFile", str)
                                            intent.putExtra("isSingleFile", true)
                                            startActivity(intent)
                                        }
                                    }
                                    catch (e: NumberFormatException){

                                    }
                                }
                                else {
                                    try {
                                        // Default 2 GiB limit for any other plan value in the
                                        // single-file backup path.
                                        val size = (2 * 1024 * 1024 * 1024L) - totalSize.sum()

                                        if (totalSizeZip.sum() >= size) {

                                            continueClassicPurchase()
                                        } else {

                                                val intent = Intent(this, UploadBackupFileActivity::class.java)
                                                intent.putExtra("singleFile", str)
                                                intent.putExtra("isSingleFile", true)
                                                startActivity(intent)

                                        }
                                    }
                                    catch (e: NumberFormatException){

                                    }
                                }
                            }
                            else {


                                    // Non-backup single files go to UploadFileUsingUtilityActivity
                                    // with the same extras as the backup handoff.
                                    val intent = Intent(this, UploadFileUsingUtilityActivity::class.java)
                                    intent.putExtra("singleFile", str)
                                    intent.putExtra("isSingleFile", true)
                                    startActivity(intent)

                            }

                        }


                    }

                }
            }

        // Offline, the container is made INVISIBLE so it keeps its space; when purchased or when
        // the banner flag is off, it is set to GONE and takes no space.
        if (Constant.isNetworkAvailable(applicationContext)) {
            // Purchased users never get an ad; the remote banner flag is checked only for users
            // who have not purchased.
            if (MyAmplifyApp().isPurchased(applicationContext)){
                Log.d("adDisplayStatus","ad not shown")
                adContainerView.visibility = View.GONE
            }
            else {
                if (MyAmplifyApp.cus_bckup_file_banner){
                    adContainerView.visibility = View.VISIBLE
                    Log.d("adDisplayStatus","ad shown")
                    initializeAds()
                }
                else{
                    adContainerView.visibility = View.GONE
                }

            }
        } else adContainerView.visibility = View.INVISIBLE
    }


    /**
     * Builds the AdView in code and adds it to the container before banner() sets its size and
     * loads it.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_AD_UNIT_ID"
        adContainerView.addView(mAdView)
        banner()
    }

    /**
     * Any exception while setting up or loading the banner is swallowed, leaving the container
     * empty but visible.
     */
    fun banner() {
        try {
            // The size must be set before loadAd; it comes from the current screen width so the
            // banner spans the full width.
            val adSize: AdSize = getAdSize()
            mAdView .adSize = adSize
            val extras = Bundle()
            // The AdMob adapter extras ask for a collapsible banner anchored at the top.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            mAdView.loadAd(adRequest)

            // Set an AdListener for the AdView.
            mAdView .adListener = object : AdListener() {
                override fun onAdLoaded() {
                }

                // A failed load hides the container but keeps its space, matching the offline case
                // in Create.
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
     * Converts the display width from pixels to density-independent units for the adaptive banner
     * API.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // Example: 1080 px at density 2.75 gives 392 dp after the integer cast drops the fraction.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Writes the string to file.json in the same backup folder getOutputZipFile uses. The folder
     * must already exist, or FileWriter throws and the IOException goes to the caller.
     */
    @Throws(IOException::class)
    fun save(jsonString: String) {

        // Spaces are removed from both resource names, so an app name "My App" gives a folder
        // "MyApp" under the public Downloads directory.
        val rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator +
            getString(R.string.app_name).replace(" ","") + "/" +
            File.separator + getString(R.string.backup_file).replace(" ","")
        val root = File(rootPath)

        val file = File(root, "file.json")
        val writer = FileWriter(file)
        writer.write(jsonString)
        writer.close()
    }

    /**
     * Returns a File inside the backup folder, creating the folder on demand, or null if it
     * neither exists nor can be created.
     */
    fun getOutputZipFile(fileName: String): File? {
        val rootPathFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator +
            getString(R.string.app_name).replace(" ","") + "/" +
            File.separator + getString(R.string.backup_file).replace(" ","")
        val rooFile = File(rootPathFile)
        // mkdirs runs only when the folder is missing; if that creation fails the method returns
        // null.
        if (rooFile.exists() || rooFile.mkdirs()) {
            return File(rooFile.getPath() + File.separator + fileName)
        }
        return null
    }

    /**
     * Runs on the CompressFiles background thread and needs mCompressFiles set, since each file
     * reports progress through it. When done, it hands the archive path to the upload screen
     * chosen by isBackup.
     */
    fun zip(zipFilePath: String?, extension: String) {
        try {
            var size: Int
            val buffer = ByteArray(BUFFER)
            // FileOutputStream truncates an existing file, so each run replaces the previous
            // zipped_file.zip.
            val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFilePath)))
            var filesCompressionCompleted = 0
            var data: BufferedInputStream? = null
            size = mFilePathList.size
            for (i in 0 until size) {
                // Progress is reported before a file's bytes are written: with 4 files the first
                // report is 25 percent as compression of file 1 begins.
                setCompressProgress(++filesCompressionCompleted)

                val fin = FileInputStream(mFilePathList[i].toString())

                data = BufferedInputStream(fin, BUFFER)
                // Entry names keep only the text after the last '/', so "/sdcard/DCIM/a.jpg"
                // becomes "a.jpg". Two selected files with the same name in different folders
                // collide, and ZipOutputStream throws on the duplicate entry, which the catch
                // below absorbs so no upload screen opens.
                val entry: ZipEntry = ZipEntry(
                        mFilePathList[i].substring(mFilePathList[i].lastIndexOf("/") + 1))
                out.putNextEntry(entry)
                Log.d("cdhcbhdbchbdhcb","${mFilePathList[i]}")
                var count: Int
                // Copies the file in BUFFER-sized chunks until read returns -1 at end of file.
                while (data.read(buffer, 0, BUFFER).also { count = it } != -1) {
                    out.write(buffer, 0, count)
                }
                data.close()
            }
            // Closing writes the zip's central directory; the archive is complete only after this
            // line, so the upload handoff comes after it.
            out.close()

            // Network is checked again after the possibly long compression; if it is gone, the
            // archive stays on disk and only a snackbar appears, posted to the UI thread because
            // this runs in the background.
            if (!Constant.isNetworkAvailable(this)) {
                runOnUiThread(Runnable { Constant.showSnackBarMsg(this, "Internet Not Available") })

            }
            else{

                // isBackup picks the receiving screen; both get the absolute zip path, the
                // extension without a dot ("zip") and isSingleFile=false.
                if (isBackup == true) {
                    val intent = Intent(this, UploadBackupFileActivity::class.java)
                    intent.putExtra("zipFileName", zipFilePath)
                    intent.putExtra("fileExtension", extension)
                    intent.putExtra("isSingleFile", false)
                    // SINGLE_TOP reuses the upload screen if it is already on top of the stack
                    // instead of stacking a second copy.
                    intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                else {
                    val intent = Intent(this, UploadFileUsingUtilityActivity::class.java)
                    intent.putExtra("zipFileName", zipFilePath)
                    intent.putExtra("fileExtension", extension)
                    intent.putExtra("isSingleFile", false)
                    intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }

        } catch (e: java.lang.Exception) {
            // Any I/O failure, including a missing source file, ends the whole archive run with
            // only a stack trace; later files are skipped and no upload screen opens.
            e.printStackTrace()
        }
    }



    /**
     * Needs mCompressFiles non-null, so it works only while zip is being driven by a CompressFiles
     * task.
     */
    fun setCompressProgress(filesCompressionCompleted: Int) {
        mCompressFiles!!.publish(filesCompressionCompleted)
    }



    /**
     * Matches by path string and returns the object stored in mPathsList, not the argument, so
     * callers can change or remove the stored entry; returns null if no entry matches.
     */
    fun getRefference(fileToSendPath: FileToSendPath): FileToSendPath? {
        for (path in mPathsList) {
            if (path.path ==fileToSendPath.path){
                return path
            }
        }
        return null
    }






    /**
     * Call after mPathsList changes: refreshes the count label and hides the send button when
     * nothing is selected, so the send handler is reached only with at least one path.
     */
    fun UpdateView()
    {
        numOfFilesSelected.setText("Total: " + mPathsList.size.toString())
        if (mPathsList.size<1)
        {
            fm_send.visibility = View.GONE

        }
        else
            fm_send.visibility=View.VISIBLE

    }


    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * This and the next four getters return the activity's own lists, not copies, so fragments
     * that change them change this activity's state.
     */
    override fun getFilesLength():ArrayList<Long> {
        return filesLength
    }

    override fun getFilesNames():ArrayList<String> {
        return fileNames
    }

    override fun getSelectedfileName():ArrayList<String> {
        return selectedfileName
    }

    override fun get_SendingItemsList():ArrayList<SendingFilesListModel> {
        return sendingItemsList
    }

    override fun getmArrayUri():ArrayList<Uri> {
        return mArrayUri
    }

    override fun listSize(size: Int) {



    }

    /**
     * Lists every object under the empty prefix at PRIVATE access level, so all of the signed-in
     * user's private files count toward used space.
     */
    private fun getListForSize() {

        if (Constant.isNetworkAvailable(applicationContext)) {
            // Built only when online; offline, totalSize stays empty and the quota checks compare
            // against the full plan limit.
            val options = StorageListOptions.builder().accessLevel(StorageAccessLevel.PRIVATE).build()
            Amplify.Storage.list(
                "",
                options,
                { result ->
                    if (!isFinishing){
                        // Each add is posted to the UI thread so totalSize is only changed on the
                        // thread where the send handler reads it.
                        for (item in result.items) {
                            Log.i("MyAmplifyApp", "Item: ${item.key}")
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    // Entries whose key is the empty string are left out of the
                                    // used-space total.
                                    if (!item.key.equals("")) {
                                        totalSize.add(item.size)
                                    }
                                }
                            })

                        }

                        // Posted after the per-item runnables, so on the UI thread it runs after
                        // all of them and logs the full total.
                        runOnUiThread(object : Runnable {
                            override fun run() {

                                System.out.println("size::>" + totalSize.sum())
                                System.out.println("totalsizeinmb::>>" + getBytesString(totalSize.sum()))

                            }
                        })
                    }

                },
                { error -> Log.e("MyAmplifyApp", "List failure", error) }
            )


        } else {
            // On a listing error the failure is only logged, which also leaves totalSize empty.
            Constant.showSnackBarMsg(
                this,
                "Internet Not Available"
            )
        }
    }

    /**
     * Divides by 1024 up to four times and stops at the first value under 512, so 300 bytes gives
     * "0.29 KB", 1,048,576 bytes gives "1.00 MB", and 600 KiB (614,400 bytes) gives "0.59 MB".
     * Values of 512 TB or more fall through all four steps and return an empty string.
     */
    fun getBytesString(bytes: Long): String {
        val units = arrayOf("KB", "MB", "GB", "TB")
        var sizeValue = (bytes.toDouble())
        for (i in 0..3) {
            sizeValue /= 1024.0
            if (sizeValue < 512) {
                return "${String.format(Locale.US, "%.2f", sizeValue)} ${units[i]}"
            }
        }

        return ""
    }


    /**
     * Runs zip off the main thread while the shared progress dialog is shown. Each instance runs
     * once; the send handler builds a new one per tap.
     */
    inner class CompressFiles : AsyncTask<Void?, Int?, Boolean?>() {
        /**
         * Shows whatever dialogP holds at that moment, normally the non-cancelable progress dialog
         * from Create.
         */
        override fun onPreExecute() {
            runOnUiThread {
                dialogP!!.show()
            }
        }

        fun publish(filesCompressionCompleted: Int) {
            // Integer percentage of files started: the 3rd of 8 files gives 300 / 8 = 37. Divides
            // by mFilePathList.size, which is at least 1 whenever zip runs.
            publishProgress(filesCompressionCompleted * 100 / mFilePathList.size)
        }

        override fun onProgressUpdate(vararg values: Int?) {

        }

        /**
         * Dismisses dialogP only if the activity is not finishing and the dialog is still showing,
         * so a closed screen is not touched after a long compression.
         */
        override fun onPostExecute(result: Boolean?) {
            Log.d("COMPRESS_TASK", "COMPLETED")
            run {
                if (dialogP != null && !isFinishing && dialogP!!.isShowing) {
                    dialogP!!.dismiss()
                }
            }
        }


        /**
         * Always returns true. Compression runs only when the output folder is available and there
         * is at least one path to archive.
         */
        override fun doInBackground(vararg params: Void?): Boolean? {

            val z = getOutputZipFile("zipped_file.zip")
            // Kotlin's File.extension has no leading dot, so this is "zip" for the fixed archive
            // name.
            val extension = z?.extension
            Log.e("extension", "$extension")

            if (z != null) {
                if (mFilePathList.size > 0) {
                    zip(z.absolutePath,extension!!)
                }
            }

            return true
        }
    }

    /**
     * Shows the consent sheet only on the first run, then checks permissions by API level; when
     * they are already held, Create builds the screen, and otherwise the result is handled in
     * onRequestPermissionsResult.
     */
    fun bottomSheetDialog() {
        if (getSharedPreferences("STARTPREFERENCE", MODE_PRIVATE).getBoolean("startisFirstRunS", true)) {
            val sharedPreferences = getSharedPreferences("STARTPREFERENCE", MODE_PRIVATE).edit()
            // The first-run flag is cleared and committed synchronously before the sheet appears,
            // so the sheet is shown at most once even if the user leaves without agreeing.
            sharedPreferences.putBoolean("startisFirstRunS", false).commit()
            val view = layoutInflater.inflate(R.layout.splash_dialog, null)
            val bottomDialog: BottomSheetDialog = BottomSheetDialog(this,R.style.Theme_bottomDialogBox)
            bottomDialog.setContentView(view)
            bottomDialog.setCancelable(false)
            bottomDialog.setCanceledOnTouchOutside(false)

            val txt_priva = bottomDialog.findViewById<TextView>(R.id.txt_priva)
            val text_info = bottomDialog.findViewById<TextView>(R.id.text_info)
            text_info!!.text = resources.getString(R.string.splash_bottom)

            val content = SpannableString(getString(R.string.privacy_policy_heading))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            txt_priva!!.text = content

            // Opens the policy page only when online; otherwise shows the no-internet snackbar.
            txt_priva.setOnClickListener {
                if (Constant.isNetworkAvailable(applicationContext)) {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("weblink", "splashPolicy")
                    startActivity(intent)
                } else Constant.showSnackBarMsg(
                    this,
                    "Internet Not Available"
                )
            }

            val btnAgree = bottomDialog.findViewById<Button>(R.id.btn_agree)
            // Agreeing dismisses the sheet and then runs the same API-level permission branches as
            // the not-first-run path below.
            btnAgree!!.setOnClickListener {
                this.runOnUiThread(java.lang.Runnable {
                    bottomDialog.dismiss()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Android 13 and up ask for the media read permissions and nearby Wi-Fi
                        // devices; older versions ask for external storage read and write. Both
                        // lists also name all-files access.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Android 13 and above
                            if (!hasPermissions(
                                    this,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.NEARBY_WIFI_DEVICES,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                )
                            ) {
                                Log.d("TAG", "@@@ IN IF hasPermissions")
                                // The answer arrives in onRequestPermissionsResult under REQUEST.
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_MEDIA_VIDEO,
                                        Manifest.permission.READ_MEDIA_AUDIO,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.NEARBY_WIFI_DEVICES,
                                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                    ),
                                    REQUEST
                                )
                            } else {
                                Create()
                                Log.d("TAG", "@@@ IN ELSE hasPermissions")
                            }
                        } else {
                            // Below Android 13
                            if (!hasPermissions(
                                    this,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                )
                            ) {
                                Log.d("TAG", "@@@ IN IF hasPermissions")
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                    ),
                                    REQUEST
                                )
                            } else {
                                Create()
                                Log.d("TAG", "@@@ IN ELSE hasPermissions")
                            }
                        }
                    }
                    else {
                        // Below Android 6 permissions are granted at install, so the screen is
                        // built right away.
                        Create()
                    }
                })

            }
            // Shown through runOnUiThread so the call also works when bottomSheetDialog is called
            // off the main thread.
            this.runOnUiThread(Runnable { bottomDialog.show() })
        } else {
            // Returning users skip the sheet and go straight to the same permission checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and above
                    if (!hasPermissions(
                            this,
                            Manifest.permission.CAMERA,
                            Manifest.permission.NEARBY_WIFI_DEVICES,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        Log.d("TAG", "@@@ IN IF hasPermissions")
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.NEARBY_WIFI_DEVICES,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            ),
                            REQUEST
                        )
                    } else {
                        Log.d("TAG", "@@@ IN ELSE hasPermissions")

                        PrefManager(applicationContext)
                        Create()
                    }
                } else {
                    // Below Android 13
                    if (!hasPermissions(
                            this,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        Log.d("TAG", "@@@ IN IF hasPermissions")
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            ),
                            REQUEST
                        )
                    } else {
                        Log.d("TAG", "@@@ IN ELSE hasPermissions")

                        PrefManager(applicationContext)
                        Create()
                    }
                }
            }
            else {
                PrefManager(applicationContext)
                Create()
            }
        }
    }

    /**
     * Returns true below Android 6 or when context is null; otherwise returns false at the first
     * permission not granted.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                    !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only the first entry of grantResults is checked, and CAMERA is first in every array this
     * activity requests, so that result decides the branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST -> {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant")

                    try {

                        // From Android 11 broad file access is a separate special grant, so a
                        // dialog sends the user to that settings screen; if it is already held,
                        // the screen is built at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {

                                val qdialog = Dialog(this, R.style.Theme_ExitDialogBox)
                                qdialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                qdialog.setContentView(R.layout.permission_dialog)
                                qdialog.getWindow()?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                val wlp = qdialog.getWindow()?.getAttributes()
                                wlp?.windowAnimations = R.style.DialogAnimation

                                qdialog.setCancelable(true)
                                qdialog.setCanceledOnTouchOutside(false)

                                // The illustration is loaded with Glide into the dialog's image
                                // view using the application context.
                                val illustration = qdialog.findViewById(R.id.iv_exit) as ImageView
                                Glide.with(applicationContext)
                                    .load(R.drawable.ic_allow_illustration)
                                    .into(illustration)

                                val txt_dia = qdialog.findViewById(R.id.txt_dia) as TextView
                                val btnYes = qdialog.findViewById(R.id.btnYes) as carbon.widget.TextView
                                val btnNo = qdialog.findViewById(R.id.btnNo) as carbon.widget.TextView
                                txt_dia.text =
                                    applicationContext.resources.getString(R.string.msg_permission)


                                // Dismisses the dialog, then opens the all-files-access settings
                                // page for the given package; a device without that page only logs
                                // the exception.
                                btnYes.setOnClickListener {

                                    runOnUiThread(java.lang.Runnable {
                                        qdialog.dismiss()
                                    })

                                    try {

                                        val uri: Uri = Uri.parse(
                                            "package:com.smartswitch.simple.file.share.transfer"
                                        )
                                        // Create is not called after returning from settings on
                                        // this path.
                                        startActivity(
                                            Intent(
                                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                                uri
                                            )
                                        )
                                    } catch (ex: ActivityNotFoundException) {
                                        ex.printStackTrace()
                                    }
                                }

                                btnNo.setOnClickListener {
                                    runOnUiThread(java.lang.Runnable {
                                        qdialog.dismiss()
                                    })
                                }



                                this.runOnUiThread {
                                    qdialog.show()
                                }

                            } else {

                                Create()

                            }
                        } else {
                            Create()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied")
                    // A denied first permission opens this app's details page in system settings.
                    val mIntent = Intent()
                    val mUri: Uri = Uri.fromParts("package", applicationContext.packageName, null)
                    mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    mIntent.data = mUri
                    // NEW_TASK is needed because the settings page is started from the application
                    // context, not from an activity.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    applicationContext.startActivity(mIntent)
                }
            }
        }
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    private fun isNetworkConnected(): Boolean {
        val connMgr =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return (connMgr != null) && connMgr.activeNetworkInfo != null && connMgr.activeNetworkInfo!!.isConnected
    }

    /**
     * Shows a "turn on internet" dialog whose Wi-Fi and location rows can be hidden: passing true
     * hides that row. The Yes button proceeds only once the device is online and fine location is
     * granted.
     */
    private fun requirePermission(wifi: Boolean, location: Boolean) {
        val permissionBinding = PermissionDialogNewBinding.bind(
            layoutInflater.inflate(
                R.layout.permission_dialog_new,
                null
            )
        )
        val permissionDialog = Dialog(this@CustomBackupFilePickerActivity)
        permissionDialog.setCancelable(false)
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog.setContentView(permissionBinding.root)
        permissionDialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        permissionBinding.textView90.text = "Turn on Internet"
        permissionBinding.tvWifidetails.text = "Sending Data requires Internet Connectivity"
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // The transparent inset adds 60 px of empty margin on every side, so the full-width layout
        // shows as a card with a gap around it.
        val insetDrawable = InsetDrawable(colorDrawable, 60)
        permissionDialog.window?.setBackgroundDrawable(insetDrawable)

        // Shows only when not already showing and the activity is not destroyed, since showing a
        // dialog on a destroyed activity throws.
        if (!permissionDialog.isShowing && !isDestroyed) permissionDialog.show()

        if (wifi) permissionBinding.wifi.visibility = View.GONE
        if (location) permissionBinding.location.visibility = View.GONE

        permissionBinding.btnWifiPermission.setOnClickListener {
            if (permissionDialog.isShowing) permissionDialog.dismiss()
            // Opens the system Wi-Fi picker through its intent action string.
            startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
        }
        permissionBinding.btnLocationPermission.setOnClickListener {
            // Granting hides the location row; denial only plays the shake animation on its
            // button.
            val listener = object : PermissionHandler() {
                override fun onGranted() {
                    permissionBinding.location.visibility = View.GONE
                }

                override fun onDenied(
                    context: Context?,
                    deniedPermissions: java.util.ArrayList<String>?
                ) {
                    super.onDenied(context, deniedPermissions)
                    val shakeAnimation =
                        AnimationUtils.loadAnimation(this@CustomBackupFilePickerActivity, R.anim.shake_animation)
                    permissionBinding.btnLocationPermission.animation = shakeAnimation
                }

            }
            val permissionsArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            // The two null arguments leave the rationale text and options at the library's
            // defaults.
            Permissions.check(
                this /*context*/,
                permissionsArray,
                null,
                null,
                listener
            )
        }

        permissionBinding.btnNo.setOnClickListener {
            if (permissionDialog.isShowing) permissionDialog.dismiss()

        }

        // Checks run in order: offline shakes the Wi-Fi button, no location shakes the location
        // button, and only when both pass does the dialog close and the next screen open.
        permissionBinding.btnYes.setOnClickListener {
            if (!isNetworkConnected()) {
                val shakeAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                permissionBinding.btnWifiPermission.animation = shakeAnimation
            } else if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val shakeAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                permissionBinding.btnLocationPermission.animation = shakeAnimation
            } else {
                if (permissionDialog.isShowing) permissionDialog.dismiss()
                // This sets the action on the activity's own launch intent, because the local val
                // intent is only declared on the next lines.
                intent.action = "com.velnezo.simplefilesharing.RECEIVER"
                // Receiver mode is set on ConnectionActivity before it starts, and the
                // RECEIVE_FILE action is set on the new intent.
                ConnectionActivity.setReceiver(true)
                val intent = Intent(this, ConnectionActivity::class.java)
                intent.setAction("com.velnezo.simplefilesharing.RECEIVE_FILE")
                startActivity(intent)
            }
        }
    }

    /**
     * Replaces dialogP with an upgrade prompt, used whenever a selection exceeds the room left in
     * the plan. A CompressFiles task would later dismiss this dialog instead of the progress one.
     */
    private fun continueClassicPurchase(){

        dialogP = Dialog(this, R.style.Theme_ExitDialogBox)
        dialogP!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogP?.setContentView(R.layout.layout_premium_upgrade_dialog)
        dialogP?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val wlp = dialogP?.getWindow()?.getAttributes()
        wlp?.windowAnimations = R.style.DialogAnimation

        // Back can close the prompt but a touch outside cannot; with No hidden, Back and Purchase
        // are the only ways out.
        dialogP?.setCancelable(true)
        dialogP?.setCanceledOnTouchOutside(false)

        val btnYes = dialogP?.findViewById(R.id.btnYes) as carbon.widget.TextView
        val btnNo = dialogP?.findViewById(R.id.btnNo) as carbon.widget.TextView

        val txt_dia = dialogP?.findViewById(R.id.txt_dia) as TextView
        val txt_name= dialogP?.findViewById(R.id.txt_name) as TextView
        val iv = dialogP?.findViewById(R.id.iv_exit) as ImageView
        iv.setVisibility(View.VISIBLE)
        ViewUtils.setImageSrc(iv, R.drawable.ic_purchase, applicationContext)

        txt_dia.visibility = View.GONE
        txt_name.text = resources.getString(R.string.plan_upload)

        btnNo.visibility = View.GONE
        btnYes.text = "Purchase"

        btnYes.setOnClickListener {
            dialogP?.dismiss()
            startActivity(PaymentActivity.getIntent(this, "DASHBOARD_INTENT"))
            // finishAffinity closes this activity and those below it in the task, so Back from
            // payment does not return to the picker.
            finishAffinity()
        }

        dialogP?.show()

    }

}
