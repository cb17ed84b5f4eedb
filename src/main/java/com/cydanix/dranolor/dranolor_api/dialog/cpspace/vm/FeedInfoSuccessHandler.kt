package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import androidx.lifecycle.viewModelScope
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlinx.coroutines.launch

// CP空间，饲料信息请求成功：发布到 feedInfo

class FeedInfoSuccessHandler(private val model: CpSpaceCatViewModel) : (ApiCall<ResponseBaseBean<CpSpaceFeedInfo>>, CpSpaceFeedInfo?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CpSpaceFeedInfo>>, data: CpSpaceFeedInfo?) {
        // A null body emits nothing, so collectors keep what they last received.
        model.viewModelScope.launch {
            data?.let { model.mutableFeedInfoOf().emit(it) }
        }
    }

}
