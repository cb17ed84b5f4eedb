package com.daltavia.business.moment.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import com.daltavia.business.moment.bean.ReplyNotificationTip
import kotlinx.android.synthetic.main.reply_notification_tip.view.*
import shared.core.feature.ui.widget.recycler.multitype.BaseItemType

class ReplyNotificationTipType(data: ReplyNotificationTip) : BaseItemType<ReplyNotificationTip, RecyclerView.ViewHolder>(data) {

    override fun getLayoutId(): Int {
        return R.layout.reply_notification_tip
    }

    /**
     * A null unReadCount is printed as the text "null" before the suffix.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.reply_notification_tips_count.text = "${getData()?.unReadCount.toString()}条新消息"

        // One shared stateless listener is reused for every row.
        holder.itemView.reply_notification_tips_count.setOnClickListener(ReplyNotificationTipClickListener)
    }
}
