/*
 * Lists the stored downloads whose paths end in .png, .jpg or .jpeg, and lets the user narrow that
 * list by name, by date or by tag, and pin, delete or rename entries. loadFiles reads every
 * database row into getDownloadFilelits, copies the image rows into fileList and hands them to a
 * new AllFileAdapter. The name, date and tag filters search fileList and pass their results to the
 * adapter's filterList. AllFileAdapter is given this fragment as its listeners, so pin, delete and
 * rename requests arrive in the listener methods, and each of these writes to the database and
 * then reloads through loadFiles. The filter picked last is kept in MyConstants.cashitemClick,
 * which lives outside this fragment, so the bottom sheet can highlight that choice when it opens
 * again.
 */
package com.velnezo.simplefilesharing.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.database.Cursor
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

/**
 * Implements the listener interfaces so that both adapters can hand user actions back here. List
 * state is rebuilt from the database after each action rather than edited in place, except after a
 * rename.
 */
class ImageFragment : Fragment(),
    DownloadPinnedFileListener,
    DBDeleteFileListener,
    DBRenameFileListener, AssignToDialogAdapter.OnCheckClickListener, CheckTagsListener {
    private lateinit var iv_no_data: ImageView
    private lateinit var tv_msg: TextView
    /**
     * Holds the image rows of getDownloadFilelits and is rebuilt by every loadFiles call. The
     * name, date and tag filters all search this list.
     */
    private val fileList = ArrayList<AllDownloadFilesModels>()
    /**
     * Year, month and day of today, refreshed before each date picker opens so it starts on the
     * current date. mMonth is zero-based, as Calendar gives it.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Holds the last date picked, in the same unpadded day-month-year form that is passed to
     * filter.
     */
    private var fileDate = ""
    private lateinit var edt_search: EditText
    private lateinit var iv_cancel: ImageView
    private lateinit var tv_search: TextView
    private lateinit var cl_filter: ImageView
    private lateinit var rv_file: RecyclerView
    /**
     * Replaced with a new AllFileAdapter on every loadFiles call, which is why callers attach it
     * to rv_file again after reloading.
     */
    lateinit var adapter: AllFileAdapter
    /**
     * Reassigned to a new DBManager by loadFiles and by each pin, delete and rename handler before
     * use.
     */
    lateinit var helper: DBManager
    /**
     * Every stored download of any type, not only images; fileList takes the images from it, and
     * the filters search fileList.
     */
    private var getDownloadFilelits = ArrayList<AllDownloadFilesModels>()

    /**
     * tag_id, tag_name and cross_color hold the id, text and color of the tag last passed to
     * onCheckChangeSearchDialog. The tag dialog's search icon builds a chip from tag_name and
     * cross_color.
     */
    var tag_id = 0
    var tag_name = ""
    var cross_color = 0
    /**
     * Receives the tag id once for each file the tag matched while checked, so a tag on three
     * images is added three times. Unchecking removes only the first occurrence, as
     * ArrayList.remove does.
     */
    var searchedListTagsForEditText = ArrayList<String>()
    /**
     * Holds the result of the tag filter and is cleared and rebuilt on every check callback.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()
    /**
     * Set to this fragment in onCreateView and handed to every AssignToDialogAdapter, so tag
     * checks come back to the OnCheckClickListener methods below.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_all, container, false)

        // Must be set before the tag dialog builds its adapters, which read this lateinit field.
        checkListner = this
        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        rv_file.setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        cl_filter = view.findViewById(R.id.cl_filter)
        tv_search = view.findViewById(R.id.tv_search)
        edt_search = view.findViewById(R.id.edt_search)
        iv_cancel = view.findViewById(R.id.iv_cancel)

        // Runs only after all the views above are found, because loadFiles writes to rv_file,
        // tv_msg and iv_no_data.
        loadFiles()

        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Filters on every edit, including the empty text set by the cancel icon or the name
            // option. An empty string is contained in every name, so all images show again.
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }
        })


        // Builds a new bottom sheet on each tap, with three filter options: tags, name and day.
        cl_filter.setOnClickListener {
            val bottomSheetView: View =
                layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.Theme_bottomDialogBox)
            bottomSheetDialog.setContentView(bottomSheetView)
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            val tv_name = bottomSheetDialog.findViewById<TextView>(R.id.tv_name)
            val tv_day = bottomSheetDialog.findViewById<TextView>(R.id.tv_day)
            val tv_tags = bottomSheetDialog.findViewById<TextView>(R.id.tv_tags)
            // Highlights the option stored in MyConstants.cashitemClick: 1 is tags, 2 is name and
            // 3 is day. Any other value leaves all three uncolored.
            if (MyConstants.cashitemClick.equals("1")) {
                tv_tags!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("2")) {
                tv_name!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("3")) {
                tv_day!!.setTextColor(resources.getColor(R.color.blue))
            }

            // Records the tag choice, then opens a dialog that lists every tag from the database
            // with a search box. Tag checks in that list reach this fragment through checkListner.
            tv_tags!!.setOnClickListener {
                MyConstants.cashitemClick = "1"
                bottomSheetDialog.dismiss()
                // Starts each tag search with no tag ids recorded.
                searchedListTagsForEditText.clear()
                bottomSheetDialog.dismiss()
                val dialog = Dialog(requireContext())
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.search_dialog_tags)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

                val tagcontainerLayout =
                    dialog.findViewById(R.id.tagcontainerLayout) as TagContainerLayout
                val btnClear = dialog.findViewById(R.id.btnClear) as TextView
                val btnOk = dialog.findViewById(R.id.btnOk) as TextView
                val searchImageview = dialog.findViewById(R.id.searchImageview) as ImageView

                val editTagName = dialog.findViewById(R.id.editTagName) as EditText
                val tagsEditNoResultLayout =
                    dialog.findViewById(R.id.noResultTextviewLayout) as RelativeLayout
                // Holds the full tag list for the dialog. The search box builds a filtered copy
                // from it, and the clear button reloads it.
                var listTagsForEditText = ArrayList<AllTags>()
                var recyclerView = dialog.findViewById(R.id.recyclerview) as RecyclerView
                var mTagAdapter: AssignToDialogAdapter?

                recyclerView.setHasFixedSize(true)
                val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 1)

                recyclerView.setLayoutManager(mLayoutManager)


                //-------------Tags data function----------------------------
                var dbManager: DBManager = DBManager(context)

                // Columns _id, tag and color are read by name. getColumnIndex returns -1 for a
                // missing column, so each of these names has to be present in the get_all_tags
                // result.
                val cursor: Cursor = dbManager.get_all_tags()!!

                while (cursor.moveToNext()) {
                    val mAllTags = AllTags()

                    val tag_id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val color = cursor.getInt(cursor.getColumnIndex("color"))

                    mAllTags.setId(tag_id)
                    mAllTags.setTag(tag)
                    mAllTags.setColor(color)

                    listTagsForEditText.add(mAllTags)
                }
                cursor.close()

                dbManager.close()

                mTagAdapter = AssignToDialogAdapter(
                    listTagsForEditText, checkListner
                )
                recyclerView.setAdapter(mTagAdapter)

                editTagName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int, after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence, start: Int, before: Int, count: Int
                    ) {

                    }

                    // Matches tag text as a case-insensitive substring in the default locale, so
                    // typing FAM keeps a tag named Family. A new adapter is built for each edit
                    // instead of updating the previous one.
                    override fun afterTextChanged(s: Editable) {
                        var list = ArrayList<AllTags>()
                        for (item in listTagsForEditText) {
                            val text = item.tag.lowercase(Locale.getDefault())
                            val filerText = s.toString().lowercase(Locale.getDefault())
                            if (text.contains(filerText)) {
                                list.add(item)
                            }
                        }
                        if (list.size == 0) {
                            mTagAdapter = AssignToDialogAdapter(
                                list,
                                checkListner
                            )
                            recyclerView.setAdapter(mTagAdapter)
                        } else {
                            mTagAdapter = AssignToDialogAdapter(
                                list,
                                checkListner
                            )
                            recyclerView.setAdapter(mTagAdapter)
                        }
                    }

                }

                )
                // Resets the dialog: clears the search text and chips, reloads the tags from the
                // database, and shows every image file again.
                btnClear.setOnClickListener {
                    editTagName.setText("")
                    tagcontainerLayout.removeAllTags()
                    listTagsForEditText.clear()

                    //-------------Tags data function----------------------------
                    var dbManager: DBManager = DBManager(context)

                    val cursor: Cursor = dbManager.get_all_tags()!!

                    while (cursor.moveToNext()) {
                        val mAllTags = AllTags()
                        val tag_id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag = cursor.getString(cursor.getColumnIndex("tag"))
                        val color = cursor.getInt(cursor.getColumnIndex("color"))

                        mAllTags.setId(tag_id)
                        mAllTags.setTag(tag)
                        mAllTags.setColor(color)
                        listTagsForEditText.add(mAllTags)
                    }
                    cursor.close()

                    dbManager.close()
                    // Hides the empty-list message, since every image is shown again below.
                    tv_msg.visibility = View.GONE
                    iv_no_data.visibility = View.GONE
                    mTagAdapter = AssignToDialogAdapter(
                        listTagsForEditText, checkListner
                    )
                    recyclerView.setAdapter(mTagAdapter)

                    // Passes the image list, so after a clear the main list shows every image
                    // file again.
                    adapter.filterList(fileList)
                    rv_file.adapter = adapter

                }

                // The check callbacks have already applied the filtering, so this only attaches
                // the adapter again and closes both the tag dialog and the bottom sheet.
                btnOk.setOnClickListener {

                    rv_file.adapter = adapter
                    dialog.dismiss()
                    bottomSheetDialog.dismiss()
                }

                // Adds a chip for the tag last reported to onCheckChangeSearchDialog, not for the
                // text typed in editTagName.
                searchImageview.setOnClickListener {
                    tagcontainerLayout.addTag(tag_name)
                    tagcontainerLayout.setCrossColor(cross_color)
                }
            }

            // Switches to name search. Clearing the box runs filter with empty text first, which
            // shows every image, and then the edit text replaces the date label.
            tv_name!!.setOnClickListener {
                MyConstants.cashitemClick = "2"
                bottomSheetDialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"

            }

            // Switches to date search and opens a date picker set to today's date. The date label
            // replaces the edit text.
            tv_day!!.setOnClickListener {
                MyConstants.cashitemClick = "3"
                bottomSheetDialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.setText("Search By Date")

                val cal = Calendar.getInstance()
                mYear = cal.get(Calendar.YEAR)
                mMonth = cal.get(Calendar.MONTH)
                mDay = cal.get(Calendar.DAY_OF_MONTH)

                DatePickerDialog(
                    requireContext(), { view, year, monthOfYear, dayOfMonth ->
                        // Display Selected date in TextView
                        val s = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
                        // monthOfYear is zero-based and no part is zero-padded, so 4 March 2024
                        // becomes 4-3-2024. filter then looks for this text inside each file's
                        // stored date-time string, so it only matches dates stored in the same
                        // unpadded day-month-year layout.
                        fileDate = s
                        tv_search.text = s
                        filter(s)

                    }, mYear, mMonth, mDay
                ).show()
                // Registered only once day search has been chosen. Later taps on the label reopen
                // the picker at today's date, not at the date last picked.
                tv_search.setOnClickListener {
                    val cal = Calendar.getInstance()
                    mYear = cal.get(Calendar.YEAR)
                    mMonth = cal.get(Calendar.MONTH)
                    mDay = cal.get(Calendar.DAY_OF_MONTH)

                    DatePickerDialog(
                        requireContext(), { view, year, monthOfYear, dayOfMonth ->
                            // Display Selected date in TextView
                            val s = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
                            fileDate = s
                            tv_search.text = s
                            filter(s)

                        }, mYear, mMonth, mDay
                    ).show()
                }

            }
            bottomSheetDialog.show()

        }
        // Clearing edt_search fires its watcher, so the list goes back to every image. The date
        // label is reset, but no date filter is run again.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.setText("")
            tv_search.setText("Search By Date")
        }

        return view
    }

    /**
     * Appends every row from helper.fetch to getDownloadFilelits without clearing it first, so
     * each caller clears that list beforehand. It then rebuilds fileList, builds a new adapter,
     * and shows the no-file message when no image remains.
     */
    private fun loadFiles() {

        rv_file.setItemAnimator(DefaultItemAnimator())
        helper = DBManager(context)
        val cursor = helper.fetch()!!
        // moveToFirst returns false on an empty result, so no row is read and fileList ends up
        // empty.
        if (cursor.moveToFirst()) {
            do {
                val _id = cursor.getInt(cursor.getColumnIndex("_id"))
                val filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val aliance = cursor.getString(cursor.getColumnIndex("aliance"))
                val uploadtime = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val is_dpinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val filesize = cursor.getString(cursor.getColumnIndex("filesize"))
                val ftags = cursor.getString(cursor.getColumnIndex("tags"))

                val model = AllDownloadFilesModels()

                model.setID(_id)
                model.setFilepath(filepath)
                model.setName(name)
                model.setAliance(aliance)
                model.setDateTime(uploadtime)
                model.set_dpinned(is_dpinned)
                model.setFilesize(filesize)
                model.setTags(ftags)


                getDownloadFilelits.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        fileList.clear()
        // Matches the path's ending case-sensitively: photo.jpg is kept, while photo.JPG and
        // photo.gif are not.
        for (model in getDownloadFilelits) {
            when {
                model.getFilepath().endsWith(".png") -> {
                    fileList.add(model)
                }

                model.getFilepath().endsWith(".jpg") -> {
                    fileList.add(model)
                }

                model.getFilepath().endsWith(".jpeg") -> {
                    fileList.add(model)
                }

            }
        }
        adapter = AllFileAdapter(
            this, this, this, this
        )
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        val recent: RecyclerView.Adapter<*> = rv_file.adapter!!
        // An item count of zero shows the no-file message and image. Any other count hides them.
        if (recent.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }

    /**
     * Keeps each image whose alias or stored date-time contains the text, ignoring case in the
     * default locale, so hol matches Holiday.jpg. The adapter ends up holding filteredlist, and
     * the no-file message shows only when nothing matched.
     */
    private fun filter(text: String) {
        val filteredlist: ArrayList<AllDownloadFilesModels> =
            ArrayList<AllDownloadFilesModels>()
        for (item in fileList) {
            // getDateTime is asserted non-null, so a row with no upload time throws here.
            if (item.getAliance().lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault())) || item.getDateTime()!!
                    .lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredlist.add(item)
            }
        }
        adapter.filterList(getDownloadFilelits)
        rv_file.adapter = adapter
        if (filteredlist.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg?.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredlist)
            rv_file.adapter = adapter
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(filteredlist)
            rv_file.adapter = adapter
        }
    }

    /**
     * Converts text in the Date.toString layout, such as Mon Mar 04 14:05:00 GMT 2024, into
     * dd-MM-yyyy hh:mm a. With the device zone set to GMT this gives 04-03-2024 02:05 PM. The
     * input is read with US day and month names, while the output uses the device's locale and
     * time zone. Text that cannot be parsed returns null after the stack trace is printed.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateToddMMyyyy(time: String): String? {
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
     * Writes the new pinned flag for the row's id, shows a message and reloads the whole list.
     * position indexes into data, the list passed in by the adapter.
     */
    override fun onPinnedFileListener(
        position: Int, data: ArrayList<AllDownloadFilesModels>, is_dpinned: Boolean
    ) {
        if (is_dpinned) {
            helper = DBManager(requireContext())
            helper.updateDownloadPinned(data[position].getID(), is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File Pinned Successfully!")
            // Cleared because loadFiles appends to this list.
            getDownloadFilelits.clear()
            loadFiles()
        } else {
            helper = DBManager(requireContext())
            helper.updateDownloadPinned(data[position].getID(), is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File UnPinned Successfully!")
            getDownloadFilelits.clear()
            loadFiles()
        }
    }

    /**
     * Asks for confirmation in a dialog, then removes the file and its row. data and position are
     * read when Yes is tapped, so they have to still refer to the same item at that moment.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        val iv_exit: ImageView = dialog.findViewById(R.id.iv_exit)
        ViewUtils.setImageSrc(iv_exit, R.drawable.ic_delete_illustration, requireContext())
        val txt_dia: TextView = dialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)

        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)
        txt_dia?.text = requireContext().resources.getString(R.string.msg_delete)

        btnYes.setOnClickListener {
            dialog.dismiss()
            val file = File(data[position].getFilepath())
            // The database row is removed after the file itself is deleted. If the file is
            // already missing, only the row is removed.
            if (file.exists()) {
                // If delete fails, the database row and the list entry both stay, and only a line
                // is printed.
                if (file.delete()) {
                    helper = DBManager(requireContext())
                    helper.delete(data[position].getID())
                    adapter.deleteItem(position)
                } else {
                    println("file not Deleted ELSE:")
                }
            } else {
                helper = DBManager(requireContext())
                helper.delete(data[position].getID())
                adapter.deleteItem(position)
            }
            // loadFiles then replaces the adapter with one built from the database, whichever
            // branch ran.
            getDownloadFilelits.clear()
            loadFiles()
            // Repeats the empty check against the adapter that loadFiles just attached.
            val recent: RecyclerView.Adapter<*> = rv_file.adapter!!
            if (recent.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg?.text = requireContext().resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }

        }

        btnNo.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Shows a dialog to edit the part of the alias before its extension, then stores the new alias
     * in the database and in data.
     */
    override fun onRenameListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_rename_file_dialog)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val edt_file_name: EditText = dialog.findViewById(R.id.edt_file_name)
        val btnYes: carbon.widget.TextView = dialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = dialog.findViewById(R.id.btnNo)

        val aliance: CharSequence = data[position].getAliance()
        // Splits the name at its last dot, keeping the part before it as the editable name and the
        // part after it as the extension. A name with no dot has no extension.
        val split_aliance = aliance.split(".")
        // For photo.final.jpg the edit box shows photo.final and jpg is kept. For notes the box
        // shows notes and the extension is empty.
        val first_line = aliance.toString().substringBeforeLast(".")
        val second_line = aliance.toString().substringAfterLast(".", "")
        edt_file_name.setText(first_line)

        btnYes.setOnClickListener {
            dialog.dismiss()


            val oldFileName = data[position].getAliance()
            // Adds the kept extension back only when there was one. notes renamed to memo stays
            // memo, while photo.jpg renamed to beach becomes beach.jpg.
            val newFileName = if (second_line.isEmpty()) "${edt_file_name.text}" else "${edt_file_name.text}" + "." + second_line
            // The folder is the public Downloads directory plus the app name with its spaces
            // removed. oldPath and newPath are both built inside it.
            val path: String = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + File.separator + getString(R.string.app_name).replace(" ", "")
            val newFile = File(path)

            val oldPath = "${newFile}/${oldFileName}"
            val newPath = "${newFile}/${newFileName}"

            val yourNewFile = File(newPath)

            if (yourNewFile.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The stored pin flag is an int, and any non-zero value becomes true here, so the pin
            // state is written back unchanged.
            var boolean: Boolean = data[position].is_dpinned() != 0
            helper = DBManager(context)
            // Passes the row's existing id, name, date-time, pin flag and size along with
            // newFileName.
            helper.update(
                data[position].getID(),
                data[position].name,
                newFileName,
                data[position].getDateTime(),
                boolean,
                data[position].getFilesize()
            )
            Constant.showSuccessSnackBarMsg(this, "File Renamed Successfully!")

            // Updates the item in data in place and redraws it at its position, without reloading
            // from the database.
            val model: AllDownloadFilesModels = data[position]
            model.setAliance(newFileName)
            data[position] = model
            adapter.notifyItemChanged(position)


        }

        btnNo.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Reloads from the database, then filters fileList by the single tag in this call, while
     * unchecking shows every image. Only this call's tag is applied, so checking a second tag
     * replaces the first tag's filter rather than combining with it.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {

        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        // checkItem is asserted non-null, so the adapter has to pass an item on every call.
        tag_id = checkItem!!.id
        tag_name = checkItem.tag
        cross_color = checkItem.color
        if (state) {
            // With tag_id 1, a tags value of 12, 1 matches, but 12, 21 does not.
            for (item in fileList) {
                // The tags string holds ids joined by ", ", matched whole.
                if (item.getTags().split(", ").contains(tag_id.toString())) {
                    Log.d("thegfitemxffx2dwqqd", "${item.getTags()}")


                    searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags.add(item)

                }

            }

        } else {
            searchedListTagsForEditText.remove(tag_id.toString())
            filteredListTags.addAll(fileList)
        }

        adapter.filterList(getDownloadFilelits)
        rv_file.adapter = adapter
        // An empty result shows the no-file message. In both cases the adapter receives
        // filteredListTags.
        if (filteredListTags.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredListTags)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(filteredListTags)
        }

    }

    /**
     * Reloads and shows every image file. The checked state and item are not used.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {

        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        adapter.filterList(fileList)
        rv_file.adapter = adapter
    }

}
