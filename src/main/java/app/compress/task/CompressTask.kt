/*
 * Declares CompressTask, an internal class with no members that implements Compressible.
 */
package app.compress.task

internal class CompressTask: Compressible {

}
