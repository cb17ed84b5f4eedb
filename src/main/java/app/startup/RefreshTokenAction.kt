/*
 * When invoked, posts a kick-out event marked as coming from "refreshToken" to the EventBus.
 */
package app.startup

import app.base2.EventBus
import app.session.KickOutInfo

internal object RefreshTokenAction : () -> Unit {
    override fun invoke() {
        EventBus.post(KickOutInfo(kickOut = true, from = "refreshToken"))
    }
}
