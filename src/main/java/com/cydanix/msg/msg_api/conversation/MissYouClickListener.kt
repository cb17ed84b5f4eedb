/*
 * On each click passed to onNoDoubleClick, builds and executes a route to the send-miss-you path.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.View
import app.router.Router2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 想念点击监听器
 */
class MissYouClickListener : NoDoubleClickListener() {
  override fun onNoDoubleClick(view: View?) {
    Router2.build3("/chat/send_miss_you").execute()
  }
}
