/*
 * Requests the family shop list and commodity exchanges through a service from ApiClient, then
 * republishes each outcome on a shared flow from viewModelScope. Shop loads yield the response
 * bean, or null on error; exchanges yield true with a success toast, or false.
 */
package com.cydanix.dranolor.dranolor_api.family.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family2.SelvoFen as ApiService
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyShopResultBean
import app.net.request.request
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.ApiClient
import toast.showToast

class FamilyShopViewModel : ViewModel() {
    /**
     * Created without replay, so an emission made while nothing collects is dropped; collectors
     * must subscribe before the fetch methods are called.
     */
    private var shopResultFlow = MutableSharedFlow<FamilyShopResultBean?>()
    val shopResult = shopResultFlow

    private var exchangeResultFlow = MutableSharedFlow<Boolean>()
    val exchangeResult = exchangeResultFlow

    // 获取商店数据
    fun getFamilyShopList() {
        val service = ApiClient.getDefaultService(ApiService::class.java)
        service.getShop("FamilyMall").request {
            setOnResponse { call, response ->
                viewModelScope.launch {
                    shopResultFlow.emit(response)
                }
            }
            // Emitting null lets collectors tell a failed load from a loaded bean.
            setOnError { call, response ->
                viewModelScope.launch {
                    shopResultFlow.emit(null)
                }
            }
        }
    }

    fun exchangeCommodity(commodity_id: Int, number: Int) {
        val service = ApiClient.getDefaultService(ApiService::class.java)
        service.exchangeGoods(commodity_id, number).request {
            // The response body is ignored; any response path counts as a successful exchange.
            setOnResponse { _, _ ->
                showToast("兑换成功")
                viewModelScope.launch {
                    exchangeResultFlow.emit(true)
                }
            }
            setOnError { _, _ ->
                viewModelScope.launch {
                    exchangeResultFlow.emit(false)
                }
            }
        }
    }
}
