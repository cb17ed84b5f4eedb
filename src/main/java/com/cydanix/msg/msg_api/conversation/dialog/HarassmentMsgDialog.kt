/*
 * Shows a fixed-size dialog that can be closed only through its buttons, and replaces its body
 * text when a non-empty error is given. The caller sets conversation and
 * onClickContinueSendListener before showing it. The continue button dismisses, sets that
 * conversation's status through ConversationManager and then notifies the listener. The cancel
 * button only dismisses.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.msg.msg_api.databinding.MsgDialogHarassmentMsgBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.core4.MessageCacheManager as ConversationManager
import com.daltavia.base.common.ui.ScreenUtil
import android.text.TextUtils as StringUtils

class HarassmentMsgDialog(val error: String? = null) : BaseDialogFragment() {
    private var binding: MsgDialogHarassmentMsgBinding? = null
    var onClickContinueSendListener: OnContinueSendListener? = null
    var conversation: ConversationBean? = null

    interface OnContinueSendListener {
        fun onContinueSend()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MsgDialogHarassmentMsgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.layoutParams?.width = ScreenUtil.dp2px(288)
        binding?.root?.layoutParams?.height = ScreenUtil.dp2px(226)
        // Back press and outside touches no longer close the dialog, so it closes only through one
        // of the two buttons.
        isCancelable = false
        binding?.run {
            // StringUtils.isEmpty is true for null as well as for an empty string, so the layout's
            // own text stays in both cases.
            if (!StringUtils.isEmpty(error)) {
                contentText.text = error
            }
            continueButton.setOnClickListener {
                dismiss()
                // When conversation is null, neither the status update nor the listener call
                // happens; the dialog still closes.
                conversation?.let {
                    ConversationManager.setConversationStatus(it.id, 1)
                    onClickContinueSendListener?.onContinueSend()
                }
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
