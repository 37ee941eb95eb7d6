/*
 * Shows the stored files that are not images, video or audio, and lets the user narrow the list by
 * name, by a picked date or by tag, pin or unpin a file, delete it, or change its alias. loadFiles
 * reads every row through DBManager.fetch into getDownloadFilelits, copies the non-media rows into
 * fileList and builds a fresh AllFileAdapter over them. The pin, delete and tag handlers clear
 * getDownloadFilelits and call loadFiles again, so the list follows the database. Searches scan
 * fileList and pass the matching rows to adapter.filterList. The fragment is its own listener for
 * row actions and for tag checks in the tag dialog, and the filter sheet keeps its last chosen
 * option in the shared MyConstants.cashitemClick.
 */
package com.velnezo.simplefilesharing.fragment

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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OtherFragment : Fragment(), DownloadPinnedFileListener,
    DBDeleteFileListener, DBRenameFileListener, AssignToDialogAdapter.OnCheckClickListener,
    CheckTagsListener {
    /**
     * Holds the non-media subset of getDownloadFilelits and is rebuilt on each loadFiles. The
     * name, date and tag searches all filter this list.
     */
    private val fileList = ArrayList<AllDownloadFilesModels>()
    lateinit var adapter: AllFileAdapter
    /**
     * loadFiles and each pin, delete and rename action assign a new DBManager here before using
     * it.
     */
    lateinit var helper: DBManager
    /**
     * Holds the last date picked in the date search, written as day-month-year without zero
     * padding.
     */
    private var fileDate: String = ""
    private lateinit var rv_file: RecyclerView
    /**
     * mYear, mMonth and mDay give the date picker its starting day. They are set to the current
     * date just before each picker opens, and the month is zero-based as Calendar gives it.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private lateinit var tv_msg: TextView
    private lateinit var iv_no_data: ImageView
    /**
     * Every row from helper.fetch() in cursor order, media included; fileList takes the other
     * files from it, and the searches scan fileList.
     */
    private var getDownloadFilelits = ArrayList<AllDownloadFilesModels>()
    private lateinit var cl_filter: ImageView
    private lateinit var tv_search: TextView
    private lateinit var edt_search: EditText
    private lateinit var iv_cancel: ImageView
    /**
     * onCreateView sets this to the fragment itself and it is handed to every
     * AssignToDialogAdapter, so tag check changes come back to onCheckChange or
     * onCheckChangeSearchDialog.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    /**
     * cross_color, tag_name and tag_id hold the tag from the latest onCheckChangeSearchDialog
     * call. The tag dialog's search icon builds a chip from tag_name and cross_color.
     */
    var cross_color = 0
    var tag_name = ""
    /**
     * Gets the checked tag id once for each matching file. Unchecking removes one occurrence of
     * that id.
     */
    var searchedListTagsForEditText = ArrayList<String>()
    var tag_id = 0
    /**
     * Holds the files shown for the latest tag check. It is cleared at the start of each check
     * change, so only the latest check decides the list.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_all, container, false)
        this.checkListner = this
        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        rv_file.layoutManager = LinearLayoutManager(context)
        cl_filter = view.findViewById(R.id.cl_filter)
        edt_search = view.findViewById(R.id.edt_search)
        tv_search = view.findViewById(R.id.tv_search)
        iv_cancel = view.findViewById(R.id.iv_cancel)

        // loadFiles writes to rv_file, tv_msg and iv_no_data, so it must run after they are
        // assigned above. Called earlier, these lateinit views would throw
        // UninitializedPropertyAccessException.
        loadFiles()
        // Every edit filters the list again. Clearing the text calls filter(""), which matches
        // every row because any string contains the empty string, so the full fileList is shown
        // again.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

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
        })
        // Opens a bottom sheet with three search modes: tags, name and date.
        cl_filter.setOnClickListener {
            val sheetView = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val dialog = BottomSheetDialog(requireContext(), R.style.Theme_bottomDialogBox)
            dialog.setContentView(sheetView)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val tvName = dialog.findViewById<TextView>(R.id.tv_name)
            val tvDay = dialog.findViewById<TextView>(R.id.tv_day)
            val tvTags = dialog.findViewById<TextView>(R.id.tv_tags)
            // The stored choice decides which option is drawn in blue: "1" colours Tags, "2"
            // colours Name and "3" colours Day.
            if (MyConstants.cashitemClick == "1") {
                tvTags!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick == "2") {
                tvName!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick == "3") {
                tvDay!!.setTextColor(resources.getColor(R.color.blue))
            }


            // Tag search opens a second dialog that lists every stored tag, with a filter box and
            // an area for chips.
            tvTags!!.setOnClickListener {
                MyConstants.cashitemClick = "1"
                dialog.dismiss()
                searchedListTagsForEditText.clear()
                dialog.dismiss()
                val searchDialog = Dialog(requireContext())
                searchDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                searchDialog.setContentView(R.layout.search_dialog_tags)
                searchDialog.setCancelable(true)
                searchDialog.setCanceledOnTouchOutside(false)
                searchDialog.show()
                val tagContainerLayout =
                    searchDialog.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
                val btnClear = searchDialog.findViewById<TextView>(R.id.btnClear)
                val btnOk = searchDialog.findViewById<TextView>(R.id.btnOk)
                val searchImageView = searchDialog.findViewById<ImageView>(R.id.searchImageview)
                val text = searchDialog.findViewById<EditText>(R.id.editTagName)
                val noResultLayout =
                    searchDialog.findViewById<RelativeLayout>(R.id.noResultTextviewLayout)
                val recyclerView = searchDialog.findViewById<RecyclerView>(R.id.recyclerview)
                recyclerView.setHasFixedSize(true)
                val layoutManager = GridLayoutManager(context, 1)
                recyclerView.layoutManager = layoutManager

                val arrayList = ArrayList<AllTags>()
                val dbManager = DBManager(context)
                // Each row of get_all_tags becomes one AllTags with its _id, tag text and color.
                // The cursor and the manager are closed once the list is built.
                val cursor = dbManager.get_all_tags()!!
                while (cursor.moveToNext()) {
                    val tags = AllTags()
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val color = cursor.getInt(cursor.getColumnIndex("color"))
                    tags.setId(id)
                    tags.setTag(tag)
                    tags.setColor(color)
                    arrayList.add(tags)
                }
                cursor.close()
                dbManager.close()
                // Check changes in this adapter reach the fragment through checkListner.
                var addTagsAdapter = AssignToDialogAdapter(arrayList, checkListner)
                recyclerView.adapter = (addTagsAdapter)
                text.addTextChangedListener(object : TextWatcher {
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

                    // Rebuilds the tag list from arrayList on each edit, keeping tags whose
                    // lowercased text contains the lowercased input. With the input "in", a tag
                    // "Invoice" stays. Both branches install a new adapter, so an empty result
                    // shows an empty list.
                    override fun afterTextChanged(s: Editable) {
                        val list = ArrayList<AllTags>()
                        for (tags in arrayList) {
                            if (tags.tag.lowercase(Locale.getDefault())
                                    .contains(s.toString().lowercase(Locale.getDefault()))
                            ) {
                                list.add(tags)
                            }
                        }
                        if (list.size == 0) {
                            addTagsAdapter = AssignToDialogAdapter(list, checkListner)
                            recyclerView.adapter = (addTagsAdapter)
                        } else {
                            addTagsAdapter = AssignToDialogAdapter(list, checkListner)
                            recyclerView.adapter = (addTagsAdapter)
                        }
                    }
                })
                // Clear resets the dialog. It empties the filter text and the chips, reloads all
                // tags from the database, hides the empty-state views and puts the whole fileList
                // back in the file list.
                btnClear.setOnClickListener {
                    text.setText("")
                    tagContainerLayout.removeAllTags()
                    arrayList.clear()
                    val dbManager = DBManager(context)
                    val cursor = dbManager.get_all_tags()!!
                    while (cursor.moveToNext()) {
                        val tags = AllTags()
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val tag = cursor.getString(cursor.getColumnIndex("tag"))
                        val color = cursor.getInt(cursor.getColumnIndex("color"))
                        tags.setId(id)
                        tags.setTag(tag)
                        tags.setColor(color)
                        arrayList.add(tags)
                    }
                    cursor.close()
                    dbManager.close()
                    tv_msg.visibility = View.GONE
                    iv_no_data.visibility = View.GONE
                    addTagsAdapter = AssignToDialogAdapter(arrayList, checkListner)
                    recyclerView.adapter = (addTagsAdapter)
                    adapter.filterList(fileList)
                    rv_file.adapter = adapter
                }
                // OK closes both the tag dialog and the bottom sheet, keeping whatever list the
                // last tag check left in the adapter.
                btnOk.setOnClickListener {
                    rv_file.adapter = adapter
                    searchDialog.dismiss()
                    dialog.dismiss()
                }
                // Adds a chip for the most recently checked tag, using the name and colour stored
                // by onCheckChangeSearchDialog. Before any check, tag_name is "" and cross_color
                // is 0.
                searchImageView.setOnClickListener {
                    tagContainerLayout.addTag(tag_name)
                    tagContainerLayout.setCrossColor(cross_color)
                }
            }
            // Name search shows the text box and clears it, which through the watcher resets the
            // list to every file.
            tvName!!.setOnClickListener {
                // Stores "1", the same value the Tags option stores.
                MyConstants.cashitemClick = "1"
                dialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"
            }
            // Date search hides the text box, shows the date label and opens a picker set to
            // today.
            tvDay!!.setOnClickListener {
                MyConstants.cashitemClick = "2"
                dialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.text = "Search By Date"
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    { view, year, monthOfYear, dayOfMonth ->
                        fileDate = "$dayOfMonth-${monthOfYear + 1}-$year"
                        tv_search.text = fileDate
                        val dateForm = "$dayOfMonth-${monthOfYear + 1}-$year"
                        // The filter text is day-month-year built from the picker values.
                        // monthOfYear is zero-based, so day 5 with monthOfYear 2 becomes "5-3-"
                        // followed by the year, with no leading zeros. It matches only where the
                        // alias or the stored dateTime contains that exact text.
                        filter(dateForm);
                    }, mYear, mMonth, mDay
                )
                datePickerDialog.show()
                // Tapping the date label later reopens the picker at today's date. This listener
                // is set again each time the Day option is chosen.
                tv_search.setOnClickListener {
                    val c = Calendar.getInstance()
                    mYear = c[Calendar.YEAR]
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]
                    val datePickerDialog = DatePickerDialog(
                        requireContext(),
                        { view, year, monthOfYear, dayOfMonth ->
                            fileDate = "$dayOfMonth-${monthOfYear + 1}-$year"
                            tv_search.text = fileDate
                            val dateForm = "$dayOfMonth-${monthOfYear + 1}-$year"
                            filter(dateForm);
                        }, mYear, mMonth, mDay
                    )
                    datePickerDialog.show()
                }
            }
            dialog.show()
        }
        // Clearing the text box filters with "" and shows every file. The date label only gets its
        // prompt back, with no new filter call.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.text = ""
            tv_search.text = "Search By Date"
        }
        return view
    }

    /**
     * Appends every row of helper.fetch to getDownloadFilelits without clearing it first, so
     * callers must clear it before calling again or rows are added twice. It then rebuilds
     * fileList and a fresh adapter, which drops any active filter.
     */
    private fun loadFiles() {
        rv_file.itemAnimator = DefaultItemAnimator()
        helper = DBManager(context)

        val cursor: Cursor = helper.fetch()!!
        // An empty cursor skips the loop, which leaves the list empty and shows the no-file
        // message below.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                val filename = cursor.getString(cursor.getColumnIndex("name"))
                val fileTitle = cursor.getString(cursor.getColumnIndex("aliance"))
                val dateTime = cursor.getString(cursor.getColumnIndex("uploadtime"))
                // is_dpinned is kept as an int. onRenameListener reads 0 as unpinned.
                val isDownPinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val fileSize = cursor.getString(cursor.getColumnIndex("filesize"))
                val tags = cursor.getString(cursor.getColumnIndex("tags"))

                val fileModels = AllDownloadFilesModels()
                fileModels.ID = id
                fileModels.filepath = filepath
                fileModels.name = filename
                fileModels.aliance = fileTitle
                fileModels.dateTime = dateTime
                fileModels.is_dpinned = isDownPinned
                fileModels.filesize = fileSize
                fileModels.tags = tags
                getDownloadFilelits.add(fileModels)
            } while (cursor.moveToNext())
        }
        cursor.close()

        fileList.clear()
        // Images, videos and audio are shown elsewhere; keep only the remaining files
        for (model in getDownloadFilelits) {
            // The match is on the end of the path and is case sensitive. "photo.jpg" is left out,
            // while "photo.JPG" stays in fileList.
            if (model.filepath.endsWith(".png")
                || model.filepath.endsWith(".jpg")
                || model.filepath.endsWith(".jpeg")
                || model.filepath.endsWith(".mp4")
                || model.filepath.endsWith(".wmv")
                || model.filepath.endsWith(".flv")
                || model.filepath.endsWith(".mov")
                || model.filepath.endsWith(".mp3")
                || model.filepath.endsWith(".wav")
                || model.filepath.endsWith(".wma")
                || model.filepath.endsWith(".aac")
            ) {
            } else {
                fileList.add(model)
            }
        }
        // The fragment fills all four listener slots of the adapter.
        adapter = AllFileAdapter(this, this, this, this)
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        // The empty-state text and image follow the item count of the new adapter.
        if (rv_file.adapter!!.itemCount == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
        }
    }

    /**
     * Keeps the rows of fileList whose alias or dateTime contains the text, ignoring case in the
     * default locale. dateTime is force-unwrapped, so a row with a null date throws. The last
     * filterList call, with the matches, decides the rows shown.
     */
    private fun filter(text: String) {
        val list = java.util.ArrayList<AllDownloadFilesModels>()
        for (item in fileList) {
            if (item.aliance.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault())) || item.dateTime!!.lowercase(Locale.getDefault()).contains(
                    text.lowercase(
                        Locale.getDefault()
                    )
                )
            ) {
                list.add(item)
            }
        }

        adapter.filterList(getDownloadFilelits);
        rv_file.adapter = adapter;

        // With no match, the empty-state views appear and the adapter gets an empty list.
        // Otherwise they are hidden.
        if (list.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(list);
            rv_file.adapter = adapter;
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(list);
            rv_file.adapter = adapter;
        }
    }

    /**
     * Turns text in the Date.toString layout (weekday, month, day, time, zone and year) into
     * day-month-year with a 12-hour time and an AM/PM marker. The output uses the default locale.
     * Text that does not fit the input pattern prints a stack trace and returns null.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        // The day and month names are parsed in English, as Date.toString() writes them.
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

    override fun onPinnedFileListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>,
        is_dpinned: Boolean
    ) {
        // Both branches write the new pin state for the row's ID, show a message and reload; only
        // the message text differs. The reload rebuilds the list from the database, so the pin
        // shown is the stored value.
        if (is_dpinned) {
            this.helper = DBManager(requireContext())
            helper.updateDownloadPinned(
                data[position].ID,
                is_dpinned
            )
            Constant.showSuccessSnackBarMsg(
                this,
                "File Pinned Successfully!"
            )

            // Cleared first because loadFiles appends to this list.
            getDownloadFilelits.clear()
            loadFiles()
        } else {
            helper = DBManager(requireContext())
            helper.updateDownloadPinned(
                data[position].ID,
                is_dpinned
            )
            Constant.showSuccessSnackBarMsg(
                this,
                "File UnPinned Successfully!"
            )

            getDownloadFilelits.clear()
            loadFiles()
        }
    }

    /**
     * Asks for confirmation in a dialog. Yes deletes the file at the row's filepath along with its
     * database row, and No only closes the dialog.
     */
    override fun onDeleteListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val exitDialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        exitDialog.setContentView(R.layout.exit_dialog)
        exitDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        exitDialog.window?.attributes?.windowAnimations =
            R.style.DialogAnimation
        exitDialog.setCancelable(true)
        exitDialog.setCanceledOnTouchOutside(false)

        val iv_exit: ImageView = exitDialog.findViewById(R.id.iv_exit)
        ViewUtils.setImageSrc(
            iv_exit,
            R.drawable.ic_delete_illustration,
            requireContext()
        )
        val txt_dia: TextView = exitDialog.findViewById(R.id.txt_dia)
        val btnYes: carbon.widget.TextView = exitDialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = exitDialog.findViewById(R.id.btnNo)

        txt_dia.setText(requireContext().resources.getString(R.string.msg_delete))
        btnYes.setOnClickListener {
            exitDialog.dismiss()

            val fdelete = File(data[position].filepath)
            // The database row is removed when the file is already gone or File.delete()
            // succeeds; if deleting fails, the row stays and the reload shows it again.
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    helper = DBManager(requireContext())
                    helper.delete(data[position].ID)
                    // Removes the row from the current adapter. loadFiles below replaces that
                    // adapter with a new one built from the database.
                    adapter.deleteItem(position)
                } else {
                    println("file not Deleted ELSE:")
                }
            } else {
                helper = DBManager(requireContext())
                helper.delete(data[position].ID)
            }

            // The reload runs in every branch, so the list matches the database whatever the
            // delete result. The count check below repeats the one loadFiles already made.
            getDownloadFilelits.clear()
            loadFiles()
            if (rv_file.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
        }
        btnNo.setOnClickListener { exitDialog.dismiss() }

        exitDialog.show()
    }

    /**
     * Renames the stored alias. The text before the last "." is offered for editing and the text
     * after it is kept as the extension.
     */
    override fun onRenameListener(position: Int, data: ArrayList<AllDownloadFilesModels>) {
        val exitDialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog.setContentView(R.layout.layout_rename_file_dialog)
        exitDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        exitDialog.window?.attributes?.windowAnimations =
            R.style.DialogAnimation
        exitDialog.setCancelable(true)
        exitDialog.setCanceledOnTouchOutside(false)

        val edt_file_name: EditText =
            exitDialog.findViewById(R.id.edt_file_name)
        val btnYes: carbon.widget.TextView = exitDialog.findViewById(R.id.btnYes)
        val btnNo: carbon.widget.TextView = exitDialog.findViewById(R.id.btnNo)

        // An alias with no "." has no extension. "a.b.pdf" gives base "a.b" and extension "pdf".
        val baseName = data[position].aliance.substringBeforeLast(".")
        val extension = data[position].aliance.substringAfterLast(".", "")


        edt_file_name.setText(baseName)

        btnYes.setOnClickListener {
            exitDialog.dismiss()

            val oldName = data[position].aliance;
            // With the extension "pdf" and the typed text "report", newName is "report.pdf".
            // Without an extension, the typed text is used as it is.
            val newName = if (extension.isEmpty()) edt_file_name.text.toString() else edt_file_name.text.toString()+"."+extension;
            // path is the app's folder in the public Downloads directory, named after app_name
            // with its spaces removed.
            val path =Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + File.separator + getString(
                R.string.app_name
            ).replace(" ", "")

            val from = File(path, oldName)
            val to = File(path, newName)
            // An existing file with the new name only prints a stack trace, and the database
            // update below still runs.
            if (to.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The stored pin flag is an int. 0 maps to false and any other value maps to true for
            // the update call.
            var isfav: Boolean
            if (data[position].is_dpinned == 0) {
                isfav = false;
            } else {
                isfav = true;
            }
            helper = DBManager(context)
            // Passes the row's current name, dateTime and filesize together with newName and the
            // pin flag.
            helper.update(
                data[position].ID,
                data[position].name,
                newName,
                data[position].dateTime,
                isfav,
                data[position].filesize
            )
            Constant.showSuccessSnackBarMsg(
                this,
                "File Renamed Successfully!"
            )

            // Only the edited row changes in place, so this redraws that one position instead of
            // reloading from the database.
            val pos = position
            val model = data[pos]
            model.aliance = newName
            data[pos] = model

            adapter.notifyItemChanged(pos);

        }
        btnNo.setOnClickListener { exitDialog.dismiss() }
        exitDialog.show()
    }

    /**
     * Reloads the list, then keeps the files that carry the checked tag, or all files when the tag
     * is unchecked. checkItem is force-unwrapped, so a null item throws.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        // These three fields feed the chip that the tag dialog's search icon adds.
        tag_id = checkItem!!.id
        tag_name = checkItem.tag
        cross_color = checkItem.color
        if (state) {
            // With tags "3, 12", tag_id 12 matches and tag_id 1 does not, since split gives the
            // pieces "3" and "12".
            for (i in fileList.indices) {
                // The tags column holds ids joined by ", ", matched whole.
                if (fileList[i].tags.split(", ").contains(tag_id.toString())) {
                    Log.d(
                        "thegfitemxffx2dwqqd",
                        fileList[i].tags.toString()
                    )
                    // Added once for each matching file, so one check can add the same id several
                    // times.
                    searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags.add(fileList[i])
                }
            }
        } else {

            // Removing item  from selectedList
            searchedListTagsForEditText.remove(tag_id.toString())
            // Unchecking shows every file of this tab again, not the files of other tags that are
            // still checked.
            filteredListTags.addAll(fileList)
        }
        // The final filterList call, with filteredListTags, decides the rows shown.
        adapter.filterList(getDownloadFilelits);
        rv_file.adapter = adapter;

        if (filteredListTags.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
            adapter.filterList(filteredListTags);
        } else {
            tv_msg.visibility = View.GONE
            iv_no_data.visibility = View.GONE
            adapter.filterList(filteredListTags);
        }
    }

    /**
     * Any check change from the AssignToDialogAdapter listener resets the list to every file of
     * this tab.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        // Cleared before loadFiles because loadFiles appends to it.
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        // Shows fileList as just rebuilt. state and checkItem are not read.
        adapter.filterList(fileList);
        rv_file.adapter = adapter;
    }
}
