/*
 * A ConstraintLayout that inflates the mining entry layout into itself and lets a host drive three
 * entries: on-mic, playmate and rewarded survey. The host attaches tap handlers through the
 * setters, pushes state through updateOnMicView and setPlaymateEntryVisibility, and starts or
 * stops the on-mic pulse. The pulse coroutine is kept in scaleAnimJob, which startScaleAnim
 * replaces and stopScaleAnim cancels.
 */
package com.velneto.game.mining.view

import com.velneto.game.mining.component.subcomponent.InitPlaymateEntryAction
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.garden.anim.ViewAnimations
import resources.R
import com.cydanix.setVisibleOrGone
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningBowArrowEntryBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class GardenGameEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var binding: ViewMiningBowArrowEntryBinding

    init {
        // Passing this as the parent attaches the inflated views directly to this layout, and
        // binding is set before any other method can read it.
        binding = ViewMiningBowArrowEntryBinding.inflate(LayoutInflater.from(context), this)
        // Children are not clipped to this layout's bounds, so a scaled child can draw past its
        // edges.
        clipChildren = false
    }

    fun initView() {

    }

    fun setOnClickOnMicListener(listener: OnClickListener) {
        binding.text.setOnNoDoubleClickListenerWithEffect { listener.onClick(it) }
    }

    fun setOnClickPlaymateListener(listener: OnClickListener) {
        binding.playmateEntryContainer.setOnNoDoubleClickListenerWithEffect { listener.onClick(it) }
    }

    fun setOnRewardedSurveyEnterListener(listener: OnClickListener) {
        binding.rewardedSurvey.setOnNoDoubleClickListenerWithEffect { listener.onClick(it) }
    }

    /** A tap on the on-mic guide tips does what a tap on the on-mic entry does. */
    fun setOnMicTipsClicked() {
        binding.text.performClick()
    }

    /** Refreshes the playmate entry's tip icon (a pending apply, or lands to steal from). */
    suspend fun refreshPlaymateAvatars() {
        InitPlaymateEntryAction(this).invoke()
    }

    fun setPlaymateEntryVisibility(state: Boolean) {
        binding.playmateEntryContainer.setVisibleOrGone(state)
    }

    private var scaleAnimJob: Job? = null

    // Pulses the on-mic entry every 1.1s while the owner is at least STARTED.
    suspend fun startScaleAnim(owner: LifecycleOwner) = coroutineScope {
        // Cancels any earlier pulse so two loops never run at once.
        stopScaleAnim()
        // coroutineScope waits for this child, so the call suspends until the job is cancelled or
        // the caller's scope ends.
        scaleAnimJob = launch {
            // The loop restarts each time the owner reaches STARTED and is cancelled when the
            // owner drops below it.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    ViewAnimations.playBounce(binding.text).start()
                    delay(1100)
                }
            }
        }
    }

    fun stopScaleAnim() {
        scaleAnimJob?.cancel()
    }

    @SuppressLint("SetTextI18n")
    fun updateOnMicView(isOnMic: Boolean, info: GardenGameInfoBean?) {
        val grade = info?.currentGrade() ?: 0
        // A null info counts as grade 0, so the entry is hidden until the grade reaches 3.
        binding.text.setVisibleOrGone(grade >= 3)
        binding.text.isSelected = isOnMic
        if (isOnMic) {
            // Shows the rate as the nearest whole percent: an onMicAddRate of 0.29 gives "+29%",
            // and a null info gives "+0%".
            binding.text.text = "+${((info?.onMicAddRate ?: 0f) * 100).roundToInt()}%"
        } else {
            binding.text.text = context.getString(R.string.mic_entry_off)
        }
    }
}
