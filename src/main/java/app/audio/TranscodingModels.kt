/*
 * Nests a mutable per-user layout record with uid, position, a default size of 360 by 640,
 * stacking order and alpha.
 */
package app.audio

class TranscodingModels {
    data class TranscodingUser(
        var uid: Int = 0,
        var x: Int = 0,
        var y: Int = 0,
        var width: Int = 360,
        var height: Int = 640,
        var zOrder: Int = 0,
        var alpha: Double = 1.0
    )
}
