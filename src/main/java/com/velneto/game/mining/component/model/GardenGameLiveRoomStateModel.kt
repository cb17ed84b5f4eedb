package com.velneto.game.mining.component.model

import androidx.lifecycle.ViewModel
import app.router.Router2
import app.router.init as add
import session.UserSession

/**
 * 直播间状态model
 *
 */
class GardenGameLiveRoomStateModel : ViewModel() {

    /**
     * 是否已经上麦
     */
    fun isCheckedIn() =
        (Router2.build3("/live/check/in/mic")
            .add("member_id", UserSession.getMemberId())
            .execute() as? Boolean) ?: false
}
