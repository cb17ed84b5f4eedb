/*
 * A Logger that prints each message to standard output as the level letter, a slash, the tag, a
 * colon, a fixed prefix and the text.
 */
package app.router.log

/**
 * 功能：默认的日志输出,直接打印到控制台中
 */
class ConsoleLogger : Logger {
    /**
     * The prefix goes after the tag, so i("Net", "ok") prints "I/Net: [core-router] ok".
     */
    private val PRIFIX = "[core-router] "
    override fun i(TAG: String, msg: String) {
        println("I/$TAG: " + PRIFIX + msg)
    }

    override fun d(TAG: String, msg: String) {
        println("D/$TAG: " + PRIFIX + msg)
    }

    override fun v(TAG: String, msg: String) {
        println("V/$TAG: " + PRIFIX + msg)
    }

    override fun w(TAG: String, msg: String) {
        println("W/$TAG: " + PRIFIX + msg)
    }

    override fun e(TAG: String, msg: String) {
        println("E/$TAG: " + PRIFIX + msg)
    }
}
