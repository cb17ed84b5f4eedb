/*
 * Common base type that EventBus checks posted events against.
 */
package app.base2

open class BaseEvent
