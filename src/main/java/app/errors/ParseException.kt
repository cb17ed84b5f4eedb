/*
 * Exception subclass built from one message string and nothing more.
 */
package app.errors

class ParseException(msg: String) : Exception(msg)
