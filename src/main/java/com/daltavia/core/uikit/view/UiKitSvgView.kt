/*
 * Hosts an inflated layout whose svgImage child plays the effect named by setSvg. Playback follows
 * window visibility: when the window and this view are both visible and a name is set, play()
 * starts the effect with loop count 0; otherwise pause() stops it. Before setSvg, play,
 * play(loops) and pause do nothing.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.daltavia.core.uikit.databinding.UikitViewSvgBinding

/**
 * SVG动画View
 */
class UiKitSvgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private var view: UikitViewSvgBinding? = null
    private var svg: String? = null

    init {
        // Inflated with this layout as parent and attached right away, so the binding's root is
        // part of this view.
        view = UikitViewSvgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun clear() {
        view?.svgImage?.clear()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // super.getVisibility() is this view's own visibility, while the visibility argument is
        // the window's.
        if (visibility != View.VISIBLE || super.getVisibility() != View.VISIBLE || svg == null) {
            pause()
        } else {
            play()
        }

    }
    fun pause() {
        if (svg == null)
            return
        view?.svgImage?.stopEffect()
    }
    fun play() {
        if (svg == null)
            return
        view?.svgImage?.setmLoops(0)
        svg?.let {
            view?.svgImage?.showEffect(it, EffectCompleteListener())
        }
    }
    fun play(loops: Int) {
        if (svg == null)
            return
        view?.svgImage?.setmLoops(loops)
        svg?.let {
            view?.svgImage?.showEffect(it, EffectEmptyListener())
        }
    }

    /**
     * Stores the name and shows the root but doesn't start playback; that waits for play() or the
     * next window visibility change.
     */
    fun setSvg(svg: String) {
        this.svg = svg
        view?.root?.visibility = View.VISIBLE
    }

    fun setCallBack(callback: SVGACallback?) {
        // A null callback leaves any callback set earlier in place.
        if (callback == null)
            return
        view?.svgImage?.callback = callback
    }

    /**
     * Unlike pause(), this runs even when no name has been set.
     */
    fun stopAnim(){
        view?.svgImage?.stopAnimation(false)
    }

    /**
     * Both listeners have empty bodies, so a showEffect success or error has no effect here.
     */
    class EffectCompleteListener : UiKitSVGAImageView.Callback{
        override fun onSuccess(view: UiKitSVGAImageView) {
        }

        override fun onError() {
        }
    }
    class EffectEmptyListener : UiKitSVGAImageView.Callback{
        override fun onSuccess(view: UiKitSVGAImageView) {
        }

        override fun onError() {
        }
    }
}
