/*
 * Holds one view's tag name, its creation time in ms and its XML attributes keyed by name.
 */
package com.daltavia.apm.core.tools.monitor.experiments.inflate

import com.daltavia.apm.core.tools.monitor.base.BaseData

class ViewInflateData : BaseData() {

    var viewName: String? = null
    var costTime: Long = 0
    var attributes: HashMap<String, String>

    init {
        attributes = HashMap()
    }

}
