/*
 * Process-wide singleton that builds an SVGA engine and a RequestManagerRetriever, hands out
 * RequestManagers for a context, activity, fragment or view, and clears engine caches under memory
 * pressure. initialize must run before any with call; until then every with overload logs an error
 * and returns null. The shared config is read during initialization to switch logging on or off.
 * Memory callbacks queue cache clearing on the module's executor instead of doing it on the
 * callback thread.
 */
package com.opensource.svgaplayer

import android.app.Activity
import android.app.Fragment
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.load.RequestManagerRetriever
import com.opensource.svgaplayer.load.SvgaBuilder
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.load.download.DefaultFileDownloader
import com.opensource.svgaplayer.load.download.IFileDownloader
import com.opensource.svgaplayer.trace.DefaultTrace
import com.opensource.svgaplayer.trace.ISvgaTrace
import com.opensource.svgaplayer.utils.log.LogUtils
import com.opensource.svgaplayer.utils.log.SVGALogger

object SVGAModule : ComponentCallbacks2 {

    private val TAG = SVGAModule::class.java.simpleName

    /**
     * Null until initialize runs; the memory callbacks use safe calls, so they do nothing before
     * then.
     */
    internal var engine: SvgaEngine? = null

    /**
     * Set last in initialize, and its nullness is the readiness check used by every with overload.
     */
    private var requestManagerRetriever: RequestManagerRetriever? = null

    /**
     * Replaced only when initialize gets a non-null config; otherwise the defaults, or the
     * lambda's edits, stay in place.
     */
    internal var config: Config = Config()

    /**
     * Created when the object is first accessed, so cache clearing can be queued even before
     * initialize.
     */
    internal val executor = SvgaExecutor.newExecutor()

    /**
     * 初始化
     */
    @JvmStatic
    fun initialize(context: Context, config: Config? = null) {
        LogUtils.info(TAG, "initialize:: ")
        config?.let {
            this.config = it
        }
        // Uses the effective config: the one passed in if given, else the current one.
        SVGALogger.setLogEnabled(this.config.debug)
        engine = SvgaBuilder.createEngine(context)
        //监听内存
        context.registerComponentCallbacks(this)
        // Built after the engine and the callback registration, so a non-null retriever means the
        // earlier steps of initialize already ran.
        requestManagerRetriever = RequestManagerRetriever(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    /**
     * 低内存清理
     */
    override fun onLowMemory() {
        LogUtils.info(TAG, "onLowMemory:: 低内存清理")
        // Clearing runs off the caller's thread; with no engine yet, the queued task does nothing.
        executor.execute {
            engine?.memoryCache?.clearMemory()
            engine?.bitmapPool?.clearMemory()
        }
    }

    /**
     * 内存分级修剪
     *
     * @param level 修剪级别
     */
    override fun onTrimMemory(level: Int) {
        LogUtils.info(TAG, "onTrimMemory:: 低内存分级修剪")
        // The system trim level is passed through unchanged for each cache to interpret.
        executor.execute {
            //修剪缓存
            engine?.memoryCache?.trimMemory(level)
            engine?.bitmapPool?.trimMemory(level)
        }
    }

    /**
     * 初始化
     */
    fun initialize(context: Context, init: (config: Config) -> Unit) {
        LogUtils.info(TAG, "initialize:: ")
        // The lambda edits the current config in place, and then that same object is passed on, so
        // config?.let assigns it to itself.
        init.invoke(config)
        initialize(context, config)
    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    fun with(context: Context): RequestManager? {
        // Each with overload follows this pattern: it returns null with an error log before
        // initialize, and otherwise returns the retriever's manager for that host.
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            requestManagerRetriever?.get(context)
        }

    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    fun with(activity: Activity): RequestManager? {
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            requestManagerRetriever?.get(activity)
        }

    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    fun with(activity: FragmentActivity): RequestManager? {
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            requestManagerRetriever?.get(activity)
        }
    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    @RequiresApi
    fun with(view: View?): RequestManager? {
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            // The view may be null here and is passed straight to the retriever.
            requestManagerRetriever?.get(view)
        }

    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    @RequiresApi
    fun with(fragment: Fragment): RequestManager? {
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            requestManagerRetriever?.get(fragment)
        }

    }

    /**
     * 网络请求器
     * [RequestManager]
     */
    fun with(fragment: androidx.fragment.app.Fragment): RequestManager? {
        // This overload takes the AndroidX fragment, which is a different type from the platform
        // Fragment in the overload above.
        return if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            null
        } else {
            requestManagerRetriever?.get(fragment)
        }

    }


    /**
     *全局配置
     */
    data class Config(
        //是否开启动画
        var isEnable: Boolean = true,
        //动画库是否开启自测
        var animalDebug: Boolean = false,
        //动画库是否开启加载日志
        var debug: Boolean = false,
        //是否自定义文件下载
        var fileDownloader: IFileDownloader = DefaultFileDownloader(),
        //是否开启追踪
        var isTrace: Boolean = false,
        //默认是否开启音效
        var enableSound: Boolean = true,
        var trace: ISvgaTrace = DefaultTrace(),
        var memorCacheSize: Int = 20 * 1024 * 1024,
        var bitmapPoolSize: Int = 50 * 1024 * 1024
    ) {

    }
}
