/*
 * Lists the signed-in user's private-level objects in Amplify Storage and shows them in a
 * RecyclerView through S3fileLIstAdapter. The user can filter them by name or by a picked date,
 * delete one, or start a download. onCreate checks the network, shows the blocking progress dialog
 * and requests the listing. On the UI thread each returned item becomes a BackupFilesModels row in
 * fileList, and then the byte sizes are summed and saved. filter reads the full fileList each time
 * and hands the adapter a subset. Row delete and download requests open dialogs from Constant with
 * this activity passed as listener, and the Cus listener methods run the Amplify remove or the
 * existence check.
 */
package com.velnezo.simplefilesharing.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageListOptions
import com.amplifyframework.storage.options.StorageRemoveOptions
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
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements both row-level listeners and their Cus counterparts; here the row ones only open
 * dialogs, while the Cus ones do the network work.
 */
class RecoverActivity : LocalizationActivity(), DownloadBackupFileListener,
    DeleteBackupFileListener, CusDeleteBackupFileListener, CusDownloadBackupFileListener {
    private lateinit var rv_s3_files: RecyclerView
    /**
     * Non-cancelable progress dialog shared by listing, delete and download, and handed to the
     * Constant dialogs; each network path has to dismiss it in its success and failure callbacks
     * or the screen stays blocked.
     */
    lateinit var dialogP: Dialog
    lateinit var adapter: S3fileLIstAdapter
    /**
     * Master list of every listed object; filter reads this rather than the rows the adapter
     * currently shows.
     */
    private var fileList = ArrayList<BackupFilesModels>()
    private lateinit var fm_back: FrameLayout
    /**
     * Byte size of each item with a non-empty key, in arrival order; summed once listing finishes
     * and cleared at the start of onCreate.
     */
    var totalSize = ArrayList<Long>()
    /**
     * Set by the download check's listing callback when a key without its extension equals the
     * requested one, and read right after on the UI thread.
     */
    var isExits = false
    var allFileUtils = AllFileUtils(this)
    private lateinit var mAdView: AdView
    private lateinit var addViewContainer: FrameLayout
    private lateinit var cl_filter: ImageView
    private lateinit var tv_search: TextView
    private lateinit var edt_search: EditText
    private lateinit var iv_cancel: ImageView
    /**
     * Last date picked, in the same dd-MM-yyyy text the picker shows and the filter matches.
     */
    private var fileDate = ""
    /**
     * Seeded from today's calendar each time a picker opens; mMonth follows Calendar's zero-based
     * months, so March is 2.
     */
    private var mYear = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_recover)
        // Starts the size total empty so the sum saved after this listing covers only its items.
        totalSize.clear()
        dialogP = Dialog(this)
        dialogP.setContentView(R.layout.progress_dialog)
        dialogP.setCancelable(false)
        // The transparent drawable lets only the progress layout's own shape show.
        dialogP.getWindow()!!.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent))
        rv_s3_files = findViewById(R.id.rv_s3_files)
        cl_filter=findViewById(R.id.cl_filter)
        tv_search=findViewById(R.id.tv_search)
        edt_search=findViewById(R.id.edt_search)
        iv_cancel=findViewById(R.id.iv_cancel)
        fm_back = findViewById(R.id.fm_back)
        addViewContainer = findViewById(R.id.addViewContainer)

        rv_s3_files.itemAnimator = DefaultItemAnimator()
        adapter = S3fileLIstAdapter(this, this)
        rv_s3_files.adapter = adapter

        // Without network the listing is skipped and only a snack bar appears; the same check at
        // the end of onCreate also hides the ad container.
        if (Constant.isNetworkAvailable(applicationContext)) {
            dialogP.show()
            // PRIVATE access level limits the listing to the signed-in user's own private area of
            // storage.
            val options = StorageListOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()

            // An empty path lists every object at that level; the callbacks may arrive off the UI
            // thread, which is why every view change is wrapped in runOnUiThread.
            Amplify.Storage.list(
                "",
                options,
                { result ->
                    if (!isFinishing) {
                        // Posted before any item block, so it runs first; on a fresh adapter the
                        // count is 0 and the empty message shows, then the item blocks below hide
                        // it again as rows arrive.
                        runOnUiThread {
                            dialogP.dismiss()
                            if (rv_s3_files.adapter!!.itemCount == 0) {
                                findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_msg)
                                    .setText(resources.getString(R.string.msg_no_file))
                                runOnUiThread {
                                    dialogP.dismiss()
                                }
                            } else {
                                findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                            }
                        }
                        // Each item gets its own UI-thread block; blocks posted from one thread
                        // run in posting order, so rows appear in listing order.
                        for (item in result.items) {
                            Log.i("MyAmplifyApp", "Item: ${item.key}")
                            runOnUiThread {
                                dialogP.dismiss()
                                val backupFilesModels = BackupFilesModels()
                                // An item with an empty key adds no row and no size, but still
                                // reaches the empty-state check below.
                                if (item.key != "") {
                                    val size =
                                        allFileUtils.bytesIntoHumanReadable(item.size)
                                    // Raw bytes go to totalSize while the formatted string is what
                                    // the row shows; 2048 bytes adds 2048 here.
                                    totalSize.add(item.size)

                                    println("dslkajlkdja::>>" + item.size)
                                    backupFilesModels.fileName = item.key
                                    // Stored as Date.toString() text, such as "Tue Mar 05 14:30:00
                                    // GMT 2024", which parseDateToddMMyyyy later turns into
                                    // "05-03-2024" for date search.
                                    backupFilesModels.date = item.lastModified.toString()
                                    backupFilesModels.fileSize = size!!
                                    fileList.add(backupFilesModels)
                                    // Hands the adapter the same growing fileList after every
                                    // added item, so for n items AddData is called n times.
                                    adapter.AddData(fileList)
                                    runOnUiThread {
                                        dialogP.dismiss()
                                    }
                                }
                                // Re-checks the empty state after each item, so the message stays
                                // up only if no item added a row.
                                if (rv_s3_files.adapter!!.itemCount == 0) {
                                    findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_msg)
                                        .setText(resources.getString(R.string.msg_no_file))
                                    runOnUiThread {
                                        dialogP.dismiss()
                                    }
                                } else {
                                    findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                                    findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                                }
                            }
                        }

                        // Posted after all item blocks, so the sum covers every added size; sizes
                        // 1000 and 2048 save "3048".
                        runOnUiThread {
                            println("size::>" + totalSize.sum())
                            println(
                                "totalsizeinmb::>>" +
                                        getBytesString(totalSize.sum())
                            )
                            // Saved as the decimal text of the total bytes, not the formatted
                            // string printed above.
                            MyAmplifyApp().saveCloudTotalSize(
                                this,
                                totalSize.sum().toString()
                            )
                        }
                    }
                },
                { error -> Log.e("MyAmplifyApp", "List failure", error)
                    // On failure the dialog is dismissed and the list and empty-state views stay
                    // as they were.
                    runOnUiThread {
                        dialogP.dismiss()
                    }})
        } else {
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }

        //when the user click back button then move to the newbackup activity
        fm_back.setOnClickListener {
            // CLEAR_TOP closes any activities above an existing NewBackupActivity in the task, and
            // finish() closes this one in either case.
            val intent = Intent(this, NewBackupActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

        //search file by file name
        edt_search.addTextChangedListener(object : TextWatcher {
            // Runs filter on every edit; empty text matches every name through contains(""), so
            // clearing the field restores the full list.
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        //search click file by name and date
        cl_filter.setOnClickListener {
            // Bottom sheet offering search by name or by date; the tags option and its divider are
            // hidden below.
            val view: View = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val dialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)
            dialog!!.setContentView(view)
            dialog!!.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val tv_name = dialog.findViewById<TextView>(R.id.tv_name)!!
            val tv_day = dialog.findViewById<TextView>(R.id.tv_day)!!
            val tv_tags = dialog.findViewById<TextView>(R.id.tv_tags)!!
            val view_1 = dialog.findViewById<View>(R.id.view_1)!!
            tv_tags.visibility = View.GONE

            view_1.visibility = View.GONE


            // MyConstants.cashitemClick keeps the last chosen mode, "1" for name and "2" for date,
            // across sheet openings, and the matching option is shown in blue.
            if (MyConstants.cashitemClick == "1") {
                tv_name.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick == "2") {
                tv_day.setTextColor(resources.getColor(R.color.blue))
            }

            // Clearing the text fires the watcher, so the full list returns before the user types
            // a new name.
            tv_name!!.setOnClickListener {
                MyConstants.cashitemClick = "1"
                dialog!!.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"
            }

            // Date mode swaps the text field for the date label and opens the picker at once, on
            // today's date.
            tv_day!!.setOnClickListener {
                MyConstants.cashitemClick = "2"
                dialog!!.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.hint = "Search By Date"

                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]

                // Month gets +1 because the picker's months start at 0; year 2024, month 2, day 5
                // gives "05-03-2024", the same form parseDateToddMMyyyy returns, so filter can
                // match it.
                val d = DatePickerDialog(
                    this,
                    { view, year, month, day ->
                        val selectdate = String.format("%02d-%02d-%d", day, month + 1, year)
                        fileDate = selectdate
                        tv_search.text = selectdate
                        filter(selectdate)
                    }, mYear, mMonth, mDay
                )
                d.show()

                // Lets the user tap the date label to pick again; this listener is set anew each
                // time date mode is chosen and uses the same format and filter.
                tv_search.setOnClickListener {
                    val c = Calendar.getInstance()
                    mYear = c[Calendar.YEAR]
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]

                    val d = DatePickerDialog(
                        this,
                        { view, year, month, day ->
                            val selectdate = String.format("%02d-%02d-%d", day, month + 1, year)
                            fileDate = selectdate
                            tv_search.text = selectdate
                            filter(selectdate)
                        }, mYear, mMonth, mDay
                    )
                    d.show()
                }

            }
            dialog.show()
        }

        //when ever user click cancel button then clear search file name , date
        iv_cancel.setOnClickListener {
            // Setting edt_search fires the watcher even in date mode, so filter("") restores every
            // row; clearing the date label itself does not call filter.
            edt_search.setText("")
            tv_search.text = ""
            tv_search.hint = "Search By Date"
        }

        // With no network the container is left invisible, a purchase hides it, and otherwise the
        // MyAmplifyApp.recover_banner flag decides whether a banner loads.
        if (!Constant.isNetworkAvailable(applicationContext)) {
            addViewContainer.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            //ad container is hidden because the user has purchased
            Log.d("adDisplayStatus", "ad not shown")
            addViewContainer.visibility = View.GONE
        } else if (MyAmplifyApp.recover_banner) {
            addViewContainer.visibility = View.VISIBLE
            Log.d("adDisplayStatus", "ad shown")
            initializeAds()
        } else {
            addViewContainer.visibility = View.GONE
        }
    }

    //initialize the ads
    fun initializeAds() {
        // Builds the AdView in code and sets its unit ID before adding it; banner() then sets the
        // size before loadAd, since AdMob needs both before loading.
        addViewContainer.visibility = View.VISIBLE
        mAdView = AdView(this@RecoverActivity)
        mAdView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        addViewContainer.addView(mAdView)
        banner()
    }

    //load the ads
    fun banner() {
        // The "collapsible" extra set to "top" asks AdMob for a collapsible banner; any exception
        // in this setup is caught and ignored, leaving the container empty.
        try {
            val adSize = adSize
            // Set the adaptive ad size on the ad view.
            mAdView.adSize = adSize

            // Start loading the ad in the background.
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            mAdView.loadAd(adRequest)
            // The listener is attached after loadAd; on a load failure the container turns
            // INVISIBLE, so it keeps its space in the layout.
            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {}
                override fun onAdClosed() {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    addViewContainer.visibility = View.INVISIBLE
                }

                override fun onAdOpened() {}
                override fun onAdLoaded() {}
            }
        } catch (e: Exception) {
        }
    }

    //get the ad size
    val adSize: AdSize
        get() {

            // Determine the screen width to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // Ad width in dp is pixels divided by density, truncated; 1080 px at density 2.75
            // gives 392.
            val adWidth = (widthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
    /**
     * Keeps items whose name or dd-MM-yyyy date contains the text, ignoring case; "03-2024"
     * matches every file from March 2024.
     */
    private fun filter(text: String) {
        val filteredlist: ArrayList<BackupFilesModels> = java.util.ArrayList()
        for (item in fileList) {

            println("scs::>" + item.date)

            // A date that fails to parse becomes null; if the name also misses, date!! throws and
            // the catch below drops the item, while a name hit short-circuits and keeps it.
            val date = parseDateToddMMyyyy(item.date.toString());

            try {
                if (item
                        .fileName
                        .lowercase()
                        .contains(text.lowercase()) || date!!
                        .lowercase()
                        .contains(text.lowercase())
                ) {
                    filteredlist.add(item)
                }
            } catch (ex: NullPointerException) {
                Log.d("nullPointerChecker", "" + ex)
            }

        }

        // The adapter gets the subset, and the empty-state message follows its size.
        adapter.filterList(filteredlist)
        if (filteredlist.size == 0) {
            findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_msg)
                .setText(resources.getString(R.string.msg_no_file))
        } else {
            findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
        }
    }

    /**
     * Returns the date as dd-MM-yyyy, or null when the text does not match the input pattern.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        // Matches the default Date.toString() form, for example "Tue Mar 05 14:30:00 GMT 2024";
        // the input format uses English day and month names, as Date.toString() always does.
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        // Output is zero-padded, for example "05-03-2024", as the picker's text is.
        val outputPattern = "dd-MM-yyyy"
        val inputFormat= SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat= SimpleDateFormat(outputPattern)

        var date: Date? = null
        var str: String? = null

        // On ParseException str stays null, which filter treats as no date match.
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    //show the download dialog for the file
    override fun onDownloadBackupFileListener(
        position: Int,
        data: ArrayList<BackupFilesModels>
    ) {
        // Only opens the download dialog; the activity, passed as the last argument, implements
        // CusDownloadBackupFileListener, whose method below does the work.
        Constant.customFileDownloadDialog(this, position, data, this)
    }

    //show the delete dialog for the file
    override fun onDeleteBackupFileListener(
        position: Int,
        data: ArrayList<BackupFilesModels>
    ) {
        // Shares dialogP with the delete dialog; the activity, passed last, implements
        // CusDeleteBackupFileListener.
        Constant.customFileDeleteDialog(
            this,
            dialogP,
            resources.getString(R.string.msg_delete),
            position,
            data,
            this
        ) //confirm deletion through the custom dialog
    }

    //when the user click the back button then move to the newbackup activity
    override fun onBackPressed() {
        // Unlike the on-screen back button, this calls neither finish() nor super, so this
        // activity closes only if CLEAR_TOP removes it from above NewBackupActivity.
        val intent = Intent(this, NewBackupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from outliving its
        // window.
        if (dialogP!!.isShowing) {
            dialogP!!.dismiss()
        }
        super.onDestroy()
    }

    //called from the custom delete dialog to remove the file
    override fun onCusDeleteBackupFileListener(
        position: Int,
        data: ArrayList<BackupFilesModels>
    ) {
        // Shows dialogP, sends the remove for the key at position in data, and updates the empty
        // state when the result returns.
        if (Constant.isNetworkAvailable(applicationContext)) {
            ThreadUtils.runOnUiThread {
                dialogP!!.show()
            }
            val options = StorageRemoveOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()
            // The key comes from the list the dialog was given, read at position.
            Amplify.Storage.remove(
                data.get(position).fileName!!,
                options,
                { result ->
                    Log.i("MyAmplifyApp", "Successfully removed: ${result.key}")
                    ThreadUtils.runOnUiThread {
                        dialogP.dismiss()
                        Constant.showSuccessSnackBarMsg(this, "File Deleted Successfully")
                        if (rv_s3_files.adapter!!.itemCount == 0) {
                            findViewById<TextView>(R.id.tv_msg).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_msg)
                                .setText(resources.getString(R.string.msg_no_file))
                        } else {
                            findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                        }
                    }
                },
                { error -> Log.e("MyAmplifyApp", "Remove failure", error)
                    ThreadUtils.runOnUiThread {
                        dialogP.dismiss()
                    }
                }
            )
            // Runs right after the remove request is sent, not in a callback, so the row
            // disappears before the result is known; the success block's count check then sees the
            // count after removal.
            adapter.deleteItem(position)
        } else {
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }
    }

    //download the file
    override fun onCusDownloadBackupFileListener(
        position: Int,
        data: ArrayList<BackupFilesModels>
    ) {
        // Checks that the object still exists before opening DownloadBackupFileActivity.
        var fileName = data.get(position).fileName!!
        // Splitting at the last dot, so "a.b.zip" gives path "a.b" and extension "zip"; a name
        // with no dot gives the whole name as path and an empty extension.
        var pathName = fileName.substringBeforeLast(".")
        var extName = fileName.substringAfterLast(".", "")
        if (Constant.isNetworkAvailable(applicationContext)) {
            dialogP.show()
            val options = StorageListOptions.builder()
                .accessLevel(StorageAccessLevel.PRIVATE)
                .build()

            // Lists with the name minus its extension as prefix; a prefix listing can return other
            // keys, so "report" also brings "report2.zip", hence the exact comparison below.
            Amplify.Storage.list(
                pathName,
                options,
                { result ->
                    isExits = false
                    for (item in result.items) {
                        Log.i("MyAmplifyApp", "Item: ${item.key}")
                        // The dialog is dismissed here only when the listing returns at least one
                        // item; with none it stays up and is passed to customCodeExpirationDialog.
                        dialogP.dismiss()
                        // Match example: key "a.b.zip" strips to "a.b", equal to the pathName
                        // computed from "a.b.zip".
                        if (TextUtils.equals(getWithoutExtension(item.key), pathName)) {
                            isExits = true
                            pathName = item.key!!
                        }
                    }

                    ThreadUtils.runOnUiThread {
                        if (isExits) {
                            val intent = Intent(this, DownloadBackupFileActivity::class.java)
                            intent.putExtra("fileDownload", fileName)
                            intent.putExtra("isExits", true)
                            // Sends the original key and true; the result comes back under request
                            // code 1001.
                            startActivityForResult(intent, 1001)
                        } else {
                            // No exact match: the expiration dialog receives dialogP.
                            Constant.customCodeExpirationDialog(this, dialogP)
                        }
                    }

                },
                { error -> Log.e("MyAmplifyApp", "List failure", error)
                    ThreadUtils.runOnUiThread {
                        dialogP.dismiss()
                    }
                }
            )
        } else {
            Constant.showSnackBarMsg(this, "Internet Not Available")
        }

    }

    fun getWithoutExtension(fileFullPath: String): String {
        // Returns the whole key if it has no dot; it strips only the last
        // extension, so "a.b.zip" gives "a.b".
        return fileFullPath.substringBeforeLast('.')
    }

    /**
     * Divides by 1024 before the first check, so the smallest unit is KB and 512 bytes reads "0.50
     * KB"; each step stops once the value is below 512.
     */
    fun getBytesString(bytes: Long): String {
        val units = arrayOf("KB", "MB", "GB", "TB")
        var bytes = bytes.toDouble()
        var exp = 0
        while (exp < units.size) {
            bytes /= 1024.0
            // 3048 bytes gives 2.98 KB; 600000 bytes is 585.94 KB, not below 512, so another
            // division gives "0.57 MB".
            if (bytes < 512) {
                return String.format(Locale.US, "%.2f", bytes) + ' ' + units[exp]
            }
            exp++
        }
        // Reached only at 512 TB or more, where the text is empty.
        return ""
    }

}
