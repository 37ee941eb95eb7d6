/*
 * Shows a list of uploaded files in a RecyclerView, one row per entry with its alias, size,
 * formatted date, an icon chosen from the alias extension, a pin checkbox and a popup menu. The
 * adapter keeps one current list in FileList, which AddData or filterList replace wholesale, and
 * every row binds from that list by its position. Rename, delete, share and pin actions are not
 * carried out here: each is handed to one of the four constructor listeners along with the
 * position and the whole list. deleteItem removes an entry and redraws every row.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.annotation.SuppressLint
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.database.UploadDBManager
import com.velnezo.simplefilesharing.listener.DeleteFileListener
import com.velnezo.simplefilesharing.listener.PinnedFileListener
import com.velnezo.simplefilesharing.listener.RenameFileListener
import com.velnezo.simplefilesharing.listener.ShareUploadListener
import com.velnezo.simplefilesharing.model.ShareUploadedFiles
import com.velnezo.simplefilesharing.util.AllFileUtils
import kotlinx.android.synthetic.main.row_share_file.view.*

import java.io.File
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ShareUploadedFileAdapter(
    var renameListener: RenameFileListener,
    var deleteListener: DeleteFileListener,
    var listener: ShareUploadListener,
    var pinnedListener: PinnedFileListener
) : RecyclerView.Adapter<ShareUploadedFileAdapter.MyViewHolder>() {
    /**
     * Holds the caller's list reference rather than a copy, so removals made by deleteItem also
     * show up in the list the caller passed to AddData or filterList.
     */
    private var FileList = arrayListOf<ShareUploadedFiles>()
    /**
     * Replaced with a new UploadDBManager on every bind. Reading it before the first row binds
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helper: UploadDBManager

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n", "SuspiciousIndentation")
        fun bind() {
            // The item is looked up by the holder's current adapter position instead of the
            // position argument, which is why onBindViewHolder can call bind() with no parameters.
            val item = FileList[adapterPosition]

            itemView.tv_file.isSelected = true
            itemView.tv_file.text = item.getAliance()
            itemView.tv_size.text = item.getFilesize()

            val util = AllFileUtils(itemView.context)

            // A pinned value of 0 leaves the box unchecked. Any other value checks it. The listener
            // of the row's previous item is dropped first, so restoring the state pins nothing.
            itemView.cb_pinned.setOnCheckedChangeListener(null)
            if (item.is_pinned() == 0) itemView.cb_pinned.isChecked =
                false else itemView.cb_pinned.isChecked = true

            // File.length() returns 0 when the stored path names no existing file, so a missing
            // file logs a size of 0 here.
            val filesize = File(FileList[position].getFilepath())

            // Integer division by 1024 rounds down. For example, a 5000-byte file logs 4.
            System.out.println("filesize::>>${(filesize.length() / 1024).toString().toInt()}")
            util.bytesIntoHumanReadable(filesize.length())!!

            System.out.println("time::>>${FileList[position].getDateTime()}")
            System.out.println("id::>>${FileList[position].getID()}")
            System.out.println("name::>>${FileList[position].getName()}")
            System.out.println("alice::>>${FileList[position].getAliance()}")
            System.out.println("filepath::>>${FileList[position].getFilepath()}")

            // Expects the stored time in the input pattern used by parseDateToddMMyyyy. If it
            // cannot be parsed, the date text is set to null.
            itemView.tv_date.text = parseDateToddMMyyyy(FileList[position].getDateTime())

            helper = UploadDBManager(itemView.iv_file.context)

            // Branches are checked in order with case-sensitive substring matches, and the first
            // match wins. For example, "a.mp3.jpg" gets the gallery icon, and "clip.MOV" falls
            // through to the generic upload icon. Only PDF also checks the upper-case spelling.
            when {
                item.getAliance().contains(".jpg") || item.getAliance().contains(".jpeg") || item.getAliance().contains(
                    ".png"
                ) -> {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_gallery_icon)
                        .into(itemView.iv_file)
                }
                item.getAliance().contains(".mp3") || item.getAliance().contains(".wav") || item.getAliance().contains(
                    ".wma"
                ) || item.getAliance().contains(".aac") -> {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_music)
                        .into(itemView.iv_file)
                }
                item.getAliance().contains(".mp4") || item.getAliance().contains(".wmv") || item.getAliance().contains(
                    ".flv"
                ) || item.getAliance().contains(".mov") -> {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_videos_icon)
                        .into(itemView.iv_file)
                }
                item.getAliance().contains(".pdf") || item.getAliance().contains(".PDF") -> {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_pdf)
                        .into(itemView.iv_file)
                }
                else -> {
                    Glide.with(itemView.iv_file.context).load(R.drawable.ic_file_upload)
                        .into(itemView.iv_file)
                }
            }


            itemView.fm_more.setOnClickListener {

                // The popup is anchored to the whole row and aligned to its right edge, not to the
                // more button that opens it.
                val popup = PopupMenu(itemView.fm_more.context, itemView, Gravity.RIGHT)
                popup.menuInflater.inflate(R.menu.more_menu, popup.menu)


                popup.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.rename -> {
                            // adapterPosition is read when the item is clicked, not when the row
                            // was bound, so rows that have shifted report their current index.
                            renameListener.onRenameListener(adapterPosition, FileList)
                        }
                        R.id.delete -> {
                            deleteListener.onDeleteListener(adapterPosition, FileList)
                        }

                        R.id.share -> {
                            listener.onShareListener(adapterPosition, FileList)

                        }
                    }
                    false
                }
                // From API 29 PopupMenu offers setForceShowIcon publicly, so reflection is only
                // used below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    popup.setForceShowIcon(true)
                else
                    // Older versions: force menu icons through the internal popup helper
                    try {
                        // Scans the popup's declared fields for one named mPopup and calls
                        // setForceShowIcon(true) on the object it holds. If no such field exists
                        // the loop ends quietly. Any reflection failure is printed and the menu is
                        // shown without icons.
                        val fields = popup.javaClass.declaredFields
                        for (field in fields) {
                            if ("mPopup" == field.name) {
                                field.isAccessible = true
                                val menuPopupHelper = field[popup]
                                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                                val setForceIcons: Method = classPopupHelper.getMethod(
                                    "setForceShowIcon",
                                    Boolean::class.javaPrimitiveType
                                )
                                setForceIcons.invoke(menuPopupHelper, true)
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                popup.show()
            }

            // Attached only after the checked state is restored, so later toggles report the new
            // state to the pin listener together with the row's current position.
            itemView.cb_pinned.setOnCheckedChangeListener { compoundButton, b ->
                 if(b){
                     pinnedListener.onPinnedFileListener(adapterPosition,FileList,true)
                 }else{
                     pinnedListener.onPinnedFileListener(adapterPosition,FileList,false)
                 }

            }

        }

    }

    /**
     * Replaces the whole data set and redraws every row, because no per-item change is reported.
     */
    fun AddData(shareFileList: ArrayList<ShareUploadedFiles>) {
        FileList = shareFileList
        notifyDataSetChanged()
    }

    /**
     * Same as AddData. The caller builds the filtered list and keeps the unfiltered one, since
     * this adapter holds only whatever list it was given last.
     */
    fun filterList(filteredList: ArrayList<ShareUploadedFiles>) {
        this.FileList = filteredList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_share_file, parent, false)
        )

    }

    override fun getItemCount(): Int {
        return FileList.size
    }

    /**
     * The position argument is not used; bind() reads the holder's own adapter position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "yyyy-MM-dd HH:mm:ss"
        val outputPattern = "dd MMM, yyyy hh:mm a"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
            return str
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }


    /**
     * Removes the entry from the shared list, which throws if pos is outside the list, then
     * redraws every row instead of animating the single removal.
     */
    fun deleteItem(pos: Int) {
        FileList.removeAt(pos)
        notifyDataSetChanged()
    }

}
