/*
 * Minimal Exception subclass: one message string, handed unchanged to the superclass.
 */
package app.errors

class ValidationException(str: String) : Exception(str)
