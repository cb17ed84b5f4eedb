/*
 * Builds a fixed screen area out of four child components and hands each one part of this
 * component's view. The init method registers the children, and onInitView gives the red-packet
 * child the whole binding and the others the stub, upgradeView and entryView. The create method
 * starts collecting the root view model's garden info flow. The root view model is fetched from
 * componentContext on first use.
 */
package com.velneto.game.mining.component.subcomponent

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.databinding.ViewMiningGameFixBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GardenGameFixedAreaComponent : MVVMComponent<ViewMiningGameFixBinding, GardenGameDataRepository, GardenGameFixedAreaComponent.MyViewModel>() {

    /**
     * Resolves the shared root view model on first access, not at construction.
     */
    private val rootViewModelLazy = lazy { componentContext.getViewModel<GardenGameRootComponentViewModel>() }
    private val rootViewModel get() = rootViewModelLazy.value
    private var upgradeComponent = GardenGameUpgradeComponent()
    private var entryComponent = GardenGameEntryComponent()
    private var plantComponent = GardenGamePlantComponent()
    private var redPacketComponent = GardenGameRedPacketComponent()


    override fun init() {
        super.init()
        addChild(redPacketComponent)
        addChild(plantComponent)
        addChild(upgradeComponent)
        addChild(entryComponent)
    }
    fun subscribeData(){
        lifecycleScope.launch {
            rootViewModel.subscribeGardenInof()
                .collect(object :FlowCollector<GardenGameInfoBean?>{
                    override suspend fun emit(value: GardenGameInfoBean?) {
                        (value?:return).apply {
                            getView()?.apply {
                            }
                        }
                    }

                })
        }
    }
    override fun create() {
        super.create()
        // The collection runs in lifecycleScope, so it stops when that scope ends.
        subscribeData()
    }

    override fun onInitView() {
        super.onInitView()
        // Each child gets its view only if this component's binding is non-null.
        getView()?.let { redPacketComponent.setView(it) }
        getView()?.stub?.let { plantComponent.setView(it) }
        getView()?.upgradeView?.let { upgradeComponent.setView(it) }
        getView()?.entryView?.let { entryComponent.setView(it) }
    }

    class MyViewModel : ViewModel()
}
