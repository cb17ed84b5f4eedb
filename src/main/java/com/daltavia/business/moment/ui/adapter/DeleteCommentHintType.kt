package com.daltavia.business.moment.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import shared.core.feature.ui.widget.recycler.multitype.BaseItemType

/**
 * List row showing a hint string, with grey-tinted close and icon images; the close click is
 * forwarded to the optional listener.
 */
class DeleteCommentHintType(data: String, val listener: CloseListener?) : BaseItemType<String, RecyclerView.ViewHolder>(data) {

    override fun getLayoutId(): Int {
        return R.layout.moment_fragment_delete_comment_hint
    }

    override fun onBindData(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // A null data string shows as empty text.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_delete_comment_hint_desc).text = getData() ?: ""

        viewHolder.itemView.findViewById<ImageView>(R.id.iv_delete_comment_hint_close).setColorFilter(Color.parseColor("#BFBFBF"))

        viewHolder.itemView.findViewById<ImageView>(R.id.iv_delete_comment_hint_icon).setColorFilter(Color.parseColor("#BFBFBF"))

        // The listener receives the whole row view rather than the close icon, so the caller can
        // remove or hide the row.
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_delete_comment_hint_close).setOnClickListener { listener?.onCloseClick(viewHolder.itemView) }
    }

    interface CloseListener {
        fun onCloseClick(view: View?)
    }
}
