/*
 * Builds the mining game dialog's component tree: a root component bound to the dialog layout owns
 * one top child component, registers it during init, then hands it the layout's top view once the
 * root view is set up.
 */
package com.velneto.game.mining.component.gamedialog

import com.alrivio.base.component.RootMVVMComponent
import com.velneto.game.mining.component.gamedialog.subcomponent.GardenGameDialogTopComponent
import com.velneto.game.mining.component.gamedialog.viewmodel.GardenGameDialogRootComponentViewModel
import com.velneto.game.mining.databinding.DialogMiningGameBinding

class GardenGameDialogRootComponent :
    RootMVVMComponent<DialogMiningGameBinding, Any, GardenGameDialogRootComponentViewModel>() {

    val topComponent = GardenGameDialogTopComponent()

    override fun init() {
        super.init()
        // Registered in init so the child exists before onInitView hands it a view.
        addChild(topComponent)
    }

    override fun onInitView() {
        super.onInitView()
        // If either the root view or its gardenGameTopView is null, the child is simply left
        // without a view.
        getView()?.gardenGameTopView?.let { topComponent.setView(it) }
    }
}
