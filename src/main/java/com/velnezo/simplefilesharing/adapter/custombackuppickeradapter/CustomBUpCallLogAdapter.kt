/*
 * Feeds call log entries into a RecyclerView of checkable rows for the custom backup picker. The
 * list is filled through addCallLog or addAllCallLog, and each bind shows a name or number, a
 * formatted duration, a date and a tinted direction icon. Toggling a row's checkbox builds a
 * FileToSendPath from the phone number with type "Calllog", adds it to or removes it from the
 * hosting CustomBackupFilePickerActivity's mPathsList, then calls its UpdateView. Rows must be
 * inflated inside that activity, because their context is cast to it.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.provider.CallLog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.CallLogInfo
import com.velnezo.simplefilesharing.model.FileToSendPath
import com.velnezo.simplefilesharing.util.FileUtils
import java.text.SimpleDateFormat
import java.util.Date

class CustomBUpCallLogAdapter(context: Context) : RecyclerView.Adapter<CustomBUpCallLogAdapter.CallLogViewHolder>() {

    /**
     * Backing list read by onBindViewHolder and getItemCount; the add methods change it in place,
     * and only CustomCallLogAdapter replaces it.
     */
    var callLogInfoArrayList: ArrayList<CallLogInfo> = ArrayList()
    /**
     * Used only to resolve the tint colors in bind.
     */
    var context: Context = context


    /**
     * An ordinary method that can be called at any time: it swaps in a new empty list and replaces
     * context, throwing if context is null, and it does not notify the adapter.
     */
    fun CustomCallLogAdapter(context: Context?) {
        callLogInfoArrayList = ArrayList()
        this.context = context!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_call_log, parent, false)
        return CallLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        holder.bind(callLogInfoArrayList[position])
    }

    /**
     * Appends with no notify call, so the caller must notify the adapter before the row appears.
     */
    fun addCallLog(callLogInfo: CallLogInfo) {
        callLogInfoArrayList.add(callLogInfo)
    }

    /**
     * Replaces the contents in place, with no notify call; a null list throws, and passing the
     * adapter's own list leaves it empty because clear runs first.
     */
    fun addAllCallLog(list: ArrayList<CallLogInfo>?) {
        callLogInfoArrayList.clear()
        callLogInfoArrayList.addAll(list!!)
    }


    override fun getItemCount(): Int {
        return callLogInfoArrayList.size
    }

    inner class CallLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.textViewName)
        var textViewCallDuration: TextView =
            itemView.findViewById(R.id.textViewCallDuration)
        var textViewCallDate: TextView = itemView.findViewById(R.id.textViewCallDate)
        var imageViewProfile: ImageView = itemView.findViewById(R.id.imageViewProfile)
        var app_checkbox: CheckBox = itemView.findViewById(R.id.app_checkbox)

        fun bind(callLog: CallLogInfo) {
            // TextUtils.isEmpty is true for both null and zero-length names, so any unnamed entry
            // shows its number instead.
            if (TextUtils.isEmpty(callLog.name)
            ) {
                name.text = callLog.number

            } else {
                name.text = callLog.name
            }
            println("njj::> ${callLog.name}")
            textViewCallDuration.text = FileUtils.formatSeconds(callLog.duration)
            // callLog.date is passed to Date(long), so it is read as milliseconds since the epoch.
            val date = Date(callLog.date)
            // The pattern gives the day, the month abbreviated in the default locale and the year,
            // then three spaces and a 12-hour time with an AM/PM marker.
            val format = SimpleDateFormat("dd-MMM-yyyy   hh:mm a")
            textViewCallDate.text = format.format(date)
            // Each branch loads the icon first and then tints the drawable it just loaded; call
            // types outside these three set neither, so the view keeps whatever icon it last
            // showed.
            when (callLog.callType.toInt()) {
                CallLog.Calls.OUTGOING_TYPE -> {
                    imageViewProfile.setImageResource(R.drawable.ic_outgoing)
                    DrawableCompat.setTint(
                        imageViewProfile.drawable,
                        ContextCompat.getColor(context, R.color.green)
                    )
                }

                CallLog.Calls.MISSED_TYPE -> {
                    imageViewProfile.setImageResource(R.drawable.ic_missed)
                    DrawableCompat.setTint(
                        imageViewProfile.drawable,
                        ContextCompat.getColor(context, R.color.red)
                    )
                }
                CallLog.Calls.INCOMING_TYPE -> {
                    imageViewProfile.setImageResource(R.drawable.ic_missed)
                    DrawableCompat.setTint(
                        imageViewProfile.drawable,
                        ContextCompat.getColor(context, R.color.blue)
                    )
                }

            }

            // The previous row's listener is cleared before the box is unchecked, so this reset
            // does not change the activity's list.
            app_checkbox.setOnCheckedChangeListener(null)
            // Every bind starts unchecked, so a row's selection is not restored from mPathsList
            // when it scrolls back into view.
            app_checkbox.isChecked = false
            // A new FileToSendPath is built on every toggle, and it identifies the row only by
            // callLog.number and the "Calllog" type.
            app_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                val fileToSendPath = FileToSendPath()
                fileToSendPath.path = callLog.number
                fileToSendPath.type = "Calllog"
                if (isChecked) {
                    (itemView.context as CustomBackupFilePickerActivity).mPathsList.add(fileToSendPath)
                    // The box is already checked at this point, and setting the same state again
                    // fires no further callback.
                    buttonView.isChecked = true

                } else {
                    // Removal uses the entry that getRefference returns, not the fresh object; a
                    // null result throws through the !!.
                    val ref =  (itemView.context as CustomBackupFilePickerActivity).getRefference(fileToSendPath)
                    (itemView.context as CustomBackupFilePickerActivity).mPathsList.remove(ref!!)
                }
                (itemView.context as CustomBackupFilePickerActivity).UpdateView()
            }


        }

    }

}
