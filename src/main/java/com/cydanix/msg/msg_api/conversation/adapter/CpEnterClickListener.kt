/*
 * Opens the live room of a CP house when tapped, with double taps ignored. Nothing happens when
 * the house or its room id is null.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_common.bean.CPHouse
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CpEnterClickListener(private val cpHouse: CPHouse?) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        cpHouse?.let {
            it.room_id?.let {
                Router2.build3("/friend/live")
                    .addParameter("live_params", LiveParamsBean().apply {
                        // Non-null here, because the enclosing let runs only for a non-null room
                        // id.
                        room_id = cpHouse?.room_id
                        n_type = 1
                        // A null room type falls back to 40001.
                        room_type = cpHouse?.room_type ?: 40001
                        enter_type = "msg_page"
                    })
                    .execute()
            }
        }

    }

}
