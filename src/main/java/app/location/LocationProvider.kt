/*
 * Requires implementers to expose a read-only location property typed Location2.
 */
package app.location

interface LocationProvider {
    val location: Location2
}
