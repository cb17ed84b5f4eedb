/*
 * Two nullable timing values, where unset means null rather than zero, plus a gift id defaulting
 * to 0.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GamMatchConfig : BaseBean() {

    // 匹配中停留时长
    var match_loading_duration: Int? = null

    // 匹配请求每次的间隔时长
    var request_match_interval: Int? = null

    // 游戏度赠送礼物的id
    var game_praise_gift_id = 0
}
