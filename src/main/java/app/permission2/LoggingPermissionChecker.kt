/*
 * A PermissionChecker that reports every permission as granted without asking; a request is logged
 * with the permission name and also returns true.
 */
package app.permission2

import app.logging3.LoggerProvider as LogProvider

class LoggingPermissionChecker : PermissionChecker {
    private val tag = LoggingPermissionChecker::class.java.simpleName
    override fun isGranted(permission: String?): Boolean {
        return true
    }

    override fun requestPermission(permission: String?): Boolean {
        LogProvider.getLogger().i(tag, "isRequestPermission:: permission=$permission , isRequest=true")
        return true
    }
}
