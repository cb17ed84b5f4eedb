/*
 * Shows each tag's name as one item and styles it as selected or normal from the tag's selected
 * flag. Taps are passed to one optional callback along with the adapter, the tag and the position.
 * The adapter never changes selection itself. Whoever handles the callback must flip the flag and
 * call notifyItemChanged so the item is bound again with the new look.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.TtFirstTag
import com.cydanix.member.ttcard.R

class TtCardTagListAdapter(var context: Context, var tags: List<TtFirstTag>?) :
  RecyclerView.Adapter<TtCardTagListAdapter.SingleTextViewHolder>() {

  class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var textView: TextView = view.findViewById(R.id.tv_tag_name)

    fun getTextView() = textView
  }

  /**
   * Receives this adapter so the handler can call notifyItemChanged on the item it just toggled.
   */
  private var itemClickCallback: ((TtCardTagListAdapter, TtFirstTag?, position: Int) -> Unit)? =
      null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleTextViewHolder {
    val view =
        LayoutInflater.from(context).inflate(R.layout.ttcard_item_tag, parent, false) as View
    return SingleTextViewHolder(view)
  }

  override fun getItemCount(): Int {
    // A null list counts as empty, so nothing is bound.
    return tags?.size ?: 0
  }

  fun setItemClickCallback(callback: ((TtCardTagListAdapter, TtFirstTag?, position: Int) -> Unit)?) {
    this.itemClickCallback = callback
  }

  override fun onBindViewHolder(holder: SingleTextViewHolder, position: Int) {
    // A null list yields a null tag, which leaves the name empty and uses the normal style.
    val tag = tags?.get(position)
    holder.getTextView().text = tag?.tag_name
    // Both branches set the background and the text color, so a recycled view never keeps the
    // style of the item it showed before.
    if (tag?.selected == true) {
      holder.itemView.setBackgroundResource(R.drawable.ttcard_tag_bg_selected)
      holder.getTextView().setTextColor(Color.parseColor("#078CFF"))
    } else {
      holder.itemView.setBackgroundResource(R.drawable.ttcard_tag_bg_normal)
      holder.getTextView().setTextColor(Color.parseColor("#989898"))
    }
    // The listener is set again on every bind and captures that bind's tag and position. It reads
    // the callback when tapped, so a callback set after binding is still used.
    holder.itemView.setOnClickListener {
      val callback = itemClickCallback
      if (callback != null) {
        callback.invoke(this@TtCardTagListAdapter, tag, position)
      }
    }
  }

}
