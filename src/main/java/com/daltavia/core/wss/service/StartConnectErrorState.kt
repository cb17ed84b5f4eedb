/*
 * Marks a WssState with connectState 4 and puts the exception message after "start connect
 * error:". Only that message tells it apart from start connect.
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 开始连接时异常
 */
class StartConnectErrorState(
    private val exception: Exception
) : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 4
        changeWssState.message = "start connect error:${exception.message}"
    }
}
