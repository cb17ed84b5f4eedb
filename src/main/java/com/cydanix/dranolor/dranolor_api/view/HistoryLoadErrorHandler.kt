package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgListWrapper
import com.daltavia.core.common.api.ResponseBaseBean

class HistoryLoadErrorHandler(private val view: PublicLiveMessageView) :
    Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>, Throwable?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>,
        e: Throwable?
    ) {
        if (view.mAfterHistoryList.isNotEmpty()) {
            (view.mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.addMessages(view.mAfterHistoryList)
        }
    }

}
