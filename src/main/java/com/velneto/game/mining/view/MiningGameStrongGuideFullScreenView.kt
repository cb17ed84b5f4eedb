/*
 * Shows a full-screen guide overlay that dims the screen, cuts a highlighted hole around an anchor
 * view, and places a pulsing hand and a floating tip label over the UI. showStrongGuide applies
 * its gate checks and then calls createGuideView, which adds the overlay to a container, fades it
 * in and posts the first layout pass. That pass, update, measures the anchor and starts
 * checkShouldShowing, which polls whether the hand anchor is still attached. The stored anchors,
 * extend, click area and tip texts let each MiningState.FinishedState event redo the layout.
 * dismissGuide fades the overlay out and removes it, and the detach that follows cancels
 * viewScope.
 */
package com.velneto.game.mining.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.base2.FlowEventBus
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.effects.HandAnimator
import app.effects.SpanTextBuilder
import app.guide.GardenGameDataRepository
import app.logging2.LogWriter as LogService
import app.resources4.DrawableRes2
import res.StringRes
import router.Router
import app.services.ServiceLocator
import apm.sdk.ApmSdk as StatisticsReporter
import com.cydanix.ViewAnimUtils
import com.cydanix.dpToPx
import com.cydanix.setInvisible
import com.cydanix.show
import game.mining.MiningState
import com.velneto.game.mining.databinding.ViewMiningGameStrongGuideFullScreenBinding
import com.velneto.game.mining.dialog.GardenGameDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 强引导的view，用于画全屏蒙板，并播放手指和提示动画指向指定view
 */
class MiningGameStrongGuideFullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    /**
     * showStrongGuide returns null without building anything when canClaim() reports true, when
     * GardenGameDialog is showing, when the anchor is not attached, or when the context is not an
     * Activity; createGuideView has no such checks.
     */
    companion object {
        private const val TAG = "StrongGuide"

        // 目标View的扩展范围
        val DEFAULT_EXTEND: Int = 40.dpToPx()
        
        /**
         * 显示强引导
         */
        fun showStrongGuide(
            context: Context,
            guideAnchorView: View,
            extend: Int = DEFAULT_EXTEND,
            clickArea:ClickArea = ClickArea.ALL
        ):MiningGameStrongGuideFullScreenView? {
            val isRiskReviewing = GardenGameDataRepository.canClaim()
            Log.d(TAG, "showStrongGuide: 3--1 isRiskReviewing=$isRiskReviewing")
            if (GardenGameDataRepository.canClaim()){
                return null
            }
            if (GardenGameDialog.isShowing){
                return null
            }
             //  如果view没有添加到window，则不再弹出
            if (guideAnchorView.isAttachedToWindow.not()){
                return null
            }
            val resultView =  (context as? Activity)?.let {
                createGuideView(it.window, guideAnchorView, extend, clickArea)
            }

            return resultView
        }
        
        /**
         * 创建引导视图
         */
        fun createGuideView(
            window: Window,
            guideAnchorView: View,
            extend: Int,
            clickArea: ClickArea
        ): MiningGameStrongGuideFullScreenView {
            // 创建遮罩View
            val maskView = MiningGameStrongGuideFullScreenView(window.context).apply {
                // MATCH_PARENT makes the overlay cover the whole container it is added to, so the
                // mask and touch interception span the screen area of that container.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // If this returns null, the overlay is never added, but it is still faded in, marked
            // showing and returned.
            val mainFragmentContainer = findContainer(window)

            // 添加到容器
            mainFragmentContainer?.addView(maskView)
            maskView.viewScope.launch {
                ViewAnimUtils.fadeIn(maskView)
            }
            // Setting this before any layout means the first dismissGuide call, even from the
            // detach check in showGuideWhenAttached, reaches onDismissListener.
            maskView.isShowing = true

            // Deferred to a later main-thread message so the newly added overlay can be laid out
            // before anchor coordinates are converted into its space.
            maskView.post {
                showGuideWhenAttached(guideAnchorView, maskView, extend, clickArea)
            }
            // Subscribing right away is harmless before the first update, because every replay
            // step in subscribeEvent is skipped while its anchor field is still null.
            maskView.subscribeEvent()

            return maskView
        }

        private fun showGuideWhenAttached(
            guideAnchorView: View,
            maskView: MiningGameStrongGuideFullScreenView,
            extend: Int,
            clickArea: ClickArea
        ) {
            // The anchor may have detached between the post and now; in that case the guide is
            // torn down instead of highlighting a view that is gone.
            if (guideAnchorView.isAttachedToWindow){
                maskView.update(guideAnchorView,  extend, clickArea)
                maskView.checkShouldShowing()
            } else {
                maskView.dismissGuide()
            }
        }

        fun findContainer(window: Window): ViewGroup? {
            // Uses the routed main fragment container when the router returns a ViewGroup;
            // otherwise it falls back to the window's decor view, logs the fallback and reports
            // it.
            var mainFragmentContainer = Router.build("/main/fragment/get/container").execute() as? ViewGroup?
            if (mainFragmentContainer == null) {
                mainFragmentContainer = window.decorView as? ViewGroup

                val log = "MainFragment未获取到，使用window.decorView=${window.decorView}"
                ServiceLocator.get(LogService::class.java)?.d("tag-mining", log)

                StatisticsReporter.getCollector().report("/main/fragment/get/container/error", mapOf("log" to log))
            }
            return mainFragmentContainer
        }

    }

    /**
     * Target of the highlighted hole, set by update and reused by the FinishedState replay.
     */
    private var mMainAnchorView: View? = null

    /**
     * Set by showHandAnim; checkShouldShowing dismisses the guide when this view detaches, and
     * does nothing while it is null.
     */
    private var mHandAnchorView: View? = null

    // 目标View的扩展范围
    private var mExtend: Int = DEFAULT_EXTEND
    private var mTipsAnchorView: View? = null

    /**
     * Last tip texts, kept so a FinishedState event can rebuild the tip label.
     */
    private var mTipsText1: String = ""
    private var mTipsText2: String? = null
    private var mClickArea: ClickArea = ClickArea.ALL



    /**
     * Invoked on ACTION_UP inside the allowed area, before the overlay dismisses itself.
     */
    var onClickGuideAreaListener: OnClickListener? = null

    var onDismissListener: MiningGameStrongGuideFullScreenView.DismissListener? = null

    private var tipsAnimator: AnimatorSet? = null

    private var tipsAnimJob: Job? = null
    private var handAnimJob: Job? = null
    private var checkShouldShowingJob: Job? = null
    /**
     * All coroutines here run on the main thread; the scope is cancelled in onDestroy, which ends
     * the polling, animation loops and event collection.
     */
    private val viewScope = MainScope()
    private var eventJob: Job? = null

    private val binding: ViewMiningGameStrongGuideFullScreenBinding

    init {
        // Passing this as the parent attaches the inflated layout directly under the FrameLayout.
        binding = ViewMiningGameStrongGuideFullScreenBinding.inflate(LayoutInflater.from(context), this)
        // Taking focus is what lets dispatchKeyEventPreIme see the back key.
        isFocusableInTouchMode = true
        requestFocus()
    }

    var isShowing = false
        private set

    private fun checkShouldShowing(){
        checkShouldShowingJob?.cancel()
        checkShouldShowingJob = viewScope.launch {
            // Polls every 500 ms for as long as viewScope lives; delay is also a cancellation
            // point, so cancelling the job ends the loop.
            while (true) {
                if (checkShouldShowingJob?.isActive == false) {
                    break
                }
                delay(500L)
                // While the hand anchor stays detached this calls dismissGuide on each tick until
                // the overlay itself detaches and the scope is cancelled.
                if (mHandAnchorView?.isAttachedToWindow == false){
                    dismissGuide()
                }
            }
        }
    }
    /**
     * 处理返回键
     */
    private fun handleBackPress() {
        dismissGuide()
    }
    
    /**
     * The dismissal is queued before the cancel because its coroutine uses its own SupervisorJob
     * and so survives the cancel.
     */
    private fun onDestroy() {
        dismissGuide()
        viewScope.cancel()
    }
    

    @SuppressLint("ClickableViewAccessibility")
    private fun update(
        mMainAnchorView: View,
        mExtend: Int = DEFAULT_EXTEND,
        mClickArea: ClickArea = ClickArea.ALL
    ) {
        this.mMainAnchorView = mMainAnchorView
        this.mExtend = mExtend
        this.mClickArea = mClickArea

        // The rect is expanded by mExtend on every side; e.g. anchor x=100, y=200, 80×60 with
        // extend 40 becomes x=60, y=160, 160×140.
        val globalAnchor = ViewLocationHelper
            .getViewLocation(mMainAnchorView)
            .convertRectToView(this)
        globalAnchor.x = globalAnchor.x - mExtend
        globalAnchor.y = globalAnchor.y - mExtend
        globalAnchor.width += mExtend * 2
        globalAnchor.height += mExtend * 2

        // The listener captures the rect computed in this call, so a later update replaces both
        // the listener and the area it tests.
        binding.root.setOnTouchListener { v, event ->
            when(mClickArea) {
                ClickArea.GUIDE_AREA -> {
                    // Bounds are strict, so a touch exactly on the edge of the expanded rect does
                    // not count.
                    if (     event.x > globalAnchor.x
                        && event.x < globalAnchor.x + globalAnchor.width
                        && event.y > globalAnchor.y
                        && event.y < globalAnchor.y + globalAnchor.height
                    ) {
                        performClickEvent(event, v)
                    }
                }
                ClickArea.ALL -> {
                    performClickEvent(event, v)
                }
            }
            // Returning true consumes every touch, so nothing beneath the overlay receives events,
            // including touches outside the hole in GUIDE_AREA mode.
            true
        }

        binding.overlay.updateShowAreaByDrawable(
            DrawableRes2.GUIDE_MASK,
            globalAnchor.x.toFloat(),
            globalAnchor.y.toFloat(),
            globalAnchor.width,
            globalAnchor.height
        )

    }

    private fun performClickEvent(event: MotionEvent, v: View) {
        // Only the up event acts; for GUIDE_AREA it is the up position that must fall inside the
        // rect, wherever the gesture began.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                onClickGuideAreaListener?.onClick(v)
                if (isShowing) {
                    dismissGuide()
                }
            }
        }
    }

    /**
     * 订阅事件
     */
    private fun subscribeEvent() {
        // Collection stops only when viewScope is cancelled on detach.
        eventJob = viewScope.launch {
            // On each FinishedState, the highlight is recomputed with the extend and click area
            // passed earlier. The hand and tips are re-placed on their stored anchors.
            FlowEventBus.subscribe(MiningState.FinishedState::class).collect {
                mMainAnchorView?.let {
                    update(it, mExtend, mClickArea)
                }
                mHandAnchorView?.let {
                    showHandAnim(it)
                }
                mTipsAnchorView?.let {
                    showTipsAnim(it,mTipsText1, mTipsText2)
                }
            }
        }
        

        
    }
    

    /**
     * 关闭引导
     */
    fun dismissGuide() {
        // onDismissListener fires only on the call that ends the showing state, so a tap followed
        // by detaching notifies it once.
        val wasShowing = isShowing
        isShowing = false
        if (wasShowing) {
            onDismissListener?.onDismiss()
        }
        // Passing a SupervisorJob replaces the scope's job as parent, so the fade-out and removal
        // finish even after viewScope.cancel(); a repeat call after removal finds no parent and
        // removes nothing.
        viewScope.launch (SupervisorJob()){
            ViewAnimUtils.fadeOut(this@MiningGameStrongGuideFullScreenView)
            // 移除View
            (this@MiningGameStrongGuideFullScreenView.parent as? ViewGroup)?.removeView(this@MiningGameStrongGuideFullScreenView)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(TAG, "dispatchTouchEvent: ev=$ev")
        return super.dispatchTouchEvent(ev)
    }



    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(TAG, "onInterceptTouchEvent: ev=$ev")
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Detaching, including the removal done by dismissGuide, is the single place where viewScope
     * is cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /***
     * 处理返回键（监听物理返回键），仅在非全屏可点击模式下生效
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        // 如果是返回键
        if (mClickArea != ClickArea.ALL && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // 抬起时处理
            if (event.action == KeyEvent.ACTION_UP) {
                // Handled only in GUIDE_AREA mode; in ALL mode the back key is passed on. The down
                // event is passed on as well, and only the up event is consumed.
                handleBackPress()
                return true // 返回true表示拦截事件，不再向下传递
            }
        }

        // 其他事件正常处理
        return super.dispatchKeyEventPreIme(event)
    }

    fun showHandAnim(
        anchorView: View,
        offset: Int = 0
    ) {
        mHandAnchorView = anchorView
        binding.handView.setInvisible()
        // Posted so the anchor and the hand view have current sizes before they are measured.
        post {
            val handGlobalRect = ViewLocationHelper
                .getViewLocation(anchorView)
                .convertRectToView(this)
            val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
            // 手指位于锚点水平中心，按布局方向加上偏移（RTL时再减去手指宽度）
            val fingerCenterOffset = if(isRtl){
                (handGlobalRect.width / 2) - binding.handView.width - offset
            } else {
                (handGlobalRect.width / 2) + offset
            }

            // 设置位置
            binding.handView.x = handGlobalRect.x.toFloat() + fingerCenterOffset
            // Example: anchor at x=300 and 100 wide with offset 10 gives hand x=360 in LTR; in RTL
            // with a 48-px hand it is 300+50-48-10=292. The hand's top edge sits at the anchor's
            // vertical middle.
            binding.handView.y = handGlobalRect.y.toFloat() + handGlobalRect.height / 2

            // Cancelling first keeps replays from stacking several pulse loops.
            handAnimJob?.cancel()
            handAnimJob = viewScope.launch {
                // Each cycle waits 750 ms, starts one pulse and waits 1250 ms, so one pulse begins
                // about every 2 seconds.
                while (true) {
                    if (handAnimJob?.isActive == false) {
                        break
                    }
                    delay(750L)
                    HandAnimator.pulseHand(
                        binding.handView
                    ).start()
                    delay(1250L)
                }
            }
            binding.handView.show()

        }

    }
    
    /**
     * 显示提示文案及浮动动画
     * @param anchorView 锚点View
     */
    fun showTipsAnim(
        anchorView: View,
        text1: String,
        text2: String? = null,
        offsetX: Int = 0,
        highlightColor:Boolean = false,
        tipsBgShowType: TipsBgShowType = TipsBgShowType.TOP,

    ) {
        // A non-null amount gets the 元 suffix; null stays null and is stored as null.
        val recycleAmount = text2?.let {
            "${it}元"
        }
        mTipsAnchorView = anchorView
        mTipsText1 = text1
        mTipsText2 = recycleAmount
        binding.tips.setInvisible()
        // In highlight mode the MONEY_UNIT string is matched inside text1 and the amount is not
        // used; otherwise both texts go to buildMoneyText.
        binding.tips.text = if (highlightColor){
            val hRecycle = resources.getString(StringRes.MONEY_UNIT)
            SpanTextBuilder.highlightMatch(context, text1, hRecycle)
        } else {
            SpanTextBuilder.buildMoneyText(context, text1, recycleAmount)
        }
        when(tipsBgShowType) {
            TipsBgShowType.TOP -> {
                binding.tips.setBackgroundResource(
                    DrawableRes2.TIPS_BG_TOP
                )
            }
            TipsBgShowType.BOTTOM_START -> {
                binding.tips.setBackgroundResource(
                    DrawableRes2.TIPS_BG_BOTTOM_START
                )
            }
            TipsBgShowType.BOTTOM_END -> {
                binding.tips.setBackgroundResource(
                    DrawableRes2.TIPS_BG_BOTTOM_END
                )
            }
        }

        // 获取锚点在屏幕中的位置
        post {
            // Runs after the new text and background have been applied, so binding.tips.width and
            // height reflect the new content.
            val mainBtnGlobalRect = ViewLocationHelper
                .getViewLocation(anchorView)
                .convertRectToView(this)
            // 取消旧动画
            tipsAnimator?.cancel()
            tipsAnimJob?.cancel()
            // 设置位置
            binding.tips.x = mainBtnGlobalRect.x.toFloat() + mainBtnGlobalRect.width / 2 - binding.tips.width / 2
            // Centered on the anchor and then pushed toward the end side; e.g. anchor x=200, width
            // 100, tip width 120 gives 190, then 200 in LTR or 180 in RTL with offsetX 10.
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL){
                binding.tips.x -= offsetX
            }else{
                binding.tips.x += offsetX
            }
            // This default is always replaced by the when below; TOP computes the same value,
            // while the bottom types place the tip 30 dp above the anchor's bottom edge.
            binding.tips.y =
                mainBtnGlobalRect.y.toFloat() - binding.tips.height - 20.dpToPx()// 在主按钮上方
            when(tipsBgShowType){
                TipsBgShowType.TOP -> {

                    binding.tips.y =
                        mainBtnGlobalRect.y.toFloat() - binding.tips.height - 20.dpToPx()// 在主按钮上方
                }
                TipsBgShowType.BOTTOM_START,TipsBgShowType.BOTTOM_END -> {

                    binding.tips.y =
                        mainBtnGlobalRect.y.toFloat() + mainBtnGlobalRect.height - 30.dpToPx()// 在主按钮下方
                }
            }


            // Each 2-second cycle builds a fresh float animation; tipsAnimator keeps only the
            // latest one so the next layout can cancel it.
            tipsAnimJob = viewScope.launch {
                while (true) {
                    if (tipsAnimJob?.isActive == false) {
                        break
                    }
                    tipsAnimator = HandAnimator.floatView(
                        binding.tips
                    )
                    tipsAnimator?.start()
                    delay(2000L)
                }
            }
            binding.tips.show()
        }
        

    }

    


    /**
     * 点击模式
     */
    enum class ClickArea {
        /**
         *  全屏可点击，点击任意位置消失
         */
        ALL,
        /**
         * 只有引导区域可点击
         */
        GUIDE_AREA
    }
    

    
    /**
     * 引导提示框位置
     */
    enum class TipsBgShowType {
        TOP,  // 锚点上方居中
        BOTTOM_START, // 锚点下方，起始侧背景
        BOTTOM_END // 锚点下方，末尾侧背景
    }

    /**
     * 关闭提示框回调
     */
    interface DismissListener {
        /**
         * Called once per showing cycle, from the dismissGuide call that flips isShowing from true
         * to false.
         */
        fun onDismiss()
    }

}
