package app.feature.mask.module.party.common.report

import app.live.mask.room.data.remote.api.SmallTeamApi
import app.net.request.request
import app.network.ApiServiceHolder
import cn.com.cydanix.feature.maskedball.maskedball_api.recom_dialog.InviteRoomInfo

/**
 * Tells the server what the member did with a masked-ball room's invitation banner ([action]: 1
 * went to see the room, 3 closed the banner), so that it may tune its invitations; nothing is
 * shown either way.
 */
class InviteActionReporter {

    fun report(action: Int, info: InviteRoomInfo?) {
        ApiServiceHolder.getService(SmallTeamApi::class.java)
            .reportInviteAction(info?.room_id, action)
            .request(false) {}
    }
}
