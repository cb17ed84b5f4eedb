// Stand-in for SVGAPlayer's frame range: `length` frames starting at frame `location`
// (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.utils

data class SVGARange(val location: Int, val length: Int)
