/*
 * Resolves an SVGA load request for a model and size to a decoded resource, trying the
 * active-resource map, then the memory cache, then an in-flight decode job for the same key, and
 * only then starting a new decode job on the thread pool. A resource moves between tiers. A
 * memory-cache hit is removed from the cache and activated, and a finished job's resource is
 * activated. A released active resource is deactivated and put back into the memory cache. A
 * resource evicted from the memory cache has its bitmaps returned to the bitmap pool and its data
 * cleared. The engine is the listener for jobs, resources and the cache, and it drops the key from
 * jobs when a job completes, fails or is cancelled.
 */
package com.opensource.svgaplayer.load

import android.content.Context

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.ActivityResources
import com.opensource.svgaplayer.cache.MemoryCache
import com.opensource.svgaplayer.cache.recycle.BitmapPool
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.decode.DecodeJob
import com.opensource.svgaplayer.load.decode.SvgaDecoder
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.ResourceCallback
import com.opensource.svgaplayer.trace.SvgaTraceService
import com.opensource.svgaplayer.utils.log.LogUtils

import java.util.LinkedHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SvgaEngine(
    /**  内存缓存接口 */
    val memoryCache: MemoryCache,
    /**  内存图片复用池 */
    val bitmapPool: BitmapPool,
    /**  SVGA解码工作线程池 */
    val threadPool: ThreadPoolExecutor) : MemoryCache.ResourceRemoveListener,
    Resource.ResourceListener,
    EngineJob.EngineJobListener {

    private val TAG = SvgaEngine::class.java.simpleName

    /**  活动资源图 加快全局资源命中率 */
    private val activityResources = ActivityResources(this)

    /**  存活的任务队列，检查当前是否在读取，断开时判断{任务线程} */
    private val jobs = LinkedHashMap<Key, EngineJob>()

    /**
     * <h3>SDK引擎加载资源</h3>
     * <ul>
     * <li>step1：是否有活动缓存</li>
     * <li>step2：内存缓存中查找</li>
     * <li>step3：在任务线程池中寻找相同key的任务</li>
     * <li>step4：新建任务提交SVGA解码队列</li>
     * </ul>
     * */
    fun load(context: Context,
             model: Model,
             with: Int,
             height: Int,
             cb: ResourceCallback,
    ): LoadStatus? {
        //EngineKey {model, width, height}
        val key = EngineKey(model, with, height)

        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "load:: modelType=${model.javaClass.simpleName}, engineKey=${key}, context=${context.javaClass.simpleName}")
            LogUtils.info(TAG, "load:: activityResourcesSize=${activityResources}")
        }

        //活跃缓存尝试加载资源
        val active = activityResources.get(key)
        // An active hit is served at once and its reference is taken with acquire, which
        // releaseResource balances with release. Null is returned because there is no job for the
        // caller to cancel, and the callback has already fired.
        if (active != null) {
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "load:: 使用活跃缓存 ${active}")
            }
            active.acquire()
            cb.onResourceReady(active)
            traceResource(model, key, active)
            return null
        }

        //内存缓存获取资源
        val cached = memoryCache.remove2(key)
        // remove2 takes the resource out of the memory cache, so it is held in only one tier at a
        // time. The listener is set so that a later release reaches onResourceReleased and moves
        // it back into the memory cache.
        if (cached != null) {
            LogUtils.info(TAG, "load:: 使用内存缓存")
            //加入活跃缓存
            activityResources.activate(key, cached)
            cached.acquire()
            cached.setResourceListener(key, this)
            cb.onResourceReady(cached)
            traceMemory(model, key, cached)
            return null
        }

        //检查是否在加载任务
        val current = jobs[key]
        // A second request with an equal key (same model, width and height) joins the running job
        // instead of decoding again. Its LoadStatus lets that caller detach only its own callback.
        if (current != null) {
            LogUtils.info(TAG, "load:: 正在加载，开启解码任务")
            //任务存在添加回调
            current.addCallback(cb)
            return LoadStatus(current, cb)
        } else {
            LogUtils.info(TAG, "load:: 新建解码任务")
            //生产新的工作任务与回调，通知外部解码任务完成或解码任务错误
            val job = EngineJob(threadPool, key, this)
            job.addCallback(cb)
            //开启解码任务
            job.start(DecodeJob(context, model, SvgaDecoder(), job))
            // This entry is what the lookup above finds for later requests with the same key.
            jobs[key] = job
            // cached is always null on this path, so the request trace records frames as 0.
            traceRequest(model, key, cached)
            return LoadStatus(job, cb)
        }
    }

    private fun traceRequest(model: Model, key: EngineKey, cached: Resource?) {
        // A null pageName is passed to the trace service as an empty string, while the record
        // itself keeps the null.
        SvgaTraceService.traceRequest(model.pageName ?: "", key = key) {
            this.page = model.pageName
            this.svgaName = model.svgaName
            this.decodeSuccess = false
            this.error = ""
            this.frames = cached?.data?.frames ?: 0
            this.playFrames = 0
        }
    }

    private fun traceResource(model: Model, key: EngineKey, active: Resource?) {
        SvgaTraceService.traceResource(model.pageName ?: "", key = key) {
            this.page = model.pageName
            this.svgaName = model.svgaName
            this.decodeSuccess = true
            this.error = ""
            this.frames = active?.data?.frames ?: 0
            this.playFrames = 0
        }
    }

    private fun traceMemory(model: Model, key: EngineKey, cached: Resource?) {
        SvgaTraceService.traceMemory(model.pageName ?: "", key = key) {
            this.page = model.pageName
            this.svgaName = model.svgaName
            this.decodeSuccess = true
            this.error = ""
            this.frames = cached?.data?.frames ?: 0
            this.playFrames = 0
        }
    }

    private fun traceDecode(model: Model, key: EngineKey, resource: Resource?) {
        SvgaTraceService.traceDecode(model.pageName ?: "", key = key) {
            this.page = model.pageName
            this.svgaName = model.svgaName
            this.decodeSuccess = true
            this.error = ""
            this.frames = resource?.data?.frames ?: 0
            this.playFrames = 0
        }
    }

    private fun traceDecodeError(model: Model?, key: EngineKey, error: String?) {
        // The model may be null here, so both the page argument and the recorded names fall back
        // through safe calls.
        SvgaTraceService.traceDecodeError(model?.pageName ?: "", key = key) {
            this.page = model?.pageName
            this.svgaName = model?.svgaName
            this.decodeSuccess = false
            this.error = error
            this.frames = 0
            this.playFrames = 0
        }
    }

    /**  任务结束，回调析构 EngineJob*/
    override fun onEngineJobCancelled(engineJob: EngineJob?, key: Key?) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "onEngineJobCancelled:: 任务关闭 key=$key")
        }
        jobs.remove(key)
    }

    /**  任务解码完成，resource加入 acitvityResource 管理*/
    override fun onEngineJobComplete(job: EngineJob?, key: Key?, resource: Resource?) {
        // A null resource skips activation and tracing, but the job is still removed below. A null
        // key also skips activation, because there is no key to store the resource under.
        resource?.let {
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "onEngineJobComplete:: 解码完成加入到活动缓存 key=$key, resource=$resource")
            }
            if (key != null) {
                it.setResourceListener(key, this@SvgaEngine)
                activityResources.activate(key, it)
            }
            // This shadows the nullable key with an EngineKey cast only to reach the model for
            // tracing. Other Key types are activated but not traced.
            val key = key as? EngineKey
            key?.model?.let {
                traceDecode(it, key, resource)
            }
        }
        jobs.remove(key)
    }

    /**  任务解码错误 */
    override fun onEngineJobFailer(job: EngineJob?, key: Key?, error: Throwable?) {
        if (SVGAModule.config.debug) {
            LogUtils.error(TAG, "onEngineJobFailer:: 出错 key=$key, error=${error?.message}")
        }
        // Only EngineKey keys produce an error trace. The job is removed in every case, so the
        // next load for this key starts a fresh decode.
        val engineKey = key as? EngineKey
        if (engineKey != null) {
            traceDecodeError(engineKey.model, engineKey, error?.message)
        }
        jobs.remove(key)
    }

    /**  分发 活动资源的销毁通知 */
    override fun onResourceReleased(key: Key?, resource: Resource) {
        // This is reached through the listener set when the resource was activated. It moves the
        // resource from the active map into the memory cache, where eviction later triggers
        // onResourceRemoved.
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "onResourceReleased::移除活动缓存加入到内存缓存 key=$key")
        }
        key?.let {
            activityResources.deactivate(it)
        }
        memoryCache.put(key, resource)
    }

    /**
     * <font color="#f00">🛑 内存缓存中移除资源回调</font>
     * <ul>
     * <li>1. Bitmap 放回复用池，资源数据清空</li>
     * </ul>
     * */
    override fun onResourceRemoved(resource: Resource?) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "onResourceRemoved:: resource=$resource")
        }
        // Each bitmap is handed to the pool for reuse before the data is cleared. Anyone still
        // holding this resource afterwards sees empty data.
        resource?.data?.imageMap?.forEach {
            val key = it.key
            val bitmap = it.value
            bitmapPool.put(bitmap)
        }
        resource?.data?.clear()
    }


    fun releaseResource(key: Key?) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "releaseResource:: 引用计数-1 key=$key")
        }
        if (key != null) {
            // Only a resource in the active map is released. A key that is not active, or a null
            // key, leaves everything unchanged.
            val get = activityResources.get(key)
            get?.release()
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "releaseResource:: $get")
            }
        }
    }

    fun shutDown() {
        // Shutdown is graceful first and then forced. It waits up to 5 seconds, calls shutdownNow,
        // and waits up to 5 seconds more before throwing. If it throws or is interrupted,
        // activityResources.shutdown is never reached.
        threadPool.shutdown()
        try {
            if (!threadPool.awaitTermination(5, TimeUnit.SECONDS)) {
                threadPool.shutdownNow()
                if (!threadPool.awaitTermination(5, TimeUnit.SECONDS)) {
                    throw RuntimeException("Failed to shutdown")
                }
            }
        } catch (ie: InterruptedException) {
            throw RuntimeException(ie)
        }
        activityResources.shutdown()
    }

    /**
     * LoadStatus is returned only for job-backed loads. Cancelling removes just this caller's
     * callback from the shared job, and it does nothing when either field is null.
     */
    class LoadStatus(private var engineJob: EngineJob? = null,
                     private var cb: ResourceCallback? = null) {
        fun cancel() {
            val cb = cb
            val job = engineJob
            if (cb != null && job != null) {
                job.removeCallback(cb)
            }
        }
    }
}
