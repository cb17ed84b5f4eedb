/*
 * Shows a full-screen guide overlay above a given anchor view and dismisses it on tap, on back
 * press or when the anchor leaves the window. The companion's show/createAndShow add the view to a
 * routed container or the window decor view, fade it in, then post updateOrDismiss so the anchor
 * is measured after the current message. update expands the anchor rectangle, cuts the highlight
 * into guideOverlay and installs the touch handling, while checkShouldShowing polls the hand
 * anchor. Every coroutine runs in viewScope, which is cancelled once the view detaches.
 */
package com.quararo.game.game_redpackage.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.garden.anim.ViewAnimations
import apm.sdk.ApmSdk as StatisticsReporter
import com.quararo.game.game_redpackage.R
import com.quararo.game.game_redpackage.databinding.ViewRedPacketStrongGuideFullScreenBinding
import com.cydanix.ViewAnimUtils
import com.cydanix.dpToPx
import com.cydanix.setInvisible
import com.cydanix.show
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.logging2.LogWriter
import router.Router
import app.services.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedPackageStrongGuideFullScreenView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  companion object {
    private const val TAG = "StrongGuide"

    /**
     * Returns null without creating anything when the anchor is not attached or the context is not
     * an Activity.
     */
    fun show(
      context: Context,
      guideAnchorView: View,
      extend: Int = DEFAULT_EXTEND,
      clickArea: ClickArea = ClickArea.ALL,
    ): RedPackageStrongGuideFullScreenView? {
      if (!guideAnchorView.isAttachedToWindow) return null // 如果视图没有应用到窗口不可显示
      return (context as? Activity)
        ?.let { activity ->
          createAndShow(activity.window, guideAnchorView, extend, clickArea)
        }
    }

    /**
     * The view is always returned, even when findContainer yields null and it is never added to a
     * parent.
     */
    fun createAndShow(window: Window, anchor: View, extend: Int, clickArea: ClickArea): RedPackageStrongGuideFullScreenView {
      val context = window.context
      val view = RedPackageStrongGuideFullScreenView(context)
      view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      val container = findContainer(window)
      container?.addView(view)
      view.viewScope.launch {
        ViewAnimUtils.fadeIn(view)
      }
      // Set before the posted update so dismissGuide and performClickEvent see the guide as
      // showing.
      view.isShowing = true

      // 延后到消息队列中再更新位置，锚点已脱离窗口时直接关闭
      view.post {
        updateOrDismiss(anchor, view, extend, clickArea)
      }
      return view
    }

    private val DEFAULT_EXTEND = 40.dpToPx()

    /**
     * Prefers the ViewGroup returned by the router path; any other result falls back to the decor
     * view and is logged and reported.
     */
    fun findContainer(window: Window): ViewGroup? {
      return (Router.build("/main/fragment/get/container").execute() as? ViewGroup).let { container ->
        if (container == null) {
          (window.decorView as? ViewGroup?).also {
            val warn = "MainFragment未获取到，使用window.decorView=${window.decorView}"
            ServiceLocator.get(LogWriter::class.java)?.d("tag-mining", warn)
            StatisticsReporter.getCollector().report("/main/fragment/get/container/error", mapOf("log" to warn))
          }
        } else {
          container
        }
      }
    }

    /**
     * Checking attachment again here covers an anchor detached between show and the posted run.
     */
    private fun updateOrDismiss(anchor: View, helper: RedPackageStrongGuideFullScreenView, extend: Int, clickArea: ClickArea) {
      if (anchor.isAttachedToWindow) {
        helper.update(anchor, extend, clickArea)
        helper.checkShouldShowing()
      } else {
        helper.dismissGuide()
      }
    }

    fun getDefaultExtend(): Int {
      return DEFAULT_EXTEND
    }

  }

  private var checkShouldShowingJob: Job? = null
  private var eventJob: Job? = null
  internal var handAnimJob: Job? = null // 手势动画
  private var tipsAnimator: AnimatorSet? = null // 幌子动画
  private var tipsAnimJob: Job? = null // 幌子动画 job

  internal val binding: ViewRedPacketStrongGuideFullScreenBinding =
    ViewRedPacketStrongGuideFullScreenBinding.inflate(LayoutInflater.from(context), this)
  private var mMainAnchorView: View? = null // 主锚点
  private var mHandAnchorView: View? = null // 手势动画的锚点
  private var mTipsAnchorView: View? = null // 幌子锚点
  private var mExtend: Int = DEFAULT_EXTEND
  private var mTipsText1: String = ""
  private var mTipsText2: String? = null
  private var mClickArea: ClickArea = ClickArea.ALL
  private val viewScope = MainScope()
  var onClickGuideAreaListener: View.OnClickListener? = null
  private var onDismissListener: OnDismissListener? = null
  var isShowing: Boolean = false
    private set// 是否正在显示

  fun getOnDismissListener(): OnDismissListener? {
    return null
  }

  fun setOnDismissListener(listener: OnDismissListener?) {
  }

  /**
   * Polls every 500 ms; only mHandAnchorView is checked, so while showHandAnim has not been called
   * the null comparison is false and nothing is dismissed.
   */
  private fun checkShouldShowing() {
    checkShouldShowingJob?.cancel()
    checkShouldShowingJob = viewScope.launch {
      // A null job also keeps looping; cancellation actually ends the loop by throwing from delay.
      while (checkShouldShowingJob?.isActive != false) {
        delay(500)
        if (mHandAnchorView?.isAttachedToWindow == false) { // 如果锚点不在窗口了，则隐藏
          dismissGuide()
        }
      }
    }
  }

  private fun handleBackPress() {
    dismissGuide()
  }

  private fun onDestroy() {
    dismissGuide()
    viewScope.cancel()
  }

  enum class ClickArea {
    /**
     * 全部区域可点击关闭
     */
    ALL,

    /**
     * 只有引导区域可点击
     */
    GUIDE_AREA
  }

  interface OnDismissListener

  /**
   * Focus is needed for dispatchKeyEventPreIme to receive the back key.
   */
  init {
    // 获取焦点，以便处理返回键
    isFocusableInTouchMode = true
    requestFocus()
  }

  /**
   * Only ACTION_UP counts as a click; the listener runs first, then the guide is dismissed if
   * still showing.
   */
  private fun performClickEvent(event: MotionEvent, view: View) {
    when (event.action) {
      MotionEvent.ACTION_UP -> {
        onClickGuideAreaListener?.onClick(view)
        if (isShowing) {
          dismissGuide()
        }
      }
    }
  }

  /**
   * Stores the anchor settings, grows the anchor rectangle by extend on every side and applies it
   * to both the touch test and the overlay.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun update(
    mainAnchorView: View,
    extend: Int = DEFAULT_EXTEND,
    clickArea: ClickArea = ClickArea.ALL,
  ) {
    this.mMainAnchorView = mainAnchorView
    this.mExtend = extend
    this.mClickArea = clickArea
    // 获取锚点的坐标并换算到当前视图
    val v = ViewLocationHelper.getViewLocation(mainAnchorView)
    val newV = v.convertRectToView(this)
    // Example: anchor at x=100, y=200, 50x30 with extend 40 becomes x=60, y=160, 130x110.
    newV.apply {
      x -= extend
      y -= extend
      width += extend * 2
      height += extend * 2
    }

    // 触摸事件自己拦截不回传
    binding.root.setOnTouchListener { view, event ->
      when (clickArea) {
        ClickArea.ALL -> {
          performClickEvent(event, view)
        }

        ClickArea.GUIDE_AREA -> {
          // Strict comparisons, so a touch exactly on the expanded border is ignored.
          if (event.x > newV.x && event.x < newV.x + newV.width) {
            if (event.y > newV.y && event.y < newV.y + newV.height) {
              performClickEvent(event, view)
            }
          }
        }
      }

      // Every touch is consumed, whatever the click area, so nothing beneath the overlay receives
      // it.
      true
    }

    // 按外扩后的区域更新显示区域
    binding.guideOverlay.updateShowAreaByDrawable(R.drawable.bg_strong_guide_area, newV.x.toFloat(), newV.y.toFloat(), newV.width, newV.height)
  }

  fun dismissGuide() {
    isShowing = false
    // Passing a fresh Job makes this coroutine independent of viewScope, so the fade-out and
    // removal still run after onDestroy cancels the scope.
    viewScope.launch(Job()) {
      // 淡出后从父容器移除
      ViewAnimUtils.fadeOut(this@RedPackageStrongGuideFullScreenView)
      (parent as? ViewGroup?)?.removeView(this@RedPackageStrongGuideFullScreenView)
    }
  }

  override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
    // Back is consumed only for GUIDE_AREA and only on key up; with ALL it passes to the default
    // dispatch.
    if (mClickArea != ClickArea.ALL && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      handleBackPress()
      return true
    }
    return super.dispatchKeyEventPreIme(event)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Cancels viewScope here, so polling and hand animation stop once the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    onDestroy()
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return super.onInterceptTouchEvent(ev)
  }


  /**
   * Positions the hand beside the anchor's centre and loops a pulse animation; posted so both this
   * view and the anchor are laid out first.
   */
  fun showHandAnim(anchorView: View, extend: Int = 0) {
    mHandAnchorView = anchorView
    binding.handView.setInvisible()
    post {
      // 获取锚点的坐标并换算到当前视图
      val v = ViewLocationHelper.getViewLocation(anchorView)
      val newV = v.convertRectToView(this@RedPackageStrongGuideFullScreenView)
      val layoutDirection = ViewCompat.getLayoutDirection(this@RedPackageStrongGuideFullScreenView)
      // LTR puts the hand's left edge at the centre plus extend; RTL puts its right edge at the
      // centre minus extend. Example: rect x=60, width 130, extend 0, hand width 48 gives 125 in
      // LTR and 77 in RTL.
      binding.handView.x =
        newV.x + if (layoutDirection == LAYOUT_DIRECTION_RTL) (newV.width / 2 - binding.handView.width - extend).toFloat() else (newV.width / 2 + extend).toFloat()
      binding.handView.y = (newV.y + newV.height / 2).toFloat()
      // Cancelling the previous job keeps a repeated call from running two pulse loops at once.
      handAnimJob?.cancel() // 已经取消了后面就不会动了
      handAnimJob = viewScope.launch {
        if (handAnimJob?.isActive == false) return@launch
        delay(750)
        // One pulse every 2000 ms: 1250 ms after starting the pulse plus 750 ms pause, after an
        // initial 750 ms wait.
        while (true) {
          ViewAnimations.playPulseScale(binding.handView).apply {
            start()
          }
          delay(1250)
          if (handAnimJob?.isActive == false) break
          delay(750)
        }
      }
      // Shown right after the job is launched, so the hand stays still for the first 750 ms.
      binding.handView.show()
    }
  }
}
