/*
 * Drives SVGA playback for a shared list of beans. Each bean is recorded and given a view
 * callback. It is then either parsed from assets or a URL or, if its view already holds an
 * SVGADrawable, replayed directly. The global parseCallbackType picks both the parse completion
 * and the replay mode, so changing it affects every later bean. Parse outcomes go to the
 * animation-listener map, while view callbacks update bean state and frame and notify the
 * stage-listener map.
 */
package app.svga

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.SVGARange
import com.cydanix.svga.SVGAMapBean
import com.cydanix.svga.State
import android.util.Log
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object SvgaAnimationManager {

    /**
     * Read by createCompletion and playByType: 1 and 2 step to a frame, 3 plays a range, and
     * anything else plays from the start.
     */
    var parseCallbackType: Int = 0  // 默认回调类型
    var svgaList = ArrayList<SVGAMapBean>()      // 存储 SVG 动画
    /**
     * Filled by registerStageListener and read only by the view callbacks from attachCallback.
     */
    public val completionMapLazy: Lazy<ConcurrentHashMap<SVGAMapBean,StageListener>> = lazy { ConcurrentHashMap() }
    /**
     * Nothing in this object writes to this map; load and parse outcomes go to whatever listener
     * is stored for the bean.
     */
    public val callbackMapLazy: Lazy<ConcurrentHashMap<SVGAMapBean,AnimationListener>> = lazy { ConcurrentHashMap() }

    public
    fun getListenerMap(): ConcurrentHashMap<SVGAMapBean,AnimationListener> = callbackMapLazy.value
    public
    fun getStageMap(): ConcurrentHashMap<SVGAMapBean,StageListener> = completionMapLazy.value

    /**
     * A null listener is ignored, leaving any earlier registration for the bean in place.
     */
    public fun registerStageListener(svgMapBean: SVGAMapBean, completion: StageListener?) {
        if (completion != null) {
            getStageMap().put(svgMapBean, completion)
        }
    }

    // Method to release views
    fun releaseViews() {
        // Clearing each drawable means a later playBean on that view finds no SVGADrawable and
        // parses again.
        if (svgaList.isNotEmpty()) {
            svgaList.map {
                it.imageView?.setImageDrawable(null)
            }
            svgaList.clear()
        }
    }

    // Method to add and play animations
    fun addAndPlay( vararg beans: SVGAMapBean) {
        // The callback is attached before playing so that step, repeat and finish events from the
        // first run reach the bean.
        for (bean in beans) {
            svgaList.add(bean)
            attachCallback(bean)
            playBean(bean)
        }
    }

    fun loadAnimation(bean: SVGAMapBean) {
        val svgaImageView = bean.imageView ?: return
        try {
            val context = svgaImageView.context
            val svgaParser = SVGAParser(context)
            // Type 1 decodes an asset, type 2 downloads from a URL, and other types load nothing.
            // A parseCallback set on the bean takes precedence over the one built from
            // parseCallbackType.
            when (bean.type) {
                1 -> {
                    val name = bean.assetName
                    svgaParser.decodeFromAssets(
                        name,
                        bean.parseCallback ?: createCompletion(parseCallbackType, bean)
                    )
                }
                2 -> {
                    // A malformed urlPath throws here and is reported by the catch below to the
                    // bean's animation listener.
                    val url: URL = URL(bean.urlPath)
                    svgaParser.decodeFromURL(url,
                        bean.parseCallback ?: createCompletion(parseCallbackType, bean)
                    )
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            // Unlike the completions' onError, this path leaves other animations running.
            getListenerMap().get(bean)?.onError()
        }
    }

    fun stopAllAnimations() {
        val svgList: ArrayList<SVGAMapBean> = svgaList
        for (bean in svgList) {
            // Setting IDLE before stopping means the onFinished handler from attachCallback will
            // not report a finish for these beans.
            bean.state = State.IDLE
            bean.imageView?.stopAnimation()
            Log.d("TAG", "setNewLaudButton stopAnimation ..state=${bean.state}")

        }
    }

    fun startAnimation(beans: Array<out SVGAMapBean>, isClear: Boolean?) {
        if (isClear!!) {
            releaseViews()
        }
        // Resetting to 0 sends these beans through PlayCompletion or a plain startAnimation.
        parseCallbackType = 0
        addAndPlay(*beans)
    }

    fun playBean(bean: SVGAMapBean) {
        val imageView = bean.imageView ?: return
        // A view that already holds an SVGADrawable is replayed without parsing; otherwise the
        // animation is decoded first.
        val svgDrawable: SVGADrawable? = imageView.drawable as? SVGADrawable
        if (svgDrawable == null) {
            loadAnimation(bean)
        } else {
            playByType(parseCallbackType, bean)
        }
    }

    fun playByType(type: Int, bean: SVGAMapBean) {
        // State becomes PLAYING even when the view or range is missing and nothing starts.
        bean.state = State.PLAYING
        when (type) {
            1 -> {
                bean.imageView?.apply {
                    visibility = View.VISIBLE
                    // lastFrame is the latest frame reported through onStep, so this resumes where
                    // the view last stepped.
                    stepToFrame(bean.lastFrame, bean.stepFrameAutoPlay)
                }
            }
            2 -> {
                bean.imageView?.apply {
                    visibility = View.VISIBLE
                    stepToFrame(bean.stepToFrame, bean.stepFrameAutoPlay)
                }
            }
            3 -> {
                val svgImageView = bean.imageView
                val range = bean.range
                if (svgImageView != null && range != null) {
                    svgImageView.visibility = View.VISIBLE
                    val min = bean.lastFrame
                    // The range end stays fixed while its start moves to lastFrame: with location
                    // 0, length 60 and lastFrame 10, this plays SVGARange(10, 50), ending where
                    // the original range did.
                    val max = range.location + range.length - bean.lastFrame
                    svgImageView.startAnimation(
                        SVGARange(min, max),
                        bean.reverse
                    )
                }
            }
            else -> {
                bean.imageView?.apply {
                    visibility = View.VISIBLE
                    startAnimation()
                }
            }
        }
    }

    // Method to attach playback callbacks to the view
    fun attachCallback(bean: SVGAMapBean) {
        bean.imageView?.callback = object : SVGACallback {
            override fun onFinished() {
                // hasNotifyFinish makes the finish listener fire once per run.
                if ((bean.state == State.PLAYING || bean.state == State.REPEAT) && !bean.hasNotifyFinish) {
                    val listener = getStageMap().get(bean)
                    listener?.onFinish()
                    bean.hasNotifyFinish = true
                    bean.state = State.FINISH

                }
            }

            override fun onPause() {
                getStageMap().get(bean)?.onPause(bean.lastFrame)
            }

            override fun onRepeat() {
                // Clearing the flag lets the next onFinished after a repeat notify again.
                bean.hasNotifyFinish = false
                bean.state = State.REPEAT
                getStageMap().get(bean)?.onRepeat()
            }

            override fun onStep(frame: Int, percentage: Double) {
                // This frame feeds onPause, type 1 replay and the type 3 range start.
                bean.lastFrame = frame
            }
        }
    }

    // Method to create appropriate completion handler
    fun createCompletion(type: Int, svgMapBean: SVGAMapBean): ParseCompletion {
        // Types 1 and 2 capture the frame now, so later changes to lastFrame or stepToFrame do not
        // affect this completion.
        return when (type) {
            1 -> FrameCompletion(
                svgMapBean, svgMapBean.lastFrame
            )
            2 -> FrameCompletion(
                svgMapBean, svgMapBean.stepToFrame
            )

            3 -> DrawableCompletion(svgMapBean)
            else -> PlayCompletion(svgMapBean)
        }
    }

    // Completion classes
    class PlayCompletion(val bean: SVGAMapBean) : ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            bean.state = State.PLAYING
            bean.imageView?.apply {
                visibility = View.VISIBLE
                setVideoItem(videoItem)
                startAnimation()
                // The listener is called inside apply, so it is skipped when the bean has no view.
                getListenerMap().get(bean)?.onComplete(videoItem)
            }
        }

        override fun onError() {
            // A parse failure stops every bean in svgaList, not only this one, before the listener
            // is told.
            stopAllAnimations()
            getListenerMap().get(bean)?.onError()
        }
    }

    class FrameCompletion(
        val bean: SVGAMapBean,
        val frame: Int
    ) : ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            bean.state = State.PLAYING
            bean.imageView?.apply {
                visibility = View.VISIBLE
                setVideoItem(videoItem)
                // With a range, frame becomes the range start by the same arithmetic as playByType
                // type 3; without one, the view just steps to frame.
                val r = bean.range
                if (r!= null) {
                    val min = frame
                    val max  = r.location + r.length - frame
                    startAnimation(SVGARange(min, max), bean.reverse)
                } else {
                    stepToFrame(frame, bean.stepFrameAutoPlay)
                }
                getListenerMap().get(bean)?.onComplete(videoItem)
            }
        }

        override fun onError() {
            stopAllAnimations()
            getListenerMap().get(bean)?.onError()
        }
    }

    class DrawableCompletion(val bean: SVGAMapBean) :
        ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            bean.state = State.PLAYING
            bean.imageView?.apply {
                visibility = View.VISIBLE
                // Installing the SVGADrawable here means a later playBean on this view replays it
                // without parsing.
                setImageDrawable(SVGADrawable(videoItem))
                startAnimation(bean.range, bean.reverse)
                getListenerMap().get(bean)?.onComplete(videoItem)
            }
        }

        override fun onError() {
            stopAllAnimations()
            getListenerMap().get(bean)?.onError()
        }
    }
}
