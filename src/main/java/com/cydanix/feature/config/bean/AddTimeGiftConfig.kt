/*
 * Holds two nullable Int settings, both defaulting to zero rather than null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AddTimeGiftConfig : BaseBean() {
    var add_time_gift: Int? = 0 //增加首心动礼物
    var add_time_min: Int? = 0  //增加时间，单位分钟
}
