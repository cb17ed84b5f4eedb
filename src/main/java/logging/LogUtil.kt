package logging

/**
 * One-line debug logging through the default [Logger].
 */
object LogUtil {

    @JvmStatic
    fun log(tag: String?, msg: String?) = Logger.d(tag ?: "", msg)
}
