/*
 * Declares Delegates as a singleton object that has no members.
 */
package observable

object Delegates
