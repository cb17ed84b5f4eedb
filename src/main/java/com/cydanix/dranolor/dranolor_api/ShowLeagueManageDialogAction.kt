/*
 * Opens a new league family-member management dialog through NavManager on every call.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueManageFamilyMemberDialog

object ShowLeagueManageDialogAction : () -> Unit {
    override fun invoke() {
        NavManager.showDialog(LeagueManageFamilyMemberDialog())
    }
}
