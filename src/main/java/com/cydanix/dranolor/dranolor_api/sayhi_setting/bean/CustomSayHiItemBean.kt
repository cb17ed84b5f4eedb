/*
 * Holds one greeting entry: its content, a duration and a message type string.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.bean

import com.daltavia.core.common.bean.BaseBean

class CustomSayHiItemBean : BaseBean() {

    var content: String? = null
    var duration: Long = 0
    var msg_type: String? = null
}
