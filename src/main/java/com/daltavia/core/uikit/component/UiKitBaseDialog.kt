/*
 * Base dialog that styles its window from settings a subclass makes before the dialog is created.
 * The constructor removes the title bar and turns on background dimming. onCreate then sets the
 * content view and calls setUiBeforShow, where the subclass can set size, position, colour,
 * corners, animation and dim. It applies those settings to the window and only then calls
 * initDataAndView. The setters only store values, so calling them after onCreate does not restyle
 * the window.
 */
package com.daltavia.core.uikit.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.StyleIds
import app.util.dpToPx

/**
 * 只提供弹窗展示样式
 * 增减弹窗动画通过添加 [StyleRes] 进行控制
 */
abstract class UiKitBaseDialog(baseContext: Context, style: Int = 0) :
  Dialog(baseContext, style) {

  /**
   * LOCATION values choose placement and corner shape in setDialogBackground. ANIMTYPE values
   * choose a window animation in setAnimation, and any other value keeps the theme's animation.
   */
  companion object {
    // 弹出位置
    const val LOCATION_CENTER = 0
    const val LOCATION_BOTTOM = 1

    // dialog 动画
    const val ANIMTYPE_ZOOM = 1
    const val ANIMTYPE_LEFT = 2
    const val ANIMTYPE_TOP = 3
    const val ANIMTYPE_RIGHT = 4
    const val ANIMTYPE_BOTTOM = 5
  }


  // dialog log
  private val TAG = this.javaClass.simpleName

  /**
   * Fixed sizes are in pixels and the percentages are fractions of the screen; zero means unset,
   * and a fixed width takes priority over the fractions.
   */
  private var mWidth = 0
  private var mHeight = 0
  private var mWidthPercent = 0.0
  private var mHeightPercent = 0.0

  // dialog 位置
  private var mLocation = 0

  // dialog 背景圆角幅度
  private var mRudis = 10f.dpToPx().toFloat()

  // dialog 背景颜色
  private var mBackgroundColor = 0

  // dialog 背景透明
  private var mBackgroundTransparent = false

  // dialog 动画
  private var mAnimType = 0

  // dialog 灰度
  private var mDimAmount = 0.5f

  init {
    // Runs in the constructor because requestWindowFeature has to be called before any content is
    // set.
    setDialogTheme()
  }

  abstract val layoutView: View?
  abstract fun initDataAndView()
  abstract fun setUiBeforShow()

  //  圆弧幅度 ，单位 dp
  fun setDialogRudis(rudis: Float) {
    if (rudis >= 0) {
      this.mRudis = rudis.dpToPx().toFloat()
    }
  }

  //    设置固定宽高，单位 dp
  fun setDialogSize(width: Int, height: Int) {
    // A height of 0 still uses the fixed path, fixing only the width and keeping the window's own
    // height.
    this.mWidth = width.dpToPx()
    this.mHeight = height.dpToPx()
  }

  //    设置窗口位置
  fun setLocation(location: Int) {
    this.mLocation = location
  }

  //     设置百分比宽高、    0 < w <= 1
  //     0 <= h <= 1
  fun setDialogSize(widthPercent: Double, heightPercent: Double) {
    // A zero height fraction is accepted and means that only the width follows the screen.
    if (widthPercent > 0 && heightPercent >= 0) {
      this.mWidthPercent = widthPercent
      this.mHeightPercent = heightPercent
    }
  }

  //     设置背景颜色
  fun setBackgroundColor(color: Int) {
    this.mBackgroundColor = color
  }

  //     设置背景是否透明
  fun setBackgroundTransparent(isTransparent: Boolean) {
    this.mBackgroundTransparent = isTransparent
  }

  //     设置窗口是否显示灰色
  fun setDimAmount(dimAmount: Float) {
    if (0.0 <= dimAmount && dimAmount <= 1.0) {
      this.mDimAmount = dimAmount
    }
  }

  //     设置动画
  fun setAnimationType(type: Int) {
    this.mAnimType = type
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    layoutView?.let {
      setContentView(it)
    }

    setUiBeforShow()
    setDialogWidthAndHeight()
    setDialogBackground()
    setAnimation()
    setDimAmount()
    // 初始化 layoutView 后
    // 调用子类对 layoutView 进行操作
    initDataAndView()
    RefreshLoggerHolder.getRefreshLogger().i(TAG, "onCreate")
  }

  // region context theme
  //    设置弹窗样式
  fun setDialogTheme() {
    requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除标题栏
    window?.setBackgroundDrawable(
      ColorDrawable(Color.TRANSPARENT)
    ) // 设置背景透明
    window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 设置背景灰度
  }
  // endregion

  // region context layout
  //    设置窗口宽高
  //    宽高优先级：固定值 > 百分比 > 默认值
  private fun setDialogWidthAndHeight() {
    val attr = window?.attributes
    val dm = context.resources?.displayMetrics

    // 设置固定宽高
    if (mWidth > 0 && mHeight >= 0) {
      if (attr != null) {
        attr.width = mWidth
      }
      if (mHeight > 0 && attr != null) {
        attr.height = mHeight
      }
      window?.attributes = attr
      return
    }

    // The default for dialogs not placed at the bottom is the screen width minus 72 dp. For
    // example, a 1080 px screen at density 3 gives 1080 - 216 = 864 px. The height is left to the
    // window, and without display metrics the base width is 360 dp.
    if (mLocation != LOCATION_BOTTOM && (mWidthPercent <= 0 || mHeightPercent < 0)) { // 默认宽高
      if (attr != null) {
        attr.width = (dm?.widthPixels ?: (360 as Number).dpToPx()) - 72.dpToPx()
      }
      window?.attributes = attr
      return
    }

    // Bottom dialogs start at full screen width, and a width fraction then overrides it; for
    // example, 0.9 of 1080 px gives 972 px.
    if (mLocation == LOCATION_BOTTOM && attr != null) {
      attr.width = dm?.widthPixels ?: 0
    }
    if (mWidthPercent > 0 && attr != null) { // 根据百分比设置宽高
      attr.width = ((dm?.widthPixels ?: 0) * mWidthPercent).toInt()
    }
    if (mHeightPercent > 0 && attr != null) {
      attr.height = ((dm?.heightPixels ?: 0) * mHeightPercent).toInt()
    }
    window?.attributes = attr
  }

  //    设置窗口位置及背景
  private fun setDialogBackground() {
    val bgDrawable = GradientDrawable()
    when (mLocation) {
      LOCATION_CENTER -> bgDrawable.cornerRadius = mRudis // 设置对话框固定圆角半径
      LOCATION_BOTTOM -> {
        // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the top
        // corners are rounded.
        bgDrawable.cornerRadii = floatArrayOf(mRudis, mRudis, mRudis, mRudis, 0f, 0f, 0f, 0f)
        window?.setGravity(Gravity.BOTTOM)
      }
    }

    // A colour of 0 on its own still gives white. The transparent flag is needed to paint with 0,
    // which is fully transparent.
    if (mBackgroundColor != 0 || mBackgroundTransparent) { // 设置对话框颜色
      bgDrawable.setColor(mBackgroundColor)
    } else {
      bgDrawable.setColor(Color.WHITE)
    }
    window?.setBackgroundDrawable(bgDrawable)
  }

  //    设置窗口背景灰色
  private fun setDimAmount() {
    // dialog 背景透明度
    if (0.0 <= mDimAmount && mDimAmount <= 1.0) {
      val lp = window?.attributes
      if (lp != null) lp.dimAmount = mDimAmount
    }
  }

  //    设置窗口动画
  private fun setAnimation() {
    when (mAnimType) {
      ANIMTYPE_ZOOM -> window?.setWindowAnimations(StyleIds.dialogZoomAnim)
      ANIMTYPE_LEFT -> window?.setWindowAnimations(StyleIds.dialogLeftAnim)
      ANIMTYPE_TOP -> window?.setWindowAnimations(StyleIds.dialogTopAnim)
      ANIMTYPE_RIGHT -> window?.setWindowAnimations(StyleIds.dialogRightAnim)
      ANIMTYPE_BOTTOM -> window?.setWindowAnimations(StyleIds.dialogBottomAnim)
    }
  }
//endregion
}
