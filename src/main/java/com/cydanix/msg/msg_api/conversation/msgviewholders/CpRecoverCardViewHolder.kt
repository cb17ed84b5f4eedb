/*
 * Shows a recovery-card chat message: a cost label, a three-column grid of benefits and a live
 * countdown to the card's expiry. bindMessage reads the card from the message, fills the benefit
 * adapter, works out the time left and starts a one-second CountDownTimer. The timer writes
 * remainingMillis and the on-screen text, and switches the card off when time runs out. The click
 * handler reads the shared enabled and remainingMillis fields at click time, so the listener gets
 * the time left at that moment rather than at bind time.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemHolderCpRecoverCardBinding
import com.cydanix.msg.msg_common.msg.bean.CpWinBackBenefitItem
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.log4.Logger2
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds
import app.text.isNullish

/**
 * CP 挽回卡消息卡片。
 */
class CpRecoverCardViewHolder(view: View) : BaseMsgViewHolder(view) {

    /**
     * Nullable so each method can return early without a bound layout; it is set once in init.
     */
    private var binding: MsgItemHolderCpRecoverCardBinding? = null
    private val benefitAdapter = BenefitAdapter()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Shared by bindMessage, the timer callbacks and the click handler; the click handler passes
     * it to the listener.
     */
    private var remainingMillis: Long = DEFAULT_TOTAL_MS
    /**
     * Checked again inside the click handler, on top of the frame's own enabled and clickable
     * flags.
     */
    private var enabled: Boolean = true
    private var listener: RecoverClickListener? = null

    interface RecoverClickListener {
        fun onRecoverClick(msg: MsgBeanImpl?, remainMills: Long)
    }

    init {
        binding = MsgItemHolderCpRecoverCardBinding.bind(itemView)
        binding?.list?.layoutManager = GridLayoutManager(itemView.context, 3)
        binding?.list?.adapter = benefitAdapter
    }

    fun setListener(listener: RecoverClickListener?) {
        this.listener = listener
    }

    /**
     * Cancels the running timer and shows a zero countdown with the card disabled; a later
     * bindMessage starts a new timer.
     */
    fun resetCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        remainingMillis = 0L
        binding?.firstText?.text = buildTimeText("00:00:00")
        updateEnabledState(false)
    }

    /**
     * The order matters: the time left must be known before the enabled state is chosen. Missing
     * card fields fall back to a default subtitle and a cost of 5200.
     */
    fun bindMessage(msg: MsgBeanImpl?) {
        val card = msg?.getCpWinBackCardMsg()
        val binding = this.binding ?: return
        binding.thirdText.text = card?.subtitle ?: "72小时内可使用CP挽回卡恢复原有关系和权益"
        val cost = card?.cost_coin ?: 5200L
        binding.secondText.text = "$cost" + "金币"

        benefitAdapter.submitBenefits(card?.benefits ?: emptyList())

        remainingMillis = computeRemainingMillis(card?.expire_at)
        startCountdown(remainingMillis)

        // Only status 0 counts as active; any other value disables the card even with time left.
        val disabled = (card?.status ?: 0) != 0
        updateEnabledState(!disabled && remainingMillis > 0)

        binding.frame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (!enabled) {
                    return
                }
                listener?.onRecoverClick(msg, remainingMillis)
            }
        })
    }

    fun setItemLongClickListener(listener: View.OnLongClickListener?) {
        binding?.container?.setOnLongClickListener(listener)
    }

    /**
     * A null or non-positive expiry gives the full 72-hour default; an expiry in the past clamps
     * to 0.
     */
    private fun computeRemainingMillis(expireAt: Long?): Long {
        if (expireAt != null && expireAt > 0) {
            // 小于 1e11 视为秒级时间戳
            val expireMillis = if (expireAt < 100_000_000_000L) expireAt * 1000 else expireAt
            return (expireMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        }
        return DEFAULT_TOTAL_MS
    }

    private fun startCountdown(millis: Long) {
        // Cancelling first stops a timer from an earlier bind on this recycled holder from writing
        // over the new one.
        countDownTimer?.cancel()
        if (millis <= 0) {
            binding?.firstText?.text = buildTimeText("00:00:00")
            updateEnabledState(false)
            return
        }
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Kept current so a click passes the live time left.
                remainingMillis = millisUntilFinished
                binding?.firstText?.text = buildTimeText(formatMillis(millisUntilFinished))
            }

            override fun onFinish() {
                remainingMillis = 0L
                binding?.firstText?.text = buildTimeText("00:00:00")
                updateEnabledState(false)
            }
        }.also {
            it.start()
        }
    }

    private fun formatMillis(ms: Long): String {
        // Hours are not wrapped at 24. For example, 90_061_000 ms is 90061 s, giving 25 h, 1 min
        // and 1 s, shown as "25:01:01".
        val totalSeconds = (ms / 1000).coerceAtLeast(0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The label prefix is five characters long, so index 5 splits the grey label from the purple
     * time; changing the prefix means changing these offsets too.
     */
    private fun buildTimeText(time: String): SpannableString {
        val text = "剩余时间：$time"
        val ss = SpannableString(text)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FF666666")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FFAE48FF")), 5, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * Only the button background and the cost colour differ between the two states; the subtitle
     * stays white in both.
     */
    private fun updateEnabledState(enable: Boolean) {
        enabled = enable
        val binding = this.binding ?: return
        binding.frame.isEnabled = enable
        binding.frame.isClickable = enable
        if (enable) {
            binding.secondDivider.setBackgroundResource(DrawableIds.recover_button_enabled_bg)
            binding.subtitle.setTextColor(Color.WHITE)
            binding.secondText.setTextColor(Color.parseColor("#FFFFDD29"))
        } else {
            binding.secondDivider.setBackgroundResource(DrawableIds.recover_button_disabled_bg)
            binding.subtitle.setTextColor(Color.WHITE)
            binding.secondText.setTextColor(Color.parseColor("#B3FFFFFF"))
        }
    }

    private class BenefitAdapter : RecyclerView.Adapter<BenefitAdapter.VH>() {
        private val benefits = mutableListOf<CpWinBackBenefitItem>()

        /**
         * Replaces the whole list and redraws every cell, with no diffing.
         */
        fun submitBenefits(list: List<CpWinBackBenefitItem>) {
            Logger2.info("jdoe", "submit list = " + list.size)
            benefits.clear()
            benefits.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_cp_recover_benefit, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(benefits[position])
        }

        override fun getItemCount(): Int {
            return benefits.size
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val icon: ImageView = itemView.findViewById(ResourceIds.iv_benefit_icon)
            private val descView: TextView = itemView.findViewById(ResourceIds.tv_benefit_desc)

            fun bind(item: CpWinBackBenefitItem) {
                // A non-empty icon URL wins; otherwise a local icon is chosen from the description
                // keywords.
                if (!item.icon.isNullish()) {
                    ImageLoader.load(icon, item.icon)
                } else {
                    icon.setImageResource(getIconRes(item.desc))
                }
                // The description is rendered as HTML, and a null description shows as empty text.
                descView.text = HtmlCompat.fromHtml(item.desc.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    companion object {
        /**
         * Keywords are tested in the order written and the first match wins, so a description
         * holding two keywords gets the earlier one's icon; no match gives the default icon.
         */
        fun getIconRes(desc: String?): Int {
            if (desc == null) return DrawableIds.benefit_icon_default
            return when {
                desc.contains("水晶") -> DrawableIds.benefit_icon_crystal
                desc.contains("小窝") || desc.contains("小屋") -> DrawableIds.benefit_icon_house
                desc.contains("成就") -> DrawableIds.benefit_icon_achievement
                desc.contains("猫") -> DrawableIds.benefit_icon_cat
                desc.contains("打卡") -> DrawableIds.benefit_icon_checkin
                else -> DrawableIds.benefit_icon_default
            }
        }

        /**
         * 72 hours, which is 259_200_000 ms.
         */
        private const val DEFAULT_TOTAL_MS = 72 * 60 * 60 * 1000L
    }
}
