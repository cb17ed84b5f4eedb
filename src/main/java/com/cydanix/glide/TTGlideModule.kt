/*
 * Configures Glide for the whole app: applyOptions sets the memory cache, bitmap pool and disk
 * cache sizes, and registerComponents puts an OSS-aware String loader ahead of the built-in ones.
 */
package com.cydanix.glide

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory as DiskCacheProvider
import com.bumptech.glide.load.engine.cache.LruResourceCache as SizedMemoryCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import imageloader.OssImageLoader
import app.log4.Logger2
import com.bumptech.glide.module.AppGlideModule as BaseImageModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool as SizedPool
import java.io.File
import java.io.InputStream

open class TTGlideModule : BaseImageModule() {
    private val logTag = "TTGlideModule"
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 设置Glide的全局内存缓存大小
        builder.setMemoryCache(SizedMemoryCache(20 * 1024 * 1024L))
        // The pool holds 30 MiB (31,457,280 bytes), beside the 20 MiB (20,971,520 bytes) memory
        // cache.
        builder.setBitmapPool(SizedPool(30 * 1024 * 1024L))

        // Any exception here is logged, and if it comes before setDiskCache, Glide keeps its
        // default disk cache.
        try {
            val glideCacheDir = File(context.filesDir, "glide_cache")
            // The condition is true only when the path is missing or is not a directory, so the
            // folder is recreated only then and an existing cache folder is kept.
            if (!glideCacheDir.exists() || !glideCacheDir.isDirectory) {
                glideCacheDir.delete()
                glideCacheDir.mkdir()
            }
            //设置最大缓存量到 200M
            builder.setDiskCache(DiskCacheProvider(glideCacheDir.absolutePath, 200 * 1024 * 1024L))
            Logger2.info(logTag, "applyOptions :: Cache Dir = ${glideCacheDir.absolutePath}")
        } catch (e: Exception) {
            Logger2.info(logTag, "applyOptions :: exp = ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Prepending makes OssImageLoader.Factory the first loader tried for String models, such
        // as the URLs GlideUtils passes.
        registry.prepend(
            String::class.java, InputStream::class.java, OssImageLoader.Factory()
        )
    }
}
