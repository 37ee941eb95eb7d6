/*
 * Fills a plan comparison table. Each FeatureModels row shows its feature name and two images
 * loaded with Glide: plan1 in the basic column and plan2 in the premium column. AddData replaces
 * the list by reference and redraws all rows, and each bind reads the item at the holder's
 * adapterPosition.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.model.FeatureModels

import kotlinx.android.synthetic.main.row_feature.view.*

import java.util.ArrayList

class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.MyViewHolder>() {
    private var featureList = ArrayList<FeatureModels>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_feature, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return featureList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    fun AddData(featureList: ArrayList<FeatureModels>) {
        this.featureList = featureList
        notifyDataSetChanged()
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val dataModel: FeatureModels = featureList[adapterPosition]
            itemView.tv_feature.text = dataModel.name
            // Glide.with ties each request to the lifecycle of the given view's context, so the
            // load stops when that screen is torn down.
            Glide.with(itemView.iv_basic.context).load(dataModel.plan1).into(itemView.iv_basic)
            Glide.with(itemView.iv_premium.context).load(dataModel.plan2).into(itemView.iv_premium)
        }
    }
}
