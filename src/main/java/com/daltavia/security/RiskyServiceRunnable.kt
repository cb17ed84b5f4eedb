/*
 * Runnable wrapper that invokes action, which must be assigned before run.
 */
package com.daltavia.security

internal class RiskyServiceRunnable : Runnable {

    lateinit var action: () -> Any?

    override fun run() {
        action.invoke()
    }
}
