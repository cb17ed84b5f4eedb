/*
 * Shows a repeat-gift button with a running gift count, a progress ring and an automatic hide.
 * Each showRepeatClick call adds to the count, redraws the count as number images, restarts the
 * ring timer and moves the hide back to timeMsTotal from now. hideRepeatClick clears the count,
 * stops the timer, hides the view and notifies the listener. The view, the handler and the timer
 * share the count and the pending hide callback.
 */
package com.daltavia.business.gift.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.daltavia.business.gift.common.databinding.GiftViewRepeatClickBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import feature.gift.AnimResources
import gift.image.GiftNumberImageUtils
import app.image2.ImageLoader
import app.util.AppInfo

class GiftRepeatClickView : RelativeLayout {
  private val TAG = GiftRepeatClickView::class.java.simpleName
  private var listener: RepeatClickListener? = null
  private var repeatClickAnim: Animation? = null
  private var circleProgressAnim: Animation? = null
  private var numberAnim: Animation? = null
  private var currentGiftCounts = 0
  private var mHandler: Handler? = null
  private var mTimer: CountDownTimer? = null
  private var _binding: GiftViewRepeatClickBinding? = null
  /**
   * Throws if read before init; every constructor calls init, so the binding exists once
   * construction finishes.
   */
  internal val binding get() = _binding!!

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  /**
   * Inflation and animation loading happen only once; the click listener and the handler check run
   * again on every showRepeatClick.
   */
  private fun init() {
    if (_binding == null) {
      _binding = GiftViewRepeatClickBinding.inflate(LayoutInflater.from(context), this, true)
      repeatClickAnim = AnimationUtils.loadAnimation(context, AnimResources.giftRepeatClick)
      circleProgressAnim = AnimationUtils.loadAnimation(context, AnimResources.giftCircleProgress)
      numberAnim = AnimationUtils.loadAnimation(context, AnimResources.giftNumber)
    }

    binding.iconImageView.setOnClickListener(object : NoDoubleClickListener(300L) {
      override fun onNoDoubleClick(view: View?) {
        listener?.onRepeatClick()
      }
    })
    if (mHandler == null) {
      // Handler() binds to the looper of the calling thread, which is the thread that constructs
      // the view.
      mHandler = Handler()
    }
  }

  fun showRepeatClick(clickTotal: Int, timeMsTotal: Long) {
    // A zero count leaves the view and any pending hide untouched.
    if (!AppInfo.isContextValid(context) || clickTotal == 0) {
      return
    }
    init()
    visibility = VISIBLE
    currentGiftCounts += clickTotal
    // Clearing earlier callbacks leaves only the latest hide pending, so each call extends the
    // deadline.
    mHandler?.removeCallbacksAndMessages(null)
    mHandler?.postDelayed({ hideRepeatClick() }, timeMsTotal)
    binding.progressBar.setProgress(0.0f)
    mTimer?.cancel()
    // The timer is created once, so later calls reuse the duration given by the first call.
    if (mTimer == null) {
      // For example, timeMsTotal 3000 counts down 2500 ms in 30 ms ticks, so the ring fills before
      // the hide fires.
      mTimer = ProgressTimer(timeMsTotal, this, timeMsTotal - 500)
    }
    mTimer?.start()
    repeatClickAnim?.cancel()
    circleProgressAnim?.cancel()
    binding.iconImageView.startAnimation(repeatClickAnim)
    binding.progressBar.startAnimation(circleProgressAnim)

    // 大数字
    val numberImages = GiftNumberImageUtils.createNumberImages(currentGiftCounts, context, GiftNumberImageUtils.ImageType.YELLOW, 9)
    // The digits are rebuilt from the accumulated count, not from this call's clickTotal.
    binding.buttonLayout.removeAllViews()
    for (imageView in numberImages) {
      binding.buttonLayout.addView(imageView)
    }
    numberAnim?.cancel()
    binding.buttonLayout.startAnimation(numberAnim)
  }

  fun hideRepeatClick() {
    if (!AppInfo.isContextValid(context)) {
      return
    }
    mHandler?.removeCallbacksAndMessages(null)
    // Resetting the count makes the next show start from zero.
    currentGiftCounts = 0
    mTimer?.cancel()
    binding.progressBar.setProgress(0.0f)
    visibility = View.GONE
    listener?.onHide()
  }

  fun setCircleImageRes(imageRes: Int) {
    binding.iconImageView.setImageResource(imageRes)
  }

  fun setCircleImageUrl(url: String) {
    ImageLoader.loadUrl(binding.iconImageView, url, circle = true)
  }

  fun setListener(listener: RepeatClickListener?) {
    this.listener = listener
  }

  fun setProgressStyle(progressColor: Int, normalColor: Int, strokeWidth: Int) {
    binding.progressBar.setProgressColor(progressColor)
    binding.progressBar.setNormalColor(normalColor)
    binding.progressBar.setProgressStrokeWidth(strokeWidth)
  }

  /**
   * 在总时长减去500ms内将进度环填满
   */
  private class ProgressTimer(private val timeMsTotal: Long, private val view: GiftRepeatClickView, timeMsTotal1: Long) :
    CountDownTimer(timeMsTotal1, 30) {
    override fun onTick(millisUntilFinished: Long) {
      // This converts elapsed time into degrees using Long division. For example, with timeMsTotal
      // 3000 and 1250 ms left, 360 * 1250 / 2500 gives 180.
      val progress = 360 * (timeMsTotal - 500 - millisUntilFinished) / (timeMsTotal - 500)
      view.binding.progressBar.setProgress(progress.toFloat())
    }

    override fun onFinish() {
      // The last tick can land short of full, so the ring is set to 360 at the end.
      view.binding.progressBar.setProgress(360f)
    }
  }


  interface RepeatClickListener {
    fun onRepeatClick()
    fun onHide()
  }
}
