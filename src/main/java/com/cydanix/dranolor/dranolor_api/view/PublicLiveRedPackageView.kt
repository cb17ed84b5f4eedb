/*
 * Shows a red-packet widget that reacts to mic-connection reward events and is shown only to
 * female members. MicRedPacketManager pushes events through one listener: packet updates are
 * stored in viewData and dispatched by action in updateView, countdown ticks and reward changes
 * refresh the amount text and play SVGA effects, and info or speak events show a short tip. Most
 * tips are hidden three seconds later by a shared main-thread handler. The viewIsInPublicLive flag
 * changes the sizes, the ring width and which tips may show. release() has to run before the view
 * is dropped, because it unregisters the listener and cancels pending tip hides.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.cydanix.dpToPx
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveRedPackageViewBinding
import com.cydanix.ptToPx
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

import app.coroutine2.Globals.AppContext
import app.config6.ConfigManager
import app.common.ScreenUtils2
import app.live.room.DranoLorState
import app.log4.Logger2
import app.router.Router2
import app.config7.ServerConfig

import dranolor.room2.RalrirelFriendCache
import dranolor.room2.MicRedPacketManager

import session.UserSession

class PublicLiveRedPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val TAG = PublicLiveRedPackageView::class.java.simpleName
    /**
     * Set once in init; every later access still goes through ?. or ?.let.
     */
    private var mBinding: PublicLiveRedPackageViewBinding? = null
    /**
     * Latest packet state from the manager; onWindowVisibilityChanged replays it, and
     * startCountDownReward reads its progress.
     */
    private var viewData: RedPackageData? = null
    /**
     * Changed through setIsInPublicLive; besides sizing, it picks the ring width and whether tips
     * are suppressed or kept.
     */
    private var viewIsInPublicLive = true //当前红包是否显示在公聊上
    /**
     * Stops showShakeSvga from restarting the looping coin effect while it already runs;
     * hiddenView and a hidden window reset it so the effect can start again.
     */
    private var isShowingShakeSvga = false

    /**
     * Used only to post the delayed tip hide, so clearing all its callbacks cancels any pending
     * hide.
     */
    private var tipHandler: Handler
    /**
     * While true, info and speak tips from the manager are ignored, and clicks on the withdraw tip
     * open the wallet.
     */
    private var mAlwaysShowWithdrawTips = false

    /**
     * Registered in initView and removed in release; each callback hands off to one of the view's
     * private methods.
     */
    private val listener = object : MicRedPacketManager.RedPacketListener {
        override fun onRedPackageUpdate(data: RedPackageData) {
            // Stored before updateView so the same state can be replayed when the window becomes
            // visible again.
            viewData = data
            updateView(data)
        }

        // The amount arrives in hundredths and showAmount divides it by 100 for display.
        override fun onCountDownTick(amount: Long) {
            showAmount(amount)
        }

        override fun onRewardScoreChanged(addPoints: Long) {
            showAddExtraRewardSvga(addPoints)
        }

        override fun onPendingScoreChanged(pendingPoints: Long) {
            showAddRewardSvga(pendingPoints)
        }

        override fun onRedPacketInfo(bean: OnMicRedPacketBean?, type: Int) {
            if (!mAlwaysShowWithdrawTips) {
                showTipByAction(bean, type)
            }
        }

        override fun onSpeakStateChanged(msg: String, isInPublicLive: Boolean) {
            if (!mAlwaysShowWithdrawTips) {
                showTip(msg, isInPublicLive)
            }
        }
    }

    /**
     * The binding must be inflated before initView, because initView sizes and colours the
     * inflated children.
     */
    init {
        mBinding = PublicLiveRedPackageViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        tipHandler = Handler(Looper.getMainLooper())
    }

    //男神不展示
    private fun checkFemale(): Boolean {
        if (!UserSession.getInstance().currentMember.isFemale) {
            hiddenView()
            return false
        }
        return true
    }

    /**
     * Removing earlier callbacks first means only the newest tip's 3000 ms timer fires, and an
     * earlier timer cannot hide a tip that was just shown.
     */
    private fun delayHiddenTip() {
        tipHandler.removeCallbacksAndMessages(null)
        tipHandler.postDelayed({
            hiddenTip()
        }, 3000L)
    }

    /**
     * descText becomes INVISIBLE and keeps its layout space, while lightImage becomes GONE.
     */
    private fun hiddenTip() {
        mBinding?.let {
            it.descText.visibility = View.INVISIBLE
            it.lightImage.visibility = View.GONE
        }
    }

    /**
     * Besides hiding the view, stops the countdown and both effects and clears the shake flag, so
     * the next update starts from a clean state.
     */
    private fun hiddenView() {
        visibility = View.GONE
        mBinding?.let {
            it.countDownView.stopCountDown()
            hiddenTip()
            it.svgaCoin.stopEffect()
            it.svgaBurst.stopEffect()
            isShowingShakeSvga = false
        }
    }

    private fun pauseCountDownReward() {
        mBinding?.countDownView?.pauseCountDown()
    }

    private fun resumeCountDownReward() {
        mBinding?.countDownView?.resumeCountDown()
    }

    /**
     * NoDoubleClickListener filters repeated taps; the tap opens the webview route with a test or
     * production page chosen by AppContext.isTestMode, with the title bar off.
     */
    private fun setOnClick() {
        this.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build3("/webview")
                    .addParameter(
                        "url", if (AppContext.isTestMode()) {
                            "https://h5-test.social-app.example/webview/page/social/view/activity/hongbao_task/index.html"
                        } else {
                            "https://h5.social-app.example/webview/page/social/view/activity/hongbao_task/index.html"
                        }
                    )
                    .addParameter("show_title_bar", false)
                    .execute()
            }
        })
    }

    /**
     * Plays the one-shot add effect; when it finishes, the callback switches to the looping shake
     * effect. The title shows the added amount.
     */
    private fun showAddExtraRewardSvga(points: Long) {
        if (!AppContext.instance.isInitialized) {
            return
        }
        if (!checkFemale()) {
            return
        }
        mBinding?.let {
            it.svgaEffect.visibility = View.VISIBLE
            // One loop, so onFinished fires after a single play and starts the shake effect.
            it.svgaEffect.setmLoops(1)
            it.svgaEffect.showEffect("public_live_red_package_add.svga", null)
            it.svgaEffect.callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    showShakeSvga()
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            it.titleText.let {
                // Hundredths to yuan as a Float string: 150 becomes "1.5元" and 200 becomes "2.0元".
                it.text = String.format("%s元", (points / 100f).toString())
            }
            it.coverImage.visibility = View.VISIBLE
            it.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as showAddExtraRewardSvga, but it plays the open effect on svgaBurst for pending
     * points.
     */
    private fun showAddRewardSvga(points: Long) {
        if (!AppContext.instance.isInitialized) {
            return
        }
        if (!checkFemale()) {
            return
        }
        mBinding?.let {
            it.svgaBurst.visibility = View.VISIBLE
            it.svgaBurst.setmLoops(1)
            it.svgaBurst.showEffect("public_live_red_package_open.svga", null)
            it.svgaBurst.callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    showShakeSvga()
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            it.titleText.let {
                it.text = String.format("%s元", (points / 100f).toString())
            }
            it.coverImage.visibility = View.VISIBLE
            it.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Updates only the amount text, with no animation; the female check still hides the view for
     * other members.
     */
    private fun showAmount(points: Long) {
        if (!checkFemale()) {
            return
        }
        mBinding?.let {
            it.titleText.let {
                it.text = String.format("%s元", (points / 100f).toString())
            }
            it.coverImage.visibility = View.VISIBLE
            it.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing if the app is not initialized or the shake already runs; otherwise it swaps the
     * static packet image for the coin effect.
     */
    private fun showShakeSvga() {
        if (!AppContext.instance.isInitialized) {
            return
        }
        if (isShowingShakeSvga) {
            return
        }
        isShowingShakeSvga = true
        mBinding?.let {
            it.svgaCoin.visibility = View.VISIBLE
            it.packetImage.visibility = View.GONE
            // Passes -1, the same loop count checkResume uses when it restarts this effect.
            it.svgaCoin.setmLoops(-1)
            it.svgaCoin.showEffect("public_live_red_package_shake.svga", null)
        }
    }


    /**
     * With the default true, the tip is dropped outside public live; speak events pass their own
     * flag so they can show elsewhere.
     */
    private fun showTip(msg: String, onlyInPublicLive: Boolean = true) {
        if (onlyInPublicLive && !viewIsInPublicLive) {
            return
        }
        mBinding?.let {
            it.descText.visibility = View.VISIBLE
            it.lightImage.visibility = View.VISIBLE
            it.descText.text = msg
            delayHiddenTip()
        }
    }

    /**
     * Picks tip text from the event type and the minutes connected, using thresholds from the
     * module config.
     */
    private fun showTipByAction(
        bean: OnMicRedPacketBean?,
        type: Int
    ) {
        // Type 3 returns before delayHiddenTip, so this tip stays until some later call hides it.
        if (type == 3) {  //计时停止提示
            mBinding?.let {
                if (viewIsInPublicLive) {
                    it.descText.visibility = View.VISIBLE
                    it.lightImage.visibility = View.VISIBLE
                    it.descText.text = "连麦红包计时停止，请保持交流沟通哦～"
                }
            }
            return
        }
        // A user who is on mic in public live gets no tip at all.
        if (MicRedPacketManager.instance.isCurrentUserOnMic3() && viewIsInPublicLive) {
            hiddenTip()
            return
        }
        mBinding?.let {
            // In public live, a visible tip is not replaced, so it stays until its own timer hides
            // it.
            if (viewIsInPublicLive && it.descText.visibility == View.VISIBLE) {
                return
            }
            it.descText.visibility = View.VISIBLE
            it.lightImage.visibility = View.VISIBLE
            // Each config value falls back to a built-in default when the config or the field is
            // missing.
            val configPrefs = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val onMicRpkConf = configPrefs?.sign_mic_red_packet_config
            val firstExtraRewardMin = onMicRpkConf?.new_user_first_extra_reward_minute ?: 15
            val secondExtraRewardMin = onMicRpkConf?.new_user_second_extra_reward_minute ?: 30
            val extraDlgMin = onMicRpkConf?.new_user_first_day_dlg_minute ?: 15
            val dlgAmount = onMicRpkConf?.new_user_first_day_dlg_amount_integral ?: 5200
            val becomeCpRewardIntegral = onMicRpkConf?.new_user_become_cp_reward_integral ?: 1000
            val firstExtraRewardIntegral = onMicRpkConf?.new_user_first_extra_reward_integral ?: 50
            val secondExtraRewardIntegral = onMicRpkConf?.new_user_second_extra_reward_integral ?: 150
            val signMic = bean?.sign_mic
            val mins = signMic?.live_mins ?: 0L
            // A missing sign_mic counts as 0 minutes. Example with default thresholds 15 and 30:
            // mins = 20 takes the second range and shows 20 minutes done, 10 more to go, and
            // 150/100f = "1.5" yuan.
            if (mins <= 0) {
                it.descText.text = String.format("连麦%d分钟,进家族领%s元红包", extraDlgMin, (dlgAmount / 100f).toString())
            } else if (1 <= mins && mins < firstExtraRewardMin) {
                it.descText.text = String.format("已连麦%d分钟，再连%d分钟可额外获得%s元红包", mins, firstExtraRewardMin - mins, (firstExtraRewardIntegral / 100f).toString())
            } else if (firstExtraRewardMin <= mins && mins < secondExtraRewardMin) {
                it.descText.text = String.format("已连麦%d分钟，再连%d分钟可额外获得%s元红包", mins, secondExtraRewardMin - mins, (secondExtraRewardIntegral / 100f).toString())
            } else {
                // Past the second threshold, the CP tip shows only when there is no intimate bond;
                // otherwise the tip is hidden.
                val hasBindCp = RalrirelFriendCache.hasIntimate
                if (!hasBindCp) { //false-没有绑定,显示提示
                    it.descText.text = String.format("和用户组成cp，可获得%s元可提现红包", (becomeCpRewardIntegral / 100f).toString())
                } else { //true-绑定了,隐藏提示
                    hiddenTip()
                }
            }
        }
        // Runs for every path except type 3 and the on-mic case, including the path that has just
        // hidden the tip.
        delayHiddenTip()
    }

    /**
     * Cancels pending hides so this tip stays, then restyles descText as a centred bubble with its
     * bottom margin cleared.
     */
    private fun showWithdrawTip() {
        mBinding?.let {
            tipHandler.removeCallbacksAndMessages(null)
            it.descText.gravity = Gravity.CENTER_HORIZONTAL
            it.descText.setPadding(
                it.descText.paddingLeft,
                ScreenUtils2.dp2px(8f),
                it.descText.paddingRight,
                it.descText.paddingBottom
            )
            it.descText.setBackgroundResource(ResourceIds.ic_redpackage_tips_bg)
            it.descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val layoutParams = it.descText.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.bottomMargin = 0
            }
            it.descText.visibility = View.VISIBLE
            it.lightImage.visibility = View.GONE

            val value = "2"
            val content = "当前有${value}元红包\n可立即提现"
            val spannableString = SpannableString(content)
            // Colours characters 3 to 4 of content, which are the value and the 元 after it.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF284E")), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.descText.text = spannableString

            it.descText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The click opens the current user's wallet only while the always-show flag is
                    // set.
                    if (mAlwaysShowWithdrawTips) {
                        Router2.build3("/member/my_wallet").addParameter("member_id", UserSession.getCurrentUserId()).execute()
                    }
                }
            })
        }
    }

    /**
     * Replaces the packet image with the progress ring, which is thinner in public live, and
     * resumes from the stored progress; negative progress is not applied.
     */
    private fun startCountDownReward() {
        mBinding?.let {
            it.packetImage.visibility = View.GONE
            it.countDownView.visibility = View.VISIBLE
            it.countDownView.setRingColor(Color.parseColor("#FFE400"))
            if (viewIsInPublicLive) {
                it.countDownView.setRingWidth(5f)
            } else {
                it.countDownView.setRingWidth(7f)
            }
            //开始动画
            val countDownProgressStart = viewData?.countDownProgress ?: 0f
            if (countDownProgressStart >= 0f) {
                it.countDownView.updateProgress(countDownProgressStart)
            }
        }
    }

    /**
     * Stops the burst effect and the ring and leaves the coin effect visible in their place.
     */
    private fun stopCountDownReward() {
        mBinding?.let {
            it.svgaBurst.stopEffect()
            it.countDownView.stopCountDown()
            it.svgaCoin.visibility = View.VISIBLE
            it.svgaBurst.visibility = View.GONE
            it.countDownView.visibility = View.GONE
        }
    }

    /**
     * Hidden entirely when the running package matches the credentials package name; otherwise
     * only female members pass, and the action picks the state.
     */
    private fun updateView(data: RedPackageData?) {
        if (AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().credentials) {
            visibility = View.GONE
            return
        }
        if (!checkFemale()) {
            return
        }
        // Null data or an unknown action falls to else and hides the view.
        when (data?.action) {
            //清除
            0 -> {
                stopCountDownReward()
                if (viewIsInPublicLive) {
                    // In public live, a cleared packet stays visible with the shake effect only
                    // when the room mode is 24.
                    if (DranoLorState.instance.getLiveRoom()?.mode == 24) {
                        showShakeSvga()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                } else {
                    showShakeSvga()
                    visibility = View.VISIBLE
                }
            }
            //初始化
            1 -> {
                visibility = View.VISIBLE
                showShakeSvga()
                // The shake starts before the ring is stopped, and stopCountDownReward then keeps
                // svgaCoin visible.
                stopCountDownReward()
            }
            //开始
            2 -> {
                visibility = View.VISIBLE
                showShakeSvga()
                startCountDownReward()
            }
            //暂停
            3 -> {
                visibility = View.VISIBLE
                pauseCountDownReward()
            }
            //恢复
            4 -> {
                visibility = View.VISIBLE
                showShakeSvga()
                resumeCountDownReward()
            }
            else -> {
                hiddenView()
            }
        }
    }

    /**
     * Public live uses a fixed 60 dp layout. Elsewhere the layout is 76 pt when desktop_rpg_use_pt
     * is true and either pt flag holds, and 76 dp otherwise; a missing ui adapter config gives dp.
     */
    private fun updateViewSize() {
        mBinding?.let {
            if (viewIsInPublicLive) {
                it.descText.setTextSize(12f)
                it.descText.minWidth = 60.dpToPx()
                it.descText.maxWidth = 84.dpToPx()
                val params = it.contentLayout.layoutParams
                if (params != null) {
                    params.width = 60.dpToPx()
                    params.height = 60.dpToPx()
                }
                // Assigning the params back is what makes the new size take effect.
                it.contentLayout.layoutParams = params

                val paramSvga = it.svgaEffect.layoutParams
                paramSvga?.let {
                    it.width = 60.dpToPx()
                }
                it.svgaEffect.layoutParams = paramSvga
            } else {
                it.descText.setTextSize(14f)
                val configPrefs = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                val uiAdapter = configPrefs?.ui_adapter_cfg
                val use_pt_adapter = uiAdapter?.use_pt_adapter ?: true
                val use_pt_as_dp = uiAdapter?.use_pt_as_dp ?: false
                if (uiAdapter?.desktop_rpg_use_pt == true &&
                    (use_pt_adapter || use_pt_as_dp)
                ) {
                    it.descText.minWidth = 88.ptToPx()
                    it.descText.maxWidth = 100.ptToPx()
                    val params = it.contentLayout.layoutParams
                    if (params != null) {
                        params.width = 76.ptToPx()
                        params.height = 76.ptToPx()
                    }
                    it.contentLayout.layoutParams = params
                    val paramSvga = it.svgaEffect.layoutParams
                    paramSvga?.let {
                        it.width = 76.ptToPx()
                    }
                    it.svgaEffect.layoutParams = paramSvga
                } else {
                    it.descText.minWidth = 88.dpToPx()
                    it.descText.maxWidth = 100.dpToPx()
                    val params = it.contentLayout.layoutParams
                    if (params != null) {
                        params.width = 76.dpToPx()
                        params.height = 76.dpToPx()
                    }
                    it.contentLayout.layoutParams = params
                    val paramSvga = it.svgaEffect.layoutParams
                    paramSvga?.let {
                        it.width = 76.dpToPx()
                    }
                    it.svgaEffect.layoutParams = paramSvga
                }
            }
        }
    }

    /**
     * Restarts the looping shake if the view is visible but the effect has stopped; it does not
     * touch isShowingShakeSvga.
     */
    fun checkResume() {
        if (visibility == View.VISIBLE) {
            mBinding?.svgaCoin?.let {
                if (!it.isAnimating) {
                    it.setmLoops(-1)
                    it.showEffect("public_live_red_package_shake.svga", null)
                }
            }
        }
    }

    /**
     * Called from init; it registers the shared listener, so release must undo this.
     */
    fun initView() {
        updateViewSize()
        mBinding?.countDownView?.setRingColor(Color.parseColor("#FFE400"))
        MicRedPacketManager.instance.addListener(listener)
        setOnClick()
    }

    /**
     * When the window becomes visible, the last state is replayed; when it hides, the shake flag
     * is cleared so that replay can start the effect again.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            updateView(viewData)
        } else {
            isShowingShakeSvga = false
        }
    }

    /**
     * 页面销毁
     */
    fun release() {
        // Stops the countdown, unregisters from the manager and cancels pending tip hides.
        Logger2.info(TAG, "release")
        stopCountDownReward()
        MicRedPacketManager.instance.removeListener(listener)
        tipHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sizes are recomputed at once; the tip and ring rules read the new flag on their next call.
     */
    fun setIsInPublicLive(viewIsInPublicLive: Boolean) {
        this.viewIsInPublicLive = viewIsInPublicLive
        updateViewSize()
    }

    /**
     * action takes the values dispatched in updateView, and countDownProgress is the ring's start
     * point in startCountDownReward.
     */
    class RedPackageData : BaseBean() {
        var action: Int = 0
        var countDownProgress: Float = 0f
        var data: OnMicRedPacketBean? = null
    }

}
