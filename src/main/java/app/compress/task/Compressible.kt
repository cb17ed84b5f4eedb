/*
 * Declares Compressible, an internal interface with no members.
 */
package app.compress.task

internal interface Compressible
