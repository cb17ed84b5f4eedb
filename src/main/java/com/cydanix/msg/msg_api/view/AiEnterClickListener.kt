/*
 * Sends the user to a new ConversationAiReplySetting screen through NavManager's default
 * navigation each time a click is let through.
 */
package com.cydanix.msg.msg_api.view

import android.view.View

import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.conversation.ConversationAiReplySetting

import app.live.cpgift.NavManager

class AiEnterClickListener : NoDoubleClickListener() {

    /**
     * The NoDoubleClickListener base filters rapid repeat taps before this runs.
     */
    override fun onNoDoubleClick(view: View?) {
        NavManager.instance.navigateWithDefaults(ConversationAiReplySetting())
    }
}
