/*
 * Serves "/game/package/invite_share" by passing the required route to
 * InviteShareHelper.showInviteShareDialog, and InviteShareHelper also backs
 * "/game/package/goto_invite".
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import redpackage.invite.InviteShareHelper
import route.RouteStage

@Keep
class GameRedpackageModuleShowInviteShareDialogConsumer : RouteConsumer("", "/game/package/invite_share") {
    override fun consume(call: RouteStage<*>) {
        InviteShareHelper.showInviteShareDialog(call.requireRoute())
    }

    /**
     * The priority is fixed at Int.MAX_VALUE.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
