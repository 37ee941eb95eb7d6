/*
 * Lists the backed-up received files stored through BackupDBManager and lets the user narrow them
 * by tab, by name or date text, by a picked date, or by tags. loadFiles appends every database row
 * to getDownloadFilelits, and each tab filters that list by file extension into fileList. The
 * result goes to one shared BackupFileAdapter, while key records the active tab and
 * filterlistFiles records the list that text and tag searches start from. Pin, delete, rename and
 * tag-check callbacks write to the database, clear the in-memory list and rebuild it for the tab
 * named by key, so key must always match the highlighted tab. A banner ad is added at the end of
 * onCreate only when the network is up, no purchase is recorded and the remote flag allows it.
 */
package com.velnezo.simplefilesharing.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.AssignToDialogAdapter
import com.velnezo.simplefilesharing.adapter.common.BackupFileAdapter
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.listener.DBDeleteFileListener
import com.velnezo.simplefilesharing.listener.DBRenameFileListener
import com.velnezo.simplefilesharing.listener.DownloadPinnedFileListener
import com.velnezo.simplefilesharing.listener.MyConstants
import com.velnezo.simplefilesharing.listener.customlistener.CusDBRenameFileListener
import com.velnezo.simplefilesharing.listener.customlistener.CustomDBDeleteFileListener
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity itself is the listener for every callback interface it implements. It is passed as
 * `this` to BackupFileAdapter, to AssignToDialogAdapter through checkListner, and to the Constant
 * dialogs, so row actions and tag checks all come back here.
 */
class BackupReceivedFileActivity : LocalizationActivity(),
    DownloadPinnedFileListener,
    DBDeleteFileListener,
    DBRenameFileListener,
    AssignToDialogAdapter.OnCheckClickListener,
    CheckTagsListener,
    CustomDBDeleteFileListener,
    CusDBRenameFileListener {

    private lateinit var rv_file: RecyclerView
    private lateinit var adContainerView: FrameLayout
    lateinit var all_fragment: TextView
    lateinit var audio_fragment: TextView
    lateinit var faces_fragment: TextView
    lateinit var celebs_fragment: TextView
    lateinit var recent_fragment: TextView
    private lateinit var mAdView: AdView
    private lateinit var fm_back: FrameLayout
    /**
     * Full set of database rows. loadFiles only appends to it, so every reload clears it first.
     * The reference is never reassigned, so any field that points to it sees the refreshed
     * contents.
     */
    private var getDownloadFilelits = ArrayList<AllDownloadFilesModels>()
    /**
     * The subset for the image, video, audio or other tab. It is a single list that is cleared and
     * refilled on each tab change, so filterlistFiles, which often points to this same object,
     * changes with it.
     */
    private val fileList = ArrayList<AllDownloadFilesModels>()
    private lateinit var cl_filter: ImageView

    private lateinit var tv_msg: TextView
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_search: TextView
    private lateinit var edt_search: EditText
    private lateinit var iv_cancel: ImageView
    /**
     * Built once in initDatePickerDialog during onCreate. onDestroy reads it, so it must be
     * initialised before the activity can be destroyed.
     */
    lateinit var datePickerDialog: DatePickerDialog
    private lateinit var adapter: BackupFileAdapter

    /**
     * Today's year, month (zero-based) and day, captured when the picker is built and used only as
     * its initial selection.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * This activity seen as a tag-check listener. Each AssignToDialogAdapter created in the tag
     * dialog reports check changes through it.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    /**
     * Values from the most recently toggled tag. They are written only in
     * onCheckChangeSearchDialog and read when the search icon adds a chip to the tag layout.
     */
    var tag_id = 0
    /**
     * Ids of the checked tags, stored as strings so they can be compared with the pieces of a
     * file's tags text. A check adds an id and an uncheck removes one occurrence of it.
     */
    var searchedListTagsForEditText = ArrayList<String>()
    /**
     * Result of the tag match in onCheckChangeSearchDialog. It is cleared at the start of each
     * check callback.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()
    var tag_name = ""
    var cross_color = 0
    /**
     * Last picked date in dd-MM-yyyy form. It is also shown in tv_search and used as the filter
     * text.
     */
    private var fileDate: String = ""
    /**
     * The list that filter() and the tag match search through. It is assigned by reference, not
     * copied, so it follows later changes to getDownloadFilelits or fileList.
     */
    var filterlistFiles = ArrayList<AllDownloadFilesModels>()
    /**
     * Active tab. It holds the R.string.all text or one of "image", "video", "audio" and "other",
     * and the reload code in every callback branches on exactly these values.
     */
    var key: String = ""

    lateinit var helper: BackupDBManager
    /**
     * Tab requested by the caller through the "type" extra. It stays as the empty initial value
     * when the extra is missing.
     */
    var type: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup_received_file)

        // getStringExtra returns null when the extra is absent, so `!!` throws and the catch keeps
        // type empty. None of the type branches below then match, and the All tab set up just
        // after stays selected.
        try {
            type = intent.getStringExtra("type")!!
        }catch (e:NullPointerException){

        }

        checkListner = this
        all_fragment = findViewById(R.id.all_fragment)
        faces_fragment = findViewById(R.id.faces_fragment)
        celebs_fragment = findViewById(R.id.celebs_fragment)
        recent_fragment = findViewById(R.id.recent_fragment)
        audio_fragment = findViewById(R.id.audio_fragment)
        fm_back = findViewById(R.id.fm_back)
        adContainerView = findViewById(R.id.addViewContainer)
        rv_file = findViewById(R.id.rv_file)
        iv_no_data = findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        cl_filter = findViewById(R.id.cl_filter)
        tv_search = findViewById(R.id.tv_search)
        edt_search = findViewById(R.id.edt_search)
        iv_cancel = findViewById(R.id.iv_cancel)
        // All is highlighted and key is set to all by default. The intent's type can override both
        // further down.
        faces_fragment.setBackgroundResource(0)
        celebs_fragment.setBackgroundResource(0)
        recent_fragment.setBackgroundResource(0)
        audio_fragment.setBackgroundResource(0)
        all_fragment.setTextColor(resources.getColor(R.color.orange))
        all_fragment.setBackgroundResource(R.drawable.select_tab_bg)
        faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
        key = getString(R.string.all)


        rv_file.setLayoutManager(LinearLayoutManager(this))
        // The picker must exist before the date mode or onDestroy touches it.
        initDatePickerDialog()
        rv_file.setItemAnimator(DefaultItemAnimator())
        // Rows must be loaded before the adapter is created and given getDownloadFilelits,
        // otherwise the first list would be empty.
        loadFiles()

        // The activity fills all four listener parameters, so pin, delete and rename events from
        // rows all reach this class.
        adapter = BackupFileAdapter(this, this, this, this)
        // Searching starts out over the full list. filterlistFiles and getDownloadFilelits are the
        // same object until a tab narrows it.
        filterlistFiles = getDownloadFilelits
        adapter.AddData(getDownloadFilelits)
        rv_file.setAdapter(adapter)
        filterlistFiles = getDownloadFilelits
        edt_search.visibility = View.GONE
        tv_search.visibility = View.VISIBLE
        tv_search.text = "Search By Tags"

        // The empty-state icon and message appear when the adapter has no rows, for example when
        // the backup table has no entries.
        if (rv_file.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = applicationContext.resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
        // Name search. Every edit, including clearing the text in code through setText, runs
        // filter() on the whole new text.
        edt_search.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

        })
        // The filter icon opens a bottom sheet with three search modes: tags, name and date. The
        // sheet and its listeners are created anew on every click.
        cl_filter.setOnClickListener {
            val bottomSheetDialog: BottomSheetDialog
            val sheetView = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            bottomSheetDialog = BottomSheetDialog(this, R.style.Theme_bottomDialogBox)
            bottomSheetDialog.setContentView(sheetView)
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setCanceledOnTouchOutside(true)

            val tvName=bottomSheetDialog.findViewById<TextView>(R.id.tv_name)
            val tvDay=bottomSheetDialog.findViewById<TextView>(R.id.tv_day)
            val tvTags=bottomSheetDialog.findViewById<TextView>(R.id.tv_tags)
            // The last chosen mode is kept in MyConstants.cashitemClick ("1" for tags, "2" for
            // name, "3" for date), and that option is shown in blue when the sheet opens again.
            if(MyConstants.cashitemClick=="1"){
                tvTags!!.setTextColor(resources.getColor(R.color.blue))
            }else if(MyConstants.cashitemClick=="2"){
                tvName!!.setTextColor(resources.getColor(R.color.blue))
            }else if(MyConstants.cashitemClick=="3"){
                tvDay!!.setTextColor(resources.getColor(R.color.blue))
            }
            // Tag mode. It resets the checked ids, closes the sheet and opens a dialog that lists
            // every stored tag with check boxes.
            tvTags!!.setOnClickListener {

                MyConstants.cashitemClick="1"
                edt_search.visibility=View.GONE
                tv_search.visibility=View.VISIBLE
                tv_search.text="Search By Tags"
                // Starting with no checked ids means the first check in this dialog matches on
                // that tag alone.
                searchedListTagsForEditText.clear()
                bottomSheetDialog.dismiss()
                val dialogg: Dialog
                dialogg = Dialog(this)
                val window = dialogg.window!!
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogg.setContentView(R.layout.search_dialog_tags)
                dialogg.setCancelable(true)
                // A touch outside does not close this dialog; it closes through back or the OK
                // button.
                dialogg.setCanceledOnTouchOutside(false)
                dialogg.show()
                val layout = dialogg.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
                val btnClear = dialogg.findViewById<TextView>(R.id.btnClear)
                val btnOk = dialogg.findViewById<TextView>(R.id.btnOk)
                val searchImage = dialogg.findViewById<ImageView>(R.id.searchImageview)
                val editTagName = dialogg.findViewById<EditText>(R.id.editTagName)
                val noResultLayout = dialogg.findViewById<RelativeLayout?>(R.id.noResultTextviewLayout)
                val recyclerView = dialogg.findViewById<RecyclerView>(R.id.recyclerview)
                // A grid with a single column shows one tag per row.
                val manager: GridLayoutManager = GridLayoutManager(applicationContext, 1)
                val arrayList: ArrayList<AllTags> = ArrayList<AllTags>()
                // Each row of get_all_tags becomes an AllTags with id, name and color. The cursor
                // and the manager are closed once the list is built.
                val dbManager = DBManager(this@BackupReceivedFileActivity)
                val cursor = dbManager.get_all_tags()!!
                while (cursor.moveToNext()) {
                    val tags: AllTags = AllTags()
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val color = cursor.getInt(cursor.getColumnIndex("color"))
                    tags.id = (id)
                    tags.tag = (tag)
                    tags.color = (color)
                    arrayList.add(tags)
                }
                cursor.close()
                dbManager.close()
                // This is a var because the tag search swaps in a new adapter on each keystroke.
                var addTagsAdapter = AssignToDialogAdapter(arrayList, checkListner)
                recyclerView.layoutManager = manager
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = addTagsAdapter
                editTagName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // shows only the tags whose name contains the typed text
                        val searchedTags = ArrayList<AllTags>()
                        for (item in arrayList) {
                            // Tags with a null name are skipped. Both sides are lowercased, so
                            // typing "WORK" finds a tag named "work", and an empty search keeps
                            // every tag because contains on empty text is true.
                            if (item.tag != null && item.tag.lowercase().contains(s.toString().lowercase())) {
                                searchedTags.add(item)
                            }
                        }
                        // The new adapter shares the same check listener, so checks made in a
                        // narrowed list still update the file results.
                        addTagsAdapter = AssignToDialogAdapter(searchedTags, checkListner)
                        recyclerView.adapter = addTagsAdapter
                    }
                })
                // Clear resets the search text, removes the chips, reloads the tag list from the
                // database and forgets the checked ids. It then puts the whole getDownloadFilelits
                // back into the file list.
                btnClear.setOnClickListener {
                    editTagName.setText("")
                    layout.removeAllTags()
                    arrayList.clear()
                    val dbManager = DBManager(this@BackupReceivedFileActivity)
                    val cursor = dbManager.get_all_tags()!!
                    while (cursor.moveToNext()) {
                        val tags: AllTags = AllTags()
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag = cursor.getString(cursor.getColumnIndex("tag"))
                        val color = cursor.getInt(cursor.getColumnIndex("color"))
                        tags.id = (id)
                        tags.tag = (tag)
                        tags.color = (color)
                        arrayList.add(tags)
                    }
                    cursor.close()
                    dbManager.close()
                    tv_msg.visibility = View.GONE
                    iv_no_data.visibility = View.GONE
                    searchedListTagsForEditText.clear()
                    addTagsAdapter = AssignToDialogAdapter(arrayList, checkListner)
                    recyclerView.adapter = addTagsAdapter
                    // filterList receives the full loaded list here, not the current tab's subset.
                    adapter.filterList(getDownloadFilelits)
                    rv_file.adapter = adapter
                }
                // OK only reattaches the adapter and closes the dialog and the sheet. The file
                // list keeps whatever the last check produced.
                btnOk.setOnClickListener {
                    rv_file.adapter = adapter
                    dialogg.dismiss()
                    bottomSheetDialog.dismiss()
                }
                // Adds a chip for the last toggled tag using tag_name and cross_color from the
                // latest onCheckChangeSearchDialog call.
                searchImage.setOnClickListener {
                    layout.addTag(tag_name)
                    layout.setCrossColor(cross_color)
                }
            }
            // Name mode. It shows the edit box and clears it, which fires the watcher, so filter()
            // runs on the cleared text and shows the whole base list again.
            tvName!!.setOnClickListener {
                MyConstants.cashitemClick="2"
                bottomSheetDialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"
            }
            // Date mode. It opens the picker at once and makes tv_search reopen it. Setting the
            // click listener again replaces any earlier one, so only one listener is ever
            // installed.
            tvDay!!.setOnClickListener {

                MyConstants.cashitemClick="3"
                bottomSheetDialog.dismiss()
                edt_search.visibility=View.GONE
                tv_search.visibility=View.VISIBLE
                tv_search.text="Search By Date"
                showDatePickerDialog()

                tv_search.setOnClickListener {

                    // Showing a dialog for a finishing or destroyed activity would fail, so the
                    // tap is ignored in that state.
                    if (!isDestroyed && !isFinishing) {
                        showDatePickerDialog()

                    }
                }
            }
            // The sheet is shown only while the activity is not finishing, for the same window
            // reason.
            if(!isFinishing) {
                bottomSheetDialog.show()

            }
        }
        // Clearing edt_search fires the watcher and restores the unfiltered base list. The
        // tv_search label then returns to the date prompt.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.setText("")
            tv_search.setText(getString(R.string.search_by_date))

        }

        // Returns to NewBackupActivity with CLEAR_TOP and NEW_TASK, then finishes this activity so
        // it is not kept in the back stack.
        fm_back.setOnClickListener { v: View? ->
            val i = Intent(this@BackupReceivedFileActivity, NewBackupActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
            finish()
        }

        // The requested type picks the opening tab. Each branch repeats the body of the matching
        // tab click listener further below, so a change to a tab's filter must be made in both
        // places. Note that "others" maps to key "other".
        if (type == "image") {
            all_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            faces_fragment.setTextColor(resources.getColor(R.color.orange))
            faces_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                // endsWith is case-sensitive, so "a.JPG" is not an image. Because it also matches
                // none of the other extensions, it lands in the other tab.
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            // AddData replaces the shown rows with the image subset, and the adapter is reattached
            // so the RecyclerView redraws it.
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            // The tab subset becomes the base for later name, date and tag searches.
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "image"
        } else if (type == "audio") {
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setTextColor(resources.getColor(R.color.orange))
            audio_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "audio"
        } else if (type == "video") {
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            celebs_fragment.setTextColor(resources.getColor(R.color.orange))
            celebs_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "video"
        } else if (type == "all") {
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            all_fragment.setTextColor(resources.getColor(R.color.orange))
            all_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
            filterlistFiles = getDownloadFilelits
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = getString(R.string.all)
        } else if (type == "others") {
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            recent_fragment.setTextColor(resources.getColor(R.color.orange))
            recent_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                // A file goes to the other tab only when its path ends with none of the eleven
                // listed image, video and audio extensions. For example "notes.pdf" qualifies,
                // while "clip.mov" does not.
                if ((files.filepath.endsWith(".png")) || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac")
                ) {

                } else {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "other"
        }
        // Tab clicks only filter the in-memory getDownloadFilelits and do not read the database
        // again. The All tab shows that list itself and makes it the search base.
        all_fragment.setOnClickListener { v: View? ->
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            all_fragment.setTextColor(resources.getColor(R.color.orange))
            all_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
            filterlistFiles = getDownloadFilelits
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = getString(R.string.all)
        }
        // Image tab: .png, .jpg and .jpeg.
        faces_fragment.setOnClickListener { v: View? ->
            all_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            faces_fragment.setTextColor(resources.getColor(R.color.orange))
            faces_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "image"
        }
        // Video tab: .mp4, .wmv, .flv and .mov. Its key is "video", which the reload code in the
        // callbacks matches.
        celebs_fragment.setOnClickListener { v: View? ->
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            celebs_fragment.setTextColor(resources.getColor(R.color.orange))
            celebs_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "video"
        }
        // Audio tab: .mp3, .wav, .wma and .aac.
        audio_fragment.setOnClickListener { v: View? ->
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            recent_fragment.setBackgroundResource(0)
            audio_fragment.setTextColor(resources.getColor(R.color.orange))
            audio_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            recent_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "audio"
        }
        // Other tab: everything that does not fall under the image, video or audio lists. The key
        // stored here is "other".
        recent_fragment.setOnClickListener { v: View? ->
            all_fragment.setBackgroundResource(0)
            faces_fragment.setBackgroundResource(0)
            celebs_fragment.setBackgroundResource(0)
            audio_fragment.setBackgroundResource(0)
            recent_fragment.setTextColor(resources.getColor(R.color.orange))
            recent_fragment.setBackgroundResource(R.drawable.select_tab_bg)
            all_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            faces_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            celebs_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            audio_fragment.setTextColor(resources.getColor(R.color.dark_grey))
            fileList.clear()
            for (files in getDownloadFilelits) {
                if ((files.filepath.endsWith(".png")) || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac")
                ) {

                } else {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            if (rv_file.getAdapter()!!.getItemCount() == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text =
                    getApplicationContext().getResources().getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
            key = "other"
        }

        //--------------------Ads Code Here-----------------------//
        if (!Constant.isNetworkAvailable(applicationContext)) {
            // When offline, the ad container is made INVISIBLE so it keeps its space. When a
            // purchase is recorded it is made GONE, and otherwise the bck_rec_file_banner flag
            // decides whether initializeAds runs.
            adContainerView.visibility = View.INVISIBLE
        } else if (MyAmplifyApp().isPurchased(applicationContext)) {
            Log.d("adDisplayStatus", "ad not shown")
            adContainerView.visibility = View.GONE
        } else {
            if (MyAmplifyApp.bck_rec_file_banner) {
                adContainerView.visibility = View.VISIBLE
                Log.d("adDisplayStatus", "ad shown")
                initializeAds()
            } else {
                adContainerView.visibility = View.GONE
            }
        }
    }

    /**
     * The picker month is zero-based, hence the +1. For example dayOfMonth 5 and monthOfYear 2
     * format as "05-03-" followed by the four-digit year. The picked text is shown in tv_search
     * and passed to filter(), which keeps items whose aliance or dateTime contains it.
     */
    private fun initDatePickerDialog() {
        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]
        datePickerDialog =
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                fileDate = String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year)
                tv_search!!.text = fileDate
                filter(fileDate)
            }, mYear, mMonth, mDay)
    }

    /**
     * Reuses the single dialog built in initDatePickerDialog, so it opens at the last picked date
     * rather than today.
     */
    private fun showDatePickerDialog() {
        datePickerDialog.show()
    }

    /**
     * Appends one AllDownloadFilesModels per row of helper.fetch() without clearing first, so
     * callers must clear getDownloadFilelits beforehand or rows would repeat. moveToFirst returns
     * false on an empty table, so nothing is added in that case. This call also replaces helper
     * with a new BackupDBManager.
     */
    private fun loadFiles() {
        helper = BackupDBManager(this@BackupReceivedFileActivity)
        val cursor: Cursor = helper.fetch()!!
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val path = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val aliance = cursor.getString(cursor.getColumnIndex("aliance"))
                val date = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val is_dpinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val size = cursor.getString(cursor.getColumnIndex("filesize"))
                val tags = cursor.getString(cursor.getColumnIndex("tags"))
                val obj = AllDownloadFilesModels()
                obj.ID = id
                obj.filepath = path
                obj.name = name
                obj.aliance = aliance
                obj.dateTime = date
                obj.is_dpinned = is_dpinned
                obj.filesize = size
                obj.tags = tags
                getDownloadFilelits.add(obj)
            } while (cursor.moveToNext())
        }
        cursor.close()
    }

    /**
     * Opens NewBackupActivity with the same flags as the back icon. Unlike that icon it neither
     * calls finish nor calls super.
     */
    override fun onBackPressed() {
        val i = Intent(this@BackupReceivedFileActivity, NewBackupActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    /**
     * The ad unit id is set and the view added to the container before banner() sets the size and
     * loads, because the ads SDK needs both the unit id and the size before loadAd.
     */
    fun initializeAds() {
        adContainerView.visibility = View.VISIBLE
        // Create a new ad view.
        mAdView = AdView(this)
        mAdView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adContainerView.addView(mAdView)
        banner()
    }

    /**
     * Requests an adaptive banner whose network extras ask for a collapsible banner anchored to
     * the top. A failed load hides the container, and any exception during setup is swallowed so
     * ads cannot stop the screen from opening.
     */
    fun banner() {
        try {
            val adSize = this.adSize
            mAdView.adSize = adSize
            val extras = Bundle()
            extras.putString("collapsible", "top")
            val adRequest = AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter::class.java, extras
            ).build()
            mAdView.loadAd(adRequest)
            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adContainerView.visibility = View.INVISIBLE
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive size. For example 1080
     * pixels at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, adWidth)
        }

    /**
     * Stores the new pinned flag for the row's database ID and shows a message. It then reloads
     * all rows and rebuilds the list for the active key. The empty-state views are not updated
     * here.
     */
    override fun onPinnedFileListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>,
        is_dpinned: Boolean,
    ) {
        if (is_dpinned) {
            helper = BackupDBManager(applicationContext)
            helper.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this@BackupReceivedFileActivity,
                "File Pinned Successfully!")
        } else {
            helper = BackupDBManager(this@BackupReceivedFileActivity)
            helper.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this@BackupReceivedFileActivity,
                "File UnPinned Successfully!")
        }

        // loadFiles appends, so the old rows must go first. This list is the same object the
        // All-tab base points to, which is why the all branch needs no reassignment of
        // filterlistFiles.
        getDownloadFilelits.clear()
        if (key == getString(R.string.all)) {
            loadFiles()
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
        } else if (key == "image") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "video") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "audio") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "other") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (!(files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac"))
                ) {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
        }
    }

    /**
     * Dismissing an open picker before destruction avoids leaking its window.
     */
    override fun onDestroy() {
        if (datePickerDialog.isShowing) {
            datePickerDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Opens the confirm dialog and passes this activity as the CustomDBDeleteFileListener, whose
     * onCusDBDeleteListener performs the actual deletion.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        Constant.customDBFileDeleteDialog( this, resources.getString(R.string.msg_delete),
            position, data, this)
    }

    /**
     * Opens the rename dialog and passes this activity as the CusDBRenameFileListener, so the
     * entered name reaches onCusDBRenameListener.
     */
    override fun onRenameListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        Constant.customDBFileRenameDialog( this@BackupReceivedFileActivity, position, data, this)
    }

    /**
     * Tag check inside the tag search dialog. It first reloads the active tab so the match runs on
     * fresh rows, then records the toggled tag, updates the checked ids, and shows only the files
     * whose tags text holds one of those ids.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        if (key == getString(R.string.all)) {
            loadFiles()
            filterlistFiles = getDownloadFilelits
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
        } else if (key == "image") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "video") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "audio") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "other") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (!(files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac"))
                ) {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
        }
        // checkItem is required; a null value throws here, after the list has already been
        // rebuilt.
        tag_id = checkItem!!.id
        tag_name = checkItem.tag
        cross_color = checkItem.color
        // For example, checking tag 7 makes the set ["7"]. A file whose tags text is "3, 7" splits
        // into "3" and "7" and matches, while "17" does not match because whole pieces are
        // compared.
        if (state) {
            searchedListTagsForEditText.add(tag_id.toString())
        } else {
            searchedListTagsForEditText.remove(tag_id.toString())
        }
        run {
            for (item in filterlistFiles) {
                // The stored tags string holds ids joined by ", ", matched whole; with no tag
                // checked, every file of the tab matches.
                if (searchedListTagsForEditText.isEmpty() || item.tags.split(", ").any { searchedListTagsForEditText.contains(it) }) {
                    Log.d("thegfitemxffx2dwqqd", item.tags.toString())
                    filteredListTags.add(item)
                } else {
                    adapter.filterList(filteredListTags)
                    rv_file.adapter = adapter
                }
            }
        }
        // The final filterList call below decides what is shown; this line only sets the full list
        // first.
        adapter.filterList(getDownloadFilelits)
        rv_file.setAdapter(adapter)
        // When no file carries any checked tag, the empty message appears over an empty list.
        if (filteredListTags.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text =
                getApplicationContext().getResources().getString(R.string.msg_no_file)
            adapter.filterList(filteredListTags)
            rv_file.adapter = adapter
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(filteredListTags)
            rv_file.adapter = adapter
        }
    }

    /**
     * Tag check from the other adapter path. It only reloads the active tab from the database and
     * does not record the tag or narrow the list. In the all branch filterlistFiles keeps pointing
     * at getDownloadFilelits, which was just refilled.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        if (key == getString(R.string.all)) {
            loadFiles()
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
        } else if (key == "image") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "video") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "audio") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "other") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (!(files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac"))
                ) {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
        }
    }

    /**
     * Keeps items of filterlistFiles whose aliance or dateTime contains the text, ignoring case
     * under the default locale. For example "img" matches aliance "IMG_01.png". A null dateTime
     * throws at `!!`. An empty result shows the empty message with an empty list.
     */
    private fun filter(text: String) {
        //new array list that will hold the filtered data
        val filteredList = ArrayList<AllDownloadFilesModels>()
        //looping through existing elements
        for (item in filterlistFiles) {
            //if the existing elements contains the search input
            if (item.aliance.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) || item.dateTime!!.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                //adding the element to filtered list
                filteredList.add(item)
            }
        }
        // The base list is set first, then replaced by filteredList in both branches below, so the
        // filtered rows are what the user finally sees.
        adapter.filterList(filterlistFiles)
        rv_file.setAdapter(adapter)
        if (filteredList.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text =
                getApplicationContext().getResources().getString(R.string.msg_no_file)
            adapter.filterList(filteredList)
            rv_file.adapter = adapter
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(filteredList)
            rv_file.adapter = adapter
        }
    }

    /**
     * Reads text in the form produced by Date.toString, such as a weekday, month, day, time, zone
     * name and year, and rewrites it as day-month-year with a 12-hour clock. For example a time of
     * 15:04 becomes 03:04 PM. It returns null when the text cannot be parsed.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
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
     * Removes the file at position in data from disk and from the backup table, then reloads the
     * active tab. adapter.deleteItem runs only when the file existed and was deleted, but the full
     * rebuild below refreshes the rows in every case.
     */
    override fun onCusDBDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val file = File(data[position].filepath)
        // The database row is removed when the file is already gone or its deletion succeeds;
        // otherwise the row stays and the list is just reloaded.
        if (file.exists()) {
            if (file.delete()) {
                helper = BackupDBManager(this@BackupReceivedFileActivity)
                helper.delete(data[position].ID)
                adapter.deleteItem(position)
            } else {
                println("file not Deleted ELSE:")
            }
        } else {
            helper = BackupDBManager(this@BackupReceivedFileActivity)
            helper.delete(data[position].ID)
        }
        // A rebuild from the database follows so the list matches the table after the row is
        // removed.
        getDownloadFilelits.clear()
        if (key == getString(R.string.all)) {
            loadFiles()
            adapter.AddData(getDownloadFilelits)
            rv_file.setAdapter(adapter)
        } else if (key == "image") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "video") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(
                        ".flv") || files.filepath.endsWith(".mov")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "audio") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(
                        ".wma") || files.filepath.endsWith(".aac")
                ) {
                    fileList.add(files)
                }
            }
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
            filterlistFiles = fileList
        } else if (key == "other") {
            fileList.clear()
            loadFiles()
            for (files in getDownloadFilelits) {
                if (!(files.filepath.endsWith(".png") || files.filepath.endsWith(".jpg") || files.filepath.endsWith(
                        ".jpeg") || files.filepath.endsWith(".mp4") || files.filepath.endsWith(
                        ".wmv") || files.filepath.endsWith(".flv") || files.filepath.endsWith(
                        ".mov") || files.filepath.endsWith(".mp3") || files.filepath.endsWith(
                        ".wav") || files.filepath.endsWith(".wma") || files.filepath.endsWith(
                        ".aac")) ) {
                    fileList.add(files)
                }
            }
            filterlistFiles = fileList
            adapter.AddData(fileList)
            rv_file.setAdapter(adapter)
        }
        // The empty state is refreshed after deletion, for example when the last file of the tab
        // was removed.
        if (rv_file.getAdapter()!!.getItemCount() == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text =
                getApplicationContext().getResources().getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }

    /**
     * Applies a new display name from the rename dialog, keeping the old extension. The new name
     * is written to the database through helper.update and into the row's model, and then the row
     * is redrawn.
     */
    override fun onCusDBRenameListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>,
        edtValue: String,
    ) {
        // The extension is the text after the last dot, so "a.b.jpg" keeps "jpg", and a name with
        // no dot stays without one.
        val extension = data[position].aliance.substringAfterLast(".", "")
        val oldFileName = data[position].aliance
        // Worked example: aliance "12345.jpeg" with edtValue "photo" gives newFileName
        // "photo.jpeg".
        val newFileName = if (extension.isEmpty()) edtValue else edtValue + "." + extension //12345.jpeg
        // Download folder path: the public Downloads directory, then the app name with spaces
        // removed, then the backup_file string with spaces removed. The from and to files are
        // built under this folder.
        @SuppressLint("SdCardPath") val BASE_path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator + getString(R.string.app_name)
                .replace(" ", "") + "/" + File.separator +
                    getString(R.string.backup_file)
                        .replace(" ", "")
        val direct = File(BASE_path)
        //Destination path + oldFileName
        val from = File(direct.toString() + "/" + oldFileName)
        // Destination path + newFileName
        val to = File(direct.toString() + "/" + newFileName)

        // If a file with the new name already exists, the check only logs a stack trace. Execution
        // continues to the database update either way.
        val exists = to.exists()
        if (exists) {
            try {
                throw IOException("File already exists!")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The database keeps the pin state as an int, while update takes a Boolean, so any
        // non-zero value counts as pinned.
        val isPined = data[position].is_dpinned != 0
        helper = BackupDBManager(this@BackupReceivedFileActivity)
        helper.update(data[position].ID,
            data[position].name,
            newFileName,
            data[position].dateTime,
            isPined,
            data[position].filesize)
        Constant.showSuccessSnackBarMsg(this@BackupReceivedFileActivity,
            "File Renamed Successfully!")
        // The model at position is changed in place to the new name, and notifyItemChanged rebinds
        // only that row instead of rebuilding the list.
        val changedata = data[position]
        changedata.aliance = (newFileName)
        data[position] = changedata
        adapter.notifyItemChanged(position)
    }
}
