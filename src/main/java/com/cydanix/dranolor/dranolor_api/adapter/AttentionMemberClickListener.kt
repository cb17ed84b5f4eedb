/*
 * Opens the profile of the bean's attentionMember when clicked.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import router.Router
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

/** 点击关注对象：跳会员资料 */
class AttentionMemberClickListener(
    private val bean: PublicLiveChatMsgBean?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // A null bean or attentionMember passes a null id, and the route still runs.
        Router.build("/member/info").addParameter("id", bean?.attentionMember?.id).execute()
    }
}
