/*
 * Shows a text tip with an icon above an anchor view, inside a container taken from the
 * GuideConfig, and acts as a Popup. show adds the view invisibly to the container at full size,
 * then posts to the anchor. The posted block sets the text, positions the tip, makes it visible
 * and starts a float animation loop through relocation. That loop runs in its own MainScope. It is
 * paused on detach and restarted on attach through resumeAnimOnAttach. dismiss hides and removes
 * the view, stops the loop and the animator, clears the resume flag and runs the callback.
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
import app.popup.Popup
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.velneto.game.mining.databinding.ViewMiningGameStealPlaymateTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pririlix.GuideConfig

class MiningSwitchTabPririLixTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
), Popup {

    private val binding = ViewMiningGameStealPlaymateTipsBinding.inflate(LayoutInflater.from(context), this)

    private var onDismiss: (() -> Unit)? = null
    override var info: GuideConfig? = null

    private var tipsAnimator: AnimatorSet? = null
    private var tipsAnimJob: Job? = null
    private var resumeAnimOnAttach = false

    private fun relocation(parent: ViewGroup, anchor: View) {
        // Centre the tips horizontally over the anchor and place them just above it
        val textLoc = ViewLocationHelper.getViewLocation(binding.tipsStealPlaymate)
        val anchoLoc = ViewLocationHelper.getViewLocation(anchor)
        // Centres the tip on the anchor. For example, an anchor at x 100 with width 80 and a tip
        // of width 60 gives 100 + 40 - 30 = 110.
        val x = anchoLoc.x + anchoLoc.width / 2 - textLoc.width / 2
        // The +6dp lowers the tip so it overlaps the anchor's top edge. For example, an anchor at
        // y 500 and a tip 40 high give 460 plus 6dp.
        val y = anchoLoc.y - textLoc.height + 6.dpToPx()
        textLoc.x = x
        textLoc.y = y
        // The rect is converted into coordinates relative to the parent passed in, here this view,
        // because View.x and y are set in that space.
        val newLoc = textLoc.convertRectToView(parent)
        binding.tipsStealPlaymate.x = newLoc.x.toFloat()
        binding.tipsStealPlaymate.y = newLoc.y.toFloat()
        // The icon stays at a fixed offset of 44dp left of and 33dp above the tip.
        binding.icon.x = binding.tipsStealPlaymate.x - 44.dpToPx()
        binding.icon.y = binding.tipsStealPlaymate.y - 33.dpToPx()
        showAnim()
    }

    private fun showAnim() {
        tipsAnimJob = MainScope().launch {
            // Uses the job's own state because this MainScope is never cancelled elsewhere; the
            // loop stops only when dismiss or detaching from the window cancels tipsAnimJob.
            while (tipsAnimJob?.isActive != false) {
                tipsAnimator = HandAnimator.floatView(binding.root).apply {
                    start()
                }
                delay(2000L)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a loop that was running is marked for resuming, so a view that was never animated
        // or was dismissed does not start on reattach.
        if (tipsAnimJob?.isActive == true) {
            tipsAnimJob?.cancel()
            tipsAnimator?.cancel()
            resumeAnimOnAttach = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeAnimOnAttach) {
            resumeAnimOnAttach = false
            showAnim()
        }
    }

    /**
     * Null-safe, so it returns false when info or its function is missing.
     */
    override suspend fun canShow(): Boolean = info?.functions?.canShowFun?.invoke() == true

    override fun dismiss() {
        hide()
        val parent = parent as? ViewGroup
        parent?.removeView(this)
        tipsAnimJob?.cancel()
        tipsAnimator?.cancel()
        // removeView above already triggered onDetachedFromWindow, which set this flag because the
        // loop was still active. Clearing it here keeps the view from restarting the animation if
        // it is added again.
        resumeAnimOnAttach = false
        onDismiss?.invoke()
    }

    /**
     * Stays false from setInvisible in show until the posted block calls show.
     */
    override fun isShowing(): Boolean = visibility == VISIBLE
    override fun show(scope: CoroutineScope, info: GuideConfig, onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        this.info = info
        // The view stays invisible while it is added, so it can be laid out and measured before it
        // is positioned.
        this.setInvisible()

        val container = info.view.container.get()
        val target = info.view.anchor.get()
        // If the container reference is gone, the view is not added anywhere.
        container?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Posting defers positioning until after layout, so relocation reads measured sizes. If
        // the anchor reference is gone, the tip is never positioned and stays invisible.
        target?.post {
            binding.tipsStealPlaymate.text = info.data.text
            relocation(this, target)
            show()
        }
    }
}
