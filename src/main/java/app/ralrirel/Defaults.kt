/*
 * Holds one nested object, Holder, which has no members.
 */
package app.ralrirel

object Defaults {
    object Holder
}
