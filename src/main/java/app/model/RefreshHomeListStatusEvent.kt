package app.model

import app.base2.BaseEvent

/**
 * 刷新 首页 list status
 *
 *
 */
class RefreshHomeListStatusEvent (
):BaseEvent(){
}
