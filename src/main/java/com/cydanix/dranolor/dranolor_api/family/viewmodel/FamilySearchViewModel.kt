/*
 * Runs family search and join-application requests through the default API service, then publishes
 * each result on a shared flow for the UI to collect. Emissions are launched in viewModelScope, so
 * they stop once the view model is cleared.
 */
package com.cydanix.dranolor.dranolor_api.family.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family2.SelvoFen as ApiService
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FamilySearchViewModel : ViewModel() {
    /**
     * With no replay or buffer, a list emitted while nothing is collecting is dropped.
     */
    val roomList = MutableSharedFlow<List<DranoLorRoom>?>()
    fun search(keywords: String) {
        ApiClient.instance.getDefaultService(ApiService::class.java).seekFamily(keywords).request {
            onResponse = { _, wrapper ->
                viewModelScope.launch {
                    roomList.emit(wrapper?.list)
                }
            }
            // A failed search is published as null, the same value as a response that carries no
            // list.
            onError = { _, error ->
                viewModelScope.launch {
                    roomList.emit(null)
                }
            }
        }
    }

    val applyResult = MutableSharedFlow<FamilyApplyResultBean?>()

    fun join(familyId: String?) {
        // A nullish id skips the request, so nothing is emitted on applyResult.
        if (isNullish(familyId)) return
        ApiClient.instance.getDefaultService(ApiService::class.java).applyJoinNew(familyId).request {
            onResponse = { _, body ->
                viewModelScope.launch {
                    // Copies the requested id onto the response before emitting it.
                    body?.family_id = familyId
                    applyResult.emit(body)
                }
            }
        }
    }
}
