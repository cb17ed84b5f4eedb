/*
 * Passes a successful cat magic info result into the view model by emitting it through the view
 * model's mutableMagicInfoOf() target, so anything reading that source sees the new value.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlinx.coroutines.launch

class CpSpaceCatMagicInfoSuccessHandler(private val model: CpSpaceCatViewModel) : (ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, CpSpaceCatMagicInfo?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, info: CpSpaceCatMagicInfo?) {
        // The emit happens inside a coroutine launched in viewModelScope, so it is bound to the
        // view model's lifetime.
        model.viewModelScope.launch {
            // A null info emits nothing.
            info?.let {
                model.mutableMagicInfoOf().emit(it)
            }
        }
    }

}
