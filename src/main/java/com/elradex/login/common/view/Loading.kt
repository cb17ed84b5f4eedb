/*
 * Shows a full-area loading overlay in one of two forms: a bare spinning image, or a spinning
 * image with a caption. Both forms come from one inflated layout. All touch events that reach the
 * overlay are consumed. A single rotation controller is created lazily on show and bound to the
 * image passed at that moment. hide and detaching from the window release that controller and
 * clear it, so the next show builds a fresh one.
 */
package com.elradex.login.common.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.elradex.login.common.R

import com.daltavia.core.uikit.view.stateview.StateLinearLayout

import com.daltavia.core.uikit.view.SpinnerRotator as LoadRotateAnimController

class Loading : RelativeLayout {
    private var sl_loading: StateLinearLayout? = null
    private var iv_loading: ImageView? = null
    private var sl_text_loading: StateLinearLayout? = null
    private var iv_text_loading: ImageView? = null
    private var tv_text_loading: TextView? = null
    private var loadRotateAnimController: LoadRotateAnimController? = null
    private var mView: View? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * Returning true consumes every touch that reaches the overlay, so it is not handled further
     * up the view tree.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 拦截 触摸
        return true
    }

    private fun init() {
        if (context != null) {
            // Passing this as the root attaches the inflated views, so the findViewById calls
            // below search them.
            mView = inflate(context, R.layout.login_daltavia_item_loading, this)
        }
        sl_loading = findViewById(R.id.sl_loading)
        iv_loading = findViewById(R.id.iv_loading)
        sl_text_loading = findViewById(R.id.sl_text_loading)
        iv_text_loading = findViewById(R.id.iv_text_loading)
        tv_text_loading = findViewById(R.id.tv_text_loading)
    }

    fun show() {
        visibility = VISIBLE
        setLoadRotateAnimation(1, sl_loading, iv_loading)
    }

    /**
     * Shows the captioned form; an empty string keeps the previous caption.
     */
    fun show(loadText: String) {
        visibility = VISIBLE
        setLoadRotateAnimation(1, sl_text_loading, iv_text_loading)
        setLoadingText(loadText)
    }

    fun setLoadingText(text: String) {
        if (!TextUtils.isEmpty(text)) {
            tv_text_loading?.text = text
        }
    }

    fun isShowing(): Boolean {
        // Reflects only this view's own visibility, not whether the spinner is actually turning.
        return visibility == VISIBLE
    }

    fun hide() {
        visibility = GONE
        // Both forms are hidden. The first call releases the controller, so the second only hides
        // its layout because the controller is already null.
        setLoadRotateAnimation(3, sl_loading, iv_loading)
        setLoadRotateAnimation(3, sl_text_loading, iv_text_loading)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the controller once the view leaves the window and clears it, so a later show
        // creates a new one.
        loadRotateAnimController?.release()
        loadRotateAnimController = null
    }

    // animType: 1 显示并开始旋转，2 停止旋转并隐藏，3 释放动画并隐藏
    private fun setLoadRotateAnimation(
        animType: Int,
        layout: StateLinearLayout?,
        view: ImageView?
    ) {
        when (animType) {
            1 -> {
                // The controller is built once, bound to the image passed on this call. Later
                // calls reuse it until release clears it.
                if (loadRotateAnimController == null) {
                    loadRotateAnimController = LoadRotateAnimController(view)
                    loadRotateAnimController?.setRotateDuration(600L)
                }
                loadRotateAnimController?.start()
                layout?.visibility = VISIBLE
            }
            2 -> {
                // Stops the rotation without releasing the controller, so a later start can reuse
                // it.
                loadRotateAnimController?.stop(false)
                layout?.visibility = GONE
            }
            3 -> {
                // Releases and clears the controller so it cannot be reused afterwards.
                loadRotateAnimController?.release()
                loadRotateAnimController = null
                layout?.visibility = GONE
            }
            else -> {
            }
        }
    }
}
