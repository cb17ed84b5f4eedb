/*
 * Opens the ConversationAiReplySetting page through NavManager.instance.navigateWithDefaults
 * whenever onNoDoubleClick is called for a view.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.View
import app.live.cpgift.NavManager
import com.daltavia.core.common.listeners.NoDoubleClickListener

class AiContentClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        NavManager.instance.navigateWithDefaults(ConversationAiReplySetting())
    }
}
