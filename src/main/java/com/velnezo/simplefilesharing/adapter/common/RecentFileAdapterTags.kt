/*
 * Shows every tag with a tick for the ones already on one file. assignedIds is the caller's list,
 * not a copy, so each tick changes the list the file's row also reads. Each change then saves the
 * whole list for fileId through store and notifies the listener, in that order, so the listener
 * sees the saved state.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.database.DBManager
import com.velnezo.simplefilesharing.databinding.AssignToLayoutBinding
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.model.AllTags

/**
 * The tag chooser of one downloaded file. A tag is ticked when its id is in assignedIds; ticking
 * or unticking edits that list (shared with the file's row), stores it for the file in the same
 * "3, 7" form the row reads, and tells the listener.
 */
open class RecentFileAdapterTags(
    private val tagsList: ArrayList<AllTags>,
    private val assignedIds: ArrayList<String>,
    private val fileId: Int,
    private val checkTagsListener: CheckTagsListener
) : RecyclerView.Adapter<RecentFileAdapterTags.MyViewHolder>() {

    /**
     * Shares the row layout of the search dialog; its delete button is hidden at bind.
     */
    inner class MyViewHolder(val binding: AssignToLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = AssignToLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tagsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tag = tagsList[position]
        holder.binding.tagName.text = tag.tag
        holder.binding.colorIv.setBackgroundColor(tag.color)
        holder.binding.delete.visibility = View.GONE
        // The listener is removed before the tick is set from the list. Otherwise restoring the
        // state would save and report a change the user never made.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        // Ids are compared as strings because assignedIds holds text such as "3". Tag id 3 is
        // ticked only if "3" is in the list.
        holder.binding.checkbox.isChecked = assignedIds.contains(tag.id.toString())
        holder.binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            val item = tagsList[holder.adapterPosition]
            if (isChecked) {
                // The contains check keeps duplicates out when a row is ticked again after being
                // rebound.
                if (!assignedIds.contains(item.id.toString())) assignedIds.add(item.id.toString())
            } else {
                // Removes the first equal string; if the id is not there, the list is left
                // unchanged.
                assignedIds.remove(item.id.toString())
            }
            // ArrayList.toString gives "[3, 7]", and stripping the brackets leaves "3, 7". An
            // empty list saves "".
            store(holder.itemView.context, fileId, assignedIds.toString().replace("[", "").replace("]", ""))
            checkTagsListener.onCheckChange(isChecked, item)
        }
    }

    /**
     * Open so a subclass can pick another database. This default opens DBManager, writes the ids
     * for fileId and closes it on each change.
     */
    protected open fun store(context: Context, fileId: Int, ids: String) {
        val dbManager = DBManager(context)
        dbManager.update_dowload_assign_tags(fileId, ids)
        dbManager.close()
    }
}
