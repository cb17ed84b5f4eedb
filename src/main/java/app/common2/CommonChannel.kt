/*
 * Creates one logger under the "common" tag for shared use.
 */
package app.common2

import logging.Logger
import logging.LoggerFactory

val commonChannel: Logger = LoggerFactory.create("common")
