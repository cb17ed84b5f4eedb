/*
 * Tracks one load of a Model through the engine and reports each state change to a
 * RequestCallback. begin passes the context, the model and its width and height to
 * SVGAModule.engine, with this object as the ResourceCallback. It keeps the returned LoadStatus so
 * cancel can stop the load, and the engine answers through onResourceReady or onResourceFailure.
 * Every status and resource change happens under one lock. clear and pause call cancel and clear
 * while already holding that lock, which works because synchronized locks are reentrant.
 */
package com.opensource.svgaplayer.load.request

import android.content.Context
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.utils.log.LogUtils

class Request(context: Context, model: Model, private val cb: RequestCallback) : ResourceCallback {
    private val TAG: String = Request::class.java.simpleName

    private var context: Context? = context
    private var model: Model? = model

    //可以回收的资源
    @Volatile
    private var resource: Resource? = null
    /**
     * Starts as PENDING; isCancelled counts both CANCELLED and CLEARED as cancelled.
     */
    private var status: Status = Status.PENDING
    private val lock = Object()
    private var loadStatus: SvgaEngine.LoadStatus? = null


    private fun releaseResource(resource: Resource) {
        synchronized(lock) {
            resource.release()
            this.resource = null
        }
    }

    //发送请求
    fun begin() {
        synchronized(lock) {
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "begin:: model =" + model)
            }
            // A request that still holds a resource is not loaded again, while one emptied by
            // clear or pause has a null resource and so reloads.
            if (resource != null) {
                return
            }

            status = Status.RUNNING
            val context = context
            val model = model
            // Once recycle has dropped the context or model, no load is issued.
            if (context == null || model == null) return
            val svgaModule: SvgaEngine? = SVGAModule.engine
            loadStatus = svgaModule?.load(context, model, model.width, model.height, this)
        }
    }

    fun cancel() {
        synchronized(lock) {
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "cancel:: model=" + model)
            }
            if (status == Status.CANCELLED) {
                return
            }
            status = Status.CANCELLED
            loadStatus?.cancel()
            loadStatus = null
            // The callback gets the current resource, which is still attached when cancel is
            // reached from clear.
            this.cb.onResult(status, "", resource)
        }
    }

    fun clear() {
        synchronized(lock) {
            if (status == Status.CLEARED) {
                return
            }
            // Order matters: cancel stops the load and reports CANCELLED with the resource still
            // set, then the resource is released, so the CLEARED report below carries null.
            cancel()
            val resource = resource
            if (resource != null) {
                releaseResource(resource)
            }
            status = Status.CLEARED
            this.cb.onResult(status, "", this.resource)
        }
    }

    fun isCancelled(): Boolean {
        synchronized(lock) {
            return status == Status.CANCELLED || status == Status.CLEARED
        }
    }

    fun isComplete(): Boolean {
        synchronized(lock) { return status == Status.COMPLETE }
    }

    fun isRunning(): Boolean {
        synchronized(lock) { return status == Status.RUNNING }
    }


    /**
     * 结果回调
     */
    override fun onResourceFailure(e: Throwable?) {
        synchronized(lock) {
            this.loadStatus = null
            status = Status.FAILED
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "onResourceFailure:: status=" + status + ", model=" + model + ", error=" + e?.message)
            }
            this.cb.onResult(status, e?.message, null)
        }
    }

    override fun onResourceReady(resource: Resource?) {
        synchronized(lock) {
            this.loadStatus = null
            this.resource = resource
            // A null resource counts as FAILED but is reported with an empty message, whereas
            // onResourceFailure passes the exception message.
            status = if (resource == null) Status.FAILED else Status.COMPLETE
            if (SVGAModule.config.debug) {
                LogUtils.info(TAG, "onResourceReady:: status=" + status + ", model=" + model + ", resource=" + resource)
            }
            this.cb.onResult(status, "", resource)
        }
    }

    fun pause() {
        synchronized(lock) {
            // Only a RUNNING request is paused; the callback then sees CANCELLED, CLEARED and
            // PAUSED in that order, the last with a null resource.
            if (isRunning()) {
                clear()
                status = Status.PAUSED
                this.cb.onResult(status, "", resource)
            }
        }
    }

    fun recycle() {
        LogUtils.info(TAG, "recycle:: ")
        context = null
        model = null
        loadStatus = null
    }

    override fun toString(): String {
        return "Request{" +
                "model=" + model +
                ", status=" + status +
                '}'
    }

    enum class Status {
        PENDING,        //准备

        RUNNING,        //正在请求

        COMPLETE,       //加载完成

        FAILED,

        CANCELLED,      //取消

        CLEARED,        //清理

        PAUSED          //暂停
    }


    interface RequestCallback {
        fun onResult(status: Status, errorMsg: String?, resource: Resource?)
    }
}
