// Stand-in for the SVGA loader's page lifecycle contract (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.manager

interface Lifecycle {
    fun addListener(listener: LifecycleListener?)

    fun removeListener(listener: LifecycleListener?)
}
