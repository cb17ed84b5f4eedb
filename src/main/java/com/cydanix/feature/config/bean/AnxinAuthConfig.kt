/*
 * Holds one auth enable flag per channel; each defaults to false, so a channel stays off unless
 * set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 鉴权相关信息，各渠道是否开启
 */
class AnxinAuthConfig : BaseBean() {
    var tt_enable = false
    var jihui_enable = false
    var foru_enable = false
    var tianu_enable = false
    var maida_enable = false
}
