/*
 * Empty Function0, passed to showFollow as its follow-up action when nothing more should run.
 */
package com.cydanix.msg.msg_api.conversation

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
