/*
 * Makes a tap on an AI style item the only selected style in the adapter's list, redraws it, then
 * reports that style to the selection callback.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import com.cydanix.msg.msg_common.bean.AiStyleBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class AiStyleClickListener(private val style: AiStyleBean?, private val adapter: ConversationAiStyleAdapter) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // Re-tapping the selected style returns early, so the callback does not fire again.
        if (style?.selected == true) {
            return
        }
        adapter.getStyleList()?.forEach { styleBean ->
            styleBean.selected = false
        }
        style?.selected = true
        adapter.notifyDataSetChanged()
        // A null style still clears every selection and redraws, but reports nothing.
        style?.let { adapter.getStyleSelectedCallback()?.invoke(it) }
    }
}
