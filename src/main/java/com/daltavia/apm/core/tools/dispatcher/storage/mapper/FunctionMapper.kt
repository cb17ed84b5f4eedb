/*
 * Converts function-timing records between the stored FunctionEntity row and FunctionData, copying
 * the class name, function name and cost unchanged.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.FunctionEntity
import com.daltavia.apm.core.tools.monitor.jobs.function.FunctionData

/**
 *@Description:函数耗时转换类
 */
object FunctionMapper : BaseMapper<FunctionData, FunctionEntity>() {
    /**
     * No extra JSON is carried here, so this conversion has no parsing step that could throw.
     */
    override fun mapToData(entity: FunctionEntity) = FunctionData().apply {
        id = entity.id
        recordTime = entity.recordTime
        clsName = entity.clsName
        funcName = entity.funcName
        cost = entity.cost
    }

    override fun mapToEntity(data: FunctionData) = FunctionEntity(
            data.id,
            data.recordTime,
            data.clsName,
            data.funcName,
            data.cost
    )

}
