/*
 * Binds tag rows for the tag-management screen. The adapter only draws and forwards clicks:
 * renaming and deleting are done by whoever implements the two listeners, and that code must also
 * change tagsList and notify this adapter. Otherwise the rows go stale.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.databinding.RowTagsLayoutBinding
import com.velnezo.simplefilesharing.listener.DeleteTagListener
import com.velnezo.simplefilesharing.listener.EditTagNameListener
import com.velnezo.simplefilesharing.model.AllTags

/**
 * Lists the tags with their colour; the edit and delete buttons of a row hand its position and
 * tag to the listeners.
 */
class AddTagsAdapter(
    private val tagsList: ArrayList<AllTags>,
    private val editTagNameListener: EditTagNameListener,
    private val deleteTagListener: DeleteTagListener
) : RecyclerView.Adapter<AddTagsAdapter.MyViewHolder>() {

    /**
     * Keeps the generated binding so bind calls reach the row's views without findViewById.
     */
    inner class MyViewHolder(val binding: RowTagsLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = RowTagsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count reads the caller's own list on each call, so edits made through the listeners
        // show up here once the adapter is notified.
        return tagsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tag = tagsList[position]
        holder.binding.tagName.text = tag.tag
        // The colour is stored as a packed ARGB int and painted directly as the swatch background.
        holder.binding.colorIv.setBackgroundColor(tag.color)
        // The position is read when the click happens, not captured at bind time. A row that has
        // moved after inserts or removals still reports its current index and tag.
        holder.binding.edit.setOnClickListener {
            editTagNameListener.onRename(holder.adapterPosition, tagsList[holder.adapterPosition])
        }
        holder.binding.delete.setOnClickListener {
            deleteTagListener.onDelete(holder.adapterPosition, tagsList[holder.adapterPosition])
        }
    }
}
