/*
 * Shows a guide tip bubble and an icon pointing at an anchor view, placed in a container taken
 * from the GuideConfig, and makes it float repeatedly while shown. show stores the callback,
 * config and scope, attaches this view to the container, then posts relocation on the anchor so
 * the tip is positioned on a later main-thread message; relocation then starts showAnim. The
 * relocationPending flag is shared by show and dismiss, so a posted relocation that runs after
 * dismiss is skipped. dismiss detaches the view, cancels the float job and animator, and calls the
 * stored callback.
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
import com.velneto.game.mining.databinding.ViewMiningFamilyTipsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pririlix.GuideConfig

class FamilySwitchTabPririLixTipsView : ConstraintLayout, Popup {
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes)

    private var binding: ViewMiningFamilyTipsBinding = ViewMiningFamilyTipsBinding.inflate(
        LayoutInflater.from(context),
        this
    )


    override var info: GuideConfig? = null

    /**
     * Horizontal overlap past the anchor's center, converted from dp once when the view is
     * created.
     */
    private val MARGIN_END = 18.dpToPx()


    private var onDismiss: (() -> Unit)? = null
    private var tipsAnimJob: Job? = null
    private var tipsAnimator: AnimatorSet? = null
    private var hostScope: CoroutineScope? = null
    /**
     * Set by show and cleared by dismiss or by the posted block, so at most one pending relocation
     * is applied.
     */
    private var relocationPending = false

    private fun relocation(
        rootView: ViewGroup,
        attachView: View
    ) {

        val tips = binding.text
        val tipsLocInfo = ViewLocationHelper.getViewLocation(tips)
        val attachLocInfo = ViewLocationHelper.getViewLocation(attachView)

        // Positions the tip relative to the anchor center. With a margin of 18 px, LTR, anchor x
        // 100, width 200 and tip width 150, x = 100 + 100 - 150 + 18 = 68, so the tip's right edge
        // is 18 past the center. In RTL, x = 200 - 18 = 182, so the left edge starts 18 before it.
        if (isRtl())
            tipsLocInfo.x = attachLocInfo.x + attachLocInfo.width / 2 - MARGIN_END
        else
            tipsLocInfo.x = attachLocInfo.x + attachLocInfo.width / 2 - tipsLocInfo.width + MARGIN_END

        // Places the tip above the anchor, with its bottom overlapping the anchor's top by 6 dp.
        tipsLocInfo.y = attachLocInfo.y - tipsLocInfo.height + 6.dpToPx()

        // Screen coordinates are turned into coordinates relative to rootView before being
        // assigned to x and y.
        val locTips = tipsLocInfo.convertRectToView(rootView)

        tips.x = locTips.x.toFloat()
        tips.y = locTips.y.toFloat()


        val icon = binding.icon
        // The icon sits 33 dp above the tip and 50 dp left of its left edge in LTR, or left of its
        // right edge in RTL.
        if (isRtl()) {
            icon.x = tips.x + tips.width - 50.dpToPx()
            icon.y = tips.y - 33.dpToPx()
        } else {
            icon.x = tips.x - 50.dpToPx()
            icon.y = tips.y - 33.dpToPx()
        }

        showAnim()
    }

    /**
     * Replays the float animation every 2 seconds until the job stops being active.
     */
    private fun showAnim() {
        
        // Stops any earlier loop and animator, so only one float cycle runs at a time.
        tipsAnimJob?.cancel()
        tipsAnimator?.cancel()
        
        binding.root.x = 0f
        binding.root.y = 0f

        // If show has not stored a scope, nothing launches and tipsAnimJob stays null.
        tipsAnimJob = hostScope?.launch(Dispatchers.Main) {

            while (tipsAnimJob?.isActive != false) {
                val animator = HandAnimator.floatView(binding.root)
                animator.start()
                tipsAnimator = animator
                delay(2000)
            }
        }
        
    }


    override suspend fun canShow(): Boolean {
        return info?.functions?.canShowFun?.invoke() ?: false
    }

    override fun dismiss() {
        this.hide()
        (this.parent as? ViewGroup)?.removeView(this)

        relocationPending = false
        tipsAnimJob?.cancel()
        tipsAnimator?.cancel()

        binding.root.x = 0f
        binding.root.y = 0f
        onDismiss?.invoke()

    }

    
    override fun isShowing(): Boolean {
        // True only while an animation job exists and has not completed, so it stays false until
        // relocation has run.
        return tipsAnimJob?.isCompleted == false
    }

    override fun show(
        scope: CoroutineScope,
        info: GuideConfig,
        onDismiss: (() -> Unit)?
    ) {
        this.onDismiss = onDismiss
        this.info = info
        this.hostScope = scope

        // The callback, config and scope are updated even when this returns early.
        if (isShowing()) return
        // Kept invisible until the posted relocation positions it and calls show.
        this.setInvisible()

        var rootView = info.view.container.get()
        val attachView = info.view.anchor.get()


        if (this.parent == null && rootView != null ) {
            rootView.addView(
                this,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        relocationPending = true
        // With a null anchor, the view stays attached but invisible.
        attachView?.post {
            if (!relocationPending) return@post
            relocationPending = false
            // This view itself is passed as the root, so coordinates are relative to the overlay
            // that fills the container.
            relocation(this, attachView)
            this.show()
        }

    }

    
}
