/*
 * Converts database-operation records between the stored DBEntity row and DBData, copying SQL,
 * parameters, cost, result count and stack unchanged and carrying only the extra info as JSON
 * text.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.DBEntity
import com.daltavia.apm.core.tools.monitor.jobs.db.DBData
import org.json.JSONObject

/**
 *@Description:数据库操作数据转换类
 */
object DBMapper : BaseMapper<DBData, DBEntity>() {
    override fun mapToData(entity: DBEntity) = DBData().apply {
        id = entity.id
        recordTime = entity.recordTime
        dbName = entity.dbName
        version = entity.version
        tableName = entity.tableName
        sql = entity.sql
        parameters = entity.parameters
        costTime = entity.costTime
        resultCount = entity.resultCount
        stackInfo = entity.stackInfo
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    /**
     * Arguments are positional, so reordering DBEntity's columns without updating this list would
     * silently swap values of the same type, such as the several strings.
     */
    override fun mapToEntity(data: DBData) = DBEntity(
            data.id,
            data.recordTime,
            data.dbName,
            data.version,
            data.tableName,
            data.sql,
            data.parameters,
            data.costTime,
            data.resultCount,
            data.stackInfo,
            data.exJson?.toString()
    )

}
