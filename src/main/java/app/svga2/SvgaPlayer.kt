/*
 * Plays an SVGA animation from the app's assets in a view and reports to a PlayCallback. play
 * hands the asset to one shared parser. ParseListener loads the decoded item, starts it at frame
 * 0, reports onLoaded and attaches PlayEndCallback, which turns the view's finish into
 * onPlayEnd(true).
 */
package app.svga2

import android.content.Context
import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

object SvgaPlayer {
    /**
     * Built lazily from the first context given to play and reused by every later call.
     */
    var parser: SVGAParser? = null
    fun play(
        context: Context,
        svgaRes: String,
        animationView: SVGAImageView?,
        loopCount: Int?,
        callback: PlayCallback?
    ) {
        // A null loopCount plays the animation once.
        animationView?.loops = loopCount ?: 1
        if (parser == null) {
            parser = SVGAParser(context)
        }
        parser?.decodeFromAssets(svgaRes, ParseListener(animationView, callback))
    }

    fun playIfHidden(
        context: Context,
        svgaRes: String,
        animationView: SVGAImageView?,
        loopCount: Int?,
        callback: PlayCallback?
    ) {
        // Skips a view that is null or already VISIBLE, so an animation that is showing is not
        // restarted.
        animationView?.takeIf { it.visibility != View.VISIBLE }?.let {
            play(context, svgaRes, animationView, loopCount, callback)
        }
    }

    class ParseListener(
        private val view: SVGAImageView?,
        private val callback: PlayCallback?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view?.setVideoItem(videoItem)
            view?.stepToFrame(0, true)
            callback?.onLoaded(true)
            view?.callback = PlayEndCallback(callback)
        }

        override fun onError() {
            // A failed decode sends only onLoaded(false), and onPlayEnd is never called for that
            // play.
            callback?.onLoaded(false)
        }

        class PlayEndCallback(private val callback: PlayCallback?) : SVGACallback {
            override fun onFinished() {
                callback?.onPlayEnd(true)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    interface PlayCallback {
        fun onLoaded(success: Boolean)
        fun onPlayEnd(success: Boolean)
    }
}
