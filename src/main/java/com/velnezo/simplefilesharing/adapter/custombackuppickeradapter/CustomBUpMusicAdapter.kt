/*
 * Shows Track entries as checkbox rows in the custom backup picker and keeps the host activity's
 * selection in step with them. Checking a row builds a FileToSendPath of type "Music" and adds it
 * to the activity's mPathsList. Unchecking removes the entry that the activity's getRefference
 * returns for it. Either way, UpdateView runs afterwards. Tapping anywhere on the row flips the
 * checkbox, so it takes the same path. Each row's context is cast to
 * CustomBackupFilePickerActivity, so the adapter only works inside that activity.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.Track

class CustomBUpMusicAdapter(list: List<Track>, context: Context) :
    RecyclerView.Adapter<CustomBUpMusicAdapter.ViewHolder>() {
    /**
     * Backing list read by every bind and by getItemCount; index i in onBindViewHolder points into
     * it.
     */
    var musicList: List<Track>
    var mContext: Context

    init {
        this.musicList = list
        mContext = context
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.row_custom_music, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Title, size and length come from the Track getters as ready-made strings and are shown
        // without formatting.
        val title: String = musicList[i].getTitle()
        val size: String = musicList[i].getSize()
        val length: String = musicList[i].getLength()
        viewHolder.title.text = title
        viewHolder.size.setText(size)
        viewHolder.length.setText(length)
        // The previous listener is detached and the checkbox cleared before the new listener is
        // attached, so a recycled row does not fire the previous row's listener with its stale index.
        viewHolder.musicCheckbox.setOnCheckedChangeListener(null)
        // Every bind shows the box unchecked, whatever mPathsList already holds for this track.
        viewHolder.musicCheckbox.isChecked = false
        viewHolder.musicCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // A fresh FileToSendPath is made on each toggle, so removal does not rely on this
                // instance. It asks getRefference for the stored object that matches it and
                // removes that one.
                val mFile = FileToSendPath()
                mFile.path = musicList[i].getPath()
                println("path::>" + musicList[i].getPath())
                mFile.type = "Music"
                if (isChecked) {
                    (viewHolder.itemView.context as CustomBackupFilePickerActivity).mPathsList.add(mFile)
                    buttonView.isChecked = true
                } else {
                    (viewHolder.itemView.context as CustomBackupFilePickerActivity).mPathsList.remove((viewHolder.itemView.context as CustomBackupFilePickerActivity).getRefference(mFile)!!)
                }
                (viewHolder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
            }
        })
        // Tapping the row only toggles the checkbox, and the checkbox listener does the list work,
        // so row taps and direct checkbox taps behave the same.
        viewHolder.parentRelativeLayout.setOnClickListener{
            if (!viewHolder.musicCheckbox.isChecked) viewHolder.musicCheckbox.isChecked =
                true else viewHolder.musicCheckbox.isChecked = false
        }
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    /**
     * Looks up each row's views once when the row is inflated; binds then reuse these references
     * instead of searching the layout again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var musicIcon: ImageView
        var title: TextView
        var size: TextView
        var length: TextView
        var musicCheckbox: CheckBox
        var parentRelativeLayout: RelativeLayout

        init {
            musicIcon = view.findViewById(R.id.music_thumb)
            title = view.findViewById(R.id.music_title)
            size = view.findViewById(R.id.music_size)
            length = view.findViewById(R.id.music_lenght)
            musicCheckbox = view.findViewById(R.id.musicCheckBox)
            parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout)
        }
    }
}
