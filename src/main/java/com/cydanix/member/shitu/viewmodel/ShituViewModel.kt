/*
 * Fetches tab info and a member's chat id through MasterApplyApi in viewModelScope, publishing
 * each result on a shared flow that collectors observe.
 */
package com.cydanix.member.shitu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.request.launchHttp
import com.cydanix.core.common.data.member.ShituTabInfo
import com.cydanix.member.shitu.bean.ShituChatId
import api.MasterApplyApi
import kotlinx.coroutines.flow.MutableSharedFlow

class ShituViewModel : ViewModel() {

    /**
     * With no replay, an emit made while nothing collects is dropped, so collectors must subscribe
     * before a fetch starts.
     */
    private val tabInfoChannel = MutableSharedFlow<ShituTabInfo>()
    val tabInfoFlow = tabInfoChannel

    private val chatIdChannel = MutableSharedFlow<ShituChatId>()
    val chatIdFlow = chatIdChannel

    fun fetchShituTabData() {
        viewModelScope.launchHttp {
            val api = MasterApplyApi.create()

            val info = api.getShituTabInfo();
            tabInfoChannel.emit(info)
        }
    }

    fun fetchChatIdForMember(memberId: String) {
        viewModelScope.launchHttp {
            val api = MasterApplyApi.create()

            // A null chat id emits nothing, so collectors get no signal for that case.
            val chatId = api.getChatId(memberId, "Normal");
            if (chatId != null) {
                chatIdChannel.emit(chatId)
            }
        }
    }


}
