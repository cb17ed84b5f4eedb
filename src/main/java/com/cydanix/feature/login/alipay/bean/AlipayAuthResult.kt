/*
 * Turns an ampersand-separated key=value string into named fields. The constructor splits the
 * result text on '&', matches each piece by its key prefix and strips the prefix through getValue.
 * Pieces with unknown keys are ignored, and a null result leaves every parsed field null.
 */
package com.cydanix.feature.login.alipay.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 支付宝认证结果bean
 */
class AlipayAuthResult(resultStatus: String?, result: String?) : BaseBean() {
    var resultStatus: String? = resultStatus
    var result: String? = result
    var result_code: String? = null
    var app_id: String? = null
    var auth_code: String? = null
    var scope: String? = null
    var alipay_open_id: String? = null
    var user_id: String? = null
    var target_id: String? = null

    init {
        if (result != null) {
            val list = result.split("&")
            list.forEach {
                // A key that appears twice keeps its last value, since each match overwrites the
                // field.
                when {
                    it.startsWith("result_code") -> { // 支付宝授权结果码
                        result_code = getValue("result_code=", it)
                    }
                    it.startsWith("app_id") -> { // 预定义的APP_ID
                        app_id = getValue("app_id=", it)
                    }
                    it.startsWith("auth_code") -> { // 授权成功后的授权码,用于获取用户信息
                        auth_code = getValue("auth_code=", it)
                    }
                    it.startsWith("scope") -> {
                        scope = getValue("scope=", it)
                    }
                    it.startsWith("alipay_open_id") -> { // 用户的唯一标识
                        alipay_open_id = getValue("alipay_open_id=", it)
                    }
                    it.startsWith("user_id") -> {
                        user_id = getValue("user_id=", it)
                    }
                    it.startsWith("target_id") -> {
                        target_id = getValue("target_id=", it)
                    }
                }
            }
        }
    }

    /**
     * 获取value
     */
    private fun getValue(header: String, data: String): String? {
        // For "app_id=abc" with header "app_id=" (7 chars) this returns "abc". A piece equal to
        // the header gives "", and a shorter piece such as "scope" gives null.
        return if (data.length >= header.length) {
            data.substring(header.length, data.length)
        } else null
    }
}
