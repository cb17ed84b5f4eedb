package app.model

import app.base2.BaseEvent

/**
 * 刷新 个人中心
 *
 *
 */
class RefreshProfileEvent (
):BaseEvent(){

}
