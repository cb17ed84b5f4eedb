/*
 * Renders a chat card for a relationship win-back request, with a three-column benefits grid, a
 * live remaining-time countdown and accept and decline actions. bindData fills the texts and
 * benefits, works out the remaining time from the message's expiry, picks the status view and
 * starts a one-second CountDownTimer. The timer rewrites the remaining-time text on each tick,
 * stores the time left in validDurationMs and switches to status 3 when it finishes. Each click
 * reads validDurationMs, so a click is refused once the timer has run out.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemHolderCpRecoverInviteLeftBinding
import com.cydanix.msg.msg_common.msg.bean.CpWinBackBenefitItem
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class CpRecoverInviteViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderCpRecoverInviteLeftBinding? = null
    private val benefitAdapter = BenefitAdapter()
    private var listener: CardActionListener? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at 48 hours, but bindData overwrites it before any click handler can read it.
     */
    private var validDurationMs: Long = 48 * 60 * 60 * 1000L

    init {
        binding = MsgItemHolderCpRecoverInviteLeftBinding.bind(itemView)
        binding?.list?.layoutManager = GridLayoutManager(itemView.context, 3)
        binding?.list?.adapter = benefitAdapter
    }

    private fun startCountdown(durationMs: Long) {
        // Holders are recycled, so the timer from an earlier bind must stop before it writes into
        // a row that now shows another message.
        countDownTimer?.cancel()
        // A zero or negative duration shows all zeros and starts no timer; bindData relies on this
        // for cards whose status is not 0.
        if (durationMs <= 0) {
            binding?.rejectText?.text = buildRemainSpan("00:00:00")
            return
        }
        countDownTimer = object : CountDownTimer(durationMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                validDurationMs = millisUntilFinished
                binding?.rejectText?.text = buildRemainSpan(formatDuration(millisUntilFinished))
            }

            override fun onFinish() {
                validDurationMs = 0L
                binding?.rejectText?.text = buildRemainSpan("00:00:00")
                // Moves the view to status 3 when time runs out; the status captured by the click
                // handlers does not change.
                updateStatusView(3)
            }
        }.also { timer ->
            timer.start()
        }
    }

    /**
     * Only status 0 with time left passes. A non-zero status fails silently, while an expired
     * status-0 card shows a toast.
     */
    private fun isActionAllowed(status: Int, remainMs: Long): Boolean {
        if (status != 0) return false
        if (remainMs <= 0L) {
            ToastUtils.showToast("已超过48h有效期")
            return false
        }
        return true
    }

    /**
     * The prefix gets grey and the time gets purple. The two spans meet at prefix.length, so every
     * character is coloured exactly once.
     */
    private fun buildRemainSpan(time: String): SpannableString {
        val prefix = "剩余时间："
        val text = prefix + time
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(0xFF666666.toInt()),
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(0xFFAE48FF.toInt()),
                prefix.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun updateStatusView(status: Int) {
        val viewBinding = binding ?: return
        // Statuses 1, 2 and 3 hide the info block and show a fixed label. Any other value,
        // including 0, shows the info block instead.
        when (status) {
            1 -> {
                viewBinding.infoLayout.isVisible = false
                viewBinding.statusText.isVisible = true
                viewBinding.statusText.text = "已同意"
            }

            2 -> {
                viewBinding.infoLayout.isVisible = false
                viewBinding.statusText.isVisible = true
                viewBinding.statusText.text = "已拒绝"
            }

            3 -> {
                viewBinding.infoLayout.isVisible = false
                viewBinding.statusText.isVisible = true
                viewBinding.statusText.text = "已失效"
            }

            else -> {
                viewBinding.infoLayout.isVisible = true
                viewBinding.statusText.isVisible = false
            }
        }
    }

    /**
     * A positive remainMs wins. Otherwise a positive expireAt gives the time left until then,
     * floored at 0. With neither, the default is 48 hours.
     */
    private fun computeRemainMs(remainMs: Long?, expireAt: Long?): Long {
        if (remainMs != null && remainMs > 0L) return remainMs
        // For example, 2,000,000,000 is below 100,000,000,000, so it becomes 2,000,000,000,000 ms
        // before the current time is subtracted.
        if (expireAt != null && expireAt > 0L) {
            // Small values are treated as seconds and converted to milliseconds
            val target = if (expireAt < 100_000_000_000L) expireAt * 1000 else expireAt
            return (target - System.currentTimeMillis()).coerceAtLeast(0L)
        }
        return 48 * 60 * 60 * 1000L
    }

    /**
     * Hours are not wrapped at 24, so 48 hours prints as 48:00:00. For example, 3,725,000 ms is
     * 3725 s, which prints as 01:02:05.
     */
    private fun formatDuration(ms: Long): String {
        val seconds = (ms / 1000).coerceAtLeast(0)
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    fun setCardLongClickListener(listener: View.OnLongClickListener?) {
        binding?.layout?.setOnLongClickListener(listener)
    }

    fun setListener(listener: CardActionListener?) {
        this.listener = listener
    }

    /**
     * A null message or card still fills the texts with defaults. A missing binding stops the
     * method before any view is touched.
     */
    fun bindData(msg: MsgBeanImpl?) {
        val cpWinBackCardMsg = msg?.getCpWinBackCardMsg()
        val viewBinding = binding ?: return
        viewBinding.extraText.text = cpWinBackCardMsg?.title ?: "TA 希望重新和你在一起"
        viewBinding.hintText.text = cpWinBackCardMsg?.subtitle
            ?: "想和你一起继续我们的CP之旅\n可以再给我一次机会吗？"
        viewBinding.footerText.text = "使用后恢复原有关系和权益，72小时内需选择回应"
        benefitAdapter.setItems(cpWinBackCardMsg?.benefits ?: emptyList())

        val status = cpWinBackCardMsg?.status ?: 0
        // Passes null for remainMs, so only expire_at or the 48-hour default sets the time.
        val remainMs = computeRemainMs(null, cpWinBackCardMsg?.expire_at)
        validDurationMs = remainMs
        // A status-0 card whose time has already run out is shown as status 3. The original status
        // is kept in status for the countdown and the clicks.
        val resolvedStatus = if (status == 0 && remainMs <= 0) {
            3
        } else {
            status
        }
        updateStatusView(resolvedStatus)
        // Only status-0 cards count down; other cards show all zeros.
        startCountdown(if (status == 0) remainMs else 0L)

        // A missing apply_id is passed to the listener as 0.
        val applyId = cpWinBackCardMsg?.apply_id ?: 0L

        viewBinding.nameText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Reads validDurationMs when the click happens, not the value from bind time, so
                // expiry during display blocks the action.
                if (!isActionAllowed(status, validDurationMs)) return
                listener?.onAccept(msg, applyId)
            }
        })

        viewBinding.timeText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isActionAllowed(status, validDurationMs)) return
                listener?.onDecline(msg, applyId)
            }
        })
    }

    interface CardActionListener {
        fun onAccept(msg: MsgBeanImpl?, applyId: Long)
        fun onDecline(msg: MsgBeanImpl?, applyId: Long)
    }

    /**
     * Backs the grid with its own copy of the items. setItems replaces the whole list and redraws
     * every row.
     */
    private class BenefitAdapter : RecyclerView.Adapter<BenefitAdapter.VH>() {
        private val items = mutableListOf<CpWinBackBenefitItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.benefitItem, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        fun setItems(data: List<CpWinBackBenefitItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val icon: ImageView = itemView.findViewById(ResourceIds.benefitIcon)
            private val desc: TextView = itemView.findViewById(ResourceIds.benefitDesc)
            fun bind(item: CpWinBackBenefitItem) {
                // A non-nullish icon URL is loaded. Otherwise a local drawable is chosen from
                // keywords in the description.
                if (!item.icon.isNullish()) {
                    ImageLoader.loadImage(icon, item.icon)
                } else {
                    icon.setImageResource(mapDescToIcon(item.desc))
                }
                // The description is parsed as HTML, so markup in desc is rendered rather than
                // shown as text. A null desc shows as empty.
                desc.text = HtmlCompat.fromHtml(item.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    companion object {
        fun mapDescToIcon(desc: String?): Int {
            // Checks run top to bottom and the first keyword found wins, so a description
            // containing several keywords gets the earliest one's icon. A null or unmatched
            // description gets the default.
            return when {
                desc == null -> DrawableIds.benefitDefault
                desc.contains("水晶") -> DrawableIds.benefitCrystal
                desc.contains("小窝") -> DrawableIds.benefitHome
                desc.contains("小屋") -> DrawableIds.benefitHome
                desc.contains("成就") -> DrawableIds.benefitAchievement
                desc.contains("猫") -> DrawableIds.benefitCat
                desc.contains("打卡") -> DrawableIds.benefitCheckIn
                else -> DrawableIds.benefitDefault
            }
        }
    }
}
