/*
 * Marks a WssState as connecting: serviceCreated true, connectState 4, message "start connect".
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 开始连接
 */
object StartConnectState : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 4
        changeWssState.message = "start connect"
    }
}
