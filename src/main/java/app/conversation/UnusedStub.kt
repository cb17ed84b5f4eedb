/*
 * Empty open class with no members, declared open for subclassing.
 */
package app.conversation

open class UnusedStub
