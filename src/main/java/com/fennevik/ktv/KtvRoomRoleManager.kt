/*
 * Tracks the current user's mic role in a KTV room. loadRoomInfo caches the room from the router
 * and passes its id to KTVRoomManager. loadRoleList fetches the room's participants into roleList
 * and can then run computeRoomState, which combines the current song's creator, the participants'
 * sing roles and the room's mic areas into one role. That role is stored in roomState, currentRole
 * and GlobalState. roomState is only assigned in computeRoomState, so refreshRoleState does
 * nothing until loadRoleList(true) has finished once.
 */
package com.fennevik.ktv

import app.coroutine2.Globals.AppContext
import com.fennevik.bean.RoleBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import im.zego.ktv.chorus.ktvroom.KTVRoomManager
import im.zego.ktv.chorus.model.RoomInfo
import app.ktv.api.KtvApi
import app.ktv.order.KtvOrderManager
import router.AppConfigProvider.navigateUrl as router
import app.network.ApiClient
import app.net.request.request
import app.net.request.ApiErrorHandler.showException
import live.common.MicRole
import app.room.state.StatusHolder
import session.UserSession
import state.GlobalState

/**
 * KTV 房间角色管理 - 维护房间内所有角色状态
 */
object KtvRoomRoleManager {
    private var currentRoom: DranoLorRoom? = null
    private var roomState: StatusHolder? = null
    private var roleList = ArrayList<RoleBean>()
    private var currentRole: MicRole = MicRole.UNKNOWN

    /** 加载参与者角色列表 */
    fun loadRoleList(refreshState: Boolean = false) {
        // Returns silently when the router yields no Int room id, leaving roleList unchanged.
        val roomId = router("/get/room_id") as? Int ?: return
        val call = ApiClient.getDefaultService(KtvApi::class.java)
            .getParticipants(roomId)
        call.request {
            onResponse { _, body ->
                val list = body?.list
                // A successful response with no list still empties roleList.
                roleList.clear()
                if (list != null) {
                    roleList.addAll(list)
                }
                if (refreshState) {
                    computeRoomState()
                }
            }
            // On error the previous roleList is kept, but the role is still recomputed from it.
            onError { _, _ ->
                if (refreshState) {
                    computeRoomState()
                }
            }
            // A failure only shows the error and does not recompute the role.
            onFailure { _, error ->
                showException(AppContext.getApplicationContext(), error)
            }
        }
    }

    /** 刷新角色状态 */
    fun refreshRoleState(reload: Boolean) {
        if (roomState == null) {
            return
        }
        if (reload) {
            // 加载房间信息
            loadRoomInfo()
            val current = KtvOrderManager.getCurrentSong()
            // currentRole holds the role from before this refresh, not the one set below.
            currentRole = roomState?.status ?: MicRole.UNKNOWN

            if (current == null) {
                roomState?.status = MicRole.UNKNOWN
            } else if (!isCurrentUserOnMic()) {
                roomState?.status = MicRole.AUDIENCE_OFF_MIC
            } else if (KtvOrderManager.getCurrentSong()?.creator == currentUserId) {
                roomState?.status = MicRole.HOST
            } else {
                // An on-mic user who did not order the song needs the participant list to tell
                // host, chorus or audience apart. loadRoleList runs without recomputing, so
                // roomState keeps its old role.
                loadRoleList()
                return
            }
            GlobalState.state = getCurrentRole()
            notifyStateChanged()
        }
        // Runs without recomputing, so an updated roleList only affects the role at the next
        // computeRoomState.
        loadRoleList()
    }

    /** 加载房间信息到 Zego */
    fun loadRoomInfo() {
        val roomFromRouter = router("/get/room_info") as? DranoLorRoom
        // Replaced even when the router returns no room, which makes isCurrentUserOnMic false.
        currentRoom = roomFromRouter
        UserSession.roomCache.clear()
        val roomInfo = RoomInfo()
        roomInfo.setRoomId(currentRoom?.id)
        KTVRoomManager.getInstance().setRoomInfo(roomInfo)
    }

    /** 计算房间完整状态 */
    private fun computeRoomState(): StatusHolder {
        val status = StatusHolder()
        val room = currentRoom
        // Owner flag; false when no room is loaded.
        status.enabled = room?.checkIsOwner(currentUserId) ?: false

        val current = KtvOrderManager.getCurrentSong()
        // The song creator is HOST no matter what roleList says.
        if (current?.creator == currentUserId) {
            status.status = MicRole.HOST
        } else {
            var isHostRole = false
            var isChorusRole = false

            for (role in roleList) {
                // For the current user, sing role 2 gives CHORUS and 1 gives HOST. HOST wins if
                // both appear, e.g. entries with roles 2 and 1 for the same id give HOST.
                if (role.ktv_sing_role == 2 && role.id == currentUserId) {
                    isChorusRole = true
                } else if (role.ktv_sing_role == 1 && role.id == currentUserId) {
                    isHostRole = true
                }
            }

            if (isHostRole) {
                status.status = MicRole.HOST
            } else if (isChorusRole) {
                status.status = MicRole.CHORUS
            } else if (current == null) {
                status.status = MicRole.UNKNOWN
            } else if (isCurrentUserOnMic()) {
                status.status = MicRole.AUDIENCE_IN_MIC
            } else {
                status.status = MicRole.AUDIENCE_OFF_MIC
            }
        }

        roomState = status
        currentRole = status.status ?: MicRole.UNKNOWN
        GlobalState.state = getCurrentRole()
        GlobalState.enabled = roomState?.enabled ?: false
        notifyStateChanged()
        return status
    }

    fun notifyStateChanged() {
    }

    /** 当前用户是否在麦位 */
    fun isCurrentUserOnMic(): Boolean {
        val room = currentRoom ?: return false
        val micAreas = room.mic_areas ?: return false
        var onMic = false
        // Scans every mic area, with no early exit.
        for (mic in micAreas) {
            if (mic.uid == UserSession.getUserId()) {
                onMic = true
            }
        }
        return onMic
    }

    /** 获取其他角色 ID 列表 */
    fun getOtherRoleIds(): ArrayList<String> {
        val otherIds = ArrayList<String>()
        for (role in roleList) {
            // Entries with a null id are skipped, and duplicate ids are kept.
            if (role.id != currentUserId) {
                role.id?.let { otherIds.add(it) }
            }
        }
        return otherIds
    }

    /** 获取当前角色 */
    fun getCurrentRole(): MicRole {
        val status = roomState?.status
        return status ?: MicRole.UNKNOWN
    }

    /** 获取当前用户 ID */
    val currentUserId: String?
        get() = UserSession.getUserId()

    /** 获取歌曲点歌人 ID */
    fun getSongCreator(): String? {
        val current = KtvOrderManager.getCurrentSong()
        return current?.creator
    }
}
