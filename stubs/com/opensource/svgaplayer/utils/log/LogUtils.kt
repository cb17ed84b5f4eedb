// Stand-in for SVGAPlayer's logger: writes to android.util.Log while SVGALogger is enabled.
package com.opensource.svgaplayer.utils.log

import android.util.Log

object LogUtils {
    fun info(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.e(tag, msg)
    }
}
