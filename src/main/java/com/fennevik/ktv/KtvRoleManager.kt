/*
 * Tracks the current user's KTV microphone role and pushes it to an attached view and to
 * GlobalState. A room snapshot is fetched through the router when none is passed in. The room's
 * mic areas are then scanned to classify the user as HOST, CHORUS, AUDIENCE_IN_MIC or
 * AUDIENCE_OFF_MIC. updateRole creates a new StatusHolder; reloadRole and onMicChanged only
 * rewrite the status of the existing one, so they cannot set a role until updateRole or refreshAll
 * has run once.
 */
package com.fennevik.ktv

import ktvcontract.KtvView
import app.ktv.order.KtvOrderManager
import app.log4.Logger2
import app.room.state.StatusHolder
import app.router.Router2
import app.text.isNullish
import com.fennevik.bean.RoleBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import session.UserSession
import im.zego.ktv.chorus.ktvroom.KTVRoomManager
import im.zego.ktv.chorus.model.RoomInfo
import live.common.MicRole
import state.GlobalState

/**
 * KTV 麦上角色管理
 */
object KtvRoleManager {
    private val TAG = "KtvRoleManagerV2"
    /**
     * Stays null until updateRole first runs; its status is what getRoleOrUnknown reports.
     */
    private var roleState: StatusHolder? = null
    private var ktvView: KtvView? = null
    var roleBeans: ArrayList<RoleBean> = arrayListOf()
    /**
     * In reloadRole and onMicChanged this keeps the status from before the reclassification, while
     * updateRole stores the newly computed one.
     */
    private var currentRole: MicRole = MicRole.UNKNOWN
    private var currentRoom: DranoLorRoom? = null

    fun refreshKtvView(){
        // Nothing reaches the view while roleState is null, even if a view is attached.
        roleState?.let {
            ktvView?.onKtvRoleChanged(getRoleOrUnknown(), KtvController.isPlaying())
            ktvView?.updateKtvPanelByRole(it)
        }
    }

    /*
    *  判断麦位是否包括当前用户
    * */


    fun isOnMic():Boolean{
        var result:Boolean = false
        if(null != currentRoom){
            // A null room or null mic_areas leaves the result false.
            currentRoom?.mic_areas?.forEach { if(it.uid == UserSession.getCurrentUserId()){ result = true } }
        }
        return result
    }

    fun getCurrentRoom(): DranoLorRoom? {
        return currentRoom
    }

    fun hasPlayingOtherMic(): Boolean {
        var result = false
        var target: PublicLiveMicStateInfo? = null
        if (null != currentRoom) {
            currentRoom?.mic_areas?.forEach {
                // return@forEach only moves on to the next area, so the result is true if any area
                // has the player flag and a non-nullish uid, the current user's own area included.
                if (it.player == true && it.uid.isNullish().not()) {
                    target = it
                    return@forEach
                }
            }
            target?.let {
                result = true
            }
        }
        return result
    }

    fun updateRole():StatusHolder{
        val newState = StatusHolder()
        // Set only when the room reports the session user as owner; with no room it is false.
        newState.enabled = currentRoom?.checkIsOwner(getCurrentUserId())==true
        if(isOnMic()){
            // Host is decided by member id, not uid; if both the room's push_member_id and the
            // session member_id are null they match.
            if(currentRoom?.push_member_id == getCurrentMemberId()){
                newState.status = MicRole.HOST
            }else{

                // For example, on mic with player == true gives CHORUS, while a false or null
                // player flag gives AUDIENCE_IN_MIC.
                val isPlayer = currentRoom?.mic_areas?.firstOrNull {it.uid == getCurrentUserId() }?.player == true
                if(isPlayer){
                    newState.status = MicRole.CHORUS
                }else{
                    newState.status = MicRole.AUDIENCE_IN_MIC
                }
            }
        }else{
            newState.status = MicRole.AUDIENCE_OFF_MIC
        }
        // A new holder replaces the old one, so a reference from an earlier getRoleState call does
        // not see this result.
        roleState = newState
        currentRole = newState.status ?: MicRole.UNKNOWN
        GlobalState.state = getRoleOrUnknown()
        // GlobalState.enabled is written only here; reloadRole and onMicChanged leave it and the
        // holder's enabled flag as they were.
        GlobalState.enabled = roleState?.enabled ?: false
        refreshKtvView()
        return newState
    }


    fun setKtvView(ktvView: KtvView) {
        this.ktvView = ktvView
    }

    fun getCurrentUserId(): String? {
        return UserSession.getCurrentUserId()
    }

    fun reloadRole(){
        // Refetches the room from the router so the mic areas checked below are current.
        setRoom(null)
        KtvOrderManager.getCurrentSong()
        // Captured before the status is overwritten, so it holds the previous role.
        currentRole = roleState?.status ?: MicRole.UNKNOWN
        if(isOnMic()){
            if(currentRoom?.push_member_id == getCurrentMemberId()){
                roleState?.status = MicRole.HOST
            }else{
                val isPlayer = currentRoom?.mic_areas?.firstOrNull { it.uid == getCurrentUserId() }?.player == true
                if(isPlayer){
                    roleState?.status = MicRole.CHORUS
                }else{
                    roleState?.status  = MicRole.AUDIENCE_IN_MIC
                }
            }
        }else{
            roleState?.status = MicRole.AUDIENCE_OFF_MIC
        }
        GlobalState.state = getRoleOrUnknown()
        refreshKtvView()
    }

    fun isCurrentUserMicOpen(): Boolean {
        // False when there is no room or the user has no mic member entry.
        return currentRoom?.getMicMemberById(UserSession.getCurrentUserId())?.isMicOpen() ?: false
    }

    fun refreshAll() {
        setRoom(null)
        updateRole()
    }

    /**
     * A null room is replaced by the router result; if that is not a DranoLorRoom, currentRoom
     * becomes null and the room info is sent with a null id.
     */
    fun setRoom(room:DranoLorRoom?){
        var finalRoom = room
        if(null == finalRoom){
            finalRoom = Router2.navigateUrl("/get/room_info") as? DranoLorRoom
        }
        this.currentRoom = finalRoom
        UserSession.getInstance().user
        val roomInfo = RoomInfo()
        roomInfo.roomId = finalRoom?.id
        // Room info is pushed every call, with a null id when no room was found.
        KTVRoomManager.getInstance().setRoomInfo(roomInfo)
    }

    fun onMicChanged(onMic: Boolean) {
        Logger2.info(TAG, "onMicChanged ::")
        // Returning here also skips checkSingerState.
        if (roleState == null ) {
            Logger2.info(TAG, "onMicChanged :: exception")
            return
        }
        if (onMic || roleState?.status != MicRole.AUDIENCE_OFF_MIC) {
            setRoom(null)
            currentRole = roleState?.status ?: MicRole.UNKNOWN
            if (isOnMic()) {
                if (currentRoom?.push_member_id == getCurrentMemberId()) {
                    roleState?.status = MicRole.HOST
                } else {
                    val isPlayer =
                        currentRoom?.mic_areas?.firstOrNull { it.uid == getCurrentUserId() }?.player == true
                    if (isPlayer) {
                        roleState?.status = MicRole.CHORUS
                    } else {
                        roleState?.status = MicRole.AUDIENCE_IN_MIC
                    }
                }
            } else {
                roleState?.status = MicRole.AUDIENCE_OFF_MIC
            }
            GlobalState.state = getRoleOrUnknown()
            refreshKtvView()
        }
        // Runs whether or not the user went on mic; the room and role are reloaded when going on
        // mic or when leaving while a role other than AUDIENCE_OFF_MIC is held.
        ktvView?.checkSingerState()
    }

    fun getRoleOrUnknown(): MicRole {
        return roleState?.status ?:MicRole.UNKNOWN
    }

    fun getOtherRoleUserIds(): ArrayList<String> {
        val result: ArrayList<String> = arrayListOf()
        roleBeans.forEach {
            // Drops the session user's own bean and beans with a null id; duplicate ids are kept.
            if (it.id != getCurrentUserId()) {
                val id = it.id
                if (null != id) {
                    result.add(id)
                }
            }
        }
        return result
    }

    fun getRoleState(): StatusHolder? = roleState

    fun getCurrentMemberId(): String? {
        return UserSession.getInstance().user.member_id
    }

    // 按麦位号排序
    class MicNumComparator : Comparator<PublicLiveMicStateInfo> {
        override fun compare(o1: PublicLiveMicStateInfo,o2: PublicLiveMicStateInfo): Int {
            // compareValues places a null mic_num before any number.
            return compareValues(o1.mic_num, o2.mic_num)
        }
    }

    fun isFirstChorusSinger(uid: String) :Boolean{
        var result = false
        var targetUid: String? = null
        if (null != currentRoom) {
            // Example: players on mic_num 3 and 1 sort as 1, 3, and the uid on mic 1 is the one
            // compared.
            currentRoom?.mic_areas?.filter {
                if(it.player==true && it.uid.isNullish().not()){
                    true
                }else{
                    false
                }

            }?.sortedWith(MicNumComparator())?.let {
                targetUid = it.firstOrNull()?.uid
            }

        }
        // With no room or no playing mic area, targetUid stays null and the result is false.
        targetUid?.let {
            if(targetUid==uid){
                result = true
            }
        }
        return result
    }

    /**
     * 清除视图引用
     */
    fun clearKtvView(){
        ktvView = null
    }
}
