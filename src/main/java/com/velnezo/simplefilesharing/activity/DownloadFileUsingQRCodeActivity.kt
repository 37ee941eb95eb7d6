/*
 * Downloads one publicly stored file by its key through Amplify Storage into a folder under the
 * device's Downloads directory, shows its progress on screen and in a notification, and then
 * records the result in the local database through DBManager. onCreate reads the key from the
 * intent, picks an icon, starts downloadFile and sets up the back, cancel and banner-ad views. The
 * progress, success and failure callbacks of the download drive the view state, the backBollen and
 * isBack flags and the navigation to RemoteActivity. A zip download is expanded by unzip and
 * extractFile, which insert one database row per extracted file before the zip is deleted. The
 * discard and cancel listener callbacks end a running download through uploadWithTransferUtility.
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
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardYesListener
import com.velnezo.simplefilesharing.listener.customlistener.CusProgressNoListener
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUploadNotification
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.ViewUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Passes itself as the listener when opening the discard and cancel-progress dialogs from
 * Constant, which is why it implements the three listener interfaces.
 */
class DownloadFileUsingQRCodeActivity : LocalizationActivity(), CusDiscardYesListener,
    CusDiscardNoListener, CusProgressNoListener {
    /**
     * Percentage from 0 to 100, rebuilt from each progress report's completed fraction.
     */
    var uploadProcess = 0.0
    var fileDownload = ""
    private lateinit var progressbar: ProgressBar
    private lateinit var tv_progress: TextView
    private lateinit var iv_file: carbon.widget.ImageView
    private lateinit var tv_file: TextView
    private lateinit var iv_cancel: ImageView
    /**
     * Built and styled in onCreate and dismissed by both the failure callback and
     * openDownloadFailedDialog.
     */
    lateinit var pdialog: Dialog
    /**
     * Holds the progress percentage as a locale-formatted string with at most two decimals, for
     * example "45.68".
     */
    var rounded = "0"
    var allFileUtils: AllFileUtils = AllFileUtils(this)
    var successCount = 0
    var faildCount = 0
    var isExits = false
    var isBack = false
    /**
     * Once the user declines from the cancel-progress dialog this becomes true, and later progress
     * reports stop updating the notification.
     */
    var isProgressCancel = false
    /**
     * Turns true only when the download succeeds; onBackPressed then goes straight to
     * RemoteActivity instead of asking to discard.
     */
    private var backBollen = false
    private lateinit var iv_share: ImageView
    private lateinit var fm_back: FrameLayout
    lateinit var helper: DBManager
    var lastmodifiedDate = ""
    private lateinit var mAdView: AdView

    private lateinit var adContainerView: FrameLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_file_using_qrcode)


        // The key is required; a missing extra throws here and the activity does not start.
        fileDownload = intent.getStringExtra("fileDownload")!!
        isExits = intent.getBooleanExtra("isExits", false)
        println("DownloadFileUsingQRCodeActivity_sadhxbsvah::>$fileDownload")


        // Not cancelable, so the back key does not close it.
        pdialog = Dialog(this)
        pdialog.setContentView(R.layout.progress_dialog)
        pdialog.setCancelable(false)
        val window = pdialog.window
        window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))


        fileDownload = intent.getStringExtra("fileDownload")!!
        isExits = intent.getBooleanExtra("isExits", false)
        println("sadhxbsvah::>$fileDownload")



        progressbar = findViewById(R.id.progressbar)
        iv_share = findViewById(R.id.iv_share)
        fm_back = findViewById(R.id.fm_back)
        tv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_file)
        iv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        tv_progress = findViewById(R.id.tv_progress)
        iv_cancel = findViewById(R.id.iv_cancel)
        adContainerView = findViewById<FrameLayout>(R.id.addViewContainer)

        // Shows the text before the first dot, so "photo.backup.png" is shown as "photo".
        tv_file.setText(fileDownload.split(".")[0])

        try {

            // Uses the segment after the first dot, so "photo.backup.png" matches "backup" and
            // gets the default icon. A name with no dot throws IndexOutOfBoundsException, which
            // the catch turns into the default icon.
            when (fileDownload.split(".")[1]) {

                "pdf", "PDF" -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_pdf,
                    applicationContext
                )
                "docx", "doc" -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_document,
                    applicationContext
                )
                "mp3", "wav", "wma" -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_music,
                    applicationContext
                )
                "mp4", "wmv", "flv", "mov" -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_videos_icon,
                    applicationContext
                )
                "jpg", "png", "jpeg" -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_gallery_icon,
                    applicationContext
                )

                else -> ViewUtils.setImageSrc(
                    iv_file as ImageView,
                    R.drawable.ic_file_upload,
                    applicationContext
                )
            }
        } catch (e: Exception) {

            ViewUtils.setImageSrc(
                iv_file as ImageView,
                R.drawable.ic_file_upload,
                applicationContext
            )
        }

        // Starts the download before the click listeners are set; the progress callback only
        // enables fm_back.
        downloadFile(fileDownload)

        fm_back.setOnClickListener {
            openDiscardDialog()
        }

        // Tapping the progress bar asks whether to cancel, with this activity as the listener that
        // receives the answer.
        progressbar.setOnClickListener {

            val msg = resources.getString(R.string.cancel_uploading)
            Constant.customProgressCancelDialog(this, msg, this)

        }

        // INVISIBLE keeps the ad space in the layout while offline; GONE removes it for buyers or
        // when the banner flag is off.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            adContainerView.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus","ad not shown")
            adContainerView.visibility = View.GONE
        } else if (MyAmplifyApp.down_file_qr_banner) {
            adContainerView.visibility = View.VISIBLE
            Log.d("adDisplayStatus","ad shown")
            initializeAds()
        } else {
            adContainerView.visibility = View.GONE
        }

    }


    /**
     * Cancels every transfer of type DOWNLOAD known to a TransferUtility built on the
     * AWSMobileClient configuration and credentials. It then tells the user and leaves for
     * RemoteActivity. It is reached from both the discard-yes and progress-no callbacks.
     */
    fun uploadWithTransferUtility() {


        TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance() as AWSCredentialsProvider?) as AmazonS3?)
            .build().cancelAllWithType(TransferType.DOWNLOAD)


        // The snackbar and navigation are posted to the UI thread because the listener callbacks
        // that call this method do not guarantee which thread they run on.
        runOnUiThread(Runnable {
            // Stuff that updates the UI

            Constant.showSnackBarMsg(this, "Cancel Downloading")

            // The one-second delay keeps the snackbar visible before the notification is removed
            // and the activity finishes.
            Handler().postDelayed({

                FileUploadNotification().deleteNotification()
                val intent = Intent(this, RemoteActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()

            }, 1000)


        })





    }


    /**
     * Saves the file under the last path segment of code, so a key "a/b/report.pdf" becomes
     * "report.pdf" in the app folder. The download runs on a single-thread executor, and success,
     * failure and progress are each handled in their own callback.
     */
    private fun downloadFile(code: String) {
        // The folder name is the app name with spaces removed, under the public Downloads
        // directory. It is created, with any missing parents, before the download starts.
        val folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + File.separator + getString(
            R.string.app_name
        ).replace(" ", "")
        val folder = File(folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }


        val fileName = File(code).name
        val fname = code.split(".")[0]
        // A code without a dot gives an empty extension here.
        val fExtension = code.split(".").getOrElse(1) { "" }


            val executor: ExecutorService
            val mainThreadHandler: Handler


            executor = Executors.newSingleThreadExecutor()
            mainThreadHandler = Handler(Looper.getMainLooper())
            // The executor only starts the Amplify request; the callbacks below report its
            // progress and outcome.
            executor.execute {

                // PUBLIC access level means the key is looked up in the public area of the
                // configured storage bucket.
                val options = StorageDownloadFileOptions.builder().accessLevel(StorageAccessLevel.PUBLIC)
                    .build()
                Amplify.Storage.downloadFile(
                    code,
                    File(folder.toString() + "/" + fileName),
                    options,

                    { storageTransferProgress: StorageTransferProgress ->
                        fm_back.isEnabled = true
                        Log.i("MyAmplifyApp", "Fraction completed: ${storageTransferProgress.fractionCompleted}")

                        // A fraction of 0.45678 becomes 45.678 here.
                        uploadProcess = (storageTransferProgress.fractionCompleted * 100)
                        // With at most two fraction digits, 45.678 is formatted as "45.68" using
                        // the default locale's separator.
                        val format = NumberFormat.getNumberInstance()
                        format.maximumFractionDigits = 2
                        val format_percentage = format.format(uploadProcess)
                        rounded = format_percentage
                        // Parsing with the same format reads the locale's separator back, giving
                        // 45.68; the notification receives its integer part, 45.
                        val value = format.parse(format_percentage).toDouble()

                        // toInt truncates, so 45.678 shows as "45%".
                        tv_progress.text = "${uploadProcess.toInt()}" + "%"



                        // Skips the notification once the user has discarded or cancelled, so a
                        // late progress report does not bring the notification back.
                        if (isBack == false && isProgressCancel == false) {

                            if (fExtension.equals("zip")) {
                                backBollen = false
                            } else {
                                backBollen = false
                            }



                            FileUploadNotification().updateNotification(
                                uploadProcess.toInt(),
                                File(folder.toString() + "/" + fileName).toString(),
                                value.toInt(),
                                "Downloading File...",this)
                        }



                    },
                    { storageDownloadFileResult: StorageDownloadFileResult ->

                        println("asjdas::>" + storageDownloadFileResult.file.name)

                        // After success, backBollen and the new fm_back listener replace the
                        // discard dialog with direct navigation to RemoteActivity.
                        fm_back.isEnabled = true
                        backBollen = true
                        fm_back.setOnClickListener {
                            val intent = Intent(this, RemoteActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }



                        // Removes the progress notification and hides the progress bar, cancel
                        // icon and percentage on completion.
                        FileUploadNotification().deleteNotification()
                        progressbar.visibility = View.GONE
                        iv_cancel.visibility = View.GONE
                        tv_progress.visibility = View.INVISIBLE

                        Constant.showSuccessSnackBarMsg(
                            this,
                            "File Downloaded Successfully"
                        )


                        val file = storageDownloadFileResult.file


                        val extension = file.extension
                        println("sdsad:>>" + extension)

                        // parseDateToddMMyyyy returns null when parsing fails; the !! turns that
                        // into a NullPointerException, which is caught so lastmodifiedDate keeps
                        // its previous value, empty at first.
                        try {
                            lastmodifiedDate = parseDateToddMMyyyy(Date(file.lastModified()).toString())!!
                            println("a_date" + lastmodifiedDate)
                        } catch (e: NullPointerException) {
                        }



                        val f = File(storageDownloadFileResult.file.toString())


                        // Gives the file size as a readable string for the database row.
                        val size = allFileUtils.bytesIntoHumanReadable(f.length())
                        println("asdaDS::>" + size);



                        // A zip download is expanded and then deleted inside unzip, which inserts
                        // a row for each extracted file and navigates away itself. Any other file
                        // gets one row here and then the activity opens RemoteActivity.
                        if (extension.equals("zip")) {
                            unzip(File(folder.toString() + "/" + fileName), folder)

                        } else {

                            // The row stores the absolute path, the name, the formatted modified
                            // date, false and the readable size.
                            helper = DBManager(this)
                            val absolutePath =
                                storageDownloadFileResult.file.absoluteFile.toString()
                            val name = storageDownloadFileResult.file.name

                            helper.insert(
                                absolutePath,
                                name,
                                lastmodifiedDate,
                                false,
                                size
                            )
                            startActivity(
                                Intent(
                                    this,
                                    RemoteActivity::class.java
                                )
                            )

                            finish()

                        }


                    },
                    {
                        // On failure the progress dialog and notification are cleared before the
                        // retry dialog is shown.
                        pdialog.dismiss()
                        FileUploadNotification().deleteNotification()
                        openDownloadFailedDialog()
                        Log.e("MyAmplifyApp", "Download Failure", it)
                    }
                )


            }


    }


    /**
     * Turns a Date.toString value into "dd-MM-yyyy hh:mm a". hh is a 12-hour clock, so hour 14
     * becomes "02" followed by the PM marker. It returns null if the text does not match the input
     * pattern.
     */
    fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        // The input format uses English day and month names to match Date.toString; the output
        // format uses the default locale.
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        // Uses the default locale, so the AM/PM marker follows the device language.
        val outputFormat = SimpleDateFormat(outputPattern)

        var date: Date? = null
        var str: String? = null

        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)


        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Null after a ParseException, because str is set only after a successful parse and
        // format.
        return str
    }


    /**
     * Offers to retry by opening EnterCodeActivity with CLEAR_TOP and NEW_TASK.
     */
    private fun openDownloadFailedDialog() {
        val dialog = Dialog(this, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_download_failed_dialog)
        val window = dialog.window
        // Stretches the dialog window to fill the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val windowAttributes = dialog.window?.attributes
        windowAttributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        pdialog.dismiss()

        val iv_file = dialog.findViewById<ImageView>(com.smartswitch.simple.file.share.transfer.R.id.iv_file)!!
        val txt_name = dialog.findViewById<TextView>(R.id.txt_name)!!
        val txt_dia = dialog.findViewById<TextView>(R.id.txt_dia)!!
        val tv_download = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)!!
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)!!

        // Dismisses the dialog before opening the code entry screen; this activity is not finished
        // here.
        tv_download.setOnClickListener {

            dialog.dismiss()

            var intent = Intent(this, EnterCodeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }


        // Shows the dialog only if this activity is not finishing, so no dialog is attached to an
        // activity that is closing.
        if (!isFinishing) {
            dialog.show()
        }


    }


    /**
     * The discard dialog gets this activity as both its yes and its no listener.
     */
    private fun openDiscardDialog() {
        val msg = resources.getString(R.string.discard_msg)
        Constant.customDiscardDialog(this, msg, this, this)
    }


    /**
     * Before success this asks to discard, whose yes path cancels the download. After success it
     * goes straight to RemoteActivity.
     */
    override fun onBackPressed() {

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
     * Writes each entry under targetDirectory, inserting a database row per file, and then deletes
     * the zip and opens RemoteActivity. Every file gets the extraction time as its date, not the
     * time stored in the entry.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        val zipInputStream =
            ZipInputStream(FileInputStream(zipFile.toString()))
        var ze: ZipEntry? = null


        var lastmodifiedDateCurrent = ""

        // Assigns each entry to ze and stops when nextEntry returns null at the end of the
        // archive.
        while (zipInputStream.nextEntry.also { ze = it } != null) {
            val filePath = targetDirectory.toString() + File.separator + ze!!.name
            // skip entries that would resolve outside the target directory
            if (!File(filePath).canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                // An entry such as "../x" resolves above targetDirectory, fails the prefix check
                // and is skipped without being written.
                zipInputStream.closeEntry()
                continue
            }
            try {
                // The current time goes through the same parser; on a null result the date becomes
                // empty.
                lastmodifiedDateCurrent = parseDateToddMMyyyy(Calendar.getInstance().time.toString())!!
            } catch (e: NullPointerException) {
                Log.d("nullPointerCheck", "" + e)
                lastmodifiedDateCurrent = ""
            }

            val f = File(zipFile.toString())


            val size = allFileUtils.bytesIntoHumanReadable(f.length())
            println("asdaDS::>" + size);

            // Directory entries only create folders; file entries are copied, and extractFile
            // creates any missing parent directories.
            if (!ze!!.isDirectory) {
                extractFile(
                    zipInputStream,
                    filePath,
                    ze!!.name,
                    lastmodifiedDateCurrent,
                    false
                )

            } else {
                val f_file = File(filePath)
                f_file.mkdirs()
            }

            zipInputStream.closeEntry()
        }
        zipInputStream.close()

        // Navigation happens only while the zip still exists, and the zip is deleted just before
        // it.
        if (zipFile.exists()) {

            zipFile.delete()

            val intent = Intent(this, RemoteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()

        }


    }


    /**
     * Copies the current zip entry into filePath and then records it in the database. Errors
     * during the copy or insert show a toast and still close the stream. An error when opening the
     * output file happens before the try and is passed up to unzip.
     */
    @Throws(IOException::class)
    private fun extractFile(
        zipIn: ZipInputStream,
        filePath: String,
        name: String,
        lastmodifiedDateCurrent: String,
        flag: Boolean
    ) {
        // Creates parent folders so entries inside a subfolder can be written even if no directory
        // entry came first.
        File(filePath).parentFile?.mkdirs()
        val fos = FileOutputStream(filePath)
        try {
            val bytesIn = ByteArray(4096)
            var read = 0
            // Reads 4096-byte chunks of the current entry only; read returns -1 at the entry's
            // end, not at the end of the archive.
            while (zipIn.read(bytesIn).also { read = it } != -1) {
                fos.write(bytesIn, 0, read)
            }

            // The size is taken after the copy, so it is the extracted size and not the compressed
            // one.
            val f = File(filePath)
            val size = allFileUtils.bytesIntoHumanReadable(f.length())
            println("size::>" + size)
            helper = DBManager(this)
            helper.insert(filePath, name, lastmodifiedDateCurrent, false, size)
        } catch (e: FileNotFoundException) {
            Toast.makeText(this, "Unable to find file", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "An UnExpected Error occurred Try downloading file again",
                Toast.LENGTH_SHORT
            ).show()
        } finally {
            fos.close()

        }

    }

    /**
     * Adds a new AdView to the container and loads a banner into it; this runs only when
     * onCreate's network, purchase and flag checks allow it.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE

        mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"

        adContainerView.addView(mAdView)

        banner()
    }

    /**
     * Sizes the view, asks for a banner that collapses from the top through AdMob extras, and
     * hides the container if loading fails. Any exception is ignored, leaving the container as it
     * is.
     */
    fun banner() {

        try {

            val adSize = this.adSize

            mAdView.adSize = adSize

            val extras = Bundle()
            extras.putString("collapsible", "top")

            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            mAdView.loadAd(adRequest)

            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                // INVISIBLE keeps the container's space, so the layout does not shift when no ad
                // arrives.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            }


        } catch (e: Exception) {

        }
    }

    /**
     * The width in density-independent pixels is pixel width over density, so 1080 px at density
     * 2.75 gives 392. The anchored adaptive banner is sized from that width.
     */
    val adSize: AdSize
        get() {

            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            val adWidth = (widthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth
            )
        }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Declining the discard dialog only sets the back button's enabled state.
     */
    override fun onCusDiscardNoListener(isfmback: Boolean) {
        fm_back.isEnabled = isfmback
    }

    /**
     * Confirming the discard records isBack, which stops notification updates, and then cancels
     * the download and leaves.
     */
    override fun onCusDiscardYesListener(isfmback: Boolean, back: Boolean) {
        fm_back.isEnabled = isfmback
        isBack = back

        uploadWithTransferUtility()


    }

    /**
     * The answer from the cancel-progress dialog stops notification updates and cancels the
     * download the same way as a confirmed discard.
     */
    override fun onCusProgressNoListener(isfmback: Boolean) {
        isProgressCancel = true
        uploadWithTransferUtility()
    }


}
