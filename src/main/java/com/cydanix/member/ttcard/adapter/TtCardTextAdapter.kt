/*
 * Shows a list of plain strings, one per item, with a separator after every string except the
 * last.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.ttcard.R

class TtCardTextAdapter : RecyclerView.Adapter<TtCardTextAdapter.SingleTextViewHolder>() {

    /**
     * Both must be assigned before the adapter is attached, because counting or creating items
     * reads them and an unset lateinit throws.
     */
    lateinit var context: Context
    lateinit var texts: List<String>

    override fun onBindViewHolder(holder: SingleTextViewHolder, position: Int) {
        val textView = holder.textView
        // For ["a", "b", "c"] the items read "a I ", "b I " and "c".
        textView.text = texts[position] + if (position < texts.size - 1) " I " else ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleTextViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_member_ttcard_text_tag, parent, false)
        return SingleTextViewHolder(view)
    }

    override fun getItemCount(): Int {
        return texts.size
    }

    class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_single_text)
    }

}
