package maskball.feature.room.data.remote.api.member.manage

import app.live.mask.room.data.remote.api.SmallTeamApi
import app.net.request.request
import app.network.ApiServiceHolder

/**
 * The owner's management of a masked-ball room's members: [manageMember] asks the server for the
 * change and answers (true, data) on success, (false, the ApiResult) on a server error and
 * (false, the Throwable) on a failure.
 */
class MemberManageApi {

    fun manageMember(roomId: String?, memberId: String?, type: Int, callback: (Boolean, Any?) -> Unit) {
        ApiServiceHolder.getService(SmallTeamApi::class.java)
            .manageMember(roomId, memberId, type)
            .request(false) {
                onSuccess { _, data -> callback(true, data) }
                onError { _, result -> callback(false, result) }
                onFailure { _, throwable -> callback(false, throwable) }
            }
    }
}
