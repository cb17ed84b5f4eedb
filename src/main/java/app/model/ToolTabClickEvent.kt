package app.model

import app.base2.BaseEvent

/**
 * 首页 工具 tab 点击事件
 *
 *
 */
class ToolTabClickEvent (
):BaseEvent(){

}
