/*
 * Holds one shared logger for member tags and a top-level accessor.
 */
package com.cydanix.feature.member.tags

import app.log4.Logger
import app.log4.Logger2

object MemberTagsLog {
    @JvmStatic
    val logger: Logger = Logger2.createLogger("feature:member:tags")
}

fun getLogger(): Logger = MemberTagsLog.logger
