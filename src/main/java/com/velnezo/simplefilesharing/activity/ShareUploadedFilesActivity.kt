/*
 * Shows the uploaded-file records from UploadDBManager in a RecyclerView and lets the user search,
 * pin, rename, delete and share them. onCreate loads every row into the master list
 * getDownloadFilelits through listCategories. filter hands the adapter reduced copies of that
 * list, so the master list has to stay in step with the database after every change. The adapter
 * reports row actions through the listener interfaces this class implements, and delete and rename
 * go through dialogs in Constant that call back into onCusDeleteListener and onCusRenameListener.
 * Sharing turns the file's base name into a short Firebase dynamic link, with or without a QR
 * image saved to MediaStore. A banner ad is loaded only when the device is online, not purchased
 * and MyAmplifyApp enables it.
 */
package com.velnezo.simplefilesharing.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.ShareUploadedFileAdapter
import com.velnezo.simplefilesharing.database.UploadDBManager
import com.velnezo.simplefilesharing.listener.DeleteFileListener
import com.velnezo.simplefilesharing.listener.MyConstants
import com.velnezo.simplefilesharing.listener.PinnedFileListener
import com.velnezo.simplefilesharing.listener.RenameFileListener
import com.velnezo.simplefilesharing.listener.ShareUploadListener
import com.velnezo.simplefilesharing.listener.customlistener.CusDeleteFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CusRenameFileListener
import com.velnezo.simplefilesharing.model.ShareUploadedFiles
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements every listener role itself, so the activity can pass itself both to the adapter and
 * to the Constant dialogs and receive all row actions here.
 */
class ShareUploadedFilesActivity : LocalizationActivity(),DeleteFileListener,RenameFileListener,
    ShareUploadListener, PinnedFileListener, CusDeleteFileListener, CusRenameFileListener {

    /**
     * Holds the date picked in date-search mode as "day-month-year" without zero padding, before
     * parseDateToddMMyyyy reformats it.
     */
    private var fileDate = ""

    private lateinit var tv_msg: TextView
    private lateinit var edt_search: EditText
    private lateinit var tv_search: TextView
    private lateinit var cl_filter: ImageView
    private lateinit var iv_cancel: ImageView
    private lateinit var fm_back: FrameLayout
    private lateinit var iv_no_data: ImageView
    lateinit var currentTimeStamp: String
    lateinit var helper: UploadDBManager
    /**
     * Master list of every row read from the database. filter always searches this list, never the
     * adapter's copy, so a narrowed search can widen again. listCategories appends to it, so
     * callers must clear it first or rows appear twice.
     */
    private var getDownloadFilelits = ArrayList<ShareUploadedFiles>()
    private lateinit var rv_share_files: RecyclerView
    lateinit var adapter: ShareUploadedFileAdapter
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    var fileSizeReadable = ""
    /**
     * Hold the encoder and QR image from the latest QR share click; they are only read again
     * inside that same click.
     */
    private var qrgEncoder: QRGEncoder? = null
    private var bitmap: Bitmap? = null
    private lateinit var mAdView : AdView
    private lateinit var adContainerView: FrameLayout
    var allFileUtils =AllFileUtils(this)
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_uploaded_files)
         helper = UploadDBManager(this)
        fm_back = findViewById(R.id.fm_back)
        rv_share_files = findViewById(R.id.rv_share_files)
        iv_no_data = findViewById(R.id.iv_no_data)
        tv_msg = findViewById(R.id.tv_msg)
        cl_filter = findViewById(R.id.cl_filter)
        tv_search = findViewById(R.id.tv_search)
        edt_search = findViewById(R.id.edt_search)
        iv_cancel = findViewById(R.id.iv_cancel)
        adContainerView = findViewById<FrameLayout>(R.id.addViewContainer)
        // Must run after helper and the views are assigned, because it reads the database and
        // fills the adapter and the empty-state views.
        listCategories()

        fm_back.setOnClickListener {
            finish()
        }
        // Each edit reruns filter on the whole text. Clearing the field with setText("") therefore
        // restores the full list, because every string contains the empty string.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }
        })
        // Opens a bottom sheet for choosing the search mode. MyConstants.cashitemClick keeps the
        // choice between openings ("1" is name, "2" is date), so the active mode can be
        // highlighted. The tags option and its divider are always hidden here.
        cl_filter.setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val dialog = BottomSheetDialog(this,R.style.Theme_bottomDialogBox)
            dialog.setContentView(dialogView)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val tv_name = dialog.findViewById<TextView>(R.id.tv_name)
            val tv_day = dialog.findViewById<TextView>(R.id.tv_day)
            val tv_tags = dialog.findViewById<TextView>(R.id.tv_tags)
            val view_1 = dialog.findViewById<View>(R.id.view_1)
            tv_tags!!.visibility = View.GONE
            view_1!!.visibility = View.GONE
            //highlight the currently selected filter
            if (MyConstants.cashitemClick.equals("1")) {
                tv_name!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("2")) {
                tv_day!!.setTextColor(resources.getColor(R.color.blue))
            }
            // Name mode clears the text first, so the watcher shows the full list again before the
            // name field replaces the date label.
            tv_name!!.setOnClickListener(View.OnClickListener { v: View? ->
                MyConstants.cashitemClick = "1"
                dialog.dismiss()
                edt_search.setText("")
                edt_search.setVisibility(View.VISIBLE)
                tv_search.setVisibility(View.GONE)
                edt_search.setHint("Search By Name")
            })
            // Date mode hides the text field, shows the date label and opens a picker on today's
            // date straight away.
            tv_day!!.setOnClickListener(View.OnClickListener { v: View? ->
                MyConstants.cashitemClick = "2"
                dialog.dismiss()
                edt_search.setVisibility(View.GONE)
                tv_search.setVisibility(View.VISIBLE)
                tv_search.setText("Search By Date")
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        fileDate = "$dayOfMonth-${monthOfYear + 1}-$year"
                        // The picker's month is zero-based, hence the +1 above. Picking day 5 in
                        // the third month builds "5-3-<year>", and this call turns it into
                        // "<year>-03-05". That text is then matched against each item's upload
                        // time in filter.
                        val mm = parseDateToddMMyyyy(fileDate)
                        tv_search.setText(mm)
                        filter(mm!!)
                    },
                    mYear,
                    mMonth,
                    mDay
                )
                datePickerDialog.show()
                // After the first date choice, tapping the label reopens the same kind of picker,
                // so another date can be chosen without going back through the bottom sheet. The
                // listener is set again each time date mode is chosen.
                tv_search.setOnClickListener(View.OnClickListener {
                    val c = Calendar.getInstance()
                    mYear = c[Calendar.YEAR]
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]
                    val datePickerDialog = DatePickerDialog(
                        this,
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            fileDate = "$dayOfMonth-${monthOfYear + 1}-$year"
                            val mm = parseDateToddMMyyyy(fileDate)
                            tv_search.setText(mm)
                            filter(mm!!)
                        },
                        mYear,
                        mMonth,
                        mDay
                    )
                    datePickerDialog.show()
                })
            })
            dialog.show()
        }

        // Only the text field is watched. Clearing it refilters through filter(""), but resetting
        // the date label runs no filter of its own.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.setText("")
            tv_search.setText("Search By Date")
        }

         // Offline, the container is INVISIBLE and keeps its space in the layout. For purchased
         // users, or when the remote banner flag is off, it is GONE and takes no space. Only the
         // remaining case builds and loads an ad.
         if (Constant.isNetworkAvailable(applicationContext)) {
             if (MyAmplifyApp().isPurchased(applicationContext)) {
                 Log.d("adDisplayStatus", "ad not shown")
                 adContainerView.visibility = View.GONE
             } else {
                 if (MyAmplifyApp.share_upload_banner) {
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
    }


    /**
     * Turns each row from helper.fetch into a ShareUploadedFiles appended to getDownloadFilelits.
     * It then builds a fresh adapter over the list and shows the empty-state text and image when
     * no rows were read. Because each call replaces the adapter, any filtered view shown before is
     * dropped.
     */
    private fun listCategories() {
        val cursor: Cursor = helper.fetch()!!
        // moveToFirst is false when there are no rows, so the do-while body is skipped and only
        // the empty state is shown.
        if (cursor.moveToFirst()) {
            do {
                val Id = cursor.getInt(cursor.getColumnIndex("_id"))
                val path = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val aliance = cursor.getString(cursor.getColumnIndex("aliance"))
                val time = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val is_pinned = cursor.getInt(cursor.getColumnIndex("is_pinned"))
                val filesize = cursor.getString(cursor.getColumnIndex("filesize"))
                val downloadedLessons = ShareUploadedFiles()
                downloadedLessons.ID = Id
                downloadedLessons.filepath = path
                downloadedLessons.name = name
                downloadedLessons.aliance = aliance
                downloadedLessons.dateTime = time
                downloadedLessons.is_pinned = is_pinned
                downloadedLessons.filesize = filesize
                getDownloadFilelits.add(downloadedLessons)
            } while (cursor.moveToNext())
        }

        cursor.close()
        //code for display recycler view
        adapter =
            ShareUploadedFileAdapter(this, this, this, this)
        // The activity fills all four listener slots the adapter takes.
        adapter.AddData(getDownloadFilelits)
        rv_share_files.setAdapter(adapter)
        rv_share_files.setHasFixedSize(true)
        println("ssdakjsd::>>" + getDownloadFilelits.size)
        // Empty state: message and image are shown when the adapter holds no items and hidden
        // otherwise. The same check is repeated after deletes.
        if (rv_share_files.getAdapter()!!.getItemCount() == 0) {
            tv_msg.setVisibility(View.VISIBLE)
            iv_no_data.setVisibility(View.VISIBLE)
            tv_msg.setText(applicationContext.getResources().getString(R.string.msg_no_file))
        } else {
            tv_msg.setVisibility(View.GONE)
            iv_no_data.setVisibility(View.GONE)
        }

    }

    /**
     * Only asks for confirmation. The file and the row are removed later, in onCusDeleteListener,
     * when the dialog calls back.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<ShareUploadedFiles>) {
        val message = resources.getString(R.string.msg_delete)
        Constant.customSharedFileDeleteDialog(this, message, position, data, this)
    }

    /**
     * Only opens the rename dialog. The typed name comes back through onCusRenameListener.
     */
    override fun onRenameListener(position: Int, data: ArrayList<ShareUploadedFiles>) {
        Constant.customSharedFileRenameDialog(this, position, data, this)
    }

    /**
     * Full-screen dialog with two ways to share: a QR image plus link, or the link alone. Both
     * send the stored name up to its first dot as the link code.
     */
    override fun onShareListener(position: Int, data: ArrayList<ShareUploadedFiles>) {
        val shareDialog = Dialog(this, R.style.Theme_ExitDialogBox)
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog.setContentView(R.layout.layout_share_file_dialog)
        val window: Window? = shareDialog.getWindow()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        shareDialog.setCancelable(true)
        shareDialog.setCanceledOnTouchOutside(false)
        val tv_cancel = shareDialog.findViewById<carbon.widget.TextView>(R.id.tv_cancel)
        val tv_qrcode: TextView = shareDialog.findViewById(R.id.tv_qrcode)
        val tv_code = shareDialog.findViewById<TextView>(R.id.tv_code)
        tv_qrcode.setOnClickListener(View.OnClickListener {
            if (data.get(position).name.length > 0) {
                val manager: WindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                val display: Display = manager.getDefaultDisplay()
                val point = Point()
                display.getSize(point)
                val width: Int = point.x
                val height: Int = point.y
                // The QR side is three quarters of the shorter screen edge. On a 1080 by 2340
                // screen this gives 1080 * 3 / 4 = 810 pixels.
                var smallerDimension = if (width < height) width else height
                smallerDimension = smallerDimension * 3 / 4
                val filename = data.get(position).name
                // Splitting on dots keeps the text before the first one: "report.v2.pdf" gives
                // "report".
                val name = filename.split(".").toTypedArray()[0]
                val temp = filename.split(".").toTypedArray().getOrElse(1) { "" }
                // The QR image encodes the full stored name, while the link built later carries
                // only the base name.
                qrgEncoder = QRGEncoder(
                    data.get(position).name, null, QRGContents.Type.TEXT,
                    smallerDimension
                )
                qrgEncoder!!.colorBlack = Color.BLACK
                qrgEncoder!!.colorWhite = Color.WHITE
                try {
                    if (qrgEncoder != null) {
                        bitmap = qrgEncoder!!.bitmap
                    }
                    val imageURI: Uri?
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "image/jpeg"
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, "title")
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // Inserts a new MediaStore image row and writes the QR bitmap into it as JPEG
                    // at quality 100. This uri is later attached to the share intent as
                    // EXTRA_STREAM.
                    imageURI = this.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    try {
                        var outstream: OutputStream?
                        outstream = this.contentResolver.openOutputStream(imageURI!!)
                        if (bitmap != null) bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outstream!!)
                        if (outstream != null) {
                            outstream.close()
                        }
                    } catch (e: Exception) {
                        System.err.println(e.toString())
                    }
                    try {
                        // Starts the asynchronous link request. Its callback opens the share
                        // chooser after this click handler has already returned.
                        shareQRFile(name, shareDialog, imageURI!!)


                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    shareDialog.dismiss()
                    return@OnClickListener
                }
            }
            // Closes the dialog as soon as the link request is started. The dismiss in the
            // callback then finds it already closed and has no effect.
            shareDialog.dismiss()
        })
        // Link-only share. The dialog closes before the request, and the callback sends plain
        // text.
        tv_code.setOnClickListener(View.OnClickListener {
            val filename = data.get(position).name
            val name = filename.split(".").toTypedArray()[0]
            val temp = filename.split(".").toTypedArray().getOrElse(1) { "" }
            try {
                shareDialog.dismiss()
                shareFile(name, shareDialog)
            } catch (e: Exception) {
            }
        })
        tv_cancel.setOnClickListener(View.OnClickListener { v: View? -> shareDialog.dismiss() })
        shareDialog.show()
    }

    /**
     * Case-insensitive substring match on the alias or the upload time, always against the full
     * master list. For example, "rep" matches the alias "Report.pdf". When nothing matches, the
     * empty-state views are shown.
     */
    private fun filter(text: String) {
        val filteredlist: ArrayList<ShareUploadedFiles> = ArrayList()
        for (item in getDownloadFilelits) {
            if (item.aliance.toLowerCase().contains(text.toLowerCase()) || item.dateTime!!.toLowerCase().contains(text.toLowerCase()) ) {
                filteredlist.add(item)
            }
        }
        adapter.filterList(filteredlist)
        if (filteredlist.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg!!.text = resources.getString(R.string.msg_no_file)
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }
    /**
     * Converts "day-month-year" into "year-month-day" and returns null when parsing throws
     * ParseException. Numeric fields are parsed by value, so an unpadded "5-3-<year>" still reads
     * as day 5, month 3.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "dd-MM-yyyy"
        val outputPattern = "yyyy-MM-dd"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Both branches store the new pin state, show a message and reload the whole list from the
     * database. The list order is therefore whatever fetch returns after the change. Reloading
     * builds a new adapter, so any active search stops showing in the list.
     */
    override fun onPinnedFileListener(
        position: Int,
        data: ArrayList<ShareUploadedFiles>,
        is_pinned: Boolean
    ) {
        if (is_pinned) {
            helper = UploadDBManager(this)
            helper.updatePinned(data.get(position).ID, is_pinned)
            Constant.showSuccessSnackBarMsg(
                this,
                "File Pinned Successfully!"
            )
            // Cleared first because listCategories appends rows to this list.
            getDownloadFilelits.clear()
            listCategories()
        } else {
            helper = UploadDBManager(this)
            helper.updatePinned(data.get(position).ID, is_pinned)
            Constant.showSuccessSnackBarMsg(
                this,
                "File UnPinned Successfully!"
            )
            getDownloadFilelits.clear()
            listCategories()
        }


    }

    /**
     * Creates the banner view in code, adds it to the container and loads it through banner(). It
     * is only called from onCreate's ad branch.
     */
    fun initializeAds() {
        adContainerView.setVisibility(View.VISIBLE)
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        adContainerView.addView(mAdView)
        banner()
    }

    fun banner() {
        try {
            // The ad size has to be set before loadAd. The "collapsible" extra with value "top"
            // asks AdMob for a collapsible banner anchored at the top. If loading fails, the
            // container becomes INVISIBLE and keeps its space.
            val adSize = adSize
            mAdView.setAdSize(adSize!!)
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java,extras).build()
            mAdView.loadAd(adRequest)
            mAdView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {}
                override fun onAdOpened() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainerView.setVisibility(View.INVISIBLE)
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            })
        } catch (e: Exception) {
        }
    }

    // Adaptive banner sized to the screen width in dp.
    val adSize: AdSize?
        get() {
            // Converts pixel width to dp for the adaptive size. For example, 1080 pixels at
            // density 2.75 gives 392, truncated from about 392.7.
            val display = windowManager.defaultDisplay // getting the width of banner by the device width
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val adaptiveWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adaptiveWidth
            )
        }

    /**
     * Wraps a deep link carrying the code in a long dynamic link with the package name (apn), the
     * app name as title (st) and a description (sd). Firebase then shortens it asynchronously.
     * Registering the listener with the activity ties the callback to the activity's lifecycle.
     */
    private fun shareFile(code: String, shareDialog: Dialog) {

        val deepLink = "https://files.example/app.html?code="+code

        var dynamicLink =
            "https://links.example/?link=" + deepLink+"&apn="+packageName+"&st="+getString(R.string.app_name)+"&sd=A file has been shared with you using Smart Switch. Please click on the link below to get this file."
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(Uri.parse(dynamicLink)) // manually
            .buildShortDynamicLink()
            .addOnCompleteListener(this, OnCompleteListener<ShortDynamicLink?> { task ->
                if (task.isSuccessful) {
                    // Task callbacks arrive on the main thread by default, so this block runs
                    // immediately there.
                    runOnUiThread {
                        shareDialog.dismiss()
                    }
                    // Short link created
                    val shortLink: Uri? = task.result?.shortLink
                    val flowchartLink: Uri? = task.result?.previewLink
                    Log.e("main ", "short link " + shortLink)
                    // share app dialog
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, ""+ shortLink)
                        type = "text/plain"
                    }
                    // Hands the short link as plain text to the system share chooser.
                    startActivity(intent)
                } else {
                    runOnUiThread {
                        shareDialog.dismiss()
                        Constant.showSnackBarMsg(this@ShareUploadedFilesActivity, "Unable to generate link. Please try again")
                    }
                    Log.e("main", " error " + task.exception)
                }
            })
    }
    /**
     * Same link flow as shareFile, but it also shares the saved QR image. The text is the qr_share
     * string, a blank line and the short link, sent as image/jpeg.
     */
    private fun shareQRFile(code: String, shareDialog: Dialog,uri:Uri) {

        val deepLink = "https://files.example/app.html?code="+code

        var dynamicLink =
            "https://links.example/?link=" + deepLink+"&apn="+packageName+"&st="+getString(R.string.app_name)+"&sd=A file has been shared with you using Smart Switch. Please click on the link below to get this file."
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(Uri.parse(dynamicLink)) // manually
            .buildShortDynamicLink()
            .addOnCompleteListener(this, OnCompleteListener<ShortDynamicLink?> { task ->
                if (task.isSuccessful) {
                    runOnUiThread {
                        shareDialog.dismiss()
                    }
                    // Short link created
                    val shortLink: Uri? = task.result?.shortLink
                    val flowchartLink: Uri? = task.result?.previewLink
                    Log.e("main ", "short link " + shortLink)
                    // share app dialog
                    val share = Intent(Intent.ACTION_SEND)
                    share.putExtra(
                        Intent.EXTRA_TEXT,
                        resources.getString(R.string.qr_share)+"\n\n"+shortLink
                    )
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                    share.type = "image/jpeg"
                    startActivity(share)
                } else {
                    runOnUiThread {
                        shareDialog.dismiss()
                        Constant.showSnackBarMsg(this@ShareUploadedFilesActivity, "Unable to generate link. Please try again")
                    }
                    Log.e("main", " error " + task.exception)
                }
            })
    }

     override fun onCusDeleteListener(position: Int, data: ArrayList<ShareUploadedFiles>) {
         val fileObj: File = File(data.get(position).filepath)
         // The database row and list item are removed once the file is gone: deleted here, or
         // already gone, as a share's temporary zip is. If the file cannot be deleted, nothing
         // changes.
         if (!fileObj.exists() || fileObj.delete()) {
                 helper = UploadDBManager(this)
                 // The item is taken out before the adapter changes. The master list entry is then
                 // removed by object rather than by index, because position counts rows in the
                 // adapter's possibly filtered list.
                 val deletedItem = data.get(position)
                 helper.delete(deletedItem.ID)
                 adapter.deleteItem(position)
                 getDownloadFilelits.remove(deletedItem)

                 if (rv_share_files.getAdapter()!!.getItemCount() == 0) {
                     tv_msg.setVisibility(View.VISIBLE)
                     iv_no_data.setVisibility(View.VISIBLE)
                     tv_msg.setText(applicationContext.getResources().getString(R.string.msg_no_file))
                 } else {
                     tv_msg.setVisibility(View.GONE)
                     iv_no_data.setVisibility(View.GONE)
                 }
         }
    }

     override fun onCusRenameListener(position: Int, data: ArrayList<ShareUploadedFiles>, edtValue: String) {
       //current name from db
        val name=data.get(position).aliance
        val name1=name.split(".").toTypedArray()[0]
        val temp = name.split(".").toTypedArray().getOrNull(1)

        val previous = "${name}"
        val new = if (temp != null) "${edtValue + "." + temp}" else edtValue

        val tempPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                File.separator + getString(R.string.app_name).replace(" ", "")
        //paths for the old and new name
        val sd = File(tempPath)
        val from = File(sd,"${previous}")
        val to = File(sd,"${new}")
        if(to.exists()) {
            try {
                throw IOException("File already exists!")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
            // The row stores the pin state as an int, while update takes a Boolean, so any nonzero
            // value counts as pinned.
            var isPinned = false
            if (data.get(position).is_pinned != 0) {
                isPinned = true
            }
        helper = UploadDBManager(this)
            // Only the alias changes; the path and the name (the stored key) stay as they were.
            helper.update(data.get(position).ID,
                data.get(position).filepath,
                data.get(position).name,
                new,
                data.get(position).dateTime,
                isPinned,
                data.get(position).filesize)
            Constant.showSuccessSnackBarMsg(
                this,
                "File Renamed Successfully!"
            )
            // This local name shadows the master-list field. The alias is set on the item in the
            // list the adapter passed in, and then only that row is redrawn.
            var getDownloadFilelits: ShareUploadedFiles = data.get(position)
            getDownloadFilelits.aliance = new
            data[position] = getDownloadFilelits

            adapter.notifyItemChanged(position)
       }


}
