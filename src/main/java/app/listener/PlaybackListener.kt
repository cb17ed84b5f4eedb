package app.listener

// 播放回调接口
interface PlaybackListener {

    /**
     * 播放开始回调
     */
    fun onStart()

    /**
     * 播放停止回调
     */
    fun onStop()

    /**
     * 暂停回调
     */
    fun onPause()

    /**
     * 恢复播放回调
     */
    fun onResume()

    /**
     * 完成回调
     */
    fun onFinish()

    /**
     * 异常停止回调
     */
    fun onError()

}
