/*
 * Shows FAQ entries, one row per FaqModels item, with its name in tv_faq_name. AddData swaps in
 * the caller's list object and redraws every row. Because the list is held by reference, later
 * edits by the caller appear only after another notify.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.model.FaqModels

import kotlinx.android.synthetic.main.row_faq.view.*

import java.util.ArrayList

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.MyViewHolder>() {
    private var faqList = ArrayList<FaqModels>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_faq, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return faqList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    fun AddData(faqList: ArrayList<FaqModels>) {
        this.faqList = faqList
        notifyDataSetChanged()
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // adapterPosition is the holder's current index in faqList at bind time.
            val dataModel: FaqModels = faqList[adapterPosition]
            itemView.tv_faq_name.text = dataModel.name
        }
    }
}
