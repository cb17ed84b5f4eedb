/*
 * Plays an encourage effect video file in a transparent view added to the fragment's bottom frame,
 * loading the file descriptor in a lifecycle-scoped coroutine. Both the end and error listeners
 * release the view, close the stream, clear the frame and call
 * EncourageEffectQueue.onPlayFinished.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.lifecycle.lifecycleScope
import app.coroutine2.launchCoroutine
import app.log4.Logger2 as Logger
import app.text.isNullish
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import dranolor.encourage.EncourageEffectQueue
import java.io.File
import java.io.FileInputStream
import app.util.AppInfo

/**
 * 播放鼓励特效回调
 */
class EncourageEffectPlayer(private val fragment: PublicLiveFragment) : Function1<String?, Unit> {
    override fun invoke(path: String?) {
        playFile(path)
    }

    private fun playFile(path: String?) {
        // A null or empty path, or an invalid context, returns before any view is added, and the
        // queue is not notified.
        if (isNullish(path)) {
            return
        }
        if (!AppInfo.isContextValid(fragment.context)) {
            return
        }
        val v = GiftTransparentVideoViewV2(fragment.context ?: return)
        fragment.mBinding?.bottomFrame?.addView(v)
        try {
            val file = File(path)
            // Opening the stream here, outside the coroutine, lets a missing or unreadable file
            // throw into the catch below.
            val stream = FileInputStream(file)
            fragment.lifecycleScope.launchCoroutine {
                stream.fd.also { fd ->
                    v.setVideoFromFile(fd)
                    v.setOnVideoEndedListener {
                        v.release()
                        stream.close()
                        // Clears every child of the bottom frame, not just this view.
                        fragment.mBinding?.bottomFrame?.removeAllViews()
                        EncourageEffectQueue.onPlayFinished()
                    }
                    v.setOnErrorListener { _, _, _ ->
                        v.release()
                        stream.close()
                        fragment.mBinding?.bottomFrame?.removeAllViews()
                        EncourageEffectQueue.onPlayFinished()
                        return@setOnErrorListener true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.info(fragment.TAG, "encourage effect play error  $e")
            v.release()
            fragment.mBinding?.bottomFrame?.removeView(v)
            EncourageEffectQueue.onPlayFinished()
        }
    }
}
