/*
 * Shows a draggable floating notice for the mining game in a live screen, whose label, background
 * and animation follow a car-full event's claim or plant state. Each call to update runs the
 * one-time setup, then chooses among the claim, plant or countdown look and sets a click handler
 * that opens the garden game dialog. While the state is claimable, a pulse scale animation runs in
 * the owner's lifecycle scope. The dragged position is saved to the key-value store and restored
 * on first setup.
 */
package com.velneto.game.mining.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.garden.anim.ViewAnimations
import app.resources4.DrawableRes2
import res.StringRes
import app.resources4.ValueRes
import app.storage4.KvStoreManager
import app.util.TimeFormatter as DateUtils2
import game.mining.MiningEvent
import com.opensource.svgaplayer.SVGAParser
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.velneto.game.mining.databinding.ViewMiningGameNotifyForLiveBinding
import com.velneto.game.mining.dialog.GardenGameDialog
import com.daltavia.core.uikit.utils.DragTouchListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MiningGameNotifyViewForLive @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    /**
     * Inflated with this view as parent, so the layout's children are attached directly to the
     * frame.
     */
    lateinit var binding: ViewMiningGameNotifyForLiveBinding

    init {
        binding = ViewMiningGameNotifyForLiveBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Lets setup run once per instance, even though update calls init on every event.
     */
    private var isinitialled = false
    private var redPacketSwitch = false
    private val parser: SVGAParser = SVGAParser(context)
    private var scaleAnimJob: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun init(callback: () -> Unit) {
        // Returning here in edit mode leaves the flag unset.
        if (isInEditMode) return
        if (isinitialled) return
        isinitialled = true

        // Persist the position after the view has been dragged
        setOnTouchListener(DragTouchListener {
            // Saves the view's final x and y after a drag, to be read back when setup runs.
            KvStoreManager.notClearStore.putFloat(KEY_DRAG_OVER_X, x)
            KvStoreManager.notClearStore.putFloat(KEY_DRAG_OVER_Y, y)
        })


        // Restore the last saved position, if any
        post {

            // A default of -1 means nothing is saved, so the view keeps its layout position;
            // posting the restore delays it until the view is in the layout.
            KvStoreManager.notClearStore.getFloat(KEY_DRAG_OVER_X, -1f).let { x ->
                if (x >= 0f) {
                    this.x = x
                }
            }
            KvStoreManager.notClearStore.getFloat(KEY_DRAG_OVER_Y, -1f).let { y ->
                if (y >= 0f) {
                    this.y = y
                }
            }
        }

    }

    private fun startScaleAnim(owner: LifecycleOwner) {
        // Cancelling first stops repeated claimable updates from stacking several pulse loops.
        stopScaleAnim()
        scaleAnimJob = owner.lifecycleScope.launch {
            // The loop pauses while the owner is below STARTED and resumes when it returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    ViewAnimations.playPulseScale(binding.message).start()
                    delay(1100)
                }
            }
        }
    }

    private fun stopScaleAnim() {
        scaleAnimJob?.cancel()
    }

    @SuppressLint("SetTextI18n")
    fun update(
        data: MiningEvent.CarFullEvent,
        childFragmentManager: FragmentManager,
        owner: LifecycleOwner
    ) {
        init { }
        // Claim is checked before plant, so a bean that allows both shows the claim look; a null
        // bean falls to the countdown branch.
        if (data.gardenGameInfoBean?.canClaim() == true) {
            binding.message.text = resources.getString(StringRes.mining_notify_claim)
            binding.message.setBackgroundResource(DrawableRes2.bg_notify_highlight)
            startScaleAnim(owner)
            binding.animation.setAnimation(ValueRes.anim_notify_claimable)
        } else if (data.gardenGameInfoBean?.canPlant() == true) {
            binding.message.text = "种植"
            binding.message.setBackgroundResource(DrawableRes2.bg_notify_highlight)
            stopScaleAnim()
            binding.animation.setAnimation(ValueRes.anim_notify_growing)
        } else {
            // Placeholder text until updateCountDown writes a formatted time.
            binding.message.text = "00:00"
            binding.message.setBackgroundResource(DrawableRes2.bg_notify_count_down)
            stopScaleAnim()
            binding.animation.setAnimation(ValueRes.anim_notify_growing)
        }
        // Replaced on each update, so clicks use the latest fragment manager.
        setOnClickListener { view ->
            GardenGameDialog.show(childFragmentManager)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun updateCountDown(l: Long) {
        // Overwrites the message text in any state, after narrowing the Long to Int.
        binding.message.text = DateUtils2.formatClock(l.toInt())
    }


    companion object {
        /**
         * The keys are fixed, so every instance of this view reads and writes the same saved
         * position.
         */
        private const val KEY_DRAG_OVER_X =
            "key_mininggamenotifyviewforlive_drag_over_x"
        private const val KEY_DRAG_OVER_Y =
            "key_mininggamenotifyviewforlive_drag_over_y"
    }
}
