/*
 * Wraps a set of room, invite, family and PK endpoints behind plain callbacks, one method per
 * endpoint. Every method follows the same path: fetch the default ApiService from the shared
 * ApiClient instance, call the matching service method with the arguments unchanged, and run the
 * returned call through the request DSL. A response hands the body to the callback with true. Both
 * failure and error hand false and null, so a caller sees the same result for either. The class
 * keeps no state of its own, so methods can be called in any order.
 */
package app.roominvite

import app.net.request.request
import app.network.ApiClient
import app.roominvite.api.ApiService
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.cydanix.dranolor.dranolor_api.pk.bean.PKContributionBean

/**
 * Holds no fields and looks up the service on each call rather than caching it.
 */
class RoomInviteApiImpl : RoomInviteApi {

    /**
     * Passes the nullable room_id, invite_id and ope through without checking them, so any
     * validation is left to the service or server.
     */
    override fun handleRoomInvite(
        room_id: String?,
        invite_id: String?,
        ope: Int?,
        cb: (Boolean, Any?) -> Unit
    ) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .handleRoomInvite(room_id, invite_id, ope)
            .request {
                onResponse { _, body -> cb(true, body) }
                // Failure and error both map to (false, null), so callers cannot tell which one
                // happened.
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    override fun banFromRoom(
        room_id: String?,
        target_room_id: String?,
        time_duration: Int?,
        cb: (Boolean, Any?) -> Unit
    ) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .banFromRoom(room_id, target_room_id, time_duration)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    /**
     * Unlike the methods typed as Any?, the body here reaches the callback as a
     * PKContributionBean.
     */
    override fun getPkContribution(pkId: String?, cb: (Boolean, PKContributionBean?) -> Unit) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .getPkContribution(pkId)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    override fun updateInviteStatus(invite_id: String?, ope: Int?, cb: (Boolean, Any?) -> Unit) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .updateInviteStatus(invite_id, ope)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    /**
     * Has no override modifier, so it is not declared in RoomInviteApi and can only be called
     * through a RoomInviteApiImpl reference.
     */
    fun sendRoomInvite(
        roomId: String?,
        targetId: String?,
        source: String?,
        cb: (Boolean, Any?) -> Unit
    ) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .sendRoomInvite(roomId, targetId, source)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    /**
     * The callback receives the body as a FamilyListWrapper, or null when the call does not
     * succeed.
     */
    override fun getFamilyList(familyId: String?, cb: (Boolean, FamilyListWrapper?) -> Unit) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .getFamilyList(familyId)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    override fun setRoomOperation(room_id: String?, ope: Int?, cb: (Boolean, Any?) -> Unit) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .setRoomOperation(room_id, ope)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }

    /**
     * Uses the same true-with-body or false-with-null contract as the other invite methods.
     */
    override fun cancelInvite(inviteId: String?, cb: (Boolean, Any?) -> Unit) {
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .cancelInvite(inviteId)
            .request {
                onResponse { _, body -> cb(true, body) }
                onFailure { _, _ -> cb(false, null) }
                onError { _, _ -> cb(false, null) }
            }
    }
}
