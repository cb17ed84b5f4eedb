package app.logging3

import app.log4.Logger2

/**
 * One file-level logger shared by every caller that imports it from this package.
 */
val logger = Logger2.createLogger("base:ttlog:loglib")
