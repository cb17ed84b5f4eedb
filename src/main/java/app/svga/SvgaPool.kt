package app.svga

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cydanix.ApplicationHolder
import com.cydanix.show
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Shares three preconfigured views across the app. A view leaves the queue while it plays and
 * comes back when its animation finishes or its load fails.
 */
object SvgaPool {


    /**
     * Once parsing succeeds the view is made visible, given the entity and started. On a parse
     * error the view is stopped and returned to the queue.
     */
    class ParseCallback(val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.show()
            view.setVideoItem(videoItem)
            view.startAnimation()
        }

        override fun onError() {
            SvgaPool.release(view)
        }
    }

    class RecycleCallback(private val view: SVGAImageView) : SVGACallback {
        override fun onFinished() {
            // The view is returned to the queue here. A view whose animation never reaches
            // onFinished comes back only when its load fails.
            SvgaPool.getPoolQueue().offer(view)
        }

        override fun onPause() {}

        override fun onRepeat() {}

        override fun onStep(frame: Int, percentage: Double) {}
    }

    private val queue: ConcurrentLinkedQueue<SVGAImageView> by lazy { ConcurrentLinkedQueue<SVGAImageView>() }

    private val loadedNames = ConcurrentHashMap<SVGAImageView, String>()

    private fun release(view: SVGAImageView) {
        loadedNames.remove(view)
        stopView(view)
        getPoolQueue().offer(view)
    }

    var assetName: String = ""
    var playType: Int? = 1 //1:assets

    private fun getPoolQueue(): ConcurrentLinkedQueue<SVGAImageView> {
        return queue
    }

    /**
     * Returns null when all three views are busy. The name and type are stored on the object, and
     * playOrLoad and loadAsset read whatever the last call set.
     */
    fun acquireAndPlay(assetName: String, type: Int? = 1): SVGAImageView? {
        this.assetName = assetName
        this.playType = type
        val pollView = getPoolQueue().poll()
        pollView.let {
            play(it)
        }
        return pollView
    }

    fun play(view: SVGAImageView?) {
        view?.run {
            //解决动画结束后资源回收
            attachCallback(this)
            playOrLoad(this)
        }
    }

    fun stopView(svgImageView: SVGAImageView) {
        svgImageView.stopAnimation()
    }

    private fun playOrLoad(view: SVGAImageView) {
        // A view that already holds an SVGADrawable of the same asset replays it without parsing
        // again. Otherwise the current assetName is decoded.
        if (view.drawable is SVGADrawable && loadedNames[view] == assetName) view.startAnimation()
        else loadAsset(view, assetName)
    }

    fun loadAsset(view: SVGAImageView, rawOrAssetsName: String) {
        try {
            SVGAParser(view.context).also {
                // Only type 1 (assets) is decoded. With any other type the view goes back unplayed.
                if (playType == 1) {
                    loadedNames[view] = rawOrAssetsName
                    it.decodeFromAssets(rawOrAssetsName, ParseCallback(view))
                } else {
                    release(view)
                }
            }
        } catch (e: Exception) {
            release(view)
        }

    }

    fun attachCallback(view: SVGAImageView) {
        view.callback = RecycleCallback(view)
    }

    /**
     * With loops = 1, onFinished fires after a single pass. clearsAfterStop clears the last frame
     * from the reused view.
     */
    private val firstView = SVGAImageView(ApplicationHolder.getApplication()).also {
        it.loops = 1
        it.clearsAfterStop = true
    }
    private val secondView = SVGAImageView(ApplicationHolder.getApplication()).also {
        it.loops = 1
        it.clearsAfterStop = true
    }
    private val thirdView = SVGAImageView(ApplicationHolder.getApplication()).also {
        it.loops = 1
        it.clearsAfterStop = true
    }

    /**
     * The queue starts with three views, handed out in the order first, second, third.
     */
    init {
        getPoolQueue().offer(firstView)
        getPoolQueue().offer(secondView)
        getPoolQueue().offer(thirdView)
    }
}
