/*
 * Plain class with no members, no state and no BaseEvent parent.
 */
package app.event

class EmptyHolder
