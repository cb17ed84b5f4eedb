/*
 * Navigates to the friend live route with the shared live params, the same as JoinLiveRequest.
 * SwitchRoomAction uses it as the follow-up action.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import kotlin.jvm.internal.Ref
import app.router.Router2

internal class JoinLiveRoomRequest(
        private val params: Ref.ObjectRef<LiveParamsBean>
) : () -> Unit {

    override fun invoke() {
        val livePath = "/friend/live"
        Router2.build(livePath)
                .addParameter("live_params", params.element)
                .execute()
    }
}
