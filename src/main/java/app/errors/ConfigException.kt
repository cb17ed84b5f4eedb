/*
 * Exception type holding just a message string, with no cause attached.
 */
package app.errors

class ConfigException(msg: String) : Exception(msg)
