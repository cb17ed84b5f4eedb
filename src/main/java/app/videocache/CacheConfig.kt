package app.videocache

import app.player.util.Logger

/** Cache configuration. */
class CacheConfig {

    /**
     * Specify the cache folder.
     */
    var cacheName: String? = null

    /**
     * Specifies the proxy download thread pool size,the system default value 1.
     */
    var threadPoolSize = 1

    /**
     * Specifies the cache directory size,default 512MB.
     */
    var maxCacheBytes = (1024 * 1024 * 512).toLong()

    /**
     * Whether to cache the file index,the default enable
     */
    var cacheEnabled = true

    /**
     * Whether to verify file integrity,the default enable
     */
    var checkIntegrity = true

    /**
     * Proxy download failure retry count, defaults 0,if it is 0, there is no retry attempt.
     */
    var retryCount = 0

    /**
     * The encrypt index file,the default false.
     */
    var encryptEntries = false

    internal var evictor: app.player2.Logger

    /**
     * The no-argument form uses an empty builder, so every setting takes its default: 512 MB
     * (536870912 bytes), one thread, no retries, caching and integrity checks on, encryption off.
     */
    constructor() : this(CacheConfigBuilder())

    /**
     * Each builder field left null keeps the default declared above; cacheName has no default and
     * stays null unless set.
     */
    constructor(builder: CacheConfigBuilder) {
        retryCount = builder.retryCount ?: retryCount
        threadPoolSize = builder.threadPoolSize ?: threadPoolSize
        cacheEnabled = builder.cacheEnabled ?: cacheEnabled
        cacheName = builder.cacheName
        maxCacheBytes = builder.maxCacheBytes ?: maxCacheBytes
        encryptEntries = builder.encryptEntries ?: encryptEntries
        checkIntegrity = builder.checkIntegrity ?: checkIntegrity
        // Without a builder value this falls back to a Logcat logger.
        evictor = builder.evictor ?: Logger.LogcatLogger()
    }

    /**
     * Fields are nullable so that an unset value can be told apart from one set to the default.
     */
    class CacheConfigBuilder {
        var cacheName: String? = null
        var maxCacheBytes: Long? = null
        var threadPoolSize: Int? = null
        var cacheEnabled: Boolean? = null
        var checkIntegrity: Boolean? = null
        var encryptEntries: Boolean? = null
        var retryCount: Int? = null
        var evictor: app.player2.Logger? = null
    }
}
