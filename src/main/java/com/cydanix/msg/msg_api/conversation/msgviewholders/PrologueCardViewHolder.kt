/*
 * Displays a prologue card message in a chat list row: the row view is bound once to its generated
 * binding, and both the card data and its click listener are forwarded to the mainView card
 * widget.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderPrologueCardBinding
import com.cydanix.msg.msg_api.view.MsgPrologueCardView
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.msg.bean.PrologueCard

class PrologueCardViewHolder(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View? = view
    private var binding: MsgItemHolderPrologueCardBinding? =
        MsgItemHolderPrologueCardBinding.bind(itemView)

    fun setCardClickListener(listener: MsgPrologueCardView.OnPrologueCardClickListener) {
        binding?.mainView?.setOnClickViewListener(listener)
    }

    fun bindPrologueCard(
        bean: MsgBeanImpl?
    ) {
        // A null bean yields a null card, which is still passed to setPrologueCard; nothing here
        // skips the call for the null case.
        val card: PrologueCard? = bean?.getPrologueCard()
        binding?.mainView?.setPrologueCard(card)
    }
}
