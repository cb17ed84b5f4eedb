package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.cydanix.core.common.data.live.InterPlay
import com.cydanix.core.common.data.live.PetAction
import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import time.TimeUtils

class CpSpaceCatViewModel : ViewModel() {
    /**
     * Created with no replay buffer, so an emit() suspends until collectors take it and a value
     * emitted before any collector subscribes is lost rather than kept for later.
     */
    private val mutablePetInfo = MutableSharedFlow<CalneRexInfo>()
    val petInfo = mutablePetInfo.asSharedFlow()

    private val mutablePetDetail = MutableSharedFlow<CalneRexInfo>()
    val petDetail = mutablePetDetail.asSharedFlow()


    val feedInfo
        get() = mutableFeedInfo.asSharedFlow()

    private val mutableFeedInfo = MutableSharedFlow<CpSpaceFeedInfo>()

    val cpRelation
        get() = mutableCpRelation.asSharedFlow()

    private val mutableCpRelation = MutableSharedFlow<CPSpaceCatCPRelation>()


    fun refreshCPRelationInfo(cpUid: String) {
        viewModelScope.launch {
            "/api/money/v2/closeness/couple/get".httpPostCall<ResponseBaseBean<CPSpaceCatCPRelation>>(
                body = mapOf(
                    "couple_id" to cpUid
                )
            )
                ?.onSuccess { call, relation ->
                    viewModelScope.launch {
                        // A null relation is dropped instead of emitted, so collectors never
                        // receive null.
                        if (relation != null) {
                            mutableCpRelation.emit(relation)
                        }
                    }
                }
                ?.onFailure { call, result: ApiResult -> }
                ?.onError { call, e: Throwable -> }
        }
    }

    /**
     * 刷新宠物信息，并按 type 设置宠物的互动动画
     */
    fun refreshPetInfo(petId: String, type: Int = 0) {
        // Failures and errors are ignored, so a failed request leaves every flow silent.
        viewModelScope.launch {
            "/api/money/v1/pet/get".httpPostCall<ResponseBaseBean<CalneRexInfo>>(
                body = mapOf(
                    "pet_id" to petId
                )
            )?.onSuccess { call, info ->
                viewModelScope.launch {
                    // Type 1 and any unrecognised type both map to "daiji"; only 2 and 3 select a
                    // different animation.
                    val animation = when (type) {
                        1 -> "daiji"
                        2 -> "chi"
                        3 -> "chiZM"
                        else -> "daiji"
                    }
                    val pet = info?.pet
                    if (pet != null) {
                        val interPlay = InterPlay()
                        val actions = LinkedList<PetAction>()
                        val action = PetAction()
                        action.animation = animation
                        actions.add(action)
                        interPlay.actions = actions
                        // 冷却时间：当前时间往后 2 秒
                        interPlay.cold_timestamp_ms = TimeUtils.currentTimeMillis() + 2000
                        pet.interplay = interPlay
                    }
                    // A null response body emits nothing, so collectors keep whatever they last
                    // received.
                    if (info == null) {
                        return@launch
                    }
                    // The same object goes to both flows, with the interplay already attached when
                    // pet was non-null.
                    mutablePetInfo.emit(info)
                    mutablePetDetail.emit(info)
                }
            }
                ?.onFailure { call, result: ApiResult -> }
                ?.onError { call, e: Throwable -> }
        }
    }

    /**
     * 加载饲料信息
     */
    fun refreshFeedInfo() {
        // No onError handler is chained here, unlike the other two requests.
        viewModelScope.launch {
            "/api/money/v1/pet/feed/info".httpPostCall<ResponseBaseBean<CpSpaceFeedInfo>>()
                ?.onSuccess { call, info ->
                    viewModelScope.launch {
                        if (info != null) {
                            mutableFeedInfo.emit(info)
                        }
                    }
                }
                ?.onFailure { call, result: ApiResult -> }
        }
    }
}
