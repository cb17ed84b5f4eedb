/*
 * Shows a card for a one-day CP message that has ended, offering to make the pairing permanent,
 * with a title, body, button text and a fixed coin-discount line. bindData fills defaults for
 * blank fields and computes the disabled state from button_status and expiry. It applies that
 * state through setEnabled, which also records the enabled flag. The click handler re-checks this
 * flag before calling the OnCardClickListener given to setListener.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.graphics.Color
import android.view.View
import app.liveroom.ids.DrawableIds
import app.text.isNullish
import com.cydanix.msg.msg_api.databinding.MsgItemHolderContinueCpEndCardBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ContinueCpEndCardViewHolder(view: View) : BaseMsgViewHolder(view) {
    companion object {
        private val disabledTextColor = Color.parseColor("#99FFFFFF")

        private fun isExpired(expireAtSec: Long?): Boolean {
            // A null or non-positive expiry means never expired; otherwise it is expired once the
            // current epoch second reaches it.
            return (expireAtSec ?: 0) > 0 && expireAtSec!! <= System.currentTimeMillis() / 1000
        }

        // 已过期返回 0，否则向上取整到小时，至少为 1
        private fun remainingHours(expireAtSec: Long?): Int? {
            if (expireAtSec == null || expireAtSec <= 0) {
                return null
            }
            val now = System.currentTimeMillis() / 1000
            val diff = expireAtSec - now
            // An expiry at or before now returns 0 rather than being lifted to 1 by the max below.
            if (diff <= 0) return 0
            // Rounds up: 90000 seconds left gives 93599/3600 = 25 hours, and one second left gives
            // 1.
            return ((diff + 3599) / 3600).toInt().let { kotlin.math.max(1, it) }
        }
    }

    private var binding: MsgItemHolderContinueCpEndCardBinding? =
        MsgItemHolderContinueCpEndCardBinding.bind(itemView)
    private var listener: OnCardClickListener? = null
    private var enabled: Boolean = true

    interface OnCardClickListener {
        fun onCardClick(msg: MsgBeanImpl?)
    }

    fun setListener(listener: OnCardClickListener?) {
        this.listener = listener
    }

    fun setCardLongClickListener(listener: View.OnLongClickListener?) {
        binding?.contentLayout?.setOnLongClickListener(listener)
    }

    /**
     * Updates the field and the frame's enabled and clickable flags together, then swaps the
     * background and the two label colors.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled

        binding?.frameLayout?.apply {
            isEnabled = enabled
            isClickable = enabled
        }

        if (enabled) {
            binding?.frameLayout?.setBackgroundResource(DrawableIds.cpCardEnabledBg)
            binding?.textView2?.setTextColor(Color.WHITE)
            binding?.textView3?.setTextColor(Color.WHITE)
        } else {
            binding?.frameLayout?.setBackgroundResource(DrawableIds.cpCardDisabledBg)
            binding?.textView2?.setTextColor(disabledTextColor)
            binding?.textView3?.setTextColor(disabledTextColor)
        }
    }

    open fun bindData(msg: MsgBeanImpl?) {
        val oneDayCpCardMsg = msg?.getOneDayCpCardMsg()
        if (binding == null) return

        binding?.textView6?.text =
            if (oneDayCpCardMsg?.title.isNullish()) "你和TA的1日CP体验已经结束啦～" else oneDayCpCardMsg?.title

        val hoursLeft = remainingHours(oneDayCpCardMsg?.expire_at)
        // Only the default body uses hoursLeft: a missing expiry shows 72 and a passed one shows
        // 0.
        binding?.textView4?.text =
            if (oneDayCpCardMsg?.content.isNullish()) {
                "${hoursLeft ?: 72}h内和TA成为正式CP立享优惠"
            } else {
                oneDayCpCardMsg?.content
            }

        binding?.textView2?.text =
            if (oneDayCpCardMsg?.button_text.isNullish()) "立即转永久" else oneDayCpCardMsg?.button_text
        binding?.textView3?.text = "信物减免199金币"

        // Status 1 or a passed expiry greys out the button; a null status with no expiry leaves it
        // active.
        val disabled = oneDayCpCardMsg?.button_status == 1 || isExpired(oneDayCpCardMsg?.expire_at)
        setEnabled(!disabled)

        // Replaced on every bind; the check reads the field set by setEnabled above, so the
        // listener fires only for an active card.
        binding?.frameLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (!enabled) return
                listener?.onCardClick(msg)
            }
        })
    }
}
