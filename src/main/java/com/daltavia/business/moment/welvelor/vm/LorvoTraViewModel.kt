/*
 * Backs the game hall screen with a StateFlow of the selected mode, a shared flow of enter-game
 * events, and two GameApi calls whose outcomes go to caller callbacks rather than to flows. Each
 * network call reports both error and failure as (false, null), so callers cannot tell them apart.
 * Flow emissions are launched in viewModelScope and stop when the ViewModel is cleared.
 */
package com.daltavia.business.moment.welvelor.vm

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.net.game.GameApi
import app.net.request.request
import com.daltavia.business.moment.welvelor.bean.GameEnterViewData
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.LorvoTraListResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 游戏大厅 VM
 */
internal class LorvoTraViewModel : ViewModel() {

    // 更新模式
    private val mutableSelectMode = MutableStateFlow("all")
    /**
     * Exposed as the mutable flow itself, so collectors can also set it; it starts at "all" and,
     * as a StateFlow, does not notify collectors again when an equal mode is set.
     */
    val selectMode = mutableSelectMode

    /**
     * 进入游戏的数据事件
     */
    private val mutableSelfEnterGaming: MutableSharedFlow<GameEnterViewData> = MutableSharedFlow()
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit waits until active collectors have received it.
     */
    val selfEnterGaming: MutableSharedFlow<GameEnterViewData> = mutableSelfEnterGaming

    /**
     * 发送进入游戏的数据
     *
     * @param show 是否显示
     * @param gameTry 试玩标记
     * @param sessionId 会话 id
     * @param bgRes 当前item背景图资源
     * @param bean 大厅条目
     */
    fun setSelfEnterGaming(show: Boolean, gameTry: Int? = null, sessionId: String? = null, @DrawableRes bgRes: Int = 0, bean: LorvoTraItemBean? = null) {
        viewModelScope.launch {
            mutableSelfEnterGaming.emit(
                GameEnterViewData().apply {
                    is_show = show
                    game_try = gameTry
                    session_id = sessionId
                    bg_res = bgRes
                    item = bean
                }
            )
        }
    }

    /**
     * 获取频道列表
     *
     * @param pageSize 每页数量
     * @param refresh 是否刷新
     * @param block 请求结果回调
     */
    fun fetchGameList(
        sessionId: String?,
        gameTy: String?,
        pageSize: Int = 20,
        refresh: Boolean = false,
        block: (success: Boolean, response: LorvoTraListResponse?) -> Unit
    ) {
        // Always asks for page 1; refresh is forwarded only as pademicLobby, and pageSize defaults
        // to 20.
        val call = ApiClient.instance.getDefaultService(GameApi::class.java).fetchHallList(
            sessionId = sessionId,
            gameTy = gameTy,
            page = 1,
            pageSize = pageSize,
            pademicLobby = refresh
        )
        call.request {
            setOnResponse { _, bean ->
                block(true, bean)
            }
            setOnError { _, _ ->
                block(false, null)
            }
            setOnFailure { _, _ ->
                block(false, null)
            }
        }
    }

    fun changeSelectMode(mode: String, index: Int) {
        viewModelScope.launch {
            mutableSelectMode.emit(mode)
        }
    }

    /**
     * 加入游戏房间
     */
    fun joinGameRoom(
        sessionId: String?,
        gameTy: String?,
        lobbyId: Long?,
        seatId: Int?,
        status: Int?,
        block: ((Boolean, LorvoTraItemBean?) -> Unit)? = null
    ) {
        val gameApi = ApiClient.instance.getDefaultService(GameApi::class.java)
        val call = gameApi.lorvoTraAction(
            sessionId = sessionId,
            gameTy = gameTy,
            lobbyId = lobbyId,
            seatId = seatId,
            status = status
        )
        // A response invokes block with response?.room. On error or failure block gets (false, null).
        call.request {
            // When no block is given, every outcome is ignored; a null response still reports
            // success, with a null room.
            setOnResponse { _, response ->
                block?.invoke(true, response?.room)
            }
            setOnError { _, _ ->
                block?.invoke(false, null)
            }
            setOnFailure { _, _ ->
                block?.invoke(false, null)
            }
        }
    }

    companion object
}
