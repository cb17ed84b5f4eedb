/*
 * Immutable launch mode and window styling values that createIntent copies into Intent extras.
 */
package app.container

class ContainerOptions(
    val mode: Int,
    val immersive: Boolean,
    val statusColor: Int,
    val lightStatus: Boolean,
    val windowColor: Int
)
