/*
 * Lists audio items as rows with a checkbox, a scrolling name and a human-readable size, and
 * records which items the user picks for sending. Every check change takes one of two routes,
 * chosen by NewFlowActivity.isRemoteActivity(): the remote route resolves the item's file path
 * through MediaStore and adds or removes a FileToSendPath in the hosting
 * CustomBackupFilePickerActivity's mPathsList, while the local route edits the parallel name,
 * size, URI and SendingFilesListModel lists exposed by the ListSizeChanged callback. Both routes
 * replace the item in musiclist with a copy holding the new checked flag, move the shared count up
 * or down and report it through AddedItems.onPicked. toggleSelection selects or clears every item
 * in the local lists, then redraws all rows.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.listener.AddedItems
import com.velnezo.simplefilesharing.listener.ListSizeChanged
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.MusicModel
import com.velnezo.simplefilesharing.model.SendingFilesListModel
import com.velnezo.simplefilesharing.util.Constant

/**
 * musiclist is edited in place, and the checked flag on each MusicModel is what binding reads
 * back, so it holds each row's tick across view recycling.
 */
class AudioAdapter(
    private val musiclist: MutableList<MusicModel>,
    private val context: Context,
    val comm: ListSizeChanged,
    val addedItems: AddedItems

) : RecyclerView.Adapter<AudioAdapter.MusicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_music, parent, false)
        return MusicViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        // The old listener is cleared before isChecked is set; otherwise restoring the state of a
        // recycled holder would fire the listener from its previous row and add or remove that
        // item a second time.
        holder.check.setOnCheckedChangeListener(null)
        holder.name.isSelected = true
        holder.check.isChecked = musiclist[position].checked
        holder.name.text = musiclist[position].musicName
        holder.size.text = Constant.HumanReadable(musiclist[position].musicSize)
        // Tapping anywhere on the row flips the checkbox, which fires the listener below, so row
        // taps and checkbox taps share one code path.
        holder.parent.setOnClickListener() {
            holder.check.isChecked = !holder.check.isChecked
        }
        // Both branches pass testChecked through unchanged, and each helper decides from it
        // whether to add or remove, so checking and unchecking use the same two helpers.
        holder.check.setOnCheckedChangeListener { _, testChecked ->
            if (testChecked) {
                if (NewFlowActivity.isRemoteActivity()) {
                    isRemoteActivity_Function(position, holder, testChecked)
                } else {
                    isLocalShare_Function(position, testChecked)
                }

            } else {
                if (NewFlowActivity.isRemoteActivity()) {
                    isRemoteActivity_Function(position, holder, testChecked)
                } else {
                    isLocalShare_Function(position, testChecked)
                }

            }


        }
    }


    /**
     * The running count arrives as a string and is handed to AddedItems.onPicked as it is.
     */
    fun on_selected(size: String) {
        addedItems.onPicked(size.toString())
    }

    override fun getItemCount(): Int {
        return musiclist.size
    }


    class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val check: CheckBox = itemView.findViewById(R.id.music_check)
        val name: TextView = itemView.findViewById(R.id.music_name)
        val size: TextView = itemView.findViewById(R.id.music_size)
        val parent: ConstraintLayout = itemView.findViewById(R.id.parent)
    }

    /**
     * Number of items selected through this adapter: each helper adds or subtracts one, and
     * toggleSelection resets it to 0 before it recounts.
     */
    var count: Int = 0
    /**
     * Reads the DATA column of the first row for the content URI. loadInBackground is called
     * directly, so the query runs on the calling thread; a null cursor or a missing column throws,
     * and the cursor is closed before the path is returned.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val proj = arrayOf<String>(MediaStore.MediaColumns.DATA)
        val cursor = CursorLoader(context, contentUri, proj, null, null, null).loadInBackground()
        val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        cursor.moveToFirst()
        val res: String = cursor.getString(column_index)
        cursor.close()
        return res
    }

    /**
     * The row's context is cast to CustomBackupFilePickerActivity, so this route needs that
     * activity to host the list.
     */
    private fun isRemoteActivity_Function(position: Int, holder: MusicViewHolder, isChecked: Boolean) {


        if (isChecked) {
            count++
            val fileTosend = FileToSendPath()
            // The path is resolved again on every toggle rather than stored, so each check or
            // uncheck runs one MediaStore query.
            val filePath = getRealPathFromURI(musiclist[position].musicURI)
            fileTosend.path = filePath
            println("path::>$filePath")
            fileTosend.type = "Music"
            (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.add(fileTosend)
            // A new MusicModel with checked set to true replaces the old one, so a later bind of
            // this position shows the tick.
            musiclist[position] = MusicModel(
                musiclist[position].musicName!!,
                musiclist[position].musicURI!!,
                musiclist[position].musicSize,
                true
            )
            (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
        } else {
            // On uncheck a new FileToSendPath with the same path and type is built, and
            // getRefference is asked for the stored instance to remove; the !! throws if it
            // returns null.
            count--
            val fileTosend = FileToSendPath()
            val filePath = getRealPathFromURI(musiclist[position].musicURI)
            fileTosend.path = filePath
            println("path::>$filePath")
            fileTosend.type = "Music"
            (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.remove((holder.itemView.context as CustomBackupFilePickerActivity).getRefference(
                fileTosend)!!)
            musiclist[position] = MusicModel(
                musiclist[position].musicName!!,
                musiclist[position].musicURI!!,
                musiclist[position].musicSize,
                false
            )
            (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
        }

        // Both branches end here, so every toggle reports the updated count.
        on_selected(count.toString())
    }

    /**
     * The local route keeps four lists behind comm, and listSize is given the length of the names
     * list after each change.
     */
    private fun isLocalShare_Function(position: Int, isChecked: Boolean) {

        if (isChecked) {
            count++
            comm.getFilesNames().add(musiclist[position].musicName!!)
            comm.getFilesLength().add(musiclist[position].musicSize)
            comm.getmArrayUri().add(musiclist[position].musicURI)

            comm.listSize(comm.getFilesNames().size)

            musiclist[position] = MusicModel(
                musiclist[position].musicName!!,
                musiclist[position].musicURI!!,
                musiclist[position].musicSize,
                true
            )
            val ItemModel = SendingFilesListModel(
                musiclist[position].musicName!!,
                musiclist[position].musicSize,
                musiclist[position].musicURI!!,
                "",
                false
            )
            // The sending entry is built from the updated model with an empty string and false,
            // the same values the uncheck branch rebuilds for its removal.
            comm.get_SendingItemsList().add(ItemModel)
        } else {

            count--
            comm.getFilesNames().remove(musiclist[position].musicName!!)
            // The size is removed at the index of this item's URI, and this happens before the URI
            // is removed, since that index is lost once the URI is gone. Example: sizes [3000,
            // 3000] with URIs [a, b]; unchecking b finds index 1 and removes the second 3000.
            comm.getFilesLength().removeAt(comm.getmArrayUri().indexOf(musiclist[position].musicURI))
            comm.getmArrayUri().remove(musiclist[position].musicURI)

            comm.listSize(comm.getFilesNames().size)
            musiclist[position] = MusicModel(
                musiclist[position].musicName!!,
                musiclist[position].musicURI!!,
                musiclist[position].musicSize,
                false
            )
            val itemModel = SendingFilesListModel(
                musiclist[position].musicName!!,
                musiclist[position].musicSize,
                musiclist[position].musicURI!!,
                "",
                false
            )
            // A freshly built model is passed to remove, so the earlier entry matches only through
            // SendingFilesListModel equality on the same name, size, URI, empty string and false.
            comm.get_SendingItemsList().remove(itemModel)
        }
        on_selected(count.toString())
    }

    /**
     * With true, a first pass removes every item's entries so that items already picked are not
     * added twice, then a second pass adds all of them, leaving count equal to the list size.
     * Example: 5 items with 2 picked end with 5 entries and a count of 5. With false, only the
     * removal runs and count ends at 0. Only the local-share lists are touched here.
     */
    fun toggleSelection(isChecked: Boolean) {
        count = 0
        if (isChecked) {

            // Clear any existing entries first so that re-adding does not duplicate them
            for (i in musiclist.indices) {
                musiclist[i].checked = isChecked
                count = 0
                comm.getFilesNames().remove(musiclist[i].musicName!!)
                comm.getFilesLength().remove(musiclist[i].musicSize)
                comm.getmArrayUri().remove(musiclist[i].musicURI)
                comm.listSize(comm.getFilesNames().size)

                // The clearing pass sets each item unchecked, and the adding pass that follows
                // sets it back to checked.
                musiclist[i] = MusicModel(
                    musiclist[i].musicName!!,
                    musiclist[i].musicURI!!,
                    musiclist[i].musicSize,
                    false
                )
                val ItemModel = SendingFilesListModel(
                    musiclist[i].musicName!!,
                    musiclist[i].musicSize,
                    musiclist[i].musicURI!!,
                    "",
                    false
                )
                comm.get_SendingItemsList().remove(ItemModel)
            }

            if (musiclist != null) {
                // An empty list skips the loop, so count stays 0 and only the refresh below runs.
                if (musiclist.size > 0) {
                    for (i in musiclist.indices) {
                        musiclist[i].checked = isChecked
                        count++
                        comm.getFilesNames().add(musiclist[i].musicName!!)
                        comm.getFilesLength().add(musiclist[i].musicSize)
                        comm.getmArrayUri().add(musiclist[i].musicURI)
                        comm.listSize(comm.getFilesNames().size)

                        musiclist[i] = MusicModel(
                            musiclist[i].musicName!!,
                            musiclist[i].musicURI!!,
                            musiclist[i].musicSize,
                            true
                        )
                        val ItemModel = SendingFilesListModel(
                            musiclist[i].musicName!!,
                            musiclist[i].musicSize,
                            musiclist[i].musicURI!!,
                            "",
                            false
                        )
                        comm.get_SendingItemsList().add(ItemModel)
                    }
                }
            }


        } else {
            if (musiclist != null) {
                if (musiclist.size > 0) {
                    for (i in musiclist.indices) {
                        musiclist[i].checked = isChecked
                        // count is set to 0 on each pass, so it ends at 0 whatever the list size.
                        count = 0
                        comm.getFilesNames().remove(musiclist[i].musicName!!)
                        comm.getFilesLength().remove(musiclist[i].musicSize)
                        comm.getmArrayUri().remove(musiclist[i].musicURI)
                        comm.listSize(comm.getFilesNames().size)

                        musiclist[i] = MusicModel(
                            musiclist[i].musicName!!,
                            musiclist[i].musicURI!!,
                            musiclist[i].musicSize,
                            false
                        )
                        val ItemModel = SendingFilesListModel(
                            musiclist[i].musicName!!,
                            musiclist[i].musicSize,
                            musiclist[i].musicURI!!,
                            "",
                            false
                        )
                        comm.get_SendingItemsList().remove(ItemModel)
                    }
                }
            }
        }


        // The count is reported first; notifyDataSetChanged then rebinds every row so the
        // checkboxes show the new checked flags.
        on_selected(count.toString())
        this.notifyDataSetChanged()
    }

}
