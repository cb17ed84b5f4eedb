/*
 * Singleton action that reports a reject click on the invite popup through LiveEventReporter.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.track.LiveEventReporter

internal object RejectInviteTrackAction : () -> Unit {
    override fun invoke() {
        LiveEventReporter.reportCommonPopupClick("invite_wanban_nv_popup", "invite_wanban_nv_popup", "reject")
    }
}
