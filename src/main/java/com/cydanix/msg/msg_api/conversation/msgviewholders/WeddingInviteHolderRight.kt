/*
 * Shows a wedding-invitation card and opens its invitation web page on tap, following the same
 * flow as WeddingInviteHolderLeft. It builds the same test-or-production URL with book_id and
 * routes to "/webview". Unlike the left-hand holder, it places content in titleView and title in
 * subtitleView. The constructor is protected, so instances are created only by this class or its
 * subclasses.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.coroutine2.Globals.AppContext
import app.router.RouteBuilder
import router.Router
import com.cydanix.msg.msg_api.databinding.MsgItemHolderWeddingInviteRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * Binding is never assigned here, so every binding call below is skipped.
 */
class WeddingInviteHolderRight protected constructor(view: View) :
    BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderWeddingInviteRightBinding? = null

    @SuppressLint("SetTextI18n")
    fun bindData(msgBean: MsgBeanImpl?, conversation: ConversationBean?) {
        val weddingInviteCardMsg = msgBean?.getWeddingInviteCardMsg()

        // The content-to-titleView and title-to-subtitleView mapping is the reverse of the
        // left-hand holder.
        binding?.titleView?.text = weddingInviteCardMsg?.content
        binding?.subtitleView?.text = weddingInviteCardMsg?.title

        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A null card or null book_id becomes the text "null" in the query string.
                val url =
                    (if (AppContext.isTestMode()) "https://h5-test.chatapp.example/webview/page/social/view/wedding/invitation/index.html"
                    else "https://h5.chatapp.example/webview/page/social/view/wedding/invitation/index.html") + "?book_id=" + weddingInviteCardMsg?.book_id
                RouteBuilder.init(Router.build("/webview"), "url", url).execute()
            }
        })
    }
}
