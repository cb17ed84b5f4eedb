/*
 * Lazily builds one shared SvgaEngine: the first createEngine call sets up SVGACache, sizes a
 * memory cache and bitmap pool from SVGAModule.config or from the app's memory class, creates an
 * executor, and registers the engine to hear memory-cache removals; later calls return the same
 * engine.
 */
package com.opensource.svgaplayer.load

import android.app.ActivityManager
import android.content.Context
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.LruMemoryCache
import com.opensource.svgaplayer.cache.MemoryCache
import com.opensource.svgaplayer.cache.recycle.BitmapPool
import com.opensource.svgaplayer.cache.recycle.LruBitmapPool
import java.util.concurrent.ThreadPoolExecutor

object SvgaBuilder {
    private var memoryCache:MemoryCache?=null//内存缓存
    private var bitmapPool:BitmapPool?=null//BitmapPool
    private var executor: ThreadPoolExecutor?=null//线程池
    private var engine:SvgaEngine?=null
    @Suppress("SpellCheckingInspection")
    private fun getMaxSize(activityManager:ActivityManager):Int{
        // Gives half the per-app memory class in bytes, e.g. a memory class of 256 gives
        // 256*1024*1024*0.5 = 134217728.
        val memoryClass=activityManager.memoryClass
        return Math.round(memoryClass*1024*1024.toFloat()*0.5f)
    }

    /**
     * 创建引擎
     */
    fun createEngine(context: Context):SvgaEngine{
        if(engine==null){
            SVGACache.onCreate(context)
            val systemService=context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val maxSize=getMaxSize(systemService)
            val config=SVGAModule.config
            if(memoryCache==null) {
                // A positive configured size wins; zero or negative falls back to maxSize.
                memoryCache = LruMemoryCache(if(config.memorCacheSize>0)config.memorCacheSize else maxSize)
            }
            if(bitmapPool==null){
                // The default pool is a third of maxSize, e.g. 134217728/3 = 44739242 bytes.
                bitmapPool = LruBitmapPool(if(config.bitmapPoolSize>0)config.bitmapPoolSize else (maxSize/3))
            }
            if(executor==null){
                executor = SvgaExecutor.newExecutor()
            }
            engine= SvgaEngine(memoryCache!!, bitmapPool!!, executor!!)
            memoryCache?.setResourceRemoveListener(engine)
        }
        return engine!!
    }
}
