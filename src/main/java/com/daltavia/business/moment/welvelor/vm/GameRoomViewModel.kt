/*
 * Holds the game room screen's UI state and wraps its GameApi calls. Three flows carry state: the
 * selected mode as a StateFlow, and enter events and in-game changes as SharedFlows. The network
 * methods return results through a callback: true with the response, or false with null. A
 * successful seat operation also pushes an in-game flag to gamingFlow.
 */
package com.daltavia.business.moment.welvelor.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.request.request
import app.net.game.GameApi
import app.network.ApiClient
import com.daltavia.business.moment.welvelor.bean.GameRoomEnterViewData
import com.daltavia.business.moment.welvelor.bean.GameRoomItemBean
import com.daltavia.business.moment.welvelor.bean.GameRoomListResponse
import com.daltavia.business.moment.welvelor.bean.GameRoomRandomSitResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GameRoomViewModel : ViewModel() {

    /**
     * Starts at "all". Because it is a StateFlow, emitting the mode already held does not notify
     * collectors again.
     */
    private var modeFlowSource = MutableStateFlow("all")
    val modeFlow = modeFlowSource

    /**
     * Only mode reaches the flow. The emit runs in viewModelScope, so the new value lands after
     * this call returns.
     */
    fun changeSelectMode(mode: String, playMode: Int) {
        viewModelScope.launch {
            modeFlowSource.emit(mode)
        }
    }

    /**
     * This SharedFlow has no replay, so an emit with no active collector is dropped. Collectors
     * must subscribe before setSelfEnterGaming runs.
     */
    private var enterFlowSource = MutableSharedFlow<GameRoomEnterViewData>()
    val enterFlow = enterFlowSource

    fun setSelfEnterGaming(
        show: Boolean,
        gameTry: Int?,
        bgUrl: String?,
        item: GameRoomItemBean?
    ) {
        viewModelScope.launch {
            // Builds a new object on each call. Every event carries all four values, including
            // nulls.
            val data = GameRoomEnterViewData()
            data.is_show = show
            data.game_try = gameTry
            data.bg_url = bgUrl
            data.item = item

            enterFlowSource.emit(data)
        }
    }

    private var gamingFlowSource = MutableSharedFlow<Boolean>()
    val gamingFlow = gamingFlowSource

    fun randomSit(
        modeLabel: String?,
        cb: (success: Boolean, data: GameRoomRandomSitResponse?) -> Unit
    ) {
        // A server error and a transport failure both report (false, null), so callers cannot tell
        // them apart.
        ApiClient.getDefaultService(GameApi::class.java).randomSit(modeLabel).request {
            setOnResponse { call, response ->
                cb(true, response)
            }
            setOnError { call, error ->
                cb(false, null)
            }
            setOnFailure { call, throwable ->
                cb(false, null)
            }
        }
    }

    fun loadRoomList(
        modelLabel: String?,
        selectAll: Boolean,
        cb: (success: Boolean, data: GameRoomListResponse?) -> Unit
    ) {
        ApiClient.getDefaultService(GameApi::class.java)
            .fetchRoomList(
                modelLabel,
                selectAll
            ).request {
                setOnResponse { call, response ->
                    cb(true, response)
                }
                setOnError { call, error ->
                    cb(false, null)
                }
                setOnFailure { call, throwable ->
                    cb(false, null)
                }
            }
    }


    /**
     * Callers get only success or failure, never the response. On success cb runs first, and then
     * gamingFlow gets status == 1; for example, status 0 emits false.
     */
    fun quickRoomOp(
        gameType: Int,
        roomId: String?,
        seatId: Int?,
        status: Int,
        cb: ((Boolean) -> Unit)? = null
    ) {
        ApiClient.getDefaultService(GameApi::class.java)
            .sitVirtualSeat(gameType, roomId, seatId, status).request {
                setOnResponse { call, response ->
                    cb?.invoke(true)
                    // status 1 means the user is now in a game
                    viewModelScope.launch {
                        gamingFlowSource.emit(status == 1)
                    }
                }
                setOnError { call, error ->
                    cb?.invoke(false)
                }
                setOnFailure { call, throwable ->
                    cb?.invoke(false)
                }
            }
    }


    companion object {

    }

}
