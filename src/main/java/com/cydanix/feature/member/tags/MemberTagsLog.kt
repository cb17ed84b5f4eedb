package com.cydanix.feature.member.tags

import app.log4.Logger2

/**
 * Shared logger for the member tags feature, tagged "feature:member:tags".
 */
val logger = Logger2.createLogger("feature:member:tags")
