/*
 * An open class with no members, available for other classes to extend.
 */
package io.util

open class EmptyHolder
