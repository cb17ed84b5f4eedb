/*
 * Sets up Glide's caches and adds one model loader. In applyOptions the bitmap pool is capped at 5
 * MB (5 * 1024 * 1024 = 5,242,880 bytes) and the in-memory cache at 8 MB. The disk cache is put in
 * a "glide_cache" folder under the app's files directory, with a 200 MB limit. In
 * registerComponents, an extra String-to-InputStream loader factory is registered. Glide calls
 * both methods while it builds its instance.
 */
package com.daltavia.base.media.imageloader.glide

import com.bumptech.glide.module.AppGlideModule
import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import imageloader.OssImageLoader
import app.media.ImageLoaderHolder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import java.io.File
import java.io.InputStream

@Keep
open class YdGlideModule : AppGlideModule() {

    private val TAG = YdGlideModule::class.java.simpleName

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 设置Glide图片框架Bitmap池的大小为5MB
        builder.setBitmapPool(LruBitmapPool(5 * 1024 * 1024.toLong()))

        // 设置Glide图片框架内内存缓存大小为8MB
        builder.setMemoryCache(LruResourceCache(8 * 1024 * 1024.toLong()))

        // Any exception raised while preparing the folder or the disk cache is logged and
        // swallowed, so Glide setup continues.
        try {
            // Glide磁盘缓存目录
            val diskCacheDir = File(context.filesDir, "glide_cache")
            // A missing path, or an entry that is not a directory, is deleted and then created
            // again as an empty directory before use; an existing cache folder is kept.
            if (!diskCacheDir.exists() || !diskCacheDir.isDirectory) {
                diskCacheDir.delete()
                diskCacheDir.mkdir()
            }

            // 设置Glide磁盘缓存大小
            builder.setDiskCache(DiskLruCacheFactory(diskCacheDir.absolutePath, 200 * 1024 * 1024.toLong()))
            ImageLoaderHolder.imageLoader.i(TAG, "applyOptions :: Cache Dir = ${diskCacheDir.absolutePath}")
        } catch (e: Exception) {
            ImageLoaderHolder.imageLoader.i(TAG, "applyOptions :: exp = ${e.message}")

            e.printStackTrace()
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Because prepend is used, this factory goes ahead of Glide's built-in String to
        // InputStream loaders, so String models are offered to it first.
        registry.prepend(String::class.java, InputStream::class.java, OssImageLoader.Factory())
    }
}
