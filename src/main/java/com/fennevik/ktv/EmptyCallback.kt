package com.fennevik.ktv

/**
 * A (Boolean) callback whose two branches both fetch KtvApplauseHelper.getCallback and ignore the
 * returned value.
 */
object EmptyCallback : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (sent) {
            KtvApplauseHelper.getCallback()
        } else {
            KtvApplauseHelper.getCallback()
        }
    }
}
