package com.daltavia.apm.core.tools.monitor.jobs.render

/**
 * Description : 渲染助手
 */
object RenderHelper {
    /**
     * 记录布局加载
     */
    fun recordLayoutInflate() {
    }

    /**
     * 记录页面加载
     */
    fun recordActivityLoad() {
    }
}
