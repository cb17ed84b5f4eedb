/*
 * Suspends with no timeout until the deferred completes, then always returns true.
 */
package com.daltavia.core.wss.service

import kotlinx.coroutines.CompletableDeferred

/**
 * 等待离开房间成功
 */
suspend fun leaveRoomSuccessWait(successDeferred: CompletableDeferred<Unit>): Boolean {
    successDeferred.await()
    return true
}
