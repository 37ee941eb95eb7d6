/*
 * Shows a list of downloaded-file records as rows, each with its display name, a pin checkbox,
 * coloured tag chips read from the database, the file size, a reformatted date and an icon picked
 * from the name's extension. Each row's bind() reads its record from callList at the holder's
 * adapter position. AddData and filterList swap that list without notifying, and deleteItem
 * shrinks it. Tapping a row opens the file from the public Downloads "SmartSwitch" folder through
 * a FileProvider URI. The overflow menu passes rename and delete to the listeners, opens a
 * tag-picker bottom sheet or starts the upload activity. openRenameDialog and openDeleteDialog
 * change the file on disk, then the database row, then the list and the view, in that order.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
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
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import carbon.widget.ConstraintLayout
import carbon.widget.TextView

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
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The four listeners are called from row handlers with the adapter position and the whole
 * callList, so the receiver can find and change the record itself.
 */
class AllFileAdapter(
    var pinnedListener: DownloadPinnedFileListener,
    var deleteListener: DBDeleteFileListener,
    var renameListener: DBRenameFileListener,
    var checkTagsListener: CheckTagsListener
) :
    RecyclerView.Adapter<AllFileAdapter.MyViewHolder>() {

    /**
     * One pool is shared by every tag-sheet RecyclerView this adapter opens, so row views from a
     * closed sheet can be reused by the next one.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Overwritten on every bind, so it only holds the size text of the row bound most recently.
     */
    var fileSizeReadable: String = ""
    /**
     * AddData and filterList store the caller's list reference, so removals done by deleteItem
     * also change the caller's list.
     */
    private var callList: ArrayList<AllDownloadFilesModels> = ArrayList()
    /**
     * These three are scratch values overwritten for each tag row read in bind; after a bind they
     * hold the last tag read.
     */
    var tag_id = 0
    var tag_name = ""
    var tag_color = 0

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_recent_files, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return callList.size
    }

    /**
     * bind() takes no position and reads adapterPosition on its own.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Replaces the list without calling notify, so the caller must refresh the adapter afterwards.
     */
    fun AddData(viewCallList: ArrayList<AllDownloadFilesModels>) {
        callList = viewCallList
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, and redraws every row rather
     * than animating one removal.
     */
    fun deleteItem( index: Int){
        callList.removeAt(index)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Sets every view of the row from the current record and installs fresh click, tag and
         * checkbox handlers, because a recycled row still carries the previous record's views and
         * listeners.
         */
        fun bind() {
            val models: AllDownloadFilesModels = callList[adapterPosition]
            // Holds the ids of the chips shown, in chip order, so a chip's index is also its id's
            // index; the chip cross handler and the tag sheet adapter both use this list.
            val tempArrayListId = ArrayList<String>()
            itemView.findViewById<android.widget.TextView>(R.id.tv_file)
                .setText(models.aliance)
            // A TextView only runs a marquee while it is selected.
            itemView.findViewById<android.widget.TextView>(R.id.tv_file)
                .setSelected(true)
            // A stored value of 0 means not pinned, and any other value means pinned.
            if (models.is_dpinned() == 0) {
                itemView.findViewById<CheckBox>(R.id.cb_download_pinned)
                    .setChecked(false)
            } else {
                itemView.findViewById<CheckBox>(R.id.cb_download_pinned)
                    .setChecked(true)
            }


            val tagcontainerLayout =
                itemView.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
            // An empty tag string hides the chip container; otherwise the container is cleared
            // first so a recycled row doesn't keep the previous record's chips.
            if (models.getTags().equals("")) {
                tagcontainerLayout.visibility = View.GONE
            } else {
                tagcontainerLayout.visibility = View.VISIBLE
                tagcontainerLayout.removeAllTags()

                val dbHelper = DatabaseHelper(itemView.context)
                val writableDatabase = dbHelper.writableDatabase

                var str = models.getTags()
                // The stored form is a bracketed list, so "[3, 7]" becomes "3, 7" and the query
                // reads IN(3, 7).
                str = str.replace("[", "").replace("]", "").trim()
                val query = "SELECT * FROM TAGS_TABLE_NAME WHERE _id IN($str)"
                Log.d("QUERY_TAGS", query)
                // Rows come back in database order, not in the stored order, and ids with no
                // matching row give no chip.
                val rawQuery = writableDatabase.rawQuery(query, null)
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        while (!rawQuery.isAfterLast) {
                            // Columns are read by position through the companion constants 0, 1
                            // and 2, so the table's column order must be id, name, colour.
                            tag_id = rawQuery.getInt(TAG_ID)
                            tag_name = rawQuery.getString(TAG_NAME)
                            tag_color = rawQuery.getInt(TAG_COLOR)
                            // The colours are set before addTag so that each new chip takes the
                            // colour of its own tag row.
                            tagcontainerLayout.setTagBackgroundColor(tag_color)
                            tagcontainerLayout.setTagBorderColor(tag_color)
                            tagcontainerLayout.addTag(tag_name)
                            try {
                                tempArrayListId.add(tag_id.toString())
                            } catch (e: Exception) {
                            }
                            rawQuery.moveToNext()
                        }
                    }
                    rawQuery.close()
                }
                tagcontainerLayout.setOnTagClickListener(object :
                    TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String) {}
                    override fun onTagLongClick(position: Int, text: String) {}
                    override fun onSelectedTagDrag(position: Int, text: String) {}
                    // Removes the chip and the id at the same index, then stores the rest in comma
                    // form. With ids 3, 7 and 9, crossing index 1 stores "3, 9". Crossing the last
                    // chip stores "", which hides the container on the next bind.
                    override fun onTagCrossClick(position: Int) {
                        tagcontainerLayout.removeTag(position)
                        tempArrayListId.removeAt(position)
                        var s = tempArrayListId.toString()
                        s = s.replace("[", "").replace("]", "")
                        val dbManager = DBManager(itemView.context)
                        dbManager.update_dowload_assign_tags(models.getID(), s)
                        dbManager.close()
                    }
                })
            }

            // File.length() returns 0 for a missing file, so the size then shows as "0 B".
            val file = File(callList[position].filepath)
            fileSizeReadable = bytesIntoHumanReadable(file.length())!!
            itemView.findViewById<android.widget.TextView>(R.id.tv_file_size)
                .setText(fileSizeReadable)
            // A date that fails to parse gives null, and the date view then shows empty text.
            itemView.findViewById<android.widget.TextView>(R.id.tv_date)
                .setText(parseDateToddMMyyyy(callList[position].getDateTime()))

            // Matching uses contains, not an ending check, and the first group that matches wins.
            // "clip.mp4.png" gets the image icon. Only ".pdf"/".PDF" accept upper case, so
            // "photo.PNG" falls through to the generic icon.
            if (models.aliance.contains(".jpg") || models.aliance.contains(".jpeg") || models.aliance.contains(
                    ".png"
                )
            ) {
                Glide.with(itemView.findViewById<ImageView>(R.id.iv_file).context)
                    .load(R.drawable.ic_gallery_icon)
                    .into(itemView.findViewById<ImageView>(R.id.iv_file))
            } else {
                if (models.aliance.contains(".mp3") || models.aliance.contains(".wav") || models.aliance.contains(
                        ".wma"
                    ) || models.aliance.contains(".aac")
                ) {
                    Glide.with(itemView.findViewById<ImageView>(R.id.iv_file).context)
                        .load(R.drawable.ic_music)
                        .into(itemView.findViewById<ImageView>(R.id.iv_file))
                } else {
                    if (models.aliance.contains(".mp4") || models.aliance.contains(".wmv") || models.aliance.contains(
                            ".flv"
                        ) || models.aliance.contains(".mov")
                    ) {
                        Glide.with(itemView.findViewById<ImageView>(R.id.iv_file).context)
                            .load(R.drawable.ic_videos_icon)
                            .into(itemView.findViewById<ImageView>(R.id.iv_file))
                    } else if (models.aliance.contains(".pdf") || models.aliance.contains(".PDF")) {
                        Glide.with(itemView.findViewById<ImageView>(R.id.iv_file).context)
                            .load(R.drawable.ic_pdf)
                            .into(itemView.findViewById<ImageView>(R.id.iv_file))
                    } else {
                        Glide.with(itemView.findViewById<ImageView>(R.id.iv_file).context)
                            .load(R.drawable.ic_file_upload)
                            .into(itemView.findViewById<ImageView>(R.id.iv_file))
                    }
                }
            }
            // Tapping the row opens the file. The path is rebuilt from the Downloads "SmartSwitch"
            // folder and the record's name, not taken from its stored filepath.
            itemView.findViewById<ConstraintLayout>(R.id.const_main).setOnClickListener {
                // The extension is the text after the last "."; "my.song.mp3" gives "mp3", and a
                // name with no dot has none.
                val extension = models.name.substringAfterLast(".", "")
                if (extension == ".apk") {
                    val file2 = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/", models.name)
                    val uri: Uri
                    var i: Intent? = null
                    // From Android N, the install intent gets a FileProvider content URI plus a
                    // read grant. Before N it gets a plain file URI with the package-archive MIME
                    // type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                            itemView.findViewById<ConstraintLayout>(R.id.const_main).context,
                            itemView.findViewById<ConstraintLayout>(R.id.const_main).context.getPackageName()
                                .toString() + ".fileprovider",
                            file2
                        )
                        i = Intent(Intent.ACTION_INSTALL_PACKAGE)
                        i.data = uri
                        // Assigning flags replaces any flags already set, leaving only the read
                        // grant.
                        i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    } else {
                        uri = Uri.fromFile(file2)
                        i = Intent(Intent.ACTION_VIEW)
                        i.setDataAndType(
                            uri,
                            "application/vnd.android.package-archive"
                        )
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        itemView.findViewById<ConstraintLayout>(R.id.const_main).context.startActivity(
                            i
                        )
                    } catch (e: ActivityNotFoundException) {
                        println("Unable to start activity")
                    }
                } else {
                    // Same folder and name rule as above. The authority is the package name plus
                    // ".fileprovider", so it must match the provider declared in the manifest, or
                    // getUriForFile throws.
                    val file: File = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ).absolutePath.toString() + "/SmartSwitch/",
                        models.name
                    )
                    val uri = FileProvider.getUriForFile(
                        itemView.findViewById<ConstraintLayout>(R.id.const_main).context,
                        itemView.findViewById<ConstraintLayout>(R.id.const_main).context.getPackageName()
                            .toString() + ".fileprovider",
                        file
                    )
                    println("fdsdf1::> $file")
                    println("fdsdf2::> $uri")
                    // The resolver asks the FileProvider for the MIME type. The !! throws a
                    // NullPointerException if none comes back.
                    val mime: String = itemView.findViewById<ConstraintLayout>(R.id.const_main)
                        .context.contentResolver.getType(
                            uri
                        )!!
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.setDataAndType(uri, mime)
                    // Without the read grant, the receiving viewer could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        itemView.findViewById<ConstraintLayout>(R.id.const_main)
                            .context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        println("Unable to start activity")
                    }
                }
            }
            itemView.findViewById<FrameLayout>(R.id.fm_rename_delete)
                .setVisibility(View.VISIBLE)
            itemView.findViewById<FrameLayout>(R.id.fm_rename_delete)
                .setOnClickListener { view ->
                    val popupmenu = PopupMenu(
                        itemView.findViewById<FrameLayout>(R.id.fm_rename_delete).context,
                        itemView, Gravity.RIGHT
                    )
                    popupmenu.getMenuInflater().inflate(R.menu.rename_delete_menu, popupmenu.menu)
                    popupmenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            // Rename and delete are not done here: the listener gets the position
                            // and the list and decides what to do.
                            R.id.rename -> renameListener.onRenameListener(
                                adapterPosition,
                                callList
                            )
                            R.id.delete -> deleteListener.onDeleteListener(
                                adapterPosition,
                                callList
                            )
                            // Builds the tag-picker sheet. It is inflated with a null parent
                            // because BottomSheetDialog supplies the container.
                            R.id.assignTag -> run {
                                val inflater =
                                    itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val dialoglayout: View =
                                    inflater.inflate(R.layout.assign_tag_bottom_sheet_dialog, null)
                                val bottomSheetDialog =
                                    BottomSheetDialog(itemView.context, R.style.Theme_bottomDialogBox)
                                bottomSheetDialog.setContentView(dialoglayout)
                                bottomSheetDialog.setCancelable(true)
                                bottomSheetDialog.setCanceledOnTouchOutside(true)
                                bottomSheetDialog.show()

                                // The !! calls require the sheet layout to contain these views, or
                                // opening the sheet throws.
                                val searchImageview =
                                    bottomSheetDialog.findViewById<ImageView>(R.id.searchImageview)!!
                                val editTagName =
                                    bottomSheetDialog.findViewById<EditText>(R.id.editTagName)!!
                                val noResultLayout =
                                    bottomSheetDialog.findViewById<RelativeLayout>(R.id.noResultTextviewLayout)!!

                                val done = bottomSheetDialog.findViewById<ImageView>(R.id.iv_done)
                                // The done button only closes the sheet; it applies nothing in
                                // this code.
                                done!!.setOnClickListener { bottomSheetDialog.dismiss() }
                                val recyclerview =
                                    bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerview)!!
                                val gridLayoutManager2 =
                                    GridLayoutManager(itemView.context, 1)
                                val tagList = ArrayList<AllTags>()
                                val dbManager = DBManager(itemView.context)
                                // Loads every tag into AllTags objects, looking columns up by
                                // name, and closes both the cursor and the manager before the
                                // sheet is used.
                                val allTags = dbManager.get_all_tags()!!
                                while (allTags.moveToNext()) {
                                    val tag = AllTags()
                                    val tagId =
                                        allTags.getInt(allTags.getColumnIndex("_id"))
                                    val tagName =
                                        allTags.getString(allTags.getColumnIndex("tag"))
                                    val tagColor =
                                        allTags.getInt(allTags.getColumnIndex("color"))
                                    tag.id = tagId
                                    tag.tag = tagName
                                    tag.color = tagColor
                                    tagList.add(tag)
                                }
                                allTags.close()
                                dbManager.close()
                                // The sheet adapter gets the row's own id list and record id, so
                                // it can see which tags the row currently carries.
                                var recentFileAdapterTags =
                                    RecentFileAdapterTags(
                                        tagList,
                                        tempArrayListId,
                                        models.getID(),
                                        checkTagsListener
                                    )
                                recyclerview.setHasFixedSize(true)
                                recyclerview.layoutManager = gridLayoutManager2
                                recyclerview.setRecycledViewPool(viewPool)
                                recyclerview.adapter = recentFileAdapterTags

                                // Each edit rebuilds the adapter from tags whose name contains the
                                // typed text, ignoring case in the default locale. Typing "wo"
                                // keeps "Work" and "Network". An empty field keeps every tag,
                                // because every string contains "".
                                editTagName.addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable) {
                                        val tagsFilter = ArrayList<AllTags>()
                                        for (tag in tagList) {
                                            if (tag.tag.lowercase(Locale.getDefault())
                                                    .contains(s.toString().lowercase(Locale.getDefault()))
                                            ) {
                                                tagsFilter.add(tag)
                                            }
                                        }
                                        if (tagsFilter.size == 0) {
                                            recentFileAdapterTags =
                                                RecentFileAdapterTags(
                                                    tagsFilter,
                                                    tempArrayListId,
                                                    models.getID(),
                                                    checkTagsListener
                                                )
                                            recyclerview.adapter = recentFileAdapterTags
                                        } else {
                                            recentFileAdapterTags =
                                                RecentFileAdapterTags(
                                                    tagsFilter,
                                                    tempArrayListId,
                                                    models.getID(),
                                                    checkTagsListener
                                                )
                                            recyclerview.adapter = recentFileAdapterTags
                                        }
                                    }

                                    override fun beforeTextChanged(
                                        s: CharSequence,
                                        start: Int,
                                        count: Int,
                                        after: Int
                                    ) {
                                    }

                                    override fun onTextChanged(
                                        s: CharSequence, start: Int, before: Int,
                                        count: Int
                                    ) {
                                    }
                                })
                            }
                            // Sends the record's file path to the upload activity and flags it as
                            // a single-file upload.
                            R.id.share -> run {
                                val intent = Intent(itemView.context, UploadFileUsingUtilityActivity::class.java)
                                intent.putExtra("singleFile",callList[position].filepath)
                                intent.putExtra("isSingleFile",true)
                                itemView.context.startActivity(intent)
                            }
                        }
                        // Returning false reports the click as unhandled to the PopupMenu.
                        false
                    }
                    // setForceShowIcon is public only from Android Q.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        popupmenu.setForceShowIcon(true)
                    } else {
                        // Older platforms: force menu icons via the internal popup helper
                        try {
                            // Finds the private mPopup field by reflection and calls
                            // setForceShowIcon(true) on the object it holds. Any reflection
                            // failure is caught and printed, and the menu still shows.
                            val fields =
                                popupmenu.javaClass.declaredFields
                            for (field in fields) {
                                if ("mPopup" == field.name) {
                                    field.isAccessible = true
                                    val menuPopupHelper = field[popupmenu]
                                    val classPopupHelper = Class.forName(
                                        menuPopupHelper.javaClass.name
                                    )
                                    val setForceIcons = classPopupHelper.getMethod(
                                        "setForceShowIcon", Boolean::class.javaPrimitiveType
                                    )
                                    setForceIcons.invoke(menuPopupHelper, true)
                                    // Stops after the first field named mPopup.
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The menu is shown only after its listener and icon settings are in place.
                    popupmenu.show()
                }
            // Forwards each checkbox change with the row's adapter position and the new checked
            // state.
            val checkBox: CheckBox = itemView.findViewById(R.id.cb_download_pinned)
            checkBox.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    pinnedListener.onPinnedFileListener(adapterPosition, callList, true)
                } else {
                    pinnedListener.onPinnedFileListener(adapterPosition, callList, false)
                }
            }
        }

    }

    /**
     * Like AddData, this swaps in the caller's list without notifying, so the caller must refresh.
     */
    fun filterList(filteredList: ArrayList<AllDownloadFilesModels>) {
        callList = filteredList
    }

    /**
     * Converts a "dd-MM-yyyy hh:mm a" date to "dd MMM, yyyy hh:mm a".
     *
     * @return the formatted date, or null if it can't be parsed
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "dd-MM-yyyy hh:mm a"
        val outputPattern = "dd MMM, yyyy hh:mm a"
        // No locale is passed, so month names and the AM/PM marker follow the device's default
        // locale for both parsing and output. Only ParseException is caught.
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
     * Uses 1024-based units and integer division, so values are rounded down: 1536 gives "1 KB"
     * and 5,000,000 gives "4 MB". Only negative sizes reach the last branch, for example "-5
     * Bytes". Every branch returns a string, so the result is never null.
     */
    fun bytesIntoHumanReadable(bytes: Long): String? {
        val kilobyte = 1024L
        val megabyte = kilobyte * 1024
        val gigabyte = megabyte * 1024
        val terabyte = gigabyte * 1024
        return if (bytes >= 0 && bytes < kilobyte) {
            bytes.toString() + " B"
        } else if (bytes >= kilobyte && bytes < megabyte) {
            (bytes / kilobyte).toString() + " KB"
        } else if (bytes >= megabyte && bytes < gigabyte) {
            (bytes / megabyte).toString() + " MB"
        } else if (bytes >= gigabyte && bytes < terabyte) {
            (bytes / gigabyte).toString() + " GB"
        } else if (bytes >= terabyte) {
            (bytes / terabyte).toString() + " TB"
        } else {
            bytes.toString() + " Bytes"
        }
    }

    /**
     * Column positions for reading the tag query's SELECT * rows in bind.
     */
    companion object {
        val TAG_ID = 0
        val TAG_NAME = 1
        val TAG_COLOR = 2
    }

    /**
     * Lets the user rename the file at data[position]. The name is edited without its extension
     * and the extension is added back on confirm. The rename happens inside the app-named
     * Downloads folder.
     */
    fun openRenameDialog(
        itemView: View,
        context: Context,
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {
        val alertDialog: Dialog
        val edtFileName: EditText
        alertDialog = Dialog(context, R.style.Theme_ExitDialogBox)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.layout_rename_file_dialog)
        val window = alertDialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        alertDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)
        edtFileName = alertDialog.findViewById(R.id.edt_file_name)
        val ivYes: TextView = alertDialog.findViewById(R.id.btnYes)
        val ivNo: TextView = alertDialog.findViewById(R.id.btnNo)
        val fileName: String = data.get(position).aliance
        // "report.final.pdf" splits into "report.final" and "pdf". "README" keeps its whole name
        // and has an empty extension, so the new name gets no dot.
        val fileNM = fileName.substringBeforeLast(".")
        val extention = fileName.substringAfterLast(".", "")
        edtFileName.setText(fileNM)
        ivYes.setOnClickListener {
            // The dialog closes before the rename is tried, so every failure below happens with no
            // dialog on screen.
            alertDialog.dismiss()
            val currentName = data.get(position).aliance
            val renamedFileName = if (extention.isEmpty()) "${edtFileName.text}" else "${edtFileName.text}.${extention}"
            // The folder comes from getStringFilePath, not from the record's stored filepath.
            val oldFileName = getStringFilePath(context)
            val from = File("$oldFileName/$currentName")
            val to = File("$oldFileName/$renamedFileName")
            // If the target name is taken, the exception is only printed and the handler returns,
            // leaving the file, database and list unchanged.
            if (to.exists()) {
                try {
                    throw IOException("File already exists!")
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@setOnClickListener
                }
            }
            // A failed renameTo is only printed, leaving the database and list unchanged.
            if (!from.renameTo(to)) {
                println("Couldn't rename file!")
            } else {
                Toast.makeText(context, "File renamed successfully!", Toast.LENGTH_LONG).show()
                // After the disk rename succeeds, the database row is updated with the old and new
                // names. The pin value is passed as a boolean: any non-zero value counts as
                // pinned. Then the in-memory record is updated and only that row is redrawn.
                DBManager(context).update(
                    data.get(position).getID(),
                    currentName,
                    renamedFileName,
                    data.get(position).getDateTime(),
                    data.get(position).is_dpinned() != 0,
                    data.get(position).filesize
                )
                data.get(position).aliance = renamedFileName
                data.get(position).filepath = to.absolutePath
                notifyItemChanged(position)
            }
        }
        ivNo.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Builds the public Downloads path plus the app name with spaces removed, so an app name "My
     * App" gives a folder ending in "/MyApp".
     */
    private fun getStringFilePath(context: Context): String? {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + context.getString(
            R.string.app_name
        ).replace(" ", "")
    }

    /**
     * Asks for confirmation before deleting the file at data[position]. The database row and list
     * entry are removed only after the file itself is deleted.
     */
    fun openDeleteDialog(
        itemView: View,
        context: Context,
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {
        val alertDialog: Dialog
        alertDialog = Dialog(context, R.style.Theme_ExitDialogBox)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.exit_dialog)
        val window = alertDialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        alertDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)
        val ivOk = alertDialog.findViewById<ImageView>(R.id.iv_exit)
        // Glide loads the delete illustration into the dialog's image view.
        Glide.with(context).load(R.drawable.ic_delete_illustration).into(ivOk)
        val textView = alertDialog.findViewById<android.widget.TextView>(R.id.txt_dia)
        val btnYes = alertDialog.findViewById<TextView>(R.id.btnYes)
        val btnNo = alertDialog.findViewById<TextView>(R.id.btnNo)
        textView.text = context.resources.getString(R.string.msg_delete)
        // If the file is already gone or delete() fails, nothing else happens: the database row
        // and the list entry stay. On success, deleteItem removes the entry and redraws the whole
        // list.
        btnYes.setOnClickListener {
            alertDialog.dismiss()
            val file = File(data.get(position).filepath)
            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(context, "File Deleted Successfully", Toast.LENGTH_LONG)
                        .show()
                    val databaseManager = DBManager(context)
                    databaseManager.delete(data.get(position).getID())
                    deleteItem(position)
                }
            }
        }
        // The no button only closes the dialog.
        btnNo.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

}
