/*
 * Shows a card for a one-day CP message that is about to end, with a title, a body that can state
 * the hours left, a button and a fixed coin-discount line. bindData reads the card, substitutes
 * default text for each blank field, then decides through setEnabled whether the button area is
 * active. The enabled field set there is checked again in the click handler, so a disabled card
 * never reaches the OnCardClickListener supplied through setListener.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.graphics.Color
import android.view.View
import app.liveroom.ids.DrawableIds
import app.text.isNullish
import com.cydanix.msg.msg_api.databinding.MsgItemHolderContinueCpCardBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ContinueCpCardViewHolder(view: View) : BaseMsgViewHolder(view) {
    companion object {
        /**
         * Button label color while disabled; enabled labels use plain white.
         */
        private val disabledTextColor = Color.parseColor("#99FFFFFF")

        private fun isExpired(expireAtSec: Long?): Boolean {
            // A null or non-positive expiry counts as never expiring; otherwise the card is
            // expired once the current epoch second reaches it.
            return (expireAtSec ?: 0) > 0 && expireAtSec!! <= System.currentTimeMillis() / 1000
        }

        // 剩余小时数，向上取整，至少为 1
        private fun remainingHours(expireAtSec: Long?): Int? {
            if (expireAtSec == null || expireAtSec <= 0) {
                return null
            }
            val now = System.currentTimeMillis() / 1000
            // Adding 3599 rounds up: 3601 seconds left gives 7200/3600 = 2, and one second gives
            // 1. A time already past still yields 1 because of the max.
            return ((expireAtSec - now + 3599) / 3600).toInt().let { kotlin.math.max(1, it) }
        }
    }

    private var binding: MsgItemHolderContinueCpCardBinding? = MsgItemHolderContinueCpCardBinding.bind(itemView);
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
     * Keeps the field and the view's enabled and clickable flags in step, and swaps the background
     * and label colors.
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

        binding?.textView6?.text = if (oneDayCpCardMsg?.title.isNullish()) "你和TA的1日CP体验即将结束" else oneDayCpCardMsg?.title

        val hoursLeft = remainingHours(oneDayCpCardMsg?.expire_at)
        // hoursLeft appears only in the default body; with no expiry it falls back to 6.
        binding?.textView4?.text =
            if (oneDayCpCardMsg?.content.isNullish()) "你和TA的一日CP体验还有${hoursLeft ?: 6}h就结束啦～\n要不要继续和TA成为正式CP？" else oneDayCpCardMsg?.content

        binding?.textView2?.text = if (oneDayCpCardMsg?.button_text.isNullish()) "去续约" else oneDayCpCardMsg?.button_text
        binding?.textView3?.text = "信物减免199金币"

        // button_status 为 1 或已过期时置灰
        val buttonStatus = oneDayCpCardMsg?.button_status
        val down = buttonStatus == 1;
        // Disabled when button_status is 1 or the expiry has passed; any other status, including
        // null, enables it.
        setEnabled(!down && !isExpired(oneDayCpCardMsg?.expire_at))

        // Set on every bind, so a reused holder reports the message bound last.
        binding?.frameLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (!enabled) return
                listener?.onCardClick(msg)
            }
        })
    }
}
