/*
 * Singleton action that shows a new LeagueManagerListDialog through the shared NavManager on each
 * call.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueManagerListDialog

internal object OpenLeagueManagerAction : () -> Unit {
    override fun invoke() {
        NavManager.instance.showDialog(LeagueManagerListDialog())
    }
}
