// Stand-in for SVGAPlayer's log switch (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    @Volatile
    private var enabled = false

    fun setLogEnabled(enabled: Boolean): SVGALogger {
        this.enabled = enabled
        return this
    }

    fun isLogEnabled(): Boolean = enabled
}
