/*
 * Shows a floating tips bubble and an icon above an anchor view inside a game container, and keeps
 * them floating until dismissed. show adds this view at full size to the container, then waits for
 * the anchor's next post to set the text, position the bubble and start the repeating float
 * animation. relocation works out the spot in screen terms and converts it back into this view's
 * space. dismiss undoes all of it: it detaches the view, stops the animation loop and the running
 * animator, then runs the stored callback.
 */
package com.velneto.game.mining.view.guideview

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.effects.HandAnimator
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.velneto.game.mining.databinding.ViewMiningGameStealPlaymateTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MiningSwitchTabPririLixTipsView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding =
        ViewMiningGameStealPlaymateTipsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Loop that restarts the float animation. showAnim sets it and dismiss cancels it.
     */
    private var tipsAnimJob: Job? = null
    /**
     * Only the most recent animator set is kept, so dismiss cancels just the one that is currently
     * running.
     */
    private var tipsAnimator: AnimatorSet? = null

    private fun relocation(scope: CoroutineScope, gameContainer: ViewGroup, anchor: View) {
        // Center the tips horizontally over the anchor, 6dp above it
        val tipsRect = ViewLocationHelper.getViewLocation(binding.tipsStealPlaymate)
        val anchorRect = ViewLocationHelper.getViewLocation(anchor)
        // Example: anchor x 100, anchor width 80 and tips width 120 give 100 + 40 - 60 = 80, so
        // both centers line up. At density 2, anchor y 500 and tips height 40 give y = 500 - 40 -
        // 12 = 448.
        val x = anchorRect.x + anchorRect.width / 2 - tipsRect.width / 2
        val y = anchorRect.y - tipsRect.height - 6.dpToPx()

        tipsRect.x = x
        tipsRect.y = y

        // The rect is in screen terms. Converting it into gameContainer, which is this view at the
        // call site, gives values that a child's x and y can take.
        val r = tipsRect.convertRectToView(gameContainer)

        binding.tipsStealPlaymate.x = r.x.toFloat()
        binding.tipsStealPlaymate.y = r.y.toFloat()

        // The icon sits 44dp left of and 33dp above the bubble's top-left corner, so it moves with
        // the bubble.
        val iconX = binding.tipsStealPlaymate.x - 44.dpToPx()
        val iconY = binding.tipsStealPlaymate.y - 33.dpToPx()
        binding.icon.x = iconX
        binding.icon.y = iconY

        showAnim(scope)
    }

    private fun showAnim(scope: CoroutineScope) {
        tipsAnimJob = scope.launch {
            // Replay the float animation every 2 seconds until the job is cancelled
            while (tipsAnimJob?.isActive != false) {
                val animatorSet = HandAnimator.floatView(binding.root)
                        animatorSet.start()
                tipsAnimator = animatorSet

                delay(2000)
            }
        }
    }

    fun isShowing(): Boolean {
        return this.visibility == View.VISIBLE
    }

    fun dismiss() {
        hide()
        (parent as? ViewGroup)?.removeView(this)
        tipsAnimJob?.cancel()
        tipsAnimator?.cancel()

        // The callback runs last, after the view has left the hierarchy.
        this.onDismiss?.invoke()
    }

    private var onDismiss: (() -> Unit)? = null

    fun show(scope: CoroutineScope, gameContainer: ViewGroup?, anchor: View?, text: String?, onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        setInvisible()
        gameContainer?.addView(
            this,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        // Posting defers this work until after addView, so the tips have a measured width and
        // height by the time relocation reads them. With a null anchor, nothing is positioned or
        // shown.
        anchor?.post {
            binding.tipsStealPlaymate.text = text
            relocation(scope, this, anchor)
            show()
        }
    }
}

// The view name this file uses for the tips text of ViewMiningGameStealPlaymateTipsBinding.
internal val ViewMiningGameStealPlaymateTipsBinding.tipsStealPlaymate get() = text
