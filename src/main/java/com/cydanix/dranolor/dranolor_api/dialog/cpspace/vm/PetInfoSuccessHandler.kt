/*
 * For a successful pet info response, puts a one-action interplay on the pet, then emits the same
 * info to the model's pet info and pet detail flows. All of this runs inside the view model's
 * scope.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.core.common.data.live.InterPlay
import com.cydanix.core.common.data.live.PetAction
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import java.util.LinkedList
import kotlinx.coroutines.launch
import time.TimeUtils

// CP空间，宠物信息请求成功：按 from 设置宠物的互动动画（同 refreshPetInfo 的 type），再发布到 petInfo 与 petDetail

class PetInfoSuccessHandler(private val model: CpSpaceCatViewModel, private val from: Int) : (ApiCall<ResponseBaseBean<CalneRexInfo>>, CalneRexInfo?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexInfo>>, info: CalneRexInfo?) {
        model.viewModelScope.launch {
            // from picks the animation: 2 gives chi, 3 gives chiZM, and any other value, such as 0
            // or 1, gives daiji.
            val animation = when (from) {
                2 -> "chi"
                3 -> "chiZM"
                else -> "daiji"
            }
            // The new interplay replaces whatever pet.interplay held; it has one action and a
            // cool-down stamp 2000 ms past now, so a current time of 10000 ms gives a stamp of
            // 12000.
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
            // A null info skips the pet step and returns here, so neither flow emits; a non-null
            // info with no pet is still emitted unchanged.
            if (info == null) {
                return@launch
            }
            // Both flows receive the same object, so the interplay set above is visible through
            // either.
            model.mutablePetInfoOf().emit(info)
            model.mutablePetDetailOf().emit(info)
        }
    }

}
