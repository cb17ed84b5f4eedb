package app.model

import app.base2.BaseEvent

/**
 * 刷新 list status
 *
 *
 */
class RefreshListStatusEvent (
):BaseEvent(){

}
