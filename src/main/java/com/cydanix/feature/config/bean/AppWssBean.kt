/*
 * Maps one app id to its list of wss addresses; both fields are nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AppWssBean: BaseBean() {
    /**
     * app id
     */
    var app_id: String ?= null

    /**
     * 对应wss地址列表
     */
    var wss_urls: List<String>?= null

}
