/*
 * Lists the stored downloaded files whose path ends in a video extension and lets the user narrow
 * the list by alias text, by a picked date or by ticked tags, and pin, delete or rename an entry.
 * loadFiles reads every database row into getDownloadFilelits, copies the video rows into fileList
 * and builds a new AllFileAdapter. Callers clear getDownloadFilelits first, because loadFiles only
 * appends to it. The text, date and tag searches all filter from fileList, pass the result to
 * adapter.filterList and switch the empty-state image and message. Pin and delete write to the
 * database and reload the list, while rename updates the one item in place.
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
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the pin, delete, rename and tag-tick callback for its adapters: loadFiles passes this
 * fragment to AllFileAdapter four times, and each AssignToDialogAdapter receives it through
 * checkListner.
 */
class VideoFragment : Fragment(),
    DownloadPinnedFileListener,DBDeleteFileListener,DBRenameFileListener,
    AssignToDialogAdapter.OnCheckClickListener, CheckTagsListener{

    /**
     * Replaced by a new DBManager in several callbacks; loadFiles sets it before reading the rows.
     */
    lateinit var helper: DBManager
    private lateinit var rv_file: RecyclerView
    private lateinit var iv_no_data : ImageView
    private lateinit var tv_msg : TextView
    private lateinit var cl_filter : ImageView
    private lateinit var tv_search : TextView
    private lateinit var edt_search : EditText
    private lateinit var iv_cancel : ImageView
    /**
     * A new instance is built on every loadFiles call, and the handlers read this field when they
     * run, so they act on the latest adapter.
     */
    lateinit var adapter: AllFileAdapter
    /**
     * Holds the video subset of getDownloadFilelits, rebuilt by loadFiles, and is the source that
     * the text, date and tag filters search.
     */
    private val fileList = ArrayList<AllDownloadFilesModels>()
    /**
     * Year, month and day the date picker opens on; each is set to today just before a picker is
     * shown.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * Holds the picked date as day-month-year without zero padding. The picker's month is
     * zero-based, hence the +1, so 5 March 2024 gives "5-3-2024".
     */
    private var fileDate = ""
    /**
     * Every row from the database, unfiltered; loadFiles appends to it, so a reload without
     * clearing it first would list each file twice.
     */
    private var getDownloadFilelits = ArrayList<AllDownloadFilesModels>()
    /**
     * Colour, id and name of the tag ticked most recently, set in onCheckChangeSearchDialog; the
     * search icon in the tag dialog turns the name and colour into a chip.
     */
    var cross_color = 0
    var tag_id = 0
    var tag_name  = ""
    /**
     * Collects the ids of ticked tags as text. An id is added once for every matching file, so it
     * can appear more than once, and the list is cleared each time the tag dialog opens.
     */
    var searchedListTagsForEditText: ArrayList<String> = ArrayList<String>()
    /**
     * The files that match the ticked tag; it is cleared at the start of every tick change before
     * it is refilled.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener



    /**
     * Binds the views and loads the list, then wires the search box, the filter sheet and the
     * cancel icon; returns the inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_all, container, false)
        // Must be set before any tag dialog builds an AssignToDialogAdapter, which receives this
        // value as its tick callback.
        checkListner = this

        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        rv_file.layoutManager = LinearLayoutManager(context)
        cl_filter = view.findViewById(R.id.cl_filter)
        tv_search = view.findViewById(R.id.tv_search)
        edt_search = view.findViewById(R.id.edt_search)
        iv_cancel = view.findViewById(R.id.iv_cancel)

        // Runs only after rv_file, tv_msg and iv_no_data are bound, because loadFiles sets the
        // adapter and the empty-state views.
        loadFiles()


        // Each edit filters fileList again by the whole text. Empty text matches every item,
        // because every string contains "", so the full list comes back.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
            }
        })

        // Opens a bottom sheet with three search modes: tags, name and date. Each mode stores its
        // code in MyConstants.cashitemClick and closes the sheet.
        cl_filter.setOnClickListener(View.OnClickListener { view ->

            val sheetView: View = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog,null)

            val dialog = BottomSheetDialog(requireContext(),R.style.Theme_bottomDialogBox)
            dialog.setContentView(sheetView)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val tv_name = dialog.findViewById<TextView>(R.id.tv_name)
            var tv_day = dialog.findViewById<TextView>(R.id.tv_day)
            var tvTags = dialog.findViewById<TextView>(R.id.tv_tags)
            // highlight the search mode chosen last time
            if (MyConstants.cashitemClick.equals("1")){
                tvTags!!.setTextColor(resources.getColor(R.color.blue))
            }else if (MyConstants.cashitemClick.equals("2")){
                tv_name!!.setTextColor(resources.getColor(R.color.blue))
            }else if (MyConstants.cashitemClick.equals("3")){
                tv_day!!.setTextColor(resources.getColor(R.color.blue))
            }
            // Tag mode stores "1", clears the ticked-id list and opens a dialog that lists every
            // tag from the database with a filter box.
            tvTags!!.setOnClickListener {
                MyConstants.cashitemClick = "1"
                dialog.dismiss()
                searchedListTagsForEditText.clear()

                dialog.dismiss()
                val searchDialog = Dialog(requireContext())
                val windows = searchDialog.window
                windows!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                searchDialog.setContentView(R.layout.search_dialog_tags)
                searchDialog.setCancelable(true)
                // The tag dialog can be closed with back but not by touching outside it.
                searchDialog.setCanceledOnTouchOutside(false)
                searchDialog.show()

                val tagContainerLayout: TagContainerLayout = searchDialog.findViewById(R.id.tagcontainerLayout)
                var btnClear: TextView = searchDialog.findViewById(R.id.btnClear)
                var btnOk: TextView = searchDialog.findViewById(R.id.btnOk)
                val searchImageView: ImageView = searchDialog.findViewById(R.id.searchImageview)
                val editTagName: EditText = searchDialog.findViewById(R.id.editTagName)
                val relativeLayoutNotFound: RelativeLayout =
                    searchDialog.findViewById(R.id.noResultTextviewLayout)
                val recyclerView: RecyclerView = searchDialog.findViewById(R.id.recyclerview)
                recyclerView.setHasFixedSize(true)
                // A GridLayoutManager with span 1 lays the tags out as a single column.
                val gaggeredGridLayoutManager = GridLayoutManager(context, 1)
                recyclerView.setLayoutManager(gaggeredGridLayoutManager)

                var listAllTags = ArrayList<AllTags>()
                val db = DBManager(context)
                // Reads the _id, tag and color columns of each row; the !! throws if get_all_tags
                // returns null.
                val cursor: Cursor = db.get_all_tags()!!
                while (cursor.moveToNext()) {
                    val tagsData = AllTags()
                    val id: Int = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val color: Int = cursor.getInt(cursor.getColumnIndex("color"))
                    tagsData.setId(id)
                    tagsData.setTag(tag)
                    tagsData.setColor(color)
                    listAllTags.add(tagsData)
                }
                cursor.close()
                db.close()
                // Passes checkListner, this fragment, as the callback for ticks in the tag list.
                var tagsAdapter: AssignToDialogAdapter = AssignToDialogAdapter(listAllTags, checkListner)
                recyclerView.setAdapter(tagsAdapter)

                // Keeps the tags whose name contains the typed text, ignoring case, and installs a
                // new adapter for them. For example, "vid" keeps "Video" and "MyVideos", and empty
                // text keeps all tags.
                editTagName.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        val dataList = ArrayList<AllTags>()
                        for (singleList in listAllTags) {
                            val title = singleList.tag
                            if (title.lowercase(Locale.getDefault()).contains(
                                    s.toString().lowercase(Locale.getDefault())
                                )
                            ) {
                                dataList.add(singleList)
                            }
                        }
                        if (dataList.size == 0) {
                            tagsAdapter = AssignToDialogAdapter(
                                dataList,
                                checkListner
                            )
                            recyclerView.setAdapter(tagsAdapter)
                        } else {
                            tagsAdapter = AssignToDialogAdapter(
                                dataList,
                                checkListner
                            )
                            recyclerView.setAdapter(tagsAdapter)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int,
                                                   count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int,
                                               before: Int, count: Int) {
                    }
                })

                // Clear empties the tag search text and the chips, reloads every tag from the
                // database, hides the empty state and shows the whole video list again.
                btnClear.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        editTagName.setText("")
                        tagContainerLayout.removeAllTags()
                        listAllTags.clear()
                        val db = DBManager(context)
                        val cursor = db.get_all_tags()!!
                        while (cursor.moveToNext()) {
                            val tagsData = AllTags()
                            val id: Int = cursor.getInt(cursor.getColumnIndex("_id"))
                            val tag = cursor.getString(cursor.getColumnIndex("tag"))
                            val color: Int =
                                cursor.getInt(cursor.getColumnIndex("color"))
                            tagsData.setId(id)
                            tagsData.setTag(tag)
                            tagsData.setColor(color)
                            listAllTags.add(tagsData)
                        }
                        cursor.close()
                        db.close()
                        tv_msg.visibility = View.GONE
                        iv_no_data.visibility = View.GONE
                        tagsAdapter= AssignToDialogAdapter(listAllTags, checkListner)
                        recyclerView.setAdapter(tagsAdapter)
                        adapter.filterList(fileList)
                        rv_file.adapter = adapter
                    }
                })

                // OK closes both the tag dialog and the sheet; the main list keeps whatever tag
                // filter was last applied.
                btnOk.setOnClickListener {
                    rv_file.adapter = adapter
                    searchDialog.dismiss()
                    dialog.dismiss()
                }

                // Adds a chip for the most recently ticked tag and colours its cross with that
                // tag's colour.
                searchImageView.setOnClickListener {
                    tagContainerLayout.addTag(tag_name)
                    tagContainerLayout.crossColor= cross_color
                }

            }
            // Name mode stores "2" and shows the text box. Clearing it fires afterTextChanged,
            // which runs filter with "" and shows the full list.
            tv_name!!.setOnClickListener {
                MyConstants.cashitemClick = "2"
                dialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.hint = "Search By Name"
            }
            // Date mode stores "3", hides the text box, shows the date label and opens a picker on
            // today's date.
            tv_day!!.setOnClickListener {
                MyConstants.cashitemClick = "3"
                dialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.text = "Search By Date"

                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
                // On a pick, the date text is stored, shown and passed to filter. A file matches
                // only if its stored upload time contains that exact text, for example "5-3-2024".
                val datePickerDialog = DatePickerDialog(requireContext(),
                    { view, year, monthOfYear, dayOfMonth ->
                        fileDate =
                            dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year
                        tv_search.text = fileDate
                        filter(fileDate)
                    }, mYear, mMonth, mDay)
                datePickerDialog.show()

                // The label's click handler is attached only after date mode has been chosen once;
                // from then on, tapping the label opens a new picker set to today.
                tv_search.setOnClickListener {

                    val c = Calendar.getInstance()
                    mYear = c[Calendar.YEAR]
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]
                    val datePickerDialog = DatePickerDialog(requireContext(),
                        { view, year, monthOfYear, dayOfMonth ->
                            fileDate =
                                dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year
                            tv_search.text = fileDate
                            filter(fileDate)
                        }, mYear, mMonth, mDay)
                    datePickerDialog.show()
                }


            }
            dialog.show()

        })

        // Clearing the text box re-runs filter with "", which brings back every file, and resets
        // the label to its date prompt; fileDate keeps its last value.
        iv_cancel.setOnClickListener {
            edt_search.setText("")
            tv_search.text = ""
            tv_search.text = "Search By Date"
        }


        return view
    }

    /**
     * Reads all rows through helper.fetch, appends them to getDownloadFilelits, keeps the video
     * files in fileList and shows them in a new adapter with the empty state set to match.
     */
    private fun loadFiles() {
        rv_file.itemAnimator = DefaultItemAnimator()
        helper = DBManager(context)
        // The !! throws if fetch returns null.
        val cursor: Cursor = helper.fetch()!!
        // An empty cursor fails moveToFirst, so no rows are added and the no-file message appears
        // below.
        if (cursor.moveToFirst()) {
            do {
                // This local shadows the field of the same name, which is why the add below goes
                // through this.
                val getDownloadFilelits = AllDownloadFilesModels()
                val id: Int = cursor.getInt(cursor.getColumnIndex("_id"))
                val filepath: String = cursor.getString(cursor.getColumnIndex("filepath"))
                val fileName: String = cursor.getString(cursor.getColumnIndex("name"))
                val aliance: String =
                    cursor.getString(cursor.getColumnIndex("aliance"))
                val uploadTime: String =
                    cursor.getString(cursor.getColumnIndex("uploadtime"))
                // The pin flag is stored as an int; onRenameListener treats any non-zero value as
                // pinned.
                val is_downloaded: Int = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val filesize: String =
                    cursor.getString(cursor.getColumnIndex("filesize"))
                val tags: String = cursor.getString(cursor.getColumnIndex("tags"))
                getDownloadFilelits.setID(id)
                getDownloadFilelits.setFilepath(filepath)
                getDownloadFilelits.setName(fileName)
                getDownloadFilelits.setAliance(aliance)
                getDownloadFilelits.setDateTime(uploadTime)
                getDownloadFilelits.set_dpinned(is_downloaded)
                getDownloadFilelits.setFilesize(filesize)
                getDownloadFilelits.setTags(tags)
                this.getDownloadFilelits.add(getDownloadFilelits)
            } while (cursor.moveToNext())
        }
        cursor.close()
        fileList.clear()
        // keep only video files
        for (i in getDownloadFilelits) {
            // The suffix check is case-sensitive and covers four extensions, so "clip.mp4" is kept
            // but "CLIP.MP4" and "clip.mkv" are not.
            if (i.getFilepath().endsWith(".mp4") || i.getFilepath().endsWith(".wmv")  || i.getFilepath().endsWith(".flv") || i.getFilepath().endsWith(".mov")) {
                fileList.add(i)
            }
        }
        adapter = AllFileAdapter(
            this,
            this,
            this,
            this

        )
        adapter.AddData(fileList)
        rv_file.adapter = adapter
        // Shows the no-data image and message when fileList is empty, and hides them otherwise.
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
     * Keeps the items of fileList whose alias or upload time contains the text, with both
     * lowercased in the default locale. For example, "trip" matches the alias "Trip_2023.mp4". The
     * !! throws on an item whose date-time is null.
     */
    private fun filter(text: String) {
        val filteredList: ArrayList<AllDownloadFilesModels> = ArrayList()

        // looping through existing elements
        for (item in fileList) {
            if (item.getAliance().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
                || item.getDateTime()!!.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
            ){
                filteredList.add(item)
            }
        }

        // The adapter is first given the full row list and then, in either branch below, the
        // filtered list, which is what stays on screen.
        adapter.filterList(getDownloadFilelits)
        rv_file.adapter = adapter

        // With no match, the no-file message shows together with an empty list.
        if (filteredList.size == 0) {
            tv_msg.visibility = View.VISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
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
     * The input has the shape produced by Date.toString, e.g. "Tue Mar 05 14:30:00 GMT+05:00
     * 2024", which becomes "05-03-2024 02:30 PM". On a ParseException the trace is printed and
     * null is returned. The input is read with English names, the output in the default locale.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val date = SimpleDateFormat(inputPattern, Locale.US)
        val outputPattern = "dd-MM-yyyy hh:mm a"
        val outputFormat = SimpleDateFormat(outputPattern)
        var str: String? = null
        try {
            str = outputFormat.format(date.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Writes the new pin flag for the file at position in the caller's list, shows a message for
     * pinning or unpinning, then clears the rows and reloads so the list reflects the change.
     */
    override fun onPinnedFileListener(position: Int,data: ArrayList<AllDownloadFilesModels>,is_dpinned: Boolean) {
        if (is_dpinned){
            helper = DBManager(requireContext())
            helper.updateDownloadPinned(data[position].getID(),is_dpinned)
            Constant.showSuccessSnackBarMsg(this,"File Pinned Successfully!")
            getDownloadFilelits.clear()
            loadFiles()
        }else{
            helper = DBManager(requireContext())
            helper.updateDownloadPinned(data[position].getID(),is_dpinned)
            Constant.showSuccessSnackBarMsg(this,"File UnPinned Successfully!")
            getDownloadFilelits.clear()
            loadFiles()

        }
    }

    /**
     * Asks for confirmation in a dialog. On yes it removes the file from disk and its database
     * row, then rebuilds the list; on no it only closes the dialog.
     */
    override fun onDeleteListener(position: Int,data: ArrayList<AllDownloadFilesModels>) {
        val deleteDialog = Dialog(requireContext(),R.style.Theme_ExitDialogBox)
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setContentView(R.layout.exit_dialog)
        deleteDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        deleteDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        deleteDialog.setCancelable(true)
        // Back closes the dialog, but a touch outside does not.
        deleteDialog.setCanceledOnTouchOutside(false)

        val iv_exit = deleteDialog.findViewById<ImageView>(R.id.iv_exit)
        val mContext = requireContext()
        ViewUtils.setImageSrc(iv_exit, R.drawable.ic_delete_illustration, mContext)

        val txt_dia = deleteDialog.findViewById<TextView>(R.id.txt_dia)


        val btnYes = deleteDialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = deleteDialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        txt_dia.text = requireContext().resources.getString(R.string.msg_delete)
        btnYes.setOnClickListener(View.OnClickListener {
            deleteDialog.dismiss()
            val file =
                File(data[position].getFilepath())
            // The database row and the adapter item are removed when File.delete succeeds, and the
            // row also when the file is already gone. Either way the list is reloaded below.
            if (file.exists()) {
                if (file.delete()) {
                    helper = DBManager(requireContext())
                    helper.delete(data[position].getID())
                    adapter.deleteItem(position)

                } else {
                    // When File.delete returns false, only a line is printed; the file and its row
                    // remain.
                    println("file not Deleted ELSE:")
                }
            } else {
                helper = DBManager(requireContext())
                helper.delete(data[position].getID())
            }
            getDownloadFilelits.clear()
            loadFiles()
            // loadFiles has already set the empty state; this repeats the same check on the new
            // adapter.
            if (rv_file.adapter!!.itemCount == 0) {
                tv_msg.visibility = View.VISIBLE
                iv_no_data.visibility = View.VISIBLE
                tv_msg.text = requireContext().resources.getString(R.string.msg_no_file)
            } else {
                tv_msg.visibility = View.GONE
                iv_no_data.visibility = View.GONE
            }
        })
        btnNo.setOnClickListener(View.OnClickListener {
            deleteDialog.dismiss()
        })
        deleteDialog.show()
    }

    /**
     * Opens a dialog that prefills the alias without its extension. On yes it stores the new alias
     * in the database, shows a message and updates that one list item in place.
     */
    override fun onRenameListener(position: Int,data: ArrayList<AllDownloadFilesModels>) {

        val renameDialog = Dialog(requireContext(),R.style.Theme_ExitDialogBox)
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        renameDialog.setContentView(R.layout.layout_rename_file_dialog)
        renameDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        renameDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        renameDialog.setCancelable(true)
        renameDialog.setCanceledOnTouchOutside(false)

        val edt_file_name = renameDialog.findViewById<EditText>(R.id.edt_file_name)


        val btnYes = renameDialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = renameDialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        var formatArray: Array<String>? = null
        var oldName: String? = null
        oldName = data[position].getAliance()
        val currentName = oldName
        // The alias is split at its last dot. The part before becomes the editable name and the
        // part after the kept extension, so "clip.mp4" gives "clip" and "mp4".
        formatArray = oldName.split(".").toTypedArray()
        val dot = oldName.lastIndexOf('.')
        val namee = if (dot >= 0) oldName.substring(0, dot) else oldName
        val format = if (dot >= 0) oldName.substring(dot + 1) else ""
        edt_file_name.setText(namee)
        btnYes.setOnClickListener(View.OnClickListener {
            renameDialog.dismiss()
            val oldFileName = currentName
            // Adds the kept extension back only if the old alias had a dot. For example, typing
            // "holiday" for "clip.mp4" gives "holiday.mp4", while an alias without a dot takes the
            // typed text unchanged.
            val newFileName = edt_file_name.text.toString() + (if (dot >= 0) "." + format else "")


            // Builds the path of the public Downloads directory plus a folder named after the app
            // name with its spaces removed.
            val fileDirName = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + File.separator+getString(R.string.app_name).replace(" ","")


            val dir = File(fileDirName.toString())

            val oldFile = File(dir.toString() + "/" + oldFileName)
            val newFile = File(dir.toString() + "/" + newFileName)


            // If a file with the new name exists, the exception is thrown and caught on the spot.
            // It only prints a stack trace, and the steps below still run.
            if (newFile.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // only the stored alias changes; the file on disk and the row's name keep the file's
            // own name
            val isChecked: Boolean =  data[position].is_dpinned() != 0
            helper = DBManager(context)
            // Passes the row id, the stored name, the new alias, the date-time, the pin flag as a
            // Boolean and the size.
            helper.update(
                data[position].getID(),
                data[position].name,
                newFileName,
                data[position].getDateTime(),
                isChecked ,
                data[position].getFilesize()
            )

            Constant.showSuccessSnackBarMsg(this,"File Renamed Successfully!")

            // Updates the model in the caller's list and redraws only that row, without reloading
            // from the database.
            val model = data[position]
            model.setAliance(newFileName)
            data[position] = model
            adapter.notifyItemChanged(position)

        })
        btnNo.setOnClickListener(View.OnClickListener {
            renameDialog.dismiss()
        })
        renameDialog.show()

    }

    /**
     * Reloads the list from scratch and records the ticked tag's id, name and colour; the !!
     * throws if checkItem is null. A tick keeps the files tagged with that id, and an untick
     * restores every video file.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        tag_id = checkItem!!.id
        tag_name = checkItem!!.tag
        cross_color = checkItem!!.color
        if (state) {
            // For example, a file whose tags are "3, 12" matches tag 12 but not tag 1.
            for (item in fileList) {
                // The tags text holds ids joined by ", ", matched whole.
                if (item.getTags().split(", ").contains(tag_id.toString())) {
                    Log.d("thegfitemxffx2dwqqd", item.getTags().toString())
                    // One id is added for every matching file, not once per tick.
                    searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags.add(item)
                }
            }
        } else {
            // remove drops only the first occurrence of the id, and the tab's files show again.
            searchedListTagsForEditText.remove(tag_id.toString())
            filteredListTags.addAll(fileList)
        }

        // The full row list is set first; the branch below replaces it with filteredListTags.
        adapter.filterList(getDownloadFilelits)
        rv_file.adapter = adapter


        // When nothing matches the ticked tag, the no-file message is shown with an empty list.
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
     * Ignores both arguments: it reloads from the database and shows the whole video list.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        adapter.filterList(fileList)
        rv_file.adapter = adapter

    }
}
