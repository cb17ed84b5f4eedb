package com.velneto.game.mining.component.viewmodel

import app.garden.api.GardenService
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

    /** The recommended room to go on mic in; null when the server recommends none. */
    suspend fun fetchRecommendRoomId(): Int? =
        GardenService.createService().getRecommendRoom()?.id?.takeIf { it > 0 }
}
