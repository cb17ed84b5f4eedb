package com.cydanix.home

import app.coroutine2.Globals.AppContext
import app.dialog.state.RetryTimer
import app.garden.api.GardenService
import app.live.cpgift.NavManager
import appconfig.GardenTabConfig
import com.velneto.game.mining.dialog.GameGardenButlerOfflineDialog
import session.UserSession

/**
 * When the home page opens: asks the garden for what its butler earned while the member was away
 * (auto incomes) and shows the butler's offline-earnings dialog when there is gold or a red packet.
 * Only where the garden tab is shown.
 */
internal object ButlerOfflineChecker {

    suspend fun check() {
        if (!UserSession.isLoggedIn()) return
        if (!AppContext.isTargetPackage() || GardenTabConfig.shouldHideGarden()) return
        val earnings = GardenService.createService().getAutoIncomes()
        if (earnings.goldVal <= 0L && earnings.redPacket <= 0L) return
        NavManager.showDialog(GameGardenButlerOfflineDialog.newInstance(earnings), retryTimer = RetryTimer())
    }
}
