/*
 * Runs a bottom-sheet battle panel for a live room. It shows a boss-style target's remaining HP,
 * rage and defense bars and the player's own HP bar, along with top-one rank lists, a rotating tip
 * image, floating damage numbers, a looping SVGA effect, a marquee of reward drops, a retreat
 * countdown that dismisses the dialog, and normal and strong attack cards. All drawing reads from
 * mData, which is re-pulled from the shared room state on first inflate, on refreshAllUI and in
 * every EventBus handler before the matching update methods run. Setup and teardown come in pairs:
 * the EventBus is registered in onCreate and unregistered in onDestroy, and the relive observer is
 * added in show and removed in onDismiss, where the countdown and marquee queue are also stopped.
 * An attack click goes through attack, then an optional confirm dialog whose "don't ask again"
 * choice is kept in the key-value store, then apiRedPacketAssist, which sends the request and
 * records a tracking event.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import app.net.request.request

import session.UserSession
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunBottomDialogBinding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBaoJunNumberView
import com.cydanix.dranolor.dranolor_api.view.baojun.adapter.PublicLiveBaojunAttackRankAdapter
import com.daltavia.business.gift.view.panel.view.GiftHintDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.config6.ConfigManager
import dranolor.room2.CountDownManager
import app.danmu.DanmuAdapter
import app.danmu.DanmuMessage
import app.util.dpToPx as dp2pxInt
import app.scheduling.MainDispatcher
import app.base2.EventBus
import events.BaojunAttackEvent
import events.BaojunDefenseRefreshEvent
import events.BaojunHurtEvent
import events.PacketRainResultEvent
import app.net.request.enqueueCall
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.log4.Logger2
import app.messagequeue.MessageListener
import app.messagequeue.HandlerMessageQueue
import app.network.ApiClient
import app.router.Router2
import app.services.ServiceLocator
import spannable.StringUtils
import com.cydanix.dranolor.dranolor_api.view.baojun.HelpClickListener as ShareIconClickListener
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import time.TimeUtils
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import kotlin.random.Random

/**
 * The view binding is created once and kept for the fragment's life, so every update method
 * null-checks mBinding and silently does nothing once it is gone.
 */
class PublicLiveBaojunBottomDialog : BaseBottomDialogFragment() {
    private val TAG: String = PublicLiveBaojunBottomDialog::class.java.simpleName

    private var giftHintDialog: GiftHintDialog? = null
    private var mBinding: PublicLiveBaojunBottomDialogBinding? = null
    private var mData: PacketRainMemberInfo? = null
    /**
     * The value is sent as the last argument of the assist request, and it also picks which cost
     * fields from the packet-rain config are shown and used in the confirm dialog.
     */
    private var mSelectAttackReduceType: Int = 0 // 0 减血 1 减防御 2 减怒气

    private var isMyFamily: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy mean events can still arrive while the
        // view is torn down; each handler tolerates a null binding for that reason.
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a second onCreateView the existing binding root is returned as is, without re-reading
        // data or re-running initView; later refreshes go through refreshAllUI or the event
        // handlers.
        if (mBinding == null) {
            mBinding = PublicLiveBaojunBottomDialogBinding.inflate(
                inflater,
                container,
                false
            )

            mData = DranoLorState.instance.getPacketRainMember()
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Teardown stops the SVGA loop, cancels the retreat countdown, detaches the relive
        // observer added in show, and shuts down the marquee queue so no further messages are
        // posted into a closed dialog.
        mBinding?.svgaEffect?.stopEffect()
        stopCountDown()
        CountDownManager.removeObserver(reliveCountDownObserver)
        mMarqueueMesssageQueue?.shutdown()
    }

    /**
     * animCount is the number of floating numbers scheduled or still animating; it goes up in
     * showNumberAnim and down when an animation ends.
     */
    private var animCount = 0
    /**
     * Delays in ms, indexed by the style picked in showNumberAnim: index 0 only for the first
     * number when none is in flight, indexes 1 and 2 for overlapping ones.
     */
    private var animTs = longArrayOf(0, 500, 900)
    private var lastRandom: Int = -1
    /**
     * With nothing in flight the number shows at once. Otherwise the loop picks 1 or 2 but never
     * repeats lastRandom, so overlapping numbers alternate between 500 and 900 ms delays. For
     * example, three quick hits give delays of 0, then 500 or 900, then the other of the two,
     * which staggers the stacked numbers.
     */
    internal fun showNumberAnim(isHurt: Boolean, value: Int, avatarUrl: String? = null, skillUrl: String? = null) {
        // 随机设计一种样式
        var random = 0
        if (animCount > 0) {
            random = -1
            while (random == -1 || random == lastRandom) {
                random = (1..2).random()
            }
        }
        Logger2.info(TAG, "random:$random")
        lastRandom = random

        // The counter is raised before the delayed post, so hits that arrive during the delay
        // already count as overlapping.
        animCount++
        MainDispatcher.postDelayed(animTs[random]) {
            showNumberAnimImpl(isHurt, value, avatarUrl, skillUrl)
        }
    }

    private fun showNumberAnimImpl(isHurt: Boolean, value: Int, avatarUrl: String? = null, skillUrl: String? = null) {
        // The delayed block can run after the dialog is gone, so missing context or binding simply
        // drops this number.
        val context = context ?: return
        val binding = mBinding ?: return
        val effectView = PublicLiveBaoJunNumberView(context)
        binding.layoutTop.addView(effectView)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The view is pinned to the bottom and spans left to right with a random horizontal bias
        // in 0..1, so each number starts at a random x position along the bottom edge.
        layoutParams.leftToLeft = 0
        layoutParams.rightToRight = 0
        layoutParams.bottomToBottom = 0
        layoutParams.setMargins(0, 0, 10.dp2pxInt(), 0)
        layoutParams.horizontalBias = Random.nextFloat()
        effectView.layoutParams = layoutParams
        if (isHurt) {
            effectView.showHurt(avatarUrl, skillUrl, value)
        } else {
            effectView.showIntimacy(value)
        }
        // Passing the container height makes the number float from the bottom edge all the way to
        // the top.
        showAnim(effectView, binding.layoutTop.height)
    }

    /**
     * For 1500 ms the view rises by the given height, pulses in scale 0.8 to 1.2 and back to 0.8,
     * and fades in and then out to 0 alpha. On end it is removed from layoutTop and animCount is
     * lowered, which keeps the container from filling with spent views.
     */
    private fun showAnim(view: PublicLiveBaoJunNumberView, height: Int) {
        val translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, -height.toFloat())
        translationY.interpolator = AccelerateDecelerateInterpolator()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f, 1.2f, 1.0f, 0.8f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f, 1.2f, 1.0f, 0.8f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f, 0.8f, 1.0f, 0.6f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 1500
        animatorSet.playTogether(translationY, scaleX, scaleY, alpha)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mBinding?.layoutTop?.removeView(view)
                animCount--
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Runs on first inflate and again from refreshAllUI. Each step can be repeated: startCountDown
     * clears any pending tick first, and initMarqueueView shuts down the previous queue before
     * making a new one.
     */
    private fun initView() {
        mBinding?.run {
            ImageLoader.loadResource(
                ivHelpIcon,
                R.mipmap.public_live_ic_baojun_help_icon
            )
        }

        initProgress()
        initAttackRankList()
        checkShowAttackTips()
        initAttackReduceSelectState()
        initMarqueueView()
        initTips()
        playBaoJunEffect()

        // close_timestamp is in seconds and server time in ms, hence the division. Example: a
        // close of 1000 s at a server time of 940000 ms gives 60 s. A missing rain_data gives a
        // negative value, and the first tick then dismisses.
        mCountDownLastSeconds =
            (mData?.rain_data?.close_timestamp ?: 0L) - TimeUtils.getServerTimeMillis() / 1000
        startCountDown()
        initListeners()
    }

    private var repeatCounts = 0
    /**
     * Skipped entirely until the app context reports it is initialized. Exceptions from the player
     * are logged rather than thrown.
     */
    private fun playBaoJunEffect() {
        if (!AppContext.instance.isInitialized) {
            return
        }

        mBinding?.run {

            try {
                // A loop count of -1 makes the entrance effect repeat indefinitely, so onRepeat
                // keeps firing and drives the random swaps below.
                svgaEffect.setmLoops(-1)
                svgaEffect.showEffect("baojun_new_enter.svga", null)
                svgaEffect.callback = object : SVGACallback {
                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                        // Every third repeat (3, 6, 9, ...) swaps in a random effect. The counter
                        // is reset to 0 once it passes 10000 so it cannot grow without bound, and
                        // counting then resumes from the reset.
                        repeatCounts++
                        if (repeatCounts > 10000) {
                            repeatCounts = 0
                        }
                        if (repeatCounts % 3 == 0) {
                            svgaEffect.showEffect(getRandomSvga(), null)
                        }
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    override fun onPause() {
                    }
                }

            } catch (e: Throwable) {
                Logger2.error("showEffect", Log.getStackTraceString(e))
            }
        }

    }

    private fun getRandomSvga(): String {
        val list =
            listOf(
                "baojun_random_1.svga",
                "baojun_random_2.svga",
                "baojun_random_3.svga",
                "baojun_random_4.svga",
                "baojun_random_5.svga",
                "baojun_random_6.svga",
                "baojun_random_7.svga",
                "baojun_random_8.svga",
                "baojun_random_9.svga",
            )
        // Uniform pick among the nine file names; the same one may come up twice in a row.
        return list[Random.nextInt(list.size)]
    }

    private var reliveCost: Int? = 99

    // 复活倒计时
    private var reliveCountDownObserver = object : CountDownManager.CountDownObserver {
        override fun onStart(countDownTime: Long) {
            Logger2.info(TAG, "reliveCountDownObserver::onStartCountDown:$countDownTime")
            mBinding?.layoutMiddle?.visibility = View.GONE
            mBinding?.layoutBottom?.visibility = View.GONE
            mBinding?.layoutFooter?.visibility = View.VISIBLE
            // The label is built as text, then an inline diamond bitmap span, then the configured
            // cost, and tapping it goes to ReliveClickListener with this dialog.
            mBinding?.infoText?.run {
                text = SpannableStringBuilder().append("立即复活")
                    .append(
                        StringUtils.instance.imageSpan(
                            BitmapFactory.decodeResource(
                                this@PublicLiveBaojunBottomDialog.context?.resources,
                                R.mipmap.dranolor_public_diamond
                            )
                        )
                    )
                    .append(getReliveCost().toString())

                setOnClickListener(
                    ReliveClickListener(
                        this@PublicLiveBaojunBottomDialog
                    )
                )
            }
        }

        override fun onTick(second: Long) {
            Logger2.info(TAG, "reliveCountDownObserver::onReliveCountDown:$second")
            // The tick at zero restores the cards as well as onStop, so the layout recovers even
            // if only one of the two calls arrives.
            if (second > 0) {
                mBinding?.textStatus?.text = "等待复活 ${getExitTimeStr(second)}"
            } else {
                mBinding?.layoutMiddle?.visibility = View.VISIBLE
                mBinding?.layoutBottom?.visibility = View.VISIBLE
                mBinding?.layoutFooter?.visibility = View.GONE
            }
        }

        override fun onStop() {
            Logger2.info(TAG, "reliveCountDownObserver::onStopCountDown")
            mBinding?.layoutMiddle?.visibility = View.VISIBLE
            mBinding?.layoutBottom?.visibility = View.VISIBLE
            mBinding?.layoutFooter?.visibility = View.GONE
        }
    }

    private fun getReliveCost(): Int {
        val configuration = ConfigManager.getModuleConfigPref().get()
        // Falls back to 99 when the config, its packet-rain section or the field is missing.
        return configuration?.red_packet_rain_cfg?.reborn_gold_val ?: 99
    }

    private fun initTips() {
        // The note is shown only when isMyFamily() is false, meaning the viewer's family id does
        // not match the room id.
        mBinding?.textConfirm?.visibility = if (!isMyFamily()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initProgress(isStrong: Boolean = false) {
        updateBaojunProgress()
        updateMyProgress()
    }

    private var mMarqueueMesssageQueue: HandlerMessageQueue<DanmuMessage?>? = null

    /**
     * All three lists first get their full server lists; updateRankList then replaces each with
     * only its top entry. The first adapter uses the default constructor and the other two pass
     * false.
     */
    private fun initAttackRankList() {
        mBinding?.listContributors?.run {
            layoutManager = LinearLayoutManager(this@PublicLiveBaojunBottomDialog.context)
            adapter = PublicLiveBaojunAttackRankAdapter().apply {
                setData(mData?.damage_list ?: emptyList())
            }
        }

        mBinding?.listRankers?.run {
            layoutManager = LinearLayoutManager(this@PublicLiveBaojunBottomDialog.context)
            adapter = PublicLiveBaojunAttackRankAdapter(false).apply {
                setData(mData?.rage_list ?: emptyList())
            }
        }

        mBinding?.listGuests?.run {
            layoutManager = LinearLayoutManager(this@PublicLiveBaojunBottomDialog.context)
            adapter = PublicLiveBaojunAttackRankAdapter(false).apply {
                setData(mData?.defense_list ?: emptyList())
            }
        }

        updateRankList()
    }

    /**
     * Each list is cut to its first entry with subList(0, 1) only when non-empty, so the subList
     * call never sees an empty list. When a list is null or empty, its whole section is hidden
     * rather than shown blank.
     */
    private fun updateRankList() {
        //贡献榜单
        val contributionList =
            mData?.damage_list.takeIf { !it.isNullOrEmpty() }?.subList(0, 1)
        if (contributionList.isNullOrEmpty()) {
            mBinding?.layoutBaojunD?.visibility = View.GONE
        } else {
            mBinding?.layoutBaojunD?.visibility = View.VISIBLE
            (mBinding?.listContributors?.adapter as? PublicLiveBaojunAttackRankAdapter)?.setData(
                contributionList
            )
        }
        //奉献榜单
        val treasureList =
            mData?.rage_list.takeIf { !it.isNullOrEmpty() }?.subList(0, 1)
        if (treasureList.isNullOrEmpty()) {
            mBinding?.layoutBaojunC?.visibility = View.GONE
        } else {
            mBinding?.layoutBaojunC?.visibility = View.VISIBLE
            (mBinding?.listRankers?.adapter as? PublicLiveBaojunAttackRankAdapter)?.setData(
                treasureList
            )
        }
        //守护榜单
        val guardianList =
            mData?.defense_list.takeIf { !it.isNullOrEmpty() }?.subList(0, 1)
        if (guardianList.isNullOrEmpty()) {
            mBinding?.layoutBaojunE?.visibility = View.GONE
        } else {
            mBinding?.layoutBaojunE?.visibility = View.VISIBLE
            (mBinding?.listGuests?.adapter as? PublicLiveBaojunAttackRankAdapter)?.setData(
                guardianList
            )
        }
    }

    /**
     * Remaining retreat time in seconds; it is set in initView and counted down by
     * mCountDownRunnable.
     */
    private var mCountDownLastSeconds: Long = 0
    /**
     * This handler carries only the countdown runnable, which is why stopCountDown can clear all
     * of its messages.
     */
    private var mCountDownHandler = Handler(Looper.getMainLooper())
    private val mCountDownRunnable = object : Runnable {
        // The value is decremented before it is shown, so the first tick, posted at once, already
        // shows one second less. Ticks continue while the value is 0 or more, and the dialog
        // closes once it drops below zero. Example: starting at 2 it shows 1, then 0, then goes to
        // -1 and dismisses.
        override fun run() {
            mCountDownLastSeconds -= 1
            mBinding?.textAction?.text = "撤退时间：${getExitTimeStr(mCountDownLastSeconds)}"
            if (mCountDownLastSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun startCountDown() {
        // Removing first keeps a repeated initView from running two chains that would each
        // subtract a second per tick.
        mCountDownHandler.removeCallbacks(mCountDownRunnable)
        mCountDownHandler.post(mCountDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Formats seconds as two-digit mm:ss. Example: 125 gives minutes 2 and seconds 5, so "02:05";
     * 45 gives "00:45".
     */
    private fun getExitTimeStr(exitTime: Long): String {
        val minutes = exitTime / 60
        val seconds = exitTime % 60
        val strMinutes = if (minutes < 10) "0$minutes" else "$minutes"
        val strSeconds = if (seconds < 10) "0$seconds" else "$seconds"
        return if (minutes == 0L) "00:$strSeconds" else "$strMinutes:$strSeconds"
    }

    /**
     * These fields throttle the tip image. After a change to a different tip, no new evaluation
     * happens for 5000 ms, and re-picking the same tip does not restart that window.
     */
    private var mLastUpdateAttackRes: Int = 0
    private var mLastUpdateAttackTipsAt: Long = 0
    private val updateAttackTipsInterval = 5000L
    private fun checkShowAttackTips(isImmed: Boolean = false) {
        // The gate is checked before anything else, so even isImmed calls are ignored inside the 5
        // s window.
        if (System.currentTimeMillis() - mLastUpdateAttackTipsAt < updateAttackTipsInterval) {
            return
        }

        val rainData = mData?.rain_data
        val maxRage: Number = rainData?.max_rage ?: 0f
        val baojunAngerProgress =
            if (maxRage == 0) 0f else ((mData?.rain_data?.rage_value ?: 0).toFloat() / maxRage.toFloat())
        val maxDefense: Number = rainData?.max_defense ?: 0f
        val baojunDefenseProgress =
            if (maxDefense.toFloat() == 0f) 0f else ((mData?.rain_data?.defense_value ?: 0).toFloat() / maxDefense.toFloat())
        val progressMax: Number = rainData?.progress_max ?: 0f
        val currentProgress: Number = rainData?.current_progress ?: 0f
        // Current progress is clamped to the max, so remaining HP never goes negative. Example: a
        // max of 1000 and a current of 250 give remaining 750, so the blood ratio is 0.75. A
        // current of 1200 clamps to 1000, giving 0.
        val progressCurrent = if (currentProgress.toFloat() > progressMax.toFloat()) progressMax else currentProgress
        val remainingProgress = progressMax.toFloat() - progressCurrent.toFloat()
        val baojunBloodProgress = if (progressMax == 0) 0f else remainingProgress / progressMax.toFloat()

        Logger2.info(TAG, "checkShowAttackTips::baojunBloodProgress:$baojunBloodProgress, baojunAngerProgress:$baojunAngerProgress, baojunDefenseProgress:$baojunDefenseProgress")

        // Branches are tried in order and the first match wins: HP gone, HP full, the immediate
        // flag, rage at or above 0.8, HP at or above 0.9, then defense bands from high to low.
        // Example: blood 0.6, rage 0.3 and defense 0.3 skip every branch until "< 0.5" and pick
        // tip_7. A rage of 0.85 with blood 0.95 picks tip_1, because rage is checked first.
        val res: Int = when {
            baojunBloodProgress == 0f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_3")
                R.mipmap.public_live_ic_baojun_attack_tip_3
            }
            baojunBloodProgress == 1f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_5")
                R.mipmap.public_live_ic_baojun_attack_tip_5
            }
            isImmed -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_10")
                R.mipmap.public_live_ic_baojun_attack_tip_10
            }
            baojunAngerProgress >= 0.8f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_1")
                R.mipmap.public_live_ic_baojun_attack_tip_1
            }
            baojunBloodProgress >= 0.9f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_8")
                R.mipmap.public_live_ic_baojun_attack_tip_8
            }
            baojunDefenseProgress >= 0.9f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_2")
                R.mipmap.public_live_ic_baojun_attack_tip_2
            }
            baojunDefenseProgress >= 0.8f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_6")
                R.mipmap.public_live_ic_baojun_attack_tip_6
            }
            baojunDefenseProgress >= 0.5f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_9")
                R.mipmap.public_live_ic_baojun_attack_tip_9
            }
            baojunDefenseProgress <= 0.15f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_4")
                R.mipmap.public_live_ic_baojun_attack_tip_4
            }
            baojunDefenseProgress < 0.5f -> {
                Logger2.info(TAG, "checkShowAttackTips:public_live_ic_baojun_attack_tip_7")
                R.mipmap.public_live_ic_baojun_attack_tip_7
            }
            else -> {
                Logger2.info(TAG, "checkShowAttackTips:0")
                0
            }
        }

        // A result of 0 leaves the icon as it was. The same tip as last time only re-asserts
        // visibility and does not restart the throttle.
        if (res != 0) {
            mBinding?.ivCloseIcon?.visibility = View.VISIBLE
            if (res != mLastUpdateAttackRes) {
                mBinding?.ivCloseIcon?.setImageResource(res)
                mLastUpdateAttackTipsAt = System.currentTimeMillis()
                mLastUpdateAttackRes = res
            }
        }
    }

    /**
     * Called from onBaojunHurt only when the hurt member is the current user, so other players'
     * hits don't trigger this effect.
     */
    private fun showAttackSvga(isStrong: Boolean) {
        val name = if (isStrong) {
            "baojun_attack_strong.svga"
        } else {
            "baojun_attack_normal.svga"
        }
        mBinding?.svgaBadge?.showEffect(name)
    }


    /**
     * Type 0 is the normal attack and 1 the strong one; other values do nothing. An attack is
     * refused with a toast unless progress_status is 1. Each type has its own "skip confirm" flag,
     * and the confirm callback saves the checkbox state before sending the request.
     */
    private fun attack(type: Int) {
        val baojunHurtVal = mData?.rain_data
        val baojunProgressSuccess = baojunHurtVal?.progress_status == 1

        if (!baojunProgressSuccess) {
            ToastUtils.showToastCentered("${AppContext.computeAppName()}欧尼已被击败")
            return
        }

        when(type) {
            0 -> {
                if (!KvStoreManager.store.getBoolean("ignore_attack_dialog", false)) {
                    showAttackCheckDialog(type) { _, isCheck ->
                        KvStoreManager.store.putBoolean("ignore_attack_dialog", isCheck)
                        apiRedPacketAssist(type)
                    }
                } else {
                    apiRedPacketAssist(type)
                }
            }
            1 -> {
                if (!KvStoreManager.store.getBoolean("ignore_attack2_dialog", false)) {
                    showAttackCheckDialog(type) { _, isCheck ->
                        KvStoreManager.store.putBoolean("ignore_attack2_dialog", isCheck)
                        apiRedPacketAssist(type)
                    }
                } else {
                    apiRedPacketAssist(type)
                }
            }
        }
    }

    private fun apiRedPacketAssist(type: Int) {
        // The router call is expected to return the equipped mount id as an Int; anything else
        // becomes null and is sent as 0.
        val currentUsedMountId = Router2.build3("/dress_up/used_mount_id").navigate() as? Int
        val isStrong = type == 1
        // The tracking name comes from the attack type crossed with the reduce type. Example: type
        // 1 with reduce type 2 gives "click_ouni_loss_anger_strong". An unexpected combination
        // gives an empty name.
        val valueName = if (type == 0 && mSelectAttackReduceType == 0) {
            "click_ouni_loss_blood_normal"
        } else if (type == 1 && mSelectAttackReduceType == 0) {
            "click_ouni_loss_blood_strong"
        } else if (type == 0 && mSelectAttackReduceType == 2) {
            "click_ouni_loss_anger_normal"
        } else if (type == 1 && mSelectAttackReduceType == 2) {
            "click_ouni_loss_anger_strong"
        } else if (type == 0 && mSelectAttackReduceType == 1) {
            "click_ouni_loss_prevention_normal"
        } else if (type == 1 && mSelectAttackReduceType == 1) {
            "click_ouni_loss_prevention_strong"
        } else {
            ""
        }
        // Sends the room id (empty if there is no room), the strong flag, the mount id and the
        // selected reduce type. The result is only used for tracking, not to update the UI, which
        // is left to the events that follow.
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .assistRedPacketRain(
                DranoLorState.instance.getLiveRoom()?.id.orEmpty(),
                isStrong,
                currentUsedMountId ?: 0,
                mSelectAttackReduceType
            )
            .request {
                // The name is captured in a local so both callbacks report the value computed when
                // the click was made.
                val safeName = valueName
                onResponse { _, _ ->
                    // 增加会员点击埋点
                    sensorsMutualClickEvent(safeName)
                }

                onError { _, _ ->
                    sensorsMutualClickEvent(safeName, false)
                }
            }
    }

    /**
     * Returns without tracking when no MomentTracker is registered. The event records the click
     * target, success flag and room id under a fixed template name.
     */
    internal fun sensorsMutualClickEvent(elementContent: String?, isSuccess: Boolean = true) {
        val momentTracker = ServiceLocator.getService(MomentTracker::class.java) ?: return
        val trackEvent = TrackEvent("mutual_click_template")
        trackEvent.put("\$title", "FamilyAudio")
        trackEvent.put("\$element_content", elementContent)
        trackEvent.put("mutual_click_is_success", isSuccess) //点击是否成功
        trackEvent.put("attachment_id", DranoLorState.instance.getLiveRoom()?.id)
        momentTracker.track(trackEvent)
    }

    /**
     * The dialog only appears when the fragment's context is an Activity; otherwise nothing is
     * shown and the listener never runs, so no request is sent. The checkbox is reset to unchecked
     * each time, and the cost text uses the same reduce-type-to-config mapping as
     * initAttackReduceSelectState, showing 0 when config is missing.
     */
    private fun showAttackCheckDialog(type: Int, listener: (Int, Boolean) -> Unit) {
        var giftListener: GiftHintListener? = null

        if (context is Activity) {
            giftListener = GiftHintListener(listener, type)
            giftHintDialog = GiftHintDialog(context as Activity, giftListener)
            // The dialog is shown before its title, buttons and text are set, and each call
            // replaces giftHintDialog with a new instance.
            giftHintDialog?.show()
            giftHintDialog?.setTitleText("提示")
            giftHintDialog?.getCheckBox()?.isChecked = false

            val configuration = ConfigManager.getModuleConfigPref().get()
            val packetRainConfig = configuration?.red_packet_rain_cfg
            if (type == 0) {
                giftHintDialog?.setPositiveText("普通攻击")
                val text = (when (mSelectAttackReduceType) {
                    1 -> packetRainConfig?.defense_attack_cost
                    2 -> packetRainConfig?.rage_attack_cost
                    else -> packetRainConfig?.assisted_gold_val
                } ?: 0).toString()
                giftHintDialog?.setContentText("普通攻击将消耗${text}小猪券")
            } else if (type == 1) {
                giftHintDialog?.setPositiveText("强力攻击")
                val text = (when (mSelectAttackReduceType) {
                    1 -> packetRainConfig?.defense_strong_attack_cost
                    2 -> packetRainConfig?.rage_strong_attack_cost
                    else -> packetRainConfig?.attack_skill_gold_val
                } ?: 0).toString()
                giftHintDialog?.setContentText("强力攻击将消耗${text}小猪券")
            }
        }
    }

    private fun initListeners() {
        // NoDoubleClickListener guards the close and attack taps against rapid repeats, so one tap
        // cannot send two attack requests.
        mBinding?.ivRankIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        mBinding?.ivShareIcon?.setOnClickListener(ShareIconClickListener())

        // The cost labels follow the selected reduce type, as initAttackReduceSelectState sets them.
        initAttackReduceSelectState()

        // 普通攻打卡
        mBinding?.layoutMiddle?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                attack(0)
            }
        })
        // The touch listener only dims the card while pressed and returns false, so the click
        // listener set above still receives the tap.
        setAlphaChange(mBinding?.layoutMiddle)

        // 大招攻打卡
        mBinding?.layoutBottom?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                attack(1)
            }
        })
        setAlphaChange(mBinding?.layoutBottom)

        // The three icons map to reduce types as follows: settings icon to 0 (HP), tip icon to 2
        // (rage), music icon to 1 (defense). Each tap redraws the highlight and the cost labels.
        mBinding?.ivSettingIcon?.setOnClickListener {
            mSelectAttackReduceType = 0
            initAttackReduceSelectState()
        }

        mBinding?.ivTipIcon?.setOnClickListener {
            mSelectAttackReduceType = 2
            initAttackReduceSelectState()
        }

        mBinding?.ivMusicIcon?.setOnClickListener {
            mSelectAttackReduceType = 1
            initAttackReduceSelectState()
        }
    }

    /**
     * Exactly one of the three icons gets its selected image, matching mSelectAttackReduceType.
     * The two cost labels then show the normal and strong prices for that type from config, with 0
     * when config is missing.
     */
    private fun initAttackReduceSelectState() {
        val binding = mBinding ?: return

        binding.ivSettingIcon?.setImageResource(
            if (mSelectAttackReduceType == 0) {
                R.mipmap.public_live_ic_baojun_choice_browse
            } else {
                R.mipmap.public_live_ic_baojun_choice_browse_no
            }
        )

        binding.ivTipIcon?.setImageResource(
            if (mSelectAttackReduceType == 2) {
                R.mipmap.public_live_ic_baojun_choice_anger
            } else {
                R.mipmap.public_live_ic_baojun_choice_anger_no
            }
        )

        binding.ivMusicIcon?.setImageResource(
            if (mSelectAttackReduceType == 1) {
                R.mipmap.public_live_ic_baojun_choice_defense
            } else {
                R.mipmap.public_live_ic_baojun_choice_defense_no
            }
        )

        val configuration = ConfigManager.getModuleConfigPref().get()
        val packetRainConfig = configuration?.red_packet_rain_cfg

        val normalCostNum = when (mSelectAttackReduceType) {
            1 -> {
                packetRainConfig?.defense_attack_cost ?: 0
            }
            2 -> {
                packetRainConfig?.rage_attack_cost ?: 0
            }
            else -> {
                packetRainConfig?.assisted_gold_val ?: 0
            }
        }

        val strongCostNum = when (mSelectAttackReduceType) {
            1 -> {
                packetRainConfig?.defense_strong_attack_cost ?: 0
            }
            2 -> {
                packetRainConfig?.rage_strong_attack_cost ?: 0
            }
            else -> {
                packetRainConfig?.attack_skill_gold_val ?: 0
            }
        }

        mBinding?.textNotice?.text = normalCostNum.toString()
        mBinding?.textRank?.text = strongCostNum.toString()
    }

    private fun updateMyProgress() {
        val binding = mBinding ?: return

        val data = mData?.role
        // 玩家当前血量progress（0-100）
        val maxHp = data?.max_hp ?: 0
        // Integer percent, rounded down. Example: hp 37 out of max 120 gives 3700 / 120 = 30. A
        // max of 0 shows 0 instead of dividing.
        val myHpProgress = if (maxHp == 0) 0 else ((mData?.role?.hp ?: 0) * 100) / maxHp
        val currentUsedMountId = Router2.build3("/dress_up/used_mount_hurt_val").navigate() as? Int
        // Shown damage is the mount bonus returned by the router, with 0 if it is not an Int, plus
        // the role's attack value.
        val myHurtVal = (currentUsedMountId ?: 0) + (mData?.role?.attack ?: 0)
        val avatar = UserSession.instance.getCurrentMember().avatar
        ImageLoader.loadUrl(
            binding.ivRuleIcon,
            avatar ?: UserSession.instance.getCurrentMember().avatar_url,
            circle = true
        )
        binding.progressThird.setProgressDrawable(R.drawable.public_live_baojun_progress_3)
        binding.progressThird.setProgress(myHpProgress, myHpProgress.toString() + "%")

        binding.textPriceOne.text = myHurtVal.toString()
    }

    private fun updateBaojunProgress() {
        val binding = mBinding ?: return

        val data = mData?.rain_data
        val maxProgress = data?.progress_max ?: 0
        val baojunCurrentProgress = (data?.current_progress ?: 0)
        // Clamping to the max keeps the remaining HP percentage from going negative when progress
        // overshoots.
        val current: Int = if (baojunCurrentProgress > maxProgress) {
            maxProgress
        } else {
            baojunCurrentProgress
        }
        // 小王现存血量progress（0-100）
        val baojunHpProgress =
            if (maxProgress == 0) 0 else ((maxProgress - current) * 100) / maxProgress
        val maxAnger = data?.max_rage ?: 0
        val baojunAngerProgress = if (maxAnger == 0) 0 else ((data?.rage_value ?: 0) * 100) / maxAnger
        val maxDefense = data?.max_defense ?: 0
        val baojunDefenseProgress =
            if (maxDefense == 0) 0 else ((data?.defense_value ?: 0) * 100) / maxDefense
        binding.ivGiftIcon.setImageResource(R.mipmap.public_live_ic_baojun_angry)
        binding.progressSecond.setProgressDrawable(R.drawable.public_live_baojun_progress_2)
        binding.progressSecond.setProgress(baojunHpProgress, baojunHpProgress.toString() + "%")
        binding.progressFirst.setProgressDrawable(R.drawable.public_live_baojun_progress_1)
        binding.progressFirst.setProgress(baojunAngerProgress, baojunAngerProgress.toString() + "%")
        binding.progressFourth.setProgressDrawable(R.drawable.public_live_baojun_progress_4)
        binding.progressFourth.setProgress(
            baojunDefenseProgress,
            baojunDefenseProgress.toString() + "%"
        )
    }

    private fun initMarqueueView() {
        context?.let { context ->
            if (mBinding?.danmuContainer?.tag as? Boolean != true) {
                mBinding?.danmuContainer?.setAdapter(DanmuAdapter(context))
                mBinding?.danmuContainer?.setSpeed(6)
                mBinding?.danmuContainer?.tag = true
            }
        }

        // The previous queue is shut down before a new one replaces it, so only one queue feeds
        // the container. requireContext throws if the fragment is not attached at this point.
        mMarqueueMesssageQueue?.shutdown()
        mMarqueueMesssageQueue = HandlerMessageQueue(requireContext(), Handler(Looper.getMainLooper()), DanmuMessage())
        mMarqueueMesssageQueue?.setListener(object : MessageListener<DanmuMessage?> {
            override fun onMessage(message: DanmuMessage?) {
                mBinding?.danmuContainer?.addDanmu(message)
            }
        })
        // Incoming reward messages are handed to the queue and delivered to the container through
        // this listener, with the queue set to a 2000 ms delay.
        mMarqueueMesssageQueue?.setDelayMs(2000)
        mMarqueueMesssageQueue?.start()
    }

    /**
     * Public entry for a full redraw: it re-reads the shared member data and re-runs every init
     * step, including the countdown and effect.
     */
    fun refreshAllUI() {
        mData = DranoLorState.instance.getPacketRainMember()
        initView()
        Logger2.info(TAG, "refreshAllUI")
    }

    /**
     * Only the player's own bar is redrawn here. Passing true lets the tip switch to tip_10 when
     * neither HP extreme applies, subject to the 5 s throttle.
     */
    @EventSubscribe
    fun onBaojunAttack(event: BaojunAttackEvent) {
        Logger2.info(TAG, "BaojunAttackEvent::$event")
        mData = DranoLorState.instance.getPacketRainMember()
        updateMyProgress()
        checkShowAttackTips(true)
    }

    /**
     * Only the boss-side bars and the tip are refreshed; the rank lists and the player bar are
     * left alone.
     */
    @EventSubscribe
    fun onBaojunDefenseRefresh(event: BaojunDefenseRefreshEvent) {
        Logger2.info(TAG, "onBaojunDefenseRefesh::$event")
        mData = DranoLorState.instance.getPacketRainMember()
        updateBaojunProgress()
        checkShowAttackTips()
    }

    @EventSubscribe
    fun onBaojunHurt(event: BaojunHurtEvent) {
        Logger2.info(TAG, "onBaojunHurt::$event")
        val member = event.member
        mData = DranoLorState.instance.getPacketRainMember()

        member?.run {
            // A floating number appears only for attack_mode 0 with a positive hurt value; other
            // modes still update ranks, bars and rewards below.
            if (attack_mode == 0 && hurt_val > 0) {
                showNumberAnim(true, hurt_val, avatar_url, skill_url)

                if (id == UserSession.getCurrentUserId()) {
                    showAttackSvga(event.isStrong ?: false)
                }
            }
        }
        updateRankList()
        checkShowAttackTips()
        // A null isStrong is treated as a normal attack, both here and for the reward text.
        initProgress(event.isStrong ?: false)
        checkShowRewardFloat(member, event.isStrong ?: false)
    }

    /**
     * Does nothing unless the member has a non-empty reward name. The icon loads asynchronously,
     * and once loaded the message is queued into the marquee. If the bitmap comes back null, the
     * line is still queued without the icon.
     */
    private fun checkShowRewardFloat(user: DranoLorMember?, isStrong: Boolean?) {
        val reward = user?.drop_item?.RewardName
        if (!reward.isNullOrEmpty()) {
            ImageLoader.loadBitmapFromUrl(context, user?.drop_item?.Icon) {
                val rewardContent = it?.let {
                    // The icon is scaled to a 10 dp square span so it sits inline with the marquee
                    // text.
                    StringUtils.instance.imageSpan(
                        it,
                        10.dp2pxInt(),
                        10.dp2pxInt()
                    )
                }

                val msg = DanmuMessage().apply {
                    avatarUrl = user?.avatar_url ?: user?.avatar
                    content = SpannableStringBuilder().append(
                        "${user?.nickname} 对欧尼使用 "
                    ).append(if (isStrong == true) "强力攻击," else "普通攻击,")
                        .append("获得")
                        .append(rewardContent ?: "")
                        .append(
                            "${user?.drop_item?.RewardName}" +
                                    "x${user?.drop_item?.RewardNum}"
                        )
                }
                mMarqueueMesssageQueue?.addMessage(msg)
            }
        }
    }

    @EventSubscribe
    fun onBaojunViewChanged(event: PacketRainResultEvent) {
        // The result event only closes the dialog when it asks to; otherwise it is ignored here.
        if (event.shouldDismiss) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Compares the current member's family id (0 if none) with the room id parsed as an Int. It
     * returns false when there is no room or when the room id is not numeric.
     */
    private fun isMyFamily(): Boolean {
        val room = DranoLorState.instance.getLiveRoom()?.id ?: return false
        val currentFamilyId = UserSession.instance.getCurrentMember().family?.id ?: 0
        return currentFamilyId == room.toIntOrNull()
    }


    /**
     * The view dims to half alpha on press and restores on release or cancel. Returning false
     * leaves the event unconsumed so clicks still fire.
     */
    private fun setAlphaChange(view: View?) {
        view?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1.0f
            }
            false
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The observer is added only on this show path and is removed in onDismiss, keeping the
        // relive UI tied to the dialog's visible lifetime.
        CountDownManager.addObserver(reliveCountDownObserver)
    }

}
