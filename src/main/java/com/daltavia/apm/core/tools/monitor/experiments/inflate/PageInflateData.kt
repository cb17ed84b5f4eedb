/*
 * Gathers one page's per-view inflate records. Each add also adds that view's cost to costTime, so
 * views costing 3 and 5 ms give a total of 8.
 */
package com.daltavia.apm.core.tools.monitor.experiments.inflate

import com.daltavia.apm.core.tools.monitor.base.BaseData

class PageInflateData : BaseData() {

    var pageName: String? = null
    var viewInflateDatas = ArrayList<ViewInflateData>()
    var costTime: Long = 0

    fun addViewInflateData(viewInflateData: ViewInflateData) {
        viewInflateDatas.add(viewInflateData)
        costTime += viewInflateData.costTime
    }


}
