/*
 * Collects SVGA trace records in memory, keyed first by page and then by Key, and reports failures
 * through the configured tracer. trace stores the decode and play stages and moves a key to a
 * success set once it has played frames. onDestroyUpdateData detaches a page's records and
 * reports, on excutor, the ones still failing. traceStopError and traceDecodeError report right
 * away and share one set, so each key is reported only once. Every method that records or reports
 * first returns if SVGAModule.config.isTrace is false.
 */
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object SvgaTraceService {
    private val TAG = SvgaTraceService::class.java.simpleName
    private val excutor = SvgaExecutor.newExecutor()

    //按page存放的追踪数据
    private val traceData = ConcurrentHashMap<String, ConcurrentHashMap<Key?, SvgaTraceData>>()

    //播放成功的key
    private val successData = Collections.synchronizedSet(linkedSetOf<Key?>())

    //失败放在错误列表
    private val errorData = Collections.synchronizedSet(linkedSetOf<Key?>())

    //事件名称
    private var event = "/svga_sdk"

    //事件名称
    private val event_page = "/svga_sdk_page"

    //页面进入时间
    private var startTime = 0L

    fun onStartUpdateData(page: String) {
        // do nothing
    }

    //页面销毁要开启上报线程， 检查信息并且上报hashmap
    fun onDestroyUpdateData(page: String) {
        // When tracing is disabled, the page's records are neither reported nor removed.
        if (!SVGAModule.config.isTrace) return
        LogUtils.info(TAG, "onDestroyUpdateData:: ")
        // Reporting runs on the executor; the page's map is detached first, so later traces for
        // the page go to a new map.
        traceData.remove(page)?.let { hashMap ->
            excutor.submit {
                LogUtils.info(
                    TAG,
                    "onDestroyUpdateData::page=${page}, size=${hashMap.size} start uploader worker"
                )
                // Only records that still look failed are reported; trace has already removed keys
                // promoted to success from this map.
                hashMap.forEach {
                    it.value?.let { trackData ->
                        if (trackData.isError()) {
                            LogUtils.error(
                                TAG,
                                "onDestroyUpdateData:: data=${trackData}"
                            )
                            // Each failing record becomes one event with its fields turned into
                            // strings, and null fields become empty strings.
                            SVGAModule.config.trace.track(event) {
                                put("page", trackData?.page ?: "")
                                put("name", trackData?.svgaName ?: "")
                                put("decodeSuccess", trackData?.decodeSuccess.toString())
                                put("error", trackData?.error ?: "")
                                put("frames", trackData?.frames.toString())
                                put("playFrames", trackData?.playFrames.toString())
                                put("stage", trackData?.stage.toString())
                                // pageLifeTime is the current time minus startTime, in
                                // milliseconds.
                                val pageLifeTime =
                                    (System.currentTimeMillis() - startTime).toString()
                                put("pageLifeTime", pageLifeTime)
                            }
                        }
                    }
                }
                // The page's records were detached before reporting; a later trace for the same
                // page starts a new map.
            }
        }
    }

    //片段加载
    fun traceRequest(page: String, key: Key?, init: (SvgaTraceData.() -> Unit)) {
    }

    //片段加载
    fun traceResource(page: String, key: Key?, init: (SvgaTraceData.() -> Unit)) {
    }

    //从内存获取
    fun traceMemory(page: String, key: Key?, init: (SvgaTraceData.() -> Unit)) {
    }

    //从新编码
    fun traceDecode(page: String, key: Key?, init: (SvgaTraceData.() -> Unit)) {
        trace(page, init, key, SvgaTraceData.Stage.Decode)
    }

    //播放部分
    fun tracePlay(page: String, key: Key?, init: (SvgaTraceData.() -> Unit)) {
        trace(page, init, key, SvgaTraceData.Stage.Play)
    }

    /**
     * Records one stage for a key on a page. A non-Play trace that arrives after frames were
     * played marks the key a success and drops its record. Otherwise the new record replaces the
     * previous one, unless the key has already succeeded.
     */
    private fun trace(
        page: String,
        init: (SvgaTraceData.() -> Unit),
        key: Key?,
        stage: SvgaTraceData.Stage
    ) {
        if (!SVGAModule.config.isTrace) return
        // A new page's map is added only if absent, so concurrent traces share one map.
        if (!traceData.containsKey(page)) {
            traceData.putIfAbsent(page, ConcurrentHashMap())
        }
        // A fresh record is built on each call, so earlier field values for the key are not merged
        // in, apart from the playFrames carry below.
        val mTraceData = SvgaTraceData()
        init.invoke(mTraceData)
        mTraceData.stage = stage
        val preTraceData: SvgaTraceData? = traceData[page]?.get(key)
        // Example: Play is stored with playFrames 5, then a Decode trace arrives; 5 > 0 and the
        // stage is not Play, so the key moves to successData and the new record is discarded.
        if ((preTraceData?.playFrames ?: 0) > 0 && stage != SvgaTraceData.Stage.Play) {
            successData.add(key)
            traceData[page]?.remove(key)
            if (SVGAModule.config.debug)
                LogUtils.info(
                    TAG,
                    "trace:: page=${page}, key=$key, play success, successDataSize=${successData.size}"
                )
        } else {
            // Once a key is in successData, later traces for it on any page are ignored.
            if (successData.contains(key)) return
            // Stops a record that follows a Play from reading as zero played frames, so isError
            // cannot flag it for that reason alone.
            if (preTraceData?.stage == SvgaTraceData.Stage.Play && mTraceData.playFrames == 0) {
                mTraceData.playFrames = 1
            }
            traceData[page]?.put(key, mTraceData)
            if (SVGAModule.config.debug)
                LogUtils.info(
                    TAG,
                    "trace:: page=${page}, key=$key, traceData=${mTraceData}, dataSize=${traceData[page]?.size}"
                )
        }
    }

    //播放部分异常打印
    fun traceStopError(
        page: String,
        key: Key?,
        init: (SvgaTraceData.() -> Unit)
    ) {
        if (!SVGAModule.config.isTrace) return
        // errorData is shared with traceDecodeError, so each key, null included, is reported at
        // most once across both error kinds.
        if (!errorData.add(key)) return
        val mTraceData = SvgaTraceData().apply(init)
        mTraceData.stage = SvgaTraceData.Stage.Stop
        if (SVGAModule.config.debug)
            LogUtils.error(TAG, "traceStopError:: ${mTraceData}")
        // Sent immediately rather than through excutor, and unlike the decode error it also
        // carries stackInfo.
        SVGAModule.config.trace.track(
            event
        ) {
            put("page", mTraceData.page ?: "")
            put("name", mTraceData.svgaName ?: "")
            put("decodeSuccess", mTraceData.decodeSuccess.toString())
            put("error", mTraceData.error ?: "")
            put("frames", mTraceData.frames.toString())
            put("playFrames", mTraceData.playFrames.toString())
            put("stage", mTraceData.stage.toString())
            put("stackInfo", mTraceData.stackInfo ?: "")
        }
    }

    //解析异常打印
    fun traceDecodeError(
        page: String,
        key: Key?,
        init: (SvgaTraceData.() -> Unit)
    ) {
        if (!SVGAModule.config.isTrace) return
        // Returns if either error method has already reported this key.
        if (!errorData.add(key)) return
        val mTraceData = SvgaTraceData().apply(init)
        // The stage is forced to Decode whatever init set.
        mTraceData.stage = SvgaTraceData.Stage.Decode
        if (SVGAModule.config.debug)
            LogUtils.error(TAG, "traceDecodeError:: ${mTraceData}")
        SVGAModule.config.trace.track(
            event
        ) {
            put("page", mTraceData.page ?: "")
            put("name", mTraceData.svgaName ?: "")
            put("decodeSuccess", mTraceData.decodeSuccess.toString())
            put("error", mTraceData.error ?: "")
            put("frames", mTraceData.frames.toString())
            put("playFrames", mTraceData.playFrames.toString())
            put("stage", mTraceData.stage.toString())
        }
    }
}
