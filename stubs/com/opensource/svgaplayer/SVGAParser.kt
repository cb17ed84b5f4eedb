// Stand-in for SVGAPlayer's parser: loads an .svga file from assets, a URL or a stream through
// SVGAModule's loader (or, before SVGAModule.initialize, straight on a worker) and hands the
// movie to the completion on the main thread (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.load.decode.DecodeJob
import com.opensource.svgaplayer.load.decode.SvgaDecoder
import com.opensource.svgaplayer.load.model.AssetModel
import com.opensource.svgaplayer.load.model.InputStreamModel
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.model.UrlModel
import com.opensource.svgaplayer.load.request.Request
import java.io.File
import java.io.InputStream
import java.net.URL

class SVGAParser private constructor(private val context: Context, private val view: View?) {

    constructor(context: Context) : this(context, null)

    constructor(view: View) : this(view.context, view)

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun parse(assetsName: String, callback: ParseCompletion?) =
        load(AssetModel(assetsName, width(), height()), callback)

    fun parse(url: URL, callback: ParseCompletion?) =
        load(UrlModel(url, width(), height()), callback)

    fun parse(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) =
        load(InputStreamModel(inputStream, cacheKey, null, closeInputStream, width(), height()), callback)

    fun decodeFromAssets(name: String, callback: ParseCompletion?) = parse(name, callback)

    /** The stand-in plays no audio, so [playCallback] is not called. */
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback?) = parse(name, callback)

    /**
     * SVGAPlayer's decodeFromURL returns a function that cancels the download; this stub returns
     * nothing, so the caller gets no way to cancel a URL load.
     */
    fun decodeFromURL(url: URL, callback: ParseCompletion?) = parse(url, callback)

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) =
        parse(inputStream, cacheKey, callback, closeInputStream)

    private fun width() = view?.width ?: 0

    private fun height() = view?.height ?: 0

    private fun load(model: Model, callback: ParseCompletion?) {
        val manager = if (view != null) SVGAModule.with(view) else SVGAModule.with(context)
        if (manager == null) {
            decodeDirectly(model, callback)
            return
        }
        manager.load(model).request { status, _, resource ->
            when (status) {
                Request.Status.COMPLETE -> deliver(resource, callback)
                Request.Status.FAILED -> callback?.onError()
                else -> Unit
            }
        }
    }

    private fun deliver(resource: Resource?, callback: ParseCompletion?) {
        val entity = resource?.data
        if (entity == null || entity.isClear) callback?.onError() else callback?.onComplete(entity)
    }

    private fun decodeDirectly(model: Model, callback: ParseCompletion?) {
        executor.execute(DecodeJob(context, model, SvgaDecoder(), object : DecodeJob.Callback {
            override fun onLoadFailed(error: Throwable?) {
                mainHandler.post { callback?.onError() }
            }

            override fun onResourceReady(resource: Resource?) {
                mainHandler.post { deliver(resource, callback) }
            }
        }))
    }

    private companion object {
        val executor = SvgaExecutor.newExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
