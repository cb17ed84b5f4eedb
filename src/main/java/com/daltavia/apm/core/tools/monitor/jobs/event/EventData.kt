/*
 * Holds one custom event's text as a nullable string over BaseData.
 */
package com.daltavia.apm.core.tools.monitor.jobs.event

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 自定义事件数据
 */
class EventData : BaseData() {
    var event: String? = null
}
