/*
 * Gives a DialogFragment the same configurable window styling as BaseDialog and reuses
 * BaseDialog's location and animation constants. The setters store values, and onStart applies
 * size, background, animation and dim amount to the fragment's dialog window, because that window
 * only exists once the dialog has been created. onStart runs on every start, so settings changed
 * after showing take effect the next time the fragment starts. It also adds a bottom margin, which
 * is written into the window's y offset. show is overridden to ignore calls while the fragment is
 * already added. It also sets DialogFragment's internal shown flags through reflection before
 * committing the add transaction.
 */
package com.daltavia.business.moment.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.dpToPx as dp2px
import res.AnalysisHelper
import app.resources3.StringIds

open class BaseDialogFragment : DialogFragment() {

    /**
     * Zero matches no BaseDialog animation constant, so the window keeps its default animations.
     */
    private var mAnimType = 0//默认

    private var mLocation = 0
    private var mRudis = 0f
    private var mDimAmount = 0f

    private var mWidth = 0
    private var mHeight = 0
    private var mWidthPercent = 0.0
    private var mHeightPercent = 0.0

    private var mBackgroundColor = 0
    /**
     * Passed unchanged into the window's y offset; unlike the sizes, it is not converted from dp.
     */
    private var mMarginBottom = 0

    /**
     * Public and mutable, unlike BaseDialog's TAG.
     */
    var TAG = this.javaClass.simpleName

    //设置动画
    private fun setAnimation() {
        // dialog is null before onCreateDialog, in which case every call below does nothing.
        val mWindow = dialog?.window
        when (mAnimType) {
            BaseDialog.ANIMTYPE_LEFT -> {
                mWindow?.setWindowAnimations(StringIds.ANIM_LEFT)
            }
            BaseDialog.ANIMTYPE_RIGHT -> {
                mWindow?.setWindowAnimations(StringIds.ANIM_RIGHT)
            }
            BaseDialog.ANIMTYPE_TOP -> {
                mWindow?.setWindowAnimations(StringIds.ANIM_TOP)
            }
            BaseDialog.ANIMTYPE_BOTTOM -> {
                mWindow?.setWindowAnimations(StringIds.ANIM_BOTTOM)
            }
            BaseDialog.ANIMTYPE_ZOOM -> {
                mWindow?.setWindowAnimations(StringIds.ANIM_ZOOM)
            }
        }
    }

    //设置背景颜色和圆角
    private fun setDialogBackground() {
        val mWindow = dialog?.window
        val drawable = GradientDrawable()
        if (mLocation == BaseDialog.LOCATION_CENTER) {
            drawable.cornerRadius = mRudis
        } else if (mLocation == BaseDialog.LOCATION_BOTTOM) {
            drawable.cornerRadii = floatArrayOf(mRudis, mRudis, mRudis, mRudis, 0f, 0f, 0f, 0f)
            mWindow?.setGravity(Gravity.BOTTOM)
        }

        if (mBackgroundColor != 0) {
            drawable.setColor(mBackgroundColor)
        } else {
            // Without an attached context the default color is not applied, and the drawable gets
            // no fill color.
            context?.let {

                drawable.setColor(ResourcesCompat.getColor(it.resources, AnalysisHelper.DEFAULT_COLOR, it.theme))

            }
        }
        mWindow?.setBackgroundDrawable(drawable)
    }

    //重置宽高
    private fun setDialogWidthAndHeight() {
        val mWindow = dialog?.window
        val wlp = mWindow?.attributes
        // An explicit size returns early, so the bottom margin is applied only on the percentage
        // or full-width path.
        if (mWidth > 0 && mHeight >= 0) {
            wlp?.width = mWidth
            if (mHeight > 0) {
                wlp?.height = mHeight
            }
            mWindow?.attributes = wlp
            return
        }
        if (mLocation != BaseDialog.LOCATION_BOTTOM) {
            if (mWidthPercent <= 0 || mHeightPercent < 0) {
                wlp?.width = dp2px(288f).toInt()
                mWindow?.attributes = wlp
                return
            }
        }
        val dm = context?.resources?.displayMetrics
        //弹窗在底部的逻辑
        if (mLocation == BaseDialog.LOCATION_BOTTOM) {
            wlp?.width = dm?.widthPixels ?: 0
        }
        if (mWidthPercent > 0) {
            wlp?.width = (dm?.widthPixels?.times(mWidthPercent))?.toInt() ?: 0
        }
        if (mHeightPercent > 0) {
            wlp?.height = (dm?.heightPixels?.times(mHeightPercent))?.toInt() ?: 0
        }

        // With BOTTOM gravity, the y offset lifts the window up from the bottom edge.
        wlp?.y = mMarginBottom

        mWindow?.attributes = wlp
    }

    //对外公开 可以设置的属性 设置弹窗的动画效果
    fun setAnimationType(mAnimType: Int) {
        this.mAnimType = mAnimType
    }

    //设置圆角
    fun setDialogRudis(mRudis: Float) {
        if (mRudis < 0) {
            return
        }
        this.mRudis = dp2px(mRudis).toFloat()
    }

    //设置背景颜色
    fun setBackgroundColor(mBackgroundColor: Int) {
        this.mBackgroundColor = mBackgroundColor
    }

    fun setMarginBottom(marginBottom: Int) {
        mMarginBottom = marginBottom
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
    fun setDialogSizePercent(mWidthPercent: Double, mHeightPercent: Double) {
        if (mWidthPercent <= 0 || mHeightPercent < 0) {
            return
        }
        this.mWidthPercent = mWidthPercent
        this.mHeightPercent = mHeightPercent
    }

    //设置主题相关内容 半透明背景
    fun setDialogTheme() {
        // Both calls do nothing while dialog is null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    //设置背景黑色暗度(0-1)
    fun setDimAmount(mDimAmount: Float) {
        if (mDimAmount in 0.0..1.0) {
            this.mDimAmount = mDimAmount
        }
    }

    //设置背景黑色暗度
    private fun setDimAmount() {
        val mWindow = dialog?.window
        if (mDimAmount in 0.0..1.0) {
            val wlp = mWindow?.attributes
            wlp?.dimAmount = mDimAmount
            // Writing the attributes back is what hands the changed dim amount to the window.
            mWindow?.attributes = wlp
        }
    }

    /**
     * Only the center constant is declared here; the bottom location and the animation values come
     * from BaseDialog.
     */
    companion object {
        //设置弹窗位置 居中 底部
        const val LOCATION_CENTER = 0// 默认
    }

    init {
        mRudis = dp2px(10f).toFloat()
        mDimAmount = 0.5f
    }

    /**
     * super.onStart shows the dialog first, so the window exists when the settings below are
     * applied.
     */
    override fun onStart() {
        super.onStart()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
    }

    // 通过反射设置显示状态后再提交添加事务
    override fun show(manager: FragmentManager, tag: String?) {
        // A second show on an already added fragment returns instead of adding it twice.
        if (isAdded) {
            return
        }
        try {
            // These names are DialogFragment internals; if a field is missing, the exception is
            // printed and the fragment is still added.
            val mDismiss = DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismiss.isAccessible = true
            mShownByMe.isAccessible = true
            mDismiss[this] = false
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Adds the fragment without a container view, so only its dialog window appears.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }
}
