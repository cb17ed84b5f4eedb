// Stand-in for GSYVideoPlayer's sample player callback (library not served): the callbacks the app's video views override.
package com.shuyu.gsyvideoplayer.listener

open class GSYSampleCallBack {
    open fun onClickStartIcon(url: String?, vararg objects: Any?) {}

    open fun onPrepared(url: String?, vararg objects: Any?) {}

    open fun onAutoComplete(url: String?, vararg objects: Any?) {}

    open fun onStartPrepared(url: String?, vararg objects: Any?) {}

    open fun onPlayError(url: String?, vararg objects: Any?) {}
}
