package location

/**
 * A source of locations that LocationManager2 hands out (LocationFallback, LocationRepository).
 */
interface LocationSource
