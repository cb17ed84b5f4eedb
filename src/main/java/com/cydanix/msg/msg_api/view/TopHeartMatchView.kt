/*
 * Shows a top banner for a system-recommended match and removes it again by animation.
 * showSystemRecommendMatch checks and throttles the incoming CustomMsg, initSystemRecommendMatch
 * fills the description, interest line and avatar effect, and show() slides the banner in and
 * posts hideViewRunnable on mHandler for 20 seconds later. The close icon, swipes in onTouchEvent
 * through moveView, gotoConversation and hideWithAnimation all remove or replace that pending
 * runnable before a slide-out runs, and each slide-out listener sets visibility GONE when the
 * animation ends. The animation fields are shared: moveView replaces slideOutAnim, so later
 * auto-hides use the last swipe direction.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.msg.msg_api.R
import com.daltavia.core.common.bean.im.CustomMsg
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import lib.core.base.util.text.StringUtils
import app.image2.ImageLoader
import lib.core.common.media.image.SceneType
import lib.core.common.account.UserManager
import lib.core.common.router.FragmentTrackHelper2

class TopHeartMatchView : RelativeLayout {

    /**
     * No-argument Handler binds to the looper of the thread that constructs the view; it delays
     * and posts hideViewRunnable.
     */
    private val mHandler = Handler()
    private var svgaImageView: UiKitSVGAImageView? = null
    private var imgAvatar: ImageView? = null
    private var txtDesc: TextView? = null
    private var commonInterestDesc: TextView? = null
    private var btnGotoChat: Button? = null
    private var imgClose: ImageView? = null

    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    private var out: Animation? = null

    private var hideViewRunnable: Runnable? = null
    /**
     * Time of the last accepted showSystemRecommendMatch call, in epoch milliseconds; starting at
     * 0 lets the first call through.
     */
    private var showSystemRecommendTime = 0L

    /**
     * x1/y1 hold the ACTION_DOWN point and x2/y2 the latest MOVE or UP point, in view-local
     * pixels.
     */
    var x1 = 0f
    var y1 = 0f
    var x2 = 0f
    var y2 = 0f
    /**
     * Set by moveView so the remaining MOVE/UP events of one gesture do not restart the slide-out;
     * cleared on each ACTION_DOWN.
     */
    private var swipeHandled = false

    private val hideOnEndListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * Runs from both constructors: loads the slide animations, inflates and adds the banner
     * content, starts hidden and wires the auto-hide and close actions.
     */
    fun init() {
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_in_top)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_out_top)
        val messageView =
            LayoutInflater.from(context).inflate(R.layout.daltavia_item_top_heart_match, null)
        val view: ConstraintLayout = messageView as ConstraintLayout
        svgaImageView = view.findViewById(R.id.svga_image)
        imgAvatar = view.findViewById(R.id.image_avatar)
        txtDesc = view.findViewById(R.id.text_desc)
        commonInterestDesc = view.findViewById(R.id.text_common_interest)
        btnGotoChat = view.findViewById(R.id.btn_goto_chat)
        imgClose = view.findViewById(R.id.iv_close)

        // The layout was inflated without a parent, so the width and height are given here
        // explicitly.
        addView(
            view,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        visibility = View.GONE

        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Uses whatever slideOutAnim holds when it runs, including an animation that moveView
        // swapped in.
        hideViewRunnable = Runnable {
            clearAnimation()
            startAnimation(slideOutAnim)
        }

        imgClose?.setOnClickListener {
            // Cancels the pending auto-hide so it cannot start the slide-out a second time after
            // the close.
            mHandler.removeCallbacks(hideViewRunnable)
            clearAnimation()
            startAnimation(slideOutAnim)
        }
    }

    /**
     * Opens the conversation screen, then dismisses the banner with its own animation kept in out,
     * so the attach and detach hooks can reach it.
     */
    fun gotoConversation(conversationId: String?) {
        val extras = FragmentTrackHelper2.build("/msg/conversation_detail")
        extras.withParam("conversation_id", conversationId)
        extras.withParam("conversation_sync", true)
        extras.navigate()
        //关闭匹配弹窗
        out = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_top)
        out?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        mHandler.removeCallbacks(hideViewRunnable)
        clearAnimation()
        startAnimation(out)
    }

    private fun initSystemRecommendMatch(msg: CustomMsg) {
        var matchJsonObj: Member? = null
        // 取消息双方中不是当前用户的一方
        val selfUserId = UserManager.getInstance().getCurrentMember()?.id
        if (selfUserId != msg.member?.id) {
            matchJsonObj = msg.member
        } else if (selfUserId != msg?.target?.id) {
            matchJsonObj = msg.target
        }
        if (matchJsonObj == null) {
            return
        }
        // The text is split on "|": "Loves hiking | Music" sets txtDesc to "Loves hiking" and the
        // interest line to "Music"; a text without "|" fills only txtDesc.
        val mInterests = msg.constellation_introduce?.split("|")
        if (mInterests.isNullOrEmpty()) {
            return
        }
        txtDesc?.text = mInterests[0].trim()
        if (mInterests.size >= 2) {
            commonInterestDesc?.text = mInterests[1].trim()
            commonInterestDesc?.visibility = View.VISIBLE
        } else {
            // The interest line is hidden until a later message carries a second part.
            commonInterestDesc?.visibility = View.GONE
        }

        val size = resources.getDimensionPixelSize(R.dimen.msg_float_hint_view_size)
        val url = SceneType.Companion.getResizedImageUrl(matchJsonObj.avatar, size, size)
        // With an empty URL the avatar and effect views keep the visibility they had from the
        // previous banner.
        if (!StringUtils.isEmpty(url)) {
            // The plain avatar stays hidden while the SVGA effect draws the same URL, and
            // onFinished shows it again.
            imgAvatar?.visibility = View.INVISIBLE
            svgaImageView?.visibility = View.VISIBLE
            ImageLoader.loadImage(imgAvatar, url, R.drawable.msg_icon_avatar_default, true)
            // A running effect is stopped first so that a new banner restarts the effect from its
            // beginning.
            if (svgaImageView != null && svgaImageView?.isAnimating == true) {
                svgaImageView?.stopEffect()
            }
            svgaImageView?.showEffectTo("top_view_avatar_heart.svga", arrayOf("img_31"), arrayOf(url
                ?: ""), true, object : UiKitSVGAImageView.SVGAEffectCallback {
                override fun onSuccess(view: UiKitSVGAImageView) {
                    imgAvatar?.visibility = View.INVISIBLE
                }

                override fun onError() {
                }
            })
            svgaImageView?.setCallback(object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    imgAvatar?.visibility = View.VISIBLE
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            })
        }

        //显示推荐结果,文案为[推荐描述|共同兴趣标签]
        show()
        //点击跳转到1对1聊天界面
        btnGotoChat?.setOnClickListener(object : NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                // An empty chat_id or "0" leaves the button without an action.
                if (!StringUtils.isEmpty(msg.chat_id) && msg.chat_id != "0") {
                    gotoConversation(msg.chat_id)
                }
            }
        })

    }


    /**
     * Removes the delayed auto-hide, then posts the same runnable to run at once, so the slide-out
     * starts only once; init must have run, since hideViewRunnable is forced non-null.
     */
    fun hideWithAnimation() {
        mHandler.removeCallbacks(hideViewRunnable)
        mHandler.post(hideViewRunnable!!)
    }


    /**
     * 展示推荐图
     */
    fun showSystemRecommendMatch(msg: CustomMsg?) {
        // Both sides of the match are needed before anything is shown.
        if (msg?.member == null || msg.target == null) {
            return
        }
        // Calls closer than 500 ms apart are dropped: accepted at t=1000, dropped at t=1300 (300 <
        // 500), accepted at t=1600.
        if (System.currentTimeMillis() - showSystemRecommendTime < 500) {
            return
        }
        showSystemRecommendTime = System.currentTimeMillis()
        initSystemRecommendMatch(msg)
    }


    companion object {
        private const val distance = 50
    }

    /**
     * Reattaching installs the shared hide-at-end listener, because onDetachedFromWindow clears
     * these listeners through stopAnimation.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        slideOutAnim?.setAnimationListener(hideOnEndListener)
        out?.setAnimationListener(hideOnEndListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(slideInAnim)
        stopAnimation(slideOutAnim)
        stopAnimation(out)
    }

    /**
     * Detects a swipe past 50 px. Example: DOWN at y=300, MOVE to y=240 gives y1-y2=60, so the
     * banner slides out upward. The upward check comes first, so a diagonal up-left swipe leaves
     * upward; downward swipes start no animation.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var isTouched = false
        if (event.action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y
            swipeHandled = false
        }
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && !swipeHandled) {
            x2 = event.x
            y2 = event.y
            when {
                y1 - y2 > distance -> {
                    isTouched = true
                    moveView(R.anim.msg_slide_out_top)
                }
                x1 - x2 > distance -> {
                    isTouched = true
                    moveView(R.anim.msg_slide_out_left)
                }

                x2 - x1 > distance -> {
                    isTouched = true
                    moveView(R.anim.msg_slide_out_right)
                }
            }
        }
        // The event is consumed only when a swipe started a slide-out.
        return if (isTouched) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }


    /**
     * Replaces slideOutAnim with the animation for this direction, so a later auto-hide or close
     * reuses that direction.
     */
    private fun moveView(animRes: Int) {
        swipeHandled = true
        slideOutAnim = AnimationUtils.loadAnimation(context, animRes)
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mHandler.removeCallbacks(hideViewRunnable)
        clearAnimation()
        startAnimation(slideOutAnim)
    }

    /**
     * Resets both animations so the slide-in plays from the start, then replaces any pending
     * auto-hide with a new one 20 000 ms later.
     */
    private fun show() {
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        visibility = View.VISIBLE
        mHandler.removeCallbacks(hideViewRunnable)
        mHandler.postDelayed(hideViewRunnable, 20 * 1000.toLong())
    }

    /**
     * Cancels the animation and drops its listener so no end callback changes visibility
     * afterward.
     */
    private fun stopAnimation(anim: Animation?) {
        if (anim != null) {
            anim.cancel()
            anim.setAnimationListener(null)
        }
    }


}
