/*
 * Wraps a nullable list of SendGiftRecord entries as one bean.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class SendGiftRecordList : BaseBean() {
    var record_list: List<SendGiftRecord>? = null
}
