/*
 * Reports whether a bean's animation parsed, passing the decoded entity on success.
 */
package app.svga

import com.opensource.svgaplayer.SVGAVideoEntity

interface AnimationListener {
    fun onComplete(videoItem: SVGAVideoEntity)

    fun onError()
}
