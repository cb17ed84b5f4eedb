/*
 * Pairs a mutable message of any type with its mutable receive time.
 */
package app.wss.model

class TimedMessage<T>(var msg: T, var receiveTime: Long)
