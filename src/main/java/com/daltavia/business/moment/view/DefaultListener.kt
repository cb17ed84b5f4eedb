/*
 * Turns touch gestures into SvgaListener callbacks. On a double tap it also places a pooled SVGA
 * heart animation in the relative FrameLayout near the touch point. showSvga turns the animation
 * path off. When view is set, tap coordinates are translated from its screen position into the
 * space of relative.
 */
package com.daltavia.business.moment.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.ScreenUtils2
import app.resources3.MomentLogs
import app.svga.SvgaPool

class DefaultListener(
  var view: View?,
  var relative: FrameLayout?,
  var lister: SvgaListener?,
  var showSvga: Boolean = true
) : GestureDetector.SimpleOnGestureListener() {

  private val TAG = DefaultListener::class.java.simpleName

  /**
   * Always consumes the double tap. If relative is null, nothing is shown. Otherwise relative
   * becomes visible before the edge check, so it stays visible when the tap goes to onSingleClick
   * instead.
   */
  override fun onDoubleTap(event: MotionEvent): Boolean {
    MomentLogs.logger.i(TAG, "onDoubleTap :: showSvga = $showSvga")
    if (!showSvga) {
      return true
    }
    val xx = event.x
    val yy = event.y
    if (relative != null) {
      if (relative != null) relative!!.visibility = View.VISIBLE
      // The box is 170dp square, moved 75dp left and 120dp up from the tap. Example: view at
      // screen x 40, relative at x 10 and tap x 100 give leftMargin 130 minus dp(75).
      val params = FrameLayout.LayoutParams(ScreenUtils2.dp(170f), ScreenUtils2.dp(170f))
      if (view != null) {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        val rl = IntArray(2)
        relative?.getLocationOnScreen(rl)
        params.leftMargin = (location[0] - rl[0] + xx - ScreenUtils2.dp(75f)).toInt()
        params.topMargin = (location[1] - rl[1] + yy - ScreenUtils2.dp(120f)).toInt()
      } else {
        params.leftMargin = (xx - ScreenUtils2.dp(75f)).toInt()
        params.topMargin = (yy - ScreenUtils2.dp(120f)).toInt()

        val rl = IntArray(2)
        relative?.getLocationOnScreen(rl)
        // taps close to the bottom or top edge are handled as a single click
        if (((if (relative != null) relative!!.height else 0) - yy < ScreenUtils2.dp(80f)
              || yy < ScreenUtils2.dp(50f))
        ) {
          lister?.onSingleClick(event)
          return true
        }
      }

      val svg = SvgaPool.acquireAndPlay("moment_double_like_love.svga")

      if (svg != null) {
        svg.layoutParams = params
        // A pooled view may still belong to an earlier host, and addView throws for a child that
        // already has a parent.
        if (svg.parent != null) {
          (svg.parent as ViewGroup).removeView(svg)
        }

        relative?.addView(svg)
        // Only reached when the pool returned a view, so a null svg means no animation and no
        // callback.
        lister?.onAnimationStarted()

      }
    }
    return true
  }

  override fun onDoubleTapEvent(e: MotionEvent): Boolean {
    MomentLogs.logger.e(DefaultListener::class.java.simpleName, "onDoubleTapEvent: ")
    return true
  }

  override fun onDown(e: MotionEvent): Boolean {
    MomentLogs.logger.e(DefaultListener::class.java.simpleName, "onDown: ")
    return true
  }

  override fun onFling(
    e1: MotionEvent?,
    e2: MotionEvent,
    velocityX: Float,
    velocityY: Float
  ): Boolean {
    return super.onFling(e1, e2, velocityX, velocityY)
  }

  override fun onLongPress(e: MotionEvent) {
    MomentLogs.logger.e(DefaultListener::class.java.simpleName, "onLongPress: ")
    lister?.onLongPressed()
    super.onLongPress(e)
  }

  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float
  ): Boolean {
    return super.onScroll(e1, e2, distanceX, distanceY)
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    MomentLogs.logger.e(DefaultListener::class.java.simpleName, "onSingleTapConfirmed: ")
    lister?.onSingleClick(e)
    // Returns false after notifying lister.
    return false
  }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    MomentLogs.logger.e(DefaultListener::class.java.simpleName, "onSingleTapUp: ")
    return super.onSingleTapUp(e)
  }

  interface SvgaListener {
    fun onAnimationStarted()

    fun onLongPressed()

    fun onSingleClick(e: MotionEvent)
  }

  interface Callback {
    fun onEvent()
  }

  /** The heart shown when an image is double-tapped. */
  interface OnLoveListener {
    fun onLove()
  }

  /** A listener named after the gestures: a double tap (the animation start) and a long press. */
  interface GestureCallback : SvgaListener {
    fun onDoubleClick()

    fun onLongPress()

    override fun onAnimationStarted() = onDoubleClick()

    override fun onLongPressed() = onLongPress()
  }

}
