/*
 * Log severities ranked by level, from VERBOSE at 0 to NONE at 5.
 */
package com.telnolio.playlink.logger

import androidx.annotation.Keep

@Keep
enum class PlayLinkLogLevel(val level: Int, val levelName: String) {
    VERBOSE(0, "Verbose"),

    DEBUG(1, "Debug"),

    INFO(2, "Info"),

    WARN(3, "Warn"),

    ERROR(4, "Error"),

    NONE(5, "None");
}
