/*
 * Renders an incoming request to leave a family as a chat row with agree and reject buttons. bind
 * fills the title and body from the message's quit-family card. It then switches between the
 * action buttons and a result label according to the card's status. Finally it attaches click
 * handlers that forward the card to the QuitFamilyListener stored by setListener. The handlers
 * read the listener field at click time, so setListener may be called before or after bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderQuitFamilyLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.msg.bean.QuitFamilyCard
import com.daltavia.core.common.listeners.NoDoubleClickListener

class QuitFamilyHolderLeft(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View? = view
    private var binding: MsgItemHolderQuitFamilyLeftBinding? = MsgItemHolderQuitFamilyLeftBinding.bind(itemView)
    /**
     * Stays null until setListener is called; clicks before that reach no callback because of the
     * safe call.
     */
    private var listener: QuitFamilyListener? = null


    @SuppressLint("SetTextI18n")
    fun bind(msg: MsgBeanImpl?, conversation: ConversationBean?, isTest: Boolean = false) {
        val member = conversation?.user
        val quitFamilyMsg = msg?.getQuitFamilyMsg()
        binding?.septenaryView?.text = quitFamilyMsg?.getTitle()
        binding?.quaternaryView?.text = quitFamilyMsg?.getView()
        // status "3" = agreed, "4" = rejected, anything else is still pending
        when (quitFamilyMsg?.getStatus()) {
            "3" -> {
                // A decided request hides both action buttons and shows only the result label with
                // its fixed text.
                binding?.tertiaryView?.visibility = View.GONE
                binding?.quinaryView?.visibility = View.GONE
                binding?.senaryView?.visibility = View.VISIBLE
                binding?.senaryView?.text = "已同意"
            }
            "4" -> {
                binding?.tertiaryView?.visibility = View.GONE
                binding?.quinaryView?.visibility = View.GONE
                binding?.senaryView?.visibility = View.VISIBLE
                binding?.senaryView?.text = "已拒绝"
            }
            else -> {
                // This branch also covers a null message or card. Every branch sets all three
                // visibilities, because a recycled row would otherwise keep the previous message's
                // state.
                binding?.tertiaryView?.visibility = View.VISIBLE
                binding?.quinaryView?.visibility = View.VISIBLE
                binding?.senaryView?.visibility = View.GONE
            }
        }
        // Handlers are re-attached on each bind so that the captured quitFamilyMsg is the card of
        // the message now shown in this row.
        binding?.tertiaryView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onQuitFamilyAgree(quitFamilyMsg)
            }
        })
        binding?.quinaryView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onQuitFamilyReject(quitFamilyMsg)
            }

        })
    }

    /**
     * Both callbacks receive the card captured at bind time, which may be null when the message
     * carried none.
     */
    interface QuitFamilyListener {
        fun onQuitFamilyReject(
            card: QuitFamilyCard?
        )

        fun onQuitFamilyAgree(
            card: QuitFamilyCard?
        )
    }

    fun setListener(listener: QuitFamilyListener?) {
        this.listener = listener
    }
}
