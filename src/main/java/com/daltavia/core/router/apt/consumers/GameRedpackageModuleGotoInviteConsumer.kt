/*
 * Serves "/game/package/goto_invite" by forwarding the call's required route to
 * InviteShareHelper.openWithdrawPage and returns nothing.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteConsumer
import redpackage.invite.InviteShareHelper
import route.RouteStage

@Keep
class GameRedpackageModuleGotoInviteConsumer : RouteConsumer("", "/game/package/goto_invite") {
    override fun consume(call: RouteStage<*>) {
        InviteShareHelper.openWithdrawPage(call.requireRoute())
    }

    /**
     * Its fixed priority is Int.MAX_VALUE, the largest Int.
     */
    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
