/*
 * Shows one fixed layout for a message. onCreateContentView inflates the layout and keeps the
 * binding, and onBindContentView reads nothing from the message, so every message bound here looks
 * the same.
 */
package com.fennevik.ai.friend.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.databinding.AifMessageViewUnknownBinding

/**
 * 未知的消息View
 */
class AiChatMessageUnknownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AiChatMessageBaseFullView(context, attrs) {

    /**
     * Stored after inflation but never read for content, since binding does nothing.
     */
    private var binding: AifMessageViewUnknownBinding? = null
    override var messageRootView: View = this

    /**
     * 初始化内容布局
     */
    override fun onBindContentView(message: AiChatMessageBean, position: Int) {
        binding?.also { itBinding ->
            //nothing to do
        }
    }

    /**
     * 创建内容布局
     */
    override fun onCreateContentView(): ViewGroup {
        val itBinding = AifMessageViewUnknownBinding
            .inflate(LayoutInflater.from(context), this, false)
        binding = itBinding

        return itBinding.root
    }
}
