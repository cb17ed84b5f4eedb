/*
 * Binds a left-side birthday-party invite card message into its view-bound layout and makes the
 * whole card open a web page for that invite. The constructor binds the layout once. Each bindData
 * call fills the content and title text and replaces the card's click handler, so a reused holder
 * reflects the latest message.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.coroutine2.Globals.AppContext
import app.router.Router2
import app.router.init
import com.cydanix.msg.msg_api.databinding.MsgItemHolderBirthdayPartyInviteLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class BirthdayPartyInviteHolderLeft(view: View):BaseMsgViewHolder(view) {
    private var rootView:View = view;
    private var binding:MsgItemHolderBirthdayPartyInviteLeftBinding? = null;

    init {
        binding = MsgItemHolderBirthdayPartyInviteLeftBinding.bind(itemView);
    }

    @SuppressLint("SetTextI18n")
    open fun bindData(msg: MsgBeanImpl?, conversation: ConversationBean?){
        // A null msg leaves this null, so both text views are set to null text.
        val birthdayPartyInviteCardMsg = msg?.getBirthdayPartyInviteCardMsg();
        binding?.textView2?.text = birthdayPartyInviteCardMsg?.content;
        binding?.inviteTextView?.text = birthdayPartyInviteCardMsg?.title;
        binding?.root?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                val url = if (AppContext.isTestMode) "https://h5-test.app.example/webview/page/social/view/wedding/birthday/pages/invitation/index.html" else "https://h5.app.example/webview/page/social/view/wedding/birthday/pages/invitation/index.html";
                // The handler captures the card read at this bind, so the page opened carries that
                // card's book_id. The host is chosen by AppContext.isTestMode.
                Router2.build3("/webview").init("url", "$url?book_id=${birthdayPartyInviteCardMsg?.book_id}").execute();
            }
        })
    }


}
