/*
 * Marks a WssState as closed when invoked: serviceCreated true, connectState 2, message "closed".
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 连接关闭
 */
object ClosedState : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 2
        changeWssState.message = "closed"
    }
}
