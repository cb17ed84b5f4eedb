/*
 * Binds a received family invite card message into its left-side chat row. The constructor binds
 * the layout once. bind then loads the card avatar and builds the invite line from the sender's
 * shortened nickname and the card title. It picks which of two layouts shows from the card status,
 * wires two click targets to the external listener, and ends by refreshing the lock icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteJoinFamilyLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader

class FamilyInviteJoinHolderLeft(view: View) : BaseMsgViewHolder(view) {
    var rootView: View
    var binding: MsgItemHolderInviteJoinFamilyLeftBinding? = null

    init {
        rootView = view
        binding = MsgItemHolderInviteJoinFamilyLeftBinding.bind(itemView)
    }
    /**
     * Callbacks the host supplies through listener; each receives the card read from the message
     * at click time, which may be null.
     */
    interface InviteActionListener {
        fun onSecondaryClick(card: FamilyInviteCard?)
        fun onPrimaryClick(card: FamilyInviteCard?)
    }
    var listener: InviteActionListener? = null

    @SuppressLint("SetTextI18n")
    fun bind(msg: MsgBeanImpl?, bean: ConversationBean?) {
        val sender = bean?.user
        val familyCard = msg?.getFamilyInviteCardMsg()
        ImageLoader.loadImage(binding?.badgeImage, familyCard?.avatar_url, isCircle = true)
        binding?.let {
            val displayName = truncateName(sender?.nick_name ?: "")
            val status = familyCard?.status
            it.timeText.text = "$displayName"+"邀请你加入家族  "+"${familyCard?.title_theme}"
            // 默认
            it.familyLayout.visibility = View.VISIBLE
            it.contentLayout.visibility = View.GONE
            when (status) {
                "3" -> { // 同意
                    it.familyLayout.visibility = View.GONE
                    it.contentLayout.visibility = View.VISIBLE
                    it.nameText.text = "已同意" // 显示内容用
                }
                "4" -> { // 拒绝
                    it.familyLayout.visibility = View.GONE
                    it.contentLayout.visibility = View.VISIBLE
                    it.nameText.text = "已拒绝"
                }
                "-1" -> { // 失效
                    it.familyLayout.visibility = View.GONE
                    it.contentLayout.visibility = View.VISIBLE
                    it.nameText.text = "已失效"
                }
            }
            // listener is read when the click happens, so a listener set after bind still gets the
            // call.
            it.subtitleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(clickedView: View?) {
                    listener?.onPrimaryClick(msg?.getFamilyInviteCardMsg())

                }

            })
            it.countText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(clickedView: View?) {
                    listener?.onSecondaryClick(msg?.getFamilyInviteCardMsg())
                }
            })
        }
        updateLockState(msg)
    }

    fun updateLockState(impl: MsgBeanImpl?) {
        // A null message or any lock value other than 2 hides the icon.
        val locked = (impl?.lock == 2)
        if (locked) {
            binding?.iconImage?.visibility = View.VISIBLE
        } else {
            binding?.iconImage?.visibility = View.GONE
        }
    }

    /**
     * Cuts names longer than limit and appends an ellipsis. With the default of 5, "Abcdefg"
     * becomes "Abcde...", while a five-letter name stays whole.
     */
    fun truncateName(name: String, limit: Int = 5): String {
        return if (name.length > limit) name.substring(0, limit) + "..." else name
    }
}
