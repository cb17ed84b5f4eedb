/*
 * Requests one page of member live rooms through the API client and republishes each response,
 * stamped with its page number, on a shared flow that observers collect.
 */
package com.cydanix.dranolor.dranolor_api.family.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyPartyListWrapper
import family2.SelvoFen as ApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FamilyPartyModel:ViewModel() {

    /**
     * Created with no replay or buffer, so only collectors active at emit time get a page, and a
     * null response is passed on as null.
     */
    private val mutableFamilyParty = MutableSharedFlow<FamilyPartyListWrapper?>()
    val familyParty = mutableFamilyParty

    fun loadFamilyParty(userSex:String?,page:Int){
        ApiClient.getDefaultService(ApiService::class.java).getMemberLiveRooms(userSex,page).request {
            setOnResponse {call,wrapper->
               viewModelScope.launch{
                   // tag the result with the page it was requested for
                   wrapper?.page=page
                   // emit is a suspending call, so it runs in a coroutine launched in
                   // viewModelScope, which ends when this ViewModel is cleared.
                   mutableFamilyParty.emit(wrapper)
               }
            }
        }
    }
}
