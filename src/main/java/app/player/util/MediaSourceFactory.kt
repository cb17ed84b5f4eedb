/*
 * Builds ExoPlayer media sources from URL strings: getSourceType classifies the URL,
 * createMediaSource picks the matching source factory, and that factory reads through
 * buildCacheDataSourceFactory, which optionally layers a video cache over an HTTP factory carrying
 * the caller's headers. getInstance keeps one process-wide instance whose application context and
 * user agent are fixed by the first context passed.
 */
package app.player.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.videoplayer.VideoCacheManager
import cache.CachedSourceFactory
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import common.PlayerUtil
import rtmp.RtmpSourceFactory
import source.LambdaBase
import source.MediaSource
import source.TimeFormatter
import upstream.DialogDismissListener
import upstream.HttpSource
import upstream.ListSorter
import upstream.ResultCallback

// ExoPlayer 的媒体源工厂，该类产生播放源。
class MediaSourceFactory(context: Context) {
    /**
     * Holds the application context rather than the caller's, so the shared instance does not keep
     * an Activity alive.
     */
    var appContext: Context? = context.applicationContext
    /**
     * Computed once at construction and sent with every HTTP request built by
     * buildHttpDataSourceFactory.
     */
    val userAgent: String = PlayerUtil.getUserAgent(context, context.applicationInfo.name)

    /**
     * 根据 URI 创建媒体源。支持DASH、HLS、SS等媒体格式。
     * 传入 ["Referer", "http://www.example.com"] 这样的参数可以使视频播放设置头信息。
     *
     * @param sourceUri  播放源地址
     * @param headers    HTTP 头信息
     */
    fun createMediaSource(sourceUri: String, headers: Map<String, String>?, isCache: Boolean, loopCount: Int): MediaSource? {
        val uri = Uri.parse(sourceUri)
        var mediaSource: MediaSource? = null
        // Type codes come from getSourceType; a code with no branch here leaves mediaSource null.
        when (getSourceType(sourceUri)) {
            0 -> { // 自适应 MPEG-DASH 视频流
                mediaSource = DashMediaSource.Factory(buildCacheDataSourceFactory(isCache, headers))
                    .createMediaSource(uri)
            }
            2 -> { // 自适应 HTTP Live Streaming 视频流
                mediaSource = HlsMediaSource.Factory(buildCacheDataSourceFactory(isCache, headers))
                    .createMediaSource(uri)
            }
            1 -> { // 自适应 Smooth Streaming 视频流
                mediaSource = SsMediaSource.Factory(buildCacheDataSourceFactory(isCache, headers))
                    .createMediaSource(uri)
            }
            3 -> { // 渐进式。视频、音频文件播放源。
                mediaSource = TimeFormatter.Factory(buildCacheDataSourceFactory(isCache, headers))
                    .createMediaSource(uri)
            }
            4 -> { // RTMP 流播放源。
                // RTMP ignores headers and isCache; it reads through RtmpSourceFactory instead of
                // the HTTP and cache chain.
                mediaSource = TimeFormatter.Factory(RtmpSourceFactory(null))
                    .createMediaSource(uri)
            }
        }

        // Only a loopCount above 1 wraps the source in LambdaBase; 0 or 1 returns it unwrapped.
        mediaSource = if (loopCount > 1) LambdaBase(mediaSource, loopCount) else mediaSource
        Logger.logInfo(TAG, ":: getMediaSource() mediaSource=$mediaSource, loopCount=$loopCount")
        return mediaSource
    }

    /**
     * 根据 URI 返回对应视频源类型
     * 0:Dash, 1:SmoothStreaming, 2:HLS, 3:其他, 4:RTMP
     */
    fun getSourceType(sourceUri: String): Int {
        val uri = PlayerUtil.toLowerInvariant(sourceUri)
        return if (uri.startsWith("rtmp:")) {
            4
        } else PlayerUtil.inferContentType(uri)
    }

    @SuppressLint("WrongConstant")
    fun buildCacheDataSourceFactory(isCache: Boolean, headers: Map<String, String>?): DialogDismissListener.Factory {
        // Falls back to the uncached HTTP factory when caching is off or VideoCacheManager yields
        // no cache.
        if (isCache) {
            val cache = VideoCacheManager.getVideoCache2(appContext)
            if (cache != null) return CachedSourceFactory(cache, buildHttpDataSourceFactory(appContext, headers), 0)
        }
        return buildHttpDataSourceFactory(appContext, headers)
    }

    fun buildHttpDataSourceFactory(context: Context?, headers: Map<String, String>?): DialogDismissListener.Factory {
        val factory: HttpSource.Factory = ListSorter(userAgent, null, 8000, 8000, true)
        // A null or empty map adds no headers; otherwise each entry becomes a request property on
        // every request this factory makes.
        if (headers != null && !headers.isEmpty()) {
            for (header in headers.entries) {
                factory.requestProperties().set(header.key, header.value)
            }
        }
        return ResultCallback(context, factory)
    }
    companion object {
        val TAG = MediaSourceFactory::class.java.simpleName
        var instance: MediaSourceFactory? = null
        /**
         * The context is used only on the first call; later calls return the existing instance
         * whatever context they pass.
         */
        fun getInstance(context: Context): MediaSourceFactory? {
            if (instance == null) {
                synchronized(MediaSourceFactory::class.java) {
                    if (instance == null) {
                        instance = MediaSourceFactory(context)
                    }
                }
            }
            return instance
        }
    }
}
