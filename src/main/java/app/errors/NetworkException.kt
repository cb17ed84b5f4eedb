/*
 * Message-only Exception subclass; it adds no fields or behavior of its own.
 */
package app.errors

class NetworkException(msg: String) : Exception(msg)
