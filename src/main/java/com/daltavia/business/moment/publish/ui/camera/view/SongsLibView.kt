/*
 * Bottom panel that hosts a fragment and slides in and out with a 200 ms translate animation. It
 * starts GONE. setFragment stores a fragment, and show puts that fragment into the fl_fragment
 * container, makes the panel visible and animates ll_base_root in. hide animates it out and sets
 * GONE only when that animation ends. show also keeps the activity, so that every later animation
 * can switch the window's soft input mode.
 */
package com.daltavia.business.moment.publish.ui.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.daltavia.business.moment.publish.R

class SongsLibView : LinearLayout {

    private var mActivity: AppCompatActivity? = null
    private var mFragment: Fragment? = null
    private var mView: View? = null

    constructor(context: Context) : super(context) {
        visibility = View.GONE
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        visibility = View.GONE
        initView()
    }

    private fun initView() {
        if (mView == null) {
            mView = inflate(context, R.layout.moment_publish_view_songs_lib, this)
        }
    }

    /**
     * Only a visible panel animates out, so calling hide before show, or again after the panel is
     * gone, does nothing.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            startAnim(VIEW_HIDDEN)
        }
    }

    /**
     * Takes effect on the next show; with a null fragment, show leaves the container as it is.
     */
    fun setFragment(fragment: Fragment?) {
        this.mFragment = fragment
    }

    /**
     * @param status [VIEW_SHOW]为设置view显示，[VIEW_HIDDEN]为设置view隐藏
     */
    private fun startAnim(status: Int) {
        val animation = if (status == VIEW_SHOW) {
            AnimationUtils.loadAnimation(context, R.anim.moment_publish_bottom_translate_in)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.moment_publish_bottom_translate_out)
        }
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            // GONE is set only after the slide-out ends, so the panel stays drawn while it moves
            // off screen.
            override fun onAnimationEnd(animation: Animation) {
                if (VIEW_HIDDEN == status) {
                    visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animation) {
                if (status == VIEW_SHOW) {
                    this@SongsLibView.visibility = View.VISIBLE
                }
            }
        })
        animation?.duration = 200L
        // Clearing first stops a running show or hide animation, so the new one starts from its
        // own first frame.
        mView?.findViewById<LinearLayout>(R.id.ll_base_root)?.clearAnimation()
        mView?.findViewById<LinearLayout>(R.id.ll_base_root)?.startAnimation(animation)
        // While the panel is shown, the window does not resize for the keyboard. On hide, the
        // keyboard is hidden and resizing is restored. Before the first show, mActivity is null
        // and nothing changes.
        if (status == VIEW_SHOW) {
            mActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            mActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    fun show(activity: AppCompatActivity) {
        mActivity = activity
        mFragment?.let {
            activity.supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, it, "JoinApplyFragment").commit()
        }
        visibility = View.VISIBLE
        startAnim(VIEW_SHOW)
    }

    companion object {
        private val VIEW_SHOW = 0
        private val VIEW_HIDDEN = 1
    }
}
