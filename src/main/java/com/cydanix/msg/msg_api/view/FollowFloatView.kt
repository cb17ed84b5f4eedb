/*
 * Shows a follow prompt that is anchored to the bottom of its parent and slides in and out. Both
 * constructors load the two slide animations and inflate the layout into this view. bindData then
 * fills in the texts and wires up the two click callbacks. show() starts the slide-in, which makes
 * the view visible, and hide() starts the slide-out. When the slide-out ends, the view is set to
 * GONE and detachParent() is called.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.cydanix.msg.msg_api.databinding.MsgViewFollowFloatBinding
import com.daltavia.core.uikit.view.UikitDynamicAddView
import ids.FileUtils
import app.liveroom.ids.LayoutIds

class FollowFloatView : UikitDynamicAddView {
    /**
     * Property initializers run before this constructor body, so their null defaults do not undo
     * the binding and animations assigned here.
     */
    constructor(context: Context) : super(context) {
        initAnimation()
        mBinding = MsgViewFollowFloatBinding.bind(
            View.inflate(getContext(), LayoutIds.followFloat, this)
        )
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initAnimation()
        mBinding = MsgViewFollowFloatBinding.bind(
            View.inflate(getContext(), LayoutIds.followFloat, this)
        )
    }

    private var mBinding: MsgViewFollowFloatBinding? = null

    private var slideInAnim: Animation? = null

    private var slideOutAnim: Animation? = null

    private fun initAnimation() {
        slideInAnim = AnimationUtils.loadAnimation(context, FileUtils.slideIn)
        slideOutAnim = AnimationUtils.loadAnimation(context, FileUtils.slideOut)
        // The view becomes VISIBLE only when the slide-in actually starts, so it stays hidden
        // until show() begins animating.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // The view is removed only after the slide-out finishes, so the exit animation plays
            // fully before the view goes GONE and is detached.
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    fun bindData(
        textPair: TextPair?,
        doAction: Function0<Unit>,
        closeAction: Function0<Unit>
    ) {
        // If textPair is null, both texts are cleared; primary goes to the name and secondary to
        // the status line.
        mBinding?.statusText?.text = textPair?.secondary
        mBinding?.nameText?.text = textPair?.primary
        mBinding?.followButton?.setOnClickListener {
            doAction.invoke()
        }
        // Tapping the icon only invokes closeAction; this listener does not hide the view itself.
        mBinding?.icon?.setOnClickListener {
            closeAction.invoke()
        }
    }

    override fun designLayoutParams(lps: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // A RelativeLayout or FrameLayout parent gets full-width, wrap-height params pinned to its
        // bottom; any other parent keeps lps unchanged.
        return if (getMParent() is RelativeLayout) {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                alignWithParent = true
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        } else if (getMParent() is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        } else {
            lps
        }
    }

    fun hide() {
        startAnimation(slideOutAnim)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        slideInAnim?.cancel()
        slideOutAnim?.cancel()
    }

    fun show() {
        // Both animations are reset first so the same Animation objects can replay after an
        // earlier show() or hide().
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
    }

}
