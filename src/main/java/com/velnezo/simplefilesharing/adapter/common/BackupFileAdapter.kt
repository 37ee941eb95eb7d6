/*
 * A list adapter shows backed-up files, one row per AllDownloadFilesModels entry, with name, size,
 * date, a type icon, a pinned checkbox and coloured tag chips. The tag chips come from a query on
 * the tag table using the row's stored id list. Tapping a row opens the file from the backup
 * folder under the public Downloads directory, or starts installing it if it is an APK. The row
 * menu sends delete, rename and pin changes to listener callbacks, assigns tags in a bottom sheet
 * and shares through another activity. AddData and filterList only swap the list reference, while
 * deleteItem triggers the refresh itself.
 */
package com.velnezo.simplefilesharing.adapter.common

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.UploadFileUsingUtilityActivity
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.database.DatabaseHelper
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.listener.DBDeleteFileListener
import com.velnezo.simplefilesharing.listener.DBRenameFileListener
import com.velnezo.simplefilesharing.listener.DownloadPinnedFileListener
import com.velnezo.simplefilesharing.model.AllDownloadFilesModels
import com.velnezo.simplefilesharing.model.AllTags
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.row_recent_files.view.*

import java.io.File
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Deleting, renaming, pinning and tag checking are not done here; each is passed to the matching
 * listener with the row position and the current list.
 */
class BackupFileAdapter(
    var pinnedListener: DownloadPinnedFileListener,
    var deleteListener: DBDeleteFileListener,
    var renameListener: DBRenameFileListener,
    var checkTagsListener: CheckTagsListener
) : RecyclerView.Adapter<BackupFileAdapter.MyViewHolder>() {
    /**
     * Every tag-assign bottom sheet uses this one pool for its tag list, so row views can be
     * reused from one dialog to the next.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Rows are read by adapterPosition, and this same list object is given to the listeners, so
     * changes they make to it are what the adapter shows.
     */
    private var callList = ArrayList<AllDownloadFilesModels>()
    /**
     * Overwritten on every bind, so it holds the size of whichever row was bound last.
     */
    var fileSizeReadable: String = ""

    /**
     * Inner, so each holder reads the adapter's list, listeners and shared tag fields directly.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All listeners are attached again on every bind, so a recycled view only ever acts on the
         * row it now shows.
         */
        fun bind() {
            // Tag ids are stored in the same order the chips are added, so a chip's index is also
            // the index of its id here.
            var tempArrayListId = ArrayList<String>()

            val models = callList[adapterPosition]

            itemView.tv_file.text = models.aliance
            itemView.tv_file_size.text = models.filesize
            itemView.tv_file.isSelected = true

            // A value of 0 leaves the box unchecked; any other value checks it.
            if (models.is_dpinned == 0) {
                itemView.cb_download_pinned.isChecked = false
            } else
                itemView.cb_download_pinned.isChecked = true

            val tag_container = itemView.findViewById<TagContainerLayout>(R.id.tagcontainerLayout)
            // An empty tags string hides the chip area; any other value is treated as an id list.
            if(models.tags == ""){
                tag_container.visibility = View.GONE
            }else {
                tag_container.visibility = View.VISIBLE
                val dbHelper = DatabaseHelper(itemView.context)
                val db: SQLiteDatabase = dbHelper.writableDatabase

                // Brackets are stripped so a stored value like "[3, 5]" becomes "3, 5", which
                // gives the clause IN(3, 5).
                val query = "SELECT * FROM TAGS_TABLE_NAME WHERE _id IN("+models.tags.replace("[","").replace("]","").trim().toString()+")"
                Log.d("QUERY_TAGS",query)
                val cursor: Cursor? = db.rawQuery(query, null)
                // Recycled views still hold the chips of their previous row, so these are cleared
                // before new ones are added.
                tag_container.removeAllTags()
                cursor?.let {
                    if (it.moveToFirst()) {
                        while (!it.isAfterLast) {
                            // The columns are read by position (TAG_ID, TAG_NAME, TAG_COLOR), so
                            // the query's column order must be id, name, color.
                            tag_id = it.getInt(TAG_ID)
                            tag_name = it.getString(TAG_NAME)
                            tag_color = it.getInt(TAG_COLOR)

                            tag_container?.apply {
                                // Colours are set just before addTag, so each chip is drawn in the
                                // colour of its own tag.
                                setTagBackgroundColor(tag_color)
                                setTagBorderColor(tag_color)
                                addTag(tag_name)
                                try {
                                    tempArrayListId.add(tag_id.toString())
                                } catch (e: Exception) {
                                }
                            }
                            it.moveToNext()
                        }
                    }
                    it.close()
                }
                dbHelper.close()
                tag_container?.setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String) {

                    }

                    override fun onTagLongClick(position: Int, text: String) {
                    }

                    override fun onSelectedTagDrag(position: Int, text: String) {
                    }

                    // The chip and its id are removed at the same index. For example, ids [3, 5,
                    // 8] with index 1 removed become "3, 8", which is saved against the file's ID.
                    // Clearing models.tags then hides this row's chip area when the whole list is
                    // redrawn.
                    override fun onTagCrossClick(position: Int) {
                        tag_container.removeTag(position)
                        tempArrayListId.removeAt(position)

                        val strCat = tempArrayListId.toString()
                        val strCatInit = strCat.replace("[", "").replace("]", "")

                        val downloadDbManager = BackupDBManager(itemView.context)
                        downloadDbManager.update_dowload_assign_tags(models.ID, strCatInit)
                        downloadDbManager.close()
                        models.tags = ""
                        notifyDataSetChanged()
                    }

                })
            }

            // If the file is missing, File.length gives 0, which comes out as "0 B".
            var file = File(callList[position].filepath)

            fileSizeReadable = bytesIntoHumanReadable(file.length())!!

            // A string that does not parse is logged and shows as null.
            itemView.tv_date.text = parseDateToddMMyyyy(callList[position].dateTime)

            // The first matching group wins, and matching is by substring anywhere in the alias.
            // So "clip.mp4.png" gets the gallery icon, and "a.png.txt" does too. Only the PDF
            // check also accepts upper case.
            if (models.aliance.contains(".jpg") || models.aliance.contains(".jpeg") || models.aliance.contains(
                    ".png"
                )
            ) {
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_gallery_icon)
                    .into(itemView.iv_file)
            } else if (models.aliance.contains(".mp3") || models.aliance.contains(".wav") || models.aliance.contains(
                    ".wma"
                ) || models.aliance.contains(".aac")
            ) {
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_music)
                    .into(itemView.iv_file)
            } else if (models.aliance.contains(".mp4") || models.aliance.contains(".wmv") || models.aliance.contains(
                    ".flv"
                ) || models.aliance.contains(".mov")
            ) {
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_videos_icon)
                    .into(itemView.iv_file)
            } else if (models.aliance.contains(".pdf") || models.aliance.contains(".PDF")) {
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_pdf)
                    .into(itemView.iv_file)
            } else {
                Glide.with(itemView.iv_file.context)
                    .load(R.drawable.ic_file_upload)
                    .into(itemView.iv_file)
            }

            // The file opened is found by models.name inside the fixed backup folder, not by the
            // row's filepath.
            itemView.const_main.setOnClickListener {
                val fileName=models.name

                // The extension is the text after the last dot, so "my.app.apk" yields "apk"; a
                // name with no dot has none.
                val fileExtension: String=fileName.substringAfterLast(".", "")

                // On API 24 and up the APK goes through a FileProvider content URI with a read
                // grant. Older versions use a plain file URI with the package-archive MIME type
                // and a new-task flag.
                if(fileExtension == "apk"){
                    var fileApk: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/SmartSwitchBackup",  models.name)

                    var intent: Intent? = null
                    if(Build.VERSION.SDK_INT>=24){
                        var apkUri = FileProvider.getUriForFile(itemView.const_main.context, itemView.const_main.context.getPackageName()+".fileprovider", fileApk)
                        intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                        intent.data = apkUri
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }else{
                        var apkUri: Uri = Uri.fromFile(fileApk)
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // If no app handles the intent, a message is printed and the tap does nothing.
                    try {
                        itemView.const_main.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        println("Unable to start activity")
                    }
                }else{
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/SmartSwitch/SmartSwitchBackup", models.name)
                    val uri = FileProvider.getUriForFile(
                        itemView.const_main.context,
                        itemView.const_main.context.getPackageName() + ".fileprovider",
                        file
                    )
                    // FileProvider reports the MIME type from the file's extension. That type lets
                    // the viewer chooser pick a matching app.
                    val mime = itemView.const_main.context.getContentResolver().getType(uri)!!

                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.setDataAndType(uri, mime)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        itemView.const_main.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        println("Unable to start activity")
                    }
                }
            }

            // The menu button is shown for every row.
            itemView.fm_rename_delete.visibility = View.VISIBLE

            itemView.fm_rename_delete.setOnClickListener { view ->
                val menu = PopupMenu(
                    itemView.fm_rename_delete.context,
                    itemView,
                    5
                )
                menu.menuInflater.inflate(R.menu.rename_delete_menu, menu.menu)

                // Every branch returns false, so no click is reported as handled; each action
                // still runs.
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.delete -> {
                            // Only the position and the list are passed on; the listener does the
                            // deleting and may call deleteItem.
                            deleteListener.onDeleteListener(adapterPosition, callList)
                            false
                        }
                        R.id.rename -> {
                            renameListener.onRenameListener(adapterPosition, callList)
                            false
                        }

                        // The bottom sheet lists all tags from DBManager and passes
                        // tempArrayListId, so the tag adapter can tell which tags this file
                        // already has.
                        R.id.assignTag -> {
                            val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view: View = inflater.inflate(R.layout.assign_tag_bottom_sheet_dialog, null)
                            val dialog = BottomSheetDialog(itemView.context, R.style.Theme_bottomDialogBox)
                            dialog.setContentView(view)
                            dialog.setCancelable(true)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()

                            val searchTags = dialog.findViewById<View>(R.id.searchImageview) as ImageView
                            val searchTagsEdttext = dialog.findViewById<View>(R.id.editTagName) as EditText
                            val noresultLayout = dialog.findViewById<View>(R.id.noResultTextviewLayout) as RelativeLayout

                            dialog.findViewById<ImageView>(R.id.iv_done)!!.setOnClickListener {
                                dialog.dismiss()
                            }

                            val layoutManagertags: RecyclerView.LayoutManager = GridLayoutManager(itemView.context, 1)

                            val listTaggs  = ArrayList<AllTags>()
                            val db = DBManager(itemView.context)
                            val c: Cursor = db.get_all_tags()!!
                            while (c.moveToNext()) {
                                // This models shadows the row model only inside the loop, so
                                // models.ID below still refers to the file row.
                                val models = AllTags()
                                // Unlike the chip query above, these columns are looked up by
                                // name, so their order does not matter here.
                                val id: Int = c.getInt(c.getColumnIndex("_id"))
                                val tag = c.getString(c.getColumnIndex("tag"))
                                val color: Int = c.getInt(c.getColumnIndex("color"))
                                models.id = id
                                models.tag = tag
                                models.color = color
                                listTaggs.add(models)
                            }
                            c.close()
                            db.close()

                            // The row's ID and current tag ids go to the tag adapter, and
                            // checkTagsListener gets the check changes.
                            var addTagsAdapter = BackupRecentFileAdapterTags(listTaggs, tempArrayListId, models.ID, checkTagsListener)

                            val recyclerViewtags = dialog.findViewById<View>(R.id.recyclerview) as RecyclerView
                            recyclerViewtags.setHasFixedSize(true)
                            recyclerViewtags.layoutManager = layoutManagertags
                            // The shared pool from the adapter lets tag rows be reused between
                            // dialogs.
                            recyclerViewtags.setRecycledViewPool(viewPool)

                            recyclerViewtags.adapter = addTagsAdapter


                            searchTagsEdttext.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    charSequence: CharSequence,
                                    i: Int,
                                    i1: Int,
                                    i2: Int
                                ) {

                                }

                                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                                }

                                // Filtering is a case-insensitive substring match, so "WO" matches
                                // "Work" and an empty query keeps every tag. Each change builds a
                                // new tag adapter over the filtered list with the same ids, row ID
                                // and listener.
                                override fun afterTextChanged(editable: Editable) {
                                    val filteredlist = ArrayList<AllTags>()

                                    // running a for loop to compare elements.
                                    for (item in listTaggs) {
                                        // checking if the entered string matched with any item of our recycler view.
                                        if (item.tag.toLowerCase().contains(editable.toString().toLowerCase())) {
                                            // if the item is matched we are
                                            // adding it to our filtered list.
                                            filteredlist.add(item)
                                        }
                                    }
                                    if (filteredlist.size == 0) {
                                        addTagsAdapter = BackupRecentFileAdapterTags(filteredlist, tempArrayListId, models.ID, checkTagsListener)

                                        recyclerViewtags.adapter = addTagsAdapter
                                    } else {
                                        // at last we are passing that filtered
                                        // list to a new adapter.
                                        addTagsAdapter = BackupRecentFileAdapterTags(filteredlist, tempArrayListId, models.ID, checkTagsListener)

                                        recyclerViewtags.adapter = addTagsAdapter
                                    }
                                }

                            })
                            false
                        }

                        // Only the row's path and a single-file flag are passed;
                        // UploadFileUsingUtilityActivity does the sharing.
                        R.id.share -> {

                            var sharePen = Intent(itemView.context, UploadFileUsingUtilityActivity::class.java)

                            sharePen.putExtra("singleFile",callList[position].filepath)
                            sharePen.putExtra("isSingleFile",true)
                            itemView.context.startActivity(sharePen)
                            false
                        }

                        else -> false
                    }
                }

                // From Android Q there is a public call to show menu icons. Earlier versions reach
                // the popup's private mPopup helper by reflection and call its
                // setForceShowIcon(true). Any failure is printed, and the menu then shows without
                // icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    menu.setForceShowIcon(true)
                } else {
                    try {
                        val fields = menu.javaClass.declaredFields
                        for (field in fields) {
                            //Look for the private mPopup member variable
                            if ("mPopup" == field.name) {
                                field.isAccessible = true //Make the member variable accessible
                                val menuPopupHelper =
                                    field.get(menu) //Get the object that popup is pointing to
                                val setForceIcons: Method = Class.forName(menuPopupHelper.javaClass.name).getMethod(
                                    "setForceShowIcon", Boolean::class.javaPrimitiveType
                                )
                                setForceIcons.invoke(
                                    menuPopupHelper, true
                                ) //invoke the method
                                // Only the first field with that name is used.
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                menu.show()

            }

            // Each change reports the row position, the list and the new state to the pin
            // listener.
            itemView.cb_download_pinned.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    pinnedListener.onPinnedFileListener(adapterPosition, callList, true)
                } else {
                    pinnedListener.onPinnedFileListener(adapterPosition, callList, false)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupFileAdapter.MyViewHolder {
        // The row is not attached to the parent here; RecyclerView adds it itself.
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_recent_files, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return callList.size
    }

    /**
     * The position argument is not used; bind reads adapterPosition itself.
     */
    override fun onBindViewHolder(holder: BackupFileAdapter.MyViewHolder, position: Int) {
        holder.bind()
    }


    /**
     * Only the reference is swapped; nothing is redrawn until the adapter is told the data
     * changed.
     */
    fun AddData(viewCallList: ArrayList<AllDownloadFilesModels>) {

        callList = viewCallList

    }

    /**
     * Removes the row, then redraws the whole list. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun deleteItem(index: Int) {

        callList.removeAt(index)
        notifyDataSetChanged()
    }

    /**
     * Like AddData, this does not trigger a redraw by itself.
     */
    fun filterList(filteredList: ArrayList<AllDownloadFilesModels>) {
        // replace the shown list with the filtered one
        callList = filteredList
    }

    /**
     * Scratch values written for each cursor row during bind. All holders share them, so they only
     * hold the last tag read.
     */
    var tag_id: Int = 0
    var tag_name: String = ""
    var tag_color: Int = 0

    /**
     * Positions of the id, name and colour columns in each row returned by the tag query in bind.
     */
    companion object {
        val TAG_ID = 0
        val TAG_NAME = 1
        val TAG_COLOR = 2
    }

    /**
     * Stored times use a 12-hour clock with an AM/PM marker. They are reformatted with the month
     * abbreviated, for example "dd-MM-yyyy hh:mm a" becomes "dd MMM, yyyy hh:mm a". Both use the
     * default locale. A ParseException is printed and null is returned.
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
     * Integer division rounds down to the unit below. For example, 1536 bytes gives "1 KB" and
     * 5000000 bytes gives 5000000 / 1048576 = 4, so "4 MB". Zero gives "0 B", and a negative value
     * falls to the last branch, so -1 gives "-1 Bytes".
     */
    fun bytesIntoHumanReadable(bytes: Long): String? {
        val kilobyte = 1024.toLong()
        val megabyte = kilobyte * 1024
        val gigabyte = megabyte * 1024
        val terabyte = gigabyte * 1024
        return if (bytes in 0 until kilobyte) {
            bytes.toString() + " B"
        } else if (bytes in kilobyte until megabyte) {
            (bytes / kilobyte).toString() + " KB"
        } else if (bytes in megabyte until gigabyte) {
            (bytes / megabyte).toString() + " MB"
        } else if (bytes in gigabyte until terabyte) {
            (bytes / gigabyte).toString() + " GB"
        } else if (bytes >= terabyte) {
            (bytes / terabyte).toString() + " TB"
        } else {
            (bytes.toString() + " Bytes")
        }
    }

    fun openRenameDialog(
        itemView: View,
        context: Context,
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {

    }

    fun openDeleteDialog(
        itemView: View,
        context: Context,
        position: Int,
        data: ArrayList<AllDownloadFilesModels>
    ) {

    }

}
