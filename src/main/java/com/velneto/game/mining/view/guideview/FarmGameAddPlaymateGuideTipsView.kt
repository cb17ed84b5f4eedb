/*
 * Shows a floating guide tip for the add-playmate step. A coroutine launched in the caller's scope
 * repeats HandAnimator's float effect on this whole view every 2 seconds. show stores the config
 * and dismiss callback, then starts the loop unless one is still running. dismiss cancels the
 * loop, makes the view invisible and calls the callback. Whether the tip is showing is read from
 * the loop job's state.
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
import com.velneto.game.mining.databinding.ViewFarmAddPlaymateTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pririlix.GuideConfig

/**
 * 小游戏  添加玩伴
 */
class FarmGameAddPlaymateGuideTipsView : FrameLayout , Popup {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes)

    val binding = ViewFarmAddPlaymateTipsBinding.inflate(LayoutInflater.from(context), this)

    private var redPacketAnimJob: Job? = null
    
    private var onDismiss: (() -> Unit)? = null
    override var info: GuideConfig? = null

    private fun dismissRedPacketNavigation() {
        redPacketAnimJob?.cancel()
        // The view stays in its parent, only invisible.
        this.setInvisible()
    }

    private fun showRedPacketNavigation(scope: CoroutineScope) {

        // Prevents a second loop from starting while one is active.
        if (redPacketAnimJob?.isActive == true) return

        this.show()

        redPacketAnimJob = scope.launch {
            // This isActive is the coroutine's own state, so cancelling redPacketAnimJob ends the
            // loop at the next check or during delay.
            while (isActive) {
                HandAnimator.floatView(this@FarmGameAddPlaymateGuideTipsView).start()
                delay(2000)

            }
        }
    }


    override suspend fun canShow(): Boolean {
        // info must have been set by show first, since it is dereferenced with !!.
        return info!!.functions.canShowFun.invoke()
    }

    override fun dismiss() {
        dismissRedPacketNavigation()
        onDismiss?.invoke()
    }

    override fun isShowing(): Boolean {
        // True only while a loop job exists and has not completed.
        return redPacketAnimJob?.isCompleted == false
    }

    override fun show(
        scope: CoroutineScope,
        event: GuideConfig,
        onDismiss: (() -> Unit)?
    ) {
        this.onDismiss = onDismiss
        this.info = event 

        if (isShowing()) return

        showRedPacketNavigation(scope)
    }
}
