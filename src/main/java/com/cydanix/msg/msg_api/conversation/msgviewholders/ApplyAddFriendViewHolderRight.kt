/*
 * Binds an outgoing add-playmate request row, putting the recipient's nickname into a fixed
 * sent-request message; a name longer than six characters is cut to six plus an ellipsis.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderApplyAddFriendRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class ApplyAddFriendViewHolderRight(view: View):BaseMsgViewHolder(view) {
    var binding: MsgItemHolderApplyAddFriendRightBinding? = MsgItemHolderApplyAddFriendRightBinding.bind(itemView)
    fun bindData(impl: MsgBeanImpl?, bean: ConversationBean?) {
        val nickName=bean?.user?.nick_name?:""
        val shortName=if (nickName.length>6){
            nickName.substring(0,6)+"..."
        }else nickName
        binding?.textView3?.text="你已向${shortName}\n发起加玩伴申请"
        // textView2 is hidden on every bind, so this row never shows it.
        binding?.textView2?.visibility=View.GONE
    }
}
