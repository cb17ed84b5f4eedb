/*
 * Shows a group's sub-tags as chips whose background and text colour follow each TtSubTag's
 * selected flag. The adapter never changes selection itself. A tap passes the adapter, the tag and
 * its position to clickListener, which can flip selected and call notifyItemChanged so the row is
 * bound again with the new look.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.TtSubTag
import res.R

class TtCardSubTagListAdapter(var context: Context, var tags: List<TtSubTag>?) : RecyclerView.Adapter<TtCardSubTagListAdapter.SingleTextViewHolder>() {

    var clickListener: ((TtCardSubTagListAdapter, TtSubTag?, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TtCardSubTagListAdapter.SingleTextViewHolder {
        return SingleTextViewHolder(LayoutInflater.from(context).inflate(R.layout.m_member_item_view_tt_card_sub_tag, parent, false))
    }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: TtCardSubTagListAdapter.SingleTextViewHolder, i: Int) {
        // Reads the shared tag object, so a selected flag changed elsewhere shows on the next
        // bind.
        val tag = tags?.get(i)
        holder.textView.text = tag?.name
        // Only selected == true gets the blue style. False, or a null tag, gets the grey style.
        if (tag?.selected == true) {
            holder.itemView.setBackgroundResource(R.drawable.bg_b1f7ff_r6)
            holder.textView.setTextColor(Color.parseColor("#078CFF"))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_f4f4f4_r6)
            holder.textView.setTextColor(Color.parseColor("#989898"))
        }
        holder.itemView.setOnClickListener {
            // Passing this lets the listener refresh just this row.
            clickListener?.invoke(this, tag, i)
        }
    }


    class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var textView: TextView = view.findViewById(R.id.tv_sub_tag)
    }
}
