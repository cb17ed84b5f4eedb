// Stand-in for SVGAPlayer's playback callback (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
