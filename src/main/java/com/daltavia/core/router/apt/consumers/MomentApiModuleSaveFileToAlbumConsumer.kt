/*
 * Handles "/moment/save_file_to_album" by passing the stage's required route to
 * MomentFriendManager.saveImageToAlbum.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import route.RouteStage
import app.route.RouteConsumer

/**
 * MomentApiModuleSaveFileToAlbumConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class MomentApiModuleSaveFileToAlbumConsumer : RouteConsumer("", "/moment/save_file_to_album") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * No return type is declared, so this yields Unit and drops anything the save call returns.
     */
    override fun consume(call: RouteStage<*>) {
        MomentFriendManager.saveImageToAlbum(
            call.requireRoute()
        )
    }
}
