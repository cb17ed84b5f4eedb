package com.velneto.game.mining.component.subcomponent

import android.view.View
import app.garden.api.GardenService
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import com.velneto.game.mining.bean.RecommendRoomInfo
import com.velneto.game.mining.view.GardenGameEntryView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import app.coroutine2.Globals.ToastUtils

/**
 * 点击时转发给入口文字的点击事件
 */
private class PerformClickLambda(
    private val entryView: GardenGameEntryView
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Clicks on the whole entry behave the same as clicking its text.
        entryView.binding.text.performClick()
    }
}

private class CanShowPririLixReference(
    private val component: GardenGameEntryComponent
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return component.canShowPririLix()
    }
}

private class SubscribeDataCollector(
    private val component: GardenGameEntryComponent
) : FlowCollector<MiningGameUpgradeResultBean?> {
    override suspend fun emit(value: MiningGameUpgradeResultBean?) {
        handleUpgradeResult(value)
    }

    private suspend fun handleUpgradeResult(bean: MiningGameUpgradeResultBean?) {
        if (bean == null) return
        // Only garden grade 3 can trigger the first-recharge entry; a null bean is ignored, so a
        // cleared upgrade result does nothing.
        if (bean.garden_grade == 3L) {
            val showFirstRechargeEntry = component.checkFirstChargeStatusDelegate()
            if (showFirstRechargeEntry) {
                component.bindFirstRechargeEntryFor()
            }
        }
    }
}

/**
 * 入口文字可见时展示弱引导并等待 22 秒，否则每秒重新检查一次
 */
private class TryShowPririLixBlock(
    private val component: GardenGameEntryComponent
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val entryView = component.gameEntryView() as GardenGameEntryView?
            if (entryView?.binding?.text?.visibility != View.VISIBLE) {
                delay(1000L)
                continue
            }
            component.showPririLix()
            // While visible the guide is re-shown every 22 seconds; the loop ends only when the
            // scope is cancelled.
            delay(22000L)
        }
    }
}

/**
 * 延迟半秒展示首充提示，5 秒后隐藏
 */
private class ShowFirstChargeTipsBlock(
    private val entryView: GardenGameEntryView,
    private val component: GardenGameEntryComponent
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val tipsView = entryView.binding.firstRechargeTips
        // The tips view must exist here, or this throws and the flag below is never set.
        tipsView!!.show()
        // The flag is set before the 5-second wait, so it stays true after the tips hide.
        component.isFirstChargeTipsShown = true
        delay(5000L)
        tipsView.hide()
    }
}

/**
 * 进入推荐房间，没有有效推荐时提示
 */
private class RecommendRoomBlock(
    private val component: GardenGameEntryComponent
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item: RecommendRoomInfo.Item? = GardenService.getService().getRecommendRoom()
        // An id of zero or below counts as no recommendation and falls through to the toast.
        val roomItem = item?.takeIf { it.id > 0 }
        if (roomItem != null) {
            component.enterRoom(roomItem.id)
        } else {
            ToastUtils.show("\u6682\u65e0\u63a8\u8350\u623f\u95f4")
        }
    }
}
