/*
 * Marks a WssState as failed with connectState 3, and puts the held exception's message after
 * "failed:" in the state message.
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 连接失败
 */
class FailedState(
    private val exception: Throwable
) : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 3
        changeWssState.message = "failed:${exception.message}"
    }
}
