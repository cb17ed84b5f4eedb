/*
 * Marks a WssState as connected when invoked: serviceCreated true, connectState 1, message
 * "connected".
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 已连接
 */
object ConnectedState : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 1
        changeWssState.message = "connected"
    }
}
