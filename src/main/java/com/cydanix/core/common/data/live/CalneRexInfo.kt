/*
 * Bean pairing optional OperationRecord entries with an optional Pet; both start null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class CalneRexInfo : BaseBean() {
    var operation_record: List<OperationRecord>? = null
    var pet: Pet? = null
}
