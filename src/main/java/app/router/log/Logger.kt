/*
 * A logging contract with one method per level, each taking a tag and a message.
 */
package app.router.log

/**
 * 功能：日志输出,默认是打印到控制台的.
 */
interface Logger {
    fun i(TAG: String, msg: String)
    fun d(TAG: String, msg: String)
    fun v(TAG: String, msg: String)
    fun w(TAG: String, msg: String)
    fun e(TAG: String, msg: String)
}
