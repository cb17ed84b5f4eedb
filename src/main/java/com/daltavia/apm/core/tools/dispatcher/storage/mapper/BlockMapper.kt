/*
 * Converts main-thread block records between the stored BlockEntity row and the BlockData object;
 * mapToData copies columns field by field and parses the extra JSON, while mapToEntity turns it
 * back into text.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.BlockEntity
import com.daltavia.apm.core.tools.monitor.jobs.block.BlockData
import org.json.JSONObject

/**
 *@Description:主线程阻塞数据转换类
 */
object BlockMapper : BaseMapper<BlockData, BlockEntity>() {
    override fun mapToData(entity: BlockEntity) = BlockData().apply {
        id = entity.id
        recordTime = entity.recordTime
        blockCost = entity.blockCost
        stackInfo = entity.stackInfo
        currentActivityName = entity.currentActivityName
        currentFragmentName = entity.currentFragmentName
        // Parsed only when stored text exists; a null column leaves exJson at BlockData's own
        // default.
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    override fun mapToEntity(data: BlockData) = BlockEntity(
            data.id,
            data.recordTime,
            data.blockCost,
            data.stackInfo,
            data.currentActivityName,
            data.currentFragmentName,
            data.exJson?.toString()
    )

}
