/*
 * Loads league reward/punish data and friends CP data, and submits a non-punish request, each for
 * a room id and pk id. Every request fetches a service from the shared client, enqueues its call,
 * and reports back only through its own live-data field, so the three calls can run in any order.
 * The two loads post the response, or null on error or failure; the submission posts true or
 * false.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner.model

import androidx.lifecycle.ViewModel
import api.ApiService
import app.net.request.enqueueResponse
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueFriendsCPBean
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueNonPunishRequestBody
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueRewardPunishBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata

class PKLeagueRewardOrPunishViewModel : ViewModel() {

    val rewardPunishLiveData=WrapLivedata<PKLeagueRewardPunishBean>()

    val friendsCpLiveData = WrapLivedata<PKLeagueFriendsCPBean>()

    /**
     * True once postNonPunish gets a response; the response body is not read. False covers both
     * error and failure.
     */
    val nonPunishLiveData = WrapLivedata<Boolean>()

    fun requestRewardPunish(roomId: String?, pkId: Int?){
        val call = ApiClient.getInstance().getDefaultService(ApiService::class.java).getRewardPunish(roomId, pkId)
        call.enqueueResponse(false) {
            setOnResponse { _, response ->
                rewardPunishLiveData.postValue(response)
            }

            // The error body is dropped, so observers see the same null as for a network failure
            // and must treat null as "not loaded".
            setOnError { _, response ->
                rewardPunishLiveData.postValue(null)
            }

            setOnFailure { _, _ ->
                rewardPunishLiveData.postValue(null)
            }
        }
    }

    fun requestNonPunish(roomId: String?, pkId: Int?, targetIds: List<String>?) {
        // Null arguments are copied into the body unchanged; no check is made here.
        val requestBody = PKLeagueNonPunishRequestBody().apply {
            room_id = roomId
            pk_id = pkId
            target_uids = targetIds
        }
        val call =
            ApiClient.getInstance().getDefaultService(ApiService::class.java).postNonPunish(requestBody)
        call.enqueueResponse(false) {
            setOnResponse { _, _ ->
                nonPunishLiveData.postValue(true)
            }

            setOnError { _, _ ->
                nonPunishLiveData.postValue(false)
            }

            setOnFailure { _, _ ->
                nonPunishLiveData.postValue(false)
            }
        }
    }

    fun requestFriendsCp(roomId: String?, pkId: Int?){
        val call = ApiClient.getInstance().getDefaultService(ApiService::class.java).getFriendsCp(roomId, pkId)
        call.enqueueResponse(false) {
            setOnResponse { _, response ->
                friendsCpLiveData.postValue(response)
            }

            // Same rule as reward/punish: any error or failure posts null.
            setOnError { _, response ->
                friendsCpLiveData.postValue(null)
            }

            setOnFailure { _, _ ->
                friendsCpLiveData.postValue(null)
            }
        }
    }
}
