/*
 * Holds the fields of a WeChat login reply, all nullable and defaulting to null, plus a separately
 * recorded local phone number and an Int sex.
 */
package com.cydanix.core.common.data.wechat

import com.daltavia.core.common.bean.BaseBean

/**
 * 微信登录返回的具体数据的封装
 */
class WxLoginBean : BaseBean() {

    var auth_id: String? = null
    var member_id: String? = null
    var id: String? = null
    var female_default_name: String? = null
    var male_default_name: String? = null

    //记录读取到的本地手机号
    var localPhoneNumber: String? = null

    var action: String? = null

    var nickname: String? = null
    var avatar: String? = null
    var token: String? = null
    var sex: Int? = null

}
