package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by getQuickMatchProcess.
 */
class QuickMatchProcessCoroutine(
    private val value: Any?,
    private val model: PublicLiveViewModel,
) {
    /**
     * Values that are not a DranoLorRoomMsg, including null, are dropped and nothing is emitted.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val item = value
        if (item is DranoLorRoomMsg) {
            model.quickMatchProcessFlow().emit(item)
        }
    }
}
