/*
 * Fetches room lists and recommended game entries through MomentApi and publishes the results as
 * flows for observers. getRoomListWithMode picks one of three endpoints from the tab and sends
 * each outcome into one shared flow, using null for both error and failure. getGameList fills a
 * state flow with the entry list. The request callbacks emit from coroutines in viewModelScope, so
 * pending emissions are cancelled once the view model is cleared.
 */
package com.cydanix.moment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.LorvoTraCountBean
import com.cydanix.core.common.data.live.RecomRoomWrapper
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.daltavia.business.moment.bean.MomentTopEnterBean
import app.coroutine2.Globals.AppContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import momentapi.MomentApi
import app.net.request.request
import app.network.ApiClient

class MomentTogetherPlayViewModel : ViewModel() {

    // topEnterFlow 用于存储 the recommended game entry list
    private val topEnterFlow = MutableStateFlow<List<MomentTopEnterBean>>(emptyList())
    val topEnterState = topEnterFlow.asStateFlow()

    // lorvoTraCountFlow 用于存储 the game hall count
    private val lorvoTraCountFlow = MutableStateFlow<LorvoTraCountBean?>(null)
    val lorvoTraCountState = lorvoTraCountFlow.asStateFlow()

    // recomRoomFlow 用于存储 recommended room information, null on error or failure
    private val recomRoomFlow = MutableSharedFlow<RecomRoomWrapper?>()
    val recomRoomState = recomRoomFlow.asSharedFlow()

    /**
     * Requests the room list for the given tab
     * @param item current tab
     * @param page current page number
     */
    fun getRoomListWithMode(item: TtRoomTabItem?, page: Int) {
        // A null item gives a null mode here, which is not -1, so it skips this branch and falls
        // through to the last one.
        if (item?.mode == -1) {
            val result = ApiClient.getDefaultService(
                MomentApi::class.java
            ).getRecomRoomList(page)
            result.request(
                init = {
                    onResponse { _, response ->
                        viewModelScope.launch {
                            // emit is a suspend call, so it is launched in a coroutine bound to
                            // the view model's lifetime.
                            recomRoomFlow.emit(response)
                        }
                    }
                    onError { _, _ ->
                        viewModelScope.launch {
                            // Error and failure both emit null, so collectors cannot tell them
                            // apart and only see that no rooms arrived.
                            recomRoomFlow.emit(null)
                        }
                    }
                    onFailure { _, _ ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(null)
                        }
                    }
                }
            )
        } else if (AppContext.isTargetPackage() && item != null && item.isRecommendFriend) {
            val result = ApiClient.getDefaultService(
                MomentApi::class.java
            ).getRoomListCydaNix(page)
            result.request(
                init = {
                    onResponse { _, response ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(response)
                        }
                    }
                    onError { _, _ ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(null)
                        }
                    }
                    onFailure { _, _ ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(null)
                        }
                    }
                }
            )
        } else {
            val result = ApiClient.getDefaultService(
                MomentApi::class.java
            ).getRoomList(item?.mode ?: -1, item?.sub_requires ?: 0, page)
            result.request(
                init = {
                    onResponse { _, response ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(response)
                        }
                    }
                    onError { _, _ ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(null)
                        }
                    }
                    onFailure { _, _ ->
                        viewModelScope.launch {
                            recomRoomFlow.emit(null)
                        }
                    }
                }
            )
        }
    }

    /**
     * Requests the recommended game tabs and publishes their entry list
     */
    fun getGameList() {
        val result = ApiClient.getDefaultService(
            MomentApi::class.java
        ).getRecomGameTabs()
        result.request(
            init = {
                onResponse { _, response ->
                    viewModelScope.launch {
                        // A null response or a missing game_entry_list publishes an empty list,
                        // which replaces any entries shown before.
                        topEnterFlow.emit(response?.game_entry_list ?: emptyList())
                    }
                }

                onError { _, _ -> }

                onFailure { _, _ -> }
            }
        )
    }

}
