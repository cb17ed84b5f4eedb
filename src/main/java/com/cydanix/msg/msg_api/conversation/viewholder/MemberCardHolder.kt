/*
 * Holds a member and provides three click listeners that open the member detail route with a
 * member id. OpenDetailClickListener reads the holder's member field when the click happens, while
 * the other two take a member when they are constructed. LockedProfileClickListener first calls
 * checkAvatarOpen and shows a toast instead when the conversation's user does not have avatar_open
 * set to true.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.bean.member.Member
import app.coroutine2.Globals.ToastUtils as ToastUtil
import router.Router

/**
 * 会员名片-Holder
 */
class MemberCardHolder protected constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Read by OpenDetailClickListener at click time, so it sends whichever member is set then; a
     * null member gives a null id.
     */
    private var member: Member? = null


    //    开启个人详情页点击事件
    class OpenDetailClickListener(private val holder: MemberCardHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            val detailRouteBuilder = Router.build("/detail/member_detail")
            detailRouteBuilder.withParam("id", holder.member?.id)
            detailRouteBuilder.navigate()

        }
    }

    //    未解锁个人主页时提示，已解锁时打开个人详情页的点击事件
    class LockedProfileClickListener(private val holder: MemberCardHolder, private val conversation: ConversationBean?, private val member: Member?) : View.OnClickListener {
        override fun onClick(v: View) {
            // The check uses the conversation passed in, while the route uses the member passed
            // in, not the holder's own field.
            val isAvatarOpen = holder.checkAvatarOpen(conversation)
            if (!isAvatarOpen) ToastUtil.showToast("多聊聊天，解锁对方个人主页哦") else {
                val detailRouteBuilder = Router.build("/detail/member_detail")
                detailRouteBuilder.withParam("id", member?.id)
                detailRouteBuilder.navigate()
            }

        }
    }

    //    查看会员详情点击事件
    class MemberDetailClickListener(private val member: Member?) : View.OnClickListener {
        override fun onClick(v: View) {
            val detailRouteBuilder = Router.build("/detail/member_detail")
            detailRouteBuilder.withParam("id", member?.id)
            detailRouteBuilder.navigate()
        }
    }

    //检查用户是否允许开启个人主页
    fun checkAvatarOpen(conversationBean: ConversationBean?): Boolean {
        // Only an explicit true counts; a null conversation, user or flag all give false and keep
        // the profile locked.
        return conversationBean?.user?.avatar_open == true
    }

}
