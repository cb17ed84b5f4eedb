/*
 * Turns finished monitor records into upload requests: dispatchData guards process, which logs the
 * record when trace logging is on, picks a DataType from the record's runtime class, wraps the
 * record with convert into a LocalDataEntity and hands a one-element list to the SDK uploader.
 * Each of the three handled kinds has its own enableUpload switch, and records of any other
 * BaseData subtype pass through with no effect. Nothing is stored or batched here, so every
 * accepted record makes its own upload call.
 */
package com.daltavia.apm.core.tools.dispatcher

import app.process.ProcessHelper
import app.util2.UuidUtil
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.base.interfaces.IDataDispatcher
import com.daltavia.apm.core.tools.base.utils.SerializeUtil
import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType
import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.daltavia.apm.core.tools.dispatcher.uploader.IUploader
import com.daltavia.apm.core.tools.monitor.base.BaseData
import com.daltavia.apm.core.tools.monitor.jobs.block.BlockData
import com.daltavia.apm.core.tools.monitor.jobs.event.EventData
import com.daltavia.apm.core.tools.monitor.jobs.function.FunctionData

/**
 * 系统各个模块收集完数据后的分发处理类
 *
 * Block、Function、Event 类型的数据在对应配置开启上传时会立即交给上传器上传。
 */
class DefaultDataDispatcher : IDataDispatcher {

    private val TAG = DefaultDataDispatcher::class.java.simpleName

    /**
     * Copies the record's time and uuid, adds the current process name and stores the whole record
     * serialized to JSON as properties, so the uploader needs no knowledge of the concrete
     * subtype.
     */
    private fun <T : BaseData> convert(type: DataType, data: T): LocalDataEntity {
        return LocalDataEntity(
            recordTime = data.recordTime,
            type = type,
            uuid = data.uuid,
            instanceId = UuidUtil.uuid,
            process = ProcessHelper.getProcessName2(),
            properties = SerializeUtil.toJson(data)
        )
    }

    private fun process(data: BaseData) {
        if (ApmSdk.config.enableTraceLog) {
            ApmLogs.getLogger()
                .v(TAG, "process :: type = ${data.javaClass.simpleName}, props = $data")
        }

        when (data) {
            is BlockData -> {
                // BlockData is filed under DataType.ANR, not under a block-named type.
                if (ApmSdk.config.collect.blockConfig.enableUpload) {
                    val localData: LocalDataEntity = convert(DataType.ANR, data)
                    // When getUploader returns null the ?. call does nothing, so the record is
                    // dropped, not kept for later.
                    val uploader: IUploader? = ApmSdk.getUploader()
                    uploader?.uploadLocalData(arrayListOf(localData))
                }
            }

            is FunctionData -> {
                if (ApmSdk.config.collect.functionConfig.enableUpload) {
                    val localData: LocalDataEntity = convert(DataType.FUNCTION, data)
                    val uploader: IUploader? = ApmSdk.getUploader()
                    uploader?.uploadLocalData(arrayListOf(localData))
                }
            }

            is EventData -> {
                if (ApmSdk.config.collect.eventConfig.enableUpload) {
                    val localData: LocalDataEntity = convert(DataType.EVENT, data)
                    val uploader: IUploader? = ApmSdk.getUploader()
                    uploader?.uploadLocalData(arrayListOf(localData))
                }
            }
        }

    }

    override fun dispatchData(data: BaseData) {
        // Any Exception from logging, serialization or upload is logged and swallowed here, so the
        // module that produced the record never sees the failure.
        try {
            process(data)
        } catch (e: Exception) {
            ApmLogs.getLogger()
                .e(TAG, "dispatchData :: failed to insert, the queue is full or something else happen")
            e.printStackTrace()
        }
    }
}
