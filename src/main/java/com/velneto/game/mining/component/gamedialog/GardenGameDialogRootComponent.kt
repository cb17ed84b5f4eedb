package com.velneto.game.mining.component.gamedialog

import com.alrivio.base.component.RootMVVMComponent
import com.velneto.game.mining.component.gamedialog.subcomponent.GardenGameDialogTopComponent
import com.velneto.game.mining.component.gamedialog.viewmodel.GardenGameDialogRootComponentViewModel
import com.velneto.game.mining.databinding.DialogMiningGameBinding

/**
 * Root of the game dialog; it owns the top subcomponent and passes it the binding's top view.
 */
class GardenGameDialogRootComponent :
    RootMVVMComponent<DialogMiningGameBinding, Any, GardenGameDialogRootComponentViewModel>() {

    val topComponent = GardenGameDialogTopComponent()

    override fun onCreate() {
        super.onCreate()
        // Registered in onCreate so the child exists before onViewCreated hands it a view.
        addComponent(topComponent)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Runs after super so the binding exists; if getView() is null, the child gets a null
        // view.
        topComponent.setView(getView()?.topView)
    }
}
