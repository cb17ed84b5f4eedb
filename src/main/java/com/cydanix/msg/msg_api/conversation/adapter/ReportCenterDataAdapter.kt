/*
 * Lists report options, each showing a title and a checked or unchecked look taken from its
 * isChecked flag. The list is supplied through setReports and read back through getReports.
 * Tapping an option only passes its position to the callback. Changing isChecked and calling a
 * notify method are up to the caller, and only then does the row repaint.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemReportCenterDataBinding
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity

/**
 * 举报中心，数据显示的Adapter
 */
class ReportCenterDataAdapter(val context: Context?, private val callback: OnReportItemClickListener?) :
    RecyclerView.Adapter<ReportCenterDataAdapter.ItemViewHolder>() {

    private var reports: ArrayList<ReportCenterEntity.ReportData>? = null

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        /**
         * The binding is built from the already inflated root that onCreateViewHolder passes in.
         */
        var binding = MsgItemReportCenterDataBinding.bind(rootView)
    }

    override fun getItemCount(): Int {
        return reports?.size ?: 0
    }

    fun setReports(reports: ArrayList<ReportCenterEntity.ReportData>?) {
        // Stores the list without notifying the adapter, so the caller must trigger a refresh
        // afterwards.
        this.reports = reports
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(MsgItemReportCenterDataBinding.inflate(LayoutInflater.from(context), parent, false).root)


    /**
     * Returns the stored list itself, so the caller can change isChecked on its items in place.
     */
    fun getReports(): ArrayList<ReportCenterEntity.ReportData>? {
        return reports
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = reports?.get(position)
        holder.binding.checkedText.text = data?.title ?: ""

        // A missing entry or a false isChecked leaves both the image and the container unselected.
        holder.binding.imageView.isSelected = data?.isChecked ?: false
        holder.binding.container.isSelected = data?.isChecked ?: false
        // The text colour is set in both branches because a reused row keeps the colour from its
        // last bind.
        if (data?.isChecked == true) {
            holder.binding.checkedText.setTextColor(
                Color.parseColor("#FFFFFFFF")
            )
        } else {
            holder.binding.checkedText.setTextColor(
                Color.parseColor("#FF666666")
            )
        }

        holder.binding.container.setOnClickListener {
            // Reports only the position captured at bind time and leaves the item's state
            // unchanged.
            callback?.onItemClick(position)
        }
    }

    interface OnReportItemClickListener {
        fun onItemClick(position: Int)
    }
}
