package com.cydanix.dranolor.dranolor_api.view

import app.router.Router2

/**
 * Opens the cp match page to continue finding.
 */
object ContinueFindAction : Function0<Unit> {
    override fun invoke() {
        // Marks the page as opened from a continue action.
        Router2.build("/find/cp/match").addParameter("event_source", "continue_find").execute()
    }
}
