package com.daltavia.business.moment.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import app.ui.adapter.AdapterItem

/**
 * List row showing a hint string, with grey-tinted close and icon images; the close click is
 * forwarded to the optional listener.
 */
class DeleteCommentHintType(data: String, val listener: CloseListener?) : AdapterItem<String, RecyclerView.ViewHolder>(data) {

    override fun getItemLayoutRes(): Int {
        return R.layout.moment_fragment_delete_comment_hint
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // A null data string shows as empty text.
        viewHolder.itemView.findViewById<TextView>(R.id.message_text).text = data ?: ""

        viewHolder.itemView.findViewById<ImageView>(R.id.right_icon).setColorFilter(Color.parseColor("#BFBFBF"))

        viewHolder.itemView.findViewById<ImageView>(R.id.left_icon).setColorFilter(Color.parseColor("#BFBFBF"))

        // The listener receives the whole row view rather than the close icon, so the caller can
        // remove or hide the row.
        viewHolder.itemView.findViewById<ImageView>(R.id.right_icon).setOnClickListener { listener?.onCloseClick(viewHolder.itemView) }
    }

    interface CloseListener {
        fun onCloseClick(view: View?)
    }
}
