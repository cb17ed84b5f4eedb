/*
 * Records one message's type, its send, receive and record times, and its send duration, all
 * nullable.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssMessageReportBean : BaseBean() {
    var msgType: String? = null
    var sendTime: Long? = null
    var receiveTime: Long? = null
    var recordTime: Long? = null
    var sendDuration: Long? = null
}
