/*
 * Keeps the farmland view in step with the root view model's game state. On create it starts five
 * collectors on the lifecycle scope. Game-info and claim-state emissions redraw the farmland
 * items, progress, claim view and light. Repository tick events with an even count redraw only the
 * progress. Refresh and upgrade-result emissions are collected and ignored.
 */
package com.velneto.game.mining.component.subcomponent

import app.guide.GardenGameDataRepository
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import com.velneto.game.mining.component.viewmodel.FarmlandComponentViewModel
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.view.GardenGameFarmlandView
import com.daltavia.core.common.kotlin_ext.launchSafe
import game.mining.MiningEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

class GardenGameFarmlandComponent :
    MVVMComponent<GardenGameFarmlandView, GardenGameDataRepository, FarmlandComponentViewModel>() {

    /**
     * Kotlin's lazy caches a null result too, so if the root view model is missing at first
     * access, it is never looked up again and every collector below skips its flow.
     */
    private val rootViewModelLazy: Lazy<GardenGameRootComponentViewModel?> = lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    internal fun playClaimAnimation() {
        getView()?.showClaimAnimFirst()
    }

    private fun getRootViewModel(): GardenGameRootComponentViewModel? = rootViewModelLazy.value

    override fun destroy() {
        super.destroy()
    }

    override fun create() {
        super.create()
        initViewModel()
    }

    private fun initViewModel() {
        // Building the handler with the CoroutineExceptionHandler key makes it this launch's
        // exception handler, so failures in game-info collection are printed; the other launches
        // don't get this handler.
        lifecycleScope.launchSafe(ExceptionLogger(CoroutineExceptionHandler)) {
            this@GardenGameFarmlandComponent.getRootViewModel()?.gameInfoFlow?.collect(
                GameInfoBeanCollector(this@GardenGameFarmlandComponent)
            )
        }

        lifecycleScope.launchSafe {
            this@GardenGameFarmlandComponent.getRootViewModel()?.canClaim?.collect(
                ClaimStateCollector(this@GardenGameFarmlandComponent)
            )
        }

        lifecycleScope.launchSafe {
            this@GardenGameFarmlandComponent.getRootViewModel()?.upgradeResultFlow?.collect(
                UpgradeResultCollector
            )
        }

        lifecycleScope.launchSafe {
            this@GardenGameFarmlandComponent.getRootViewModel()?.refreshFlow?.collect(
                LandsChangeCollector
            )
        }


        lifecycleScope.launchSafe {
            GardenGameDataRepository.countDownEvents
                .filter {
                    // Only even tick counts pass. For counts 1 to 4, only 2 and 4 reach
                    // ProgressCollector, halving progress redraws.
                    it.count % 2 == 0L
                }
                .collect(
                    ProgressCollector(
                        this,
                        this@GardenGameFarmlandComponent
                    )
                )
        }
    }

    /**
     * Each call launches its own coroutine and returns at once, so the view changes after update
     * returns, and close calls may redraw in either order.
     */
    private fun update(bean: GardenGameInfoBean?) {
        lifecycleScope.launchSafe {
            // A null bean ends the coroutine without touching the view.
            bean ?: return@launchSafe
            // Null lands are sorted as an empty list rather than skipped.
            val models = getViewModel().sortFarmlands(bean.lands.orEmpty())
            getView()?.apply {
                updateFarmlandItems(
                    this@GardenGameFarmlandComponent.lifecycleScope,
                    models,
                    bean
                )
                updateFarmlandProcess(bean)
                showOrDismissClaimView(this@GardenGameFarmlandComponent, bean)
                updateLight(this@GardenGameFarmlandComponent)
            }
        }
    }

    private class ExceptionLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Only prints the stack trace; the failed coroutine is not restarted.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private object LandsChangeCollector : kotlinx.coroutines.flow.FlowCollector<GardenGameRootComponentViewModel.Signal.Refresh> {
        override suspend fun emit(value: GardenGameRootComponentViewModel.Signal.Refresh) {
            // no-op
        }
    }

    private class GameInfoBeanCollector(private val component: GardenGameFarmlandComponent) : kotlinx.coroutines.flow.FlowCollector<GardenGameInfoBean?> {
        override suspend fun emit(value: GardenGameInfoBean?) {
            component.update(value)
        }
    }

    private class ClaimStateCollector(private val component: GardenGameFarmlandComponent) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The emitted Boolean is ignored: any claim-state change re-reads the current game
            // info and redraws everything. runCatching only covers starting update, not the redraw
            // running in its launched coroutine.
            component.getRootViewModel()?.let {
                runCatching { component.update(it.getCurrentGameInfo()) }.onFailure { it.printStackTrace() }
            }
        }
    }

    private object UpgradeResultCollector : kotlinx.coroutines.flow.FlowCollector<MiningGameUpgradeResultBean?> {
        override suspend fun emit(value: MiningGameUpgradeResultBean?) {
            // no-op
        }
    }

    private class ProgressCollector(
        private val scope: CoroutineScope,
        private val component: GardenGameFarmlandComponent,
    ) : kotlinx.coroutines.flow.FlowCollector<MiningEvent.TickEvent> {
        override suspend fun emit(value: MiningEvent.TickEvent) {
            // A failure while updating progress is dropped without logging, and collection of
            // later ticks continues.
            runCatching {
                component.getView()?.updateFarmlandProcess(value.gameInfoBean)
            }
        }
    }
}
