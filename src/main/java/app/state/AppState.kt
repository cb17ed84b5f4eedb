/*
 * Holds mutable process-wide flags, and both nullable flags start as null.
 */
package app.state

/**
 * 全局变量
 * */
object AppState {

    var debugMode = false

    var sessionFlag: Boolean? = null

    var pendingFlag: Boolean? = null
}
