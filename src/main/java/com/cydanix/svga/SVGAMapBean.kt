/*
 * Holds one SVGA animation's target view, its URL path or asset name, and its type and state. It
 * also keeps the playback options, which are the frame range, frame stepping with autoplay, and
 * reverse, together with the parse callback and a flag for whether the finish has been notified.
 */
package com.cydanix.svga

import androidx.annotation.Keep
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.SVGARange

@Keep
class SVGAMapBean {
    var imageView: SVGAImageView? = null
    var urlPath: String? = null
    var assetName: String = ""
    var type: Int = 1
    var state: State = State.IDLE

    var range: SVGARange? = null
    var stepToFrame: Int = 0
    var stepFrameAutoPlay: Boolean = true
    var reverse: Boolean = false
    var parseCallback: SVGAParser.ParseCompletion? = null
    var hasNotifyFinish: Boolean = false

    // 记录上次播到第几帧
    var lastFrame: Int = 0
}
