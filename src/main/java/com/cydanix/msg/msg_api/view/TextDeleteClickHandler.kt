/*
 * Deletes one text quick-reply item after the user confirms it in a hint dialog. The confirm
 * button sends the item's id, text, title and type to MsgApiModule2's manager. Only a successful
 * callback removes the item from moreRecycler's adapter and updates titleText.
 */
package com.cydanix.msg.msg_api.view

import androidx.core.view.isVisible

import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatTextAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import com.daltavia.core.uikit.component.hintDialog
import app.liveroom.ids.MsgApiModule2
import app.live.cpgift.NavManager

class TextDeleteClickHandler(private val binding: MsgViewMessageInputBinding) : Function1<CommonUseTextBean, Unit> {

    override fun invoke(it: CommonUseTextBean) {
        NavManager.instance.showDialogWithDefaults(hintDialog {
            setSubtitle("确定删除该条快捷回复么，删除后不可找回～")
            positiveButton("确认", object : Function0<Unit> {
                override fun invoke() {
                    // The item's text is passed along, whereas the audio handler passes null in
                    // that slot.
                    MsgApiModule2.getManager().updateMessage(it.id, 2, it.text, it.title, it.msg_type) { success ->
                        if (success) {
                            (binding.moreRecycler.adapter as? UsefulChatTextAdapter)?.removeItem(it)
                            // titleText appears only once the list is empty. A missing adapter
                            // yields null, which hides it.
                            binding.titleText.isVisible = (binding.moreRecycler.adapter as? UsefulChatTextAdapter)?.dataList?.size == 0
                        }
                    }
                }
            })
            // Cancelling just closes the dialog, leaving the item in place.
            negativeButton("取消") {}
        })
    }
}
