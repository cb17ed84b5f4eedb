/*
 * Marks a WssState as a heartbeat, with connectState 5 and the success flag in the message.
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState
import kotlin.jvm.internal.Ref

/**
 * Wss连接状态
 * 心跳
 */
class HeartBeatState(
    private val isSuccess: Ref.BooleanRef
) : (WssState) -> Unit {
    /**
     * The shared BooleanRef is read each time this runs, so the message shows its value at that
     * moment, not at construction.
     */
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 5
        changeWssState.message = "HeartBeat::isSuccess:${isSuccess.element}"
    }
}
