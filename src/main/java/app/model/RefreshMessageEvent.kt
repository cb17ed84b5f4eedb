package app.model

import app.base2.BaseEvent

/**
 * 刷新 获取消息
 *
 *
 */
class RefreshMessageEvent (
):BaseEvent(){

}
