package com.cydanix.dranolor.dranolor_api

import androidx.lifecycle.lifecycleScope
import app.api.service.DranoLorApi
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.route.args.DialogArgs
import app.router.Router2
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveFriendListDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveNoticeDetailDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveLeagueMemberManageDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTeamConveneDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueAppointmentDialog
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import family2.SelvoFen
import kotlinx.coroutines.launch

/**
 * The room screen's menus: the DialogArgs types the room's bars and menus post for its menus and
 * dialogs (top menu, invite friends, convene, member panel, family settings, league member management,
 * PK, join family).
 * Returns false for a type it has no target for.
 */
fun PublicLiveFragment.openRoomMenu(args: DialogArgs): Boolean {
    val fm = childFragmentManager
    when (args.dialogType) {
        "friend_dialog" -> getRoomId()?.let {
            PublicLiveFriendListDialog.newInstance(it).show(fm, "PublicLiveFriendListDialog")
        }
        "top_menu" -> showTopMenu()
        // The top bar's notice tab: the room's notice, which its owner and managers edit.
        "room_notice" -> PublicLiveNoticeDetailDialog.newInstance().show(fm, "PublicLiveNoticeDetailDialog")
        // The room's convene (召集令); the level picker shows when the room has a game card.
        "convene_dialog" -> PublicLiveTeamConveneDialog.newInstance(DranoLorState.getLiveRoom()?.ext?.game_card != null)
            .show(fm, "PublicLiveTeamConveneDialog")
        // The league owner's member management: appoint, move family members, league managers.
        "open_member_manage_dialog" -> PublicLiveLeagueMemberManageDialog().apply {
            mClickAppointAction = { NavManager.showDialog(LeagueAppointmentDialog()) }
            mClickChangeFamilyAction = ShowLeagueManageDialogAction
            mClickLeagueAdminAction = OpenLeagueManagerAction
        }.show(fm, "PublicLiveLeagueMemberManageDialog")
        // The room's member panel (the top bar's online count); -1 = the invite picks a free seat.
        "member_list" -> mBinding?.rvMembers?.showMemberList(-1)
        // The family owner's family settings; a family room's id is its family's id.
        "open_family_data" -> (DranoLorState.getLiveRoom() ?: mRoom)?.let { room ->
            Router2.build3("/public/live/family/manage").addParameter("family_id", room.id).execute()
        }
        "open_pk_dialog" -> Router2.build3("/public/live/pk/create").execute()
        // Applies to join the room's family; the answer's state goes to the room's join-family flow.
        "join_family" -> (args.extras as? DranoLorRoom ?: mRoom)?.let { room ->
            ApiClient.getDefaultService(SelvoFen::class.java).applyJoin(room.id).request {
                setOnResponse { _, result ->
                    val model = mViewModel ?: return@setOnResponse
                    lifecycleScope.launch { JoinFamilyCoroutine(model, result)(this) }
                }
            }
        }
        else -> return false
    }
    return true
}

/**
 * The top menu (the room bar's "..."): report, minimize, quit, room settings, clear screen and the
 * lock-room rows act on this room.
 */
fun PublicLiveFragment.showTopMenu() {
    val room = DranoLorState.getLiveRoom() ?: mRoom
    PublicLiveTopMenuDialog.newInstance(
        reportCallback = {
            Router2.build3("/feedback/report_center")
                .addParameter("member_id", room?.owner?.id)
                .addParameter("report_source", "2")
                .addParameter("report_source_id", room?.id)
                .execute()
        },
        minimizeCallback = { Router2.build3("/minimize/live/room").execute() },
        quitCallback = { exitRoom(true, true, "top_menu_quit") },
        settingCallback = { onDialogArgs(DialogArgs("edit_info")) },
        ownRoomSettingCallback = { Router2.build3("/public/live/own_room_setting").execute() },
        leagueChangeCallback = {},
        clearChatCallback = {
            ApiClient.getDefaultService(DranoLorApi::class.java).clearScreenMsg(room?.id).request {
                setOnResponse { _, _ -> notifyClearChat() }
            }
        },
        hostRankCallback = {},
        // Locking the room sets its password (PublicLiveSetPasswordDialog); unlocking clears it.
        openLockRoomCallback = { onDialogArgs(DialogArgs("set_password")) },
        closeLockRoomCallback = {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .lockIntimateRoom(room?.id?.toIntOrNull(), 0, "").request { }
        },
    ).show(childFragmentManager, "PublicLiveTopMenuDialog")
}
