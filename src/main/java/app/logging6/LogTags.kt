/*
 * Holds the short tag strings and the three numeric level constants used by logging. Each value is
 * also exposed through a @JvmStatic getter, so Java code can call it as a plain static method on
 * LogTags rather than through Companion.
 */
package app.logging6

class LogTags {
    companion object {
        const val LEVEL_NONE = 0
        const val DEBUG_TAG = "d"
        const val APP_TAG = "app"
        const val ERROR_TAG = "e"
        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2
        const val EXP_TAG = "exp"
        const val INFO_TAG = "i"
        const val WARN_TAG = "w"
        const val VERBOSE_TAG = "v"

        /**
         * Each getter only returns its constant, so Kotlin callers can use the constant directly
         * and get the same value.
         */
        @JvmStatic
        fun getLevelOne(): Int {
            return LEVEL_ONE
        }

        @JvmStatic
        fun getErrorTag(): String {
            return ERROR_TAG
        }

        @JvmStatic
        fun getDebugTag(): String {
            return DEBUG_TAG
        }

        @JvmStatic
        fun getLevelNone(): Int {
            return LEVEL_NONE
        }

        @JvmStatic
        fun getVerboseTag(): String {
            return VERBOSE_TAG
        }

        @JvmStatic
        fun getLevelTwo(): Int {
            return LEVEL_TWO
        }

        @JvmStatic
        fun getInfoTag(): String {
            return INFO_TAG
        }


        @JvmStatic
        fun getAppTag(): String {
            return APP_TAG
        }

        @JvmStatic
        fun getExpTag(): String {
            return EXP_TAG
        }

        @JvmStatic
        fun getWarnTag(): String {
            return WARN_TAG
        }
    }
}
