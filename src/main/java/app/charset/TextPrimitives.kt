/*
 * Open subclass of StringUtils with no members, leaving it available to extend.
 */
package app.charset

open class TextPrimitives : StringUtils()
