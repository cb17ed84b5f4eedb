/*
 * Opens the friend live route with the shared live params. params.element is read only when
 * invoked, so any updates made to it before then are included.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import kotlin.jvm.internal.Ref
import app.router.Router2

internal class JoinLiveRequest(
        private val params: Ref.ObjectRef<LiveParamsBean>
) : () -> Unit {

    override fun invoke() {
        val livePath = "/friend/live"
        Router2.build(livePath)
                .addParameter("live_params", params.element)
                .execute()
    }
}
