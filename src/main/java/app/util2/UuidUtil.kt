/*
 * The uuid property is generated once, when the object is first initialized.
 */
package app.util2

import java.util.UUID

object UuidUtil {

    val uuid = generateUuid()

    /**
     * Each call returns a fresh random UUID with its dashes removed.
     */
    fun generateUuid() = UUID.randomUUID().toString().replace("-", "")
}
