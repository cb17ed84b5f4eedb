/*
 * Singleton that resolves a video cache directory once and builds one media cache over it, with
 * LRU eviction capped by the configured byte limit. The configured path wins when it is non-blank
 * after trimming; otherwise the app cache directory is used. Later calls return the stored values
 * and ignore their context.
 */
package app.videoplayer

import mediacache.MediaCache
import mediacache.SimpleMediaCache
import mediacache.LruCacheEvictor

import android.content.Context
import android.text.TextUtils

import app.videocache.CacheConfigProvider
import app.videocache.VideoCacheDir

import app.player.util.Logger
import app.player.util.CacheDatabaseProvider

import java.io.File

/**
 * 视频缓存管理类
 */
class VideoCacheManager private constructor() {
  private var cacheDirectory: String? = null
  private var videoCache: MediaCache? = null

  fun getCacheDirectory2(context: Context?): String? {
    if (cacheDirectory == null) {
      var cacheDir: String? = null
      val dir = CacheConfigProvider.defaultConfig.cacheDirPath
      if (dir != null) {
        cacheDir = dir.trim()
      }
      if (TextUtils.isEmpty(cacheDir)) {
        cacheDir = context?.cacheDir?.absolutePath
      }
      // The directory name is appended with no separator added, so any separator must come from
      // one of the two parts.
      cacheDirectory = cacheDir + VideoCacheDir.cacheDirName
    }
    Logger.logInfo(logTag, ":: getCacheDirectory() cacheDir=$cacheDirectory")
    return cacheDirectory
  }

  fun getVideoCache2(context: Context?): MediaCache? {
    if (videoCache == null) {
      // Built on the first call, which also fixes the directory if it has not been resolved yet.
      videoCache = SimpleMediaCache(
        File(getCacheDirectory2(context)),
        LruCacheEvictor(CacheConfigProvider.defaultConfig.maxCacheBytes),
        CacheDatabaseProvider(context)
      )
    }
    Logger.logInfo(logTag, ":: getVideoCache() cache=$videoCache")
    return videoCache
  }

  companion object {
    val instance = VideoCacheManager()
    private val logTag = VideoCacheManager::class.java.simpleName
  }
}
