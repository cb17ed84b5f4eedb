/*
 * Deletes one audio quick-reply item after the user confirms it in a hint dialog. On confirm, the
 * item goes to MsgApiModule2's manager as a message update. Only a successful callback removes the
 * item from the emojiRecycler adapter and refreshes timeText.
 */
package com.cydanix.msg.msg_api.view

import androidx.core.view.isVisible

import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import com.daltavia.core.uikit.component.hintDialog
import app.liveroom.ids.MsgApiModule2
import app.live.cpgift.NavManager

class AudioDeleteClickHandler(private val binding: MsgViewMessageInputBinding) : Function1<CommonUseAudioBean, Unit> {

    override fun invoke(it: CommonUseAudioBean) {
        NavManager.instance.showDialogWithDefaults(hintDialog {
            setSubtitle("确定删除该条快捷回复么，删除后不可找回～")
            positiveButton("确认", object : Function0<Unit> {
                override fun invoke() {
                    // Unlike the text handler, no text is sent here; the list changes only when
                    // success is true.
                    MsgApiModule2.getManager().updateMessage(it.id, 2, null, it.title, it.msg_type) { success ->
                        if (success) {
                            (binding.emojiRecycler.adapter as? UsefulChatAudioAdapter)?.removeItem(it)
                            // A missing or different adapter gives null, and null == 0 is false,
                            // so timeText is hidden. One item removed from a list of one shows it.
                            binding.timeText.isVisible = (binding.emojiRecycler.adapter as? UsefulChatAudioAdapter)?.dataList?.size == 0
                        }
                    }
                }
            })
            // The empty action means cancelling only closes the dialog and deletes nothing.
            negativeButton("取消") {}
        })
    }
}
