/*
 * Gives dialogs a shared window setup. A subclass supplies the layout id and two hooks, and the
 * base class shapes the window around them. The theme is applied in the constructor. onCreate then
 * sets the content view, calls setUiBeforShow, and applies the size, background, animation and dim
 * before calling initDataAndView. The public setters only store values in fields that onCreate
 * reads, so they take effect only if called before the dialog is created or inside setUiBeforShow.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.cydanix.feature.echo.echo_api.R

import app.log4.Logger2
import app.util.dpToPx

abstract class BaseDialog(baseContext: Context) :
    AppCompatDialog(baseContext, R.style.echo_Theme_BaseDialog) {
    private val TAG = javaClass.simpleName
    private var mRudis: Float = 0F
    private var mAnimType: Int = 0

    private var mBackgroundColor: Int = 0
    private var mDimAmount: Float = 0F

    /**
     * The defaults are a 10 dp corner radius, a white background and half dim. The theme call must
     * run here because a window feature can only be requested before a content view is set, which
     * onCreate does next.
     */
    init {
        mRudis = dpToPx(10F).toFloat()
        mBackgroundColor = Color.WHITE
        mDimAmount = 0.5F
        setDialogTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An id of 0 or less gets no content view from here. setUiBeforShow runs before the sizing
        // steps, so it can still change the location, size or colours.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        setUiBeforShow()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
        initDataAndView()
        Logger2.d(TAG, "onCreate")
    }

    private var mLocation: Int = 0
    private var mWidth: Int = 0

    //弹框高度
    private var mHeight: Int = 0

    //宽度占屏幕%
    private var mWidthPercent: Double = 0.0

    //高度占比
    private var mHeightPercent: Double = 0.0

    companion object {
        const val LOCATION_CENTER = 0
        const val LOCATION_BOTTOM = 1

        /**
         * 缩放动画
         */
        const val ANIMTYPE_ZOOM = 1

        /***
         * 从左边进入
         */
        const val ANIMTYPE_LEFT = 2

        /**
         * 从顶部进入
         */
        const val ANIMTYPE_TOP = 3

        /***
         * 从右边进入
         */
        const val ANIMTYPE_RIGHT = 4

        /***
         * 从底部进入 活着从底部出去
         */
        const val ANIMTYPE_BOTTOM = 5
    }


    /**
     * 设置位置
     */
    fun setLocation(location: Int) {
        mLocation = location
    }

    /**
     * 设置弹框背景颜色
     */
    fun setBackgroundColor(color: Int) {
        mBackgroundColor = color
    }

    fun setDialogRudis(rudis: Float) {
        if (rudis >= 0F)
            mRudis = dpToPx(rudis).toFloat()
    }


    /**
     * Sizes are given in dp. A width above 0 makes this fixed size win over any percentage in
     * setDialogWidthAndHeight, and a height of 0 keeps the window's own height.
     */
    fun setDialogSize(width: Int, height: Int) {
        mWidth = dpToPx(width.toFloat())
        mHeight = dpToPx(height.toFloat())
    }

    /**
     * Percentages are fractions of the screen; for example, 0.8 on a 1080 px wide display gives
     * 864 px. A width of 0 or less, or a negative height, is ignored.
     */
    fun setDialogSize(widthPercent: Double, heightPercent: Double) {
        if (widthPercent > 0 && heightPercent >= 0) {
            mWidthPercent = widthPercent
            mHeightPercent = heightPercent
        }
    }

    fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setDimAmount(dimAmount: Float) {
        if (dimAmount >= 0 && dimAmount <= 1)
            mDimAmount = dimAmount
    }

    private fun setDimAmount() {
        if (mDimAmount >= 0 && mDimAmount <= 1) {
            val params = window?.attributes
            params?.dimAmount = mDimAmount
        }
    }

    /**
     * 设置动画
     */
    private fun setAnimation() {
        when (mAnimType) {
            ANIMTYPE_ZOOM -> {
                window?.setWindowAnimations(R.style.echo_dialog_zoom)
            }
            ANIMTYPE_LEFT -> {
                window?.setWindowAnimations(R.style.echo_dialog_anim_left)
            }
            ANIMTYPE_RIGHT -> {
                window?.setWindowAnimations(R.style.echo_dialog_anim_right)
            }
            ANIMTYPE_TOP -> {
                window?.setWindowAnimations(R.style.echo_dialog_anim_top)
            }
            ANIMTYPE_BOTTOM -> {
                window?.setWindowAnimations(R.style.echo_dialog_anim_bottom)
            }
        }
    }

    /**
     * 设置动画类型
     */
    fun setAnimationType(animationType: Int) {
        this.mAnimType = animationType
    }

    /***
     * 获取xml布局id
     */
    /**
     * Views of the dialog's own layout are looked up as non-null, as the subclasses use them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    abstract fun getLayoutId(): Int

    /**
     * 初始化数据和view
     */
    abstract fun initDataAndView()

    /***
     * 显示之前ui需要处理的事情
     */
    abstract fun setUiBeforShow()


    /**
     * Centre dialogs get all four corners rounded. Bottom dialogs are pinned to the bottom edge
     * and get only the top two corners rounded, since cornerRadii takes x,y pairs clockwise from
     * the top-left. Other location values get square corners.
     */
    private fun setDialogBackground() {
        val drawable = GradientDrawable()
        if (mLocation == LOCATION_CENTER) {
            drawable.cornerRadius = mRudis
        } else if (mLocation == LOCATION_BOTTOM) {
            drawable.cornerRadii = floatArrayOf(
                mRudis,
                mRudis,
                mRudis,
                mRudis,
                0F,
                0F,
                0F,
                0F
            )
            window?.setGravity(Gravity.BOTTOM)
        }

        // White is swapped for the R.color.white resource, so that resource decides the default
        // colour. Any other colour is used as given.
        if (mBackgroundColor != Color.WHITE)
            drawable.setColor(mBackgroundColor)
        else
            drawable.setColor(ContextCompat.getColor(context, R.color.white))

        window?.setBackgroundDrawable(drawable)
    }

    // 优先使用固定宽高，其次使用屏幕占比，否则使用默认宽度
    private fun setDialogWidthAndHeight() {

        val window = getWindow()
        val layoutParams = window?.attributes

        if (mWidth > 0 && mHeight >= 0) {
            layoutParams?.width = mWidth
            if (mHeight > 0)
                layoutParams?.height = mHeight
            getWindow()?.setAttributes(layoutParams)
            return
        }
        // Dialogs not placed at the bottom and without a valid percentage fall back to 288 dp
        // wide. Bottom dialogs always go on to the screen-based sizing below.
        if (mLocation != LOCATION_BOTTOM) {
            if (!(mWidthPercent > 0 && mHeightPercent >= 0)) {
                layoutParams?.width = dpToPx(288f)
                getWindow()?.setAttributes(layoutParams)
                return
            }
        }
        val context = getContext()
        val displayMetrics = context.resources?.displayMetrics
        // Bottom dialogs span the full screen width unless a width percentage then overrides it.
        // For example, 0.5 on a 1080 px screen gives 540 px, and a height of 0.4 on a 2000 px
        // screen gives 800 px.
        if (mLocation == LOCATION_BOTTOM) {
            layoutParams?.width = displayMetrics!!.widthPixels
        }
        if (mWidthPercent > 0) {
            layoutParams?.width = (displayMetrics!!.widthPixels * mWidthPercent).toInt()
        }
        if (mHeightPercent > 0)
            layoutParams?.height = (displayMetrics!!.heightPixels * mHeightPercent).toInt()

        getWindow()?.setAttributes(layoutParams)
    }
}
