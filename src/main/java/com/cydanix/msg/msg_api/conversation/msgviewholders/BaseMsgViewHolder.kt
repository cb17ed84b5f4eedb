package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common parent type so message holders can share one adapter.
 */
open class BaseMsgViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    /** Long press on the row; a holder whose bubble takes the press overrides it. */
    open fun setLongClickListener(onLongClickListener: View.OnLongClickListener?) {
        itemView.setOnLongClickListener(onLongClickListener)
    }
}
