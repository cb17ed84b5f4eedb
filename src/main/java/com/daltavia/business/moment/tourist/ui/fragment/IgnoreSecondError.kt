/*
 * Error callback that deliberately does nothing with the given throwable.
 */
package com.daltavia.business.moment.tourist.ui.fragment

internal object IgnoreSecondError : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
