/*
 * A chat message cell that puts an avatar on the left or the right of subclass content. isLeft
 * decides which of two wrapper layouts onCreateView inflates. Every later lookup of the avatar,
 * time text, content frame or fail icon reads the binding that matches isLeft, so isLeft must be
 * set before onCreateView and left unchanged afterwards. Binding shows a static avatar, attaching
 * to the window replays it with the step-to effect, and detaching stops that effect. Two helpers
 * walk neighbouring adapter positions to find messages from other senders.
 */
package com.fennevik.ai.friend.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.databinding.AifViewBaseMessageLeftBinding
import com.fennevik.ai.friend.databinding.AifViewBaseMessageRightBinding
import com.daltavia.core.uikit.view.UiKitAvatarView
import lib.aifriend.core.base.adapter.MessageAdapterHost
import lib.aifriend.core.base.view.message.MessageView
import app.common.ScreenUtils2 as SizeUtils
import app.scheduling.MainDispatcher as ThreadUtils
import session.UserSession as MemberManager
import app.common.ViewUtils

abstract class AiChatMessageBaseLeftRightAvatarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), MessageView {
    override var position: Int = -1

    override var message: AiChatMessageBean? = null

    /**
     * 是否显示在左侧
     */
    var isLeft = false

    private var mLeftBinding: AifViewBaseMessageLeftBinding? = null

    private var mRightBinding: AifViewBaseMessageRightBinding? = null

    override var messageAdapter: MessageAdapterHost? = null

    override fun onCreateView() {
        // Only one of the two bindings is ever non-null.
        if (isLeftView())
            mLeftBinding = AifViewBaseMessageLeftBinding.inflate(LayoutInflater.from(context), this, true)
        else
            mRightBinding = AifViewBaseMessageRightBinding.inflate(LayoutInflater.from(context), this, true)
        val messageRootView = onCreateContentView()
        if (isLeftView())
            mLeftBinding?.contentFrame?.addView(messageRootView)
        else
            mRightBinding?.contentFrame?.addView(messageRootView)
    }

    override fun onViewAttachedToWindow(message: AiChatMessageBean) {
        val avatarView = if (isLeftView()) mLeftBinding?.avatarView else mRightBinding?.avatarView
        // Attach re-shows the avatar with the effect config, replacing the static state set during
        // binding.
        avatarView?.let {
            showAvatarWithEffect(it, message,true)
        }
    }

    override fun onViewDetachedFromWindow() {
        val avatarView = if (isLeftView()) mLeftBinding?.avatarView else mRightBinding?.avatarView
        avatarView?.let {
            stopAvatarEffect(it)
        }
    }

    private fun isLeftMessage(m: AiChatMessageBean) =
            m.sender?.id != null && m.sender?.id != MemberManager.getCurrentMemberId()

    override fun bindMessageData(message: AiChatMessageBean, position: Int) {
        super<MessageView>.bindMessageData(message, position)
    }

    override fun bindMessageViewData(message: AiChatMessageBean, position: Int) {
        val avatarView = if (isLeftView()) mLeftBinding?.avatarView else mRightBinding?.avatarView
        avatarView?.let {
            // withAvatarEffect defaults to false here, so binding always shows the static avatar.
            showAvatarWithEffect(it, message)
        }
        // Content is bound after the avatar and before the fail icon is toggled.
        onBindContentView(message, position)
        //显示发送失败样式
        if (isLeftView()) {
            if (message.isSendFailedMsg)
                mLeftBinding?.sendFailIcon?.let { ViewUtils.show(it) }
            else
                mLeftBinding?.sendFailIcon?.let { ViewUtils.hide(it) }
        } else {
            if (message.isSendFailedMsg)
                mRightBinding?.sendFailIcon?.let { ViewUtils.show(it) }
            else
                mRightBinding?.sendFailIcon?.let { ViewUtils.hide(it) }
        }
    }

    private fun showAvatarWithEffect(
            avatarView: UiKitAvatarView,
            message: AiChatMessageBean,
            withAvatarEffect: Boolean = false
    ) {
        // Padding and margin are reapplied on every call, not only on the first.
        avatarView.setPadding(SizeUtils.dp2px(0), SizeUtils.dp2px(0))
        avatarView.setMargin(SizeUtils.dp2px(9), 0)
        if (withAvatarEffect) {
            avatarView.config(AvatarEffectConfig)
        } else {
            avatarView.showStaticAvatarAsDefault(true)
        }
        avatarView.showAvatarWithPath(message.sender?.avatar, null)
    }

    /**
     * A single stateless object is shared by all views; it keeps the static avatar as default and
     * steps to the frame at 0.5.
     */
    private object AvatarEffectConfig : Function1<UiKitAvatarView.Config, Unit> {
        override fun invoke(config: UiKitAvatarView.Config) {
            config.showStaticAvatarAsDefault = true
            config.useStepTo = true
            config.stepToFramePercent = 0.5
        }
    }

    private fun stopAvatarEffect(avatarView: UiKitAvatarView) {
        avatarView.stopAvatarEffect()
    }

    abstract fun onCreateContentView(): ViewGroup

    abstract override var messageRootView: View

    abstract fun onBindContentView(message: AiChatMessageBean, position: Int)

    fun isLeftView(): Boolean {
        return isLeft
    }

    override fun bindMessageAdapter(chatAdapter: MessageAdapterHost) {
        super.bindMessageAdapter(chatAdapter)
    }

    override fun getTimeView(message: AiChatMessageBean, position: Int): TextView? {
        return if (isLeftView()) mLeftBinding?.timeText else mRightBinding?.timeText
    }

    override fun bindTime(message: AiChatMessageBean, position: Int) {
        super.bindTime(message, position)
    }

    /**
     * 是否是最后一条左侧消息（后面没有其他左侧消息）
     * */
    fun isLastLeftMessageView(): Boolean {
        // Right-side views are never the last left message.
        if (!isLeftView()) return false
        if (isLastMessageView()) return true
        // i runs from position to messageCount() - 2 and reads i + 1. For example, with position 3
        // and six messages it checks positions 4 and 5. Any left message found there gives false.
        for (i in position until messageCount() - 1) {
            val m = getMessageByPosition(i + 1)
            if (m != null && isLeftMessage(m))
                return false
        }
        return true
    }

    /**
     * 延迟刷新前面最近的一条左侧消息
     * */
    fun updatePrevLeftView() {
        // Walks backwards from the previous position and stops at the first left message. If none
        // is found, nothing is posted.
        for (i in position - 1 downTo 0) {
            val m = getMessageByPosition(i)
            if (m != null && isLeftMessage(m)) {
                // messageAdapter is read when the block runs after 200 ms, so a host cleared by
                // then means no refresh. The captured i is the position found.
                ThreadUtils.postDelayed(200L) {
                    messageAdapter?.refreshItem(i)
                }
                break
            }
        }
    }

    fun showMessageSendFailedView() {
        log("showMessageSendFailedView....")
        // Only right-side views change; a left view leaves its icon as it is.
        if (!isLeftView())
            mRightBinding?.sendFailIcon?.let { ViewUtils.show(it) }
    }

    fun hiddenMessageSendFailedView() {
        log("showMessageSendFailedView....")
        if (!isLeftView())
            mRightBinding?.sendFailIcon?.let { ViewUtils.hide(it) }
    }

}
