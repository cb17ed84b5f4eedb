package com.daltavia.feature.live.mask.api.callback

import app.coroutine2.Globals.ToastUtils

/** Taps in the room's chat list, handed to the room screen. */
interface MaskChatFragmentListener {
    fun onChatMemberClick(memberId: String?, chatId: String?)

    fun onSaveEmoji(emoji: String?)

    /** A notice from a chat row: shown as a toast. */
    fun onShowMessage(msg: String?, color: String?) = ToastUtils.show(msg)

    fun onAtMember(atAccount: String?) {}
}
