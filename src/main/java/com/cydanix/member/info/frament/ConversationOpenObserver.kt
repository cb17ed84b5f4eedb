/*
 * Opens the conversation detail screen for each conversation id this observer receives.
 */
package com.cydanix.member.info.frament

import androidx.lifecycle.Observer
import android.text.TextUtils as StringUtils
import router.Router

object ConversationOpenObserver : Observer<String?> {
    override fun onChanged(conversationId: String?) {
        // Null or empty ids are skipped, so there is no navigation without a target.
        if (!StringUtils.isEmpty(conversationId))
            Router.build("/msg/conversation_detail").apply {
                withParam("conversation_id", conversationId)
            }.navigate()
    }
}
