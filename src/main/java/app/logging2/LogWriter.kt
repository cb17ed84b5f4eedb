/*
 * Logging contract with d, i and e levels, plus open, flush, upload and close calls.
 */
package app.logging2

import core.log.ComponentInitializer

interface LogWriter : ComponentInitializer {
    fun d(tag: String?, message: String?)

    fun i(tag: String?, message: String?)

    fun e(tag: String?, message: String?)

    fun open()

    fun upload()

    fun flush(force: Boolean = false)

    fun close()
}
