/*
 * Exception type whose constructor forwards its one message argument to Exception.
 */
package app.errors

class StateException(msg: String) : Exception(msg)
