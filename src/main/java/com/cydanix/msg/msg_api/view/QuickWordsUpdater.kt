/*
 * Callback that loads the text list from a quick-words response into moreRecycler's adapter. It
 * then sets titleText's visibility from the adapter's resulting size.
 */
package com.cydanix.msg.msg_api.view

import androidx.core.view.isVisible

import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatTextAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean

class QuickWordsUpdater(private val binding: MsgViewMessageInputBinding) : Function2<Boolean, QuickWordsResponseBean?, Unit> {

    override fun invoke(isOK: Boolean, data: QuickWordsResponseBean?) {
        // A failed or null response, or a null text_list, keeps the existing adapter data.
        if (isOK && data != null) {
            data.text_list?.let {
                (binding.moreRecycler.adapter as? UsefulChatTextAdapter)?.setData(it)
            }
        }

        // Runs even after failure. Zero items show titleText, and a missing adapter hides it.
        binding.titleText.isVisible = (binding.moreRecycler.adapter as? UsefulChatTextAdapter)?.dataList?.size == 0
    }
}
