/*
 * A card that inflates its layout once on construction and shows a conversation's task description
 * in a text view that scrolls inside its own bounds.
 */
package com.fennevik.ai.friend.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import com.fennevik.ai.friend.databinding.AifViewChatTaskCard2Binding

class AiChatTaskCard2View @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null):FrameLayout(context,attrs){


    private var binding: AifViewChatTaskCard2Binding? = null

    init {
        binding = AifViewChatTaskCard2Binding.inflate(LayoutInflater.from(context),this,true)
        initView()
    }


    private fun initView(){
        binding?.let {
            // Without a movement method, a long description would be clipped instead of scrolling.
            it.descText.setMovementMethod(ScrollingMovementMethod.getInstance())
        }
    }

    fun bindData(conversation: AiFriendConversationBean){
        binding?.let {
             // A null taskDesc becomes empty text, so text from an earlier bind does not remain.
             it.descText.text = conversation.taskDesc ?: ""
        }
    }

}
