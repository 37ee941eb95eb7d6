/*
 * Feeds contact entries into a RecyclerView of checkable rows for the custom backup picker, and
 * each row shows a number and the model's message text. Data arrives either through addCallLog and
 * addAllCallLog or through setData, which also stores a Uri and refreshes the whole list. Toggling
 * a checkbox builds a FileToSendPath from the entry's path with type "Contact", adds it to or
 * removes it from the hosting CustomBackupFilePickerActivity's mPathsList, then calls UpdateView,
 * so the rows must live inside that activity.
 */
package com.velnezo.simplefilesharing.adapter.custombackuppickeradapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.CustomBackupFilePickerActivity
import com.velnezo.simplefilesharing.listener.FileAdapterListener
import com.velnezo.simplefilesharing.model.CustomMessageModels
import com.velnezo.simplefilesharing.model.FileToSendPath

class CustomBUpContactAdapter(context: Context, listener: FileAdapterListener) : RecyclerView.Adapter<CustomBUpContactAdapter.CallLogViewHolder>() {

    var  listener: FileAdapterListener = listener
    /**
     * Backing list for binding and counting; setData assigns the caller's list itself, so later
     * changes to that list show up here.
     */
    lateinit var messages: ArrayList<CustomMessageModels>

    init {
        messages = ArrayList()
    }

    var context: Context = context
    /**
     * Set only by setData, and reading it before that throws.
     */
    lateinit var  selectedPaths : Uri


    /**
     * Swaps in a new empty list and replaces context, throwing if context is null, and it does not
     * notify the adapter.
     */
    fun CustomContactAdapter(context: Context?) {
        messages = ArrayList()
        this.context = context!!

        // Throws if selectedPaths has not been set yet
        selectedPaths

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_contact, parent, false)
        return CallLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    fun addCallLog(callLogInfo: CustomMessageModels) {
        messages.add(callLogInfo)
    }

    /**
     * Clears and refills in place, with no notify call; a null list throws.
     */
    fun addAllCallLog(list: ArrayList<CustomMessageModels>?) {
        messages.clear()
        messages.addAll(list!!)
    }


    override fun getItemCount(): Int {
        return messages.size
    }

    inner class CallLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewNumber: TextView = itemView.findViewById(R.id.textViewNumber)
        var textViewCallName: TextView = itemView.findViewById(R.id.textViewCallName)
        var app_checkbox: CheckBox = itemView.findViewById(R.id.app_checkbox)

        fun bind(callLog: CustomMessageModels) {
            textViewNumber.text =callLog.number
            textViewCallName.text  = callLog.message
            // The previous row's listener is cleared before unchecking the recycled view.
            app_checkbox.setOnCheckedChangeListener(null)
            // Every bind starts unchecked, whatever mPathsList already holds.
            app_checkbox.isChecked = false
            app_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
              val fileTosendPath = FileToSendPath()
                // The entry is identified by the model's path stored as a uri, while call log rows
                // use the number as a path.
                fileTosendPath.uri = callLog.path
                fileTosendPath.type = "Contact"
                if (isChecked) {
                    (itemView.context as CustomBackupFilePickerActivity).mPathsList.add(fileTosendPath)
                    // The box is already checked at this point, so setting the same state fires no
                    // further callback.
                    buttonView.isChecked = true
                } else {
                    // Removal uses the stored entry that getRefference finds; a null result throws
                    // through the !!.
                    val ref =  (itemView.context as CustomBackupFilePickerActivity).getRefference(fileTosendPath)
                    (itemView.context as CustomBackupFilePickerActivity).mPathsList.remove(ref!!)
                }
                (itemView.context as CustomBackupFilePickerActivity).UpdateView()
            }

        }

    }


    /**
     * Unlike the add methods, this one triggers a full rebind; a null selectedPaths throws before
     * notifyDataSetChanged runs, after messages has already been replaced.
     */
    fun setData(items: ArrayList<CustomMessageModels>, selectedPaths: Uri?) {
        messages = items
        this.selectedPaths = selectedPaths!!
        this.notifyDataSetChanged()
    }
}
