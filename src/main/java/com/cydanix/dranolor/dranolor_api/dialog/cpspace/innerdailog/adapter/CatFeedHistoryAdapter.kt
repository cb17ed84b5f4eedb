/*
 * A RecyclerView adapter that lists feed history records. Each row shows the operator's avatar and
 * nickname, the message with its time, and the face value added, and rows alternate in background.
 * Callers supply pages through updateRecords, which either replaces or extends the list and then
 * redraws every row.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.OperationRecord
import com.cydanix.dranolor.dranolor_api.R
import image.loadImage
import java.text.SimpleDateFormat
import java.util.Date

class CatFeedHistoryAdapter : RecyclerView.Adapter<CatFeedHistoryAdapter.FeedHistoryViewHolder>() {

    /**
     * Only updateRecords can change this list.
     */
    var records: List<OperationRecord> = emptyList()
        private set

    // Replaces the list on refresh, otherwise appends the next page
    fun updateRecords(data: List<OperationRecord>, isRefresh: Boolean) {
        // A new list is built rather than changed in place; for example, 20 rows plus a page of 10
        // gives 30.
        records = if (isRefresh) data else records + data
        // Redraws all rows, because the appended range is not reported on its own.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: FeedHistoryViewHolder, position: Int) {
        val record = records[position] ?: return
        loadImage(holder.avatarView, record.operator_avatar, circleCrop = true)
        holder.nicknameView.text = record.operator_nickname
        val timeStr = try {
            val formatter = SimpleDateFormat("MM.dd HH:mm")
            // created_at is in seconds and is multiplied to milliseconds, so 1000 becomes
            // 1,000,000; a missing value becomes 0. The device's default locale and time zone
            // apply.
            formatter.format(Date((record.created_at ?: 0L) * 1000))
        } catch (e: Throwable) {
            ""
        }
        holder.messageView.text = "${record.msg}\n$timeStr"
        // A null value is shown as +0.
        holder.faceValueView.text = "颜值\n+${record.add_face_value ?: 0}"
        // Even positions 0, 2, 4 get the tinted colour and odd ones get a transparent background.
        // Both branches set the colour so that a recycled row drops its old background.
        if (position % 2 == 0) {
            holder.rowView.setBackgroundColor(Color.parseColor("#FFF0C7"))
        } else {
            holder.rowView.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cat_feed_history, parent, false)
        return FeedHistoryViewHolder(view)
    }

    class FeedHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView = view.findViewById<View>(R.id.layout_root)
        val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
        val nicknameView = view.findViewById<TextView>(R.id.tv_nickname)
        val messageView = view.findViewById<TextView>(R.id.tv_msg)
        val faceValueView = view.findViewById<TextView>(R.id.tv_face_value)
    }
}
