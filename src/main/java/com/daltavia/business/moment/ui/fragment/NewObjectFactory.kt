/*
 * Supplies a new PausableTimer each time it is invoked as a function.
 */
package com.daltavia.business.moment.ui.fragment

import queue.PausableTimer

internal object NewObjectFactory : () -> PausableTimer {
    override fun invoke(): PausableTimer = PausableTimer()
}
