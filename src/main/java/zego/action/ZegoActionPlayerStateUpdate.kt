/*
 * Payload with two required flags, for starting the player and for whether self is in.
 */
package zego.action

data class ZegoActionPlayerStateUpdate(val isStartPlayer: Boolean, val selfIn: Boolean)
