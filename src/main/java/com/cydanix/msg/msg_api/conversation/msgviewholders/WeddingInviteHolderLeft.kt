/*
 * Fills a wedding-invitation card row and makes the whole card open a web page for that
 * invitation. Content and title go into two text views. Each bind sets a new click listener that
 * captures this message's card. On a tap it picks the test or production page through
 * AppContext.isTestMode, appends the book_id, and routes to "/webview" with the result as "url".
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.coroutine2.Globals.AppContext
import app.router.RouteBuilder
import router.Router
import com.cydanix.msg.msg_api.databinding.MsgItemHolderWeddingInviteLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class WeddingInviteHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {
    private var binding: MsgItemHolderWeddingInviteLeftBinding? = null

    init {
        binding = MsgItemHolderWeddingInviteLeftBinding.bind(itemView)
    }


    @SuppressLint("SetTextI18n")
    fun bindData(msgBean: MsgBeanImpl?, conversation: ConversationBean?) {
        val weddingInviteCardMsg = msgBean?.getWeddingInviteCardMsg()

        // Content is shown in subtitleView and title in descriptionView.
        binding?.subtitleView?.text = weddingInviteCardMsg?.content
        binding?.descriptionView?.text = weddingInviteCardMsg?.title

        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Kotlin string concatenation turns a null book_id, or a null card, into the
                // literal text "null" in the query.
                val url =
                    (if (AppContext.isTestMode()) "https://h5-test.chatapp.example/webview/page/social/view/wedding/invitation/index.html"
                    else "https://h5.chatapp.example/webview/page/social/view/wedding/invitation/index.html") + "?book_id=" + weddingInviteCardMsg?.book_id
                RouteBuilder.init(Router.build("/webview"), "url", url).execute()
            }
        })
    }
}
