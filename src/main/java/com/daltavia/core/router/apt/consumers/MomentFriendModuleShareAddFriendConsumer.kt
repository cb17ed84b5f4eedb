/*
 * Handles "/friend/live/share" by handing the stage's required route to
 * FriendLiveShare.shareAddFriend.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import friend.FriendLiveShare
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentFriendModuleShareAddFriendConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentFriendModuleShareAddFriendConsumer : RouteConsumer("", "/friend/live/share") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Declares no return type, so the router receives Unit whatever shareAddFriend does with the
     * route.
     */
    override fun consume(call: RouteStage<*>) {
        FriendLiveShare.shareAddFriend(
            call.requireRoute()
        )
    }
}
