/*
 * Throwable handler: invoke passes the error to ignoreError, which discards it.
 */
package com.daltavia.business.moment.ui.fragment

object IgnoreErrorHandlerFour : (Throwable) -> Unit {

    fun ignoreError(t: Throwable) {
    }

    override operator fun invoke(t: Throwable) {
        this.ignoreError(t)
    }
}
