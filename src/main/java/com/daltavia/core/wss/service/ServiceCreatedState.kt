/*
 * Marks a WssState with connectState -1 and message "service created"; no other state here uses a
 * negative code.
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 服务创建
 */
object ServiceCreatedState : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = -1
        changeWssState.message = "service created"
    }
}
