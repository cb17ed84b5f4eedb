/*
 * Builds a configurable dialog base class whose setters only store values: width and height in dp
 * or as screen fractions, corner radius, background color, location, animation and dim amount. The
 * constructor first sets up a title-less window with a transparent background and dimming.
 * onCreate then inflates the subclass layout and calls setUiBeforShow, which can still change the
 * stored settings. It then applies size, background, animation and dim amount in that order, and
 * finally calls initDataAndView. Settings are read only in onCreate, so they must be set before
 * the dialog is first created or shown.
 */
package com.elradex.login.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat

import cn.com.elradex.login.common.R

import com.daltavia.base.common.ui.ScreenUtil
import app.log4.Logger2 as Logger

/**
 * @desc 提供BaseDialog的基础封装,其中宽和高的百分比,优先级最低
 */
abstract class BaseDialog(baseContext: Context) : Dialog(baseContext) {
    private val TAG = javaClass.simpleName
    /**
     * Zero matches no ANIMTYPE constant, so by default no window animation style is applied.
     */
    private var mAnimType = 0
    private var mBackgroundColor = 0
    private var mHeight = 0
    private var mHeightPercent = 0.0
    private var mLocation = 0
    /**
     * Stored in pixels; setDialogRudis converts its dp argument the same way.
     */
    private var mRudis = ScreenUtil.dp2px(10f).toFloat()
    private var mWidth = 0
    private var mWidthPercent = 0.0
    private var mDimAmount = 0.5f

    init {
        // Runs inside the Dialog constructor, so requestWindowFeature happens before any
        // setContentView, which that call requires.
        setDialogTheme()
    }

    private fun setAnimation() {
        when (mAnimType) {
            ANIMTYPE_ZOOM -> window?.setWindowAnimations(R.style.login_dialog_zoom)
            ANIMTYPE_LEFT -> window?.setWindowAnimations(R.style.login_dialog_anim_left)
            ANIMTYPE_TOP -> window?.setWindowAnimations(R.style.login_dialog_anim_top)
            ANIMTYPE_RIGHT -> window?.setWindowAnimations(R.style.login_dialog_anim_right)
            ANIMTYPE_BOTTOM -> window?.setWindowAnimations(R.style.login_dialog_anim_bottom)
        }
    }

    private fun setDialogBackground() {
        val drawable = GradientDrawable()
        // Center rounds all four corners. Bottom rounds only the top two and pins the window to
        // the bottom edge. Any other location value gets square corners and the default gravity.
        if (mLocation == LOCATION_CENTER) {
            drawable.cornerRadius = mRudis
        } else if (mLocation == LOCATION_BOTTOM) {
            // The array holds x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners curve.
            drawable.cornerRadii =
                floatArrayOf(
                    mRudis, mRudis, mRudis,
                    mRudis, 0f, 0f,
                    0f, 0f
                )
            window?.setGravity(Gravity.BOTTOM)
        }
        // Zero means unset and falls back to the white resource color, so a fully transparent
        // color cannot be chosen through setBackgroundColor.
        if (mBackgroundColor != 0) {
            drawable.setColor(mBackgroundColor)
        } else {
            drawable.setColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.login_bg_white,
                    context.theme
                )
            )
        }
        window?.setBackgroundDrawable(drawable)
    }

    /**
     * 设置Dialog的宽和高。
     * 优先级是：先指定宽高，再如果底部弹出或设置了比例，则使用屏幕宽度或比例，否则使用默认宽度
     */
    private fun setDialogWidthAndHeight() {
        val mParams = window?.attributes
        //如果设置了宽高
        if (mWidth > 0 && mHeight >= 0) {
            mParams?.width = mWidth
            if (mHeight > 0) {
                mParams?.height = mHeight
            }
            window?.attributes = mParams
            return
        }
        //未指定底部，而又没设置宽高比例，则使用默认宽度
        if (mLocation != LOCATION_BOTTOM && (mWidthPercent <= 0 || mHeightPercent < 0)) {
            mParams?.width = ScreenUtil.dp2px(288f)
            window?.attributes = mParams
            return
        }
        val mMetrics =
            context.resources?.displayMetrics
        //如果指定底部，则宽度使用屏幕宽度
        if (mLocation == LOCATION_BOTTOM && mParams != null) {
            mParams.width = mMetrics!!.widthPixels
        }
        if (mWidthPercent > 0 && mParams != null) {
            // The width fraction overrides the full-width bottom case; for example, 0.8 on a
            // 1080px-wide screen gives 864px.
            mParams.width = (mMetrics!!.widthPixels * mWidthPercent).toInt()
        }
        if (mHeightPercent > 0 && mParams != null) {
            mParams.height = (mMetrics!!.heightPixels * mHeightPercent).toInt()
        }
        window?.attributes = mParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-positive id skips setContentView, so the subclass must supply content some other
        // way.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        // Runs before sizing and styling, so subclasses can still call the setters here.
        setUiBeforShow()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
        initDataAndView()
        Logger.i(TAG, "onCreate")
    }

    abstract fun initDataAndView()
    abstract fun getLayoutId(): Int
    abstract fun setUiBeforShow()

    /**
     * 设置Dialog的动画
     */
    fun setAnimationType(animType: Int) {
        mAnimType = animType
    }

    /**
     * 设置Dialog的背景色
     */
    fun setBackgroundColor(backgroundColor: Int) {
        mBackgroundColor = backgroundColor
    }

    /**
     * 设置Dialog的圆角
     */
    fun setDialogRudis(radius: Float) {
        if (radius >= 0) {
            // Negative radii are ignored and the previous value is kept.
            mRudis = ScreenUtil.dp2px(radius).toFloat()
        }
    }

    /**
     * 设置宽高
     */
    fun setDialogSize(width: Int, height: Int) {
        // Both values are in dp. A width of 0 makes setDialogWidthAndHeight skip the explicit-size
        // branch.
        mWidth = ScreenUtil.dp2px(width.toFloat())
        mHeight = ScreenUtil.dp2px(height.toFloat())
    }

    /**
     * 当前Dialog的样式
     */
    fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //背景变暗
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setDimAmount(amount: Float) {
        // Values outside 0 to 1 are ignored and the previous amount is kept.
        if (amount.toDouble() in 0.0..1.0) {
            mDimAmount = amount
        }
    }

    /**
     * 设置Dialog的位置
     */
    fun setLocation(location: Int) {
        mLocation = location
    }

    private fun setDimAmount() {
        if (mDimAmount.toDouble() in 0.0..1.0) {
            val lp = window?.attributes
            // Writes the stored amount onto the window's attributes object; it takes effect
            // through FLAG_DIM_BEHIND, which setDialogTheme adds.
            lp?.dimAmount = mDimAmount
        }
    }

    /**
     * 设置屏幕宽高比例
     */
    fun setDialogSize(widthPercent: Double, heightDpPercent: Double) {
        // Calls that break the rule are ignored as a whole. A height fraction of 0 keeps the
        // default height.
        if (widthPercent > 0 && heightDpPercent >= 0) {
            mWidthPercent = widthPercent
            mHeightPercent = heightDpPercent
        }
    }

    companion object {
        //居中
        const val LOCATION_CENTER = 0
        //底部
        const val LOCATION_BOTTOM = 1

        //默认的缩放动画
        const val ANIMTYPE_ZOOM = 1

        //默认的左开右合
        const val ANIMTYPE_LEFT = 2

        //默认的上开下合
        const val ANIMTYPE_TOP = 3

        //默认的右开左合
        const val ANIMTYPE_RIGHT = 4

        //默认的底部开合
        const val ANIMTYPE_BOTTOM = 5
    }
}
