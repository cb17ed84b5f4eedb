/*
 * Shows a guide tip as a Popup that makes itself float with HandAnimator every two seconds until
 * it is dismissed. show stores the GuideConfig and the dismiss callback, then starts a looping
 * animation job in the caller's CoroutineScope unless a job is still running. isShowing reports
 * that job's state. dismiss cancels the job, hides the view with setInvisible and runs the
 * callback.
 */
package com.velneto.game.mining.view.guideview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.effects.HandAnimator
import app.popup.Popup
import com.cydanix.setInvisible
import com.cydanix.show
import com.velneto.game.mining.databinding.ViewFarmStealPlaymateTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pririlix.GuideConfig

class FarmGameStealPlaymateGuideTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
), Popup {

    val binding = ViewFarmStealPlaymateTipsBinding.inflate(LayoutInflater.from(context), this)
    private var redPacketAnimJob: Job? = null

    private var onDismiss: (() -> Unit)? = null
    override var info: GuideConfig? = null

    private fun dismissRedPacketNavigation() {
        redPacketAnimJob?.cancel()
        setInvisible()
    }

    private fun showRedPacketNavigation(scope: CoroutineScope) {
        // Stops a second loop from starting while one is still running; a job that was cancelled
        // or has finished lets a new loop start.
        if (redPacketAnimJob?.isActive == true) {
            return
        }

        // This is the no-argument show extension, which makes the view visible. It is not the
        // Popup show below.
        show()
        this.redPacketAnimJob = scope.launch {
            while (isActive) {
                HandAnimator.floatView(this@FarmGameStealPlaymateGuideTipsView).start()
                delay(2000L)
            }
        }
    }

    /**
     * Reads info with !!, so show must have set it first or this call throws.
     */
    override suspend fun canShow(): Boolean = info!!.functions.canShowFun.invoke()

    override fun dismiss() {
        dismissRedPacketNavigation()
        onDismiss?.invoke()
    }

    /**
     * False before the first show, because the job is still null, and true while the loop job has
     * not completed.
     */
    override fun isShowing(): Boolean = redPacketAnimJob?.isCompleted == false
    override fun show(scope: CoroutineScope, event: GuideConfig, onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        this.info = event

        if (this.isShowing()) {
            return
        }

        showRedPacketNavigation(scope)
    }
}
