/*
 * Opens the close-friend invite screen through the router. If that fragment is already current, it
 * posts a PayRecordConfig event on the bus instead of navigating again.
 */
package com.cydanix

import app.base2.EventBus
import app.live.cpgift.NavManager
import app.router.Router2
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
import config.PayRecordConfig

internal object CloseFriendInviteAction : () -> Unit {
    override fun invoke() {
        val curFrg = NavManager.instance.getCurrentFragment()
        if (curFrg !is FragmentCloseFriendInvite) {
            Router2.build3("/moment/close_friend/invite").execute()
        } else {
            EventBus.post(PayRecordConfig())
        }
    }
}
