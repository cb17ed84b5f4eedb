/*
 * Holds the SDK's immutable settings: API key, storage directory, download thread count, network
 * timeouts, debug flags, storage limits and WebView cache mode; only apiKey and storageDirectory
 * must be supplied.
 */
package com.telnolio.playlink.core

import android.webkit.WebSettings
import androidx.annotation.Keep

/**
 * 全局配置
 */
@Keep
data class GlobalPlayLinkConfig(
    val apiKey: String,
    val storageDirectory: String,
    val downloadThreadCount: Int = 3,
    val connectionTimeout: Int = 30000,
    val readTimeout: Int = 30000,
    val writeTimeout: Int = 30000,
    val isDebugMode: Boolean = false,
    val enableWebViewDebugging: Boolean = false,
    /** 全局最大存储容量(字节)，默认 500MB */
    val maxStorageSize: Long = 500L * 1024 * 1024,
    /** WebView 缓存模式，取 WebSettings 的缓存模式常量，默认 LOAD_NO_CACHE */
    val webViewCacheMode: Int = WebSettings.LOAD_NO_CACHE,
    /** 最低可用磁盘空间(字节)，默认100MB */
    val minAvailableStorageBytes: Long = 100L * 1024 * 1024
) {
    /**
     * An empty companion, so helpers can be added to GlobalPlayLinkConfig.Companion as extension
     * functions.
     */
    companion object
}
