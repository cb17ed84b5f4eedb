/*
 * Holds one activity's load and render costs, and whether that was its first render, on top of
 * BaseData.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.render

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 页面渲染耗时数据
 */
class RenderData : BaseData() {
    var activityName: String? = null
    var loadCost: Long = 0
    var renderCost: Long = 0
    var isFirstRender: Boolean = false
}
