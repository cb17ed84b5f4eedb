// Stand-in for GSYVideoPlayer's GSYVideoType (library not served): the global video show type.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    private var showType = 0

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }

    @JvmStatic
    fun getShowType(): Int = showType
}
