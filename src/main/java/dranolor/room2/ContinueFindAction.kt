/*
 * Opens the cp match search route, tagging it as a continued search.
 */
package dranolor.room2

import app.router.Router2 as RouterUtils

internal object ContinueFindAction : () -> Unit {
    override fun invoke() {
        RouterUtils.build("/find/cp/match").addParameter("event_source", "continue_find").execute()
    }
}
