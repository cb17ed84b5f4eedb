/*
 * A RelativeLayout button that shows an icon and, on click, either plays an SVGA effect named by
 * an asset string or goes straight to a scale animation that switches the icon to its "after"
 * state. The constructor inflates the binding and applies styled attributes for the background,
 * the icon and three nested sizes, where each outer size is raised to at least the inner one.
 * setView stores the icon pair and installs the click handler. On the SVGA path,
 * SvgaAnimationCallback hides the icon once loading succeeds, then calls showAfterScaleAnimation
 * when playback finishes or loading fails. One Handler carries both the delayed icon hide and the
 * delayed onEffectFinished.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import com.opensource.svgaplayer.SVGACallback
import com.daltavia.core.uikit.databinding.UikitViewSvgaButtonBinding

import app.resources.ids.AttributeIds
import app.resources.ids.RefreshLoggerHolder.refreshLogger

class UiKitSvgaEffectButton : RelativeLayout {
    private var assetsName: String? = null
    private val TAG = UiKitSvgaEffectButton::class.java.simpleName
    /**
     * Drawable resource ids; 0 means unset, and showAfterScaleAnimation treats an afterIcon of 0
     * as "keep showing beforeIcon".
     */
    private var beforeIcon = 0
    private var afterIcon = 0
    private var listener: EffectButtonListener? = null

    /**
     * 设置是否需要执行后面的动画
     */
    private var withAfterAnim = false
    private var view: UikitViewSvgaButtonBinding? = null
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * created the view. Both the clickBackMillis timer and the icon-hide post go through it.
     */
    private val mHandler = Handler()
    /**
     * Assigned at the end of the constructor. The same instance is reused for every click.
     */
    private val svgaAnimationCallback: SvgaAnimationCallback

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors chain here. defStyleRes is passed as 0, so only defStyleAttr and
     * the XML attributes supply values.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        view = UikitViewSvgaButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // The TypedArray is read in full and then recycled near the end of the constructor, so
        // every attribute read must come before that call.
        val ta = context.obtainStyledAttributes(attrs, AttributeIds.styleableAttrs, defStyleAttr, 0)

        val buttonBackgroundDrawable = ta.getDrawable(AttributeIds.styleableAttrs_buttonBackground)
        buttonBackgroundDrawable?.let {
            this.view?.contentLayout?.background = it
        }

        // 设置按钮图标
        val buttonIcon = ta.getDrawable(AttributeIds.styleableAttrs_icon)
        buttonIcon?.let {
            this.view?.icon?.setImageDrawable(it)
        }

        // 设置按钮 icon 的大小
        var buttonIconWidth = ta.getDimension(AttributeIds.styleableAttrs_iconWidth, 0f)
        var buttonIconHeight = ta.getDimension(AttributeIds.styleableAttrs_iconHeight, 0f)
        // Both values must be positive; e.g. iconWidth 24dp with no iconHeight leaves the icon
        // layout params as inflated.
        if (buttonIconWidth > 0 && buttonIconHeight > 0) {
            this.view?.icon?.layoutParams?.width = buttonIconWidth.toInt()
            this.view?.icon?.layoutParams?.height = buttonIconHeight.toInt()
        }

        // 设置按钮内容最小的约束大小，必须同时设置宽高，否则失效
        var buttonWidth = ta.getDimension(AttributeIds.styleableAttrs_minButtonWidth, 0F)
        var buttonHeight = ta.getDimension(AttributeIds.styleableAttrs_minButtonHeight, 0F)
        // The content size is raised to fit the icon; e.g. minButtonWidth 20px with iconWidth 30px
        // gives a content width of 30px. If the icon attributes are unset they read as 0 and never
        // raise anything.
        if (buttonWidth > 0 && buttonHeight > 0) {
            // 当 icon 的宽高大于 设置的内容的宽高时，使用 icon 的宽高
            if (buttonWidth < buttonIconWidth) {
                buttonWidth = buttonIconWidth
            }
            if (buttonHeight < buttonIconHeight) {
                buttonHeight = buttonIconHeight
            }

            this.view?.contentLayout?.layoutParams?.width = buttonWidth.toInt()
            this.view?.contentLayout?.layoutParams?.height = buttonHeight.toInt()
        }

        // 设置整个按钮占用的最大空间，必须同时设置宽高，否则失效
        var maxButtonWidth = ta.getDimension(AttributeIds.styleableAttrs_maxButtonWidth, 0F)
        var maxButtonHeight = ta.getDimension(AttributeIds.styleableAttrs_maxButtonHeight, 0F)
        // The same rule one level out: e.g. maxButtonWidth 40px with a content width of 50px gives
        // a container width of 50px. If the min sizes were unset, buttonWidth is still 0 and the
        // max values stand as given.
        if (maxButtonWidth > 0 && maxButtonHeight > 0) {
            // 当 内容的宽高大于 设置总的宽高时，使用 内容的宽高
            if (maxButtonWidth < buttonWidth) {
                maxButtonWidth = buttonWidth
            }
            if (maxButtonHeight < buttonHeight) {
                maxButtonHeight = buttonHeight
            }

            view?.container?.layoutParams?.width = maxButtonWidth.toInt()
            view?.container?.layoutParams?.height = maxButtonHeight.toInt()
        }

        refreshLogger.i(
            TAG,
            "init :: buttonBackgroundDrawable = $buttonBackgroundDrawable" +
                ", buttonIcon = $buttonIcon" +
                ", buttonWidth = $maxButtonWidth, buttonHeight = $maxButtonHeight" +
                ", buttonIconWidth = $buttonIconWidth, buttonIconHeight = $buttonIconHeight"
        )
        // 回收
        ta.recycle()
        // A val must be assigned in every constructor path; this is the only one that does the
        // work.
        svgaAnimationCallback = SvgaAnimationCallback()
    }

    /**
     * 设置点赞按钮样式
     *
     * @param isLauded 当前点赞状态
     * @param beforeIcon 当前态 icon (取消)
     * @param afterIcon 下一状态 icon (点击)
     */
    fun setView(isLauded: Boolean, @DrawableRes beforeIcon: Int, @DrawableRes afterIcon: Int) {
        // No asset name, so a click always takes the scale-animation path.
        setView(isLauded, beforeIcon, afterIcon, null, false)
    }


    /**
     * 设置点赞按钮样式
     *
     * @param isLauded 当前点赞状态
     * @param beforeIcon 当前态 icon (取消)
     * @param afterIcon 下一状态 icon (点击)
     * @param assetsName 点击时播放的 svga 资源
     */
    fun setView(isLauded: Boolean, @DrawableRes beforeIcon: Int, @DrawableRes afterIcon: Int, assetsName: String?) {
        setView(isLauded, beforeIcon, afterIcon, assetsName, false)
    }

    /**
     * 设置点赞按钮样式
     *
     * @param isLauded 当前点赞状态
     * @param beforeIcon 当前态 icon (取消)
     * @param afterIcon 下一状态 icon (点击)
     * @param assetsName 点击时播放的 svga 资源
     */
    fun setView(
        isLauded: Boolean,
        @DrawableRes beforeIcon: Int,
        @DrawableRes afterIcon: Int,
        assetsName: String? = null,
        withAfterAnim: Boolean = false
    ) {
        refreshLogger.i(
            TAG,
            "setView :: isLauded = $isLauded, beforeIcon = $beforeIcon, afterIcon = $afterIcon" +
                ", assetsName = $assetsName, withAfterAnim = $withAfterAnim"
        )
        this.assetsName = assetsName

        // 点赞状态图标
        if (!isLauded) {
            this.beforeIcon = beforeIcon
            this.afterIcon = afterIcon
        } else {
            this.beforeIcon = afterIcon
            this.afterIcon = afterIcon
        }
        this.withAfterAnim = withAfterAnim

        // 按钮图标
        this.view?.icon?.setImageResource(this.beforeIcon)
        this.view?.icon?.visibility = VISIBLE

        //button click
        setOnClickListener {
            // isEmpty is true for both null and "", which is why the non-null assertion on the
            // next branch cannot throw.
            if (!TextUtils.isEmpty(assetsName)) {
                // 如果设置了 svga 资源，则显示这个动画
                refreshLogger.i(TAG, "setView :: onClick : display svga asset = ${assetsName}")
                // This overload also schedules onEffectFinished after clickBackMillis.
                showEffect(assetsName!!, svgaAnimationCallback)
            } else {
                refreshLogger.i(TAG, "setView :: onClick : display scale animation")
                showAfterScaleAnimation()
                // Unlike the SVGA path, the listener hears onEffectFinished right away, without
                // waiting for clickBackMillis.
                listener?.onEffectFinished(this)
            }
        }
    }

    /**
     * 显示点击后的缩小放大动画
     */
    internal fun showAfterScaleAnimation() {
        refreshLogger.i(TAG, "showAfterScaleAnimation :: afterIcon = $afterIcon, withAfterAnim = $withAfterAnim")
        // 隐藏 svga
        this.view?.svgaImage?.stopEffect()
        this.view?.svgaImage?.visibility = View.GONE
        if (afterIcon == 0) {// afterIcon 等于 0，采用状态的前一个状态
            // 设置点赞按钮
            view?.icon?.setImageResource(this.beforeIcon)
            view?.icon?.visibility = View.VISIBLE
            listener?.onAfterIconShown()
        } else {
            view?.icon?.setImageResource(this.afterIcon)// 切换成目标状态的 icon
            if (!withAfterAnim) {// 如果不执行后面的动画，则直接 icon 显示到目标状态
                view?.icon?.visibility = VISIBLE
                listener?.onAfterIconShown()
            } else {
                // 缩小放大动画
                view?.icon?.visibility = View.INVISIBLE
                // Grows from 0 to full size over 200 ms. RELATIVE_TO_PARENT sets the pivot at half
                // the parent's width and height, measured from the icon's own top-left.
                val scaleAnimation = ScaleAnimation(
                    0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f
                )
                scaleAnimation.duration = 200
                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        refreshLogger.i(TAG, "showAfterScaleAnimation :: onAnimationStart ::")
                        view?.icon?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        refreshLogger.i(TAG, "showAfterScaleAnimation :: onAnimationEnd ::")
                        listener?.onAfterIconShown()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // Cancels a scale still running from an earlier click before starting a new one.
                view?.icon?.clearAnimation()
                view?.icon?.startAnimation(scaleAnimation)
                refreshLogger.i(TAG, "showAfterScaleAnimation :: start scale animation!")
            }
        }
    }

    fun getCustomImageView(): ImageView? {
        return view?.icon
    }

    fun getCustomSVGAImageView(): UiKitSVGAImageView? {
        return view?.svgaImage
    }

    /**
     * 设置按钮背景
     */
    fun setButtonBackground(@DrawableRes resid: Int): UiKitSvgaEffectButton {
        view?.contentLayout?.setBackgroundResource(resid)
        return this
    }

    /**
     * 设置按钮背景大小
     */
    fun setButtonBgSize(width: Int, height: Int): UiKitSvgaEffectButton {
        // Ignored unless both sizes are positive; the layout params are changed in place.
        if (width > 0 && height > 0) {
            view?.contentLayout?.layoutParams?.width = width
            view?.contentLayout?.layoutParams?.height = height
        }
        return this
    }

    /**
     * 设置按钮图标
     */
    fun setButtonIcon(@DrawableRes resid: Int): UiKitSvgaEffectButton {
        this.view?.icon?.setImageResource(resid)
        return this
    }

    /**
     * 设置按钮 icon 的宽高大小
     */
    fun setButtonIconSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            view?.icon?.layoutParams?.width = width
            view?.icon?.layoutParams?.height = height
        }
        return this
    }

    /**
     * 设置按钮点赞状态 icon
     */
    fun setButtonIconWithPraise(status: Boolean) {
        // After setView(true, …) both stored icons are the same, so status then makes no visible
        // difference.
        view?.icon?.setImageResource(if (status) afterIcon else beforeIcon)
    }

    /**
     * 设置整个按钮占用的空间大小
     */
    fun setButtonSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            view?.container?.layoutParams?.width = width
            view?.container?.layoutParams?.height = height
        }
        return this
    }

    fun setEffectButtonListener(
        listener: EffectButtonListener
    ) {
        this.listener = listener
    }

    /**
     * Stops any running effect before playing the new asset. The timer below calls
     * onEffectFinished after clickBackMillis whether the SVGA loads, fails or is still playing.
     */
    fun showEffect(
        assetsName: String,
        callback: UiKitSVGAImageView.Callback?
    ) {
        refreshLogger.i(TAG, "showEffect :: assetsName = $assetsName")
        view?.svgaImage?.visibility = View.VISIBLE
        view?.svgaImage?.stopEffect()
        view?.svgaImage?.showEffect(assetsName, callback)

        // 防止重复调用多次定时器
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            listener?.onEffectFinished(this)
        }, clickBackMillis)
    }

    /**
     * Plays the effect with the shared callback, but it neither clears the handler nor schedules
     * onEffectFinished.
     */
    fun showEffect(
        assetsName: String
    ) {
        refreshLogger.i(TAG, "showEffect :: assetsName = $assetsName")
        view?.svgaImage?.visibility = View.VISIBLE
        view?.svgaImage?.stopEffect()
        view?.svgaImage?.showEffect(
            assetsName,
            svgaAnimationCallback
        )
    }

    /**
     * 点击动画展示回调
     */
    interface EffectButtonListener {
        /*
         * 点击后动画结束时触发
         *
         */
        fun onEffectFinished(view: View?)

        /**
         * Called once the icon reaches its final state: at once when there is no scale animation,
         * otherwise when it ends.
         */
        fun onAfterIconShown()
    }

    /**
     * 重新设置点击动画开始后多久隐藏之前的图标
     */
    var hideBeforeIconMillis = 0L

    var showAfterIconMillis = 900L

    /**
     * 开始播放特效后多久回调 onEffectFinished
     */
    var clickBackMillis = 900L

    inner class SvgaAnimationCallback : UiKitSVGAImageView.Callback {
        /**
         * After the asset loads, hides the icon after hideBeforeIconMillis so that only the effect
         * shows. It also swaps the image view's callback so that the end of playback leads to the
         * scale animation.
         */
        override fun onSuccess(view: UiKitSVGAImageView) {
            refreshLogger.i(TAG, "SVGAAnimationCallback -> onSuccess ::")
            mHandler.postDelayed(
                { hideBeforeIcon(this@UiKitSvgaEffectButton) },
                this@UiKitSvgaEffectButton.hideBeforeIconMillis
            )
            view.callback = SvgaFinishCallback(this@UiKitSvgaEffectButton)
        }

        private fun hideBeforeIcon(button: UiKitSvgaEffectButton) {
            button.view?.icon?.visibility = View.INVISIBLE
        }

        /**
         * A load failure skips the effect and goes straight to the icon switch, so
         * onAfterIconShown still fires.
         */
        override fun onError() {
            refreshLogger.i(TAG, "SimpleSVGAAnimationCallback -> onError ::")
            this@UiKitSvgaEffectButton.showAfterScaleAnimation()
        }

        /**
         * Only onFinished acts; pause, repeat and step events are ignored.
         */
        inner class SvgaFinishCallback(private val button: UiKitSvgaEffectButton) : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                refreshLogger.i(button.TAG, "SVGAAnimationCallback -> onFinished ::")
                button.showAfterScaleAnimation()
            }

            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
    }
}
