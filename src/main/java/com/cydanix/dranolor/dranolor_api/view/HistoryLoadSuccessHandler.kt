package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgListWrapper
import com.daltavia.core.common.api.ResponseBaseBean

class HistoryLoadSuccessHandler(private val view: PublicLiveMessageView) :
    Function2<ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>, PublicLiveChatMsgListWrapper?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveChatMsgListWrapper?>>,
        wrapper: PublicLiveChatMsgListWrapper?
    ) {
        if (!wrapper?.msg_list.isNullOrEmpty()) {
            if (view.mAfterHistoryList.isNotEmpty()) {
                wrapper?.msg_list?.addAll(view.mAfterHistoryList)
            }
            wrapper?.msg_list?.let {
                (view.mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.addMessages(it)
            }
        } else if (view.mAfterHistoryList.isNotEmpty() && wrapper?.msg_list.isNullOrEmpty()) {
            (view.mBinding?.messageRecyclerView?.adapter as? ChatListAdapter)?.addMessages(view.mAfterHistoryList)
        }
        val c = view.mBinding?.messageRecyclerView?.adapter?.itemCount ?: 0
        view.mBinding?.messageRecyclerView?.scrollToPosition(c - 1)
    }
}
