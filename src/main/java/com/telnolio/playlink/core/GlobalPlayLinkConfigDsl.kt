/*
 * Mutable counterpart of GlobalPlayLinkConfig, with defaults matching it.
 */
package com.telnolio.playlink.core

import android.webkit.WebSettings
import androidx.annotation.Keep

@Keep
class GlobalPlayLinkConfigDsl {
    /**
     * Stays null until assigned, while GlobalPlayLinkConfig needs a non-null value, so conversion
     * must reject or fill it.
     */
    var apiKey: String? = null
    var storageDirectory: String? = null
    /**
     * These defaults copy GlobalPlayLinkConfig's; change both together or DSL-built and directly
     * built configs diverge.
     */
    var downloadThreadCount: Int = 3
    var connectionTimeout: Int = 30000
    var readTimeout: Int = 30000
    var writeTimeout: Int = 30000
    var isDebugMode: Boolean = false
    /** 是否启用 WebView 调试 */
    var enableWebViewDebugging: Boolean = false
    /** 全局最大存储容量(字节)，默认 500MB */
    var maxStorageSize: Long = 500L * 1024 * 1024
    /** WebView 缓存模式，取 WebSettings 的缓存模式常量，默认 LOAD_NO_CACHE */
    var webViewCacheMode: Int = WebSettings.LOAD_NO_CACHE
    /** 最低可用磁盘空间(字节)，默认100MB */
    var minAvailableStorageBytes: Long = 100L * 1024 * 1024
}
