package app.model

import app.base2.BaseEvent

/**
 * 首页 未读消息数
 *
 *
 */
class CountBean (
        // 未读消息
        var count: Int
):BaseEvent(){

}
