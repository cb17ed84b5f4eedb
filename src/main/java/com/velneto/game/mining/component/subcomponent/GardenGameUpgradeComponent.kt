/*
 * Keeps the upgrade view in step with the shared game info held by the root view model. create
 * starts one coroutine that collects infoBeanFlow for the lifetime of lifecycleScope. Each emitted
 * bean picks one of two view states depending on canUpgrade.
 */
package com.velneto.game.mining.component.subcomponent

import app.coroutine2.launchCoroutine
import app.guide.GardenGameDataRepository
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.component.viewmodel.UpgradeComponentViewModel
import com.velneto.game.mining.view.GardenGameUpgradeView

class GardenGameUpgradeComponent :
    MVVMComponent<GardenGameUpgradeView, GardenGameDataRepository, UpgradeComponentViewModel>() {

    private val rootComponent: GardenGameRootComponent by lazy {
        componentContext.getRootComponent<GardenGameRootComponent>()
    }

    private val rootViewModel: GardenGameRootComponentViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    override fun create() {
        super.create()
        subscribeData()
    }

    private fun subscribeData() {
        // Collection runs until lifecycleScope is cancelled, so later beans keep redrawing the
        // view.
        lifecycleScope.launchCoroutine {
            rootViewModel.infoBeanFlow.collect {
                showUpgradeState(it)
            }
        }
    }

    private fun showUpgradeState(bean: GardenGameInfoBean?) {
        // A null emission is ignored, so the view keeps whatever state it showed last.
        if (bean == null) return
        // If the view is not available yet, the emission is dropped and not replayed here.
        getView()?.apply {
            if (bean.canUpgrade()) {
                showUpdateView(this@GardenGameUpgradeComponent, bean)
            } else {
                showUnUpgradeView(lifecycleScope, bean)
            }
        }
    }
}
