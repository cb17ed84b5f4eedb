/*
 * Sends one-off requests through the FamilyLiveApi service for the current live room, keyed by the
 * pk_id read from DranoLorState.liveRoom at call time. Each sending method gets the service from
 * ApiClient.getDefaultService, issues a single call and passes an empty block to request, so this
 * class does nothing with the reply. Where the room, its ext or pk_id is null, 0 is sent in its
 * place. The seat methods refuse a member id of 0 with a toast before any request. The class keeps
 * no state, so calls may come in any order.
 */
package app.dranolor

import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import live.family.api.FamilyLiveApi

class DranoLorController {

    fun sendText(textId: String) {
        // isNullish is checked on textId, so a text id it reports as nullish sends no request at
        // all.
        if (textId.isNullish()) {
            return
        }
        // let is called without a safe call, so the block runs even when liveRoom, ext or pk_id is
        // null; it is then null and the request goes out with pk id 0, as in the methods below.
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).getSceneList(
                it ?: 0,
                textId
            ).request { }
        }
    }

    fun loadMembers() {
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).randomChangeText(
                it ?: 0
            ).request { }
        }
    }

    fun loadOnlineList() {
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).pairsInquiry(
                it ?: 0
            ).request { }

        }

    }

    fun loadRequests() {
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).switchNextMic(
                it ?: 0
            ).request { }

        }
    }


    fun muteMic() {
        DranoLorState.liveRoom?.ext?.pk_id.let {
            // The second argument is the fixed value 6; only the pk id changes between calls.
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).iterateProgress(
                it ?: 0,6
            ).request { }

        }
    }

    fun inviteSeat(id: Int) {
        // A member id of 0 gets a toast and no request; any other id, negative ones included, is
        // sent as it is.
        if (id == 0) {
            ToastUtils.showToast("Ta不在麦，请重新选择")
            return
        }
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).switchDefiniteMic(
                it ?: 0, id
            ).request { }

        }
    }

    fun kickSeat(id: Int) {
        // Same guard as inviteSeat: id 0 shows the toast and nothing is sent.
        if (id == 0) {
            ToastUtils.showToast("Ta不在麦，请重新选择")
            return
        }
        DranoLorState.liveRoom?.ext?.pk_id.let {
            ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).selectPairing(
                it ?: 0, id
            ).request { }

        }
    }

    /**
     * 询问: the host asks the chosen woman whether she agrees (pairs_inquiry, the pretend-CP ask);
     * she answers in PublicLivePretendCpAskDialog (pairs_response).
     */
    fun ask() = loadOnlineList()

    /**
     * The host's close button of the pretend-CP panel: the room (its id, 0 when not numeric) leaves
     * the pretend-CP mode (fake_cp_mode ope 2, as PublicLivePretendCpCloseOrRestartDialog closes it).
     * ids: the members the panel closes for (the caller himself).
     */
    fun exitRoom(roomId: String?, ids: List<String?>) {
        // Here the elvis is applied directly to pk_id, which gives the same 0 fallback as the let
        // blocks above.
        val pkId = DranoLorState.liveRoom?.ext?.pk_id ?: 0
        // roomId is parsed as an integer: "1024" sends 1024, while null or "12a" sends 0.
        ApiClient.getDefaultService<FamilyLiveApi>(FamilyLiveApi::class.java).fakeCpMode(
            roomId?.toIntOrNull() ?: 0, pkId, 2
        ).request { }
    }

}
