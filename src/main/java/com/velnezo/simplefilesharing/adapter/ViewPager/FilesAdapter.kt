/*
 * Shows document files as checkable cards and keeps shared selection lists in step with each
 * check. onBindViewHolder fills in the name, size and type icon and restores the check from names
 * the ListSizeChanged callback already holds. It then attaches a listener that sends each toggle
 * down one of two paths, chosen by isRemoteActivity(). The remote path records a resolved file
 * path in the hosting CustomBackupFilePickerActivity, and the local path fills parallel name, size
 * and URI lists. Both paths update the sending-items list and report the running count through
 * AddedItems, and toggleSelection checks or clears every row at once.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity.Companion.isRemoteActivity
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.FilesModel
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.Constant

/**
 * The adapter keeps no selection of its own: names, sizes, URIs and sending items live in lists
 * returned by comm. It only appends to them or removes from them, so they outlast rebinding and
 * are read back when a row is bound.
 */
class FilesAdapter (private var filesList: MutableList<FilesModel>, var context: Context,
                    val comm: ListSizeChanged,val addedItems:AddedItems) : RecyclerView.Adapter<FilesAdapter.FilesViewHolder>() {
    private var c4 = false
    /**
     * Files selected through this adapter: each check adds one, each uncheck subtracts one, and
     * toggleSelection resets it. Its decimal string is what on_selected passes to addedItems.
     */
    var count = 0


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilesAdapter.FilesViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_document, parent, false)
        return FilesViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: FilesAdapter.FilesViewHolder,
         @SuppressLint("RecyclerView") position: Int
    ) {
        holder.name.text = filesList[position].fileName
        holder.name.isSelected = true
        // A row shows as checked when its file name is in the mode's list: getFilesNames() in
        // local mode, getSelectedfileName() in remote mode. Matching is by name alone, so two
        // files with the same name both appear checked.
        if (!isRemoteActivity()) {
            if (comm.getFilesNames() != null) {
                for (sn in comm.getFilesNames()) {
                    if (sn == filesList[position].fileName) {
                        holder.check.isChecked = true
                    }
                }
            }
        }
        if (isRemoteActivity()) {
            if (comm.getSelectedfileName() != null) {
                for (sn in comm.getSelectedfileName()) {
                    if (sn == filesList[position].fileName) {
                        holder.check.isChecked = true
                    }
                }
            }
        }
        // Marking the holder as not recyclable keeps its check state from being carried over to
        // another position.
        holder.setIsRecyclable(false)
        // Clears any listener left from an earlier bind of this holder; the new listener is
        // attached only after the row is filled.
        holder.check.setOnCheckedChangeListener(null)
        // A tap anywhere on the card flips the checkbox, which fires the listener set below, so
        // card taps and checkbox taps follow the same path.
        holder.main.setOnClickListener {
            holder.check.isChecked = !holder.check.isChecked
        }
        // The icon comes from the name's suffix through independent, case-sensitive checks. So
        // "a.PDF" or "b.docx" match none of them and keep the layout's image, and a null fileName
        // throws at the first check.
        if (filesList[position].fileName!!.endsWith(".pdf")) {
            holder.img.setImageResource(R.drawable.ic_pdf)
        }
        if (filesList[position].fileName!!.endsWith(".doc")) {
            holder.img.setImageResource(R.drawable.ic_document)
        }
        if (filesList[position].fileName!!.endsWith(".ppt")) {
            holder.img.setImageResource(R.drawable.ic_ppt)
        }
        if (filesList[position].fileName!!.endsWith(".zip") || filesList[position].fileName!!.endsWith(
                ".rar"
            )
        ) {
            holder.img.setImageResource(R.drawable.ic_zip_icon)
        }
        holder.size.text = Constant.HumanReadable(filesList[position].fileSize)
        // The listener captures the position at bind time. Both branches make the same
        // mode-specific call, and the called function branches on isChecked itself.
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isRemoteActivity()) {
                    isRemoteActivity_Function(position, holder, isChecked)
                } else {
                    isLocalShare_Function(position, isChecked)
                }
            } else {
                if (isRemoteActivity()) {
                    isRemoteActivity_Function(position, holder, isChecked)
                } else {
                    isLocalShare_Function(position, isChecked)
                }
            }
        }
    }

    fun on_selected(size: String) {
        addedItems.onPicked(size.toString())
    }

    override fun getItemCount(): Int {
        return filesList.size
    }

    /**
     * Looks each child view up once when the row is inflated, so binding only assigns values.
     */
    class FilesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val main: CardView = itemView.findViewById(R.id.main)
        val check: CheckBox = itemView.findViewById(R.id.file_check)
        val img: ImageView = itemView.findViewById(R.id.imageView11)
        val size: TextView = itemView.findViewById(R.id.doc_size)
        val name: TextView = itemView.findViewById(R.id.doc_name)

    }

    // Resolves a content URI to its file path through the "_data" column
    private fun getRealPathFromURI(contentUri: Uri): String {
        val context:Context = context

        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursorLoader = CursorLoader(
            context,
            contentUri, proj, null, null, null
        )
        // CursorLoader.loadInBackground runs the query directly on the calling thread, here the
        // one delivering the checkbox event.
        val crs = cursorLoader.loadInBackground()
        // getColumnIndexOrThrow throws IllegalArgumentException if the result has no such column;
        // the value is then read from the first row only.
        val column_index = crs!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        crs.moveToFirst()
        val path = crs.getString(column_index)
        crs.close()
        return path
    }

    /**
     * Remote selection needs the row's context to be a CustomBackupFilePickerActivity, and any
     * other host fails the cast. On check, a FileToSendPath of type "Files" holding the resolved
     * path joins the activity's mPathsList, and the item and its name join comm's lists.
     * UpdateView then runs.
     */
    private fun isRemoteActivity_Function(position: Int, holder: FilesViewHolder, isChecked: Boolean) {
        if (isChecked) {
            count = count + 1
            val path = getRealPathFromURI(filesList[position].fileURI!!)
            val fileToSendPath = FileToSendPath()
            fileToSendPath.path = path
            println("path::>$path")
            fileToSendPath.type = "Files"
            (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList
                .add(fileToSendPath)
            val add_item: SendingFilesListModel = SendingFilesListModel(
                filesList[position].fileName, filesList[position].fileSize,
                filesList[position].fileURI, "", false
            )
            comm.get_SendingItemsList().add(add_item)
            comm.getSelectedfileName().add(filesList[position].fileName)


            (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
        } else {

            // Unchecking builds a FileToSendPath with the same path and type only as a lookup key.
            // The activity's getRefference supplies the stored entry that is actually removed.
            count = count - 1
            val path = getRealPathFromURI(filesList[position].fileURI!!)
            val fileToSendPath = FileToSendPath()
            fileToSendPath.path = path
            println("path::>$path")
            fileToSendPath.type = "Files"
            // An IndexOutOfBoundsException anywhere in this block is swallowed, and the steps
            // after the throw are skipped. count has already been decremented, and on_selected
            // still reports it.
            try {

                if ((holder.itemView.context as CustomBackupFilePickerActivity).mPathsList != null) {
                    (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList
                        .remove((holder
                            .itemView.context as CustomBackupFilePickerActivity)
                            .getRefference(fileToSendPath)!!)
                }

                // List.remove compares with equals. So a freshly built model removes the stored
                // one only if SendingFilesListModel compares equal by these field values.
                val add_item: SendingFilesListModel =
                    SendingFilesListModel(
                        filesList[position].fileName, filesList[position].fileSize,
                        filesList[position].fileURI, "", false
                    )
                comm.get_SendingItemsList().remove(add_item)
                comm.getSelectedfileName().remove(filesList[position].fileName)
                (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
            } catch (ex: IndexOutOfBoundsException) {
            }
        }
        on_selected(count.toString())
    }

    /**
     * Local selection appends name, size and URI in the same order, so one index in the three
     * lists refers to one file. listSize then reports the number of selected names.
     */
    private fun isLocalShare_Function(position: Int, isChecked: Boolean) {
        if (isChecked) {
            count++
            comm.getFilesNames().add(
                filesList[position].fileName
            )
            comm.getFilesLength().add(
                filesList[position].fileSize
            )
            comm.getmArrayUri().add(filesList[position].fileURI)
            comm.listSize(comm.getFilesNames().size)
            val add_item: SendingFilesListModel = SendingFilesListModel(
                filesList[position].fileName,
                filesList[position].fileSize,
                filesList[position].fileURI, "", false
            )
            comm.get_SendingItemsList().add(add_item)
        } else {
            count--
            comm.getFilesNames().remove(
                filesList[position].fileName
            )
            // The size goes at the URI's index, as two files can share a size.
            val uriIndex = comm.getmArrayUri().indexOf(filesList[position].fileURI)
            // indexOf returns -1 when the URI is not in the list, and then no size is removed.
            if (uriIndex >= 0) {
                comm.getFilesLength().removeAt(uriIndex)
            }
            comm.getmArrayUri().remove(filesList[position].fileURI)
            comm.listSize(comm.getFilesNames().size)
            val add_item: SendingFilesListModel = SendingFilesListModel(
                filesList[position].fileName,
                filesList[position].fileSize,
                filesList[position].fileURI, "", false
            )
            comm.get_SendingItemsList().remove(add_item)

        }
        on_selected(count.toString())
    }

    /**
     * Selecting all first removes every row's entries, then appends every row once, so rows
     * already selected are not listed twice. For example, with 3 rows and 1 already checked, the
     * removal pass strips that row's entries and the append pass adds all 3, so count ends at 3.
     * Clearing removes every row's entries and leaves count at 0. Only the local-mode lists are
     * changed here.
     */
    fun toggleSelection(isChecked: Boolean) {
        count = 0
        if (isChecked) {

            for (j in filesList.indices) {
                filesList[j].check = isChecked

                count = 0

                comm.getFilesNames().remove(
                    filesList[j].fileName
                )
                val uriIndex = comm.getmArrayUri().indexOf(filesList[j].fileURI)
                if (uriIndex >= 0) {
                    comm.getFilesLength().removeAt(uriIndex)
                }
                comm.getmArrayUri().remove(filesList[j].fileURI)
                comm.listSize(comm.getFilesNames().size)
                val add_item: SendingFilesListModel =
                    SendingFilesListModel(
                        filesList[j].fileName,
                        filesList[j].fileSize,
                        filesList[j].fileURI, "", false
                    )
                comm.get_SendingItemsList().remove(add_item)
            }

            // The second loop adds each row in list order and increments count once per row, so
            // count ends equal to filesList.size.
            if (filesList != null) {
                if (filesList!!.size > 0) {
                    for (i in filesList!!.indices) {
                        filesList[i].check = isChecked

                        count++
                        comm.getFilesNames().add(
                            filesList[i].fileName
                        )

                        comm.getFilesLength().add(
                            filesList[i].fileSize
                        )
                        comm.getmArrayUri().add(filesList[i].fileURI)
                        comm.listSize(comm.getFilesNames().size)
                        val add_item: SendingFilesListModel =
                            SendingFilesListModel(
                                filesList[i].fileName,
                                filesList[i].fileSize,
                                filesList[i].fileURI, "", false
                            )
                        comm.get_SendingItemsList().add(add_item)

                    }

                }
            }


        } else {

            for (j in filesList.indices) {
                filesList[j].check = isChecked

                count = 0

                comm.getFilesNames().remove(
                    filesList[j].fileName
                )
                comm.getFilesLength().remove(
                    filesList[j].fileSize
                )
                comm.getmArrayUri().remove(filesList[j].fileURI)
                comm.listSize(comm.getFilesNames().size)
                val add_item: SendingFilesListModel =
                    SendingFilesListModel(
                        filesList[j].fileName,
                        filesList[j].fileSize,
                        filesList[j].fileURI, "", false
                    )
                comm.get_SendingItemsList().remove(add_item)
            }

        }

        // Reports the final count, then rebinds every row so each checkbox is re-read from the
        // updated name list.
        on_selected(count.toString())
        notifyDataSetChanged()
    }
}
