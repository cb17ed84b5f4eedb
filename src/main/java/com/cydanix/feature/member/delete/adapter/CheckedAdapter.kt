/*
 * Fills a RecyclerView with audit results, one item_check_result row per AuditItem. Each row shows
 * a pass or fail icon and a title. It also shows content, notice and url, but only when they are
 * non-empty. The url is underlined, and a tap on it reports the row position through
 * OnItemClickListener. The caller sets mContext, items and listener before the list is shown.
 */
package com.cydanix.feature.member.delete.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.bean.AuditResult

/**
 * @desc 审核列表适配器
 */
class CheckedAdapter : RecyclerView.Adapter<CheckedAdapter.CheckViewHolder>() {

    /**
     * Must be set before rows are created, because onCreateViewHolder inflates the layout from it.
     */
    var mContext: Context? = null

    /**
     * When null, the list shows no rows.
     */
    var items: List<AuditResult.AuditItem>? = null

    var listener: OnItemClickListener? = null

    class CheckViewHolder(val v: View) : RecyclerView.ViewHolder(v)
    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        /**
         * If the item at this position is null, the row keeps whatever it showed before.
         */
        items?.get(position)?.run {
            // Views are recycled, so every field is written on both branches.
            if (this.result) holder.v.findViewById<ImageView>(R.id.iv_result)
                .setImageResource(R.drawable.ic_passed) else holder.v.findViewById<ImageView>(R.id.iv_result)
                .setImageResource(
                    R.drawable.ic_not_passed
                )
            if (!TextUtils.isEmpty(this.title)) {
                holder.v.findViewById<TextView>(R.id.tv_title).text = this.title
            } else holder.v.findViewById<TextView>(R.id.tv_title).text = ""
            if (!TextUtils.isEmpty(this.content)) {
                holder.v.findViewById<TextView>(R.id.tv_content).text = this.content
                holder.v.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            } else holder.v.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            if (!TextUtils.isEmpty(this.notice)) {
                holder.v.findViewById<TextView>(R.id.tv_notice).text = this.notice
                holder.v.findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
            } else holder.v.findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
            if (!TextUtils.isEmpty(this.url)) {
                val spannableText = SpannableStringBuilder(this.url)
                // Underlines the whole url text.
                spannableText.setSpan(
                    UnderlineSpan(), 0, url?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.v.findViewById<TextView>(R.id.tv_url).text = spannableText
                // The click handler is attached only if a listener is set at bind time, and it
                // reports the position the row was bound to.
                if (null != listener) {
                    holder.v.findViewById<TextView>(R.id.tv_url)
                        .setOnClickListener { listener?.onItemClick(position) }
                }
                holder.v.findViewById<TextView>(R.id.tv_url).visibility = View.VISIBLE
            } else holder.v.findViewById<TextView>(R.id.tv_url).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        return CheckViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_check_result, parent, false)
        )
    }

    /**
     * Returns 0 while items is null.
     */
    override fun getItemCount(): Int {
        items?.let { return it.size }
        return 0
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
