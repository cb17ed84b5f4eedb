/*
 * Renders a flat list of sub-tags as single text chips, each with the same drawable background and
 * white text. A tap on a chip goes to the callback from setOnItemClick, along with this adapter,
 * the tapped tag and the position it was bound at. TtCardDetailGroupAdapter uses this hook to pass
 * clicks up to its own group callback.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.ttcard.R
import com.cydanix.core.common.data.member.TtSubTag

class TtCardDetailSubTagAdapter(
    private val context: Context,
    private var subTags: List<TtSubTag>?
) : RecyclerView.Adapter<TtCardDetailSubTagAdapter.SingleTextViewHolder>() {

    private var onItemClick: ((TtCardDetailSubTagAdapter, TtSubTag?, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: SingleTextViewHolder, position: Int) {
        val tag = subTags?.get(position)
        holder.textView.text = tag?.name
        holder.itemView.setBackgroundResource(R.drawable.ttcard_bg_tag_white)
        holder.textView.setTextColor(Color.WHITE)
        // The listener is replaced on every bind and captures that bind's tag and position. With
        // no callback set, a tap does nothing.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(this, tag, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleTextViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ttcard_item_tag_common, parent, false)
        return SingleTextViewHolder(view)
    }

    fun setOnItemClick(onClick: ((TtCardDetailSubTagAdapter, TtSubTag?, Int) -> Unit)?) {
        this.onItemClick = onClick
    }

    override fun getItemCount(): Int {
        return subTags?.size ?: 0
    }

    class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tag_tv)
    }
}
