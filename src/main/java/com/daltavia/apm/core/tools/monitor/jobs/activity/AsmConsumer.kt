/*
 * Accepts an operation name and an optional payload and discards both.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity

object AsmConsumer {
    fun post(op: String, o: Any? ) {
    }
}
