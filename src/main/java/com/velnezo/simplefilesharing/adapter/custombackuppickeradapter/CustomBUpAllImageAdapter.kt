/*
 * Shows images from a list of Image items, loading each path through Glide, and lets the user tick
 * rows to add them to or remove them from the hosting CustomBackupFilePickerActivity's mPathsList.
 * onBindViewHolder first resets the recycled checkbox. It then sets a listener that builds a
 * FileToSendPath typed "Image", updates the activity's list and calls UpdateView. A tap on the row
 * only flips the checkbox, so both kinds of tap go through that one listener. Every row's context
 * must be that activity, because the listener casts it.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.model.Image

class CustomBUpAllImageAdapter(
    var context: Context,
    var list: List<Image>
) : RecyclerView.Adapter<CustomBUpAllImageAdapter.myviewholder>() {
    var list2: List<Image> = list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myviewholder {
        val v: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_custom_image, parent, false)
        return myviewholder(v)
    }

    override fun onBindViewHolder(holder: myviewholder, position: Int) {
        // An exception thrown while the Glide request is set up is caught and printed, so one bad
        // path does not stop the row from binding.
        try {
            Glide.with(context)
                .load(list[position].path)
                .placeholder(R.drawable.ic_launcher_foreground)
                .centerCrop()
                .into(holder.img)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.imagecheckbox.setOnCheckedChangeListener(null)
        // Every bound row starts unchecked; the box is not set from what the activity's mPathsList
        // already holds.
        holder.imagecheckbox.isChecked = false

        // The listener captures the position passed to this bind, so the entry it builds carries
        // the path of the item bound here.
        holder.imagecheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            val mGetPathObjectOfImage = FileToSendPath()
            mGetPathObjectOfImage.path = list[position].path
            System.out.println("path::>" + list[position].path)
            mGetPathObjectOfImage.type = "Image"
            // Unchecking asks the activity's getRefference for the stored entry that matches this
            // newly built object and removes that result, rather than removing the new object
            // itself.
            if (isChecked) {
                (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.add(
                    mGetPathObjectOfImage
                )
                buttonView.isChecked = true
            } else {
                (holder.itemView.context as CustomBackupFilePickerActivity).mPathsList.remove(
                    (holder.itemView.context as CustomBackupFilePickerActivity).getRefference(
                        mGetPathObjectOfImage
                    )!!
                )
            }
            (holder.itemView.context as CustomBackupFilePickerActivity).UpdateView()
        }
        // Setting isChecked fires the checked-change listener above, so a row tap updates
        // mPathsList and calls UpdateView exactly as a direct checkbox tap does.
        holder.parentRelativeLayout.setOnClickListener {
            if (!holder.imagecheckbox.isChecked) {
                holder.imagecheckbox.isChecked = true
            } else {
                holder.imagecheckbox.isChecked = false
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class myviewholder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var img: ImageView
        var imagecheckbox: CheckBox
        var parentRelativeLayout: RelativeLayout

        /**
         * Child views are looked up once per holder and reused on every later bind.
         */
        init {
            img = itemView.findViewById(R.id.galleryimage)
            imagecheckbox = itemView.findViewById(R.id.imagecheckbox)
            parentRelativeLayout = itemView.findViewById(R.id.parentRelativeLayout)
        }
    }
}
