/*
 * Declares an empty interface, used as the type of LocationProvider.location.
 */
package app.location

interface Location2
