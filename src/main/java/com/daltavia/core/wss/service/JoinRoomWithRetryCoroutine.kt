/*
 * Runs one wait of a room-join retry. It waits up to service.retryDelay for the success deferred,
 * then logs the result. On success it cancels the service's retry jobs and the given scope, which
 * ends further retries. On timeout it only logs, and retryCount is read here but never changed.
 */
package com.daltavia.core.wss.service

import app.log4.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 加入房间重试：在超时时间内等待加入结果，成功则结束重试
 */
suspend fun joinRoomWithRetryCoroutine(service: WssService, scope: CoroutineScope, roomId: String, uniqueId: String, retryCount: Ref.IntRef, success: CompletableDeferred<Unit>) {
    // withTimeoutOrNull yields null on timeout, which becomes false; a deferred that has already
    // completed gives true at once.
    var joinSuccess = withTimeoutOrNull(service.retryDelay) {
        success.await()
        true
    } ?: false

    service.logDebugEntry(
        "joinRoomWithRetry:: joinRoomInternal:: roomId = $roomId,uniqueId = $uniqueId" +
                ", success=$joinSuccess, retryCount=${retryCount.element}"
    )
    if (joinSuccess) {
        Logger2.info(service.TAG, "${service.retryLogTag} joinRoomWithRetry::✅ join 成功,retryCount=${retryCount.element}")
        service.cancelRetryJobsEntry()
        scope.cancel()
    } else {
        Logger2.info(
            service.TAG,
            "${service.retryLogTag} joinRoomWithRetry::❌ join 超时，继续重试,retryCount=${retryCount.element}"
        )
    }
}
