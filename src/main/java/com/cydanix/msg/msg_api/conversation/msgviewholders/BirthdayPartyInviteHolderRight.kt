/*
 * Binds a right-side birthday-party invite card message into its view-bound layout and routes a
 * tap on the card to a web page for that invite. The layout is bound once in init. Each bindData
 * call rewrites the content and title text and installs a new click handler, so a reused holder
 * follows the latest message.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.coroutine2.Globals.AppContext
import app.router.Router2
import app.router.init
import com.cydanix.msg.msg_api.databinding.MsgItemHolderBirthdayPartyInviteRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

//生日邀请函
class BirthdayPartyInviteHolderRight(view: View):BaseMsgViewHolder(view) {
    private var rootView:View = view;
    private var binding: MsgItemHolderBirthdayPartyInviteRightBinding? = null;
    init {
        binding = MsgItemHolderBirthdayPartyInviteRightBinding.bind(itemView);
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
                // The book_id comes from the card captured when bindData ran. The page host
                // switches with AppContext.isTestMode.
                Router2.build3("/webview").init("url", "$url?book_id=${birthdayPartyInviteCardMsg?.book_id}").execute();
            }
        })
    }
}
