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
     * Lazy because parentComponent is only read on first use, and the cast throws if the parent's
     * view model is not a GardenGameRootComponentViewModel.
     */
    private val rootViewModelLazy = lazy { parentComponent.viewModel as GardenGameRootComponentViewModel }
    private val rootViewModel get() = rootViewModelLazy.value
    private var upgradeComponent = GardenGameUpgradeComponent()
    private var entryComponent = GardenGameEntryComponent()
    private var plantComponent = GardenGamePlantComponent()
    private var redPacketComponent = GardenGameRedPacketComponent()


    override fun onSetupSubComponents() {
        super.onSetupSubComponents()
        addSubComponents(redPacketComponent)
        addSubComponents(plantComponent)
        addSubComponents(upgradeComponent)
        addSubComponents(entryComponent)
    }
    fun subscribeData(){
        // Collection runs in coroutineScope and lasts as long as that scope does.
        coroutineScope.launch {
            rootViewModel.subscribeGardenInof()
                .collect(object :FlowCollector<GardenGameInfoBean?>{
                    override suspend fun emit(value: GardenGameInfoBean?) {
                        (value?:return).apply {
                            binding.apply {
                            }
                        }
                    }

                })
        }
    }
    override fun onInitialize() {
        super.onInitialize()
        subscribeData()
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // The red packet child takes this component's whole binding, while the other three each
        // take only their own nested view, which is null when binding is null.
        redPacketComponent.seViewBinding(binding)
        plantComponent.seViewBinding(binding?.stub)
        upgradeComponent.seViewBinding(binding?.upgradeView)
        entryComponent.seViewBinding(binding?.entryView)
    }

    class MyViewModel : ViewModel()
}
