/*
 * Fills a warning-tip row from the message's warning tips, using a binding made once in init.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderWarningTipBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class WarningTipsHolder(var rootView: View) : BaseMsgViewHolder(rootView) {
    private var binding: MsgItemHolderWarningTipBinding? = null

    init {
        binding = MsgItemHolderWarningTipBinding.bind(itemView)
    }

    /**
     * 绑定警告提示数据
     */
    fun bindWarningTips(msgBean: MsgBeanImpl?) {
        // The title goes into subtitleView and the description into titleView. A null message or
        // null tips set both views to null text.
        val warningTips = msgBean?.getWarningTips()
        
        // 设置副标题
        binding?.subtitleView?.text = warningTips?.title
        
        // 设置描述信息
        binding?.titleView?.text = warningTips?.desc
    }
}
