package app.model

import app.base2.BaseEvent

/**
 * 关注成功后刷新国内tt
 *
 *
 */
class FollowSuccessRefreshEvent (
):BaseEvent(){

}
