/*
 * Feeds the search-by-tag dialog. Every tag is listed unticked. Each tick change is forwarded at
 * once with the tag, so the listener builds the filter. The adapter keeps no record of which tags
 * are ticked.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.databinding.AssignToLayoutBinding
import com.velnezo.simplefilesharing.model.AllTags

/**
 * The tag list of the search-by-tag dialog: ticking or unticking a tag reports it, with its new
 * state, to the listener, which filters the files by it.
 */
class AssignToDialogAdapter(
    private val tagsList: ArrayList<AllTags>,
    private val onCheckClickListener: OnCheckClickListener
) : RecyclerView.Adapter<AssignToDialogAdapter.MyViewHolder>() {

    /**
     * state is true for a tick and false for an untick. This adapter always passes the row's tag,
     * never null.
     */
    interface OnCheckClickListener {
        fun onCheckChangeSearchDialog(state: Boolean, checkItem: AllTags?)
    }

    /**
     * Holds the generated binding of the row layout that is shared with the file-tag chooser.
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
        // The tag is looked up by the bind position only to fill in the text and colour; the click
        // handler below looks it up again.
        val tag = tagsList[position]
        holder.binding.tagName.text = tag.tag
        holder.binding.colorIv.setBackgroundColor(tag.color)
        // The shared row layout has a delete button, which this dialog hides.
        holder.binding.delete.visibility = View.GONE
        // The old listener is dropped before the box is reset, so a recycled row does not report
        // the previous tag.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        // Every bind starts the box unticked. A ticked row scrolled away and back shows empty
        // again, and no untick is reported, because no listener is attached during this reset.
        holder.binding.checkbox.isChecked = false
        // adapterPosition is read inside the callback, so the reported tag matches the row as it
        // stands when tapped.
        holder.binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            onCheckClickListener.onCheckChangeSearchDialog(isChecked, tagsList[holder.adapterPosition])
        }
    }
}
