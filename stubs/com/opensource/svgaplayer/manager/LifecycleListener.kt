// Stand-in for the SVGA loader's lifecycle listener (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.manager

interface LifecycleListener {
    fun onStart()

    fun onStop()

    fun onDestroy()
}
