/*
 * Lists withdrawal records with a day header above the first record of each day. updateRecords
 * either replaces or appends records, then recomputes the header of every record and redraws the
 * whole list. Headers are written into the beans themselves as date_title, and onBindViewHolder
 * reads them back to show or hide the header view. Timestamps are seconds and money is in cents.
 */
package com.cydanix.feature.member.member_wallet.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter as DateUtils
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletItemCrashHistoryListBinding
import app.text.isNullish
import java.util.Date

class CrashHistoryListAdapter : RecyclerView.Adapter<CrashHistoryListAdapter.CrashHistoryListViewHolder>() {
    private var crashRecords: ArrayList<CrashRecordBean> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CrashHistoryListViewHolder {
        val binding = MemberWalletItemCrashHistoryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CrashHistoryListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return crashRecords.size
    }

    /**
     * Pass clear as true for a first page and false to append the next page; a null list still
     * recomputes the headers and redraws.
     */
    fun updateRecords(clear: Boolean, records: List<CrashRecordBean>?) {
        if (clear) {
            crashRecords.clear()
        }
        if (records != null) {
            crashRecords.addAll(records)
        }
        updateDateTitles()
        notifyDataSetChanged()
    }

    // Only the first record of each day keeps a date title, so the day header is shown once.
    fun updateDateTitles() {
        var lastTitle = ""
        for (record in crashRecords) {
            // created_at is in seconds and is scaled to milliseconds; a null value falls back to
            // 0, the epoch.
            val current = DateUtils.formatDate(Date((record.created_at ?: 0L) * 1000), "yyyy年MM月dd日")
            if (current != lastTitle) {
                lastTitle = current
                record.date_title = lastTitle
            } else {
                record.date_title = null
            }
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes to it show only after the next notify.
     */
    fun getData(): List<CrashRecordBean> {
        return crashRecords
    }

    inner class CrashHistoryListViewHolder(binding: MemberWalletItemCrashHistoryListBinding): RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    override fun onBindViewHolder(
        holder: CrashHistoryListViewHolder,
        position: Int
    ) {
        val crashRecord = crashRecords[position]
        holder.binding.statusText.text = crashRecord.status_str
        // Money is in cents and shown as a payout, so 12345 becomes "-123.45元" and a null money
        // becomes "-0.00元".
        holder.binding.timeText.text = "-" + String.format("%.2f", ((crashRecord.money ?: 0) / 100f)) + "元"
        holder.binding.dateText.text = DateUtils.formatDate(Date((crashRecord.created_at ?: 0L) * 1000), "HH:mm:ss")
        // Records whose date_title was cleared by updateDateTitles hide the header view.
        if (crashRecord.date_title.isNullish()) {
            holder.binding.reasonText.visibility = View.GONE
        } else {
            holder.binding.reasonText.visibility = View.VISIBLE
            holder.binding.reasonText.text = crashRecord.date_title
        }
    }
}
