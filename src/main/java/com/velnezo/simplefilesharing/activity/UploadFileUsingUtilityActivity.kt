/*
 * Uploads either one chosen file or a prepared archive to cloud storage through Amplify Storage,
 * then lets the user share the stored key as a short dynamic link or as a QR image. onCreate reads
 * the intent extras and picks uploadSingleFile or uploadFile. Both show progress on screen and in
 * a notification. On success they save the key, write a row through UploadDBManager and open
 * fileShareDialog. The fields key, backBollen, isBack and isProgressCancel carry state between the
 * upload callbacks, the back button and the cancel dialogs, and key has to be set before any share
 * dialog reads it.
 */
package com.velnezo.simplefilesharing.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.database.UploadDBManager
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
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Screen that runs a single upload and its sharing dialogs. It is also the listener for the
 * discard and progress-cancel dialogs that Constant builds, and those dialogs call back into the
 * three listener methods at the end of the class.
 */
@Suppress("UNREACHABLE_CODE")
class UploadFileUsingUtilityActivity : LocalizationActivity(),
    CusDiscardYesListener, CusDiscardNoListener, CusProgressNoListener {
    /**
     * Percent complete, from 0 to 100, computed as fractionCompleted * 100 in the progress
     * callbacks. It stays 0.0 until the first progress event arrives.
     */
    var uploadProcess: Double = 0.0
    private lateinit var progressbar: ProgressBar
    private lateinit var iv_share: ImageView
    var singleFile: String = ""
    /**
     * Storage key reported by a successful upload, and empty until then. The share dialogs split
     * it on '.' to get the short code, so a key such as "3210000000071.jpg" gives the code
     * "3210000000071".
     */
    var key: String? = ""
    var multipleFile: String = ""
    /**
     * Read from the intent in onCreate. A missing extra defaults to false, which takes the
     * multi-file path.
     */
    var isSingleFile: Boolean = false
    var zipFileName: String = ""
    var fileExtension: String = ""
    var fileSizeReadable: String = ""
    /**
     * Assigned in both branches of onCreate before any upload starts. The multi-file callbacks
     * read this field rather than their parameter, but onCreate passes this same File, so both
     * refer to one file.
     */
    lateinit var uploadFile: File
    private lateinit var fm_back: FrameLayout
    private lateinit var tv_file: TextView
    private lateinit var iv_file: carbon.widget.ImageView
    private lateinit var tv_progress: TextView
    private lateinit var iv_cancel: ImageView
    private lateinit var tv_date: TextView
    lateinit var helper: UploadDBManager
    var successCount: Int = 0
    var faildCount: Int = 0
    /**
     * Last progress value formatted with at most two fraction digits in the default locale, e.g.
     * "45.67" or, with a comma locale, "45,67".
     */
    var rounded: String = "0"
    private val TAG: String = UploadFileUsingUtilityActivity::class.java.simpleName
    /**
     * Extension without a leading dot. In the single path it comes from File.extension, and in the
     * multi path it is the intent's fileExtension extra.
     */
    private var withExtencen: String = ""
    /**
     * Set by the discard dialog's yes callback. While true, progress no longer updates the
     * notification, and a later success writes no database row.
     */
    var isBack: Boolean = false
    /**
     * False while an upload is reporting progress, true once it succeeds or fails. onBackPressed
     * leaves the screen directly only when this is true and otherwise asks the user to discard. It
     * starts false, so back asks to discard even before the first progress event.
     */
    private var backBollen: Boolean = false
    /**
     * Set by the progress-cancel callback. It has the same effects as isBack on notification
     * updates and on the database insert.
     */
    var isProgressCancel: Boolean = false
    /**
     * Rebuilt each time a QR dialog is opened. openQrCodeDialog reuses the instance when Share is
     * tapped so it can draw the bitmap again.
     */
    private var qrgEncoder: QRGEncoder? = null
    private var bitmap: Bitmap? = null
    /**
     * Initialised with the activity and used only to turn byte counts into readable size text.
     */
    var allFileUtils=AllFileUtils(this)
    private lateinit var mAdView: AdView
    private lateinit var adContainerView: FrameLayout


    /**
     * Binds the views, starts AWSMobileClient initialisation, starts exactly one upload depending
     * on isSingleFile, and wires the clicks. After that it decides whether to show the banner and
     * starts TransferService. The upload begins before the click listeners are attached, but its
     * callbacks arrive asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_file)
        progressbar = findViewById(R.id.progressbar)!!
        iv_share = findViewById(R.id.iv_share)!!
        fm_back = findViewById(R.id.fm_back)!!
        tv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_file)!!
        iv_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_file)!!
        tv_progress = findViewById(R.id.tv_progress)!!
        iv_cancel = findViewById(R.id.iv_cancel)!!
        tv_date = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_date)!!
        adContainerView = findViewById(R.id.addViewContainer)!!
        // When this is false, the extras zipFileName and fileExtension are required. Both are read
        // with !!, so a missing extra throws here.
        isSingleFile = intent.getBooleanExtra("isSingleFile", false)
        helper = UploadDBManager(this@UploadFileUsingUtilityActivity)
        tv_file.isSelected = true



        // Initialisation is asynchronous and its callbacks only log. uploadWithTransferUtility
        // later reads AWSMobileClient's configuration, which depends on this having completed.
        AWSMobileClient.getInstance().initialize(applicationContext, object : Callback<UserStateDetails?> {
            override fun onResult(result: UserStateDetails?) {
                Log.i(TAG, "AWSMobileClient initialized. User State is " + result!!.userState)
            }

            override fun onError(e: java.lang.Exception?) {
                Log.e(TAG, "Initialization error.", e)
            }
        })


        if (isSingleFile) {
            singleFile = intent.getStringExtra("singleFile")!!
            uploadFile = File(singleFile)
            // Size text is computed once here. The single-file success callback stores this value
            // in the database instead of measuring the file again.
            fileSizeReadable = allFileUtils.bytesIntoHumanReadable(uploadFile.length())!!
            Log.e("fileSize", fileSizeReadable)
            val file = File(singleFile)
            // The extension keeps its leading dot, because it is taken from the last '.' onward. A
            // path with no dot gives an empty extension.
            val fileExtension = if (singleFile.lastIndexOf(".") >= 0) singleFile.substring(singleFile.lastIndexOf(".")) else ""
            println("asass::>$fileExtension")
            SimpleDateFormat("ssmmHHddMMyyyy").format(Date())
            // The remote name is the current epoch millis reversed. For example, 1700000000123
            // becomes "3210000000071", and the extension is appended when the upload is started.
            val fileNameInMili = System.currentTimeMillis().toString()
            println("adsdghg::>>$fileNameInMili")
            tv_file.text = fileNameInMili.reversed().toString()
            tv_date.text =
                "${SimpleDateFormat("dd MMM, yyyy hh:mm a").format(Date())}" + "   " + fileSizeReadable
            // Icon choice is case-sensitive except for PDF. ".JPG" or ".MP4", for example, fall
            // through to the generic upload icon.
            if (fileExtension == ".pdf" || fileExtension == ".PDF") {
                Glide.with(applicationContext).load(R.drawable.ic_pdf).into(iv_file)
            } else if (fileExtension == ".docx" || fileExtension == ".doc") {
                Glide.with(applicationContext).load(R.drawable.ic_document).into(iv_file)
            } else if (fileExtension == ".mp3" || fileExtension == ".wav" || fileExtension == ".wma") {
                Glide.with(applicationContext).load(R.drawable.ic_music).into(iv_file)
            } else if (fileExtension == ".mp4" || fileExtension == ".wmv" || fileExtension == ".flv" || fileExtension == ".mov") {
                Glide.with(applicationContext).load(R.drawable.ic_videos_icon).into(iv_file)
            } else if (fileExtension == ".jpg" || fileExtension == ".png" || fileExtension == ".jpeg") {
                Glide.with(applicationContext).load(R.drawable.ic_gallery_icon).into(iv_file)
            } else if (fileExtension == ".zip") {
                Glide.with(applicationContext).load(R.drawable.ic_zip_icon).into(iv_file)
            } else {
                Glide.with(applicationContext).load(R.drawable.ic_file_upload).into(iv_file)
            }
            Log.e("File", singleFile)
            // File.extension has no dot and is taken after the last dot of the name, so "a.tar.gz"
            // gives "gz" and the remote name becomes "3210000000071.gz". A name with no dot gives
            // an empty extension, and the remote name ends in ".".
            withExtencen=uploadFile.extension
            uploadSingleFile("${fileNameInMili.reversed()}.${uploadFile.extension}", uploadFile)
        } else {
            // The multi-file path uploads whatever file zipFileName points to, using the extension
            // passed alongside it.
            zipFileName = intent.getStringExtra("zipFileName")!!
            fileExtension = intent.getStringExtra("fileExtension")!!
            uploadFile = File(zipFileName)
            fileSizeReadable = allFileUtils.bytesIntoHumanReadable(uploadFile.length())!!
            SimpleDateFormat("ssmmHHddMMyyyy").format(Date())
            val fileNameInMili = System.currentTimeMillis().toString()
            println("adsdghg::>>$fileNameInMili")
            tv_file.text = fileNameInMili.reversed().toString()
            tv_date.text =
                "${SimpleDateFormat("dd MMM, yyyy hh:mm a").format(Date())}" + "   " + fileSizeReadable
            try {
                // Only the text between the first and second dot is compared with "zip". A name
                // with no dot throws on index 1, and the catch below falls back to the generic
                // icon.
                if (zipFileName.split(".")[1] == "zip") {
                    Glide.with(applicationContext).load(R.drawable.ic_zip_icon).into(iv_file)
                } else {
                    Glide.with(applicationContext).load(R.drawable.ic_file_upload).into(iv_file)
                }
            } catch (e: Exception) {
                Glide.with(applicationContext).load(R.drawable.ic_file_upload).into(iv_file)
            }
            withExtencen=fileExtension
            // fileExtension is expected without a leading dot, because one is inserted here. For
            // example, "zip" gives "3210000000071.zip".
            uploadFile("${fileNameInMili.reversed()}.${fileExtension}", uploadFile)
        }
        // Passing the activity as the CusProgressNoListener means the dialog reports back through
        // onCusProgressNoListener, which cancels the transfer and leaves the screen.
        progressbar.setOnClickListener {
            val cancelmessage = resources.getString(R.string.cancel_uploading)
            Constant.customProgressCancelDialog(this@UploadFileUsingUtilityActivity, cancelmessage, this)
        }
        fm_back.setOnClickListener {
            onBackPressed()
        }
        // The share icon only becomes visible after a successful upload, so by the time this is
        // tapped, key normally holds the uploaded key.
        iv_share.setOnClickListener {
            fileShareDialog()
        }
        // Checks run in order. With no network the container is INVISIBLE and keeps its space. For
        // a purchased user, or when the remote flag is not true, it is GONE. Only when both of
        // those pass does initializeAds run.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            adContainerView.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = View.GONE
        } else if (MyAmplifyApp.upld_file_util_banner == true) {
            adContainerView.visibility = View.VISIBLE
            Log.d("adDisplayStatus", "ad shown")
            initializeAds()
        } else {
            adContainerView.visibility = View.GONE
        }
        // TransferService backs TransferUtility, which uploadWithTransferUtility builds when an
        // upload is cancelled.
        startService(Intent(this, TransferService::class.java))

    }
    /**
     * Full-screen chooser offering a QR code, a text code or cancel. Both share options read key
     * with !!, so this is only called from the upload success callbacks, after key has been set.
     */
    private fun fileShareDialog() {
        val dialog = Dialog(this@UploadFileUsingUtilityActivity, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_share_file_dialog)
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        val tv_cancel = dialog.findViewById<carbon.widget.TextView>(R.id.tv_cancel)
        val tv_qrcode = dialog.findViewById<TextView>(R.id.tv_qrcode)
        val tv_code = dialog.findViewById<TextView>(R.id.tv_code)


        tv_qrcode.setOnClickListener {
            // An empty key skips the QR dialog, but the chooser is still dismissed. The encoder
            // built here is rebuilt inside openQrCodeDialog anyway.
            if (!key!!.isEmpty()) {
                val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = manager.defaultDisplay
                val point = Point()
                display.getSize(point)
                val width = point.x
                val height = point.y
                // QR side is three quarters of the shorter screen side. On a 1080 x 2340 display,
                // for example, that is 1080 * 3 / 4 = 810 px.
                var dimen = if (width < height) width else height
                dimen = dimen * 3 / 4
                qrgEncoder = QRGEncoder(key, null, QRGContents.Type.TEXT, dimen)
                qrgEncoder!!.setColorBlack(Color.BLACK)
                qrgEncoder!!.setColorWhite(Color.WHITE)
                openQrCodeDialog(key!!)
            }
            runOnUiThread {
                dialog.dismiss()
            }
        }

        tv_code.setOnClickListener {
            val result1: String
            val text = key!!
            // The code is the part of the key before the first dot. Reading array[1] requires the
            // key to contain a dot, which the names built in onCreate always do.
            val array = text.split(".")
            result1 = array[0]
            val result2 = array[1]
            openCodeDialog(result1)
            runOnUiThread {
                dialog.dismiss()
            }
        }

        tv_cancel.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
        }
        // Shown only while the activity is not finishing, because showing a dialog on a finishing
        // activity can fail with a bad window token.
        runOnUiThread {
            if (!this.isFinishing) {
                dialog.show()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun openQrCodeDialog(returnCode: String) {
        val dialog = Dialog(this@UploadFileUsingUtilityActivity, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.qr_dialog)
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val iv_exit = dialog.findViewById<ImageView>(R.id.iv_exit)
        val txt_dia = dialog.findViewById<TextView>(R.id.txt_dia)
        val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        txt_dia.movementMethod = LinkMovementMethod.getInstance()
        btnYes.text= "Share"
        btnNo.text = "Cancel"
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        var dimen = if (width < height) width else height
        dimen = dimen * 3 / 4
        qrgEncoder = QRGEncoder(returnCode, null, QRGContents.Type.TEXT, dimen)
        qrgEncoder!!.setColorBlack(Color.BLACK)
        qrgEncoder!!.setColorWhite(Color.WHITE)
        try {
            // The generated QR bitmap is displayed in the view named iv_exit. If encoding throws,
            // the dialog still opens without an image.
            bitmap = qrgEncoder!!.getBitmap()
            Glide.with(applicationContext).load(bitmap)
                    .into(iv_exit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result1: String
        val text = returnCode
        // Same split as in fileShareDialog. Only the part before the first dot goes into the link,
        // while the QR itself encodes the whole key.
        val array = text.split(".")
        result1 = array[0]
        val result2 = array[1]
        // The dialog is dismissed first. The bitmap is regenerated, a new JPEG row is inserted
        // into the shared images collection and written at quality 100, and then the link is
        // built.
        btnYes.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
            var path: Uri? = null
            try {
                bitmap = qrgEncoder!!.getBitmap()
                Intent(Intent.ACTION_SEND).setType("image/jpeg")
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.TITLE, "title")
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // If insert returns null, the inner catch prints the error. path then stays null,
                // the path!! below throws, and that throw is swallowed without any message to the
                // user.
                path = contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                try {
                    val outputStream = contentResolver
                        .openOutputStream(path!!)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
                    outputStream?.close()
                } catch (e: Exception) {
                    System.err.println(e.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnClickListener
            }

            // shareQRFile receives the short code and the image Uri, and it sends the share only
            // after the short link has been built.
            try {
                shareQRFile(result1, dialog, path!!)
            } catch (e: Exception) {
            }
        }
        btnNo.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
        }
        if (!this.isFinishing) {
            runOnUiThread {
                dialog.show()
            }
        }
    }

    /**
     * Shows the short code as text. Share hands it to shareFile, which dismisses this dialog only
     * when the link task completes.
     */
    private fun openCodeDialog(returnCode: String?) {
        val dialog = Dialog(this@UploadFileUsingUtilityActivity, R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_share_file_with_code_dialog)
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val txt_name = dialog.findViewById<TextView>(R.id.txt_name)
        txt_name.movementMethod = LinkMovementMethod.getInstance()
        val txt_dia = dialog.findViewById<TextView>(R.id.txt_dia)
        txt_dia.text = returnCode
        val btnShare = dialog.findViewById<carbon.widget.TextView>(R.id.btnShare)
        val btnCancel = dialog.findViewById<carbon.widget.TextView>(R.id.btnCancel)
        btnShare.setOnClickListener {
            try {
                if (returnCode != null) {
                    shareFile(returnCode, dialog)

                }
            } catch (e: Exception) {
            }
        }
        btnCancel.setOnClickListener {
            runOnUiThread {
                dialog.dismiss()
            }
        }
        if (!this.isFinishing) {
            runOnUiThread {
                dialog.show()
            }
        }
    }

    /**
     * Builds a long dynamic link from the code, the package name, the app name and a fixed
     * description, then asks Firebase Dynamic Links to shorten it. On success it sends the short
     * link as plain text through ACTION_SEND. On failure it dismisses the dialog and shows a
     * snackbar. Registering the listener with the activity ties its delivery to the activity's
     * lifecycle.
     */
    private fun shareFile(returnCode: String, dialog: Dialog) {
        val link = "https://links.example/?link=https://files.example/app.html?code="+returnCode+"&apn="+packageName+"&st="+getString(R.string.app_name)+"&sd="+"A file has been shared with you using Smart Switch. Please click on the link below to get this file."
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(Uri.parse(link))
            .buildShortDynamicLink()
            .addOnCompleteListener(this@UploadFileUsingUtilityActivity) { task ->
                if (task.isSuccessful) {
                    runOnUiThread {
                        dialog.dismiss()
                    }
                    val shortLink = task.result?.shortLink
                    val flowchartLink = task.result?.previewLink
                    Log.e("main ", "short link $shortLink")
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, "$shortLink")
                    intent.type = "text/plain"
                    startActivity(intent)

                } else {
                    runOnUiThread {
                        dialog.dismiss()
                        Constant.showSnackBarMsg(this@UploadFileUsingUtilityActivity,"Unable to generate link. Please try again")
                    }
                    Log.e("main", " error ${task.exception}")
                }
            }
    }
    /**
     * Same link building as shareFile, but the share carries the QR image as EXTRA_STREAM with
     * type image/jpeg. The text is the qr_share string, a blank line and then the short link.
     */
    private fun shareQRFile(returnCode: String?, dialog: Dialog,uri:Uri) {
        val link = "https://links.example/?link=https://files.example/app.html?code="+returnCode+"&apn="+packageName+"&st="+getString(R.string.app_name)+"&sd="+"A file has been shared with you using Smart Switch. Please click on the link below to get this file."
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(Uri.parse(link))
            .buildShortDynamicLink()
            .addOnCompleteListener(this@UploadFileUsingUtilityActivity) { task ->
                if (task.isSuccessful) {
                    runOnUiThread {
                        dialog.dismiss()
                    }
                    val shortLink = task.result?.shortLink
                    val flowchartLink = task.result?.previewLink
                    Log.e("main ", "short link $shortLink")
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, "${getResources().getString(R.string.qr_share)}"+"\n\n$shortLink")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "image/jpeg"
                    startActivity(intent)

                } else {
                    runOnUiThread {
                        dialog.dismiss()
                        Constant.showSnackBarMsg(this@UploadFileUsingUtilityActivity,"Unable to generate link. Please try again")
                    }
                    Log.e("main", " error ${task.exception}")
                }
            }
    }
     /**
      * Runs from both cancel callbacks. It cancels every UPLOAD-type transfer known to
      * TransferUtility, deletes the temporary zip, shows a snackbar and, after one second, clears
      * the notification and opens RemoteActivity. The activity is not finished here.
      */
     fun uploadWithTransferUtility() {
        // TransferUtility is built from AWSMobileClient's configuration and credentials, so it
        // depends on the initialisation started in onCreate.
        val transferUtility = TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance()))
            .build()
        transferUtility.cancelAllWithType(TransferType.UPLOAD)
        // This is the temporary zip the file picker writes, which the multi-file success callback
        // deletes too. Removing it here keeps a cancelled zip from lingering.
        val extStore = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch/SmartSwitchBackup/zipped_file.zip")
        if (extStore.exists()) {
            extStore.delete()
        }
        runOnUiThread {
            Constant.showSnackBarMsg(this@UploadFileUsingUtilityActivity,"Cancel Uploading")
            // The Handler is created inside runOnUiThread, so the delayed block runs on the main
            // thread 1000 ms after the snackbar appears.
            Handler().postDelayed({
                FileUploadNotification().deleteNotification()
                var intent = Intent(this, RemoteActivity::class.java)
                // CLEAR_TOP removes the activities above an existing RemoteActivity in the task,
                // including this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            },1000)
        }
    }
    /**
     * Single-file upload. It does nothing, and shows no message, when there is no network.
     * Progress updates the percentage and the notification; success records the key, stores a row
     * and opens the share chooser; failure goes to showUploadFailed.
     */
    private fun uploadSingleFile(fileNameInMili: String,uploadFile:File) {
        if (Constant.isNetworkAvailable(this)) {
            if (fileNameInMili == key) {
                Constant.showSnackBarMsg(this,resources.getString(R.string.file_already_exist_on_server))
            } else {
                // The arguments are the remote key, the local file, default options, and then the
                // progress, success and error callbacks, in that order.
                Amplify.Storage.uploadFile(
                    fileNameInMili,
                    uploadFile,
                    StorageUploadFileOptions.defaultInstance(),
                    {

                        // Each progress event marks the upload as running, so back opens the
                        // discard dialog instead of leaving.
                        fm_back.isEnabled = true
                        backBollen = false
                        // For example, fractionCompleted 0.45671 gives 45.671. rounded becomes
                        // "45.67" and value becomes 45.67. The screen shows "45%", and the
                        // notification receives 45 for both of its progress arguments.
                        uploadProcess = it.fractionCompleted * 100
                        val nf: NumberFormat = NumberFormat.getNumberInstance()
                        nf.maximumFractionDigits = 2
                        rounded = nf.format(uploadProcess)
                        // Parsing with the same NumberFormat that did the formatting keeps this
                        // correct in locales that use a comma as the decimal separator.
                        val value = nf.parse(rounded).toDouble()
                        Log.e("rounded", rounded)
                        Log.e("uploadProcess", uploadProcess.toString())
                        tv_progress.text = "${uploadProcess.toInt()}" + "%"
                        // After either cancel flag is set, the notification stops updating, but
                        // the on-screen percentage keeps following progress.
                        if (isBack == false && isProgressCancel == false) {
                            try {
                                FileUploadNotification().updateNotification(
                                    uploadProcess.toInt(),
                                    uploadFile.toString(),
                                    value.toInt(),
                                    "Downloading Files...",
                                    this
                                )
                            } catch (e: NumberFormatException) {
                                Toast.makeText(
                                    applicationContext,
                                    "Something went wrong, Try again.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    },
                    {
                        // Success re-enables leaving by back, removes the temporary JSON file,
                        // swaps the progress views for the share icon and then records the key.
                        fm_back.isEnabled = true
                        backBollen = true
                        val zippedFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch/file.json")
                        if (zippedFile.exists()) {
                            zippedFile.delete()
                        }
                        progressbar.visibility = View.GONE
                        iv_cancel.visibility = View.GONE
                        iv_share.visibility = View.VISIBLE
                        Log.e("imageCheckUri", it.key)
                        tv_progress.visibility = View.INVISIBLE
                        Constant.showSuccessSnackBarMsg(this,"File Uploaded Successfully")
                        // key has to be set before fileShareDialog below, because both of its
                        // share options read key with !!.
                        key = it.key
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val currentDateandTime: String = sdf.format(Date())
                        val file = File(uploadFile.toString())
                        // If the key is empty or a cancel flag is set, only the row is skipped.
                        // The share chooser below still opens.
                        if (key!!.isEmpty() || isBack || isProgressCancel) {
                            Constant.showSnackBarMsg(this,"File canceled")
                        } else {
                            helper =
                                    UploadDBManager(
                                            this@UploadFileUsingUtilityActivity
                                    )
                            // The row stores the local path, the key, the time as "yyyy-MM-dd
                            // HH:mm:ss", false, and the size text computed in onCreate.
                            helper.insert(
                                uploadFile.toString(),
                                key!!,
                                currentDateandTime.toString(),
                                false,
                                fileSizeReadable
                            )
                        }
                       fileShareDialog()
                        FileUploadNotification().deleteNotification()
                    },
                    {
                        // The error callback posts its UI changes to the main thread through
                        // runOnUiThread.
                        Log.e("imageCheck", "error")
                        runOnUiThread { showUploadFailed() }
                    }
                )
            }
        }
    }

    /** A failed upload stops the progress, frees back and says so. */
    private fun showUploadFailed() {
        fm_back.isEnabled = true
        backBollen = true
        progressbar.visibility = View.GONE
        iv_cancel.visibility = View.GONE
        tv_progress.visibility = View.INVISIBLE
        FileUploadNotification().deleteNotification()
        Constant.showSnackBarMsg(this, "Upload failed. Please try again")
    }

    /**
     * The activity is passed as both the yes and the no listener, so the dialog's answer comes
     * back through onCusDiscardYesListener or onCusDiscardNoListener.
     */
    private fun openDiscardDialog() {
        var cancelmessage: String = resources.getString(R.string.discard_msg)
        Constant.customDiscardDialog(this@UploadFileUsingUtilityActivity, cancelmessage, this,this)
    }

    /**
     * Multi-file upload. Progress handling matches uploadSingleFile. On success it measures the
     * size again, deletes three temporary files, clears the notification before the database
     * insert, and then opens the share chooser. When there is no network it shows a snackbar
     * instead of returning silently.
     */
    private fun uploadFile(fileNameInMili: String,uploadFile:File) {
        val context=this@UploadFileUsingUtilityActivity
        if (Constant.isNetworkAvailable(context)) {
            if (fileNameInMili == key) {
                Toast.makeText(context, "Exists", Toast.LENGTH_LONG).show()
            } else {
                Amplify.Storage.uploadFile(
                    fileNameInMili,
                    uploadFile,
                    StorageUploadFileOptions.defaultInstance(),
                    {

                        fm_back.isEnabled = true
                        backBollen = false
                        // Same arithmetic as the single path: 0.45671 gives "45%" on screen and 45
                        // in the notification.
                        uploadProcess = it.fractionCompleted * 100
                        val nf: NumberFormat = NumberFormat.getNumberInstance()
                        nf.maximumFractionDigits = 2
                        rounded = nf.format(uploadProcess)
                        val value = nf.parse(rounded).toDouble()
                        Log.e("rounded", rounded)
                        Log.e("uploadProcess", uploadProcess.toString())
                        tv_progress.text = "${uploadProcess.toInt()}" + "%"
                        if (isBack == false && isProgressCancel == false) {
                            try {
                                FileUploadNotification().updateNotification(
                                    uploadProcess.toInt(),
                                    this@UploadFileUsingUtilityActivity.uploadFile.toString(),
                                    value.toInt(),
                                    "Uploading Files...",
                                    this
                                )
                            } catch (e: NumberFormatException) {
                                Toast.makeText(
                                    applicationContext,
                                    "Something went wrong, Try again.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    },
                    {
                        fm_back.isEnabled = true
                        backBollen = true
                        // The size is read before the temp files are deleted, since uploadFile may be
                        // the zip removed just below.
                        val file = File(this@UploadFileUsingUtilityActivity.uploadFile.toString())
                        val file_size = allFileUtils.bytesIntoHumanReadable(file.length())!!
                        // All three temporary outputs are deleted. If uploadFile is one of them,
                        // it no longer exists after this point, which is why its size was read
                        // first.
                        val extStore = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch/SmartSwitchBackup/zipped_file.zip")
                        if (extStore.exists()) {
                            extStore.delete()
                        }
                        val zippedFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitch/file.json")
                        if (zippedFile.exists()) {
                            zippedFile.delete()
                        }
                        val zippedFileii = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SmartSwitchContact/SmartSwitchBackup.json")
                        if (zippedFileii.exists()) {
                            zippedFileii.delete()
                        }
                        progressbar.visibility = View.GONE
                        iv_cancel.visibility = View.GONE
                        iv_share.visibility = View.VISIBLE
                        tv_progress.visibility = View.INVISIBLE
                        Log.e("imageCheckUri", it.key)
                        Constant.showSuccessSnackBarMsg(this,"File Uploaded Successfully")
                        // The key is saved before fileShareDialog runs at the end of this
                        // callback, because the chooser reads it.
                        key = it.key
                        FileUploadNotification().deleteNotification()
                        println("asdaDS::>$file_size")
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val currentDateandTime: String = sdf.format(Date())
                        // A cancelled upload or an empty key skips the row and shows "Not
                        // inserted", but the share chooser still opens.
                        if (key!!.isEmpty() || isBack || isProgressCancel) {
                            Constant.showSnackBarMsg(this,"Not inserted")
                        } else {
                            helper =
                                    UploadDBManager(
                                            this@UploadFileUsingUtilityActivity
                                    )
                            // The row stores the path, the key, the time, false, and the size
                            // measured in this callback before the deletions.
                            helper.insert(
                                this@UploadFileUsingUtilityActivity.uploadFile.toString(),
                                key!!,
                                currentDateandTime.toString(),
                                false,
                                file_size
                            )
                        }
                      fileShareDialog()
                    },
                    {
                        Log.e("imageCheck", "error")
                        runOnUiThread { showUploadFailed() }
                    }
                )
            }
        }else{
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }
    }

    /**
     * When backBollen is true (after success or failure), this goes to RemoteActivity with
     * CLEAR_TOP and finishes. Otherwise, including while progress is arriving, it asks whether to
     * discard the upload.
     */
    override fun onBackPressed() {
        if (backBollen) {
            var intent = Intent(this, RemoteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            openDiscardDialog()
        }
    }


    /**
     * Creates a new AdView each time it is called and adds it to the container. The only caller is
     * onCreate, when the banner flag is true.
     */
    fun initializeAds(){
        adContainerView.visibility = View.VISIBLE
        // Create a new ad view.
        mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        adContainerView.addView(mAdView)
        banner()
    }

    /**
     * Requests an anchored adaptive banner with the AdMob "collapsible" extra set to "top". The
     * listener is attached after loadAd, and a failed load makes the container INVISIBLE. Any
     * exception is swallowed, leaving the container as it is.
     */
    fun banner(){
        // Initiate a generic request to load it with an ad.
        try {
            val adSize = getAdSize()
            // Set the adaptive ad size to the ad view.
            mAdView.setAdSize(adSize)
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            // Start loading the ad in the background.
            mAdView.loadAd(adRequest)
            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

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
        }catch (ex:Exception){

        }

    }

    /**
     * Ad width in dp is the screen width in pixels divided by density. For example, 1080 / 2.625 =
     * 411.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Declining the discard only restores the back button's enabled state from the dialog's flag.
     * The upload keeps running.
     */
    override fun onCusDiscardNoListener(isfmback: Boolean) {
        fm_back.isEnabled=isfmback
    }

    /**
     * Confirming the discard sets isBack before cancelling. That stops notification updates and
     * blocks the database insert if a success callback still arrives.
     */
    override fun onCusDiscardYesListener(isfmback: Boolean,back: Boolean) {
        fm_back.isEnabled=isfmback
        isBack=back
        uploadWithTransferUtility(

        )
    }

    /**
     * The dialog's flag is stored as isProgressCancel. The notification is removed here, and it is
     * removed again one second later inside uploadWithTransferUtility.
     */
    override fun onCusProgressNoListener(isfmback: Boolean) {
        isProgressCancel=isfmback
        FileUploadNotification().deleteNotification()
        uploadWithTransferUtility(

        )
    }
}
