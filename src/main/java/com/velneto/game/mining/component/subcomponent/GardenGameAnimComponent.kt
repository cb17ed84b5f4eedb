/*
 * Binds a GardenGameView to the garden game data repository through the base MVVM component;
 * notifyUpdate only defers to the base, and the view model holds no state.
 */
package com.velneto.game.mining.component.subcomponent

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.view.GardenGameView

class GardenGameAnimComponent :
    MVVMComponent<GardenGameView, GardenGameDataRepository, GardenGameAnimComponent.MyViewModel>() {

    override fun notifyUpdate() {
        super.notifyUpdate()
    }

    class MyViewModel : ViewModel() {

    }
}
