/*
 * Wraps the SVGA player view so that playback picks up again after the view is detached from and
 * re-attached to a window, and adds loading of an animation by asset name. init() decodes the
 * named asset with the view's own parser, sets the result as an SVGADrawable, then calls back. The
 * last requested name is kept, so asking for the same name again calls back at once without
 * decoding. onDetachedFromWindow stores whether playback was running, and onAttachedToWindow reads
 * that flag.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.opensource.svgaplayer.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

/**
 * A `SVGAImageView` that starts playing again when it's re-attached to window
 * if it was animating when it got detached.
 *
 */
open class UiKitSVGARecycledImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : SVGAImageView(context, attrs, defStyleAttr) {
    private var parser = SVGAParser(context)
    private var resource: String? = null
    /**
     * Written only in onDetachedFromWindow and read on the next attach.
     */
    private var isAnimatingWhenDetachedFromWindow = false
    private var attrAutoPlay = true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView)
        try {
            attrAutoPlay = typedArray.getBoolean(R.styleable.SVGAImageView_autoPlay, true)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Sets loops to 0, which the loops <= 0 test in onAttachedToWindow accepts, so only such views
     * can restart.
     */
    fun infiniteLoop() {
        loops = INFINITE
    }

    fun init(assetsName: String, onInitComplete: (view: UiKitSVGARecycledImageView) -> Unit) {
        // Compares against the last name, which is set even before its decode finishes.
        if (resource == assetsName) {
            onInitComplete(this)
            return
        }
        // Recorded before decoding finishes; a failed decode clears it so a repeat call retries.
        resource = assetsName
        parser.decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
            override fun onError() {
                // Clears the name only if no newer init() call has replaced it, so an older
                // failure can't undo a later request.
                if (resource == assetsName) {
                    resource = null
                }
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                this@UiKitSVGARecycledImageView.setImageDrawable(drawable)
                onInitComplete(this@UiKitSVGARecycledImageView)
            }
        }, NoopPlayCallback())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view whose loop count is above 0, or that isn't VISIBLE, stays stopped after re-attach
        // even if it was playing.
        if ((loops <= 0) && (visibility == View.VISIBLE) && isAnimatingWhenDetachedFromWindow) {
            startAnimation()
        }
    }

    companion object {
        private const val INFINITE = 0
        private const val TAG = "SVGARecycled"
    }

    override fun onDetachedFromWindow() {
        // Read before the super call, which may stop playback.
        isAnimatingWhenDetachedFromWindow = isAnimating
        super.onDetachedFromWindow()
    }

    /**
     * Passed as the third argument of decodeFromAssets and ignores the file list it gets.
     */
    class NoopPlayCallback : SVGAParser.PlayCallback {
        override fun onPlay(file: List<File>) {
        }
    }
}
