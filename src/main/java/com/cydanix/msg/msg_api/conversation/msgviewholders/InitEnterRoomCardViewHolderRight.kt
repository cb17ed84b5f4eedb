/*
 * Binds a right-side chat item that shows a card read from the message payload. The card's logo
 * goes into the icon with 8dp rounded corners and no circle crop, and two of its text fields go
 * into the name and info lines.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image2.ImageLoader
import app.util.dpToPx
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEnterRoomRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class InitEnterRoomCardViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderEnterRoomRightBinding? = null
    var rootView: View? = null

    init {
        binding = MsgItemHolderEnterRoomRightBinding.bind(itemView)
        rootView = view
    }

    /**
     * msgBean is not read. With a null msg or card, the loader gets a null logo and both text
     * views are set to null.
     */
    fun bindIntimateRoomCard(msg: MsgBeanImpl?, msgBean: ConversationBean?) {
        val intimateRoomCard = msg?.getIntimateRoomChatCardMsg()
        ImageLoader.load(
            binding?.icon,
            intimateRoomCard?.logo,
            isCircle = false,
            cornerRadius = 8.dpToPx()
        )
        binding?.nameText?.text = intimateRoomCard?.content
        binding?.infoText?.text = intimateRoomCard?.title_theme
    }

}
