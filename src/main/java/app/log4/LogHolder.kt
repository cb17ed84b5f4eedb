package app.log4

/**
 * Shared top-level instance created once with the module name "log".
 */
val logger: Logger = createLogger("log")
