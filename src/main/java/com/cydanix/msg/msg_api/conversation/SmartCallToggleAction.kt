/*
 * Marks the prologue shown through the presenter and shows a confirmation toast.
 */
package com.cydanix.msg.msg_api.conversation

import app.coroutine2.Globals.ToastUtils

internal class SmartCallToggleAction(
    private val fragment: ConversationFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        onSmartCallToggled(isChecked)
    }

    /**
     * isChecked is not read; both steps run for either value.
     */
    private fun onSmartCallToggled(isChecked: Boolean) {
        fragment.conversationPresenter?.setPrologueShownResult(true)
        ToastUtils.showText("成功开启智能招呼，可在更多-智能招呼设置中关闭")
    }
}
