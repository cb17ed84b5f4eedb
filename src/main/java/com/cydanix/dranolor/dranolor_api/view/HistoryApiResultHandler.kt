package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgListWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

class HistoryApiResultHandler(private val view: PublicLiveMessageView) :
    Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>,
        result: ApiResult?
    ) {
        if (view.mAfterHistoryList.isNotEmpty()) {
            (view.mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.addMessages(view.mAfterHistoryList)
        }
    }
}
