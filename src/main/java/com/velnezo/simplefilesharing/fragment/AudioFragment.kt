/*
 * Lists the stored download records whose file path ends in an audio extension, and lets the user
 * narrow them by alias or date text or by tag, and pin, unpin, delete or rename them. loadFiles
 * reads every row from DBManager.fetch into getDownloadFilelits, copies the audio rows into
 * fileList and builds a new AllFileAdapter; filter and the tag callbacks then hand subsets of
 * fileList to adapter.filterList. loadFiles appends without clearing getDownloadFilelits, so each
 * caller clears that list first. The fragment passes itself to AllFileAdapter and, through
 * checkListner, to AssignToDialogAdapter, so row and tag actions come back to the listener
 * overrides here. The chosen filter mode lives in MyConstants.cashitemClick, which is shared
 * outside this class.
 */
package com.velnezo.simplefilesharing.fragment

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.AllFileAdapter
import com.velnezo.simplefilesharing.adapter.common.AssignToDialogAdapter
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.listener.DBDeleteFileListener
import com.velnezo.simplefilesharing.listener.DBRenameFileListener
import com.velnezo.simplefilesharing.listener.DownloadPinnedFileListener
import com.velnezo.simplefilesharing.listener.MyConstants
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AudioFragment : Fragment(), DownloadPinnedFileListener, DBDeleteFileListener,
    DBRenameFileListener, AssignToDialogAdapter.OnCheckClickListener, CheckTagsListener {

    private lateinit var iv_cancel: ImageView
    private lateinit var tv_search: TextView
    private lateinit var cl_filter: ImageView
    /**
     * The audio-only subset of getDownloadFilelits, rebuilt by loadFiles. filter and both tag
     * callbacks search this list rather than the rows currently shown.
     */
    private val fileList: ArrayList<AllDownloadFilesModels> = ArrayList()
    private lateinit var rv_file: RecyclerView
    /**
     * A new instance is created on every loadFiles call, so code that runs after a reload works
     * with the new adapter.
     */
    lateinit var adapter: AllFileAdapter
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    /**
     * Reassigned to a fresh DBManager in loadFiles and in each callback before any database write.
     */
    lateinit var helper: DBManager
    /**
     * Holds the last date picked, written as day-month-year without zero padding, so day 5 of
     * month index 2 becomes "5-3-" followed by the year.
     */
    private var fileDate: String = ""
    /**
     * Set to this in onCreateView and handed to every AssignToDialogAdapter, so tag ticks reach
     * onCheckChangeSearchDialog or onCheckChange here.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    /**
     * Every row returned by fetch. loadFiles only appends, so it must be cleared before each
     * reload or rows would repeat.
     */
    private var getDownloadFilelits: ArrayList<AllDownloadFilesModels> = ArrayList()
    private lateinit var edt_search: EditText
    /**
     * tag_id, tag_name and cross_color hold the last tag ticked in onCheckChangeSearchDialog. The
     * search icon in the tag dialog reads the name and color to add a chip.
     */
    var tag_id: Int = 0
    var tag_name: String = ""
    var cross_color: Int = 0
    /**
     * mYear, mMonth and mDay hold today's date, used as the picker's first selection. mMonth is
     * zero-based, as Calendar returns it.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    /**
     * Gets one copy of the tag id for each matching file when a tag is ticked, so it can hold the
     * same id several times.
     */
    var searchedListTagsForEditText = ArrayList<String>()
    /**
     * The rows shown after a tag tick. It is cleared at the start of each tag callback.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_all, container, false)
        checkListner = this

        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        rv_file.setLayoutManager(layoutManager)
        cl_filter = view.findViewById(R.id.cl_filter)
        tv_search = view.findViewById(R.id.tv_search)
        edt_search = view.findViewById(R.id.edt_search)
        iv_cancel = view.findViewById(R.id.iv_cancel)
        // Cleared before the first load because loadFiles appends to this list.
        getDownloadFilelits.clear()
        loadFiles()

        // Each edit re-runs filter over the whole audio list, not over the previous result, so
        // deleting characters widens the match again.
        edt_search!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }
        })

        // Opens a bottom sheet with tag, name and date choices. The choice recorded in
        // MyConstants.cashitemClick is colored blue when the sheet opens.
        cl_filter.setOnClickListener {
            val sheetView =
                layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val bottomSheetDialog = BottomSheetDialog(requireContext(),R.style.Theme_bottomDialogBox)
            bottomSheetDialog.setContentView(sheetView)
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            val tv_name = bottomSheetDialog.findViewById<TextView>(R.id.tv_name)
            val tv_day = bottomSheetDialog.findViewById<TextView>(R.id.tv_day)
            val tv_tags = bottomSheetDialog.findViewById<TextView>(R.id.tv_tags)
            // The value "1" colors the tags entry, "2" the name entry and "3" the day entry.
            if (MyConstants.cashitemClick.equals("1")) {
                tv_tags!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("2")) {
                tv_name!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("3")) {
                tv_day!!.setTextColor(resources.getColor(R.color.blue))
            }


            // Opens the tag search dialog. It lists every stored tag through
            // AssignToDialogAdapter, and each tick there calls back into onCheckChangeSearchDialog
            // on this fragment.
            tv_tags!!.setOnClickListener {
                MyConstants.cashitemClick="1"
                bottomSheetDialog.dismiss()
                searchedListTagsForEditText.clear()
                bottomSheetDialog.dismiss()
                val dialoguser = Dialog(requireContext())
                val window = dialoguser.window
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialoguser.setContentView(R.layout.search_dialog_tags)
                dialoguser.setCancelable(true)
                dialoguser.setCanceledOnTouchOutside(false)
                dialoguser.show()

                val tagcontainerLayout =
                    dialoguser.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
                val btnClear = dialoguser.findViewById<TextView>(R.id.btnClear)
                val btnOk = dialoguser.findViewById<TextView>(R.id.btnOk)
                val searchImageview = dialoguser.findViewById<ImageView>(R.id.searchImageview)
                val edittagname = dialoguser.findViewById<EditText>(R.id.editTagName)
                val noResultTextviewLayout =
                    dialoguser.findViewById<RelativeLayout>(R.id.noResultTextviewLayout)
                val recyclerview = dialoguser.findViewById<RecyclerView>(R.id.recyclerview)
                recyclerview!!.setHasFixedSize(true)
                val layoutManager: RecyclerView.LayoutManager =
                    GridLayoutManager(context, 1)
                recyclerview.setLayoutManager(layoutManager)
                val arrayList = ArrayList<AllTags>()
                var items: AllTags
                val db = DBManager(context)
                // Each tag row becomes an AllTags built from its _id, tag text and color int. The
                // cursor and database are closed once every row has been read.
                val cursor = db.get_all_tags()!!
                while (cursor.moveToNext()) {
                    items = AllTags()
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val colorcode = cursor.getInt(cursor.getColumnIndex("color"))
                    items.id = id.toInt()
                    items.tag = tag
                    items.color = colorcode
                    arrayList.add(items)
                }
                cursor.close()
                db.close()

                var taggingsearchadapter = AssignToDialogAdapter(arrayList, checkListner)
                recyclerview.setAdapter(taggingsearchadapter)


                // Filters the tags as the user types, always starting from the full arrayList and
                // matching a case-insensitive substring. For example, "ro" keeps both "Rock" and
                // "Pro".
                edittagname.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        val filteredList = java.util.ArrayList<AllTags>()
                        for (item in arrayList) {
                            if (item.tag.lowercase(Locale.getDefault())
                                    .contains(
                                        editable.toString().lowercase(Locale.getDefault())
                                    )
                            ) {
                                filteredList.add(item)
                            }
                        }
                        if (filteredList.size == 0) {
                            taggingsearchadapter = AssignToDialogAdapter(filteredList, checkListner)
                            recyclerview.setAdapter(taggingsearchadapter)
                        } else {
                            taggingsearchadapter = AssignToDialogAdapter(filteredList, checkListner)
                            recyclerview.setAdapter(taggingsearchadapter)
                        }

                    }
                })

                // Empties the search text and the chips, then refills the same arrayList from the
                // database so the text watcher keeps filtering the fresh list. It also hides the
                // no-data views and gives the adapter the full audio list again.
                btnClear.setOnClickListener {
                    edittagname.setText("")
                    tagcontainerLayout!!.removeAllTags()
                    arrayList.clear()
                    var items: AllTags
                    val db = DBManager(context)
                    val cursor = db.get_all_tags()!!
                    while (cursor.moveToNext()) {
                        items = AllTags()
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag = cursor.getString(cursor.getColumnIndex("tag"))
                        val colorcode = cursor.getInt(cursor.getColumnIndex("color"))
                        items.id = id.toInt()
                        items.tag = tag
                        items.color = colorcode
                        arrayList.add(items)
                    }
                    cursor.close()
                    db.close()
                    tv_msg!!.visibility = View.GONE
                    iv_no_data!!.visibility = View.GONE
                    taggingsearchadapter = AssignToDialogAdapter(arrayList, checkListner)
                    recyclerview.setAdapter(taggingsearchadapter)
                    adapter.filterList(fileList)
                    rv_file!!.adapter = adapter
                }

                // Only reattaches the current adapter and closes both dialogs, because the tag
                // callbacks have already applied the filtering.
                btnOk.setOnClickListener {
                    rv_file!!.adapter = adapter
                    dialoguser.dismiss()
                    bottomSheetDialog.dismiss()
                }

                // Adds a chip for the most recently ticked tag, using that tag's color for the
                // cross. It only shows a real tag after a tick has set tag_name.
                searchImageview.setOnClickListener {
                    tagcontainerLayout.addTag(tag_name)
                    tagcontainerLayout.setCrossColor(cross_color)
                }

            }


            // Switches to name search: shows the edit text, hides the date label and clears the
            // text. Clearing the text fires the watcher, which re-runs filter.
            tv_name!!.setOnClickListener {

                MyConstants.cashitemClick="1"
                bottomSheetDialog.dismiss()
                edt_search!!.setText("")
                edt_search!!.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search!!.hint = "Search By Name"
            }

            // Switches to date search and opens a picker set to today. The picked date is built as
            // day-(month+1)-year because the picker's months are zero-based, so day 7 of month
            // index 0 gives "7-1-" followed by the year. filter then matches that text as a
            // substring of each row's dateTime.
            tv_day!!.setOnClickListener {
                MyConstants.cashitemClick="2"
                bottomSheetDialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search!!.text = "Search By Date"
                val c = Calendar.getInstance()
                mYear = c.get(Calendar.YEAR)
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    OnDateSetListener { view, year, month, dayOfMonth -> // show the picked date and filter by it
                        val strDate = "$dayOfMonth-${month + 1}-$year"
                        fileDate = strDate
                        tv_search!!.text = strDate
                        filter(strDate)
                    }, mYear, mMonth, mDay
                )
                datePickerDialog.show()

                // The label reopens the picker at today's date. This listener is only set once
                // date mode has been chosen, so before that, tapping the label does nothing here.
                tv_search.setOnClickListener {
                    // calender class's instance and get current date , month and year from calender
                    val c = Calendar.getInstance()
                    mYear = c.get(Calendar.YEAR)
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]
                    val datePickerDialog = DatePickerDialog(
                        requireContext(),
                        OnDateSetListener { view, year, month, dayOfMonth -> // show the picked date and filter by it
                            val strDate = "$dayOfMonth-${month + 1}-$year"
                            fileDate = strDate
                            tv_search!!.text = strDate
                            filter(strDate)
                        }, mYear, mMonth, mDay
                    )
                    datePickerDialog.show()
                }
            }
        }

        // Clearing the edit text fires its watcher, which re-runs filter. The date label is only
        // reset to its prompt and does not trigger filtering by itself.
        iv_cancel.setOnClickListener {
            edt_search!!.setText("")
            tv_search!!.text = ""
            tv_search!!.text = "Search By Date"
        }
        return view
    }


    /**
     * Reads every row through fetch and maps its columns onto a new AllDownloadFilesModels. An
     * empty cursor makes moveToFirst return false, so the loop is skipped and no rows are added.
     */
    private fun loadFiles() {
        rv_file!!.itemAnimator = DefaultItemAnimator()
        var items: AllDownloadFilesModels
        helper = DBManager(context)
        val cursor = helper!!.fetch()
        if (cursor!!.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val aliance = cursor.getString(cursor.getColumnIndex("aliance"))
                val datetime = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val is_pinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val filesize = cursor.getString(cursor.getColumnIndex("filesize"))
                val tags = cursor.getString(cursor.getColumnIndex("tags"))

                items = AllDownloadFilesModels()
                items.ID = id
                items.filepath = filepath
                items.name = name
                items.aliance = aliance
                items.dateTime = datetime
                items.is_dpinned = is_pinned
                items.filesize = filesize
                items.tags = tags
                getDownloadFilelits!!.add(items)
            } while (cursor.moveToNext())
        }
        cursor.close()


        // Keeps only paths ending in .mp3, .wav, .wma or .aac. endsWith is case-sensitive, so
        // "a/b.mp3" is kept and "a/b.MP3" is dropped.
        fileList!!.clear()
        for (i in getDownloadFilelits!!.indices) {
            if (getDownloadFilelits!![i].filepath.endsWith(".mp3") || getDownloadFilelits!![i].filepath.endsWith(
                    ".wav"
                )
                || getDownloadFilelits!![i].filepath.endsWith(".wma")
                || getDownloadFilelits!![i].filepath.endsWith(
                    ".aac"
                )
            ) {
                fileList!!.add(getDownloadFilelits!![i])
            }
        }
        // Builds a new adapter with this fragment as every listener and loads it with the audio
        // rows. The item count then decides whether the no-data image and message are shown.
        adapter = AllFileAdapter(this, this, this, this)
        adapter!!.AddData(fileList!!)
        rv_file!!.adapter = adapter
        if (rv_file!!.adapter!!.itemCount == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg!!.text = requireContext().resources.getString(R.string.msg_no_file)
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
        }
    }

    /**
     * Matches text against the file alias or the stored date text, ignoring case. The search runs
     * over fileList, the audio rows.
     */
    private fun filter(text: String) {
        // Keeps a row when the typed text, lowercased, appears in either its alias or its
        // dateTime. For example, "song" keeps an alias of "My Song.mp3".
        val filteredList = ArrayList<AllDownloadFilesModels>()
        for (item in fileList) {
            if (item.aliance.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
                || item.dateTime!!.lowercase(
                    Locale.getDefault()
                ).contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(item)
            }
        }
        // The audio list is shown first. It is then swapped for the filtered result below.
        adapter.filterList(fileList)
        rv_file!!.adapter = adapter
        // Both branches give the adapter the filtered list. They differ only in whether the
        // no-data views are shown.
        if (filteredList.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg!!.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredList)
            rv_file!!.adapter = adapter
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter.filterList(filteredList)
            rv_file!!.adapter = adapter
        }
    }

    /**
     * Parses text in the EEE MMM dd HH:mm:ss zzzz yyyy pattern with US month and day names, and
     * rewrites it as dd-MM-yyyy hh:mm a in the default locale, so hour 14 becomes 02 with a PM
     * marker. If parsing throws a ParseException, the trace is printed and null is returned.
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
     * Writes the new pin flag for the row's ID, shows a message, then clears both lists and
     * reloads, so the rebuilt adapter shows the stored pin state. The two branches differ only in
     * the message text.
     */
    override fun onPinnedFileListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>,
        is_dpinned: Boolean
    ) {
        if (is_dpinned) {
            helper = DBManager(requireContext())
            helper!!.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this@AudioFragment, "File Pinned Successfully!")
            // Both lists are cleared before reloading.
            getDownloadFilelits.clear()
            fileList!!.clear()
            loadFiles()
        } else {
            helper = DBManager(requireContext())
            helper!!.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this@AudioFragment, "File UnPinned Successfully!")
            getDownloadFilelits.clear()
            fileList!!.clear()
            loadFiles()
        }
    }

    /**
     * Asks for confirmation before deleting. On yes, the file is deleted from disk, and the
     * database row is removed when the deletion succeeds or when the file no longer exists. If the
     * file exists but cannot be deleted, the row is kept and only a message is printed.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val iv_exit = dialog.findViewById<ImageView>(R.id.iv_exit)
        ViewUtils.setImageSrc(iv_exit, R.drawable.ic_delete_illustration, requireContext())
        val txt_dia = dialog.findViewById<TextView>(R.id.txt_dia)
        val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        txt_dia.text = requireContext().resources.getString(R.string.msg_delete)
        btnYes.setOnClickListener {
            dialog.dismiss()

            // create a file instance with a file path
            val file = File(data[position].filepath)

            //check if file exists or not
            if (file.exists()) {

                //check file is deleted or not
                if (file.delete()) {
                    helper = DBManager(requireContext())
                    helper!!.delete(data[position].ID)
                    adapter.deleteItem(position)
                } else {
                    println("file not Deleted ELSE:")
                }
            } else {
                helper = DBManager(requireContext())
                helper!!.delete(data[position].ID)
            }
            // loadFiles builds a new adapter from the database, so the list shown afterwards comes
            // from the reload rather than from deleteItem on the old adapter.
            getDownloadFilelits!!.clear()
            loadFiles()
            if (rv_file!!.adapter!!.itemCount == 0) {
                tv_msg!!.visibility = View.VISIBLE
                iv_no_data!!.visibility = View.VISIBLE
                tv_msg!!.text = requireContext().resources.getString(R.string.msg_no_file)
            } else {
                tv_msg!!.visibility = View.GONE
                iv_no_data!!.visibility = View.GONE
            }
        }
        btnNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Opens a dialog to rename the row's alias. The part after the first dot is kept as the
     * extension and appended to whatever name the user enters.
     */
    override fun onRenameListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_rename_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val fileName = dialog.findViewById<EditText>(R.id.edt_file_name)
        val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)

        val name = data[position].aliance
        // The alias is split at its dots: the first piece fills the edit field and the second is
        // kept as the extension, so "track.mp3" gives "track" and "mp3".
        val strArray = name.split(".").toTypedArray()
        val renamefilename = strArray[0]
        val extension = strArray[1]

        fileName.setText(renamefilename)

        btnYes.setOnClickListener {
            dialog.dismiss()

            val actualfilename = data[position].aliance
            val newfilename = fileName.text.toString() + "." + extension

            // The folder is the public Downloads directory plus the app name with its spaces
            // removed.
            var baseDir: String = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + File.separator + getString(R.string.app_name).replace(" ", "")

            val actual_folder = File(baseDir)
            val actual_image = File(actual_folder.toString() + "/" + actualfilename)
            val new_image = File(actual_folder.toString() + "/" + newfilename)

            if (new_image.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The stored pin value is an int, and any nonzero value counts as pinned for update.
            val is_pinned = data[position].is_dpinned != 0
            helper = DBManager(context)
            // Updates the row's alias to the new name. The name, dateTime, pin flag and filesize
            // are passed through unchanged.
            helper!!.update(
                data[position].ID, data[position].name,
                newfilename, data[position].dateTime,
                is_pinned, data[position].filesize
            )
            Constant.showSuccessSnackBarMsg(
                this@AudioFragment,
                "File Renamed Successfully!"

            )
            // Updates the model in place inside the list passed in and refreshes only that one
            // row, without reloading from the database.
            val allDownloadFilesModels = data[position]
            allDownloadFilesModels.aliance = newfilename
            data[position] = allDownloadFilesModels
            adapter.notifyItemChanged(position)

        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Reloads all rows, then keeps those whose tags text holds the ticked tag id among its
     * ", "-joined ids.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        // Runs a full reload first, which rebuilds fileList and the adapter before the tag filter
        // is applied. checkItem must not be null, because its id is read with !!.
        getDownloadFilelits!!.clear()
        filteredListTags!!.clear()
        loadFiles()
        tag_id = checkItem!!.id
        tag_name = checkItem.tag
        cross_color = checkItem.color

        if (state) {
            for (item in fileList) {
                // The tags text is split on ", " and compared to the id as whole items. For
                // example, tags "3, 12" match id 12 but not id 1.
                if (item.tags.split(", ").contains(tag_id.toString())) {
                    Log.d("thegfitemxffx2dwqqd", item.tags.toString())
                    searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags!!.add(item)
                }
            }
        } else {
            // Unticking removes one copy of the id and shows every audio row.
            searchedListTagsForEditText.remove(tag_id.toString())
            filteredListTags!!.addAll(fileList)
        }
        // The adapter is first given every loaded row, then the tag result below replaces it.
        adapter.filterList(getDownloadFilelits!!)
        rv_file!!.adapter = adapter


        if (filteredListTags!!.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg!!.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredListTags!!)
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter.filterList(filteredListTags!!)
        }
    }

    /**
     * Any tick here drops filtering and shows every audio row again.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        // state and checkItem are not read. The full reload rebuilds fileList and a new adapter,
        // which is then given the whole audio list.
        getDownloadFilelits!!.clear()
        filteredListTags!!.clear()
        loadFiles()
        adapter.filterList(fileList)
        rv_file!!.adapter = adapter
    }

}
