/*
 * Lists the signed-in user's private cloud storage files, shows them in a RecyclerView that can be
 * filtered by name or date, and starts uploads, downloads and deletes. onCreate lists PRIVATE
 * storage, turns each non-empty key into a BackupFilesModels row in fileList, and passes the list
 * to the adapter. It also sums every size into totalSize and saves the total through MyAmplifyApp.
 * Below Android Q, picked files come back to onActivityResult. Several files are gathered into
 * mFilePathList and zipped by the CompressFiles task through zip, which then opens
 * UploadBackupFileActivity; a single file's path goes straight to that activity. The shared
 * dialogP progress dialog is shown around each storage call and compression, and is dismissed in
 * their callbacks.
 */
package com.velnezo.simplefilesharing.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageListOptions
import com.amplifyframework.storage.options.StorageRemoveOptions
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.S3fileLIstAdapter
import com.velnezo.simplefilesharing.listener.DeleteBackupFileListener
import com.velnezo.simplefilesharing.listener.DownloadBackupFileListener
import com.velnezo.simplefilesharing.listener.MyConstants
import com.velnezo.simplefilesharing.listener.customlistener.CusDeleteBackupFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDownloadBackupFileListener
import com.velnezo.simplefilesharing.model.BackupFilesModels
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.FileUtils
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Implements the four listener interfaces. onDownloadBackupFileListener and
 * onDeleteBackupFileListener open Constant dialogs and pass this activity as the listener whose
 * onCus methods run the storage list and remove calls.
 */
class S3FilesActivity : LocalizationActivity(),
    DownloadBackupFileListener, DeleteBackupFileListener,CusDeleteBackupFileListener,CusDownloadBackupFileListener {
    private lateinit var rv_s3_files: RecyclerView
    /**
     * One non-cancelable progress dialog shared by the listing, compression, delete and download
     * flows. Each flow dismisses it in its own callback on the UI thread.
     */
    lateinit var dialogP: Dialog
    lateinit var adapter: S3fileLIstAdapter
    /**
     * Request code for the system picker started below Android Q. onActivityResult compares it
     * against this value to tell picks apart from the 1001 download result.
     */
    var PICK_IMAGE = 102

    /**
     * Written only by onOffFabButton, which stores the value rotateFab returns.
     */
    var isRotate = false
    /**
     * Real paths of the files from the latest multi-file pick. zip reads them, and
     * CompressFiles.publish divides by the list size, so the list must be filled before the task
     * starts.
     */
    private val mFilePathList = ArrayList<String>()
    private lateinit var fab1: ImageView
    private lateinit var fab2: ImageView
    private lateinit var iv_trans: ImageView
    private lateinit var fm_back: FrameLayout
    private lateinit var tv_backup_file: TextView
    private lateinit var edt_search: EditText
    private lateinit var cl_filter: ImageView
    private lateinit var tv_search: TextView
    private lateinit var iv_cancel: ImageView
    /**
     * The running compression task. setCompressProgress dereferences it, so zip only works while a
     * task has been assigned here.
     */
    private var mCompressFiles: CompressFiles? = null
    /**
     * Size in bytes of the read buffer and of each BufferedInputStream used while zipping.
     */
    private val BUFFER = 2048
    /**
     * mYear, mMonth and mDay are set to today's date each time a date picker opens and serve as
     * its starting selection.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * Path of the single picked file, resolved in onActivityResult. If resolving it throws, the
     * field keeps its previous value.
     */
    var realPath: String = ""
    /**
     * Full, unfiltered list built from the initial listing. filter always starts from this list,
     * so clearing the search brings back every row.
     */
    private var fileList : ArrayList<BackupFilesModels> = ArrayList()
    /**
     * Set inside the list callback of onCusDownloadBackupFileListener, and reset to false at the
     * start of each callback before the items are checked.
     */
    var isExits = false
    /**
     * dd-MM-yyyy text chosen in the date picker. It is passed to filter as the search text.
     */
    private var fileDate : String = ""
    lateinit var uri: Uri
    var allFileUtils: AllFileUtils = AllFileUtils(this@S3FilesActivity)
    /**
     * Byte size of each listed key. Their sum is the cloud total saved in onCreate.
     */
    var totalSize :ArrayList<Long> = ArrayList()
    private lateinit var iv_downloaded_file:ImageView

    /**
     * Fetches the current auth session and only logs whether the identity id result is SUCCESS or
     * FAILURE. The error callback is empty, and no other code here reads the outcome.
     */
    private fun verifyAuth() {
        Amplify.Auth.fetchAuthSession(
            {
                val awsCredentialStr = (it as AWSCognitoAuthSession).identityId.type
                when (awsCredentialStr) {
                    AuthSessionResult.Type.SUCCESS -> Log.d("AUTH_HIT", "success")
                    AuthSessionResult.Type.FAILURE -> Log.d("AUTH_HIT", "failure")
                    else -> {}
                }
            },
            { error -> },
        )
    }
    /**
     * Sets up the views and search controls, then lists the private storage once. Rows appear only
     * if the network check passes when the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_s3_files)
        // Clears the sizes so the saved total counts only this listing.
        totalSize.clear()

        dialogP = Dialog(this)
        dialogP.setContentView(R.layout.progress_dialog)
        // The dialog is made non-cancelable so the user cannot close it with back while a storage
        // call or zip is running. Its window background is set to a transparent drawable.
        dialogP.setCancelable(false)
        val window: Window? = dialogP.window
        window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))

        fab1 = findViewById(R.id.fab1)
        fab2 = findViewById(R.id.fab2)
        iv_trans = findViewById(R.id.iv_trans)
        fm_back = findViewById(R.id.fm_back)
        rv_s3_files = findViewById(R.id.rv_s3_files)
        tv_backup_file = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_backup_file)
        cl_filter = findViewById(R.id.cl_filter)
        tv_search = findViewById(R.id.tv_search)
        edt_search = findViewById(R.id.edt_search)
        iv_cancel = findViewById(R.id.iv_cancel)
        iv_downloaded_file = findViewById(R.id.iv_downloaded_file)

        // Both search fields use plain text with suggestions turned off.
        tv_search.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        edt_search.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // The header back button opens NewFlowActivity with clear-top and new-task flags, then
        // finishes this activity.
        fm_back.setOnClickListener {
            val intent = Intent(this, NewFlowActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        verifyAuth()

        fab1.setOnClickListener {
            // Below Q, the system picker result comes back to onActivityResult under PICK_IMAGE.
            // From Q on, CustomBackupFilePickerActivity is started with isBackup set to true,
            // without a request code, so its result does not come back here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = FileUtils.createGetContentIntent()
                try {
                    // If no app can handle the picker intent, the exception is swallowed and
                    // nothing happens.
                    startActivityForResult(intent, PICK_IMAGE)
                } catch (ex: ActivityNotFoundException) {
                }
            } else {
                val intent = Intent(this, CustomBackupFilePickerActivity::class.java)
                intent.putExtra("isBackup", true)
                startActivity(intent)
            }
        }
        iv_downloaded_file.setOnClickListener {
            startActivity(Intent(this, BackupReceivedFileActivity::class.java))
        }
        rv_s3_files.itemAnimator = DefaultItemAnimator()
        // The adapter is attached before the listing starts, so the list callbacks can add rows to
        // it.
        adapter = S3fileLIstAdapter(this, this)
        rv_s3_files.adapter = adapter
            // Without a network connection, a snackbar is shown and the list stays empty.
            if (Constant.isNetworkAvailable(applicationContext)){
                dialogP.show()
                // PRIVATE access limits the listing to the signed-in identity's own files.
                val options = StorageListOptions.builder()
                    .accessLevel(StorageAccessLevel.PRIVATE)
                    .build()
                Amplify.Storage.list("", options,
                    { result ->
                        if (!isFinishing) {
                            // This block is posted before the per-item blocks below, so it sees
                            // the adapter before any row from this result is added.
                            runOnUiThread {
                                dialogP.dismiss()
                                if (rv_s3_files.adapter!!.itemCount == 0) {
                                    findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_msg).text = resources.getString(R.string.msg_no_file)
                                    runOnUiThread {
                                        dialogP.dismiss()
                                    }
                                } else {
                                    findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                                    findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                                }
                            }
                            // Each item is posted as its own UI task. The empty-state check is
                            // repeated after every row.
                            for (storageItem in result.items) {
                                Log.i("MyAmplifyApp", "Item: ${storageItem.key}")
                                runOnUiThread {
                                    dialogP.dismiss()
                                    val data =  BackupFilesModels()
                                    // Items with an empty key are skipped: they add no row and no
                                    // size.
                                    if (storageItem.key != ""){
                                        // The size shown in the row is formatted by AllFileUtils.
                                        // The raw byte count goes into totalSize.
                                        val fileSizeReadable = allFileUtils.bytesIntoHumanReadable(storageItem.size)
                                        totalSize.add(storageItem.size)
                                        println("dslkajlkdja::>>" + storageItem.size)

                                        data.fileName = storageItem.key
                                        // The date is stored as the text form of lastModified.
                                        // filter parses it back with the pattern in
                                        // parseDateToddMMyyyy, so the two formats must stay in
                                        // step.
                                        data.date = storageItem.lastModified.toString()
                                        data.fileSize = fileSizeReadable!!
                                        fileList.add(data)
                                        // After each new row, the whole accumulated fileList is
                                        // passed to the adapter.
                                        adapter.AddData(fileList)
                                        runOnUiThread {
                                            dialogP.dismiss()
                                        }
                                    }
                                    if (rv_s3_files.adapter!!.itemCount == 0) {
                                        findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                        findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_msg).text = resources.getString(R.string.msg_no_file)
                                        runOnUiThread {
                                            dialogP.dismiss()
                                        }
                                    } else {
                                        findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                                        findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                                    }
                                }
                            }
                            // Posted after all item blocks, so the sum covers every listed size.
                            // For example, sizes 1536 and 2048 are logged as 3584 and "3.50 KB",
                            // and saved as "3584".
                            runOnUiThread {
                                println("size::>" + totalSize.sum())
                                println("totalsizeinmb::>>" + getBytesString(totalSize.sum()))
                                MyAmplifyApp().saveCloudTotalSize(this,totalSize.sum().toString())

                            }
                        }
                    },
                    { error ->
                        Log.e("MyAmplifyApp", "List failure", error)
                            // On a listing error, the failure is only logged and the dialog
                            // closed. No rows or empty message are shown.
                            runOnUiThread {
                                dialogP.dismiss()
                            }

                    }
                )

            }else{
                Constant.showSnackBarMsg(this,"Internet Not Available")
            }

        // Every edit runs filter again over the full fileList.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Opens a bottom sheet with name and date search options. The tags option and its divider
        // are hidden.
        cl_filter.setOnClickListener {
            val view: View =
                layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val mDialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)
            mDialog.setContentView(view)
            mDialog.setCancelable(true)
            mDialog.setCanceledOnTouchOutside(true)
            val mShowName = mDialog.findViewById<TextView>(R.id.tv_name)!!
            val mShowDate = mDialog.findViewById<TextView>(R.id.tv_day)!!
            val mShowTags = mDialog.findViewById<TextView>(R.id.tv_tags)!!
            val mShowView = mDialog.findViewById<View>(R.id.view_1)!!
            mShowTags.visibility = View.GONE
            mShowView.visibility = View.GONE
            // MyConstants.cashitemClick holds the last chosen mode ("1" for name, "2" for date)
            // across openings. The active option is colored blue.
            if (MyConstants.cashitemClick == "1") {
                mShowName.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick == "2") {
                mShowDate.setTextColor(resources.getColor(R.color.blue))
            }
            // Name mode clears the text field, which runs filter with empty text and shows every
            // row. It then switches the visible search control to the editable field.
            mShowName.setOnClickListener {
                MyConstants.cashitemClick = "1"
                mDialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"
            }
            // Date mode hides the text field, shows tv_search and opens a picker set to today. The
            // picked date filters the list at once.
            mShowDate.setOnClickListener {
                MyConstants.cashitemClick = "2"
                mDialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.hint = "Search By Date"
                val c: Calendar = Calendar.getInstance()
                mYear = c.get(Calendar.YEAR)
                mMonth = c.get(Calendar.MONTH)
                mDay = c.get(Calendar.DAY_OF_MONTH)
                // DatePickerDialog months count from 0, hence the +1. The text built here is zero
                // padded, for example "05-03-2024", as parseDateToddMMyyyy gives.
                val datePickerDialog = DatePickerDialog(
                    this,
                    { view, year, monthOfYear, dayOfMonth ->
                        fileDate = String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year)
                        tv_search.text = fileDate
                        filter(fileDate)
                    }, mYear, mMonth, mDay
                )
                datePickerDialog.show()
                // Later taps on tv_search reopen the picker. This listener is only attached after
                // date mode has been chosen once.
                tv_search.setOnClickListener {
                    val c: Calendar = Calendar.getInstance()
                    mYear = c.get(Calendar.YEAR)
                    mMonth = c.get(Calendar.MONTH)
                    mDay = c.get(Calendar.DAY_OF_MONTH)
                    val datePickerDialog = DatePickerDialog(
                        this,
                        { view, year, monthOfYear, dayOfMonth ->
                            fileDate = String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year)
                            tv_search.text = fileDate
                            filter(fileDate)
                        }, mYear, mMonth, mDay
                    )
                    datePickerDialog.show()

                }
            }
            mDialog.show()

        }
        // Clearing edt_search runs filter through its TextWatcher. tv_search has no watcher, so
        // clearing the date text does not filter again by itself.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.text = ""
            tv_search.hint = "Search By Date"
        }
    }
    /**
     * Divides by 1024 once per unit, starting at KB, and returns the first value below 512 with
     * two decimals. For example, 600 bytes gives "0.59 KB" and 1048576 gives "1.00 MB" (1024 KB is
     * not below 512). Values that are still 512 or more after TB return "".
     */
    fun getBytesString(bytes: Long): String {
        val s = arrayOf("KB", "MB", "GB", "TB")
        var compareSize = bytes.toDouble()
        for (i in s.indices) {
            compareSize /= 1024.0
            if (compareSize < 512.0) {
                return String.format(Locale.US, "%.2f", compareSize) + " " + s[i]
            }
        }
        return ""
    }
     /**
      * Parses the text form of a Date in the English locale and formats it as dd-MM-yyyy in the
      * device's default time zone. For example, "Tue Mar 05 10:20:30 GMT 2024" gives "05-03-2024"
      * on a GMT device. It returns null when parsing fails.
      */
     fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(outputPattern)
        var str: String? = null
        try {
            str = outputFormat.format(inputFormat.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Keeps each row whose name or formatted date contains the text, ignoring case. For example,
     * "rep" keeps "Report.zip" and "03-2024" keeps files modified in March 2024.
     */
    private fun filter(text: String) {
        val filteredList = ArrayList<BackupFilesModels>()
        for (item in fileList) {
            val timeDate = item.date
             println("scs::>"+timeDate)
            val sentDate: String? = parseDateToddMMyyyy(item.date.toString())
            try {
                // The || stops at a name match, so a row with an unparsable date is still kept if
                // its name matches. If the name does not match, the null date throws and the catch
                // drops the row.
                if (item.fileName.toLowerCase().contains(text.toLowerCase()) ||
                    (sentDate!!.toLowerCase().contains(text.toLowerCase()))
                ) {
                    filteredList.add(item)
                }
            } catch (e: NullPointerException) {
                Log.d("nullPointerChecker", "" + e)
            }

        }
        // Only the adapter gets the filtered list; fileList is left whole.
        adapter.filterList(filteredList)
        if (filteredList.size == 0) {
            findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_msg).text = resources.getString(R.string.msg_no_file)
        } else {
            findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
        }
    }
    /**
     * Animates the view's rotation to 135 degrees, or back to 0, over 200 ms, and returns the flag
     * so the caller can store it. The listener adds no extra behavior.
     */
    fun rotateFab(v: View, rotate: Boolean): Boolean {
        v.animate().setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            .rotation((if (rotate) 135f else 0f))
        return rotate
    }
    /**
     * Starts the view transparent and one view-height below its place, then slides it up while
     * fading it in over 200 ms.
     */
    fun showIn(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 0f
        v.translationY = v.height.toFloat()
        v.animate()
            .setDuration(200)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            }).alpha(1f)
            .start()
    }
    /**
     * Slides the view down by its height while fading it out over 200 ms, then sets it to GONE
     * when the animation ends.
     */
    fun showOut(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 1f
        v.translationY = 0f
        v.animate()
            .setDuration(200)
            .translationY(v.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    v.visibility = View.GONE
                    super.onAnimationEnd(animation)
                }
            }).alpha(0f)
            .start()
    }

    /**
     * Hides the view without animation and puts it in the start state that showIn expects.
     */
    fun init(v: View) {
        v.visibility = View.GONE
        v.translationY = v.height.toFloat()
        v.alpha = 0f
    }

    /**
     * Resets fab1's rotation to 0 and hides fab2, iv_trans and tv_backup_file.
     */
    private fun onOffFabButton() {
        isRotate = rotateFab(fab1, false)
        init(fab2)
        init(iv_trans)
        init(tv_backup_file)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // More than one clipData item takes the multi-file zip path. A single clipData item,
            // or only data.data, takes the single-file path.
            if (data.clipData?.itemCount != null && data.clipData?.itemCount!! >1) {
                mFilePathList.clear()
                for (i in 0 until data.clipData!!.itemCount) {
                        try {
                            val fileUri: Uri = data.clipData!!.getItemAt(i).uri
                            // FileUtils.getFiles resolves the content Uri to a path on disk.
                            val realPath = FileUtils.getFiles(
                                applicationContext,
                                fileUri
                            ).toString() // get the actual path to file in the filesystem
                            // The readable size is used only for logging.
                            val fileSizeReadable = bytesIntoHumanReadable(File(realPath).length())
                            Log.e("fileSizeReadable", fileSizeReadable!!)
                            Log.e("uriReal", fileUri.path.toString())
                            // mFilePathList is cleared before this loop, so only the paths of
                            // this pick are zipped.
                            mFilePathList.add(realPath)
                        } catch (ex: NumberFormatException) {
                            // A NumberFormatException stops collecting further items. The paths
                            // gathered so far are still zipped.
                            break
                        }
                    }
                mCompressFiles = CompressFiles()
                // Compression runs on the thread-pool executor. doInBackground calls zip, which
                // then starts the upload.
                mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                try {
                    uri = data.data!!
                    Log.e("check_uri", uri.toString())
                }catch (e:java.lang.Exception){
                    Constant.showSnackBarMsg(this,"Invalid file.")
                }

                AllFileUtils(this)
                try {
                    // Errors while resolving the path are ignored, so realPath keeps its previous
                    // value.
                    realPath = FileUtils.getFiles(applicationContext, uri).toString()
                    println("originalPath::>"+realPath)
                }catch (e:java.lang.Exception){
                }
                if (Constant.isNetworkAvailable(this)){
                    try {
                        // The extension text keeps its dot, so "/x/a.pdf" gives ".pdf". A path
                        // with no dot makes lastIndexOf return -1, and substring then throws into
                        // the catch that shows the error snackbar.
                        val str2 = realPath.substring(realPath.lastIndexOf("."))
                        println("asass::>" + str2)
                        if (str2 == "zip" ){
                            mCompressFiles = CompressFiles()
                            mCompressFiles!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        }else {
                            // A single file is uploaded by path, with isSingleFile set to true.
                            val intent = Intent(this, UploadBackupFileActivity::class.java)
                            intent.putExtra("singleFile", realPath)
                            intent.putExtra("isSingleFile", true)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        Constant.showSnackBarMsg(this,"Some error occurred try again latter")

                    }
                }else{
                    Constant.showSnackBarMsg(this,"Internet Not Available")
                }


            }
        }else if (resultCode == RESULT_OK && requestCode == 1001 && data != null){
            // Request code 1001 comes from onCusDownloadBackupFileListener. The returned flag
            // chooses between the animated and the static icon on the downloaded-files button.
            val isDownload = data.getBooleanExtra("isDownload",false)
            println("down::>"+isDownload)
            if (isDownload){
                Glide.with(applicationContext).load(R.drawable.receive_file_gif).into(iv_downloaded_file)
            }else{
                Glide.with(applicationContext).load(R.drawable.ic_receive_file_icon).into(iv_downloaded_file)
            }
        }
    }

    /**
     * Forwards the count to the running task. It throws if mCompressFiles is null.
     */
    fun setCompressProgress(filesCompressionCompleted: Int) {
        mCompressFiles!!.publish(filesCompressionCompleted)
    }

    /**
     * zip - compress all files into a single zip file
     * @param zipFilePath - path of zipped file
     */
    fun zip(zipFilePath: String?,extension:String) {
        // Writes every path in mFilePathList into one zip stream at zipFilePath. Each entry is
        // named after the text following the last "/", so "/storage/Download/a.jpg" becomes
        // "a.jpg".
        try {
            val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFilePath)))
            val data = ByteArray(BUFFER)
            for (i in 0 until mFilePathList.size) {
                // Progress is reported before each file, counting from 1, so publish receives 1
                // through n.
                setCompressProgress(i + 1)
                val fi = FileInputStream(mFilePathList[i])
                val origin = BufferedInputStream(fi, BUFFER)
                val entry =
                    ZipEntry(mFilePathList[i].substring(mFilePathList[i].lastIndexOf("/") + 1))
                out.putNextEntry(entry)
                var count: Int
                // Copies up to BUFFER bytes at a time until read returns -1 at the end of the
                // file.
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                origin.close()
            }
            // Each input stream is closed after its file. The zip stream is closed after all
            // files, which writes the end of the archive before the upload starts.
            out.close()
            // zip runs from doInBackground, so the snackbar is posted to the UI thread.
            if (Constant.isNetworkAvailable(this)) {
                // The upload receives the zip path, the "zip" extension taken from the output
                // file, and isSingleFile set to false.
                val intent = Intent(this, UploadBackupFileActivity::class.java)
                intent.putExtra("zipFileName", zipFilePath)
                intent.putExtra("fileExtension",extension)
                intent.putExtra("isSingleFile",false)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            else{
                runOnUiThread {
                    Constant.showSnackBarMsg(this, "Internet Not Available")
                }
            }

        } catch (e: Exception) {
            // Any error is only printed, and no upload starts. doInBackground still returns true,
            // so onPostExecute still closes the dialog.
            e.printStackTrace()
        }
    }

    /**
     * Builds Downloads/<app name with spaces removed>/fileName and returns null if that folder is
     * missing and cannot be created. CompressFiles always passes the same name, so each new zip
     * replaces the previous file.
     */
    fun getOutputZipFile(fileName: String): File? {
        val zipFile: File
        val parentFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                    File.separator + getString(R.string.app_name).replace(" ", "")
        )
        if (!parentFile.exists() && !parentFile.mkdirs()) return null
        zipFile = File(parentFile.path + File.separator + fileName)
        return zipFile
    }

    /**
     * Uses whole-number division within the first matching range. For example, 1023 gives "1023
     * B", 1536 gives "1 KB" and 5 GiB gives "5 GB". Negative values fall through to "<n> Bytes".
     */
    fun bytesIntoHumanReadable(bytes: Long): String? {
        val kilobyte: Long = 1024
        val megabyte = kilobyte * 1024
        val gigabyte = megabyte * 1024
        val terabyte = gigabyte * 1024
        return if (bytes in 0 until kilobyte) {
            "$bytes B"
        } else if (bytes in kilobyte until megabyte) {
            (bytes / kilobyte).toString() + " KB"
        } else if (bytes in megabyte until gigabyte) {
            (bytes / megabyte).toString() + " MB"
        } else if (bytes in gigabyte until terabyte) {
            (bytes / gigabyte).toString() + " GB"
        } else if (bytes in terabyte..Long.MAX_VALUE) {
            (bytes / terabyte).toString() + " TB"
        } else {
            "$bytes Bytes"
        }
    }

    /**
     * onPreExecute shows dialogP, doInBackground picks the output file and calls zip, and
     * onPostExecute closes the dialog.
     */
    inner class CompressFiles : AsyncTask<Void?, Int?, Boolean?>() {
        override fun onPreExecute() {
            runOnUiThread {
                dialogP.show()
            }
         }

        fun publish(filesCompressionCompleted: Int) {
            // Turns a completed-file count into a whole percent: 1 of 3 gives 33 and 3 of 3 gives
            // 100. onProgressUpdate is empty, so nothing is displayed.
            publishProgress(filesCompressionCompleted * 100 / mFilePathList.size)
        }


        override fun onPostExecute(result: Boolean?) {
            Log.d("COMPRESS_TASK", "COMPLETED")
            if (dialogP.isShowing){
                dialogP.dismiss()
            }
        }

        override fun doInBackground(vararg voids: Void?): Boolean? {
            // The output name is fixed, so every compression writes zipped_file.zip in the same
            // folder.
            val zipFile: File? = getOutputZipFile("zipped_file" + ".zip")
            val ss = zipFile?.extension
            Log.e("extension",ss.toString())
            if (zipFile != null) {
                val zipFilePath = zipFile.absolutePath
                // zip runs only when paths were collected. The task returns true either way.
                if (mFilePathList.size > 0) zip(zipFilePath,ss!!)
            }
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {}
    }

    override fun onDownloadBackupFileListener(position: Int,data: ArrayList<BackupFilesModels>) {
        // Opens the download dialog for the row, passing this activity as the listener that
        // receives onCusDownloadBackupFileListener.
        Constant.customFileDownloadDialog(this,position,data,this)
     }

    override fun onDeleteBackupFileListener(position: Int,data: ArrayList<BackupFilesModels>) {
        // Opens the delete confirmation with the shared progress dialog and the delete message,
        // passing this activity as the onCusDeleteBackupFileListener receiver.
        Constant.customFileDeleteDialog(this,dialogP,resources.getString(R.string.msg_delete),position,data,this)
     }

    override fun onBackPressed() {
         // Opens NewFlowActivity with clear-top and new-task flags. It calls neither super nor
         // finish.
         var intent : Intent = Intent(this,NewFlowActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The dialog is closed before the activity is destroyed, so its window does not outlive
        // the activity.
        if (dialogP.isShowing){
            dialogP.dismiss()
        }
        super.onDestroy()
    }

    /**
     * The row is removed from the adapter right away, not in the success callback. On failure the
     * error is logged and the dialog is closed, but the row stays removed.
     */
    override fun onCusDeleteBackupFileListener(position: Int, data: ArrayList<BackupFilesModels>) {
        if (Constant.isNetworkAvailable(applicationContext)){
        // ThreadUtils posts the show call to the UI thread.
        ThreadUtils.runOnUiThread {
            dialogP.show()
        }

        val options = StorageRemoveOptions.builder()
            .accessLevel(StorageAccessLevel.PRIVATE)
            .build()

        // Removes the key named by data[position].fileName at PRIVATE access level.
        Amplify.Storage.remove(
            data[position].fileName!!,
            options,
            { result ->
                Log.i("MyAmplifyApp", "Successfully removed: ${result.key}")
                 ThreadUtils.runOnUiThread {
                     dialogP.dismiss()
                     Constant.showSuccessSnackBarMsg(this,"File Deleted Successfully")
                     // The empty state is based on the adapter count after deleteItem has already
                     // run.
                     if (rv_s3_files.adapter!!.itemCount == 0) {
                         findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                         findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tv_msg).text = resources.getString(R.string.msg_no_file)
                     } else {
                         findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                         findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                     }
                }
            },
            { error ->
                Log.e("MyAmplifyApp", "Remove failure", error)
                ThreadUtils.runOnUiThread {
                    dialogP.dismiss()
                }
            }
        )
            // Runs right after the remove request is issued, before its callback.
            adapter.deleteItem(position)
        }else{
            Constant.showSnackBarMsg(this,"Internet Not Available")
        }
    }

    /**
     * The name is cut at its last "." to get a base name, which is then used as the list prefix. isExits
     * is true when any listed item matches, and fname is replaced by the key of a matching item.
     * The file name passed on is the name from data[position].
     */
    override fun onCusDownloadBackupFileListener(position: Int,data: ArrayList<BackupFilesModels>) {
         var fileName = data[position].fileName
         // For "photos.2024.zip", fname is "photos.2024" and fextension is "zip". A name with no
         // dot keeps the whole name in fname, and fextension is "".
         var fname = fileName!!.substringBeforeLast(".")
         var fextension = fileName.substringAfterLast(".", "")
         if (Constant.isNetworkAvailable(applicationContext)){
             dialogP.show()
             val options = StorageListOptions.builder()
                 .accessLevel(StorageAccessLevel.PRIVATE)
                 .build()
             // The dialog is dismissed once the listing returns, on success or on error.
             Amplify.Storage.list(fname, options,
                     { result ->
                         isExits = false
                         // Each listed key's base name is compared with fname. A match sets
                         // isExits and replaces fname with that key.
                         for (storageItem in result.items) {
                             Log.i("MyAmplifyApp", "Item: ${storageItem.key}")
                             dialogP.dismiss()
                             if (TextUtils.equals(getWithoutExtension(storageItem.key),fname)){
                                 fname=storageItem.key
                                 isExits = true
                             }
                         }
                         runOnUiThread  {
                            dialogP.dismiss()
                            if (isExits){
                                // Opens DownloadBackupFileActivity for result 1001. Its result
                                // returns to onActivityResult and chooses the downloaded-files
                                // icon.
                                var intent =  Intent(this, DownloadBackupFileActivity::class.java)
                                intent.putExtra("fileDownload",fileName)
                                intent.putExtra("isExits",true)
                                startActivityForResult(intent,1001)
                            }else{
                                // When no key matches, Constant.customCodeExpirationDialog is
                                // shown instead of starting a download.
                                Constant.customCodeExpirationDialog(this,dialogP)
                            }
                         }
                     },
                     { error ->
                         Log.e("MyAmplifyApp", "List failure", error)
                         runOnUiThread {
                             dialogP.dismiss()
                         }
                     }
             )
         }else{
             Constant.showSnackBarMsg(this,"Internet Not Available")
         }

     }
    /**
     * Drops everything from the last '.' onward. For example, "a.b.zip" gives "a.b", and a key
     * with no '.' is kept whole.
     */
    fun getWithoutExtension(fileFullPath: String): String? {
        return fileFullPath.substringBeforeLast('.')
    }

}
