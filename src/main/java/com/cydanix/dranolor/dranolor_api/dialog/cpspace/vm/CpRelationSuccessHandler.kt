/*
 * Emits the relation data from a successful CP relation call to the flow returned by
 * mutableCpRelationOf, launching in the view model's scope. The model passed in owns both that
 * scope and that flow.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlinx.coroutines.launch

// CP空间，CP关系请求成功：发布到 cpRelation

class CpRelationSuccessHandler(private val model: CpSpaceCatViewModel) : (ApiCall<ResponseBaseBean<CPSpaceCatCPRelation>>, CPSpaceCatCPRelation?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CPSpaceCatCPRelation>>, data: CPSpaceCatCPRelation?) {
        // A null body emits nothing, so collectors keep what they last received.
        model.viewModelScope.launch {
            data?.let { model.mutableCpRelationOf().emit(it) }
        }
    }

}
