/*
 * Runs a three-step tap-through guide inside this ConstraintLayout. showGuide sets the image
 * offsets, makes the view visible and starts at step 1. Each tap advances mCurrentStep, and
 * showViewByStep shows only that step's group. After the third step the view hides itself and the
 * finish listener is called.
 */
package com.cydanix.dranolor.dranolor_api.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dranolor.dranolor_api.databinding.FamilyTaskGuideViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 *
 * 家族任务引导弹窗
 */
class FamilyTaskGuideView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var mBinding: FamilyTaskGuideViewBinding? = null
    private var mFinishListener: (() -> Unit)? = null
    /**
     * Starts at 1; showGuide resets it to 1 each time it is called.
     */
    private var mCurrentStep = 1

    init {
        mBinding = FamilyTaskGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showViewByStep(step: Int) {
        // Any step outside 1..3 hides the whole guide rather than a single group.
        when (step) {
            1 -> {
                mBinding?.firstGroup?.visibility = View.VISIBLE
                mBinding?.secondGroup?.visibility = View.GONE
                mBinding?.thirdGroup?.visibility = View.GONE
            }
            2 -> {
                mBinding?.firstGroup?.visibility = View.GONE
                mBinding?.secondGroup?.visibility = View.VISIBLE
                mBinding?.thirdGroup?.visibility = View.GONE
            }
            3 -> {
                mBinding?.firstGroup?.visibility = View.GONE
                mBinding?.secondGroup?.visibility = View.GONE
                mBinding?.thirdGroup?.visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }

    fun setOnGuideFinishListener(listener: () -> Unit) {
        mFinishListener = listener
    }

    /**
     * The margins are set only when each image's layout params are ConstraintLayout.LayoutParams;
     * otherwise that margin is skipped.
     */
    fun showGuide(secondImageMargin: Int, fourthImageMargin: Int, sixthImageMargin: Int) {
        this.visibility = View.VISIBLE
        (mBinding?.secondImage?.layoutParams as? LayoutParams)?.topMargin = secondImageMargin
        (mBinding?.fourthImage?.layoutParams as? LayoutParams)?.topMargin = fourthImageMargin
        (mBinding?.sixthImage?.layoutParams as? LayoutParams)?.topMargin = sixthImageMargin

        mCurrentStep = 1
        showViewByStep(mCurrentStep)
        // Each call replaces the earlier click listener, so taps never advance the step twice.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mCurrentStep++
                showViewByStep(mCurrentStep)
                // The fourth tap makes the step 4, which hides the view first, then notifies the
                // listener, if one is set.
                if (mCurrentStep > 3) {
                    mFinishListener?.invoke()
                }
            }
        })
    }
}
