/*
 * Lists installed applications with their icon and name, and lets the user tick rows to add an
 * app's path to the hosting CustomBackupFilePickerActivity's mPathsList or remove it. Each bind
 * resets the checkbox and sets a listener that builds a FileToSendPath typed "Application",
 * changes the activity's list and then calls UpdateView. Unlike the image adapter, only the
 * checkbox reacts here, not the whole row. Every row's context must be that activity, because the
 * listener casts it.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.AppIication
import com.velnezo.simplefilesharing.model.FileToSendPath

class CustomBUpAppsAdapter(
    var activity: Activity,
    var list: List<AppIication>
) : RecyclerView.Adapter<CustomBUpAppsAdapter.myviewholder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myviewholder {
        val v: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_application, parent, false)
        return myviewholder(v)
    }

    override fun onBindViewHolder(holder: myviewholder, position: Int) {
        // FIT_CENTER is set on the view first, but the Glide request below applies centerCrop to
        // the loaded icon.
        holder.appIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(activity)
            .load(list[position].icon)
            .placeholder(R.drawable.ic_launcher_foreground)
            .centerCrop()
            .into(holder.appIcon)
        holder.appName.text = list[position].appname
        // The old listener from a recycled holder is cleared before the reset, so it cannot fire
        // with its own position.
        holder.checkBox.setOnCheckedChangeListener(null)
        // Each row binds unchecked, whether or not its path is already held in mPathsList.
        holder.checkBox.isChecked = false

        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val mGetPathObjectOfImage = FileToSendPath()
            // The entry stores the app's path, not its icon or name, so only the path and type
            // identify the selection.
            mGetPathObjectOfImage.path = list[position].path
            System.out.println("path::>" + list[position].path)
            mGetPathObjectOfImage.type = "Application"
            // Unchecking removes the entry that getRefference returns for a newly built object
            // with the same path and type, not the new object itself.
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
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class myviewholder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var appIcon: ImageView
        var appName: TextView
        var checkBox: CheckBox

        init {
            appIcon = itemView.findViewById(R.id.imgapp_icon)
            appName = itemView.findViewById(R.id.txtapp_name)
            checkBox = itemView.findViewById(R.id.app_checkbox)
        }
    }
}
