/*
 * Drives the garden game's entry views: the on-mic entry with its guide tips, the first-recharge
 * entry with its reward tips, the playmate entry and the rewarded-survey entry. create() starts
 * collectors on the root view model's flows, on socket messages and on the room-exit event, then
 * wires the on-mic and survey click listeners, while onInitView() binds the playmate entry, asks
 * the server whether the survey shows and decides on the first-recharge entry. Mic state passes
 * through updateOnMicView, which refreshes the view and records isOnMic; updateEntryView reads
 * that flag to decide whether reward tips appear. The first-recharge entry appears only when the
 * stored game level is at least 3 and a routed first-pay status request reports it active. Small
 * private classes wrap the component's public delegate members as lambdas and flow collectors.
 */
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
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.component.viewmodel.GardenGameEntryComponentViewModel
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.dialog.GardenGameDialog
import com.velneto.game.mining.dialog.GardenPlaymateListDialog
import com.daltavia.core.common.event.dranolor.EventExitRoom
import com.daltavia.core.common.kotlin_ext.awaitValue
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import callback.RouterCallback
import app.wss.WssMessageManager
import app.coroutine2.Globals.AppContext
import com.daltavia.core.common.kotlin_ext.launchSafe as safeLaunch
import app.base2.FlowEventBus
import app.net.request.launchHttp
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.guide.GardenGameDataRepository
import app.router.Router2
import app.garden.anim.GardenGuideTracker as GardenGameTracker
import pririlix.GuideConfig
import pririlix.HomePririLixController

/**
 * 点击时转发给入口文字的点击事件
 */
private class PerformClickLambda(
    private val entryView: GardenGameEntryView
) : (View) -> Unit {
    /**
     * Any click on the attached view is handed to the entry text, so the text's own listener
     * decides what happens.
     */
    override fun invoke(it: View) {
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

    /**
     * Null results are ignored, and only a garden_grade of exactly 3 starts the routed first-pay
     * status check; the entry is bound only when that check returns true, so grade 2 or grade 4
     * results do nothing here.
     */
    private suspend fun handleUpgradeResult(bean: MiningGameUpgradeResultBean?) {
        if (bean == null) return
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
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ends only when the scope is cancelled; while the text is visible the guide is requested once
     * and then the loop sleeps 22 s, so a text that stays visible gets a request roughly every 22
     * s.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // A null view counts as not visible and falls into the one-second retry.
            val entryView = component.gameEntryView() as GardenGameEntryView?
            if (entryView?.binding?.text?.visibility != View.VISIBLE) {
                delay(1000L)
                continue
            }
            component.showPririLix()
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
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flag is set before the 5 s wait, so it stays true even if the coroutine is cancelled
     * before the tips are hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val tipsView = entryView.binding.tipsView
        tipsView!!.show()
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
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item: RecommendRoomInfo.Item? = GardenService.createService().getRecommendRoom()
        // An id of zero or less is treated like no recommendation and leads to the toast instead
        // of a room.
        val roomItem = item?.takeIf { it.id > 0 }
        if (roomItem != null) {
            component.enterRoom(roomItem.id)
        } else {
            ToastUtils.show("\u6682\u65e0\u63a8\u8350\u623f\u95f4")
        }
    }
}

/**
 * 花园游戏入口组件：上麦入口、首充入口、玩伴入口与问卷入口
 */
class GardenGameEntryComponent : MVVMComponent<GardenGameEntryView, GardenGameDataRepository,
        GardenGameEntryComponentViewModel>() {

    /**
     * Written only by updateOnMicView; while true, updateEntryView leaves the reward tips hidden.
     */
    private var isOnMic = false

    // The names the entry's guide and room blocks call these members by.
    var isFirstChargeTipsShown = false
    suspend fun canShowPririLix(): Boolean = canShowOnMicGuide()
    suspend fun checkFirstChargeStatusDelegate(): Boolean = checkFirstChargeStatusAsync()
    fun bindFirstRechargeEntryFor() = bindFirstRechargeEntry()
    fun gameEntryView(): GardenGameEntryView? = getView()
    fun showPririLix() = refreshOnMicGuide()
    fun enterRoom(roomId: Int) = openLiveRoom(roomId)

    /**
     * Resolved on first use, which is the first collector started in subscribeData during create,
     * so componentContext must be able to supply the root view model by then.
     */
    internal val rootViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    override fun create() {
        super.create()
        subscribeData()
        tryShowPririLix()
        getView()?.let { component ->
            component.setOnRewardedSurveyEnterListener {
                // The survey page address depends only on AppContext.isTestMode().
                val url = if (AppContext.isTestMode()) "https://h5-test.webapp.example/webview/page/social/view/tx_question/index.html" else "https://h5.webapp.example/webview/page/social/view/tx_question/index.html"
                Router2.build3("/webview")
                    .addParameter("url", url)
                    .execute()
            }
            component.setOnClickOnMicListener {
                GardenGameTracker.reportMutualClick()
                // A positive id means the user already has a room; zero or less falls through to
                // fetching a recommended room.
                val liveId = Router2.navigateUrl("/get/room_id") as Int
                if (liveId > 0) {
                    // A minimized room is reopened directly; otherwise the room is reopened only
                    // when already checked in, and the join-mic route is taken, its callback only
                    // logged.
                    val boolean = Router2
                        .navigateUrl("/friend/live/minimize") as? Boolean
                    if (boolean == true) {
                        openLiveRoom(liveId)
                    } else {
                        if (getViewModel().isCheckedIn()) {
                            openLiveRoom(liveId)
                        } else {
                            val callback = Router2
                                .build3("/live/join/mic")
                                .execute() as RouterCallback<Int>
                            Logger2.debug("TAG", "onCreate: callback=$callback")
                        }
                    }
                } else {
                    // HTTP errors surface as a toast only in test mode; a null recommended id
                    // opens nothing.
                    lifecycleScope.launchHttp(httpExceptionHandler = { context, exception, bean ->
                        if (AppContext.isTestMode()) {
                            ToastUtils.showToast("server error:${bean?.error}")
                        }
                    }) {
                        getViewModel().fetchRecommendRoomId()?.let { roomId ->
                            openLiveRoom(roomId)
                        }
                    }
                }
                // Runs after every click whichever branch ran, and before the launched
                // recommendation request finishes, dismissing the mic guide from the controller.
                postRefreshEvent()
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        getView()?.let { view ->
            bindPlaymateEntry(view)
            initRewardedSurveyEntry()
            tryShowFirstChargeEntry()
        }
    }

    /**
     * 订阅数据
     */
    private fun subscribeData() {
        // Each source gets its own coroutine on lifecycleScope, so a long collector never blocks
        // the others.
        lifecycleScope.safeLaunch {
            rootViewModel.gameInfoFlow.collect {
                updateGameInfo(it)
            }
        }
        lifecycleScope.safeLaunch {
            rootViewModel.upgradeResultFlow.collect {
                // The emitted result is ignored; the decision is remade from the stored level and
                // a fresh first-pay status request.
                tryShowFirstChargeEntry()
            }
        }
        lifecycleScope.safeLaunch {
            WssMessageManager.subscribeRawData("MIC_CHANGE")
                .collect {
                    // The message payload is ignored; passing null refreshes mic state from
                    // isCheckedIn without game info.
                    updateGameInfo(null)
                }
        }
        lifecycleScope.safeLaunch {
            FlowEventBus.subscribe(EventExitRoom::class).collect {
                // Leaving a room always resets the view and isOnMic to off-mic.
                updateOnMicView(false, null)
            }
        }
        lifecycleScope.safeLaunch {
            // Re-evaluated each time the lifecycle reaches RESUMED, so a first-pay status changed
            // while away is picked up.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tryShowFirstChargeEntry()
            }
        }
        lifecycleScope.safeLaunch {
            WssMessageManager.subscribeRawData("GARDEN_FIRST_PAY")
                .collect {
                    // A first-pay message hides the entry and its reward tips without asking the
                    // server.
                    hideFirstRechargeEntry()
                }
        }
    }

    private fun postRefreshEvent() {
        HomePririLixController.dismissDialogOfType(GuideConfig.MicGuideConfig::class)
    }

    /**
     * 更新游戏信息和相关视图
     *
     * @param gameInfoBean 游戏信息对象，可能为空
     */
    internal fun updateGameInfo(gameInfoBean: GardenGameInfoBean?) {
        updateOnMicView(getViewModel().isCheckedIn(), gameInfoBean)
    }

    fun updateEntryView(view: GardenGameEntryView) {
        val onMic = isOnMic
        // While on mic the reward tips are left as they are.
        if (onMic) {
            return
        }

        lifecycleScope.safeLaunch {
            view.binding.captainCardRewardTips.show()
        }
    }

    private fun openLiveRoom(liveId: Int) {
        Router2.build3("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply {
                this.room_id = liveId
                this.n_type = 1
                this.enter_type = "garden_onmic"
                this.isAutoOnMic = true
            })
            .execute()
    }

    /**
     * 判断是否应显示首次充值入口
     * 需要游戏等级达到一定条件才显示
     *
     * @return 如果应该显示首次充值入口，则返回true；否则，返回false
     */
    private suspend fun shouldShowFirstCharge(): Boolean {
        // 检查游戏等级是否满足显示首次充值入口的条件
        return if (GardenGameDataRepository.LevelStore.loadGameLevel() >= 3) {
            // The status request is made only at level 3 or higher; at level 2 the result is false
            // without any routing, so tryShowFirstChargeEntry hides the entry.
            return checkFirstChargeStatusAsync()
        } else {
            false
        }
    }

    /**
     * 异步检查首次支付状态
     * 通过路由发起请求以获取首次支付状态信息
     *
     * @return 如果检测到首次支付状态已激活，则返回true；否则，返回false
     */
    private suspend fun checkFirstChargeStatusAsync(): Boolean {
        // Any exception, such as a failed cast or a failure while awaiting, is printed and gives
        // false, and a null activate also gives false.
        try {
            val callback = Router2.build3("/keepsake/get/first_paid_status")
                .addParameter("force_refresh", true)
                .execute() as RouterCallback<FirstPayStatusBean>
            return callback.awaitValue().activate ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 满足条件时为上麦提示绑定点击，并加入弱引导队列
     */
    private fun refreshOnMicGuide() {
        // Rechecked on every call; the function reference handed to produce lets the controller
        // recheck the same condition later before showing the guide.
        if (!canShowOnMicGuide()) {
            return
        }
        getView()?.let { component ->
            component.binding.guideTips.setOnNoDoubleClickListenerWithEffect {
                component.setOnMicTipsClicked()
            }
            HomePririLixController.produce(GuideConfig.MicGuideConfig(
                component.binding.guideTips, ::canShowOnMicGuide))
        }
    }

    internal fun updateOnMicView(z: Boolean, bean: GardenGameInfoBean?) {
        val onMicView = getView()
        onMicView?.updateOnMicView(z, bean)
        // isOnMic is assigned inside a launched coroutine rather than directly after the view
        // update.
        lifecycleScope.safeLaunch {
            isOnMic = z
        }
    }

    /**
     * 尝试显示弱指引
     * 该函数在生命周期被启动时，向HomePririLixController入队一个指引请求
     * 以此来触发弱指引的显示
     */
    private fun tryShowPririLix() {
        lifecycleScope.safeLaunch {
            // The guide is offered again each time the lifecycle reaches STARTED, for example
            // after returning to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshOnMicGuide()
            }
        }
    }

    /**
     * 判断是否可以展示上麦弱引导
     * 上麦入口可见且当前不在房间时才可展示
     */
    private fun canShowOnMicGuide(): Boolean {
        // Shows only when the entry text is visible and the user is not checked in; a missing view
        // counts as not visible.
        val isEntryVisible = getView()?.binding?.text?.isVisible == true
        return isEntryVisible && !getViewModel().isCheckedIn()
    }

    /**
     * 绑定首冲入口的点击事件监听器
     *
     * 当首冲入口被点击时，跳转到首冲引导对话框
     */
    private fun bindFirstRechargeEntry() {
        getView()?.let { component ->
            component.binding.firstRecharge.show()
            component.binding.firstRecharge.setOnClickListener {
                // Opens the first-charge guide dialog with the popup source exactly as written
                // here.
                Router2.build3("/keepsake/first_charge_guide_dialog")
                    .addParameter("popup_source",
                        "manual_upgarde")
                    .execute()
            }
            // Afterwards the reward tips are shown too, unless the user is on mic.
            updateEntryView(component)
        }
    }

    internal fun tryShowFirstChargeEntry() {
        // The decision is asynchronous; until the status request returns, the entry keeps its
        // previous visibility.
        lifecycleScope.safeLaunch {
            if (shouldShowFirstCharge()) {
                bindFirstRechargeEntry()
            } else {
                hideFirstRechargeEntry()
            }
        }
    }

    private fun initRewardedSurveyEntry() {
        lifecycleScope.launchHttp {
            val bean = GardenService.createService().getQuestionnaireAppear()
            // A null response leaves visibility untouched; canShowEntry 1 shows the survey entry
            // and any other value hides it.
            if (bean != null) {
                if (bean.canShowEntry == 1) {
                    getView()?.binding?.rewardedSurvey?.show()
                } else {
                    getView()?.binding?.rewardedSurvey?.hide()
                }
            }
        }
    }

    /**
     * 隐藏首次充值入口
     */
    private fun hideFirstRechargeEntry() {
        getView()?.let {
            it.binding.firstRecharge.hide()
            // Also hides the reward tips that updateEntryView shows next to the entry.
            it.binding.captainCardRewardTips.hide()
        }
    }

    private fun bindPlaymateEntry(view: GardenGameEntryView) {
        // Visibility follows GardenGameDialog.isShowing at bind time only, and the avatars are
        // refreshed only when it is true.
        view.setPlaymateEntryVisibility(GardenGameDialog.isShowing)
        view.setOnClickPlaymateListener {
            val current = NavManager.instance.getCurrentFragment()
            // Without a current fragment the click does nothing.
            current?.childFragmentManager?.let { GardenPlaymateListDialog.show(it) }
        }
        if (GardenGameDialog.isShowing) {
            lifecycleScope.launchHttp {
                view.refreshPlaymateAvatars()
            }
        }
    }
}
