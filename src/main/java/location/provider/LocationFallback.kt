/*
 * Declares a LocationSource implementation that adds no members of its own.
 */
package location.provider

import location.LocationSource

class LocationFallback : LocationSource {
}
