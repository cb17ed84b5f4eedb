package app.model

import app.base2.BaseEvent

/**
 * 发布成功
 *
 *
 */
class PublishSuccessEvent (
):BaseEvent(){
}
