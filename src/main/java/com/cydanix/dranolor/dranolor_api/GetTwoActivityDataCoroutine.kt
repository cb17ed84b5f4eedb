package com.cydanix.dranolor.dranolor_api

/**
 * Emits the fetched activity data to the view model's flow.
 */
class GetTwoActivityDataCoroutine(
    private val viewModel: PublicLiveViewModel,
    private val data: Any?
) {
    suspend fun run() {
        // Suspends until the flow accepts the value, so callers must run this in a coroutine.
        this.viewModel.getTwoActivityFlow.emit(this.data)
    }
}
