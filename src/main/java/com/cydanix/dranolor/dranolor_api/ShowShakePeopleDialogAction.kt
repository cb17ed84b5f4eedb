/*
 * Shows the shake-people dialog, choosing the Tie variant when the app context reports the target
 * package and the plain one otherwise. Both variants get the same arguments.
 */
package com.cydanix.dranolor.dranolor_api

import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveShakePeopleDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveShakePeopleDialogTie

object ShowShakePeopleDialogAction : () -> Unit {

    override fun invoke() {
        if (AppContext.isTargetPackage()) {
            NavManager.showDialog(
                PublicLiveShakePeopleDialogTie.show(1, true)
            )
        } else {
            NavManager.showDialog(
                PublicLiveShakePeopleDialog.show(
                    1, true
                )
            )
        }
    }
}
