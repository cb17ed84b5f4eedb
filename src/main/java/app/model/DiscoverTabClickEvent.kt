package app.model

import app.base2.BaseEvent

/**
 * 首页 发现 tab 点击事件
 *
 *
 */
class DiscoverTabClickEvent (
):BaseEvent(){

}
