/*
 * Supplies ModuleLoggers: a shared default with no module name, or a new one per create call.
 */
package logging

object LoggerFactory
{
    @JvmField
    val defaultLogger = ModuleLogger()

    @JvmStatic
    fun create(moduleName: String?): Logger
    {
        val logger = ModuleLogger()
        logger.moduleName = moduleName
        return logger
    }
}
