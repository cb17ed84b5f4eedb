package com.daltavia.business.moment.ui.adapter

/**
 * Does nothing with the throwable, so a failed request gives the user no feedback.
 */
object IgnoreErrorCallback : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // errors are deliberately ignored
    }
}
