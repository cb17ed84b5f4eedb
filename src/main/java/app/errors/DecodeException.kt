/*
 * Plain Exception subclass whose sole state is the message it receives.
 */
package app.errors

class DecodeException(s: String) : Exception(s)
