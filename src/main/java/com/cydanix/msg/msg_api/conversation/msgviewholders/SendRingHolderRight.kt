/*
 * Renders a sent ring-gift message on the right side of a conversation. When the message carries
 * gift-send data, bindData fills the icon, name and price text and sets a click on the bubble that
 * opens the ring receive route with the gift, both members and the opened state. The lock badge is
 * updated last, whether or not gift data exists.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.image2.ImageLoader
import app.param.ParamType
import app.router.Router2
import app.router.init
import session.UserSession
import app.storage4.KvStoreManager
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendRingRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class SendRingHolderRight(view: View) : BaseMsgViewHolder(view) {
    private val rootView = view
    private val binding = MsgItemHolderSendRingRightBinding.bind(itemView)
    private fun updateLockVisibility (item: MsgBeanImpl?) {
        // The badge shows only when lock equals 2; a null item or any other value sets GONE, so
        // the badge takes no layout space.
        binding?.badgeImage?.visibility = if (item?.lock == 2) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun bindData(item: MsgBeanImpl?, conversationBean: ConversationBean?) {
        val giftSend = item?.getGiftSend()
        // Without gift data, neither the ring layout's visibility nor the bubble listener is
        // touched here.
        if (item?.getGiftSend() != null) {
            binding?.ringLayout?.visibility = View.VISIBLE
            val gift = giftSend?.gift
            ImageLoader.loadImage(binding?.effectImage, gift?.icon_url)
            binding?.subtitleText?.text = gift?.name ?: ""
            // The suffix depends on gift_type: 0 and 1 each map to a fixed label, and anything
            // else, including null, maps to empty. For example, price 50 with gift_type 1 shows
            // "50" followed by the type-1 label.
            val giftTypeDes = when (giftSend?.gift?.gift_type) {
                0 -> "金币"
                1 -> "小猪券"
                else -> ""
            }
            binding?.contentText?.text = "${gift?.price}$giftTypeDes"
            binding?.timeText?.text = gift?.name ?: ""
            binding?.bubbleImage?.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The effect is only shown while this ring has not been opened yet
                        val hasOpened = KvStoreManager.getStore().getBoolean("${item?.msgId}${item?.selfMemberId}", false)
                        val wrapper = DataWrapper()
                        wrapper.gift = giftSend?.gift
                        // The sender is the current session member, and the target is the
                        // conversation's user.
                        wrapper.member = DranoLorMember.fromMember(UserSession.getInstance().getCurrentMember())
                        wrapper.target = DranoLorMember.fromMember(conversationBean?.user?.toMember())
                        wrapper.saying = giftSend?.gift?.saying
                        // The msgId+selfMemberId string read above is also passed as msg_id, so
                        // both use one key. need_show_effect is the inverse of the stored flag and
                        // is true when nothing is stored.
                        Router2.build3("/gift/ring/receive_ring").addParameter("gift_info", wrapper, ParamType.JSON).init("need_show_effect", !hasOpened).init("msg_id", "${item?.msgId}${item?.selfMemberId}").execute()
                    }
                }
            )
        }
        updateLockVisibility(item)
    }
}
