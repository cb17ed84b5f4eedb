/*
 * On each click that NoDoubleClickListener lets through, sends the revive request for the current
 * live room. Callback setup is handed to ReliveRequestBuilder, which attaches the success and
 * failure handlers for the dialog.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.view.View
import app.live.room.DranoLorState
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.net.request.request
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ReliveClickListener(
    private val dialog: PublicLiveBaojunBottomDialog
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        // If no live room is set, a null id is passed to reviveRedPacketRain.
        val room = DranoLorState.liveRoom
        // The request's other options keep their defaults
        api.reviveRedPacketRain(room?.id)
            .request { ReliveRequestBuilder(dialog).invoke(this) }
    }
}
