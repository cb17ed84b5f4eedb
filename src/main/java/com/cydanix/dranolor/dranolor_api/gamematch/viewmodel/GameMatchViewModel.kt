/*
 * Sends a member request and two play-together requests, and reports a successful member request
 * through resultLiveData. applyMatch checks the target id, builds an ApplyRequestBean from it and
 * the current live room, and sends it through the default DranoLorApi service. Only that call's
 * response handler shows a toast and posts a value. The two roomId methods send cancel and
 * play-again calls with empty handlers.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.viewmodel

import androidx.lifecycle.ViewModel
import app.api.service.DranoLorApi
import app.charset.parseIntOrNull
import app.coroutine2.Globals.ToastUtils
import app.gamematch.api.GameMatchApi
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata

class GameMatchViewModel : ViewModel() {

    val resultLiveData = WrapLivedata<String>()

    fun applyMatch(targetId: String?) {
        // A null or blank id only shows a toast and no request is sent.
        if (targetId.isNullish()) {
            ToastUtils.show("获取用户id失败")
            return
        }

        val applyRequest = ApplyRequestBean().apply {
            // The id is already known to be non-blank here, so the empty fallback only satisfies
            // the type.
            target_id = targetId ?: ""
            type = 1
            // Falls back to -1 when there is no live room or its id is not an integer; for
            // example, an id of "abc" gives -1.
            room_id = DranoLorState.instance.liveRoom?.id?.parseIntOrNull() ?: -1
        }


        ApiClient.getDefaultService(DranoLorApi::class.java)
            .followMember(applyRequest)
            .request {
                setOnResponse { call, result ->
                    ToastUtils.show("关注成功")
                    // Observers receive the id that was just followed.
                    resultLiveData.postValue(targetId ?: "")
                }

            }
    }

    /**
     * requestWithRoomIdA：取消玩一局同玩
     * requestWithRoomIdB: 申请玩一局同玩
     */
    fun requestWithRoomIdA(id: Int, roomId: String) {
        // Nothing is shown or posted on any response, and the same holds for requestWithRoomIdB.
        ApiClient.getDefaultService(GameMatchApi::class.java)
            .cancelPlayTogether(id.toLong(), roomId)
            .request {

            }
    }

    fun requestWithRoomIdB(id: Int, roomId: String) {
        ApiClient.getDefaultService(GameMatchApi::class.java)
            .playAgain(id.toLong(), roomId)
            .request {

            }
    }

    companion object

}
