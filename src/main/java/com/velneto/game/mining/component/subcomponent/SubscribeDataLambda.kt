/*
 * Subscribes to POP_FIRST_PAY messages and opens the first-charge guide dialog for each one.
 * flowOn moves the decoding upstream onto IO, while the dialog route runs in the caller's context.
 */
package com.velneto.game.mining.component.subcomponent

import app.wss.WssMessageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun subscribeDataLambda() {

    WssMessageManager.let {
        val type = ObjectTypeToken().type
        val lock = it.getLock("POP_FIRST_PAY")
        PopupSubscribeFlow(it.subscribeRawData("POP_FIRST_PAY"), type, lock)
            .flowOn(Dispatchers.IO) //确保线程切换
            .collect(FirstChargeGuideCollector)
    }
}
