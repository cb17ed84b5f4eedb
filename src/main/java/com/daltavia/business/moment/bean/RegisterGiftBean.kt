/*
 * Holds gift fields, each nullable and null until filled, so readers must check before use.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 新用户注册礼物 - gift_status
 */
class RegisterGiftBean : BaseBean() {
    var type: Int? = null
    var avatar_url: String? = null
    var gift_id: String? = null
    var gift_url: String? = null
    var name: String? = null
    var num: Int? = null
}
