/*
 * Builds an abstract dialog whose subclasses supply the content and setup, while the base class
 * styles the window. The public setters only store values. onCreate inflates and sets the content,
 * then calls setUiBeforShow so a subclass can call those setters. It then applies size, background
 * and corner radius, animation and dim amount, and finally calls initDataAndView. Values are read
 * only in onCreate, so setters called after the dialog is first created do not change the window.
 */
package com.daltavia.business.moment.view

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
import androidx.core.content.res.ResourcesCompat
import app.util.dpToPx as dp2px
import res.AnalysisHelper
import app.resources3.MomentLogs
import app.resources3.StringIds

abstract class BaseDialog(baseContext: Context) : Dialog(baseContext) {

    /**
     * Zero matches no animation constant, so setAnimation leaves the window's animations
     * unchanged.
     */
    private var mAnimType = 0//默认

    /**
     * Compared with LOCATION_CENTER and LOCATION_BOTTOM; any other value gets no corner radius and
     * no gravity change.
     */
    private var mLocation = 0
    private var mRudis = 0f
    private var mDimAmount = 0f

    /**
     * Width and height are held in pixels, already converted from dp by setDialogSize(Int, Int).
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mWidthPercent = 0.0
    private var mHeightPercent = 0.0

    private var mBackgroundColor = 0

    /**
     * Uses the runtime class name, so log lines name the concrete subclass.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Called in onCreate after the content is set and before any window setting is applied, which
     * is where a subclass should call the setters.
     */
    abstract fun setUiBeforShow()//由子类实现

    /**
     * A null result leaves the content view unset.
     */
    abstract fun inflateContentView(): View?

    abstract fun initDataAndView()

    //设置动画
    private fun setAnimation() {
        when (mAnimType) {
            ANIMTYPE_LEFT -> {
                window?.setWindowAnimations(StringIds.ANIM_LEFT)
            }
            ANIMTYPE_RIGHT -> {
                window?.setWindowAnimations(StringIds.ANIM_RIGHT)
            }
            ANIMTYPE_TOP -> {
                window?.setWindowAnimations(StringIds.ANIM_TOP)
            }
            ANIMTYPE_BOTTOM -> {
                window?.setWindowAnimations(StringIds.ANIM_BOTTOM)
            }
            ANIMTYPE_ZOOM -> {
                window?.setWindowAnimations(StringIds.ANIM_ZOOM)
            }
        }
    }

    //设置背景颜色和圆角
    private fun setDialogBackground() {
        val drawable = GradientDrawable()
        if (mLocation == LOCATION_CENTER) {
            drawable.cornerRadius = mRudis
        } else if (mLocation == LOCATION_BOTTOM) {
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded on a dialog anchored to the bottom edge.
            drawable.cornerRadii = floatArrayOf(mRudis, mRudis, mRudis, mRudis, 0f, 0f, 0f, 0f)
            window?.setGravity(Gravity.BOTTOM)
        }
        // A color of 0 counts as unset, so a fully transparent color cannot be chosen and the
        // default color resource is used instead.
        if (mBackgroundColor != 0) {
            drawable.setColor(mBackgroundColor)
        } else {
                             drawable.setColor(ResourcesCompat.getColor(context.resources, AnalysisHelper.DEFAULT_COLOR, context.theme))
        }
        window?.setBackgroundDrawable(drawable)
    }

    //重置宽高
    private fun setDialogWidthAndHeight() {
        val wlp = window?.attributes
        // An explicit dp size wins over percentages; a zero height keeps the window's current
        // height, e.g. setDialogSize(300, 0) changes only the width.
        if (mWidth > 0 && mHeight >= 0) {
            wlp?.width = mWidth
            if (mHeight > 0) {
                wlp?.height = mHeight
            }
            window?.attributes = wlp
            return
        }
        // A non-bottom dialog without a valid percentage gets a fixed 288dp width.
        if (mLocation != LOCATION_BOTTOM) {
            if (mWidthPercent <= 0 || mHeightPercent < 0) {
                wlp?.width = dp2px(288f).toInt()
                window?.attributes = wlp
                return
            }
        }
        val dm = context.resources?.displayMetrics

        //弹窗在底部的逻辑
        if (mLocation == LOCATION_BOTTOM) {
            // Bottom dialogs start at the full screen width, which a width percentage then
            // overrides, e.g. 0.8 on a 1080px-wide screen gives 864px.
            wlp?.width = dm?.widthPixels ?: 0
        }
        if (mWidthPercent > 0) {
            wlp?.width = (dm?.widthPixels?.times(mWidthPercent))?.toInt() ?: 0
        }
        if (mHeightPercent > 0) {
            wlp?.height = (dm?.heightPixels?.times(mHeightPercent))?.toInt() ?: 0
        }
        window?.attributes = wlp
    }


    //对外公开 可以设置的属性 设置弹窗的动画效果
    fun setAnimationType(mAnimType: Int) {
        this.mAnimType = mAnimType
    }

    //设置圆角
    fun setDialogRudis(mRudis: Float) {
        // Negative radii are ignored and the previous value, 10dp by default, is kept.
        if (mRudis < 0) {
            return
        }
        this.mRudis = dp2px(mRudis).toFloat()
    }

    //设置背景颜色
    fun setBackgroundColor(mBackgroundColor: Int) {
        this.mBackgroundColor = mBackgroundColor
    }

    //设置弹窗的具体位置
    fun setLocation(mLocation: Int) {
        this.mLocation = mLocation
    }

    //设置宽高
    fun setDialogSize(mWidth: Int, mHeight: Int) {
        this.mWidth = dp2px(mWidth.toFloat()).toInt()
        this.mHeight = dp2px(mHeight.toFloat()).toInt()
    }

    //设置宽高占比
    fun setDialogSize(mWidthPercent: Double, mHeightPercent: Double) {
        // Rejects a non-positive width share or a negative height share; a height share of 0 is
        // accepted and leaves the height untouched.
        if (mWidthPercent <= 0 || mHeightPercent < 0) {
            return
        }
        this.mWidthPercent = mWidthPercent
        this.mHeightPercent = mHeightPercent
    }

    //设置主题相关内容 去掉标题栏 半透明背景
    fun setDialogTheme() {
        // requestWindowFeature must run before content is added, which is why the constructor
        // calls this.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    //设置背景黑色暗度(0-1)
    fun setDimAmount(mDimAmount: Float) {
        // Out-of-range values are ignored and the previous amount is kept.
        if (mDimAmount in 0.0..1.0) {
            this.mDimAmount = mDimAmount
        }
    }

    //设置背景黑色暗度
    private fun setDimAmount() {
        if (mDimAmount in 0.0..1.0) {
            val wlp = window?.attributes
            wlp?.dimAmount = mDimAmount
        }
    }

    companion object {
        //设置弹窗位置 居中 底部
        const val LOCATION_CENTER = 0// 默认
        const val LOCATION_BOTTOM = 1

        //设置弹窗动画类型 放大 左 上 右 下
        const val ANIMTYPE_ZOOM = 1
        const val ANIMTYPE_LEFT = 2
        const val ANIMTYPE_TOP = 3
        const val ANIMTYPE_RIGHT = 4
        const val ANIMTYPE_BOTTOM = 5
    }

    /**
     * Runs after the property initializers, so these defaults replace the zeros declared above.
     */
    init {
        mRudis = dp2px(10f).toFloat()
        mDimAmount = 0.5f
        setDialogTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val contentView = inflateContentView()
        contentView?.let { setContentView(it) }

        setUiBeforShow()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
        initDataAndView()
        MomentLogs.logger.i(TAG, "onCreate")

    }
}
