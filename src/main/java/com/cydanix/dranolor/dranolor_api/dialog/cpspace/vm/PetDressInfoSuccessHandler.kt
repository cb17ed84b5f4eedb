/*
 * Hands a successful pet dress config to two holders of the model, both inside the view model's
 * scope: the state that later reads use, and the flow that collectors observe.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CalneRexConfig
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlinx.coroutines.launch

// CP空间，宠物装扮配置请求成功：保存配置（过滤冲突装扮时读取）并发布到 calneRexConfig

class PetDressInfoSuccessHandler(private val model: CpSpaceCatViewModel) : (ApiCall<ResponseBaseBean<CalneRexConfig>>, CalneRexConfig?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexConfig>>, data: CalneRexConfig?) {
        // A null body emits nothing, so collectors keep what they last received.
        model.viewModelScope.launch {
            // The state is set before the emit, so a collector that reads calneRexConfigStateOf
            // while handling the emission already finds the new config.
            data?.let { model.calneRexConfigStateOf().value = it; model.mutableCalneRexConfigOf().emit(it) }
        }
    }

}
