/*
 * Creates a new PausableTimer on every invocation, so no instance is shared.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import queue.PausableTimer

object NotifierFactory: () -> PausableTimer {
    override fun invoke(): PausableTimer {
        return PausableTimer()
    }
}
