/*
 * Base class for player engines that keeps one optional listener per playback event: prepared,
 * info, completion, seek complete, video size change and error. Subclasses call the matching
 * notify method when an event happens. Each notify method forwards the event only if a listener is
 * set, so events with no listener are dropped silently. Each setter replaces any earlier listener,
 * so only one listener per event is kept. After clearListeners, no notify call reaches anything
 * until a listener is set again.
 */
package media.player

import app.player2.PlayerEngine

abstract class BaseMediaPlayer : PlayerEngine {
    @JvmField
    var completionListener: OnCompletionListener? = null

    @JvmField
    var errorListener: OnErrorListener? = null

    @JvmField
    var infoListener: OnInfoListener? = null

    @JvmField
    var seekCompleteListener: OnSeekCompleteListener? = null

    @JvmField
    var onVideoSizeChangedListener: OnVideoSizeChangedListener? = null

    @JvmField
    var preparedListener: OnPreparedListener? = null

    interface OnCompletionListener {
        fun onCompletion()
    }

    interface OnErrorListener {
        fun onError()
    }

    interface OnInfoListener {
        fun onInfo(currentTime: Int, totalTime: Int)
    }

    interface OnPreparedListener {
        fun onPrepared()
    }

    interface OnSeekCompleteListener {
        fun onSeekComplete()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChange(width: Int, height: Int)
    }

    /**
     * Replaces any previous error listener. Only the latest one receives notifyError.
     */
    fun setOnErrorListener(onErrorListener: OnErrorListener) {
        this.errorListener = onErrorListener
    }

    fun notifyPrepared() {
        // Copying the field into a local means the null check and the call use the same reference,
        // even if the field is reassigned between them.
        val onPreparedListener = this.preparedListener
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared()
        }
    }

    /**
     * currentTime and totalTime are passed through unchanged, in whatever units the subclass
     * supplies.
     */
    fun notifyInfo(currentTime: Int, totalTime: Int) {
        val onInfoListener = this.infoListener
        if (onInfoListener != null) {
            onInfoListener.onInfo(currentTime, totalTime)
        }
    }

    fun notifyCompletion() {
        val onCompletionListener = this.completionListener
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion()
        }
    }

    fun notifyVideoSizeChanged(width: Int, height: Int) {
        val onVideoSizeChangedListener = this.onVideoSizeChangedListener
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChange(width, height)
        }
    }

    fun setOnVideoSizeChangedListener(onVideoSizeChangedListener: OnVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener
    }

    fun notifySeekComplete() {
        val onSeekCompleteListener = this.seekCompleteListener
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete()
        }
    }

    /**
     * Nulls all six listeners, so a player that is reused does not call back into old owners.
     */
    fun clearListeners() {
        this.preparedListener = null
        this.completionListener = null
        this.seekCompleteListener = null
        this.onVideoSizeChangedListener = null
        this.errorListener = null
        this.infoListener = null
    }

    fun setOnInfoListener(onInfoListener: OnInfoListener) {
        this.infoListener = onInfoListener
    }

    fun setOnCompletionListener(onCompletionListener: OnCompletionListener) {
        this.completionListener = onCompletionListener
    }

    fun notifyError() {
        val onErrorListener = this.errorListener
        if (onErrorListener != null) {
            onErrorListener.onError()
        }
    }

    fun setOnSeekCompleteListener(onSeekCompleteListener: OnSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener
    }

    fun setOnPreparedListener(onPreparedListener: OnPreparedListener) {
        this.preparedListener = onPreparedListener
    }
}
