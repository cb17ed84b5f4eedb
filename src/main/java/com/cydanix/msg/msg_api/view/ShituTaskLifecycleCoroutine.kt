/*
 * Runs the view's tick loop only while the owner is at least STARTED, cancelling it on stop and
 * restarting it on the next start.
 */
package com.cydanix.msg.msg_api.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.shituTaskLifecycle(view: ConversationHeaderCardView) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        view.runShituTaskTick()
    }
}
