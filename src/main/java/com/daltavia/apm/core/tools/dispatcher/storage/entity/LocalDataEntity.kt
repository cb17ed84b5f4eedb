/*
 * One stored record of recorded data, plus upload bookkeeping fields.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.entity

import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType

// 本地存储信息
data class LocalDataEntity(
    var recordTime: Long,
    var type: DataType,
    var uuid: String,
    var instanceId: String,
    var process: String,
    var properties: String
) {
    /**
     * Being declared in the body, these three are ignored by equals, hashCode and toString, and
     * copy resets them to defaults.
     */
    var id = 0
    var uploadTimes = 0
    var status = DataStatus.PENDING
}
