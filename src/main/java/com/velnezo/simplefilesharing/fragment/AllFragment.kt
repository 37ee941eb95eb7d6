/*
 * Shows the downloaded files stored in the database as a list, and lets the user narrow it by name
 * text, by a picked date or by checked tags, and pin, delete or rename single files. loadFiles
 * reads every row into getDownloadFilelits, the full list; filter and the tag callbacks narrow
 * that list and pass the result to the adapter through filterList. The pin, delete and tag
 * callbacks clear the full list and call loadFiles again so it matches the database. The filter
 * bottom sheet writes the chosen mode to MyConstants.cashitemClick, and that value decides which
 * option is coloured the next time the sheet opens.
 */
package com.velnezo.simplefilesharing.fragment

import android.app.DatePickerDialog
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AllFragment : Fragment(), DownloadPinnedFileListener, DBDeleteFileListener,
    DBRenameFileListener, AssignToDialogAdapter.OnCheckClickListener, CheckTagsListener {
    /**
     * Built anew by every loadFiles call, so filter and the callbacks must not run before
     * loadFiles has run once; every narrowing of the list goes through its filterList.
     */
    lateinit var adapter: AllFileAdapter
    var addTagsAdapter: AssignToDialogAdapter? = null
    /**
     * Set to this fragment in onCreateView and passed to every AssignToDialogAdapter the tag
     * dialog creates, so tag checks arrive at this fragment's listener methods.
     */
    lateinit var checkListner: AssignToDialogAdapter.OnCheckClickListener
    private lateinit var cl_filter: ImageView
    /**
     * Colour of the tag most recently checked; the dialog's search button uses it for the cross on
     * the chip it adds.
     */
    var cross_color = 0
    private lateinit var edt_search: EditText
    lateinit var helper: DBManager
    private lateinit var iv_cancel: ImageView
    private lateinit var iv_no_data: ImageView
    /**
     * The picker's starting date, refreshed to today before each picker opens; the month is
     * 0-based, as Calendar gives it.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    private lateinit var rv_file: RecyclerView
    /**
     * Id of the tag most recently checked or unchecked, compared as a string against the ids in
     * each file's tags text.
     */
    var tag_id = 0
    private lateinit var tv_msg: TextView
    private lateinit var tv_search: TextView
    /**
     * Ids, as strings, of the tags currently checked in the tag dialog. Each id is added at most
     * once, and the list is cleared each time the tag dialog opens.
     */
    var searchedListTagsForEditText: ArrayList<String> = ArrayList()
    /**
     * The files that pass the tag filter; it is cleared and rebuilt on every check change.
     */
    val filteredListTags = ArrayList<AllDownloadFilesModels>()
    var listTags: String = ""
    /**
     * The last date picked, in the unpadded day-month-year form built by the picker callbacks.
     */
    private var fileDate = ""
    var tag_name = ""
    /**
     * Full list of database rows. loadFiles appends to it without clearing, so every reload path
     * clears it first, or each row would appear twice.
     */
    private var getDownloadFilelits = ArrayList<AllDownloadFilesModels>()
    private var getAllTagsFilelits = ArrayList<AllTags>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_all, container, false)
        // Must be assigned before any tag dialog is built, because the dialog adapters receive
        // this reference.
        checkListner = this
        rv_file = view.findViewById(R.id.rv_recent_files)
        iv_no_data = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.iv_no_data)
        tv_msg = view.findViewById(com.smartswitch.simple.file.share.transfer.R.id.tv_msg)
        cl_filter = view.findViewById(R.id.cl_filter)
        tv_search = view.findViewById(R.id.tv_search)
        edt_search = view.findViewById(R.id.edt_search)
        iv_cancel = view.findViewById(R.id.iv_cancel)
        helper = DBManager(context)
        // Runs only after rv_file, tv_msg and iv_no_data are found above, since it sets up and
        // toggles those views.
        loadFiles()
        // Every edit reruns filter on the whole text. An empty text matches every row, so clearing
        // the field shows all files again.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                filter(editable.toString())
            }
        })
        // Opens a bottom sheet with three filter modes: tags, name and date.
        cl_filter.setOnClickListener(View.OnClickListener {
            val sheetView =
                layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
            val mBottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.Theme_bottomDialogBox)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setCanceledOnTouchOutside(true)
            val tv_name = mBottomSheetDialog.findViewById<TextView>(R.id.tv_name)
            val tv_day = mBottomSheetDialog.findViewById<TextView>(R.id.tv_day)
            val tv_tags = mBottomSheetDialog.findViewById<TextView>(R.id.tv_tags)
            // Colours the mode picked last. The handlers below store "1" for tags, "2" for name
            // and "3" for date.
            if (MyConstants.cashitemClick.equals("1")) {
                tv_tags!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("2")) {
                tv_name!!.setTextColor(resources.getColor(R.color.blue))
            } else if (MyConstants.cashitemClick.equals("3")) {
                tv_day!!.setTextColor(resources.getColor(R.color.blue))
            }
            // Tag mode clears the checked ids first, so the new dialog starts with no tag
            // selected. It then lists every tag from the database in a dialog.
            tv_tags!!.setOnClickListener(View.OnClickListener {
                MyConstants.cashitemClick = "1"
                mBottomSheetDialog.dismiss()
                searchedListTagsForEditText.clear()
                mBottomSheetDialog.dismiss()
                val dialog = Dialog(requireContext())
                val window = dialog.window
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.search_dialog_tags)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                val tagcontainerLayout =
                    dialog.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
                val btnClear = dialog.findViewById<TextView>(R.id.btnClear)
                val btnOk = dialog.findViewById<TextView>(R.id.btnOk)
                val searchImageview = dialog.findViewById<ImageView>(R.id.searchImageview)
                val noResultTextviewLayout =
                    dialog.findViewById<RelativeLayout>(R.id.noResultTextviewLayout)
                val editTagName = dialog.findViewById<EditText>(R.id.editTagName)
                val recyclerview = dialog.findViewById<RecyclerView>(R.id.recyclerview)
                recyclerview!!.setHasFixedSize(true)
                // A grid with one span lays the tags out as a single column.
                val mLayoutManager1: RecyclerView.LayoutManager =
                    GridLayoutManager(context, 1)
                recyclerview.setLayoutManager(mLayoutManager1)
                // All tags loaded for this dialog. The text search below narrows it, and the Clear
                // button reloads it from the database.
                val getFilelits = ArrayList<AllTags>()
                val helper = DBManager(context)
                // The cursor is assumed non-null; each row supplies the _id, tag and color
                // columns.
                val cursor = helper.get_all_tags()!!
                var adapter: AssignToDialogAdapter
                while (cursor.moveToNext()) {
                    val all_tags = AllTags()
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val color = cursor.getInt(cursor.getColumnIndex("color"))
                    all_tags.setId(id)
                    all_tags.setTag(tag)
                    all_tags.setColor(color)
                    getFilelits.add(all_tags)
                }
                cursor.close()
                helper.close()
                adapter = AssignToDialogAdapter(getFilelits, checkListner)
                recyclerview.setAdapter(adapter)
                editTagName!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    // Keeps tags whose name contains the typed text, ignoring case in the default
                    // locale; empty text keeps them all. A new adapter replaces the old one on
                    // each edit, and both branches do the same thing.
                    override fun afterTextChanged(editable: Editable) {
                        val searchList = ArrayList<AllTags>()
                        for (filelits in getFilelits) {
                            val tag = filelits.tag.lowercase(Locale.getDefault())
                            val enteredNameLowerCase =
                                editable.toString().lowercase(Locale.getDefault())
                            if (tag.contains(enteredNameLowerCase)) {
                                searchList.add(filelits)
                            }
                        }
                        if (searchList.size == 0) {
                            adapter = AssignToDialogAdapter(searchList, checkListner)
                            recyclerview.setAdapter(adapter)
                        } else {
                            adapter = AssignToDialogAdapter(searchList, checkListner)
                            recyclerview.setAdapter(adapter)
                        }
                    }
                })
                // Clear empties the search field and the chips, reloads the tag list from the
                // database, hides the empty-state views and puts the full file list back into the
                // main adapter.
                btnClear.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        editTagName.setText("")
                        tagcontainerLayout.removeAllTags()
                        getFilelits.clear()
                        val helper = DBManager(context)
                        val cursor = helper.get_all_tags()!!
                        while (cursor.moveToNext()) {
                            val all_tags = AllTags()
                            val id = cursor.getInt(cursor.getColumnIndex("_id"))
                            val tag = cursor.getString(cursor.getColumnIndex("tag"))
                            val color = cursor.getInt(cursor.getColumnIndex("color"))
                            all_tags.setId(id)
                            all_tags.setTag(tag)
                            all_tags.setColor(color)
                            getFilelits.add(all_tags)
                        }
                        cursor.close()
                        helper.close()
                        tv_msg!!.visibility = View.GONE
                        iv_no_data!!.visibility = View.GONE
                        adapter = AssignToDialogAdapter(getFilelits, checkListner)
                        recyclerview.adapter = adapter
                        this@AllFragment.adapter.filterList(getDownloadFilelits)
                        rv_file!!.adapter = this@AllFragment.adapter
                    }
                })
                // OK reattaches the main adapter with its current filtered content and closes both
                // the tag dialog and the bottom sheet.
                btnOk.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        rv_file!!.adapter = this@AllFragment.adapter
                        dialog.dismiss()
                        mBottomSheetDialog.dismiss()
                    }
                })
                // Adds a chip for the tag most recently checked, using the name and colour saved
                // by onCheckChangeSearchDialog.
                searchImageview.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        tagcontainerLayout.addTag(tag_name)
                        tagcontainerLayout.setCrossColor(cross_color)
                    }
                })
            })
            // Name mode clears the field first. That runs filter with empty text, which shows all
            // files before the user types.
            tv_name!!.setOnClickListener(View.OnClickListener {
                MyConstants.cashitemClick = "2"
                mBottomSheetDialog.dismiss()
                edt_search.setText("")
                edt_search.visibility = View.VISIBLE
                tv_search.visibility = View.GONE
                edt_search.setHint("Search By Name")
            })
            // Date mode hides the text field and turns tv_search into a button that opens a date
            // picker set to today.
            tv_day!!.setOnClickListener(View.OnClickListener {
                MyConstants.cashitemClick = "3"
                mBottomSheetDialog.dismiss()
                edt_search.visibility = View.GONE
                tv_search.visibility = View.VISIBLE
                tv_search.setText("Search By Date")
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
                val datepickerdialog = DatePickerDialog(
                    requireContext(),
                    { view, year, month, dayOfMonth ->
                        val date = """$dayOfMonth-${month + 1}-$year"""
                        fileDate = date
                        tv_search.setText(fileDate)
                        filter(fileDate)
                    }, mYear, mMonth, mDay
                )
                datepickerdialog.show()
                // This click handler is installed only after date mode is chosen, so tapping the
                // label reopens the picker at today's date.
                tv_search.setOnClickListener(View.OnClickListener {
                    val c = Calendar.getInstance()
                    mYear = c[Calendar.YEAR]
                    mMonth = c[Calendar.MONTH]
                    mDay = c[Calendar.DAY_OF_MONTH]
                    val datepickerdialog = DatePickerDialog(
                        requireContext(),
                        { view, year, month, dayOfMonth ->
                            val date = """$dayOfMonth-${month + 1}-$year"""
                            fileDate = date
                            tv_search.setText(fileDate)
                            filter(fileDate)
                        }, mYear, mMonth, mDay
                    )
                    datepickerdialog.show()
                })
            })
            mBottomSheetDialog.show()
        })

        // Clearing the field reruns filter with empty text, which shows all files; the label then
        // goes back to its date prompt.
        iv_cancel.setOnClickListener(View.OnClickListener {
            edt_search.setText("")
            tv_search.setText("")
            tv_search.setText("Search By Date")
        })
        return view
    }


    /**
     * Reads every row from fetch() into the full list, then builds a fresh adapter with this
     * fragment as all four listeners. The empty-state views show when the attached adapter reports
     * no items. Because the adapter is rebuilt, a reload also drops any filter that was active.
     */
    private fun loadFiles() {
        rv_file!!.setLayoutManager(LinearLayoutManager(context))
        rv_file!!.setItemAnimator(DefaultItemAnimator())
        helper = DBManager(context)
        val cursor = helper!!.fetch()!!
        // moveToFirst returns false on an empty cursor, so no rows are read and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val aliance = cursor.getString(cursor.getColumnIndex("aliance"))
                val uploadtime = cursor.getString(cursor.getColumnIndex("uploadtime"))
                val isDpinned = cursor.getInt(cursor.getColumnIndex("is_dpinned"))
                val filesize = cursor.getString(cursor.getColumnIndex("filesize"))
                val tags = cursor.getString(cursor.getColumnIndex("tags"))
                val allDownloadFilesModels = AllDownloadFilesModels()
                allDownloadFilesModels.ID = id
                allDownloadFilesModels.filepath = filepath
                allDownloadFilesModels.name = name
                allDownloadFilesModels.aliance = aliance
                allDownloadFilesModels.dateTime = uploadtime
                allDownloadFilesModels.is_dpinned = isDpinned
                allDownloadFilesModels.filesize = filesize
                allDownloadFilesModels.tags = tags
                getDownloadFilelits.add(allDownloadFilesModels)
            } while (cursor.moveToNext())
        }
        cursor.close()
        adapter = AllFileAdapter(this, this, this, this)
        adapter.AddData(getDownloadFilelits)
        rv_file!!.setAdapter(adapter)

        // This local name hides the field. The empty-state check reads the item count of the
        // adapter just attached.
        val adapter = rv_file!!.adapter
        if (adapter!!.itemCount == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg.setText(requireContext().resources.getString(R.string.msg_no_file))
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
        }
    }

    /**
     * Keeps the rows whose aliance or dateTime contains the text, ignoring case. For example,
     * "PDF" keeps "report.pdf", and empty text keeps every row. Both fields must be non-null for
     * each row. The adapter is given the full list first and then the filtered one, and the
     * empty-state views follow the filtered count.
     */
    private fun filter(text: String) {
        val filteredList = java.util.ArrayList<AllDownloadFilesModels>()
        for (allDownloadFilesModels in getDownloadFilelits) {
            if (allDownloadFilesModels.aliance!!.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault())) || allDownloadFilesModels.dateTime!!.lowercase(
                    Locale.getDefault()
                ).contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(allDownloadFilesModels)
            }
        }
        adapter!!.filterList(getDownloadFilelits)
        rv_file!!.setAdapter(adapter)

        if (filteredList.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg.setText(requireContext().resources.getString(R.string.msg_no_file))
            adapter!!.filterList(filteredList)
            rv_file!!.setAdapter(adapter)
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter!!.filterList(filteredList)
            rv_file!!.setAdapter(adapter)
        }
    }

    /**
     * Turns a Date.toString()-style string into day-month-year with 12-hour time. It returns null
     * when parsing fails, because the exception is only printed. The input is read with English
     * names, as Date.toString() writes them.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "EEE MMM dd HH:mm:ss zzzz yyyy"
        val outputPattern = "dd-MM-yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        // This format uses the device's default locale, so the AM/PM marker follows the device
        // language; 14:30 prints as "02:30 PM" in English.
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
     * Saves the new pin state for the item at position in the adapter's list and shows a message.
     * It then reloads every row, which also removes any active filter.
     */
    override fun onPinnedFileListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>,
        is_dpinned: Boolean
    ) {
        if (is_dpinned) {
            helper = DBManager(context)
            helper.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File Pinned Successfully!")
        } else {
            helper = DBManager(context)
            helper.updateDownloadPinned(data[position].ID, is_dpinned)
            Constant.showSuccessSnackBarMsg(this, "File UnPinned Successfully!")
        }
        // Cleared because loadFiles appends to this list.
        getDownloadFilelits.clear()
        loadFiles()
    }

    /**
     * Asks for confirmation. On Yes it deletes the file and its database row, then reloads the
     * list and updates the empty-state views.
     */
    override fun onDeleteListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        val window = dialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val iv_exit = dialog.findViewById<ImageView>(R.id.iv_exit)
        ViewUtils.setImageSrc(iv_exit, R.drawable.ic_delete_illustration, requireContext())
        val txt_dia = dialog.findViewById<TextView>(R.id.txt_dia)
        val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        txt_dia.text = requireContext()!!.resources.getString(R.string.msg_delete)
        btnYes.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val file = File(data[position].filepath)
            // The database row and adapter item are removed only when the file exists and
            // File.delete() succeeds. If the file is already missing, its row is removed too.
            if (file.exists()) {
                if (file.delete()) {
                    helper = DBManager(context)
                    helper.delete(data[position].ID)
                    adapter.deleteItem(position)
                } else {
                    println("file not Deleted ELSE:")
                }
            } else {
                helper = DBManager(context)
                helper.delete(data[position].ID)
            }
            // The reload rebuilds the adapter, which replaces the one that deleteItem changed
            // above.
            getDownloadFilelits.clear()
            loadFiles()
            // This repeats the empty-state check that loadFiles has just done, using the newly
            // attached adapter.
            val adapter = rv_file!!.adapter
            if (adapter!!.itemCount == 0) {
                tv_msg!!.visibility = View.VISIBLE
                iv_no_data!!.visibility = View.VISIBLE
                tv_msg.setText(requireContext().resources.getString(R.string.msg_no_file))
            } else {
                tv_msg!!.visibility = View.GONE
                iv_no_data!!.visibility = View.GONE
            }
        })
        btnNo.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Shows a rename dialog filled with the current name minus its extension. On Yes it saves the
     * new name, with the original extension added back, to the database and to the item in place.
     */
    override fun onRenameListener(
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {
        val dialog = Dialog(requireContext(), R.style.Theme_ExitDialogBox)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_rename_file_dialog)
        val window = dialog.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val editText = dialog.findViewById<EditText>(R.id.edt_file_name)
        val btnYes = dialog.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog.findViewById<carbon.widget.TextView>(R.id.btnNo)
        // The name is the part before the last dot and the extension is the dot and the rest, so
        // "a.b.c" gives "a.b" and ".c". With no dot, the whole aliance is the name and the
        // extension is empty.
        val name1 = data[position].aliance!!.substringBeforeLast(".")
        val exten = if (data[position].aliance!!.contains(".")) "." + data[position].aliance!!.substringAfterLast(".") else ""
        editText.setText(name1)
        btnYes.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val oldFileName = data[position].aliance!!
            val newfileName = editText.text.toString() + exten
            // Builds the app folder inside the public Downloads directory, with the spaces removed
            // from the app name; "My App" becomes "MyApp".
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator + getString(R.string.app_name).replace(" ", "")
            val myDir = File(root)
            val fileNameOld = "$myDir/$oldFileName"
            val fileOld = File(fileNameOld)
            val fileNameNew = "$myDir/$newfileName"
            val fileNew = File(fileNameNew)
            if (fileNew.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The stored pin flag is an int; any nonzero value counts as pinned when it is written
            // back.
            val check = data[position].is_dpinned != 0
            helper = DBManager(context)
            // Only aliance changes. The id, name, time, pin state and size are passed back
            // unchanged.
            helper.update(
                data[position].ID,
                data[position].name,
                newfileName,
                data[position].dateTime,
                check,
                data[position].filesize
            )
            Constant.showSuccessSnackBarMsg(this, "File Renamed Successfully!")
            // The model is updated in place and only that position is redrawn, so unlike delete
            // and pin, no reload from the database happens and any active filter stays.
            val all_gallery_videos_models = data[position]
            all_gallery_videos_models.aliance = newfileName
            data[position] = all_gallery_videos_models
            adapter.notifyItemChanged(position)
        })
        btnNo.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Reloads the files from the database, then keeps those whose tags string contains the id of
     * any checked tag. The id, name and color are kept for the dialog's search button.
     */
    override fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?) {
        // Reloads the full list so each check change filters fresh rows, not the result of the
        // previous filter.
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        // checkItem must be non-null; its id, name and colour are saved for the search button and
        // the chip.
        tag_id = checkItem!!.id
        tag_name = checkItem.tag!!
        cross_color = checkItem.color
        if (state) {
            for (allDownloadFilesModels in getDownloadFilelits) {
                // The tags text is split on ", " and each part is compared exactly. With tags "3,
                // 12", checking tag 2 does not match, because "12" is not "2". A row also passes
                // if it carries any tag checked earlier.
                if (allDownloadFilesModels.tags!!.split(", ").any { it == tag_id.toString() || it in searchedListTagsForEditText }) {
                    Log.d("thegfitemxffx2dwqqd", allDownloadFilesModels.tags.toString())
                    // The contains check keeps each id in the list only once, even when many rows
                    // match it.
                    if (!searchedListTagsForEditText.contains(tag_id.toString())) searchedListTagsForEditText.add(tag_id.toString())
                    filteredListTags.add(allDownloadFilesModels)
                } else {
                    // This list is set while the loop is still running; the filterList calls after
                    // the loop replace it.
                    adapter!!.filterList(filteredListTags)
                    rv_file!!.adapter = adapter
                }
            }
        } else {
            // Unchecking removes the id, and the files of the tags still checked are collected
            // again; with none left checked, every file shows.
            searchedListTagsForEditText.remove(tag_id.toString())
            for (allDownloadFilesModels in getDownloadFilelits) {
                if (searchedListTagsForEditText.isEmpty() || allDownloadFilesModels.tags!!.split(", ").any { it in searchedListTagsForEditText }) {
                    filteredListTags.add(allDownloadFilesModels)
                }
            }
        }
        // The adapter gets the full list first and then the tag result, and the empty-state views
        // follow the size of that result.
        adapter.filterList(getDownloadFilelits)
        rv_file!!.adapter = adapter
        if (filteredListTags.size == 0) {
            tv_msg!!.visibility = View.VISIBLE
            iv_no_data!!.visibility = View.VISIBLE
            tv_msg.setText(requireContext().resources.getString(R.string.msg_no_file))
            adapter.filterList(filteredListTags)
        } else {
            tv_msg!!.visibility = View.GONE
            iv_no_data!!.visibility = View.GONE
            adapter.filterList(filteredListTags)
        }
    }

    /**
     * Ignores state and checkItem. It reloads the rows and shows the full list, which drops any
     * tag filter.
     */
    override fun onCheckChange(state: Boolean, checkItem: AllTags?) {
        getDownloadFilelits.clear()
        filteredListTags.clear()
        loadFiles()
        adapter!!.filterList(getDownloadFilelits)
        rv_file!!.adapter = adapter
    }
}
