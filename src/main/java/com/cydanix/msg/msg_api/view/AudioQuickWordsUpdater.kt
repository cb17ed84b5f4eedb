/*
 * Callback that loads the audio list from a quick-words response into emojiRecycler's adapter. It
 * then sets timeText's visibility from the adapter's resulting size.
 */
package com.cydanix.msg.msg_api.view

import androidx.core.view.isVisible

import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean

class AudioQuickWordsUpdater(private val binding: MsgViewMessageInputBinding) : Function2<Boolean, QuickWordsResponseBean?, Unit> {

    override fun invoke(isOK: Boolean, data: QuickWordsResponseBean?) {
        // A failed or null response, or a null audio_list, leaves the adapter's current data
        // untouched.
        if (isOK && data != null) {
            data.audio_list?.let {
                (binding.emojiRecycler.adapter as? UsefulChatAudioAdapter)?.setData(it)
            }
        }

        // Runs on failure too. Three held items hide timeText, zero show it.
        binding.timeText.isVisible = (binding.emojiRecycler.adapter as? UsefulChatAudioAdapter)?.dataList?.size == 0
    }
}
