/*
 * Shows a list of report reasons as rows that can be checked. Each row shows its title and a
 * checked or unchecked state. A tip block appears only for a checked reason that has both a tip
 * title and tip content. Taps are passed to the listener as a row position. The adapter never
 * changes isChecked itself, so the caller must update the data and refresh the list.
 */
package com.cydanix.feature.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.report.bean.ReportData
import res.ReportIcons
import resources.ReportIds
import resources.ReportLayouts
import app.text.isNullish

class ReportCenterNewAdapter(
    private val mContext: Context,
    private val mCallBack: OnItemClickListener?
) : RecyclerView.Adapter<ReportCenterNewAdapter.ItemViewHolder>() {

    /**
     * Null until setReports is called; while null the list shows no rows.
     */
    private var reports: ArrayList<ReportData>? = null

    /**
     * 设置举报原因
     */
    fun setReports(reports: ArrayList<ReportData>?) {
        // Stores the reference only; the caller must notify the adapter afterwards for the rows to
        // redraw.
        this.reports = reports
    }

    class ItemViewHolder constructor(
        val view: View
    ): RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            ReportLayouts.reportItem,
            parent, false
        )
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return reports?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val report = reports?.get(position)
        holder.itemView.findViewById<TextView>(ReportIds.titleText).text = report?.title ?: ""
        // Setting isSelected on the icon and the background lets their drawable state follow the
        // checked flag.
        holder.itemView.findViewById<View>(ReportIds.checkIcon).isSelected = report?.isChecked == true
        holder.itemView.findViewById<View>(ReportIds.selectedBackground).isSelected = report?.isChecked == true

        // A null report falls into this branch and is drawn unchecked.
        if(report?.isChecked != true){
            // 未选中状态
            holder.itemView.findViewById<ImageView>(ReportIds.checkIcon).setImageResource(ReportIcons.uncheckedIcon)
            holder.itemView.findViewById<View>(ReportIds.tipLayout).visibility = View.GONE
        }else{
            // 选中状态
            holder.itemView.findViewById<ImageView>(ReportIds.checkIcon).setImageResource(ReportIcons.checkedIcon)
            // Both tip fields must be non-nullish; if either is missing the tip block stays hidden
            // even when the row is checked.
            if(!report.tip_desc_title.isNullish() && !report.tip_desc_content.isNullish()){
                holder.itemView.findViewById<View>(ReportIds.tipLayout).visibility = View.VISIBLE

                // 设置提示
                holder.itemView.findViewById<TextView>(ReportIds.tipTitle).text = report.tip_desc_title
                holder.itemView.findViewById<TextView>(ReportIds.tipContent).text = report.tip_desc_content
            }else{
                // Explicitly hides the tip block, because a recycled view may still show it from
                // an earlier checked row.
                holder.itemView.findViewById<View>(ReportIds.tipLayout).visibility = View.GONE
            }
        }

        // 点击事件
        holder.itemView.findViewById<View>(ReportIds.selectedBackground).setOnClickListener {
            // Passes the position captured at bind time; the listener is expected to toggle
            // isChecked and refresh the list.
            mCallBack?.onItemClick(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
