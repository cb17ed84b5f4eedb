/*
 * Collects the countdown ticks so the header's end time is refreshed on each one.
 */
package com.cydanix.msg.msg_api.view

suspend fun ConversationHeaderCardView.runShituTaskTick() {
    countdownTickerFlow().collect(ShituTaskTickCollector(view = this))
}
