/*
 * Shows a floating card for a CP achievement: it slides in, lists the rewards and counts down,
 * then leaves by timeout, close tap, swipe or a successful claim. show(bean) fills the bound
 * layout, then starts the slide-in, a 10 s auto-hide runnable on mHandler and an 11 s on-screen
 * countdown. Every exit path sets the view GONE, detaches it from its parent and, when mShowType
 * is set, posts ShowTypeEvent(mShowType, false). The isExiting flag stops a second exit from
 * moveView until show runs again. The touch handlers share the x1/y1 start point, so a swipe is
 * measured from the ACTION_DOWN position.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api4.ChatApiService
import app.base2.EventBus
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.keepsake.CpAchievementBean
import com.cydanix.core.common.data.keepsake.CpRewardInfoBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.databinding.FloatViewCpAchievementBinding
import com.daltavia.core.uikit.view.UikitDynamicAddView
import feature.gift.GiftModule.getGiftModule
import app.event.GiftSendHolder
import app.image2.ImageLoader
import kotlin.math.abs
import app.scheduling.MainDispatcher
import app.msg.event.ShowTypeEvent
import app.net.request.request
import app.network.ApiClient
import res.AnimIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.ResourceIds
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx

/**
 * CP 成就浮窗
 */
class CpAchievementFloatView : UikitDynamicAddView {

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Key sent in ShowTypeEvent when the card leaves; while it is nullish, no event is posted.
     */
    internal var mShowType: String = ""
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    private var binding: FloatViewCpAchievementBinding? = null

    /**
     * Built once in init and posted by show; moveView removes it so the timed exit cannot run
     * after a manual exit.
     */
    private var hideViewRunnable: Runnable? = null
    var unique_id: Int? = null
    var notifyId: String? = null
    /**
     * Gesture start (x1, y1) and current point (x2, y2), in the MotionEvent coordinates of this
     * view.
     */
    var y1: Float = 0f
    var x1: Float = 0f
    var x2: Float = 0f
    var y2: Float = 0f
    private var timer: CountDownTimer? = null
    private var out: Animation? = null
    /**
     * Set by moveView and cleared only in show, so repeated swipe moves or taps start just one
     * exit.
     */
    private var isExiting = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /** 动画监听器简化实现 */
    private class SlideOutListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
    }

    /** 动态初始化并绑定数据 */
    fun show(cpAchBean: CpAchievementBean) {
        // The context must be an Activity. The card is skipped while that window lacks focus, when
        // achievementId is null, or before init has created the binding.
        val activity = context as Activity
        if (!activity.hasWindowFocus()) return
        val aid = cpAchBean.achievementId ?: return
        binding ?: return

        // Any throwable from binding or starting the animation is logged under the same tag as TAG
        // and not rethrown, so the card simply stays hidden.
        try {
            bindData(cpAchBean, aid)
            show(10 * 1000L)
        } catch (t: Throwable) {
            getGiftModule().i(
                "CpAchFloatView",
                Log.getStackTraceString(t)
            ) // 记录错误日志
        }
    }

    /**
     * Fills the icon, title and reward row, and wires the three buttons to this bean. The reward
     * row is rebuilt from scratch on each call.
     */
    private fun bindData(cpAchBean: CpAchievementBean, aid: Int) {
        val context = context ?: return
        binding?.apply {
            // The icon URL is built from the achievement id and level, so without a level no icon
            // is requested.
            if (cpAchBean.level != null) {
                // 加载图片
                ImageLoader.loadImage(
                    imageView3,
                    "https://static.example/webview/src/img/app/lover_space/achievement/icon_${aid}_${cpAchBean.level}.png"
                )
            }
            textView4.text = cpAchBean.title ?: ""

            // Reward order is fixed: gold, piece, title, frame. Each entry is added only when its
            // own fields pass the checks below.
            val datas = mutableListOf<RewardItem>()
            // 封装数据
            cpAchBean.reward?.let {
                // Gold uses a bundled resource rather than a URL. Its text puts the amount on a
                // second line, e.g. gold_num 50 gives "金币\nx50".
                if (it.gold_num > 0) {
                    datas.add(RewardItem().apply {
                        setResource(true)
                        setText("金币" + "\nx${it.gold_num}")
                    })
                }
                // A piece needs both an icon and a positive count. An icon with piece_num 0 adds
                // nothing.
                if (!isNullish(it.piece_icon) && it.piece_num > 0) {
                    datas.add(RewardItem().apply {
                        setImageUrl(it.piece_icon ?: "")
                        setText("${it.piece_name}x${it.piece_num}")
                    })
                }
                if (!isNullish(it.title_icon)) {
                    datas.add(RewardItem().apply {
                        setImageUrl(it.title_icon ?: "")
                        setText("${it.title_name}")
                    })
                }
                if (!isNullish(it.frame_icon)) {
                    datas.add(RewardItem().apply {
                        setImageUrl(it.frame_icon ?: "")
                        setText("${it.frame_name}")
                    })
                    // 有头像框时展示礼物特效
                    showAvatarGiftEffect(it)
                }
            }
            // 遍历
            layoutContainer.removeAllViews()
            // Each item is inflated without a parent, so the LayoutParams set below are the only
            // ones it gets.
            for ((index, item) in datas.withIndex()) {
                // 默认图片,先图片后文字
                val themeView = LayoutInflater.from(context)
                    .inflate(LayoutIds.layoutRewardItem, null)
                val imageView = themeView.findViewById<ImageView>(ResourceIds.icon)
                if (item.isResource()) {
                    imageView.setImageResource(item.getResourceId())
                } else {
                    ImageLoader.loadImage(imageView, item.getImageUrl())
                }
                val textViewTitle = themeView.findViewById<TextView>(ResourceIds.name)
                textViewTitle.text = item.getText()

                // 创建LayoutParams对象
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // 根据索引设置margin
                if (index != 0) {
                    // Only items after the first get a 6 dp start gap. With three rewards, gaps
                    // appear before the second and third.
                    layoutParams.marginStart = 6.dpToPx()
                }
                // 给themeView设置LayoutParams
                themeView.layoutParams = layoutParams
                // Items are appended to layoutContainer, which was cleared before the loop.
                layoutContainer.addView(themeView)
            }

            // 关闭
            imageView2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hiddenView()
                }
            })

            // 点击结束动画
            textView2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hiddenView()
                }
            })

            // 领取
            textView1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Claiming goes through the server, and the card hides only on a successful
                    // response.
                    achieveReward(cpAchBean)
                }
            })

        }

    }

    /** 领取奖励 */
    private fun achieveReward(cpAchBean: CpAchievementBean) {
        val achievementId = cpAchBean.achievementId
        // With no id, no request is made and the card stays up.
        if (achievementId == null) {
            ToastUtils.showText("领取失败，无法获取成就id")
            return
        }
        val call =
            ApiClient.getDefaultService(ChatApiService::class.java)
                .achieveReward(achievementId)
        // On failure or error only a toast is shown, so the user can tap claim again.
        call.request {
            onResponse { _, _ ->
                ToastUtils.showText("已成功领取")
                hiddenView()
            }
            onFailure { _, _ ->
                ToastUtils.showText("领取失败")
            }
            onError { _, _ ->
                ToastUtils.showText("领取失败")
            }
        }
    }

    /** 界面消失 */
    internal fun hiddenView() {
        // Tapping close and the countdown label both exit by sliding up.
        moveView(AnimIds.slide_out_up)
    }

    /**
     * 移动view
     * @param moveAnimResId 退出动画资源 id
     */
    private fun moveView(moveAnimResId: Int) {
        // The guard makes swipes, taps and claim success share one exit until show resets it.
        if (isExiting) return
        isExiting = true
        // A fresh animation is loaded for the requested direction, which replaces the one prepared
        // in init. Its listener also removes the view when it ends.
        slideOutAnim = AnimationUtils.loadAnimation(
            context, moveAnimResId
        )
        if (slideOutAnim != null) {
            slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                /**
                 * 隐藏自身
                 */
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE

                    // 从父布局移除
                    detachParent()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        if (hideViewRunnable != null) {
            mHandler.removeCallbacks(hideViewRunnable!!)
        }

        // 移除所有动画
        clearAnimation()

        // This 1000 ms fallback hides and detaches even if the animation never runs or ends. It is
        // also the only path here that posts ShowTypeEvent.
        MainDispatcher.postDelayed(400 + 600L) {
            visibility = View.GONE

            // 从父布局移除
            detachParent()

            if (!isNullish(mShowType)) {
                EventBus.post(
                    ShowTypeEvent(
                        mShowType,
                        false
                    )
                )
            }
        }

        // The slide-out plays only while the view is visible; otherwise only the delayed fallback
        // acts.
        if (visibility == View.VISIBLE) {
            startAnimation(slideOutAnim)
        }
    }

    /**
     * A showTime of -1 or less skips the auto-hide, but the countdown still starts.
     */
    private fun show(showTime: Long) {
        if (slideOutAnim != null) {
            slideOutAnim?.reset()
        }
        if (slideInAnim != null) {
            slideInAnim?.reset()
        }
        // Clearing the flag here re-arms moveView for a card that is reused after an earlier exit.
        isExiting = false
        startAnimation(slideInAnim)
        visibility = View.VISIBLE
        if (showTime > -1 && hideViewRunnable != null) {
            mHandler.removeCallbacks(hideViewRunnable!!)
            mHandler.postDelayed(hideViewRunnable!!, showTime)
        }

        // 开始倒计时
        startCountDown()

    }

    /**
     * Posts a normal-category gift, named and iconed after the frame and aimed at the current
     * session member, so the gift module can play its effect. Nothing is sent without
     * frame2gift_id.
     */
    private fun showAvatarGiftEffect(it: CpRewardInfoBean) {
        val giftID = it.frame2gift_id
        if (giftID != null) {
            val frameName = it.frame_name
            val giftSend = GiftSend().apply {
                target = UserSession.getInstance().member
                gift = Gift().apply {
                    id = giftID
                    name = frameName
                    category = Gift.getGiftTypeNormal()
                    icon_url = it.frame_icon
                }
            }
            EventBus.post(GiftSendHolder(giftSend))
        }
    }

    private fun startCountDown() {
        timer?.cancel()
        // Runs for 11,000 ms in 1,000 ms steps. Integer division truncates the label, so a tick at
        // 9,990 ms left shows "9s".
        timer = object : CountDownTimer(((1 * 10 + 1) * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding?.textView2?.text = (millisUntilFinished / 1000).toString() + "s"
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                binding?.textView2?.text = "0s"
            }
        }
        timer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops ticks from writing into the label after the view has been removed.
        timer?.cancel()
    }

    fun init() {
        slideInAnim = AnimationUtils.loadAnimation(context, AnimIds.slide_in)
        slideOutAnim = AnimationUtils.loadAnimation(context, AnimIds.slide_out_up)
        // The layout is inflated straight into this view, which stays GONE until show starts the
        // slide-in.
        binding = FloatViewCpAchievementBinding.bind(
            LayoutInflater.from(context)
                .inflate(LayoutIds.layoutCpAchievementFloat, this)
        )
        visibility = View.GONE

        // The view is made visible when the slide-in starts, as well as in show.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        // 动画结束的时候隐藏
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE

                // 从父布局移除
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // 自动消失倒计时
        hideViewRunnable = Runnable {
            clearAnimation()
            if (slideOutAnim == null) {
                slideOutAnim = AnimationUtils.loadAnimation(
                    context, AnimIds.slide_out_up
                )
            }
            slideOutAnim?.setAnimationListener(SlideOutListener())
            MainDispatcher.postDelayed(400 + 0L) {
                visibility = View.GONE
                detachParent()
                if (!isNullish(mShowType)) {
                    EventBus.post(
                        ShowTypeEvent(
                            mShowType,
                            false
                        )
                    )
                }
            }

            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
    }


    companion object {
        const val TAG = "CpAchFloatView"
        /**
         * Swipe threshold, compared directly against raw MotionEvent coordinates.
         */
        private const val distance = 50
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The down point is recorded here because children may consume the touches before
        // onTouchEvent runs.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = ev.x
                y1 = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // 移动距离超过阈值时拦截事件，交给 onTouchEvent 处理
                if (abs(ev.x - x1) > distance || abs(ev.y - y1) > distance) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
    监听移动手势，根据x 或者 y 的变化 判断移动方向
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var tag = false
        // 监听touch事件,设置标签
        if (event.action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            x2 = event.x
            y2 = event.y
            // The checks are ordered up, left, right, so a diagonal swipe that passes both tests
            // exits upward. Downward moves are ignored. E.g. from (100, 200) to (30, 180): y
            // changes by 20, and x1 - x2 = 70, so the card slides out left.
            if (y1 - y2 > distance) {
                moveView(AnimIds.slide_out_up)
                tag = true
            } else if (x1 - x2 > distance) {
                moveView(AnimIds.slide_out_left)
                tag = true
            } else if (x2 - x1 > distance) {
                moveView(AnimIds.slide_out_right)
                tag = true
            }
        }
        //如果判定是滑动操作，就取消event事件(拦截事件)，否则弹起恢复正常
        return if (tag) true else super.onTouchEvent(event)
    }

}
