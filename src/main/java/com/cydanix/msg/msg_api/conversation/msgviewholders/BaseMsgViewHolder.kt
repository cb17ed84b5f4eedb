package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common parent type so message holders can share one adapter.
 */
open class BaseMsgViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

}
