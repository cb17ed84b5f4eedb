/*
 * Shows a list of strings as tags in a RecyclerView and reports taps by position. The adapter
 * reads items directly, and updateItems refills that same list before a full refresh. Each row
 * gets a 6dp end margin except the last, which gets 0.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import res.R

class TtCardSingleLineTagAdapter(var context: Context, var items: MutableList<String>?) : RecyclerView.Adapter<TtCardSingleLineTagAdapter.SingleTextViewHolder>() {

    var clickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Clears and refills the list passed to the constructor in place, so the caller's list changes
     * too. If items is null nothing is stored and the count stays 0.
     */
    fun updateItems(list: List<String>) {
        this.items?.clear()
        this.items?.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleTextViewHolder {
        return SingleTextViewHolder(
            LayoutInflater.from(context).inflate(R.layout.m_member_view_tt_card_single_text_tag_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SingleTextViewHolder, i: Int) {
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
            // Example: with 3 items, positions 0 and 1 get 6dp and position 2 gets 0.
            it.marginEnd = (if (i == (items?.size ?: 0) - 1) 0 else 6).dpToPx()
        }
        holder.textView.text = items?.get(i) ?: ""
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(i)
        }
    }

    class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var textView: TextView = view.findViewById(R.id.tv_tag)
    }
}
