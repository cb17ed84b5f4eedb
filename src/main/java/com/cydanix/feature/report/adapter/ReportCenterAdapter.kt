/*
 * Binds a list of ReportData to report option rows, marking the checked one through selection
 * state and text color. A click on a row passes the row's position to the listener, and the owner
 * decides what to change. setReportList only swaps the reference, so the caller must notify the
 * adapter afterwards.
 */
package com.cydanix.feature.report.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.report.R
import com.cydanix.feature.report.bean.ReportData

class ReportCenterAdapter(val mContext: Context, val listener: OnItemClickListener?) : RecyclerView.Adapter<ReportCenterAdapter.ItemViewHolder>() {
    /**
     * Stays null until setReportList is called; getItemCount then reports 0 rows.
     */
    private var reportList: ArrayList<ReportData>? = null


    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model =  reportList?.get(position)
        holder.view.findViewById<CheckedTextView>(R.id.tv_option).text = model?.title ?: ""
        holder.view.findViewById<ImageView>(R.id.iv_avatar).isSelected = model?.isChecked ?: false
        holder.view.findViewById<RelativeLayout>(R.id.rv_layout).isSelected = model?.isChecked ?: false
        /**
         * Checked rows get the blue text color; unchecked or missing models get the dark one.
         */
        if (model?.isChecked == true) {
            holder.view.findViewById<CheckedTextView>(R.id.tv_option).setTextColor(Color.parseColor("#FF2CB7ED"))
        } else {
            holder.view.findViewById<CheckedTextView>(R.id.tv_option).setTextColor(Color.parseColor("#FF1D1D1D"))
        }
        holder.view.findViewById<RelativeLayout>(R.id.rv_layout).setOnClickListener {
            // Sends the position captured at bind time, not the ReportData, even though the
            // listener's parameter is named type.
            listener?.onItemClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_center_new, parent, false))
    }

    fun setReportList(list: ArrayList<ReportData>?) {
        // Keeps the caller's list by reference and does not refresh the view itself.
        reportList = list
    }

    override fun getItemCount(): Int {
        return reportList?.size ?: 0
    }

    interface OnItemClickListener{
        fun onItemClick(type:Int)
    }
}
