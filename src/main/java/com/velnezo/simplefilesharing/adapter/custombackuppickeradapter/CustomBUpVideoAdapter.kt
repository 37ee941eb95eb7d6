/*
 * Shows Video entries as checkbox rows with a thumbnail in the custom backup picker and mirrors
 * the selection into the host activity. Checking a row adds a FileToSendPath of type "Video" to
 * the activity's mPathsList. Unchecking removes the object getRefference returns for it. After
 * either change, UpdateView is called. A tap on the row toggles the checkbox and goes through the
 * same listener. Row contexts are cast to CustomBackupFilePickerActivity, so the adapter depends
 * on being hosted there.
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
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.Video

class CustomBUpVideoAdapter(context: Context, list: List<Video>) : RecyclerView.Adapter<CustomBUpVideoAdapter.ViewHolder>() {
    var list2: List<Video>? = null
    /**
     * List that positions index into for binding and counting rows.
     */
    var VideosList: List<Video>
    var mContext: Context

    init {
        VideosList = list
        mContext = context
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view =LayoutInflater.from(viewGroup.context).inflate(R.layout.row_custom_video, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        try {
            // Glide loads a frame from the video's path into the thumbnail, shows the placeholder
            // until that is ready, and center-crops the result to fill the view.
            Glide.with(mContext)
                .load(VideosList[i].path)
                .placeholder(R.drawable.ic_launcher_foreground)
                .centerCrop()
                .into(viewHolder.videoImage)
        } catch (ex: Exception) {
        }
        viewHolder.videoTile.text = VideosList[i].title
        // The size goes through toLong before "MB" is appended, so the label shows a whole number;
        // a size of 12, for example, reads "12MB".
        viewHolder.videoFileSize.text = VideosList[i].size.toLong().toString() + "MB"
        // The listener is cleared before the box is reset, so resetting a reused row cannot add or
        // remove another video's path.
        viewHolder.videoCheckbox.setOnCheckedChangeListener(null)
        viewHolder.videoCheckbox.isChecked = false
        viewHolder.videoCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // A new object per toggle; the remove branch finds the stored match through
                // getRefference instead of removing this instance.
                val mFile = FileToSendPath()
                mFile.path = VideosList[i].path
                println("path::>" + VideosList[i].path)
                mFile.type = "Video"
                if (isChecked) {
                    (viewHolder.itemView.context as CustomBackupFilePickerActivity).mPathsList.add(mFile)
                    buttonView.setChecked(true)
                } else {
                    (viewHolder.itemView.context as CustomBackupFilePickerActivity).mPathsList.remove((viewHolder.itemView.context as CustomBackupFilePickerActivity).getRefference(mFile)!!)
                }
                (viewHolder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
            }
        })
        // Row taps flip the checkbox and rely on its listener for the list update and refresh.
        viewHolder.parentRelativeLayout.setOnClickListener{
            if (!viewHolder.videoCheckbox.isChecked) viewHolder.videoCheckbox.isChecked = true else viewHolder.videoCheckbox.isChecked = false
        }
    }

    override fun getItemCount(): Int {
        return VideosList.size
    }

    /**
     * Holds each inflated row's views so binding does not repeat findViewById lookups.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var videoImage: ImageView
        var videoTile: TextView
        var videoFileSize: TextView
        var videoCheckbox: CheckBox
        var videos_duration: TextView
        var parentRelativeLayout: RelativeLayout

        init {
            videoImage = view.findViewById(R.id.video_thumb)
            videoTile = view.findViewById(R.id.videos_title)
            videoFileSize = view.findViewById(R.id.videos_size)
            videoCheckbox = view.findViewById(R.id.videos_checkbox)
            videos_duration = view.findViewById(R.id.videos_lenght)
            parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout)
        }
    }
}
