package app.charset

/**
 * Open base of TextPrimitives (a link of the text helpers' class chain); it adds no members.
 */
open class StringUtils
