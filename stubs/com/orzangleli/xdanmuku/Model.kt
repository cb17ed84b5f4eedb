// Stand-in for the XDanmuku danmaku library's item model (com.orzangleli:xdanmuku is not served by the
// registry), written from the app code that calls it: the base class of what a danmaku lane shows.
package com.orzangleli.xdanmuku

/** One danmaku; the app's messages extend it. */
open class Model
