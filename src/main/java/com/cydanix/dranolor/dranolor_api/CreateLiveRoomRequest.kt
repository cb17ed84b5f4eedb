/*
 * Navigates through Router2 to the public live-room creation route when invoked.
 */
package com.cydanix.dranolor.dranolor_api

import app.router.Router2

internal object CreateLiveRoomRequest : () -> Unit {

    override fun invoke() {
        Router2.build("/public/live/create")
                .execute()
    }
}
