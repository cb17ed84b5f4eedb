package app.model

import app.base2.BaseEvent

/**
 * 左下角上报成功
 *
 *
 */
class ReportSuccessEvent (
):BaseEvent(){
}
