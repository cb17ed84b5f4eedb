/*
 * Holds a server reply as a bean of many optional fields, none parsed here. toString renders the
 * whole object as JSON. errorDetail picks the message to show by checking four text fields in a
 * fixed order.
 */
package com.daltavia.core.common.api

import app.util.JsonUtils
import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean

class ApiResult : BaseBean() {
    // 错误码
    var code = 0

    var errcode = 0

    // 错误信息
    var error: String? = null

    // 错误信息
    var errmsg: String? = null

    // 错误信息
    var msg: String? = null

    var rank = 0
    var source = 0
    var face = false
    var decorate = false
    var chat_id: String? = null
    var mode: String? = null
    var url: String? = null
    var status: String? = null
    var info: String? = null

    // 提示/错误/toast信息
    var toast: String? = null

    var data: DataBean? = null

    var result: String? = null

    var hint: String? = null
    var scene: String? = null
    var token: String? = null

    var rose_count = 0

    var fromPage: String? = null

    var real_name: String? = null

    var is_cupid = false

    var vip_guide_pop_up = 0

    /**
     * Starts at -1 rather than 0, so a reply that omits this field stays apart from one that sends
     * 0.
     */
    var appeal_status = -1

    var appeal_text: String? = null
    var appeal_title: String? = null

    var is_appeal = false
    var unLockMoney = 0

    // 依次取 toast、error、msg、errmsg 中第一个非空的信息
    val errorDetail: String?
        get() = if (!toast.isNullish()) toast else if (!error.isNullish()) error else if (!msg.isNullish()) msg else if (!errmsg.isNullish()) errmsg else null

    /**
     * Unlike BaseBean.toString, any exception from JsonUtils here reaches the caller instead of
     * yielding an empty string.
     */
    override fun toString(): String {
        return JsonUtils.toJson(this)
    }
}
