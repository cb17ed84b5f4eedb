/*
 * Bridges MasterApplyApi calls to UI observers: each public method launches a coroutine in
 * viewModelScope, awaits one API call, then emits either the call's result or its own input into a
 * matching shared flow. The flows keep no replay, so a collector must already be subscribed when
 * emit runs or the value is lost.
 */
package com.cydanix.member.shitu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydanix.member.shitu.bean.ShituApplyListWrapper
import com.cydanix.member.shitu.bean.ShituOpeBean
import com.cydanix.member.shitu.bean.ShituOpeListWrapper
import api.MasterApplyApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShituListViewModel : ViewModel() {

    private val shituListFlow = MutableSharedFlow<ShituOpeListWrapper>()
    val shituList = shituListFlow

    private val applyListFlow = MutableSharedFlow<ShituApplyListWrapper>()
    val applyList = applyListFlow

    private val operationFlow = MutableSharedFlow<ShituOpeBean>()
    val operation = operationFlow

    // Receives the content of a successfully sent apprentice or master request
    private val messageFlow = MutableSharedFlow<String>()
    val message = messageFlow

    fun getShituListData(page: Int) {
        viewModelScope.launch {
            val result = MasterApplyApi.create().getShituList(page)
            shituListFlow.emit(result)
        }
    }

    fun getApplyList(page: Int, roleType: Int) {
        viewModelScope.launch {
            val result = MasterApplyApi.create().getApplyList(page, roleType)
            applyListFlow.emit(result)
        }
    }

    /**
     * Emits the same applyId and status it sent, only after the call returns, so observers can
     * update that item without reloading the list.
     */
    fun handleApply(applyId: Int?, status: Int) {
        viewModelScope.launch {
            MasterApplyApi.create().handleApply(applyId, status)
            operationFlow.emit(ShituOpeBean(applyId, status))
        }
    }

    /**
     * Shares messageFlow with applyBaishi, so collectors cannot tell which kind of request a
     * message came from.
     */
    fun applyShoutu(content: String) {
        viewModelScope.launch {
            MasterApplyApi.create().applyShoutu(content)
            messageFlow.emit(content)
        }
    }

    fun applyBaishi(content: String) {
        viewModelScope.launch {
            MasterApplyApi.create().applyBaishi(content)
            messageFlow.emit(content)
        }
    }
}
