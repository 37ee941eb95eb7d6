/*
 * Uploads one file to Amplify Storage at private access level, shows its progress, then sends the
 * user back to NewBackupActivity. onCreate reads the intent, makes a display name and object key
 * from the reversed current epoch milliseconds, picks an icon by extension, and starts either
 * uploadSingleFile for one chosen file or uploadFile for a packed backup whose extension is passed
 * separately. Both upload methods share the progress fields, backBollen and key, and on each
 * progress event they update the percentage label and a notification. The back frame and the
 * progress bar open dialogs whose listener callbacks, implemented here, call
 * uploadWithTransferUtility to cancel uploads, delete a temporary zip and leave the screen.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGEncoder

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageListOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.ads.InterstitialClass_solu
import com.velnezo.simplefilesharing.database.UploadDBManager
import com.velnezo.simplefilesharing.databinding.DeleteAlertBinding
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardYesListener
import com.velnezo.simplefilesharing.listener.customlistener.CusProgressNoListener
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUploadNotification
import com.velnezo.simplefilesharing.util.MyAmplifyApp

import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the three custom dialog listener interfaces so that Constant's discard and cancel
 * dialogs can report the user's choice back to this activity.
 */
class UploadBackupFileActivity : LocalizationActivity(), CusDiscardYesListener, CusDiscardNoListener,
    CusProgressNoListener {
    private var progressbar: ProgressBar? = null
    private var fm_back: FrameLayout? = null
    private var tv_file: TextView? = null
    private var iv_file: carbon.widget.ImageView? = null
    private var tv_progress: TextView? = null
    private var tv_date: TextView? = null
    private var iv_cancel: ImageView? = null
    private var bitmap: Bitmap? = null
    private var qrgEncoder: QRGEncoder? = null


    /**
     * Latest progress as a percentage from 0 to 100, derived from Amplify's fractionCompleted on
     * each progress event.
     */
    var uploadProcess = 0.0
    var singleFile = ""
    /**
     * Key of the last upload that completed in this activity. It starts as "" and is set from
     * result.key in both success handlers. Each upload method compares the new key against it
     * before starting.
     */
    var key: String? = ""
    var multipleFile = ""
    var zipFileName = ""
    var fileExtension = ""
    /**
     * Set from the discard dialog's "yes" callback. While true, progress events stop refreshing
     * the upload notification.
     */
    var isBack = false
    /**
     * Set from the progress-cancel dialog callback. It gates notification updates in the same way
     * as isBack.
     */
    var isProgressCancel = false
    var isSingleFile = false
    var isFromBackupFile = false
    var fileSizeReadable = ""
    /**
     * Progress text formatted by NumberFormat with at most two fraction digits, for example
     * "45.67". It is parsed back to get the value passed to the notification.
     */
    var rounded = "0"
    var successCount = 0
    var faildCount = 0
    private val TAG = "UploadFileUsingUtilityActivity"
    lateinit var uploadFile: File
    private var withExtencen = ""
    /**
     * False while an upload is running and true once it succeeds. onBackPressed uses it to choose
     * between the discard dialog and going straight to NewBackupActivity.
     */
    private var backBollen = false
    var allFileUtils = AllFileUtils(this@UploadBackupFileActivity)
    /**
     * Sizes of the stored objects, appended on the UI thread by getListForSize. Each call to that
     * method adds another full set, so the list is never cleared here.
     */
    var totalSize = ArrayList<Long>()
    lateinit var helper: UploadDBManager
    /**
     * Ends up holding System.currentTimeMillis() as a string. The formatted timestamp assigned
     * first is overwritten on the next step.
     */
    var milesTime = ""
    /**
     * The upgrade dialog built by continueClassicPurchase. It is kept as a field so that onDestroy
     * can dismiss it.
     */
    var dialog1: Dialog? = null

    /**
     * Expects the boolean extra "isSingleFile". When it is true, "singleFile" must hold a path.
     * Otherwise "zipFileName" and "fileExtension" must both be present, because each is read with
     * !! and a missing extra throws before any upload starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_backup_file)
        progressbar = findViewById(R.id.progressbar)
        fm_back = findViewById(R.id.fm_back)
        tv_file = findViewById(R.id.tv_file)
        iv_file = findViewById(R.id.iv_file)
        tv_progress = findViewById(R.id.tv_progress)
        iv_cancel = findViewById(R.id.iv_cancel)
        tv_date = findViewById(R.id.tv_date)
        isSingleFile = intent.getBooleanExtra("isSingleFile", false)
        helper = UploadDBManager(this)
        // Selecting the TextView is what lets a marquee-ellipsized label scroll, so long names can
        // be read.
        tv_file!!.setSelected(true)
        // Initialization is asynchronous and its result is only logged. uploadWithTransferUtility
        // later reads this client's configuration and credentials to build its S3 client.
        AWSMobileClient.getInstance()
            .initialize(applicationContext, object : Callback<UserStateDetails?> {
                override fun onResult(userStateDetails: UserStateDetails?) {
                    Log.i(TAG, "AWSMobileClient initialized. User State is " + userStateDetails!!.getUserState())
                }

                override fun onError(e: Exception?) {
                    Log.e(TAG, "Initialization error.", e)
                }
            })
        // Each call starts its own asynchronous listing, and each finished listing appends to
        // totalSize.
        getListForSize()
        getListForSize()
        println("asnjan::> " + Unit)

        // Both branches follow the same order: show the name and date, pick an icon, then start
        // the upload. The visible name and the object key share the same reversed-millisecond
        // stem.
        if (isSingleFile) {
            singleFile = intent.getStringExtra("singleFile")!!
            uploadFile = File(singleFile!!)
            fileSizeReadable = allFileUtils.bytesIntoHumanReadable(uploadFile.length())!!
            Log.e("fileSize", fileSizeReadable)
            val file = File(singleFile)


            val file_name = singleFile

            val current = SimpleDateFormat("ssmmHHddMMyyyy").format(Date())
            milesTime = current


            // The stem is the epoch-millisecond string. For example, a value of "12345" becomes
            // "54321" once reversed.
            milesTime = System.currentTimeMillis().toString()

            val Ciphertext: String = milesTime
            println("adsdghg::>>" + milesTime)

            // The label shows the reversed stem, which matches the stored key without its
            // extension.
            tv_file!!.setText(Ciphertext.reversed().toString())


            // Produces text like "05 Mar, 2024 02:30 PM", followed by three spaces and the
            // readable file size.
            val currentDateTimeString = SimpleDateFormat("dd MMM, yyyy hh:mm a").format(Date())

            tv_date!!.setText("${currentDateTimeString}" + "   " + fileSizeReadable)

            try {
                // Takes everything from the last dot, including the dot, so "a.b.pdf" gives
                // ".pdf". With no dot, lastIndexOf returns -1 and substring throws, and the catch
                // below falls back to the generic upload icon. Matching is case-sensitive apart
                // from ".PDF".
                val extensionFile = file_name.substring(file_name.lastIndexOf("."))
                println("asass::>" + extensionFile)
                if (extensionFile == ".pdf" || extensionFile == ".PDF") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_pdf)
                        .into(iv_file!!)
                } else if (extensionFile == ".docx" || extensionFile == ".doc") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_document)
                        .into(iv_file!!)
                } else if (extensionFile == ".mp3" || extensionFile == ".wav" || extensionFile == ".wma") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_music)
                        .into(iv_file!!)
                } else if (extensionFile == ".mp4" || extensionFile == ".wmv" || extensionFile == ".flv" || extensionFile == ".mov") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_videos_icon)
                        .into(iv_file!!)
                } else if (extensionFile == ".jpg" || extensionFile == ".png" || extensionFile == ".jpeg") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_gallery_icon)
                        .into(iv_file!!)
                } else if (extensionFile == ".zip") {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_zip_icon)
                        .into(iv_file!!)
                } else {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_file_upload)
                        .into(iv_file!!)
                }
            }catch (e:Exception){
                // Any failure while choosing the icon, such as a name without a dot, ends with the
                // generic upload icon.
                Glide.with(applicationContext)
                    .load(R.drawable.ic_file_upload)
                    .into(iv_file!!)
            }


            Log.e("File", singleFile)
            withExtencen = uploadFile.extension


            // The object key is the reversed stem plus the file's own extension, for example
            // "54321.pdf".
            uploadSingleFile(Ciphertext.reversed().toString() + "." + uploadFile.extension, uploadFile!!)
        } else {
            // In this branch the extension for the key comes from the "fileExtension" extra, not
            // from the file name.
            zipFileName = intent.getStringExtra("zipFileName")!!
            fileExtension = intent.getStringExtra("fileExtension")!!
            uploadFile = File(zipFileName!!)
            fileSizeReadable = allFileUtils.bytesIntoHumanReadable(uploadFile.length())!!

            val file_name = zipFileName
            val current = SimpleDateFormat("ssmmHHddMMyyyy").format(Date())

            val miles = System.currentTimeMillis().toString()


            println("adsdghg::>>$miles")
            val Ciphertext: String = miles
            tv_file!!.setText(Ciphertext.reversed().toString())


            //fetches system time which will be formatted into string using pattern


            val currentDateTimeString = SimpleDateFormat("dd MMM, yyyy hh:mm a").format(Date())

            tv_date!!.setText("${currentDateTimeString}" + "   " + fileSizeReadable)
            try {
                // Takes the piece between the first and second dot, so "backup.zip" gives "zip"
                // but "a.b.zip" gives "b" and shows the generic icon. A name without a dot makes
                // index 1 throw, which falls through to the catch.
                val extensionFile = file_name.split(".")[1]

            if (extensionFile == "zip") {
                Glide.with(applicationContext)
                    .load(R.drawable.ic_zip_icon)
                    .into(iv_file!!)
            } else {
                Glide.with(applicationContext)
                    .load(R.drawable.ic_file_upload)
                    .into(iv_file!!)
            }
            }catch (e:Exception){
                Glide.with(applicationContext)
                    .load(R.drawable.ic_file_upload)
                    .into(iv_file!!)
            }
            withExtencen = fileExtension
            // Same key scheme as the single-file branch, but with the extension taken from the
            // intent, for example "54321.zip".
            uploadFile(Ciphertext.reversed().toString() + "." + fileExtension!!, uploadFile!!)
        }

        // Tapping the progress bar opens a cancel-confirmation dialog that reports back through
        // onCusProgressNoListener.
        progressbar!!.setOnClickListener {
            Constant.customProgressCancelDialog(
                this@UploadBackupFileActivity,
                resources.getString(R.string.cancel_uploading),
                this@UploadBackupFileActivity
            )
        }
        // This handler stays in place until an upload succeeds, when the success callbacks replace
        // it with direct navigation.
        fm_back!!.setOnClickListener {
            openDiscardDialog()
        }
        // The AWS SDK's TransferUtility runs its transfers through TransferService, so the service
        // is started before uploadWithTransferUtility can be used.
        applicationContext.startService(
            Intent(
                applicationContext,
                TransferService::class.java
            )
        )
    }

    /**
     * Shows a titleless plan dialog with a single "Ok" button. The message view and the "no"
     * button are hidden, and "Ok" dismisses the dialog and opens NewBackupActivity with the back
     * stack cleared to it.
     */
    private fun continueClassicPurchase() {
        dialog1 = Dialog(this@UploadBackupFileActivity, R.style.Theme_ExitDialogBox)
        dialog1?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1?.setContentView(R.layout.layout_premium_upgrade_dialog)
        // The window is sized to full width and content height. The animation style is set on the
        // window's attributes before show.
        dialog1?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val lp = dialog1?.getWindow()?.getAttributes()
        lp?.windowAnimations = R.style.DialogAnimation
        dialog1?.setCancelable(true)
        dialog1?.setCanceledOnTouchOutside(false)
        val btnYes = dialog1?.findViewById<View>(R.id.btnYes) as carbon.widget.TextView
        val btnNo = dialog1?.findViewById<View>(R.id.btnNo) as carbon.widget.TextView
        val dialogText = dialog1?.findViewById<View>(R.id.txt_dia) as TextView
        val dialogText_name = dialog1?.findViewById<View>(R.id.txt_name) as TextView
        dialogText.visibility = View.GONE
        dialogText_name.text = resources.getString(R.string.plan_upload)
        btnNo.visibility = View.GONE
        btnYes.text = "Ok"
        btnYes.setOnClickListener {
            dialog1?.dismiss()
            val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }
        dialog1?.show()
    }

    /**
     * Cancel path shared by both dialog callbacks. It builds a TransferUtility from the
     * AWSMobileClient configuration and credentials, cancels every upload-type transfer, deletes
     * the temporary zip if present, then leaves the screen.
     */
    fun uploadWithTransferUtility() {
        val transferUtility: TransferUtility = TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance()) as AmazonS3?)
            .build()
        // Cancels the uploads under way, those started with Amplify.Storage.uploadFile included.
        transferUtility?.cancelAllWithType(TransferType.UPLOAD)

        // The same SmartSwitchBackup zip path that is deleted after a successful upload.
        val file = File("/storage/emulated/0/Download/SmartSwitch/SmartSwitchBackup/zipped_file.zip")
        // File.delete() reports failure only through its return value, which is ignored here, so
        // the code goes on even if the zip remains.
        if (file.exists()) {
            file.delete()
        }
        // The snackbar and the Handler run on the main thread. A Handler created with no arguments
        // binds to the looper of the thread that creates it, which here is the main thread.
        runOnUiThread {

            Constant.showSnackBarMsg(this, "Cancel Uploading")


            // The snackbar stays visible for about one second before the notification is removed
            // and the activity navigates away.
            Handler().postDelayed({

                FileUploadNotification().deleteNotification()

                val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }, 1000)

        }
    }

    /////////////// upload  a single file in Amplify
    private fun uploadSingleFile(key: String, uploadFile: File) {
        // When no network is available this method has no else branch, so nothing is started or
        // shown. uploadFile shows a message in that case instead.
        if (Constant.isNetworkAvailable(this)) {
            // A key equal to the last completed key is rejected with a message instead of being
            // uploaded again.
            if (key == this.key) {
                Constant.showSnackBarMsg(this, getString(R.string.file_already_exist_on_server))

            } else {

                // Private access level places the object in the signed-in identity's private area,
                // the same level getListForSize lists from.
                val options = StorageUploadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PRIVATE)
                    .build()
                // Amplify invokes the three lambdas in turn: progress (possibly many times), then
                // either success or error.
                Amplify.Storage.uploadFile(
                    key, uploadFile,
                    options,
                    { result ->
                        fm_back!!.isEnabled = true
                        backBollen = false
                        // Example: fractionCompleted 0.4567 gives 45.67, which is shown as "45%"
                        // after toInt truncation.
                        uploadProcess =
                            (result.fractionCompleted.times(100)).toDouble()


                        // Formatting and then parsing with the same locale instance yields a value
                        // rounded to two decimals. That value is then truncated to an Int for the
                        // notification.
                        var nf = NumberFormat.getNumberInstance()
                        nf.maximumFractionDigits = 2

                        rounded = nf.format(uploadProcess)
                        val number: Number =
                            nf.parse(rounded)

                        val value = number.toDouble()


                        Log.e("rounded", rounded);
                        Log.e(
                            "uploadProcess",
                            uploadProcess.toString()
                        )


                        tv_progress!!.setText("${uploadProcess.toInt().toString()}%")

                        // Notification updates stop once either cancel flag is set, while the
                        // on-screen percentage keeps updating.
                        if (!isBack && !isProgressCancel) {

                            try {
                                FileUploadNotification().updateNotification(
                                    uploadProcess.toInt(),
                                    uploadFile.toString(),
                                    value.toInt(),
                                    "Downloading ZIP Files...",
                                    this@UploadBackupFileActivity
                                )
                            } catch (e: java.lang.NumberFormatException) {
                                Toast.makeText(
                                    applicationContext, "Something went wrong, Try again.", Toast.LENGTH_LONG
                                ).show()
                            }

                        }

                    },


                    { result ->
                        fm_back!!.isEnabled = true
                        // Marks the upload as done, so from now on back and the back frame both go
                        // straight to NewBackupActivity without a discard prompt.
                        backBollen = true
                        fm_back!!.setOnClickListener {
                            val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }


                        // The temporary JSON under the backup folder is removed only after a
                        // successful upload. On failure or cancel it is left in place.
                        val file = File("/storage/emulated/0/Download/SmartSwitch/SmartSwitchBackup/file.json")

                        if (file.exists()) {

                            file.delete()
                        }

                        // Hides the progress bar, the cancel icon and the percentage once the
                        // upload is complete.
                        progressbar!!.visibility = View.GONE

                        iv_cancel!!.visibility = View.GONE
                        Log.e("imageCheckUri", result.key)

                        tv_progress!!.visibility = View.INVISIBLE
                        Constant.showSuccessSnackBarMsg(this, "File Uploaded Successfully")
                        // Remembers the uploaded key so that a later call with the same key is
                        // refused by the check above.
                        this.key = result.key
                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val now = Date()
                        val strDate1 = formatter.format(now)

                        val file_test = File(uploadFile.toString())
                        val fileSizeReadable = allFileUtils.bytesIntoHumanReadable(file_test.length())!!


                        println("asdaDS::>" + fileSizeReadable)
                        FileUploadNotification().deleteNotification()

                        // The single-file path leaves the screen right after success. The backup
                        // path instead waits for the user to confirm the success dialog.
                        val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)

                    },
                    { error ->
                        Log.e("imageCheck", "error", error)
                        // Hops to the UI thread before touching any views.
                        runOnUiThread { showUploadFailed() }

                    }
                )


            }
        }
    }

    /** A failed upload stops the progress and says so. */
    private fun showUploadFailed() {
        // Hides the progress views and removes the notification. backBollen stays false, so back
        // still opens the discard dialog.
        progressbar!!.visibility = View.GONE
        tv_progress!!.visibility = View.INVISIBLE
        FileUploadNotification().deleteNotification()
        Constant.showSnackBarMsg(this, "File Upload Failed")
    }

    /**
     * Passes this activity as both the yes and the no listener, so the user's choice comes back
     * through onCusDiscardYesListener or onCusDiscardNoListener.
     */
    private fun openDiscardDialog() {
        Constant.customDiscardDialog(
            this@UploadBackupFileActivity,
            resources.getString(R.string.discard_msg),
            this,
            this
        )
    }


    /**
     * Uploads the backup file under the given key, following the same callback sequence as
     * uploadSingleFile. On success it deletes three fixed temporary files and shows a confirmation
     * dialog instead of navigating at once.
     */
    private fun uploadFile(key: String, file: File) {
        if (Constant.isNetworkAvailable(this)) {
            // Same duplicate-key guard as uploadSingleFile, but it reports the duplicate with a
            // toast.
            if (key == this.key) {
                Toast.makeText(this, "Exists", Toast.LENGTH_LONG).show()

            } else {
                val options = StorageUploadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PRIVATE)
                    .build()
                Amplify.Storage.uploadFile(
                    key, file,
                    options,
                    { result ->
                        fm_back!!.isEnabled = true
                        backBollen = false

                        uploadProcess =
                            (result.fractionCompleted.times(100)).toDouble()
                        var nf = NumberFormat.getNumberInstance()
                        nf.maximumFractionDigits = 2

                        rounded = nf.format(uploadProcess)
                        val number: Number =
                            nf.parse(rounded)

                        val value = number.toDouble()


                        Log.e("rounded", rounded)
                        Log.e(
                            "uploadProcess",
                            uploadProcess.toString()
                        )



                        tv_progress!!.setText("${uploadProcess.toInt().toString()}%")



                        // The same two cancel flags gate notification updates here.
                        if (!isBack && !isProgressCancel) {

                            try {
                                FileUploadNotification().updateNotification(
                                    uploadProcess.toInt(),
                                    uploadFile.toString(),
                                    value.toInt(),
                                    "Downloading Files...",
                                    this@UploadBackupFileActivity
                                )
                            } catch (e: java.lang.NumberFormatException) {
                                Toast.makeText(
                                    applicationContext, "Something went wrong, Try again.", Toast.LENGTH_LONG
                                ).show()
                            }

                        }

                    },



                    { result ->
                        fm_back!!.isEnabled = true
                        // Once the upload has succeeded, the back frame and the back button both
                        // go straight to NewBackupActivity.
                        backBollen = true
                        fm_back!!.setOnClickListener {
                            val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        // Removes the temporary zip, JSON and contact-backup files under Download
                        // if they exist. Each deletion is checked independently, so a missing file
                        // does not stop the others.
                        val file = File("/storage/emulated/0/Download/SmartSwitch/SmartSwitchBackup/zipped_file.zip")

                        if (file.exists()) {

                            file.delete()
                        }
                        val file1 = File("/storage/emulated/0/Download/SmartSwitch/SmartSwitchBackup/file.json")

                        if (file1.exists()) {

                            file1.delete()
                        }

                        val file2 = File("/storage/emulated/0/Download/SmartSwitchContact/SmartSwitchBackup.json")

                        if (file2.exists()) {

                            file2.delete()
                        }
                        // Hides the progress views before the confirmation dialog appears.
                        progressbar!!.visibility = View.GONE

                        iv_cancel!!.visibility = View.GONE
                        tv_progress!!.visibility = View.INVISIBLE


                        Log.e("imageCheckUrieeradd", result.key)

                        // Shows the success dialog. Its OK button calls onBackPressed, which
                        // navigates away because backBollen is already true.
                        downloaded("")
                        Constant.showSuccessSnackBarMsg(this@UploadBackupFileActivity, "File Uploaded Successfully")
                        // Remembers the uploaded key for the duplicate check in later calls.
                        this.key = result.key
                        FileUploadNotification().deleteNotification()



                        val file_test = File(uploadFile.toString())


                        val fileSizeReadable = allFileUtils.bytesIntoHumanReadable(file_test.length())!!

                        println("asdaDS::>" + fileSizeReadable)

                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val now = Date()
                        val strDate1 = formatter.format(now)


                    },


                    { error ->
                        Log.e("imageCheck", "error", error)
                        runOnUiThread { showUploadFailed() }

                    }
                )


            }
        } else {

            // Without a network connection, no upload starts and the user stays on this screen.
            Constant.showSnackBarMsg(this, "Internet Not Available")

        }


    }


    /**
     * Builds a non-cancelable success dialog on the UI thread. The filename argument does not
     * affect the dialog.
     */
    private fun downloaded(filename: String) {

        runOnUiThread(Runnable {
            try {
                val layout = layoutInflater.inflate(R.layout.delete_alert, null)
                var binding = DeleteAlertBinding.bind(layout)
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(binding.root)
                dialog.setCancelable(false)
                // The window is sized to full screen width and content height, and the inset
                // background below draws a transparent 60 px margin on every side.
                dialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                val back = ColorDrawable(Color.TRANSPARENT)
                val margin = 60
                val inset = InsetDrawable(back, margin)
                dialog.window?.setBackgroundDrawable(inset)

                binding.header.text = "File Uploaded Successfully"

                dialog.show()


                binding.btnno.setOnClickListener {

                    if (dialog.isShowing)
                        dialog.dismiss()


                }
                binding.btnno.visibility = View.GONE

                binding.btnyes.text = "ok"
                binding.btnyes.setOnClickListener {
                    // When the app-level flag is set, an interstitial ad is requested first, and
                    // the dialog is closed and back navigation runs only from the callback passed
                    // to it.
                    if (MyAmplifyApp.dialog_btnyes_inter) {

                        InterstitialClass_solu.request_interstitial(
                            this,
                            this,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        ) {
                            // Checking isShowing first avoids dismissing a dialog that is already
                            // gone.
                            if (dialog.isShowing)
                                dialog.dismiss()
                            onBackPressed()
                        }
                    } else {

                        if (dialog.isShowing)
                            dialog.dismiss()
                        onBackPressed()
                    }


                }
            } catch (e: WindowManager.BadTokenException) {
            }
        })

    }

    /**
     * A dialog still showing when its activity is destroyed leaks its window, so the upgrade
     * dialog is dismissed first.
     */
    override fun onDestroy() {
        if (dialog1 != null) {
            if (dialog1!!.isShowing()) {
                dialog1!!.dismiss()
                dialog1!!.cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * Before a successful upload, back asks for confirmation through the discard dialog. After a
     * successful upload, it opens NewBackupActivity with CLEAR_TOP and NEW_TASK.
     */
    override fun onBackPressed() {
        if (backBollen) {
            val intent = Intent(this@UploadBackupFileActivity, NewBackupActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            openDiscardDialog()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The user declined to discard: only the back frame's enabled state is restored from the flag,
     * and the upload keeps running.
     */
    override fun onCusDiscardNoListener(isfmback: Boolean) {

        fm_back!!.isEnabled = isfmback

    }

    /**
     * The user confirmed the discard: the flags are stored, then all uploads are cancelled and the
     * activity leaves the screen.
     */
    override fun onCusDiscardYesListener(isfmback: Boolean, isBack: Boolean) {


        fm_back!!.isEnabled = isfmback
        this.isBack = isBack

        uploadWithTransferUtility()

    }

    /**
     * Stores the dialog's flag as isProgressCancel, removes the notification, then runs the same
     * cancel-and-leave path as the discard confirmation.
     */
    override fun onCusProgressNoListener(isfmback: Boolean) {


        isProgressCancel = isfmback


        FileUploadNotification().deleteNotification()
        uploadWithTransferUtility()

    }

    /**
     * Lists every object at private access level and collects the sizes of objects whose key is
     * non-empty into totalSize. Without a network connection it shows a snackbar and lists
     * nothing.
     */
    private fun getListForSize() {
        if (Constant.isNetworkAvailable(applicationContext)) {

            val options = StorageListOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()
            // An empty path lists from the root of the private area.
            Amplify.Storage.list("",
                options,
                { result ->
                    if (!isFinishing) {
                        // Items are skipped once the activity is finishing. Each size is appended
                        // through runOnUiThread, so totalSize is changed only on the main thread.
                        for (item in result.items) {
                            Log.i("MyAmplifyApp", "Item: " + item.key)
                            this.runOnUiThread(Runnable {
                                if (item.key != "") {
                                    totalSize.add(item.size)
                                }

                            })
                        }
                    }
                },
                { error -> Log.e("MyAmplifyApp", "List failure", error) }
            )
        } else {
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }


    }

    /**
     * Divides by 1024 up to four times and returns at the first unit whose value is below 512,
     * formatted with two decimals. For example, 1,048,576 bytes gives 1024 KB, which is not below
     * 512, and then 1.0, so the result is "1.00 MB". 614,400 bytes gives 600 KB, then about 0.586,
     * so the result is "0.59 MB".
     */
    fun getBytesString(bytes: Long): String {
        val qualifiers =
            arrayOf("KB", "MB", "GB", "TB")
        var fractionalRepresentation = bytes.toDouble()
        val context = this@UploadBackupFileActivity
        for (i in 0..3) {
            fractionalRepresentation /= 1024.0
            // The threshold is 512, not 1024, so values from 512 up to 1023 move to the next unit
            // as a fraction, for example "0.59 MB".
            if (fractionalRepresentation < 512) {
                return String.format(
                    Locale.US,
                    "%.2f",
                    fractionalRepresentation
                ) + " " + qualifiers[i]
            }
        }
        // Reached only when the value is still 512 or more after converting to TB, in which case
        // an empty string is returned.
        return ""
    }

}
