/*
 * Binds a received gift message into a left-side chat row, switching between a ring layout and a
 * plain gift layout by the gift's category. bindData picks the layout, fills text and images, and
 * wires the click listeners. The ring's effect click reads a per-message key-value flag and then
 * sets it, so the receive screen is asked to play the effect only until the first open. When the
 * message is marked respond, the price view's click calls showGiftPopView, which sends the same
 * gift back to the conversation's user through the chat API. bindLockIcon runs on every path,
 * including when there is no gift payload.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.api4.ChatApiService
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendGiftLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.network.ApiClient
import app.param.ParamType
import app.net.request.request
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.isNullish
import session.UserSession

class SendGiftHolderLeft(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View? = view
    /**
     * Built once per holder from itemView and nullable, so every access below goes through safe
     * calls.
     */
    private var binding: MsgItemHolderSendGiftLeftBinding? = MsgItemHolderSendGiftLeftBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindData(impl: MsgBeanImpl?, bean: ConversationBean?) {
        val giftSend = impl?.getGiftSend()
        // With no gift payload the content views keep whatever a recycled row last showed; only
        // the lock cover is refreshed.
        if (null == impl?.getGiftSend()) {
            bindLockIcon(impl)
            return
        }
        binding?.contentFrame?.visibility = View.VISIBLE
        if (giftSend?.gift?.category == Gift.getGiftTypeRing()) {
            binding?.contentLayout?.visibility = View.GONE
            binding?.infoLayout?.visibility = View.VISIBLE

            ImageLoader.loadUrl(binding?.badgeImage, giftSend.gift?.icon_url)
            binding?.messageText?.text = giftSend.gift?.name ?: ""

            val gift = giftSend.gift
            // Suffix appended to the price: gift_type 0 and 1 each get their own label and any
            // other value gives an empty suffix, so price 520 with type 0 shows 520 followed by
            // the first label.
            val type = when (gift?.gift_type) {
                0 -> "金币"
                1 -> "小猪券"
                else -> ""
            }
            binding?.extraText?.text = "${gift?.price}$type"
            binding?.statusText?.text = gift?.name ?: ""

            binding?.effectImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Stored per message so the effect is played only on the first open
                    val showEffect = KvStoreManager.getStore().getBoolean(impl.msgId + impl.selfMemberId, false)
                    val dataWrapper = DataWrapper()
                    dataWrapper.gift = giftSend.gift
                    // Sender is the conversation's user and target is the logged-in member,
                    // because this row shows a gift that was received.
                    dataWrapper.member = DranoLorMember.fromMember(bean?.user?.toMember())
                    dataWrapper.target = DranoLorMember.fromMember(UserSession.getInstance().member)
                    dataWrapper.saying = giftSend.gift?.saying

                    Router2.build("/gift/ring/receive_ring")
                        .addParameter("gift_info", dataWrapper, ParamType.JSON)
                        .addParameter("need_show_effect", !showEffect)
                        .addParameter("msg_id", impl.msgId + impl.selfMemberId)
                        .execute()

                    // The flag is written only after routing, so the first navigation has already
                    // been sent need_show_effect as true.
                    if (!showEffect) {
                        KvStoreManager.getStore().put(impl.msgId + impl.selfMemberId, true)
                    }
                }
            })
        } else {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.infoLayout?.visibility = View.GONE

            ImageLoader.loadUrl(binding?.bubbleImage, giftSend?.gift?.icon_url)
            binding?.giftNameText?.text = giftSend?.gift?.name
            // A missing count shows "x0", and missing content falls back to a fixed default
            // caption.
            binding?.countText?.text = "x" + (giftSend?.count ?: 0)
            binding?.timeText?.text = giftSend?.content ?: "送给你"
        }

        // Only true shows the reply button; false or null hides it.
        if (giftSend?.respond == true) {
            binding?.priceText?.visibility = View.VISIBLE

            binding?.priceText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val _gift = giftSend?.gift
                    if (_gift != null) {
                        showGiftPopView(_gift, bean?.user?.id)
                    }
                }
            })
        } else {
            binding?.priceText?.visibility = View.GONE
        }
        bindLockIcon(impl)
    }

    private fun showGiftPopView(gift: Gift, to: String?) {
        // Without a recipient id no request is sent.
        if (isNullish(to)) {
            return
        }
        ApiClient.getDefaultService(ChatApiService::class.java)
            .sendGift(gift.id, gift.package_gift_id, gift.count, AppFlavor.CYDANIX.value, "ChatGiftPopView", "", BoxType.CHAT_GIFT_POP_VIEW.value, to, if (gift.cost_type == 0) "rose" else "piglet", gift.uuid)
            .request {
                this.setOnResponse { _, _ -> }
                // Only error code 10004 gets a reaction: for cost_type 1 it stops silently,
                // otherwise it opens the buy-rose dialog tagged with that code. Success and
                // failure are ignored.
                this.setOnError { _, response -> if (response?.code == 10004) {
                    if (gift.cost_type == 1) {
                        return@setOnError
                    }
                    Router2.build("/pay/buy_rose_dialog")
                        .addParameter("from", "10004")
                        .execute()
                }
                }
                this.setOnFailure { _, _ -> }
            }
    }

    private fun bindLockIcon(impl: MsgBeanImpl?) {
        // Only a lock value of 2 shows the cover; a null impl or any other value hides it.
        val visibility = if (impl?.lock == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.coverImage?.visibility = visibility
    }
}
