package com.cydanix.dranolor.dranolor_api

/**
 * 清空聊天列表协程绑定
 *
 * 逻辑：
 *   向清空聊天列表的 Flow 发射 true，通知 UI 清空聊天记录
 */
class ClearChatListCoroutine(
    private val viewModel: PublicLiveViewModel
) {
    suspend operator fun invoke() {
        // Each call emits true again; the value is a signal, not a state, and emit may suspend the
        // caller.
        viewModel.getClearChatListFlow().emit(true)
    }
}
