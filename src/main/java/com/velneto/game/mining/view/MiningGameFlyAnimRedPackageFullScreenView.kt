/*
 * Plays a one-shot full-screen animation in which a red-package amount flashes in, pops, rises,
 * then flies while shrinking onto another view's location. flyRedPackageTo hides the layout,
 * writes the amount and then suspends in playAnim. playAnim builds four animator sets, places them
 * on one timeline and suspends on a CompletableDeferred until the timeline's end listener fires.
 * isAnimPlaying is shared by flyRedPackageTo and that listener, so a call made while a flight runs
 * is dropped rather than queued.
 */
package com.velneto.game.mining.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ViewLocationHelper
import app.common.ViewLocationHelper.ViewLocationData
import app.guide.GardenGameDataRepository
import com.cydanix.MoneyFormatter
import com.cydanix.dpToPx
import com.cydanix.setVisibleOrGone
import com.velneto.game.mining.databinding.ViewMiningGameAnimFlyRedPackageBinding
import kotlinx.coroutines.CompletableDeferred

class MiningGameFlyAnimRedPackageFullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        ViewMiningGameAnimFlyRedPackageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Turned off because the animated layout is rotated, scaled and moved away from where it
        // was laid out, and it should still be drawn there.
        this.clipChildren = false
    }

    private suspend fun playAnim(endViewData: ViewLocationData) {
        val end = ViewLocationHelper.toRelativeLocation(this, endViewData)
        val completableDeferred = CompletableDeferred<Unit>()

        val imageBottomAnimSet1 = run {
            val animSet = AnimatorSet()
            animSet.duration = 500
            val animatorX = ObjectAnimator.ofFloat(binding.imageBottom, "scaleX", 1f, 0.3f)
            val animatorY = ObjectAnimator.ofFloat(binding.imageBottom, "scaleY", 1f, 0.3f)
            // Alpha runs 0 to 1 to 0 in one pass, so the bottom image flashes in and out while it
            // shrinks to 30%.
            val animatorAlpha = ObjectAnimator.ofFloat(binding.imageBottom, "alpha", 0f, 1f, 0f)
            animSet.playTogether(animatorX, animatorY, animatorAlpha)
            animSet
        }

        val imageBottomAnimSet2 = run {
            val animSet = AnimatorSet()
            animSet.duration = 250
            val animScaleX = ObjectAnimator.ofFloat(binding.layout, "scaleX", 1f, 0.5f)
            val animScaleY = ObjectAnimator.ofFloat(binding.layout, "scaleY", 1f, 0.5f)
            binding.layout.alpha = 0f
            val animAlpha = ObjectAnimator.ofFloat(binding.layout, "alpha", 0f, 1f)
            animSet.playTogether(animScaleX, animScaleY, animAlpha)
            animSet
        }

        val imageBottomAnimSet3 = run {
            val duration = 400L

            val animatorRotation =
                ObjectAnimator.ofFloat(binding.layout, "rotation", 0f, -30f).apply {
                    this.duration = duration
                }

            // Over 400 ms the layout tilts to -30 degrees. It climbs 100 dp in the first 200 ms,
            // then drops 20 dp, which leaves translationY at -80 dp for the fly set to start from.
            val upHeight = 100.dpToPx()
            val upDuration = duration / 2
            val leftRight = 20.dpToPx()

            val animatorYUp =
                ObjectAnimator.ofFloat(binding.layout, "translationY", 0f, -upHeight.toFloat())
                    .apply {
                        this.duration = upDuration
                    }
            val animatorYDown = ObjectAnimator.ofFloat(
                binding.layout,
                "translationY",
                -upHeight.toFloat(),
                -upHeight.toFloat() + leftRight.toFloat()
            ).apply {
                this.duration = upDuration
            }
            val animatorSetY = AnimatorSet()
            animatorSetY.playSequentially(animatorYUp, animatorYDown)

            AnimatorSet().apply {
                playTogether(animatorRotation, animatorSetY)
            }
        }

        val imageBottomAnimSet4 = run {
            val duration = 600L

            val upHeight = 100.dpToPx()
            val leftRight = 20.dpToPx()
            // The end x centres the layout over the target. For example, with a layout 200 px wide
            // and a target 40 px wide at x 500, the offset (200 - 40) / 2 is 80, so the layout
            // lands at x 420.
            val animatorX = ObjectAnimator.ofFloat(
                binding.layout, View.X, binding.layout.x, end.x.toFloat() - ((binding.layout.width - end.width) / 2)
            ).apply {
                this.duration = duration
            }
            // The layout's y is read while the sets are built, when translationY is still 0 from
            // resetAnimData. Adding -upHeight + leftRight puts back the -80 dp that set 3 leaves.
            // The end y is centred the same way as x.
            val animatorY = ObjectAnimator.ofFloat(
                binding.layout,
                View.Y,
                binding.layout.y + (-upHeight.toFloat() + leftRight.toFloat()),
                end.y.toFloat() - ((binding.layout.height - end.height) / 2)
            ).apply {
                this.duration = duration
            }
            // 添加缩小
            val animatorScaleX =
                ObjectAnimator.ofFloat(binding.layout, View.SCALE_X, 0.5f, 0.1f).apply {
                    this.duration = duration
                }
            val animatorScaleY =
                ObjectAnimator.ofFloat(binding.layout, View.SCALE_Y, 0.5f, 0.1f).apply {
                    this.duration = duration
                }
            AnimatorSet().apply {
                playTogether(
                    animatorX, animatorY,
                    animatorScaleX, animatorScaleY
                )
            }
        }

        // Each after(delay) sets a start time on one clock: set 1 runs from 0 to 500 ms, set 2
        // from 250 to 500, set 3 from 500 to 900 and set 4 from 900 to 1500. The pop overlaps the
        // flash, and the rise and the flight follow one after another.
        val animatorSetGame = AnimatorSet()
        animatorSetGame.play(imageBottomAnimSet1)
        animatorSetGame.play(imageBottomAnimSet2).after(250L)
        animatorSetGame.play(imageBottomAnimSet3).after(500)
        animatorSetGame.play(imageBottomAnimSet4).after(400 + 500)
        animatorSetGame.addListener(object : AnimatorListenerAdapter() {
            // Leaves the layout invisible, resumes the awaiting caller and only then lets a new
            // flight start.
            override fun onAnimationEnd(animation: Animator) {
                resetAnimData()
                completableDeferred.complete(Unit)
                isAnimPlaying = false
            }
        })
        animatorSetGame.start()
        completableDeferred.await()
    }

    /**
     * Zero alpha and scale hide the layout between flights. Clearing rotation and translation
     * gives the next flight's start positions a known base.
     */
    private fun resetAnimData() {
        binding.layout.alpha = 0f
        binding.layout.rotation = 0f

        binding.layout.translationX = 0f
        binding.layout.translationY = 0f

        binding.layout.scaleX = 0f
        binding.layout.scaleY = 0f
    }

    /**
     * The dollar icon shows only while GardenGameDataRepository.isCanClaim holds false.
     */
    private fun updateView(redPackage: Long) {
        binding.numberView.setNumberText(MoneyFormatter.format(redPackage))
        binding.numberView.textHeight = 50f
        binding.dollarIcon.setVisibleOrGone(!GardenGameDataRepository.isCanClaim.value)
    }

    private var isAnimPlaying = false

    suspend fun flyRedPackageTo(redPacketPoint: Long, _endViewData: ViewLocationData) {
        // A call made during a flight returns at once without waiting for that flight.
        if (isAnimPlaying) return
        isAnimPlaying = true

        // 1、reset动画数据
        resetAnimData()
        // 2、更新view的数据
        updateView(
            redPacketPoint
        )
        // 3、执行动画
        playAnim(_endViewData)
    }

}
