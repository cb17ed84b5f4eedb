/*
 * Groups greeting entries in msg_record with a float rate value kept alongside them.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.bean

import com.daltavia.core.common.bean.BaseBean

class CustomSayHiRateListBean : BaseBean() {
    var msg_record: MutableList<CustomSayHiItemBean>? = null
    var rate = 0F
}
