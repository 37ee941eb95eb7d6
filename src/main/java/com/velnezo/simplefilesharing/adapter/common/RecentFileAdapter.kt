/*
 * Shows the most recent downloaded-file records as a list of at most ten rows. Each row shows the
 * file's name, size, a formatted date, an icon chosen by file extension, tag chips read from the
 * local SQLite tags table, and a pin checkbox. AddData swaps in the backing list and deleteItem
 * removes one entry, and both redraw the whole list. onBindViewHolder wires each row. Tapping a
 * row opens the file from the SmartSwitch folder in Downloads. The overflow menu passes rename,
 * delete and pin changes to the listeners along with the whole list, and can open a bottom sheet
 * to assign tags.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ConstraintLayout
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.UploadFileUsingUtilityActivity
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.database.DatabaseHelper
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.listener.DBDeleteFileListener
import com.velnezo.simplefilesharing.listener.DBRenameFileListener
import com.velnezo.simplefilesharing.listener.DownloadPinnedFileListener
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.AllTags
import com.velnezo.simplefilesharing.util.AllFileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rename, delete and pin events go to these listeners as an adapter position plus the full backing
 * list. The adapter never edits the records itself in answer to these events; only deleteItem
 * drops an entry locally.
 */
class RecentFileAdapter(
    var renameListener: DBRenameFileListener,
    var deleteListener: DBDeleteFileListener,
    var pinnedListener: DownloadPinnedFileListener,
    var checkTagsListener: CheckTagsListener,
) : RecyclerView.Adapter<RecentFileAdapter.MyViewHolder>() {

    /**
     * One pool is shared by every tag list opened from the assign-tag sheet, so tag row views can
     * be reused from one dialog to the next.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * AddData stores the caller's list by reference. deleteItem and the listeners therefore work
     * on the same list object the caller holds.
     */
    private var callList: ArrayList<AllDownloadFilesModels> = ArrayList()
    /**
     * tag_name, tag_id and tag_color are overwritten for each tag row read while binding. After a
     * bind they hold the values of the last tag read.
     */
    var tag_name: String = ""
    var tempArrayNameList: ArrayList<String> = ArrayList()
    var tag_id = 0
    var tag_color = 0


    /**
     * The holder keeps no view references, so every bind looks its views up again with
     * findViewById.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.row_recent_files, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The count is capped at ten. With 25 records only positions 0 to 9 are shown; with 4 records
     * all 4 are shown. Hidden records stay in callList and still reach the listeners.
     */
    override fun getItemCount(): Int {
        return (if (callList.size<=10) callList.size else 10)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This list is rebuilt on every bind. It gathers the ids of the chips added below in
        // cursor order, so chip index i and id index i refer to the same tag. Chip removal and the
        // tag sheet both work on this one list object.
        val tempArrayListId: ArrayList<String> = ArrayList()
        val models: AllDownloadFilesModels = callList[holder.adapterPosition]
        val context: Context = holder.itemView.context

        val utils = AllFileUtils(context)
        // Marking the name view as selected is what lets a marquee ellipsize scroll, if the layout
        // sets one.
        holder.itemView.findViewById<TextView>(R.id.tv_file).isSelected = true

        // A record with this exact name has its main layout hidden. Its name, size and date views
        // are not rewritten, although the icon, tags and listeners below are still set up.
        if (models.name == "zipped_file.zip") {
            holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).visibility = View.VISIBLE
            // The row shows aliance as its title, while opening the file uses models.name. The
            // shown name and the file name on disk can therefore differ.
            holder.itemView.findViewById<TextView>(R.id.tv_file).text = models.aliance
            holder.itemView.findViewById<TextView>(R.id.tv_file_size).text = models.filesize
            // The file at filepath is read only for size values here. The size on screen comes
            // from models.filesize. The division is integer division, so 5000 bytes gives 4.
            var filepath: String = callList[position].filepath
            var file = File(filepath)
            var fileSizeInKB =
                file.length() / 1024 // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
            val fileSize = utils.bytesIntoHumanReadable(file.length())!!
            println("sadddada3::>>" + fileSizeInKB.toString().toInt())
            // parseDateToddMMyyyy returns null when the stored text does not match its input
            // pattern, and the date view then shows empty text.
            holder.itemView.findViewById<TextView>(R.id.tv_date)
                .setText(parseDateToddMMyyyy(callList[position].dateTime))
            println("sadddada4::>>" + callList[position].dateTime)
        }
        // The icon is picked by substring match on aliance, and the first matching branch wins.
        // For example, "clip.mp3.mp4" gets the music icon. Every pattern except PDF is lowercase
        // only, so "IMG.JPG" falls through to the generic icon.
        if (models.aliance.contains(".jpg") || models.aliance.contains(".jpeg") || models.aliance.contains(
                ".png"
            )
        ) {
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_file).context)
                .load(R.drawable.ic_gallery_icon)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_file))
        } else if (models.aliance.contains(".mp3") || models.aliance.contains(".wav") || models.aliance.contains(
                ".wma"
            ) || models.aliance.contains(".aac")
        ) {
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_file).context)
                .load(R.drawable.ic_music)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_file))
        } else if (models.aliance.contains(".mp4") || models.aliance.contains(".wmv") || models.aliance.contains(
                ".flv"
            ) || models.aliance.contains(".mov")
        ) {
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_file).context)
                .load(R.drawable.ic_videos_icon)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_file))
        } else if (models.aliance.contains(".pdf") || models.aliance.contains(".PDF")) {
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_file).context)
                .load(R.drawable.ic_pdf)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_file))
        } else {
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_file).context)
                .load(R.drawable.ic_file_upload)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_file))
        }

        val tagContainerLayout: TagContainerLayout =
            holder.itemView.findViewById(R.id.tagcontainerLayout)

        // An empty tags string hides the chip container. Any other value is turned into an id list
        // for a query.
        if (models.tags == "") {
            tagContainerLayout.visibility = View.GONE
        } else {
            tagContainerLayout.visibility = View.VISIBLE
            // A recycled row may still hold chips from another record, so they are cleared before
            // new ones are added.
            tagContainerLayout.removeAllTags()

            val dbHelper = DatabaseHelper(holder.itemView.context)
            val db: SQLiteDatabase = dbHelper.writableDatabase
            // Square brackets are stripped from the stored tags, so "[1, 3]" or "1, 3" both
            // produce "... WHERE _id IN(1, 3)". The tags text is joined straight into the SQL, so
            // it must be a comma-separated list of ids.
            val queryTags =
                "SELECT * FROM TAGS_TABLE_NAME WHERE _id IN(" + models.tags.replace(
                    "[", ""
                ).replace("]", "").trim() + ")"

            Log.d(
                "QUERY_TAGS",
                queryTags
            )
            val cursor: Cursor? = db.rawQuery(queryTags, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        // The column positions come from AllFileAdapter's constants, so they must
                        // match the column order of the table this query reads.
                        tag_id = cursor.getInt(AllFileAdapter.TAG_ID)
                        tag_name = cursor.getString(AllFileAdapter.TAG_NAME)
                        tag_color = cursor.getInt(AllFileAdapter.TAG_COLOR)

                        // The container's tag colors are changed just before each addTag, so the
                        // chip being added uses the color of its own row.
                        tagContainerLayout.setTagBackgroundColor(tag_color)
                        tagContainerLayout.setTagBorderColor(tag_color)

                        tagContainerLayout.addTag(tag_name)
                        try {
                            tempArrayListId.add(tag_id.toString())
                        } catch (e: Exception) {

                        }

                        cursor.moveToNext()
                    }
                }
                // The cursor and helper are closed before the listener below is attached. The chip
                // click handlers never touch them.
                cursor.close()
            }
            dbHelper.close()

            tagContainerLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String) {

                }

                override fun onTagLongClick(position: Int, text: String) {

                }

                // Removing a chip also removes the id at the same index, which keeps the two lists
                // aligned. For ids [2, 5, 7], crossing out chip 1 stores "2, 7" for this record.
                // The in-memory models.tags text is not changed here.
                override fun onTagCrossClick(position: Int) {
                    tagContainerLayout.removeTag(position)
                    tempArrayListId.removeAt(position)
                    val finalString: String =
                        tempArrayListId.toString().replace("[", "").replace("]", "")
                    val dbManager = DBManager(holder.itemView.context)
                    dbManager.update_dowload_assign_tags(models.ID, finalString)
                    dbManager.close()
                }

                override fun onSelectedTagDrag(position: Int, text: String) {

                }
            })
        }

        // Tapping a row opens the file from Downloads/SmartSwitch using models.name. The handler
        // does not use models.filepath.
        holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).setOnClickListener {
            val name = models.name
            // The text after the last dot is taken as the extension. A name with no dot gives an
            // empty extension, and "a.b.apk" gives "apk".
            val paths: List<String> = name.split(".")
            val mString = paths[0]
            // x holds the extension that picks between the install path and the generic viewer
            // path.
            val x = name.substringAfterLast('.', "")
            if (x == "apk") {
                val file_apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/", models.name)
                val intent: Intent

                // From Android N a content URI from FileProvider is used, with authority package
                // name plus ".fileprovider". That provider must be declared and must cover this
                // folder, or getUriForFile throws IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val uri = FileProvider.getUriForFile(
                        holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context,
                        holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context.getPackageName() + ".fileprovider",
                        file_apk
                    )
                    intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    intent.data = uri
                    // Setting flags by assignment replaces any flags already on the intent. The
                    // read grant lets the installer open the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                } else {
                    // Before N, a plain file URI with the package MIME type is opened through
                    // ACTION_VIEW, started as a new task.
                    val uri = Uri.fromFile(file_apk)
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // Only ActivityNotFoundException is caught; it is printed and nothing else
                // happens. Any other exception from the launch propagates.
                try {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context.startActivity(
                        intent
                    )
                } catch (e: ActivityNotFoundException) {
                    println("Unable to start activity")
                }
            } else {
                // Non-APK files always go through FileProvider, whatever the Android version.
                val myfile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/", models.name)
                val uri = FileProvider.getUriForFile(
                    holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context,
                    holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context.getPackageName() + ".fileprovider",
                    myfile
                )
                // The content resolver asks FileProvider for the MIME type, which it derives from
                // the file's extension.
                val type =
                    holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context.getContentResolver()
                        .getType(uri)!!
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(uri, type)
                // The read grant lets the chosen viewer app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.const_main).context.startActivity(
                        intent
                    )
                } catch (e: ActivityNotFoundException) {
                    println("Unable to start activity")
                }
            }
        }

        holder.itemView.findViewById<FrameLayout>(R.id.fm_rename_delete).visibility = View.VISIBLE
        holder.itemView.findViewById<FrameLayout>(R.id.fm_rename_delete).setOnClickListener {
            // The popup is anchored to the whole row and aligned right.
            val menu = PopupMenu(
                holder.itemView.findViewById<FrameLayout>(R.id.fm_rename_delete).context,
                holder.itemView,
                Gravity.RIGHT
            )
            menu.menuInflater.inflate(R.menu.rename_delete_menu, menu.menu)
            // Every branch falls through to the lambda's final false, so this handler returns
            // false for every item.
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.rename -> {
                        // Rename and delete pass the position of the holder when the menu item is
                        // chosen. Updating storage and the list is left to the listeners.
                        renameListener.onRenameListener(holder.adapterPosition, callList)
                    }
                    R.id.delete -> {
                        deleteListener.onDeleteListener(holder.adapterPosition, callList)
                    }
                    // Assigning tags opens a bottom sheet. It lists every stored tag and has a
                    // text field that filters the list.
                    R.id.assignTag -> {
                        val inflater =
                            holder.itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val sheetView = inflater.inflate(
                            R.layout.assign_tag_bottom_sheet_dialog,
                            null
                        )
                        val dialog =
                            BottomSheetDialog(holder.itemView.context, R.style.Theme_bottomDialogBox)
                        dialog.setContentView(sheetView)
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(true)
                        // Keeping the soft keyboard hidden when the sheet opens means it only
                        // appears once the search field is tapped.
                        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        dialog.show()

                        val searchImageview = dialog.findViewById<ImageView>(R.id.searchImageview)!!
                        val editTagName = dialog.findViewById<EditText>(R.id.editTagName)!!
                        val iv_doneImageview = dialog.findViewById<ImageView>(R.id.iv_done)
                        val noResultTextviewLayout =
                            dialog.findViewById<RelativeLayout>(R.id.noResultTextviewLayout)!!

                        iv_doneImageview!!.setOnClickListener {
                            dialog.dismiss()
                        }

                        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerview)
                        recyclerView!!.setHasFixedSize(true)
                        val layoutManager: RecyclerView.LayoutManager =
                            GridLayoutManager(holder.itemView.context, 1)
                        recyclerView.layoutManager = layoutManager

                        // Tags are read by column name: _id, tag and color. getColumnIndex returns
                        // -1 for a missing column, which is why lint's Range check is suppressed
                        // on each read.
                        val dbManager = DBManager(holder.itemView.context)
                        val cursor: Cursor? = dbManager.get_all_tags()
                        var tags: AllTags
                        val arrayList = ArrayList<AllTags>()
                        while (cursor!!.moveToNext()) {
                            tags = AllTags()
                            @SuppressLint("Range") val id =
                                cursor.getInt(cursor.getColumnIndex("_id"))
                            @SuppressLint("Range") val tag =
                                cursor.getString(cursor.getColumnIndex("tag"))
                            @SuppressLint("Range") val color =
                                cursor.getInt(cursor.getColumnIndex("color"))
                            tags.setId(id)
                            tags.setTag(tag)
                            tags.setColor(color)
                            arrayList.add(tags)
                        }
                        cursor.close()
                        dbManager.close()


                        // The sheet's adapter receives this row's id list, its record ID and
                        // checkTagsListener. It therefore shares one list object with the chip
                        // handlers above.
                        var addTagsAdapter = RecentFileAdapterTags(arrayList, tempArrayListId,models.ID,checkTagsListener)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.layoutManager = layoutManager
                        // The shared viewPool is used here so every sheet reuses the same pool of
                        // tag row views.
                        recyclerView.setRecycledViewPool(viewPool)
                        recyclerView.adapter = addTagsAdapter

                        editTagName.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence, start: Int, count: Int, after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence, start: Int, before: Int, count: Int
                            ) {

                            }

                            // Filtering is a case-insensitive substring match, rebuilt on every
                            // edit, and each pass installs a new adapter. For example, "wo" keeps
                            // "Work" and "Homework", and empty text keeps every tag. When nothing
                            // matches, the adapter is given an empty list.
                            override fun afterTextChanged(s: Editable) {
                                val filteredNameList: ArrayList<AllTags> = ArrayList()
                                for (getList in arrayList) {
                                    if (getList.tag.toLowerCase()
                                            .contains(s.toString().toLowerCase())
                                    ) {
                                        filteredNameList.add(getList)
                                    }
                                }
                                if (filteredNameList.size == 0) {
                                    addTagsAdapter = RecentFileAdapterTags(
                                        filteredNameList,
                                        tempArrayListId,
                                        models.ID,
                                        checkTagsListener
                                    )
                                        recyclerView.adapter = addTagsAdapter
                                } else {
                                    addTagsAdapter = RecentFileAdapterTags(
                                        filteredNameList,
                                        tempArrayListId,
                                        models.ID,checkTagsListener
                                    )
                                    recyclerView.adapter=  addTagsAdapter
                                }
                            }
                        })

                    }
                    // Sharing starts UploadFileUsingUtilityActivity in single-file mode. It passes
                    // the filepath of the record at the position captured when this row was bound,
                    // not the current adapter position.
                    R.id.share -> {
                        val intent = Intent(
                            holder.itemView.context,
                            UploadFileUsingUtilityActivity::class.java
                        )
                        intent.putExtra(
                            "singleFile",
                            callList[position].filepath
                        )
                        intent.putExtra("isSingleFile", true)
                        holder.itemView.context.startActivity(intent)
                    }
                }
                false
            }
            // From Android Q, menu icons can be forced on through the public setForceShowIcon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                menu.setForceShowIcon(true)
            } else {
                // Older platforms: force menu icons through the internal popup helper
                try {
                    // The helper is looked up by its field name on PopupMenu, and its
                    // setForceShowIcon(boolean) is invoked by reflection. Any failure is caught
                    // and printed, and the menu then opens without icons.
                    val fields = menu.javaClass.declaredFields
                    for (field in fields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menuPopupHelper = field[menu]
                            val classPopupHelper = Class.forName(
                                menuPopupHelper.javaClass.name
                            )
                            val setForceIcons = classPopupHelper.getMethod(
                                "setForceShowIcon", Boolean::class.javaPrimitiveType
                            )
                            setForceIcons.invoke(menuPopupHelper, true)
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            menu.show()
        }

        // The checkbox shows is_dpinned: 0 means unchecked, and any other value means checked.
        if (models.is_dpinned == 0) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_download_pinned)!!.setChecked(false)
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.cb_download_pinned)!!.setChecked(true)
        }

        // Each toggle passes the holder's current position, the full list and the new state to
        // pinnedListener. Saving the pin is left to the listener.
        holder.itemView.findViewById<CheckBox>(R.id.cb_download_pinned)!!
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    pinnedListener.onPinnedFileListener(
                        holder.adapterPosition,
                        callList,
                        true
                    )
                } else {
                    pinnedListener.onPinnedFileListener(
                        holder.adapterPosition,
                        callList,
                        false
                    )
                }
            }


    }

    /**
     * AddData keeps the given list itself rather than a copy, then redraws every row.
     */
    fun AddData(viewCallList: ArrayList<AllDownloadFilesModels>) {

        this.callList = viewCallList
        notifyDataSetChanged()
    }

    /**
     * The input pattern reads day-month-year with a 12-hour clock and an AM/PM marker. The output
     * writes the same moment with a short month name. Both formats use the default locale. A
     * ParseException is printed and the method returns null.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "dd-MM-yyyy hh:mm a"
        val outputPattern = "dd MMM, yyyy hh:mm a"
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
     * deleteItem removes the entry from the shared list and redraws every row. An index outside
     * the list throws IndexOutOfBoundsException. Because of the ten-row cap, a deletion can bring
     * the eleventh record into view.
     */
    fun deleteItem(index: Int) {
        callList.removeAt(index)
        notifyDataSetChanged()
    }
}
