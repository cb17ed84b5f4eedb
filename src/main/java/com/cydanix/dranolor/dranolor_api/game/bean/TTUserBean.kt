/*
 * Carries the member, channel, credentials, timestamp, request URL and headers. Only headerParam
 * is non-null, starting as an empty HashMap.
 */
package com.cydanix.dranolor.dranolor_api.game.bean

import com.cydanix.core.common.data.member.EasyMember
import com.daltavia.core.common.bean.BaseBean

class TTUserBean : BaseBean() {
    var current_member: EasyMember? = null // 用户信息
    var channel: String? = null // 渠道
    var code_tag: String? = null // 渠道标签
    var api_key: String? = null // Api Key
    var auth_token: String? = null
    var current_timestamp: Long? = null // 时间戳
    var httpUrl: String? = null // 网络请求地址
    var headerParam: Map<String, String> = HashMap()
}
