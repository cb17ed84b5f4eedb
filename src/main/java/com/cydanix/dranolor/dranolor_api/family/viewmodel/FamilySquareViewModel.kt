/*
 * Sends family requests through the ApiService from ApiClient and republishes each result on one
 * of four shared flows, emitting inside viewModelScope. Callers collect the flows and then call
 * the methods, since results arrive there rather than as return values. The flows have no replay,
 * so a result emitted before anyone collects is lost.
 */
package com.cydanix.dranolor.dranolor_api.family.viewmodel

import app.net.request.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilySquareListWrapper
import family2.SelvoFen as ApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FamilySquareViewModel : ViewModel() {

    /**
     * Receives only the response's self room, from loadFamilySquareList calls made with isSelf
     * true.
     */
    val roomFlow: MutableSharedFlow<DranoLorRoom?> = MutableSharedFlow()
    val familySquareListFlow: MutableSharedFlow<FamilySquareListWrapper?> = MutableSharedFlow()
    val applyResultFlow: MutableSharedFlow<FamilyApplyResultBean?> = MutableSharedFlow()
    val randomJoinFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * Nothing is sent when familyId fails isNullish; otherwise the id is written onto the response
     * so collectors know which family it answers.
     */
    fun applyJoinFamily(familyId:String?){
        if (familyId.isNullish()) return
        ApiClient.instance.getDefaultService(ApiService::class.java).applyJoinNew(familyId).request{onResponse { call, response ->
            viewModelScope?.launch { response?.family_id = familyId;applyResultFlow.emit(response) }
        }  }
    }
    /**
     * Emits true when a response arrives and false when onError fires.
     */
    fun randomJoinFamily(){
        ApiClient.instance.getDefaultService(ApiService::class.java).joinRandom().request {onResponse { call, response ->
            viewModelScope?.launch { randomJoinFlow.emit(true) }
        }
            onError { call, result ->
                viewModelScope?.launch { randomJoinFlow.emit(false) }
            }

        }
    }


    /**
     * Page and orderType are copied onto the list response so collectors can tell which page and
     * order it holds.
     */
    fun loadFamilySquareList(page : Int, orderType : Int, isSelf:Boolean){
        ApiClient.instance.getDefaultService(ApiService::class.java).getFamilyHubList(page,orderType).request{
            onResponse { call, response ->
                viewModelScope?.launch {
                    // The own family's room goes to the room flow, the square list to the list flow
                    if (isSelf){
                        roomFlow.emit(response?.self)
                    }else{
                        response?.page = page
                        response?.type = orderType
                        familySquareListFlow.emit(response)
                    }
                }
            }
        }
    }



}
