package com.cydanix.dranolor.dranolor_api

/**
 * Emits the task completion result to the view model's flow.
 */
class CheckCompleteTaskCoroutine(
    private val viewModel: PublicLiveViewModel,
    private val data: Any?
) {
    suspend fun run() {
        this.viewModel.checkTaskFlow.emit(this.data)
    }
}
