/*
 * Immutable payload holding one load flag, compared by value as a data class.
 */
package zego.action

data class ZegoActionGameLoad(val isLoad: Boolean)
