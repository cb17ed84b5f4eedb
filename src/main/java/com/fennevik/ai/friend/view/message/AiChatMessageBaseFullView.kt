/*
 * A full-width message cell that wraps subclass content in a shared layout with a time label.
 * onCreateView inflates that layout into this frame, asks the subclass for its content group and
 * places it in flContent. Attach, detach and bindMessageViewData do nothing here, and getTimeView
 * returns null until onCreateView has run.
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
import com.fennevik.ai.friend.databinding.AifViewBaseMessageFullBinding
import lib.aifriend.core.base.adapter.MessageAdapterHost
import lib.aifriend.core.base.view.message.MessageView

abstract class AiChatMessageBaseFullView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MessageView {
    override var position: Int = -1

    override var message: AiChatMessageBean? = null

    private var binding: AifViewBaseMessageFullBinding? = null

    override var messageAdapter: MessageAdapterHost? = null

    override fun onCreateView() {
        // Passing this with attachToParent true makes the wrapper a child of the frame; the
        // binding is kept so getTimeView can reach tvTime later.
        binding = AifViewBaseMessageFullBinding.inflate(LayoutInflater.from(context), this, true)
        // The subclass builds its content before it is added, so it must not expect a parent
        // inside onCreateContentView.
        val messageRootView = onCreateContentView()
        binding?.flContent?.addView(messageRootView)
    }

    override fun onViewAttachedToWindow(message: AiChatMessageBean) {
        // do nothing
    }

    override fun onViewDetachedFromWindow() {
        // do nothing
    }

    override fun bindMessageData(message: AiChatMessageBean, position: Int) {
        // The qualifier selects the default body declared in MessageView.
        super<MessageView>.bindMessageData(message, position)
    }

    override fun bindMessageViewData(message: AiChatMessageBean, position: Int) {
        // do nothing
    }

    abstract override var messageRootView: View

    /**
     * 创建子类 ViewGroup
     * */
    abstract fun onCreateContentView(): ViewGroup

    /**
     * 绑定 ViewGroup View 数据
     * */
    abstract fun onBindContentView(message: AiChatMessageBean, position: Int)

    override fun bindMessageAdapter(chatAdapter: MessageAdapterHost) {
        super.bindMessageAdapter(chatAdapter)
    }

    override fun getTimeView(message: AiChatMessageBean, position: Int): TextView? {
        // The message and position are ignored; every message uses the same wrapper label.
        return binding?.tvTime
    }

    override fun bindTime(message: AiChatMessageBean, position: Int) {
        super.bindTime(message, position)
    }
}
