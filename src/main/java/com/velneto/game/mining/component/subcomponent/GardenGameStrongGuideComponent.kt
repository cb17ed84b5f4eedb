/*
 * Decides on each update whether to show a join-room guide dialog and, if so, fetches a
 * recommended room and shows the dialog for it. notifyUpdate is the only entry point. It runs the
 * guard checks, then launches an HTTP coroutine in lifecycleScope. A room with a positive id leads
 * to GardenGameGuideJoinRoomDialog being shown through NavManager. A server error or an empty
 * result is reported as a guide step and an APM event instead.
 */
package com.velneto.game.mining.component.subcomponent

import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.dialog.state.RetryTimer
import app.garden.anim.GardenGuideTracker as GardenGameTracker
import app.garden.api.GardenService
import app.guide.GardenGameDataRepository
import app.guide.MiningGuideManager
import app.live.cpgift.NavManager
import app.net.request.launchHttp
import apm.sdk.ApmSdk
import androidx.lifecycle.ViewModel
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.dialog.GardenGameGuideJoinRoomDialog
import com.velneto.game.mining.view.GardenGameView

class GardenGameStrongGuideComponent :
    MVVMComponent<GardenGameView, GardenGameDataRepository, GardenGameStrongGuideComponent.MyViewModel>() {

    class MyViewModel : ViewModel() {

    }

    val rootViewModel: GardenGameRootComponentViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    /**
     * 提现引导已展示且当前不在提现引导时，拉取推荐房间并弹出进房引导
     */
    private fun tryShowGuideInRoomDialog() {
        // Guards against stacking a second dialog, since notifyUpdate can fire repeatedly while
        // the first is still open.
        if (GardenGameGuideJoinRoomDialog.isShowing()) {
            return
        }
        if (MiningGuideManager.wasShown(MiningGuideManager.GuideType.WITHDRAW).not()) {
            return
        }
        if (MiningGuideManager.isCurrentType(MiningGuideManager.GuideType.WITHDRAW)) {
            return
        }
        // On a server error, tracking step "100-2" and an APM report are recorded, and any open
        // guide dialog is dismissed.
        lifecycleScope.launchHttp(httpExceptionHandler = { _, _, bean ->
            //埋点:server报错
            GardenGameTracker.reportGuideStep("100-2")
            ApmSdk.getCollector()
                .report("/garden/game/guide", mapOf("desc" to "server报错：errorData=$bean"))
            GardenGameGuideJoinRoomDialog.dismissDialog()
        }) {
            val room = GardenService.createService().getRecommendRoom("guide")
                ?.takeIf { it.id > 0 }
            if (room != null) {
                val dialog = GardenGameGuideJoinRoomDialog.newInstance(room)
                // This may be null when there is no current fragment; it is passed to showDialog
                // unchanged.
                val manager = NavManager.instance.getCurrentFragment()?.childFragmentManager
                NavManager.instance.showDialog(
                    dialog = dialog,
                    fragmentManager = manager,
                    retryTimer = RetryTimer().apply {
                        count = 100
                        timeout = 3600_000
                        status = 3
                    })
            } else {
                //埋点:server返回数据为空
                GardenGameTracker.reportGuideStep("100-1")
                // Both the empty-result case and the error case report to the same APM path, and
                // the desc text tells them apart.
                ApmSdk.getCollector()
                    .report("/garden/game/guide", mapOf("desc" to "server返回数据为空"))
                // The toast appears only in test mode; otherwise the empty result is recorded only
                // through tracking and APM.
                if (AppContext.isTestMode()) {
                    ToastUtils.showToastCentered("debug:server没有返回推荐房间")
                }
            }
        }
    }

    override fun create() {
        super.create()
    }

    override fun notifyUpdate() {
        super.notifyUpdate()
        // Every update re-runs the checks, so a new room request can start on each update until
        // the dialog is showing.
        tryShowGuideInRoomDialog()
    }
}
