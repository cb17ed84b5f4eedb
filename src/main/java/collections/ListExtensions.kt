/*
 * Declares an open class that inherits ListExtensionsBase and adds no members.
 */
package collections

open class ListExtensions : ListExtensionsBase()
