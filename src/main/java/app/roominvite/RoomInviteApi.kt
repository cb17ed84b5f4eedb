package app.roominvite

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.cydanix.dranolor.dranolor_api.pk.bean.PKContributionBean

/**
 * The room-invite and family-PK requests (RoomInviteApiImpl makes them). Each callback is called
 * once: true with the response data on success, false with null otherwise.
 */
interface RoomInviteApi {

    fun handleRoomInvite(room_id: String?, invite_id: String?, ope: Int?, cb: (Boolean, Any?) -> Unit)

    /** Starts a PK of room_id against target_room_id for time_duration minutes. */
    fun banFromRoom(room_id: String?, target_room_id: String?, time_duration: Int?, cb: (Boolean, Any?) -> Unit)

    fun getPkContribution(pkId: String?, cb: (Boolean, PKContributionBean?) -> Unit)

    fun updateInviteStatus(invite_id: String?, ope: Int?, cb: (Boolean, Any?) -> Unit)

    fun getFamilyList(familyId: String?, cb: (Boolean, FamilyListWrapper?) -> Unit)

    fun setRoomOperation(room_id: String?, ope: Int?, cb: (Boolean, Any?) -> Unit)

    fun cancelInvite(inviteId: String?, cb: (Boolean, Any?) -> Unit)

    companion object {
        /** The shared implementation. */
        @JvmStatic
        val instance: RoomInviteApi by lazy { RoomInviteApiImpl() }
    }
}
