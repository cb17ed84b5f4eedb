/*
 * Declares an empty interface with a nested singleton, NoLocation, implementing it.
 */
package app.location

interface LocationHolder {
    object NoLocation : LocationHolder
}
