/*
 * Single-method contract for handing one BaseData record to whatever consumes it.
 */
package com.daltavia.apm.core.tools.base.interfaces

import com.daltavia.apm.core.tools.monitor.base.BaseData

interface IDataDispatcher {
    fun dispatchData(data: BaseData)
}
