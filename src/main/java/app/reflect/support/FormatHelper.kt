/*
 * Holds one shared instance exposed as a plain static field to Java.
 */
package app.reflect.support

class FormatHelper {
    companion object {
        @JvmField
        val shared: FormatHelper = FormatHelper()
    }
}
