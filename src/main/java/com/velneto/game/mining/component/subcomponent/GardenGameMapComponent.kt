/*
 * Runs the orchard map: it adds the farmland, butler and cp child components, binds each to its
 * part of the map layout, and keeps the billboard in sync with game data. On the first register
 * call it launches collectors in lifecycleScope over the root view model's flows and the
 * repository's countdown events. Game info beans and countdown ticks are passed to the billboard
 * view, and are skipped while the view is null. The root view model is looked up from the
 * component context the first time it is read, which in this code is when subscriptions start.
 */
package com.velneto.game.mining.component.subcomponent

import androidx.lifecycle.ViewModel
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.databinding.ViewFarmGameMapAreaBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import app.guide.GardenGameDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import game.mining.MiningEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 自家果园地图
 *
 * 负责：
 * 1.管理果园内的子组件（地、管家、CP）
 * 2.更新公告板内容与倒计时
 */
class GardenGameMapComponent :
    MVVMComponent<ViewFarmGameMapAreaBinding, GardenGameDataRepository, GardenGameMapComponent.MyViewModel>() {

    /**
     * Holds no state of its own; the shared game data is read through rootViewModel.
     */
    class MyViewModel : ViewModel()

    val rootViewModel: GardenGameRootComponentViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    /**
     * 地皮组件
     */
    val farmlandComponent = GardenGameFarmlandComponent()

    /**
     * 管家组件
     */
    val butlerComponent = GardenGameButlerComponent()

    /**
     * CP 组件
     */
    val cpComponent = GardenGameCpComponent()

    /**
     * Once set, this stays true, so the collectors are launched at most once for this component
     * instance.
     */
    private var subscribed = false

    override fun init() {
        super.init()
        addChild(farmlandComponent)
        addChild(butlerComponent)
        addChild(cpComponent)
    }

    override fun register() {
        super.register()
        // Subscriptions run in the component scope, so every collector above is tied to that
        // scope's lifetime. This runs on every onStart, so they are added on the first only.
        if (subscribed) return
        subscribed = true
        subscribeData()
    }

    /**
     * 订阅事件
     * 1.果园信息
     * 2.收益
     * 3.升级
     * 4.刷新信号
     * 5.倒计时
     */
    fun subscribeData() {
        lifecycleScope.launchSafe(
            DataErrorHandler(CoroutineExceptionHandler)
        ) {
            rootViewModel.gameInfoFlow
                .collect {
                    onBeanUpdated(it)
                }
        }

        lifecycleScope.launchSafe(
            DataErrorHandler2(CoroutineExceptionHandler)
        ) {
            rootViewModel.earningsFlow
                .collect(EarningsCollector)
        }

        lifecycleScope.launchSafe {
            rootViewModel.upgradeFlow
                .collect(UpgradeCollector)
        }

        lifecycleScope.launchSafe {
            rootViewModel.refreshFlow
                .collect(StateCollector)
        }

        // 倒计时事件来自仓库层
        lifecycleScope.launchSafe {
            GardenGameDataRepository.countDownEvents
                .collect(CountDownCollector(this@GardenGameMapComponent))
        }

    }


    private object EarningsCollector : FlowCollector<GardenGameInfoBean.Earnings?> {
        override suspend fun emit(value: GardenGameInfoBean.Earnings?) {
        }
    }

    private object UpgradeCollector : FlowCollector<MiningGameUpgradeResultBean?> {
        override suspend fun emit(value: MiningGameUpgradeResultBean?) {
        }
    }

    private object StateCollector : FlowCollector<GardenGameRootComponentViewModel.Signal.Refresh?> {
        override suspend fun emit(value: GardenGameRootComponentViewModel.Signal.Refresh?) {
        }
    }

    private class CountDownCollector(private val component: GardenGameMapComponent) :
        FlowCollector<MiningEvent.TickEvent> {
        /**
         * Called once per tick. If the view is gone, the tick is dropped; otherwise the billboard
         * gets the remaining seconds and the component's scope.
         */
        override suspend fun emit(value: MiningEvent.TickEvent) {
            component.getView()
                ?.billboardView
                ?.updateCountDown(component.lifecycleScope, value.remainSeconds)
        }
    }

    /**
     * 同步果园内容
     */
    fun onBeanUpdated(bean: GardenGameInfoBean?) {
        // A null bean returns early, so the billboard keeps its previous content.
        bean ?: return
        getView()?.billboardView
            ?.update(
                lifecycleScope,
                bean
            )
    }

    override fun onInitView() {
        super.onInitView()

        getView()?.farmlandView?.let { farmlandComponent.setView(it) }

        getView()?.butlerView?.let { butlerComponent.setView(it) }

        // Unlike the other two children, the cp component receives the whole map binding rather
        // than one sub-view.
        getView()?.let { cpComponent.setView(it) }

    }

    class DataErrorHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Behaves the same as DataErrorHandler; it is installed only on the earnings collector.
     */
    class DataErrorHandler2(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
