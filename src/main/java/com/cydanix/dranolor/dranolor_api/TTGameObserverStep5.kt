/*
 * Holds a fragment reference; the suspending execute has an empty body and returns immediately.
 */
package com.cydanix.dranolor.dranolor_api

/**
 * observeTTGame 中启动的协程体，不执行任何操作
 */
internal class TTGameObserverStep5(private val fragment: PublicLiveFragment) {
    suspend fun execute() {
    }
}
