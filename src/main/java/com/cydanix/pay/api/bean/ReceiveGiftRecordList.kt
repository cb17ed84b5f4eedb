/*
 * Wraps a nullable list of ReceiveGiftRecord entries as one bean.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class ReceiveGiftRecordList : BaseBean() {
    var record_list: List<ReceiveGiftRecord>? = null
}
