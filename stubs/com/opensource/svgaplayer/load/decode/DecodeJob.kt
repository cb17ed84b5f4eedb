// Stand-in for the SVGA loader's decode task: opens the model's data (asset, stream, or URL
// through the file cache and the configured downloader) and decodes it on the worker pool.
package com.opensource.svgaplayer.load.decode

import android.content.Context
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.model.AssetModel
import com.opensource.svgaplayer.load.model.InputStreamModel
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.model.UrlModel
import java.io.FileInputStream
import java.io.InputStream

class DecodeJob(
    private val context: Context,
    private val model: Model,
    private val decoder: SvgaDecoder,
    private val callback: Callback,
) : Runnable {
    @Volatile
    private var cancelled = false

    @Volatile
    private var cancelDownload: (() -> Unit)? = null

    interface Callback {
        fun onLoadFailed(error: Throwable?)

        fun onResourceReady(resource: Resource?)
    }

    fun cancel() {
        cancelled = true
        cancelDownload?.invoke()
    }

    override fun run() {
        if (cancelled) return
        try {
            when (model) {
                is AssetModel -> context.assets.open(model.assetName).use { decode(it) }
                is InputStreamModel -> try {
                    decode(model.inputStream)
                } finally {
                    if (model.closeInputStream) model.inputStream.close()
                }
                is UrlModel -> loadUrl(model)
                else -> throw IllegalArgumentException("Unsupported svga model $model")
            }
        } catch (e: Throwable) {
            if (!cancelled) callback.onLoadFailed(e)
        }
    }

    private fun loadUrl(model: UrlModel) {
        val key = SVGACache.buildCacheKey(model.url.toString())
        val file = SVGACache.buildSvgaFile(key)
        if (file != null && SVGACache.isCached(key)) {
            FileInputStream(file).use { decode(it) }
            return
        }
        cancelDownload = SVGAModule.config.fileDownloader.resume(model.url, { input ->
            try {
                val bytes = input.use { it.readBytes() }
                file?.let { runCatching { it.writeBytes(bytes) } }
                decode(bytes.inputStream())
            } catch (e: Throwable) {
                if (!cancelled) callback.onLoadFailed(e)
            }
        }, { e ->
            if (!cancelled) callback.onLoadFailed(e)
        })
    }

    private fun decode(input: InputStream) {
        val entity = decoder.decode(input, model.width, model.height)
        if (cancelled) {
            entity.clear()
            return
        }
        callback.onResourceReady(Resource(entity))
    }
}
