/*
 * Payload pairing a nullable user id with a nullable in flag, so either may be absent.
 */
package zego.action

data class ZegoActionPlayerIn(val userId: String?, val isIn: Boolean?)
