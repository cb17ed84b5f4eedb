/*
 * Shows a pulsing notice while canClaim is true and hides it otherwise; tapping it brings the
 * given host back to its top. Both update overloads choose between show and dismiss and rebind the
 * click. show starts a pulse loop on messageText that is tied to the owner's lifecycle. dismiss
 * hides the root and cancels that loop. scaleAnimJob holds the loop that is currently running.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.garden.anim.ViewAnimations
import com.google.android.material.appbar.AppBarLayout
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.databinding.ViewMiningGameNotifyForHomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MiningGameNotifyViewForHome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    internal val binding =
        ViewMiningGameNotifyForHomeBinding.inflate(LayoutInflater.from(context), this)

    private var scaleAnimJob: Job? = null
    /**
     * Any earlier loop is cancelled first, so repeated show calls keep a single pulse.
     * repeatOnLifecycle stops the loop when the owner drops below STARTED and restarts it on
     * return, and the job ends with the owner's lifecycleScope.
     */
    private fun startScaleAnim(lifecycleOwner: LifecycleOwner) {
        stopScaleAnim()
        scaleAnimJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    ViewAnimations.playPulseScale(binding.messageText).start()
                    // A new pulse starts every 1100 ms, and cancellation takes effect at this
                    // delay.
                    delay(1100)
                }
            }
        }
    }

    private fun stopScaleAnim() {
        scaleAnimJob?.cancel()
    }

    fun dismiss() {
        binding.root.hide()
        stopScaleAnim()
    }

    fun show(owner: LifecycleOwner) {
        binding.root.show()
        startScaleAnim(lifecycleOwner = owner)
    }

    fun update(
        canClaim: Boolean,
        owner: LifecycleOwner,
        appbarLayout: AppBarLayout?
    ) {
        if (canClaim) {
            show(owner)
        } else {
            dismiss()
        }
        // The listener is replaced on every update, so the latest target wins. A null appbarLayout
        // makes the tap do nothing, while a non-null one is expanded with animation.
        setOnClickListener {
            appbarLayout?.setExpanded(true, true)
        }
    }

    fun update(
        canClaim: Boolean,
        owner: LifecycleOwner,
        recyclerView: RecyclerView?
    ) {
        if (canClaim) {
            show(owner)
        } else {
            dismiss()
        }
        setOnClickListener {
            // Jumps straight to the first adapter position without smooth scrolling. A null
            // recyclerView makes the tap do nothing.
            recyclerView?.scrollToPosition(0)
        }
    }
}
