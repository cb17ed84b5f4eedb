/*
 * A SmartRefresh load-more footer that plays an SVGA animation while the user pulls up. The
 * single-argument constructor builds a centered image view and adds it to this row. onStateChanged
 * drives playback: PullUpToLoad starts the loading effect, None stops it, and every other state
 * only logs. setResources replaces the animation file names read on the next state change. The
 * footer reports the Translate spinner style and a finish delay of 0, so the layout does not hold
 * it on screen after loading ends.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.common.ScreenUtils2
import app.resources.ids.SmartRefreshHelper

import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * Acts as both the visible view and the RefreshFooter callback target; getView returns this
 * instance.
 */
class UiKitClassicsRefreshFooter : LinearLayout, RefreshFooter {

    // svga 文件的名称
    private var loadingResource: String? = "refresh_footer.svga"
    private var finishResource: String? = "refresh_finish.svga"
    private var svgaImageView: UiKitSVGAImageView? = null
    private var headerText: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        svgaImageView = UiKitSVGAImageView(context).apply {
        }
        // Width and height both come from ScreenUtils2.dp(30f), and the image is centered in the
        // row by gravity.
        val imageLayoutParams = LayoutParams(ScreenUtils2.dp(30f), ScreenUtils2.dp(30f))
        ScreenUtils2.dp(5f)
        imageLayoutParams.gravity = Gravity.CENTER
        headerText = TextView(context).apply {
            text = "刷新"
        }

        addView(svgaImageView, imageLayoutParams)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 开始播放svga
     */
    private fun startAnim(res: String) {
        // The loop count is set before each showEffect call; unlike the header, the running effect
        // is not stopped first.
        svgaImageView?.setmLoops(0)
        // Both callbacks only log, so a failed load leaves the footer in whatever state the layout
        // puts it in.
        svgaImageView?.showEffect(res, object : UiKitSVGAImageView.Callback {
            override fun onSuccess(view: UiKitSVGAImageView) {
                SmartRefreshHelper.logger.i(TAG, " startAnim" + "  ::  onSuccess ")

            }

            override fun onError() {
                SmartRefreshHelper.logger.i(TAG, " startAnim" + " ::  " + " onError ")
            }
        })

    }

    /**
     * 结束播放svga
     */
    private fun stopAnim() {
        svgaImageView?.stopEffect()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the footer moves together with the content rather than being revealed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout reads this as the delay in milliseconds before retracting the footer; 0
        // retracts it at once.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None -> stopAnim()
            RefreshState.PullUpToLoad -> {
                // A null or empty name skips the animation, e.g. after setResources(null, x) a
                // pull plays nothing; the Elvis fallback only satisfies the non-null parameter.
                if (!loadingResource.isNullOrEmpty())
                    startAnim(loadingResource ?: "refresh_footer.svga")
            }
            else -> {
            }
        }
        // Logs every transition, including the states the when ignores.
        SmartRefreshHelper.logger.i(TAG, " onStateChanged  ::  newState =  ${newState} ")
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Keeps no no-more-data state and reports false to the layout.
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Only stores the names; nothing plays until the next PullUpToLoad.
     */
    fun setResources(loadingResource: String?, finishResource: String?) {
        this.loadingResource = loadingResource
        this.finishResource = finishResource
    }

    companion object {
        val TAG = UiKitClassicsRefreshFooter::class.java.simpleName
    }

}
