/*
 * Downloads one stored file, whose key arrives in the launching intent, through Amplify Storage
 * into a folder under the public Downloads directory, showing the percentage on screen and in a
 * notification. When the saved file has a zip extension it is unpacked into that folder, with a
 * row recorded through DBManager for each extracted file; any other file gets one row before
 * RemoteActivity opens. Canceling through the back button, the discard dialog or the
 * progress-cancel dialog ends in uploadWithTransferUtility, which cancels tracked downloads and
 * returns to RemoteActivity after a second. backBollen switches back navigation from the discard
 * prompt to a direct exit once the download completes. A banner ad appears only when online,
 * nothing is purchased and MyAmplifyApp.down_file_util_banner is set.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardYesListener
import com.velnezo.simplefilesharing.listener.customlistener.CusProgressNoListener
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUploadNotification
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipInputStream

/**
 * Implements the discard and progress-cancel listener interfaces so the dialogs built by Constant
 * report the user's choice back here.
 */
class DownloadFileUsingUtilityActivity : LocalizationActivity(), CusDiscardYesListener, CusDiscardNoListener, CusProgressNoListener {
    lateinit var pdialog: Dialog
    private lateinit var progressbar: ProgressBar
    private lateinit var iv_share: ImageView
    private lateinit var fm_back: FrameLayout
    private lateinit var tv_file: TextView
    private lateinit var iv_file: carbon.widget.ImageView
    private lateinit var tv_progress: TextView
    private lateinit var iv_cancel: ImageView
    /**
     * Latest progress as a percentage: Amplify's fraction completed times 100, so 0.4237 becomes
     * 42.37.
     */
    var uploadProcess = 0.0

    var isExits: Boolean = false

    var fileDownload: String = ""
    var fileKey: String = ""
    /**
     * uploadProcess formatted by the default-locale NumberFormat with at most two fraction digits,
     * so 42.3712 becomes "42.37"; it starts as "0".
     */
    var rounded: String = "0"
    /**
     * isBack and isProgressCancel are set by the cancel callbacks; once either is true the
     * progress callback stops updating the notification, so the notification removed on cancel is
     * not posted again.
     */
    var isBack = false
    var isProgressCancel = false
    /**
     * True once the result arrives, so onBackPressed leaves directly instead of asking to discard;
     * each progress event sets it back to false.
     */
    private var backBollen = false

    /**
     * Built during field initialization with this activity, before onCreate runs; used here only
     * to turn byte counts into readable sizes.
     */
    var allFileUtils = AllFileUtils(this)
    var successCount: Int = 0
    var faildCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_file_using_utility)

        pdialog = Dialog(this)
        pdialog.setContentView(R.layout.progress_dialog)
        pdialog.setCancelable(false)
        val window = pdialog.getWindow()
        window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))

        // Both extras are required: a missing fileDownload or fileKey throws NullPointerException
        // before any view is looked up.
        fileDownload = intent.getStringExtra("fileDownload")!!
        fileKey = intent.getStringExtra("fileKey")!!
        isExits = intent.getBooleanExtra("isExits", false)

        println("sadhxbsvah::>$fileDownload")
        println("dsad::>$fileKey")

        progressbar = findViewById(R.id.progressbar)
        iv_share = findViewById(R.id.iv_share)
        fm_back = findViewById(R.id.fm_back)
        tv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_file)
        iv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        tv_progress = findViewById(R.id.tv_progress)
        iv_cancel = findViewById(R.id.iv_cancel)
        adContainerView = findViewById(R.id.addViewContainer)
        // Splitting on "." keeps only the first two parts, so "report.final.pdf" shows the name
        // "report" and is treated as extension "final". A name without a dot gets an empty
        // extension.
        val str_arr = fileDownload.split(".")
        val file_name = str_arr[0]
        val extension = str_arr.getOrElse(1) { "" }
        tv_file.text = file_name

        // Matching is case-sensitive except for pdf and PDF, so "photo.JPG" falls through to the
        // generic upload icon.
        if (extension == "pdf" || extension == "PDF") {
            Glide.with(applicationContext)
                    .load(R.drawable.ic_pdf)
                    .into(iv_file)
        } else if (extension == "docx" || extension == "doc") {

            Glide.with(applicationContext)
                    .load(R.drawable.ic_document)
                    .into(iv_file)
        } else if (extension == "mp3" || extension == "wav" || extension == "wma") {
            Glide.with(applicationContext)
                    .load(R.drawable.ic_music)
                    .into(iv_file)
        } else if (extension == "mp4" || extension == "wmv" || extension == "flv" || extension == "mov") {

            Glide.with(applicationContext)
                    .load(R.drawable.ic_videos_icon)
                    .into(iv_file)

        } else if (extension == "jpg" || extension == "png" || extension == "jpeg") {
            Glide.with(applicationContext)
                    .load(R.drawable.ic_gallery_icon)
                    .into(iv_file)
        } else {
            Glide.with(applicationContext)
                    .load(R.drawable.ic_file_upload)
                    .into(iv_file)

        }

        // The download starts before the back listener below is attached; the completion callback
        // later replaces that listener with a direct return to RemoteActivity.
        downloadFile(fileDownload)
        fm_back.setOnClickListener {
            openDiscardDialog()
        }

        // A tap on the progress bar opens Constant's cancel dialog, which reports back through
        // onCusProgressNoListener.
        progressbar.setOnClickListener {
            var msg = resources.getString(R.string.cancel_uploading)
            Constant.customProgressCancelDialog(this, msg, this)
        }
        // Offline hides the ad container with INVISIBLE, keeping its space; a purchase or a
        // disabled banner flag removes it with GONE, and only the remaining case loads an ad.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            adContainerView.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = View.GONE
        } else if (MyAmplifyApp.down_file_util_banner) {
            adContainerView.visibility = View.VISIBLE
            Log.d("adDisplayStatus", "ad shown")
            initializeAds()
        } else {
            adContainerView.visibility = View.GONE
        }
    }

    /**
     * Builds a TransferUtility from AWSMobileClient's configuration and credentials and cancels
     * the DOWNLOAD transfers it tracks. It then shows a snackbar and, one second later, removes
     * the notification and returns to RemoteActivity with CLEAR_TOP and NEW_TASK, finishing this
     * screen.
     */
    fun uploadWithTransferUtility() {
        val transferUtility = TransferUtility.builder()
                .context(applicationContext)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(AmazonS3Client(AWSMobileClient.getInstance()))
                .build()

        transferUtility.cancelAllWithType(TransferType.DOWNLOAD)

        runOnUiThread {
            Constant.showSnackBarMsg(this, "Cancel Downloading")
            // The one-second delay keeps the snackbar visible before this activity finishes.
            Handler().postDelayed({
                FileUploadNotification().deleteNotification()
                val intent = Intent(this, RemoteActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }, 1000)
        }
    }

    private fun downloadFile(code: String) {
        // Target folder is Downloads plus the app name with spaces removed, so an app name "My
        // App" gives Downloads/MyApp; mkdirs creates any missing parents.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getString(R.string.app_name).replace(" ", "")
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }

        // Only the last path segment of the key names the local file, so key "docs/a.zip" is saved
        // as a.zip in that folder.
        var fileName = File(code).name
        val str_arr_1 = code.split(".")
        val file_name_1 = str_arr_1[0]
        // This extension comes from the whole key, as the text between its first and second dot,
        // and only picks the notification title; unzipping is decided later from the saved file's
        // own extension.
        val extension = str_arr_1.getOrElse(1) { "" }

        // A new single-thread executor is made per call to issue the Amplify request; progress,
        // result and error arrive through the three callbacks that follow.
        val mExecutorService = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
        mExecutorService.execute {
            var downloadFileOptions = StorageDownloadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PUBLIC).build()
            Amplify.Storage.downloadFile(code,
                    File("$file/$fileName"),
                    downloadFileOptions,
                    { progress ->
                        fm_back.setEnabled(true)

                        Log.i(
                                "MyAmplifyApp",
                                "Fraction completed: " + progress.fractionCompleted
                        )
                        // Example: fraction 0.4237 gives uploadProcess 42.37, rounded "42.37" and
                        // a equal to 42.37; the label shows "42%", and the notification gets 42
                        // twice, once from each value.
                        uploadProcess = progress.fractionCompleted * 100
                        val format = NumberFormat.getNumberInstance()
                        format.maximumFractionDigits = 2
                        rounded = format.format(uploadProcess)
                        var r = format.parse(rounded)
                        var a = r.toDouble()
                        tv_progress.text = uploadProcess.toInt().toString() + "%"

                        if (!isBack && !isProgressCancel) {
                            if (extension == "zip") {
                                backBollen = false
                                FileUploadNotification().updateNotification(uploadProcess.toInt(), File("$file/$fileName").toString(), a.toInt(),"Downloading ZIP Files...", this)
                            } else {
                                backBollen = false
                                FileUploadNotification().updateNotification(uploadProcess.toInt(), File("$file/$fileName").toString(), a.toInt(),"Downloading File...", this)
                            }
                        }
                    },
                    { result ->
                        println("asjdas::>${result.file.name}")
                        fm_back.setEnabled(true)
                        backBollen = true
                        // Replacing the back listener here means the on-screen back button exits
                        // directly from now on.
                        fm_back.setOnClickListener {
                            val intent = Intent(this, RemoteActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }

                        // The notification is removed before the progress views are hidden, since
                        // the download has finished.
                        FileUploadNotification().deleteNotification()

                        progressbar.visibility = View.GONE
                        iv_cancel.visibility = View.GONE
                        tv_progress.visibility = View.INVISIBLE

                        val myFile = result.file
                        val ext = myFile.extension
                        println("sdsad:>>$ext")
                        // Date.toString() output is parsed back by parseDateToddMMyyyy and
                        // rewritten, so a time of 14:05 is stored as 02:05 PM with day-month-year
                        // in front; a null or failed parse stores an empty string.
                        var simpleDateFormat: String = try {
                            parseDateToddMMyyyy(Date(result.file.lastModified()).toString()) ?: ""
                        } catch (e: Exception) {
                            ""
                        }

                        val single_file = File(result.file.toString())
                        // Size is measured from the written file, and the !! requires
                        // bytesIntoHumanReadable to return a value.
                        val size = allFileUtils.bytesIntoHumanReadable(single_file.length())!!

                        println("asdaDS::>$size")
                        // The saved file's own extension decides: zip archives are unpacked into
                        // the same folder, with rows written in extract; any other file is
                        // recorded as one row, a toast is shown and RemoteActivity opens without
                        // clear flags.
                        if (ext == "zip") {

                            unzip(File("$file/$fileName"), file)
                        } else {
                            helper = DBManager(this)
                            // Row fields are the absolute path, the file name, the formatted date,
                            // false and the readable size.
                            helper.insert(result.file.absoluteFile.toString(), result.file.name, simpleDateFormat, false, size)

                            showToast(this, "File Downloaded Successfully")
                            val intent = Intent(this, RemoteActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    },
                    { error ->

                        pdialog.dismiss()
                        FileUploadNotification().deleteNotification()
                        openDownloadFailedDialog()
                        Log.e("MyAmplifyApp", "Download Failure", error)
                    }
            )
        }
    }

    lateinit var helper: DBManager

    /**
     * Full-screen failure dialog that back can close but outside taps cannot. Yes dismisses it and
     * opens EnterCodeActivity with CLEAR_TOP and NEW_TASK; this activity is not finished there.
     */
    private fun openDownloadFailedDialog() {

        val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_download_failed_dialog)

        //window dimensions according to device
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        pdialog.dismiss()
        val ivFile: ImageView = dialog.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        val txtName: TextView = dialog.findViewById(R.id.txt_name)
        val txtDia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)

        btnYes.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, EnterCodeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        dialog.show()
    }

    /**
     * Parses the pattern Date.toString() produces, using Locale.US so English day and month names
     * parse on any device, and formats it as day-month-year with a 12-hour clock and AM/PM marker
     * in the default locale. Returns null when parsing fails, which callers replace with an empty
     * string.
     */
    fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)

        var str: String? = null

        try {
            val date: Date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }

    private fun openDiscardDialog() {
        var msg = resources.getString(R.string.discard_msg)
        // The discard dialog reports Yes to onCusDiscardYesListener, which cancels and leaves, and
        // No to onCusDiscardNoListener, which sets the back button's enabled state.
        Constant.customDiscardDialog(this, msg, this, this)
    }

    override fun onBackPressed() {
        // Before completion back asks for confirmation; after it, back leaves for RemoteActivity
        // with CLEAR_TOP and NEW_TASK.
        if (backBollen) {
            val intent = Intent(this, RemoteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            openDiscardDialog()
        }
    }


    /**
     * Extracts every entry into location, then deletes the archive and, only if it still existed,
     * opens RemoteActivity with a success toast. Any exception, including the
     * IllegalStateException from extract, shows an error toast and keeps this screen and the
     * archive; files extracted before the failure stay, along with their rows.
     */
    fun unzip(zipFile: File, location: File) {
        try {
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zin -> extract(zin, location) }
            if (zipFile.exists()) {
                zipFile.delete()
                val intent = Intent(this, RemoteActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                Toast.makeText(this, getString(R.string.file_receive_success), Toast.LENGTH_SHORT).show()
                finish()

            }
        } catch (e: Exception) {
            Log.d("ZIP_EXCEPTION", e.message ?: "ZIP ERROR")
            Toast.makeText(this, "An UnExpected Error occurred Try downloading file again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requires location to be a directory or absent, creates it when missing, and makes path end
     * in a separator so entry names can be appended directly. Entries are read in archive order
     * until nextEntry returns null.
     */
    private fun extract(zipIn: ZipInputStream, location: File) {
        if (location.exists() && !location.isDirectory) {
            throw IllegalStateException("Location file must be directory or not exist")
        }
        if (!location.isDirectory) {
            location.mkdirs()
        }

        var path = location.absolutePath
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }

        while (true) {
            val nextEntry = zipIn.nextEntry ?: break

            // For example, an entry named "../x.txt" resolves to the parent of location, so its
            // canonical path fails the prefix check below and the entry is skipped.
            val file = File(path + nextEntry.name)
            // skip entries that would land outside the target folder
            if (!file.canonicalPath.startsWith(location.canonicalPath + File.separator)) {
                continue
            }
            // Each entry is stamped with the current time when it is reached, not with a time
            // stored in the archive; a failed format gives an empty string.
            val simpleDateFormat: String = try {
                parseDateToddMMyyyy(Calendar.getInstance().time.toString()) ?: ""
            } catch (e: java.lang.Exception) {
                Log.d("TIME_Exception", e.message ?: "");""
            } as String
            if (nextEntry.isDirectory) {
                if (!file.isDirectory) {
                    file.mkdirs()
                }
            } else {
                // Parents are created for each file because an archive may list a file without a
                // separate entry for its folder.
                val parent = file.parentFile
                if (parent != null && !parent.isDirectory) {
                    parent.mkdirs()
                }
                // use closes only the output stream; zipIn stays open for the next entry, and
                // copyTo stops at the end of the current entry.
                BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                    zipIn.copyTo(outputStream)
                }
                // A row is inserted for each written file, keyed by its path under the target
                // folder, with its size once written.
                val size = allFileUtils.bytesIntoHumanReadable(file.length())!!
                helper = DBManager(this)
                helper.insert(path + nextEntry.name, nextEntry.name, simpleDateFormat, false, size)
            }
        }
    }

    private fun extractFile(zipIn: ZipInputStream, filePath: String, name: String?, lastmodifiedDateCurrent: String, b: Boolean) {
        val bos = GZIPOutputStream(
                FileOutputStream(filePath))
        try {

            val bytesIn = ByteArray(4096)
            var read = 0
            while (zipIn.read(bytesIn).also { read = it } != -1) {
                bos.write(bytesIn, 0, read)
            }

            val file = File(filePath)
            var size = allFileUtils.bytesIntoHumanReadable(file.length())!!

            println("size::>$size")
            helper = DBManager(this)
            helper.insert(filePath, name!!, lastmodifiedDateCurrent, false, size)
        } catch (e: FileNotFoundException) {
            Toast.makeText(this, "Unable to find file", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "An UnExpected Error occurred Try downloading file again", Toast.LENGTH_SHORT).show()
        } finally {
            bos.close()
        }
    }

    private lateinit var adContainerView: FrameLayout
    private lateinit var mAdView: AdView

    /**
     * Creates the AdView and adds it to the container before banner sets its size and loads it;
     * the size has to be set before loadAd.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adContainerView.addView(mAdView)
        banner()
    }

    fun banner() {
        try {
            val adSize = getAdSize()

            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize)
            val extras = Bundle()
            // The "collapsible" extra set to "top" requests a collapsible banner anchored at the
            // top.
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest)
            // The listener is attached right after loadAd; only onAdFailedToLoad acts, hiding the
            // container with INVISIBLE so it keeps its space.
            mAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    adContainerView.visibility = View.INVISIBLE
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
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Ad width in dp is the display width in pixels divided by density, truncated: 1080 px at
     * density 2.625 gives 411, from which the adaptive banner size for the current orientation is
     * built.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCusDiscardNoListener(isfmback: Boolean) {
        fm_back.setEnabled(isfmback)
    }

    /**
     * Yes in the discard dialog: isBack stops later progress events from updating the
     * notification, then uploadWithTransferUtility cancels and leaves.
     */
    override fun onCusDiscardYesListener(isfmback: Boolean, back: Boolean) {
        fm_back.setEnabled(isfmback)
        this.isBack = back
        uploadWithTransferUtility()
    }

    /**
     * Setting isProgressCancel before removing the notification keeps later progress events from
     * posting it again; the download is then canceled as with discard.
     */
    override fun onCusProgressNoListener(isfmback: Boolean) {
        this.isProgressCancel = isfmback
        FileUploadNotification().deleteNotification()
        uploadWithTransferUtility()
    }
}

/**
 * Short toast on the given activity; the extension below shows a long one.
 */
fun showToast(activity: AppCompatActivity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/**
 * Both functions compile to a static showToast(AppCompatActivity, String) in the same file class,
 * so this JVM name keeps their signatures from clashing.
 */
@JvmName("showLongToast")
fun AppCompatActivity.showToast(msg: String) {
    Toast.makeText(this,msg, Toast.LENGTH_LONG).show()
}
