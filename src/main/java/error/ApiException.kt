/*
 * Checked exception that passes an optional message and cause on to Exception.
 */
package error

class ApiException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
