/*
 * Mutable record of one SVGA's progress through the load, decode and play stages, holding the
 * failure details used for trace reporting.
 */
package com.opensource.svgaplayer.trace

class SvgaTraceData {
    var page: String? = null
    var svgaName: String? = null
    var decodeSuccess: Boolean = false
    var error: String? = ""
    var frames: Int = 0
    var playFrames: Int = 0
    var stage: Stage = Stage.Request
    var stackInfo: String? = null

    enum class Stage { Request, ActivityResource, Memory, Decode, Play, Stop }

    /**
     * A record counts as an error when decoding failed or either frame count is zero; e.g.
     * decodeSuccess true, frames 30, playFrames 0 is still an error.
     */
    fun isError() = !decodeSuccess || frames == 0 || playFrames == 0

    override fun toString(): String {
        return "SvgaTraceData{" +
                "page:$page" +
                ", svgaName:${svgaName}" +
                ", decodeSuccess:$decodeSuccess" +
                ", error=$error" +
                ", frames=$frames" +
                ", playFrames=$playFrames" +
                ", stage=$stage" +
                ", stackInfo=${stackInfo}}"

    }
}
