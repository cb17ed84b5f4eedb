/*
 * Click listener whose onNoDoubleClick hook navigates to the /chat/integral/show_rule route
 * through Router2.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.router.Router2

class IntegralRuleClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        Router2.build3("/chat/integral/show_rule").navigate()
    }
}
