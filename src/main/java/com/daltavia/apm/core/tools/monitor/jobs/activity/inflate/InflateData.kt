/*
 * Holds one page-load timing sample: how long a page took to inflate, whether this was its first
 * load, and the page's name and kind.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.inflate

import com.daltavia.apm.core.tools.monitor.base.BaseData

class InflateData : BaseData() {

    /**
     * Tags meant for pageType; pageType itself is a nullable free string, so any value can be
     * stored.
     */
    object PageType {
        const val ACTIVITY = "activity"
        const val FRAGMENT = "fragment"
        const val VIEW = "view"
    }

    // 页面的加载耗时
    var inflateCost: Long = 0
    // 是否为页面的首次加载
    var isFirstInflate: Boolean = false
    // 当前页面名称
    var pageName: String? = null
    // 当前页面的类型，Activity/Fragment/View
    var pageType: String? = null
}
