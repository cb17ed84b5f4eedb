/*
 * Shows a centred dialog offering to win back a CP pairing, with two avatars and names, a price, a
 * highlighted card cost, a three-column benefit grid and a live HH:MM:SS countdown. Callers build
 * it through create, which copies each argument into private fields. onCreateView inflates the
 * binding, and initView then pushes those fields into the views, wires the three click targets and
 * starts the timer. The timer callbacks write through mBinding with null checks, and onDestroyView
 * cancels the timer and drops the binding. Confirming runs the caller's callback or, when none was
 * given, sends the win-back request itself and reacts to the outcome.
 */
package com.cydanix.msg.msg_api.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api4.ChatApiService
import app.network.ApiClient
import com.cydanix.msg.msg_api.databinding.MsgDialogCpRecoverBinding
import com.cydanix.msg.msg_common.msg.bean.CpWinBackBenefitItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.AesCipher
import app.image2.ImageLoader
import app.net.request.enqueueResponse
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class CpRecoverDialog : BaseDialogFragment() {

    companion object {
        /* ── 默认值 ── */
        private const val DEFAULT_REMAIN_MS = 3 * 24 * 3600 * 1000L
        private const val DEFAULT_PRICE_GOLD = 5200
        private const val DEFAULT_CARD_COST = 1

        /* ── 颜色 ── */

        /** 倒计时前缀颜色 #666666 */
        private const val COUNTDOWN_PREFIX_COLOR = 0xFF666666.toInt()
        /** 倒计时时间颜色 #AE48FF */
        private const val COUNTDOWN_VALUE_COLOR = 0xFFAE48FF.toInt()
        /** 卡片消耗高亮颜色 #AE48FF */
        private const val CARD_COST_HIGHLIGHT_COLOR = 0xFFAE48FF.toInt()

        /**
         * 工厂方法
         */
        fun create(
            targetId: String? = null,
            leftAvatar: String? = null,
            leftName: String? = null,
            rightAvatar: String? = null,
            rightName: String? = null,
            remainMs: Long = DEFAULT_REMAIN_MS,
            priceGold: Int = DEFAULT_PRICE_GOLD,
            cardCost: Int = DEFAULT_CARD_COST,
            benefits: List<CpWinBackBenefitItem> = emptyList(),
            onCancelClick: (() -> Unit)? = null,
            onConfirmClick: (() -> Unit)? = null,
            onCloseClick: (() -> Unit)? = null
        ): CpRecoverDialog {
            return CpRecoverDialog().apply {
                mTargetId = targetId
                mLeftAvatar = leftAvatar
                mLeftName = leftName
                mRightAvatar = rightAvatar
                mRightName = rightName
                // Negative durations are clamped to 0, so a past deadline shows 00:00:00 at once
                // instead of starting a timer.
                mRemainMs = remainMs.coerceAtLeast(0L)
                mPriceGold = priceGold
                mCardCost = cardCost
                mBenefits = benefits
                mOnCancelClick = onCancelClick
                mOnConfirmClick = onConfirmClick
                mOnCloseClick = onCloseClick
            }
        }

        /** ICON 映射 */
        fun iconResFor(desc: String?): Int {
            // Checks run top to bottom and the first match wins, so a description containing both
            // 水晶 and 猫 gets the crystal icon. Null or no match falls back to the default icon. It
            // lives in the companion so the nested VH, which has no outer instance, can call it.
            return when {
                desc == null                -> DrawableIds.defaultIcon
                desc.contains("水晶")       -> DrawableIds.crystalIcon
                desc.contains("小窝") ||
                desc.contains("小屋")       -> DrawableIds.nestIcon
                desc.contains("成就")       -> DrawableIds.achievementIcon
                desc.contains("猫")         -> DrawableIds.catIcon
                desc.contains("打卡")       -> DrawableIds.checkInIcon
                else                        -> DrawableIds.defaultIcon
            }
        }
    }

    // ── 参数 ──
    private var mTargetId: String? = null
    private var mLeftAvatar: String? = null
    private var mLeftName: String? = null
    private var mRightAvatar: String? = null
    private var mRightName: String? = null
    /**
     * These defaults match create's defaults, so a dialog built with the bare constructor still
     * shows a three-day countdown, 5200 coins and a cost of 1.
     */
    private var mRemainMs: Long = DEFAULT_REMAIN_MS
    private var mPriceGold: Int = DEFAULT_PRICE_GOLD
    private var mCardCost: Int = DEFAULT_CARD_COST
    private var mBenefits: List<CpWinBackBenefitItem> = emptyList()
    private var mOnCancelClick: (() -> Unit)? = null
    private var mOnConfirmClick: (() -> Unit)? = null
    private var mOnCloseClick: (() -> Unit)? = null

    // ── 内部状态 ──
    private val mBenefitAdapter = BenefitAdapter()
    /**
     * Holds the one running timer. startCountDown cancels it before replacing it, so ticks from an
     * older timer never overwrite a newer value.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private var mBinding: MsgDialogCpRecoverBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only when no binding exists. Because onDestroyView clears it,
        // a recreated view inflates afresh and restarts the countdown from the stored mRemainMs
        // rather than from the time actually left.
        if (mBinding == null) {
            mBinding = MsgDialogCpRecoverBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick writing into views that are being torn down. The callbacks
        // also read mBinding with ?., so they do nothing once it is null.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        // Before super.onStart the window is made full width, content height, centred and 50%
        // dimmed, with no window background and no decor padding, so the layout's own background
        // defines the dialog's shape.
        dialog?.window?.apply {
            attributes?.gravity = Gravity.CENTER
            setBackgroundDrawable(null)
            setDimAmount(0.5f)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            decorView?.setPadding(0, 0, 0, 0)
        }
        // Back press and outside touch dismiss the dialog without calling mOnCancelClick or
        // mOnCloseClick; only the tapped views run those callbacks.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    // ────────────────────────────────────────────────────────────
    //  视图初始化
    // ────────────────────────────────────────────────────────────

    private fun initView() {
        val binding = mBinding ?: return

        // 权益 RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = mBenefitAdapter
        // Items are pushed here because updateBenefits may have run before the view existed, in
        // which case mBenefits already holds the newer list.
        mBenefitAdapter.replaceItems(mBenefits)

        ImageLoader.load(binding.firstIcon, mLeftAvatar, isCircle = true)
        ImageLoader.load(binding.secondIcon, mRightAvatar, isCircle = true)
        // The left name goes into cancelText and the right name into hintText; a null name shows
        // as empty text.
        binding.cancelText.text = mLeftName ?: ""
        binding.hintText.text = mRightName ?: ""

        // 副标题
        binding.messageText.text = "$mPriceGold" + "金币"
        binding.subtitleText.text = buildCardCostText(mCardCost)

        // 点击——整个第一帧撤销操作
        binding.topFrame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Dismisses first, then runs the cancel callback, if any.
                dismissAllowingStateLoss()
                mOnCancelClick?.invoke()
            }
        })

        // —— 点击事件 ——
        // 第二帧 — 挽回操作
        binding.bottomFrame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A supplied confirm callback replaces the built-in request entirely, and the
                // dialog stays open, so that callback must dismiss it if needed. Without one,
                // applyCpWinback sends the request and closes the dialog depending on the outcome.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick?.invoke()
                } else {
                    applyCpWinback()
                }
            }
        })

        // 第四帧 — 关闭
        binding.fourthIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                mOnCloseClick?.invoke()
            }
        })

        // 倒计时
        startCountDown(mRemainMs)
    }

    /** 更新权益数据 */
    fun updateBenefits(benefits: List<CpWinBackBenefitItem>) {
        // The adapter is created with the fragment, so this works before onCreateView too;
        // mBenefits is kept so initView shows the same list later.
        mBenefits = benefits
        mBenefitAdapter.replaceItems(benefits)
    }

    /** 更新剩余时间并刷新倒计时 */
    fun updateRemainMs(ms: Long) {
        // Negative input is clamped to 0, which stops any running timer and shows 00:00:00. Before
        // the view exists, the new timer writes nothing, and initView then replaces it with one
        // started from this value.
        mRemainMs = ms.coerceAtLeast(0L)
        startCountDown(mRemainMs)
    }

    // ────────────────────────────────────────────────────────────
    //  构建带颜色的卡片消耗文案
    //  文案：「挽回需要消耗1张CP挽回卡」（数字 #AE48FF）
    // ────────────────────────────────────────────────────────────

    private fun buildCardCostText(cost: Int): SpannableString {
        val numStr = "$cost"
        val text = "挽回需要消耗${numStr}张CP挽回卡"
        val spannable = SpannableString(text)
        // The highlight starts after the six-character prefix, each character being one UTF-16
        // unit. For cost 12, numStr is "12" and the span covers indices 6 to 8; for a negative
        // cost such as -3, the minus sign is coloured too.
        val start = 6    // "挽回需要消耗" 6 chars
        val end = start + numStr.length
        spannable.setSpan(
            ForegroundColorSpan(CARD_COST_HIGHLIGHT_COLOR),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    // ────────────────────────────────────────────────────────────
    //  倒计时
    // ────────────────────────────────────────────────────────────

    private fun buildCountdownText(time: String): SpannableString {
        // For "01:02:03" the text is 15 characters long, so indices 0 to 7 are grey and 7 to 15
        // purple.
        val text = "剩余挽回时间：$time"
        val spannable = SpannableString(text)
        // 前缀 "剩余挽回时间：" 共 7 个字符
        spannable.setSpan(
            ForegroundColorSpan(COUNTDOWN_PREFIX_COLOR),
            0, 7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(COUNTDOWN_VALUE_COLOR),
            7, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * 毫秒 → HH:MM:SS
     * 内部使用，供 CountDownTimer 回调
     */
    private fun formatRemainTime(ms: Long): String {
        // Integer division drops partial seconds: 90,061,500 ms gives 90,061 s, so hh 25, mm 1, ss
        // 1 and "25:01:01". Hours keep counting past 24 and grow past two digits at 100 hours.
        val totalSec = (ms / 1000L).coerceAtLeast(0L)
        val hh = totalSec / 3600
        val mm = (totalSec % 3600) / 60
        val ss = totalSec % 60
        return String.format("%02d:%02d:%02d", hh, mm, ss)
    }

    private fun startCountDown(durationMs: Long) {
        mCountDownTimer?.cancel()
        // Zero or less starts no timer and writes the zero time directly.
        if (durationMs <= 0) {
            mBinding?.confirmText?.text = buildCountdownText("00:00:00")
            return
        }
        // The timer fires once a second, starting right after start() with about the full
        // duration, so the label fills in without a one-second blank.
        mCountDownTimer = object : CountDownTimer(durationMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding?.confirmText?.text = buildCountdownText(formatRemainTime(millisUntilFinished))
            }

            // Ticks stop once less than one interval remains, so the last tick can leave 00:00:01
            // on screen; onFinish writes the final 00:00:00.
            override fun onFinish() {
                mBinding?.confirmText?.text = buildCountdownText("00:00:00")
            }
        }.apply { start() }
    }

    // ────────────────────────────────────────────────────────────
    //  网络操作
    // ────────────────────────────────────────────────────────────

    /**
     * 应用挽回 — ChatApiService.applyCpWinback
     * 参数：用户 ID
     *
     * 成功时 Toast 提示并关闭弹窗；错误码 50101 时跳转购买页并关闭弹窗，
     * 其他错误与失败时 Toast 提示。
     */
    private fun applyCpWinback() {
        // A null or empty target id returns without any toast, so the confirm tap then shows no
        // visible response.
        val targetId = mTargetId ?: return
        if (targetId.isEmpty()) return

        // targetId 未加密则加密
        val encryptedUserId: String? = if (targetId.all { it.isDigit() }) {
            try {
                AesCipher.encrypt(
                    targetId,
                    AesCipher.CryptoKeyType.MEMBER
                )
            } catch (e: Exception) {
                // An encryption exception becomes null, which the check below turns into the
                // parameter-error toast.
                null
            }
        } else targetId

        if (encryptedUserId.isNullOrEmpty()) {
            ToastUtils.makeTextToast("参数异常，请稍后重试")
            return
        }

        val service = ApiClient.instance.getDefaultService(ChatApiService::class.java)
        val request = service.applyCpWinback(encryptedUserId)
        // Only success and error code 50101 close the dialog; other errors and failures leave it
        // open with a toast.
        request.enqueueResponse(false) {
            setOnResponse { _, _ ->
                ToastUtils.makeTextToast("挽回请求已发送")
                dismissAllowingStateLoss()
            }
            setOnError { _, result ->
                if (result?.code == 50101) {
                    Router2.build3("/pay/buy_rose_dialog").navigate()
                    dismissAllowingStateLoss()
                } else {
                    val error = result?.error ?: "服务错误，请稍后重试"
                    ToastUtils.makeTextToast(error)
                }
            }
            setOnFailure { _, t ->
                val error = t?.message ?: "服务错误，请稍后重试"
                ToastUtils.makeTextToast(error)
            }
        }
    }

    // ────────────────────────────────────────────────────────────
    //  内部适配器 — 权益网格
    // ────────────────────────────────────────────────────────────

    class BenefitAdapter : RecyclerView.Adapter<BenefitAdapter.VH>() {

        /**
         * The adapter keeps its own list. replaceItems copies the caller's elements into it, so
         * later changes to the caller's list appear only after another replaceItems.
         */
        private val items = mutableListOf<CpWinBackBenefitItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.benefitItem, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        fun replaceItems(list: List<CpWinBackBenefitItem>) {
            items.clear()
            items.addAll(list)
            // Rebinds every cell, which suits a whole-list swap with no diffing.
            notifyDataSetChanged()
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView: ImageView =
                itemView.findViewById(ResourceIds.benefitIcon)
            val descView: TextView =
                itemView.findViewById(ResourceIds.benefitDesc)

            fun bind(item: CpWinBackBenefitItem) {
                // A remote icon is loaded when isNullish does not report item.icon as absent.
                // Otherwise a bundled drawable is picked from desc by iconResFor.
                if (!isNullish(item.icon)) {
                    ImageLoader.load(iconView, item.icon)
                } else {
                    iconView.setImageResource(iconResFor(item.desc))
                }
                // desc is parsed as HTML in legacy mode, so tags in it show as styling rather than
                // as text; a null desc shows as empty.
                descView.text = HtmlCompat.fromHtml(item.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
