/*
 * Fetches room award progress and keeps the latest result in a StateFlow that starts as null.
 * requestData starts the fetch in viewModelScope through launchHttp, while requestDataSuspend can
 * be awaited directly.
 */
package com.cydanix.dranolor.dranolor_api.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.service.DranoLorApi
import app.net.request.launchHttp
import com.cydanix.dranolor.dranolor_api.bean.RoomRewardInfoBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RoomRewardViewModel : ViewModel() {
    private val state = MutableStateFlow<RoomRewardInfoBean?>(null)
    internal val stateFlow = state.asStateFlow()

    fun requestData(room_id: String, room_leader_id: String) {
        viewModelScope.launchHttp {
            requestDataSuspend(room_id, room_leader_id)
        }
    }

    internal suspend fun requestDataSuspend(room_id: String, room_leader_id: String): RoomRewardInfoBean {
        val service = DranoLorApi.getInstance()
        val result = service.getRoomAwardProgress(room_id, room_leader_id)
        // The result is published before it is returned, so collectors and the awaiting caller see
        // the same bean.
        state.value = result
        return result
    }
}
