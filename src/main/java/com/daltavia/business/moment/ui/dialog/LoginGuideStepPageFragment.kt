/*
 * Runs a four-step guide page that greets the user with the target member's avatar and name and
 * then walks through timed steps. onCreate subscribes to bus events and reads the session member,
 * and onCreateView inflates the binding once, after which initView schedules the slide-in
 * animation and starts step one. Each step toggles visibility of the same shared layout blocks,
 * types a line of text through one shared Timer, and then either posts delayed main-thread work
 * that attaches a buttonRow click listener or issues a network request whose callbacks receive
 * this fragment. mBinding and mTextTimer are the shared state; the timer is cancelled in
 * onDestroy.
 */
package com.daltavia.business.moment.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.databinding.LoginGuideStepPageBinding
import com.daltavia.business.moment.utils.EmojiEffectHelper
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.moment.common.bean.ApiEmojiBean
import api.MomentApi
import app.coroutine2.Globals.AppContext
import app.base2.EventBus as EventBusHelper
import app.event.TabPairBean
import app.net.request.request
import app.image2.ImageLoader
import app.model.JoinRoomFailedEvent as JoinRoomFailEvent
import liveevent.CloseLiveRoomEvent as LiveRoomCloseEvent
import app.log4.Logger2
import app.network.ApiClient
import app.resources3.DrawableIds
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class LoginGuideStepPageFragment : BaseImmersiveFragment() {
    private val TAG: String = LoginGuideStepPageFragment::class.java.getSimpleName()

    companion object {
        // Lives on the companion, so there is one value for the whole process rather than one per
        // fragment instance.
        var isVisible: Boolean = false
    }

    /**
     * Each value maps to exactly one private step method through setStep.
     */
    enum class Step {
        ONE,
        TWO,
        THREE,
        FOUR
    }

    /**
     * Created once in onCreateView and reused if the view is requested again; every access goes
     * through safe calls, so calls made before inflation change no views.
     */
    internal var mBinding: LoginGuideStepPageBinding? = null
    /**
     * Read only in initView, so it must be assigned before the view is first created; if it is
     * null, the avatar URL and nickname passed on are null.
     */
    var mTargetMember: Member? = null
    private var mCurrentMember: Member? = null
    /**
     * Holds the single active typing timer; setTextWithAnimation replaces it, and onDestroy
     * cancels it.
     */
    private var mTextTimer: Timer? = null

    /**
     * Whether joining a room fails or the room closes, the app is sent to the "tab_cydanix" tab.
     * Both are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinRoomFail(event: JoinRoomFailEvent) {
        EventBusHelper.post(TabPairBean("tab_cydanix"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomClose(event: LiveRoomCloseEvent) {
        EventBusHelper.post(TabPairBean("tab_cydanix"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscribers stay active for
        // the whole fragment lifetime, including while the view is absent.
        EventBusHelper.register(this)
        Router2.bindPage(this)
        val userSession = UserSession.getInstance()
        this.mCurrentMember = userSession.getMember()
        val tag = this.TAG
        Logger2.i(tag, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard means initView, and so step one, runs only on the first inflation; later calls
        // return the same root without restarting the guide.
        if (this.mBinding == null) {
            this.mBinding = LoginGuideStepPageBinding.inflate(inflater, container, false)
            this.initView()
        }

        val binding = this.mBinding
        return if (binding != null) binding.getRoot() else null
    }

    private fun initView() {
        val binding = this.mBinding
        val imageView: ImageView? = binding?.avatarIcon
        val targetMember: Member? = this.mTargetMember
        ImageLoader.loadImage(
            imageView, targetMember?.avatar_url,
            isCircle = true
        )

        val circleBinding = this.mBinding
        circleBinding?.avatarCircleView?.setColor(Color.parseColor("#66FAFF"))?.refresh()
        val footerBinding = this.mBinding
        footerBinding?.footerText?.setText(mTargetMember?.nickname)
        this.setOnBackListener { true }
        val contentBinding = this.mBinding
        // Posting defers the animation until after layout, so contentLayout's measured height is
        // real; run synchronously, it would read 0 and the slide would cover no distance.
        contentBinding?.contentLayout?.post(object : Runnable {
            public override fun run() {
                this@LoginGuideStepPageFragment.startEnterAnim()
            }
        })
        // Step one therefore starts as soon as the view is first built, before the posted enter
        // animation runs.
        this.setStep(Step.ONE)
    }

    internal fun emptyRoomUI() {
        var binding = this.mBinding
        binding?.linkText?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.stateLayout?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.actionButton?.setText("先逛逛")
        binding = this.mBinding
        binding?.actionButton?.setOnClickListener(EmptyRoomClickListener())
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Stops the background timer thread so it no longer posts text updates to views of a
        // destroyed fragment.
        mTextTimer?.cancel()
        mTextTimer = null
        val tag = this.TAG
        Logger2.i(tag, "onDestroy")
    }

    private fun startEnterAnim() {
        val binding = this.mBinding
        var target: View? = binding?.contentLayout
        // The content starts one full measured height below its resting place and slides to 0; for
        // a 600 px tall layout it moves from translationY 600 to 0.
        val translationValues = floatArrayOf(
            (binding?.contentLayout?.getMeasuredHeight() ?: 0).toFloat(), 0.0F
        )
        val translateAnimator = ObjectAnimator.ofFloat(target, "translationY", *translationValues)
        val stepTwoBinding = this.mBinding
        target = stepTwoBinding?.stepTwoLayout
        val stepTwoAlphaValues = floatArrayOf(0.0F, 1.0F)
        val stepTwoAnimator = ObjectAnimator.ofFloat(target, "alpha", *stepTwoAlphaValues)
        val dividerBinding = this.mBinding
        target = dividerBinding?.dividerView
        // The divider fades only to 0.95 alpha, not to full opacity.
        val dividerAlphaValues = floatArrayOf(0.0F, 0.95F)
        val dividerAnimator = ObjectAnimator.ofFloat(target, "alpha", *dividerAlphaValues)

        val animatorSet = AnimatorSet()
        // The set's duration overrides each child's, so all three animators run together for 300
        // ms.
        animatorSet.setDuration(300L)
        animatorSet.playTogether(translateAnimator, stepTwoAnimator, dividerAnimator)
        animatorSet.start()
    }

    private fun setTextWithAnimation(text: String) {
        // Integer division spreads the whole text over about 2000 ms; 20 characters give a 100 ms
        // tick. Empty text divides by zero and throws ArithmeticException, and text longer than
        // 2000 characters gives a period of 0, which Timer.schedule rejects.
        val duration = (2000 / text.length).toLong()
        var timer: Timer? = Timer()
        // Cancels any typing still running before the new timer takes its place, so two texts
        // never type into tagText at once.
        mTextTimer?.cancel()
        mTextTimer = timer
        var index = 0
        // Types the text out one character per tick
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (index < text.length) {
                    index++
                    val shown = text.substring(0, index)
                    // TimerTask runs on the timer's own thread, so the growing prefix is posted to
                    // the view's thread instead of being set directly.
                    mBinding?.tagText?.post { mBinding?.tagText?.setText(shown) }
                } else {
                    // The timer cancels itself one tick after the last character has been shown.
                    // It is also cancelled when the fragment is destroyed or a new text starts.
                    timer?.cancel()
                    timer = null
                }
            }
        }, 0, duration)
    }

    /**
     * Public entry point that the step click listeners and callbacks can use to move the page to
     * another step.
     */
    fun setStep(step: Step) {
        when (step) {
            Step.ONE -> this.stepOne()
            Step.TWO -> this.stepTwo()
            Step.THREE -> this.stepThree()
            Step.FOUR -> this.stepFour()
        }
    }

    private fun stepOne() {
        var binding = this.mBinding
        binding?.stepOneLayout?.setVisibility(View.VISIBLE)
        // The typed line ends with the app name taken from AppContext.
        val guideText = "红尘茫茫纷争不休，我带你驰骋${AppContext.computeAppName()}"
        this.setTextWithAnimation(guideText)
        binding = this.mBinding
        binding?.guideContainer?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.buttonRow?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.contentLayout?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.bottomBar?.setVisibility(View.GONE)
        val avatarBinding = this.mBinding
        // One second in, the emoji effect plays on the avatar; the context check skips it if the
        // fragment has been detached by then. Two beans with identical values are built, one
        // inside the list and one passed as the last argument.
        avatarBinding?.avatarIcon?.postDelayed(object : Runnable {
            public override fun run() {
                val context = this@LoginGuideStepPageFragment.getContext()
                if (context != null) {
                    val effectHelper = EmojiEffectHelper
                    val avatarView = this@LoginGuideStepPageFragment.mBinding?.avatarIcon

                    val bean = ApiEmojiBean()
                    bean.emoticon_id = 12
                    bean.num = 1
                    bean.loopCount = 2

                    val emojiList = listOf(bean)

                    val bean2 = ApiEmojiBean()
                    bean2.emoticon_id = 12
                    bean2.num = 1
                    bean2.loopCount = 2

                    effectHelper.play(context, avatarView, emojiList, null, bean2)
                }
            }
        }, 1000L)
        // At 3100 ms the button row and the left animation appear; the background image gets its
        // step-one drawable but stays INVISIBLE.
        MainDispatcher.postDelayed(3100L) {
            val binding0 = mBinding
            binding0?.buttonRow?.setVisibility(View.VISIBLE)

            val binding1 = mBinding
            binding1?.contentLayout?.setVisibility(View.GONE)

            val binding2 = mBinding
            binding2?.bottomBar?.setVisibility(View.GONE)

            val binding3 = mBinding
            binding3?.leftSvgView?.setVisibility(View.VISIBLE)

            val binding4 = mBinding
            binding4?.leftSvgView?.showEffect("moment_emoji_666.svga")

            val binding5 = mBinding
            binding5?.leftSvgView?.setmLoops(-1)

            val binding6 = mBinding
            binding6?.backgroundImage?.setVisibility(View.INVISIBLE)

            val binding7 = mBinding
            binding7?.backgroundImage?.setImageResource(DrawableIds.stepOneImage)
        }
        // buttonRow receives its step-one handler only at 5000 ms, about two seconds after it
        // became visible. Like the 3100 ms block, this runnable is not tied to the lifecycle and
        // reads mBinding only when it fires.
        MainDispatcher.postDelayed(5000L) {
            val binding0 = mBinding
            binding0?.buttonRow?.setOnClickListener(LoginGuideStepOneClickListener(this@LoginGuideStepPageFragment))
        }
    }

    private fun stepTwo() {
        var binding = this.mBinding
        binding?.stepOneLayout?.setVisibility(View.VISIBLE)
        val guideText = "作为玩伴，送你一份礼物，希望你能喜欢"
        this.setTextWithAnimation(guideText)
        binding = this.mBinding
        binding?.guideContainer?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.buttonRow?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        binding?.contentLayout?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.leftSvgView?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        binding?.bottomBar?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.leftSvgView?.showEffect("moment_button_gift_box.svga")
        binding = this.mBinding
        binding?.leftSvgView?.setmLoops(-1)
        binding = this.mBinding
        binding?.backgroundImage?.setImageResource(DrawableIds.stepTwoImage)
        this.mBinding?.nameText?.setText("一键领取")
        // buttonRow is visible at once, but the step-two handler is attached only after 2000 ms;
        // until then, any listener set earlier stays on the row.
        MainDispatcher.postDelayed(2000L) {
            val binding0 = mBinding
            binding0?.buttonRow?.setOnClickListener(LoginGuideStepTwoClickListener(this@LoginGuideStepPageFragment))
        }
    }

    /**
     * Shrinks the view to nothing while moving its center onto logoImage's center over 1000 ms.
     * fillAfter keeps the final shrunk, moved state, and null callbacks are replaced by no-ops.
     */
    internal fun animateViewToPackage(
        view: View?,
        animationStart: (() -> Unit)?,
        animationEnd: (() -> Unit)?
    ) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the scale pivots on the view's own center.
        val scaleAnimation =
            ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F)
        val viewLocation = IntArray(2)
        view?.getLocationOnScreen(viewLocation)
        val logoLocation = IntArray(2)
        this.mBinding?.logoImage?.getLocationOnScreen(logoLocation)
        val logoX = logoLocation[0].toFloat()
        val logoWidth = this.mBinding?.logoImage?.getWidth() ?: 0
        // Center-to-center offset using integer halves. For a view at x 50 with width 100 and a
        // logo at x 300 with width 40: 300 + 20 - 50 - 50 = 220 px.
        val translateX = logoX + logoWidth / 2 - viewLocation[0] - (view?.getWidth() ?: 0) / 2
        val logoY = logoLocation[1].toFloat()
        val logoHeight = this.mBinding?.logoImage?.getHeight() ?: 0
        val translateY = logoY + logoHeight / 2 - viewLocation[1] - (view?.getHeight() ?: 0) / 2
        val translateAnimation = TranslateAnimation(0.0F, translateX, 0.0F, translateY)
        // true makes both child animations share the set's interpolator.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.setDuration(1000L)
        animationSet.setFillAfter(true)
        animationSet.setAnimationListener(
            AnimationCallbacks(animationStart ?: {}, animationEnd ?: {})
        )
        view?.startAnimation(animationSet)
    }

    private fun stepThree() {
        var binding = this.mBinding
        // Replaces the earlier listener with one that only records the click, so while the gift
        // request is pending, a tap does nothing else.
        binding?.buttonRow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        binding = this.mBinding
        binding?.stepOneLayout?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        // Set directly rather than typed, so no new timer is started in this step.
        binding?.tagText?.setText("作为玩伴，送你一份礼物，希望你能喜欢")
        binding = this.mBinding
        binding?.buttonRow?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        binding?.contentLayout?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.bottomBar?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.backgroundImage?.setVisibility(View.INVISIBLE)
        binding = this.mBinding
        binding?.leftSvgView?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        // Stops the running animated effect and shows a static drawable in the same view.
        binding?.leftSvgView?.stopEffect()
        binding = this.mBinding
        binding?.leftSvgView?.setImageResource(DrawableIds.stepThreeImage)
        this.mBinding?.nameText?.setText("一键领取")
        val giftCall =
            ApiClient.getDefaultService(
                MomentApi::class.java
            ).getRegisterGift()
        // The response, error and failure paths each receive this fragment, so the next UI change
        // is decided inside those callbacks.
        giftCall.request {
            setOnResponse(GiftLoadSuccessCallback(this@LoginGuideStepPageFragment))
            setOnError(StepFourResultCallback(this@LoginGuideStepPageFragment))
            setOnFailure(GiftLoadFailureCallback(this@LoginGuideStepPageFragment))
        }
    }

    private fun stepFour() {
        var binding = this.mBinding
        binding?.stepOneLayout?.setVisibility(View.VISIBLE)
        val guideText = "这里可以和好友一起游戏开黑，K歌抢唱...不用担心没人陪你玩，小伙伴们都在等你～"
        this.setTextWithAnimation(guideText)
        binding = this.mBinding
        // The button row is hidden, and the recommended-room content and bottom bar take its
        // place.
        binding?.buttonRow?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.contentLayout?.setVisibility(View.VISIBLE)
        binding = this.mBinding
        binding?.guideContainer?.setVisibility(View.GONE)
        binding = this.mBinding
        binding?.bottomBar?.setVisibility(View.VISIBLE)
        val roomCall =
            ApiClient.getDefaultService(
                MomentApi::class.java
            ).getRecomRoom()
        // Same three-callback pattern as step three, applied to the recommended-room request.
        roomCall.request {
            setOnResponse(PlayTogetherResponseHandler(this@LoginGuideStepPageFragment))
            setOnError(PlayTogetherApiErrorHandler(this@LoginGuideStepPageFragment))
            setOnFailure(PlayTogetherFailureHandler(this@LoginGuideStepPageFragment))
        }
        this.mBinding?.linkText?.setOnClickListener(LoginGuideStepFourClickListener())
    }
}
