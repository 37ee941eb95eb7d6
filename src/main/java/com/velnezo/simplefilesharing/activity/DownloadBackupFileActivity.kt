/*
 * Downloads one backup object from the user's private Amplify Storage area into a backup folder
 * under the public Downloads directory and records what it saved in BackupDBManager. onCreate
 * reads the storage key, picks an icon and starts downloadFile; the progress callback drives the
 * percent label and a notification, and the success callback either inserts the single file or
 * hands a zip to unzip, which extracts and inserts each entry. Both success paths end in
 * openDownloadCompletedDialog, and a failure opens openDownloadFailedDialog. The listener
 * callbacks set isBack and isProgressCancel, which stop notification updates, and then cancel
 * through uploadWithTransferUtility. backBollen turns true only on success and switches back
 * navigation from the discard prompt to a direct return to RecoverActivity.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardNoListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDiscardYesListener
import com.velnezo.simplefilesharing.listener.customlistener.CusProgressNoListener
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUploadNotification
import com.velnezo.simplefilesharing.util.ViewUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.sql.SQLException
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class DownloadBackupFileActivity : LocalizationActivity(), CusDiscardYesListener,
    CusDiscardNoListener, CusProgressNoListener {
    /**
     * Storage key of the object to fetch; it also supplies the shown name, the extension and the
     * local file name.
     */
    var fileDownload: String = ""
    var fileKey: String = ""
    private lateinit var tv_file: TextView
    private lateinit var progressbar: ProgressBar
    private lateinit var iv_file: carbon.widget.ImageView
    /**
     * Stays false until the download succeeds; onBackPressed reads it with !!, and this file only
     * ever assigns true or false.
     */
    private var backBollen: Boolean? = false
    lateinit var pdialog: Dialog
    private lateinit var fm_back: FrameLayout
    private lateinit var iv_share: ImageView
    /**
     * Set by the discard-yes callback; while true, the progress callback stops updating the
     * notification.
     */
    var isBack = false
    /**
     * Progress in percent from 0 to 100, taken from Amplify's fractionCompleted.
     */
    var uploadProcess = 0.0
    var faildCount = 0
    var successCount = 0
    private lateinit var tv_progress: TextView
    private lateinit var iv_cancel: ImageView
    /**
     * Progress formatted with the default-locale NumberFormat to at most two decimals, e.g.
     * 42.5678 becomes "42.57".
     */
    var rounded = "0"
    /**
     * Set by the cancel-progress callback; while true, notification updates are suppressed as with
     * isBack.
     */
    var isProgressCancel = false
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss any that is still showing.
     */
    var downloadFailedDialog: Dialog? = null
    var downloadCompleteDialog: Dialog? = null
    /**
     * Turns byte lengths into the size text stored with each database row.
     */
    var allFileUtils = AllFileUtils(this)

    /**
     * Set true on success and sent back to the caller as the "isDownload" extra when Go Back is
     * tapped.
     */
    var isDownload = false
    var isExits = false
    /**
     * Created anew before every insert, in the success callback, in unzip and in extractFile.
     */
    lateinit var helper: BackupDBManager
    /**
     * Sets up a non-cancelable progress dialog, reads the extras, binds the views and starts the
     * download right away, before the click listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_backup_file)
        pdialog = Dialog(this@DownloadBackupFileActivity)
        pdialog.setContentView(R.layout.progress_dialog)
        pdialog.setCancelable(false)
        pdialog.window!!.setBackgroundDrawable(
            getResources().getDrawable(
                R.drawable.transparent
            )
        )
        // The extra is required: a missing "fileDownload" makes !! throw during onCreate.
        fileDownload = intent.getStringExtra("fileDownload")!!

        // Defaults to false when the caller does not send it.
        isExits = intent.getBooleanExtra("isExits", false)


        println("sadhxbsvah::>$fileDownload")
        println("dsad::>$fileKey")


        progressbar = findViewById<ProgressBar>(R.id.progressbar)
        iv_share = findViewById<ImageView>(R.id.iv_share)
        fm_back = findViewById<FrameLayout>(R.id.fm_back)
        tv_file = findViewById<TextView>(com.smartswitch.simple.file.share.transfer.R.id.tv_file)
        iv_file = findViewById<carbon.widget.ImageView>(com.smartswitch.simple.file.share.transfer.R.id.iv_file)
        tv_progress = findViewById<TextView>(R.id.tv_progress)
        iv_cancel = findViewById<ImageView>(R.id.iv_cancel)

        // The first part becomes the displayed name and the second the extension, so "a.b.c"
        // shows "a" with extension "b"; a name with no dot has an empty extension.
        var fileName = fileDownload.split(".").toTypedArray()[0]
        var ext = fileDownload.split(".").toTypedArray().getOrElse(1) { "" }

        tv_file.text = fileName

        // Only pdf is matched in both cases; the other checks are case-sensitive, so "song.MP3"
        // falls through to the generic file icon.
        if (ext.equals("pdf") || ext.equals("PDF")) {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_pdf,applicationContext)
        } else if (ext.equals("docx") || ext.equals("doc")) {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_document,applicationContext)
        } else if (ext.equals("mp3") || ext.equals("wav") || ext.equals("wma")) {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_music,applicationContext)
        } else if (ext.equals("mp4") || ext.equals("wmv") || ext.equals("flv") || ext.equals("mov")) {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_videos_icon,applicationContext)
        }else if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_gallery_icon,applicationContext)
        } else {
            ViewUtils.setImageSrc(iv_file,R.drawable.ic_file_upload,applicationContext)
        }
        downloadFile(fileDownload)

        // Before success, back asks for confirmation; the success callback replaces this listener
        // with a direct return to RecoverActivity.
        fm_back.setOnClickListener {
            openDiscardDialog()
        }

        // This activity is passed as the dialog's listener, and its answer arrives in
        // onCusProgressNoListener below, which cancels the download.
        progressbar.setOnClickListener {
            Constant.customProgressCancelDialog(
                this,
                resources.getString(R.string.cancel_uploading),
                this
            )
        }
    }

    // Cancels all running downloads, then returns to the recover screen.
    fun uploadWithTransferUtility() {
        // Builds a TransferUtility from the AWSMobileClient configuration and cancels every
        // transfer of type DOWNLOAD that it tracks.
        TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance()))
            .build().cancelAllWithType(TransferType.DOWNLOAD)
        runOnUiThread {
            Constant.showSnackBarMsg(this, "Cancel Downloading")
            // The one-second delay keeps the snackbar on screen before the notification is removed
            // and RecoverActivity is brought forward.
            Handler().postDelayed(Runnable {
                FileUploadNotification().deleteNotification()
                val i = Intent(this, RecoverActivity::class.java)
                // CLEAR_TOP reuses a RecoverActivity already in the task and removes the
                // activities above it, this one included.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }, 1000)

        }
    }

    /**
     * code is the storage key; the file is written to Downloads/<app name without
     * spaces>//<backup_file string without spaces>/<last segment of the key>.
     */
    private fun downloadFile(code: String) {
        val SDCardRoot =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()

        val path: String =
            SDCardRoot + File.separator + getString(R.string.app_name)
                .replace(" ", "") + "/" + File.separator + getString(R.string.backup_file)
                .replace(
                    " ", ""
                )
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Only the last path segment of the key is kept, so a key "backups/a.zip" is saved as
        // "a.zip" in the directory.
        var fileName = File(code).name
        var fName = code.split(".").toTypedArray()[0]
        // Taken from the text after the first dot of the key, so "a.tar.gz" gives "tar".
        val fExtension = code.split(".").toTypedArray().getOrElse(1) { "" }
        // The executor only issues the Amplify request; the progress, success and error lambdas
        // below are Amplify's callbacks.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executor.execute {

            // PRIVATE makes Amplify resolve the key inside the signed-in user's private storage
            // area.
            val options = StorageDownloadFileOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()

            Amplify.Storage.downloadFile(
                code,
                File(directory.toString() + "/" + fileName),
                options,
                { progress ->
                    fm_back.setEnabled(true)
                    Log.i("MyAmplifyApp", "Fraction completed: " + progress.fractionCompleted)
                    // fractionCompleted runs from 0.0 to 1.0, so 0.4256 gives 42.56.
                    uploadProcess = (progress.fractionCompleted * 100).toDouble()
                    val mNumberFormate = NumberFormat.getNumberInstance()
                    mNumberFormate.setMaximumFractionDigits(2)
                    // Formatting and then parsing back yields the value rounded to two decimals,
                    // e.g. 42.5678 to 42.57, which is passed to the notification as 42.
                    val numberAsString: String =
                        mNumberFormate.format((uploadProcess))
                    rounded = numberAsString
                    val number: Double = mNumberFormate.parse(numberAsString).toDouble()
                    // The label truncates instead of rounding, so 99.9 shows "99%".
                    tv_progress.setText(uploadProcess.toInt().toString() + "%")
                    // After a discard or cancel, the label keeps moving but the notification is no
                    // longer refreshed.
                    if (!isBack) {
                        if (!isProgressCancel) {
                            if (fExtension.equals("zip")) {
                                backBollen = false
                            } else {
                                backBollen = false
                            }
                            FileUploadNotification().updateNotification(
                                uploadProcess.toInt(),
                                File(directory.toString() + "/" + fileName).toString(),
                                number.toInt(),
                                "Downloading Files...",
                                this
                            )
                        }
                    }
                },
                { result ->
                    println("asjdas::>${result.file.name}")
                    fm_back.setEnabled(true)
                    // From here on, system back leaves without asking to discard.
                    backBollen = true
                    fm_back.setOnClickListener {
                        val i = Intent(this, RecoverActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                    }
                    // The progress notification and controls are removed before the result is
                    // recorded.
                    FileUploadNotification().deleteNotification()
                    progressbar.setVisibility(View.GONE)
                    iv_cancel.setVisibility(View.GONE)
                    tv_progress.setVisibility(View.INVISIBLE)
                    val selectedFile = result.file


                    val myExt: String = selectedFile.extension
                    System.out.println("sdsad:>>$myExt")


                    // This stays empty if parsing fails: a ParseException makes
                    // parseDateToddMMyyyy return null, and !! then throws inside the try.
                    var date_modify: String = ""
                    try {
                        date_modify =
                            parseDateToddMMyyyy(Date(selectedFile.lastModified()).toString())!!
                    } catch (e: Exception) {
                    }

                    val file = File(result.file.toString())
                    var sizeString = allFileUtils.bytesIntoHumanReadable(file.length())!!
                    println("asdaDS::>$sizeString")
                    isDownload = true
                    // The check is case-sensitive, so "BACKUP.ZIP" is stored as one file and not
                    // extracted.
                    if (myExt.equals("zip")) {


                        // The zip path shows the completed dialog from inside unzip after all
                        // entries are stored.
                        unzip(File(directory.toString() + "/" + fileName), directory)

                    } else {
                        // A non-zip file gets one row with its absolute path, name, modified date
                        // and size, and false as the fourth argument, as extracted entries do.
                        helper = BackupDBManager(this)
                        var completePath = result.file.absoluteFile.toString()
                        var name_original = result.file.name
                        helper.insert(
                            completePath,
                            name_original,
                            date_modify,
                            false,
                            sizeString
                        )
                        openDownloadCompletedDialog()
                    }
                },
                { error ->
                    pdialog.dismiss()
                    FileUploadNotification().deleteNotification()

                    openDownloadFailedDialog()
                    Log.e("MyAmplifyApp", "Download Failure", error)
                })
        }

    }

    /**
     * Reuses the exit_dialog layout with the texts replaced; Go Back returns the result and
     * finishes, while Cancel only closes the dialog.
     */
    private fun openDownloadCompletedDialog() {
        downloadCompleteDialog = Dialog(this, R.style.Theme_ExitDialogBox)
        downloadCompleteDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        downloadCompleteDialog?.setContentView(R.layout.exit_dialog)
        downloadCompleteDialog?.window
            ?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        downloadCompleteDialog?.window?.attributes?.windowAnimations =
            R.style.DialogAnimation
        downloadCompleteDialog?.setCancelable(true)
        downloadCompleteDialog?.setCanceledOnTouchOutside(false)
        val iv_exit = downloadCompleteDialog?.findViewById<ImageView>(R.id.iv_exit) as ImageView
        ViewUtils.setImageSrc(iv_exit,R.drawable.ic_downloading_complete_illustartion,applicationContext)
        val txt_dia = downloadCompleteDialog?.findViewById<TextView>(R.id.txt_dia) as TextView
        val btnYes = downloadCompleteDialog?.findViewById<carbon.widget.TextView>(R.id.btnYes) as carbon.widget.TextView
        val btnNo = downloadCompleteDialog?.findViewById<carbon.widget.TextView>(R.id.btnNo) as carbon.widget.TextView
        txt_dia.setText("Downloading Complete")
        btnYes.setText("Go Back")
        btnNo.setText("Cancel")
        btnYes.setOnClickListener {
            if (!this@DownloadBackupFileActivity.isFinishing &&
                !this@DownloadBackupFileActivity.isDestroyed
            ) {
                downloadCompleteDialog?.dismiss()
            }
            // The launching intent is reused as the result data, so the caller gets its own extras
            // back plus isDownload.
            intent.putExtra("isDownload",isDownload)
            setResult(RESULT_OK,intent)
            finish()

        }
        btnNo.setOnClickListener {
            runOnUiThread {
                downloadCompleteDialog?.dismiss()
            }
        }
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // it is skipped then; show is posted because this can run from a download callback.
        if (!this@DownloadBackupFileActivity.isFinishing && !this@DownloadBackupFileActivity.isDestroyed) {
            runOnUiThread {
                downloadCompleteDialog?.show()
            }
        }
    }

    /**
     * Fills the whole screen; Yes dismisses the dialog and moves to S3FilesActivity with the task
     * cleared above it.
     */
    private fun openDownloadFailedDialog() {
        downloadFailedDialog = Dialog(this, R.style.Theme_ExitDialogBox)
        downloadFailedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        downloadFailedDialog?.setContentView(R.layout.layout_download_failed_dialog)
        downloadFailedDialog?.window
            ?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        downloadFailedDialog?.window?.attributes?.windowAnimations =
            R.style.DialogAnimation
        downloadFailedDialog?.setCancelable(true)
        downloadFailedDialog?.setCanceledOnTouchOutside(false)
        pdialog.dismiss()
        val iv_file = downloadFailedDialog?.findViewById<ImageView>(com.smartswitch.simple.file.share.transfer.R.id.iv_file) as ImageView
        val txt_name = downloadFailedDialog?.findViewById<TextView>(R.id.txt_name) as TextView
        val txt_dia = downloadFailedDialog?.findViewById<TextView>(R.id.txt_dia) as TextView
        val btnYes = downloadFailedDialog?.findViewById<carbon.widget.TextView>(R.id.btnYes) as carbon.widget.TextView
        val btnNo = downloadFailedDialog?.findViewById<carbon.widget.TextView>(R.id.btnNo) as carbon.widget.TextView

        btnYes.setOnClickListener {
            downloadFailedDialog?.dismiss()
            val i = Intent(this, S3FilesActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
        if (!this@DownloadBackupFileActivity.isFinishing && !this@DownloadBackupFileActivity.isDestroyed) {
            downloadFailedDialog?.show()
        }
    }

    /**
     * Converts Date.toString() text into day-month-year with a 12-hour clock, so a time of 14:07
     * comes out as "02:07 PM"; the output uses the default locale, and a ParseException yields
     * null.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        // The input is read with English day and month names, as Date.toString() writes them.
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
            return str
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(IOException::class, SQLException::class)
    fun unzip(zipFile: File?, targetDirectory: File?) {
        val fis = FileInputStream(zipFile.toString())
        val zis = ZipInputStream(fis)
        var ze: ZipEntry?
        while (zis.nextEntry.also { ze = it } != null) {
            // An entry "docs/a.txt" maps to <target>/docs/a.txt.
            val filePath = targetDirectory.toString() + File.separator + ze!!.name
            // Skip entries whose name points outside the target directory
            if (!File(filePath).canonicalPath.startsWith(File(targetDirectory.toString()).canonicalPath + File.separator)) {
                zis.closeEntry()
                continue
            }
            var lastmodifiedDateCurrent: String
            try {
                // A null from the parser becomes a NullPointerException through !!, which is
                // caught so the date is stored as an empty string.
                lastmodifiedDateCurrent = parseDateToddMMyyyy(Calendar.getInstance().getTime().toString())!!
            } catch (exp: NullPointerException) {
                Log.d("nullPointerChecker", "" + exp)
                lastmodifiedDateCurrent = ""
            }

            val file = File(zipFile.toString())
            var sizeString = allFileUtils.bytesIntoHumanReadable(file.length())!!

            println("asdaDS::>$sizeString")
            helper = BackupDBManager(this)
            // Directory entries only create folders; file entries are copied and inserted by
            // extractFile.
            if (!ze!!.isDirectory()) {
                extractFile(
                    zis,
                    filePath,
                    ze!!.name,
                    lastmodifiedDateCurrent,
                    false
                )
            } else {
                File(filePath).mkdirs()
            }
            zis.closeEntry()
        }
        zis.close()
        // The archive is removed only after every entry is processed; an exception earlier leaves
        // it in place.
        if (zipFile!!.exists()) {
            zipFile.delete()
        }

        openDownloadCompletedDialog()
    }

    /**
     * Copies the current entry in 4096-byte chunks until read returns -1, which marks the end of
     * this entry, not of the archive; it then stores a row with the path, the entry name, the
     * date, false and the size.
     */
    @Throws(IOException::class, SQLException::class)
    private fun extractFile(
        zipIn: ZipInputStream,
        filePath: String,
        name: String?,
        lastModifiedDate: String,
        iszipFile: Boolean
    ) {
        val bos = BufferedOutputStream(FileOutputStream(filePath))
        val bytesIn = ByteArray(4096)
        var read = 0
        while (zipIn.read(bytesIn).also { read = it } != -1) {
            bos.write(bytesIn, 0, read)
        }
        // Flushing before File.length makes the stored size count all the buffered bytes.
        bos.flush()
        val file = File(filePath)
        var sizeString = allFileUtils.bytesIntoHumanReadable(file.length())!!
        println("size::>$sizeString")
        helper = BackupDBManager(this)
        helper.insert(filePath, name!!, lastModifiedDate, false, sizeString)
        bos.close()
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        if (downloadFailedDialog != null) {
            if (downloadFailedDialog!!.isShowing()) {
                downloadFailedDialog?.dismiss()
            }
        }

        if (downloadCompleteDialog != null) {
            if (downloadCompleteDialog!!.isShowing()) {
                downloadCompleteDialog?.dismiss()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCusDiscardNoListener(isfmback: Boolean) {
        fm_back.setEnabled(isfmback)
    }

    /**
     * isBack is recorded before cancelling so that progress callbacks arriving in between stop
     * updating the notification.
     */
    override fun onCusDiscardYesListener(isfmback: Boolean, back: Boolean) {
        fm_back.setEnabled(isfmback)
        isBack = back
        uploadWithTransferUtility()
    }

    /**
     * The argument becomes isProgressCancel; the notification is cleared first, and then the same
     * cancel-and-return path runs.
     */
    override fun onCusProgressNoListener(isfmback: Boolean) {
        isProgressCancel = isfmback
        FileUploadNotification().deleteNotification()
        uploadWithTransferUtility()
    }

    private fun openDiscardDialog() {
        Constant.customDiscardDialog(
            this,
            resources.getString(R.string.discard_msg),
            this,
            this
        )
    }

    /**
     * super is not called, so back never just finishes this screen: after success it opens
     * RecoverActivity, and before that it asks to discard.
     */
    override fun onBackPressed() {

        if (backBollen!!) {
            val i = Intent(this, RecoverActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        } else {
            openDiscardDialog()
        }
    }
}
