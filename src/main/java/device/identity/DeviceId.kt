/*
 * Holds one random UUID, made when DeviceId is first loaded and kept for the process.
 */
package device.identity

import java.util.UUID

object DeviceId {
    val uuid: String = UUID.randomUUID().toString()
}
