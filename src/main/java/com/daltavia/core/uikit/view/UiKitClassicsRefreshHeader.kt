/*
 * A SmartRefresh pull-to-refresh header that inflates LayoutIds.refresh_header, looks up an SVGA
 * image view and a text view inside it, and switches them by refresh state. On each state change
 * the text is hidden first. PullDownToRefresh then plays the loading animation, ReleaseToRefresh
 * shows a release hint, RefreshFinish plays the finish animation, and None stops playback. After
 * that, the optional stateCallBack receives both states. onFinish returns 1000, so the layout
 * keeps the header visible for about a second, which gives the finish animation time to play.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.resources.ids.LayoutIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class UiKitClassicsRefreshHeader : LinearLayout, RefreshHeader {

    // svga 文件的名称
    private var loadingResource: String? = "refresh_header.svga"
    private var finishResource: String? = "refresh_finish.svga"
    private var svgaImageView: UiKitSVGAImageView? = null
    private var headerView: View? = null
    private var headerText: TextView? = null
    /**
     * Optional listener that receives oldState and newState after the header has updated its own
     * views.
     */
    private var stateCallBack: ((oldState: RefreshState, newState: RefreshState) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER

        // Inflated without a parent and then added with MATCH_PARENT in both directions; if either
        // id is missing from that layout, the field stays null and every later ?. call on it does
        // nothing.
        headerView = inflate(context, LayoutIds.refresh_header, null)
        svgaImageView = headerView?.findViewById(ViewIds.svga_image_view)
        headerText = headerView?.findViewById(ViewIds.header_text)
        addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 开始播放svga
     */
    private fun startAnim(res: String) {
        // Stops the current effect before starting the next, e.g. when the loading loop from
        // PullDownToRefresh is followed directly by RefreshFinish.
        stopAnim()
        svgaImageView?.setmLoops(0)
        svgaImageView?.showEffect(res, object : UiKitSVGAImageView.Callback {
            override fun onSuccess(view: UiKitSVGAImageView) {
                RefreshLoggerHolder.logger.i(TAG, " startAnim" + "  ::  onSuccess ")
            }

            override fun onError() {
                RefreshLoggerHolder.logger.i(TAG, " startAnim" + " ::  " + " onError ")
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
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        RefreshLoggerHolder.logger.i(TAG, "  onFinish ")
        // The layout waits this many milliseconds, here 1000, before retracting the header, so the
        // finish animation stays visible for that time.
        return 1000
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Only logs; the animation is started from onStateChanged, not here.
        RefreshLoggerHolder.logger.i(TAG, "  onStartAnimator ")
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Hiding the text on every transition means only ReleaseToRefresh leaves it shown; for
        // example, ReleaseToRefresh followed by Refreshing hides it again.
        headerText?.setVisibility(View.GONE)
        when (newState) {
            RefreshState.None -> stopAnim()
            RefreshState.PullDownToRefresh -> {
                // A null or empty loading name skips playback; the Elvis fallback only satisfies
                // the non-null parameter.
                if (!loadingResource.isNullOrEmpty())
                    startAnim(loadingResource ?: "refresh_header.svga")
            }
            RefreshState.ReleaseToRefresh -> {
                headerText?.visibility = View.VISIBLE
                headerText?.text = "松开立即刷新"
            }
            RefreshState.RefreshFinish -> {
                // Same rule for the finish name: setResources(x, null) means RefreshFinish plays
                // nothing.
                if (!finishResource.isNullOrEmpty())
                    startAnim(finishResource ?: "refresh_finish.svga")
            }
            else -> {
            }
        }
        // Invoked for every state, including those the when ignores, and always after the header's
        // own handling.
        stateCallBack?.invoke(oldState, newState)
        RefreshLoggerHolder.logger.i(TAG, " onStateChanged  ::  newState =  ${newState} ")
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Stored names are read on the next matching state change; an animation already playing is not
     * replaced.
     */
    fun setResources(loadingResource: String?, finishResource: String?) {
        this.loadingResource = loadingResource
        this.finishResource = finishResource
    }

    /**
     * Passing null removes the listener.
     */
    fun setStateCallBack(stateCallBack: ((oldState: RefreshState, newState: RefreshState) -> Unit)?) {
        this.stateCallBack = stateCallBack
    }

    companion object {
        val TAG = UiKitClassicsRefreshHeader::class.java.simpleName
    }

}
