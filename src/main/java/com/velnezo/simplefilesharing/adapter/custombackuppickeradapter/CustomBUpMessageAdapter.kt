/*
 * Lists messages as rows that show the number and the message text, each with a checkbox. Checking
 * or unchecking a box adds or removes a FileToSendPath, with its path set to the number and its
 * type set to "Calllog", in the hosting CustomBackupFilePickerActivity's mPathsList, and then
 * calls UpdateView. Data arrives through addCallLog or addAllCallLog, and neither notifies the
 * RecyclerView, so callers must do that themselves. Every bind clears the checkbox, so recycled
 * rows do not show earlier selections.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.model.CustomMessageModels
import com.velnezo.simplefilesharing.model.FileToSendPath

class CustomBUpMessageAdapter(context: Context) : RecyclerView.Adapter<CustomBUpMessageAdapter.CallLogViewHolder>() {
    lateinit var messages: ArrayList<CustomMessageModels>
    var context: Context
    /**
     * This is an ordinary method despite its name: calling it empties messages and replaces
     * context, and a null context throws at the !!.
     */
    fun CustomCallLogAdapter(context: Context?) {
        messages = ArrayList<CustomMessageModels>()
        this.context = context!!
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CallLogViewHolder {
        val view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_message, parent, false)
        return CallLogViewHolder(view)
    }

    public override fun onBindViewHolder(
        holder: CallLogViewHolder,
        position: Int
    ) {
        // Rows map one-to-one to messages by index.
        val callLog: CustomMessageModels = messages.get(position)
        holder.bind(callLog)
    }

    fun addCallLog(callLogInfo: CustomMessageModels) {
        messages.add(callLogInfo)
    }

    public override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The list is cleared before copying, so a null argument throws after the old rows are already
     * gone; afterwards the rows match the given list in order.
     */
    fun addAllCallLog(list: ArrayList<CustomMessageModels>?) {
        messages.clear()
        messages.addAll(list!!)
    }

    inner class CallLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewCallNumber: TextView
        var textViewCallDate: TextView
        var app_checkbox: CheckBox

        init {
            textViewCallNumber = itemView.findViewById(R.id.textViewCallNumber)
            textViewCallDate = itemView.findViewById(R.id.textViewCallDate)
            app_checkbox = itemView.findViewById(R.id.app_checkbox)
        }

        fun bind(callLog: CustomMessageModels) {
            textViewCallNumber.setText(callLog.number)
            textViewCallDate.setText(callLog.message)
            // The previous listener is detached before the box is cleared, so reusing a checked
            // holder does not remove that earlier row's number.
            app_checkbox.setOnCheckedChangeListener(null)
            app_checkbox.setChecked(false)
            app_checkbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(bt: CompoundButton, b: Boolean) {
                    var path : FileToSendPath = FileToSendPath()
                    path.path = callLog?.number
                    // The holder's context must be CustomBackupFilePickerActivity or the casts
                    // below throw.
                    path.type = "Calllog"
                    if (b==true) {
                        (itemView.context as CustomBackupFilePickerActivity)?.mPathsList?.add(path);
                        bt.isChecked = true
                    } else {

                        (itemView.context as CustomBackupFilePickerActivity)?.mPathsList?.remove(
                            (itemView.context as CustomBackupFilePickerActivity)?.getRefference(path)!!)

                    }

                    (itemView.context as CustomBackupFilePickerActivity)?.UpdateView()
                }
            });
        }
    }

    /**
     * Runs at construction, filling the non-null context property from the primary constructor
     * parameter and starting with an empty message list.
     */
    init {
        messages = ArrayList<CustomMessageModels>()
        this.context = context
    }
}
