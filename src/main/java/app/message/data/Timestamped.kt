/*
 * Contract for serializable items that carry a creation date and can be ordered against each
 * other.
 */
package app.message.data

import java.io.Serializable
import java.util.Date

interface Timestamped : Serializable, Comparable<Timestamped> {
    val createdAt: Date
}
