/*
 * Logging contract with debug, info and error levels, each taking a tag and a message; error also
 * takes the throwable.
 */
package app.player2

interface Logger {
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable)
}
