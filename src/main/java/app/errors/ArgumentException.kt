/*
 * Exception subclass that carries only a message, passed straight to Exception.
 */
package app.errors

class ArgumentException(s: String) : Exception(s)
