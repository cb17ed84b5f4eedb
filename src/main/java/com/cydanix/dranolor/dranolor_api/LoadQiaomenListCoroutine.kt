package com.cydanix.dranolor.dranolor_api

/**
 * Qiaomen 列表加载协程绑定
 *
 * 逻辑：
 *   1. 获取列表的大小（不是 List 时为 0）
 *   2. 发射到数量 Flow，通知 UI 更新数量
 */
class LoadQiaomenListCoroutine(
    private val items: Any?,
    private val viewModel: PublicLiveViewModel
) {
    suspend operator fun invoke() {
        // A null, non-List or empty input all give 0, so they look the same downstream.
        val size = (items as? List<*>)?.size ?: 0
        viewModel.getQiaomenCountFlow().emit(size)
    }

}
