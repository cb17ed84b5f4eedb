package com.fennevik.ktv

import lib.feature.ktv.KtvManager

object ReleaseAction : () -> Unit {
    /**
     * Callable as a plain lambda wherever KTV teardown is needed.
     */
    override fun invoke() {
        KtvManager.instance.release()
    }
}
