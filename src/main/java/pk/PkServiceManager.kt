package pk

import app.roominvite.RoomInviteApi
import com.cydanix.dranolor.dranolor_api.pk.bean.PKContributionBean

/**
 * The family-PK service of the mic containers, mapped onto the room-invite API (RoomInviteApi)
 * as the other PK views use it: open/close the opposing room's audio = setRoomOperation
 * (1 = open, 2 = closed, as ResetTopCountDownOperateListener sends), stop = cancelInvite,
 * contribution rank = getPkContribution.
 */
object PkServiceManager {

    private val service = PkService()

    @JvmStatic
    fun getService(): PkService = service

    class PkService {
        private val api: RoomInviteApi
            get() = RoomInviteApi.instance

        /** [open] true asks for the room's audio to be opened, false for it to be closed. */
        fun forbidPkRoomAudio(roomId: String?, open: Boolean, showResult: Boolean) {
            api.setRoomOperation(roomId, if (open) 1 else 2) { _, _ -> }
        }

        fun stopPK(roomId: String?) {
            api.cancelInvite(roomId) { _, _ -> }
        }

        fun loadContributionRank(roomId: String?, cb: (Boolean, PKContributionBean?) -> Unit) {
            api.getPkContribution(roomId, cb)
        }
    }
}
