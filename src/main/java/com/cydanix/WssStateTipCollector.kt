package com.cydanix

import android.widget.TextView
import app.wss.model.WssState
import kotlinx.coroutines.flow.FlowCollector

class WssStateTipCollector(
    private val textView: TextView,
) : FlowCollector<WssState> {
    /**
     * Overwrites the text view on every emission with a summary of the state: whether the service
     * is created, the connection label, the message and the update time.
     */
    override suspend fun emit(value: WssState) {
        textView.text = """
                    服务是否开启：${value.isServiceCreated},
                    连接状态：${value.connectStateLabel}
                    message:${value.message}
                    更新时间：${value.formattedTime}
                """.trimIndent()
    }
}
