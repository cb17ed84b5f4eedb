package com.velneto.game.mining.component.viewmodel

import androidx.lifecycle.ViewModel
import com.velneto.game.mining.component.model.GardenGameLiveRoomStateModel

class GardenGameEntryComponentViewModel : ViewModel() {
    val model = GardenGameLiveRoomStateModel()

    /**
     * Delegates to the model this view model creates, so each view model instance has its own
     * check-in state.
     */
    fun isCheckedIn(): Boolean {
        return model.isCheckedIn()
    }
}
