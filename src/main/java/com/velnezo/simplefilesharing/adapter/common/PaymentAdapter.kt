/*
 * Lists payment plans. Each row shows a plan name and price, a plan image for the first two rows,
 * and a checkbox that recolors the row when ticked. AddData replaces the list by reference and
 * redraws every row.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.model.PaymentModels

import kotlinx.android.synthetic.main.row_payment.view.*

import java.util.ArrayList

class PaymentAdapter : RecyclerView.Adapter<PaymentAdapter.MyViewHolder>() {
    private var paymentList = ArrayList<PaymentModels>()
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_payment, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    /**
     * Returns the base default, so every row uses the same layout and holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    fun AddData(paymentList: ArrayList<PaymentModels>) {
        this.paymentList = paymentList
        notifyDataSetChanged()
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val dataModel: PaymentModels = paymentList[adapterPosition]
            itemView.tv_plan.text = dataModel.plan
            itemView.tv_plan_price.text = dataModel.price
            // Only rows 0 and 1 get a plan image. A recycled holder bound at a later position
            // keeps whatever background it last had.
            if (adapterPosition == 0) {
                itemView.iv_plan.setBackgroundResource(R.drawable.ic_plan1)
            } else if (adapterPosition == 1) {
                itemView.iv_plan.setBackgroundResource(R.drawable.ic_plan2)
            }

            // The listener reacts only to changes: ticking gives a light-blue row with a grey
            // price, and unticking gives a white row with a light-grey price. Binding sets the
            // listener but does not apply colors for the box's current state.
            itemView.plan_checkbox.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                if (b) {
                    itemView.cl_payment.setBackgroundColor(itemView.context.getColor(R.color.bg_light_blue))
                    itemView.tv_plan_price.setTextColor(itemView.context.getColor(R.color.grey))
                } else {
                    itemView.cl_payment.setBackgroundColor(itemView.context.getColor(R.color.white))
                    itemView.tv_plan_price.setTextColor(itemView.context.getColor(R.color.light_grey))
                }

            }

        }
    }
}
