/*
 * Sets up the SVGA player with debug and sound off, tracing on through SvgaTraceAdapter, and cache
 * sizes given in MiB.
 */
package app.startup

import app.startup.AppInitializer.SvgaTraceAdapter
import com.opensource.svgaplayer.SVGAModule

object SvgaConfigInit : (SVGAModule.Config) -> Unit {

    override fun invoke(config: SVGAModule.Config) {
        configure(config)
    }

    fun configure(config: SVGAModule.Config) {
        config.debug = false
        // 2 shl 19 is 1048576 bytes, so the memory cache is 10 MiB and the bitmap pool is 20 MiB.
        config.memorCacheSize = (10 * (2 shl 19))
        config.bitmapPoolSize = (20 * (2 shl 19))
        config.fileDownloader = SvgaFileDownloader()
        config.isTrace = true
        config.enableSound = false
        config.trace = SvgaTraceAdapter()
    }
}
