/*
 * A Popup that shows a tip with the current on-mic bonus rate as a whole percent and bounces it
 * every two seconds until dismissed. show records the guide config and the callback. It returns
 * early while the bounce job is still running, and otherwise shows the view, fills in the text and
 * starts the loop. Whether the tip is showing is judged by that job, not by visibility. dismiss
 * stops the job and the animator, hides the view and runs the callback, but leaves the view in its
 * parent.
 */
package com.velneto.game.mining.view.guideview

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydanix.dpToPx
import app.effects.HandAnimator
import app.guide.GardenGameDataRepository
import app.popup.Popup
import resources.R
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.databinding.ViewFarmOnMicTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pririlix.GuideConfig
import kotlin.math.roundToInt

class OnMicPririLixTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Popup {
    private var onDismiss: (() -> Unit)? = null
    val binding =
        ViewFarmOnMicTipsBinding.inflate(LayoutInflater.from(context), this)

    override var info: GuideConfig? = null

    private var tipsAnimJob: Job? = null
    private var tipsAnimator: AnimatorSet? = null

    private fun showPririLix(scope: CoroutineScope): Boolean {
        // A call made while the loop runs does nothing, which keeps a second bounce loop from
        // starting.
        if (tipsAnimJob?.isActive == true) {
            return true
        }

        show()
        // The rate is a fraction shown as a whole percent, for example 0.15 becomes "15". roundToInt
        // rounds to the nearest whole percent.
        binding.tipText.text = resources.getString(
            R.string.farm_on_mic_tips_format,
            (GardenGameDataRepository.getCurrentGameInfo().onMicAddRate * 100).roundToInt().toString()
        )
        val anim = scope.launch {
            // Replay the bounce animation every 2 seconds while the scope is active
            while (isActive) {
                // Each round builds a fresh animator set with a 15dp drop. Only the latest is kept
                // for dismiss to cancel.
                val animatorSet = HandAnimator.bounceView(this@OnMicPririLixTipsView, downDistance = 15.dpToPx().toFloat())
                animatorSet.start()
                this@OnMicPririLixTipsView.tipsAnimator = animatorSet

                delay(2000)
            }
        }
        tipsAnimJob = anim
        return true
    }


    override suspend fun canShow(): Boolean {
        // info must be set, by show or by direct assignment, before this is called; otherwise !!
        // throws NullPointerException.
        return info!!.functions.canShowFun.invoke()
    }

    private fun dismissPririLix() {
        tipsAnimJob?.cancel()
        tipsAnimator?.cancel()
        hide()
    }

    override fun dismiss() {
        dismissPririLix()
        onDismiss?.invoke()
    }

    override fun isShowing(): Boolean {
        // Null means no loop was ever started, so the result is false. A cancelled job still
        // reports true until its cancellation completes.
        return tipsAnimJob?.isCompleted == false
    }

    override fun show(scope: CoroutineScope, event: GuideConfig, onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        this.info = event
        // The config and callback are replaced even when this returns early, so a later dismiss
        // runs the newest callback.
        if (isShowing()) {
            return
        }
        showPririLix(scope)
    }

}
