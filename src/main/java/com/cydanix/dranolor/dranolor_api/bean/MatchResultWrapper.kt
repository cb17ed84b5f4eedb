/*
 * Bundles one round's matched rooms with a next-round flag and a come_from string.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class MatchResultWrapper : BaseBean() {
    var next_try: Boolean? = false//是否继续下一轮匹配，前端判断是否继续调用下轮匹配接口
    var rooms: MutableList<MatchResultBean>? = null
    var come_from: String? = null// 7 情侣房
}
