/*
 * Reacts to the outcome of a room fetch. On success it stores the fetched room in the manager,
 * refreshes the host's top room info, game UI and member list, and calls updateAgoraManagerState.
 * It then checks whether the current user still has a seat in the room. With no seat it shows a
 * toast, logs the request body and leaves the room. With a seat and show type 18 it sends the PK
 * room id to QuaraRixManager. A failed fetch only shows a toast.
 */
package dranolor.room2

import app.live.track.LiveRoomTracker
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import quararix.QuaraRixManager
import app.coroutine2.Globals.ToastUtils

/**
 * Handles the result of fetchDranoLorRoom call.
 */
internal class FetchRoomInfoResultHandler(
    private val manager: DranoLorManager,
    private val body: DranoLorRoomBody?
) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, data: Any?) {
        handleRoomFetchResult(success, data)
    }

    private fun handleRoomFetchResult(success: Boolean, data: Any?) {
        if (success) {
            // If data is null or is not a DranoLorRoom, the room update is skipped. The member
            // notification, state update and seat check still run against whatever room the
            // manager already holds.
            val currentRoom = data as? DranoLorRoom
            if (currentRoom != null) {
                manager.updateRoom(currentRoom)
                
                // 更新头部交友房数据
                manager.getHost()?.notifyTopRoomInfo(currentRoom)
                // 更新房间游戏数据
                manager.getHost()?.notifyBottomGameUI(currentRoom)
            }
            // 通知所有成员数据
            manager.getHost()?.notifyLiveMembers()

            // 更新声网
            manager.updateAgoraManagerState()

            //检查自己是否还在房间中
            val targetId = DranoLorManager.getRoomId(manager)
            // The lookup reads the manager's current room after the update, so a null room counts
            // the same as a missing member and leads to leaving.
            val seat = manager.getCurrentRoom()?.getMemberById(targetId)
            if (seat == null) {
                ToastUtils.showToast("您当前已经离开房间")
                DranoLorManager.logDebug(
                    manager,
                    DranoLorManager.getTag(manager),
                    "mRoomInfoRunnable::fetchDranoLorRoom::requestBody=" + body?.toString() + ",toast::" +
                            "您当前已经离开房间，DranoLorFloatViewManager.isExist()=" + DranoLorFloatManager.isExist + ",mView is NUll? = " + (manager.getHost() == null)
                )
                // Only one leave path runs: the float view is destroyed when it exists, otherwise
                // the host's exitRoom is called. Each path tracks the leave with its own reason
                // text.
                if (DranoLorFloatManager.isExist) {
                    DranoLorFloatManager.destroyFloatView(false)
                    LiveRoomTracker.trackLeaveRoom(false, null, null, "you have left the room in min state", null, null)
                }
                else {
                    // 退出房间通知view
                    manager.getHost()?.exitRoom(true, false, "refresh roomInfo")
                    LiveRoomTracker.trackLeaveRoom(false, null, null, "you have left the room", null, null)
                }
            }
            else {
                val showType = manager.getCurrentRoom()?.getShow_type()
                if ((showType != null) && showType == 18) {
                    val room: DranoLorRoom? = manager.getCurrentRoom()
                    val pkRoomId: String? = room?.getPk_room()?.id

                    // The send is guarded by isNullish on pkRoomId, but the id passed is read
                    // again from the current room.
                    if (!pkRoomId.isNullish()) {
                        QuaraRixManager.sendRoomBody(manager.getCurrentRoom()?.getPk_room()?.id)
                    }
                }
            }
        }
        else {
            ToastUtils.showToast("获取房间信息失败，请稍后再试")
        }
    }
}
