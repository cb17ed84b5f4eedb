package app.common2

import I1lllii11i.Logger
import I1lllii11i.LoggerFactory

/**
 * Shared logger for the "common" channel, created once when this file is first used.
 */
val commonChannel: Logger = LoggerFactory.create("common")
