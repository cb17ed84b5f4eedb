/*
 * Shows a notice for a packet-rain event message and then animates it in and out. bindData fills
 * one of two layouts, depending on whether the event's room id matches the current live room. For
 * another room it also picks an icon by whether the current user's member id is in the message's
 * assisted list. startEnterAnimation makes the view visible and animates the content frame in, and
 * its end chains into startExitAnimation. That exit waits 15 seconds, plays for 300 ms, hides
 * everything and finally runs the caller's end callback, so callers bind data first and then start
 * the enter animation.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.live.room.DranoLorState
import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainStartNotifyViewBinding
import com.cydanix.hide
import com.cydanix.show
import session.UserSession

class PublicLivePacketRainStartNotifyView : RelativeLayout {

    private val TAG = "PublicLivePacketRainStartNotifyView"

    private var mBinding: PublicLivePacketRainStartNotifyViewBinding? = null

    /**
     * All constructors funnel into the three-argument one with defStyle 0, so the init block runs
     * the same way whichever one the layout system calls.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflating with attachToParent true places the layout's views directly inside this
        // RelativeLayout.
        mBinding = PublicLivePacketRainStartNotifyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(msg: DranoLorRoomMsg?) {
        if (mBinding != null) {
            // The packet rain belongs to the room the user is currently in
            if (msg?.red_packet_data?.room_id.toString() == DranoLorState.instance.getLiveRoom()?.id) {
                // Kotlin's nullable string concatenation writes "null" into the text for a missing
                // family name or gold count instead of failing.
                mBinding?.titleText?.text = msg?.family_name + "家族已经击败暴君，共爆出" + msg?.gold_num + "金币"
                // Exactly one of infoLayout and contentLayout is visible after binding, since each
                // branch shows one and hides the other.
                mBinding?.infoLayout?.run {
                    this.show()
                }
                mBinding?.contentLayout?.run {
                    this.hide()
                }
            } else {
                mBinding?.descText?.text = msg?.family_name + "家族已经击败暴君，共爆出" + msg?.gold_num + "金币"
                mBinding?.infoLayout?.run {
                    this.hide()
                }
                mBinding?.contentLayout?.run {
                    this.show()
                }

                // containUser is null when the message or its list is null, and the == true check
                // treats that as not assisted.
                val containUser = msg?.assisted_user_list?.contains(UserSession.getUser().member_id)
                if (containUser == true) {
                    mBinding?.iconImage?.setImageResource(ResourceIds.assistedIcon)
                } else {
                    mBinding?.iconImage?.setImageResource(ResourceIds.notAssistedIcon)
                }
            }
        }
    }

    fun startEnterAnimation(end: () -> Unit) {
        // The whole view must be visible before the frame animates, or the enter animation would
        // play unseen.
        setVisibility(View.VISIBLE)
        val enterAnim = AnimationUtils.loadAnimation(context, AttributeIds.notifyEnterAnim)
        enterAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding?.contentFrame?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // The exit starts only after the enter finishes, so the two animations never
                // overlap on the frame.
                startExitAnimation(end)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // fillAfter holds the frame in its entered state until the exit animation replaces it.
        enterAnim.fillAfter = true
        mBinding?.contentFrame?.startAnimation(enterAnim)
    }

    fun startExitAnimation(end: () -> Unit) {
        val exitAnim = AnimationUtils.loadAnimation(context, AttributeIds.notifyExitAnim)
        // With this offset the notice stays fully shown for 15 seconds and then leaves over 300
        // ms. These values override whatever the animation resource sets.
        exitAnim.startOffset = 15 * 1000L
        exitAnim.duration = 300L
        exitAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger2.i(TAG, "startExitAnimation -> onAnimationStart ::")
            }

            override fun onAnimationEnd(animation: Animation) {
                Logger2.i(TAG, "startExitAnimation -> onAnimationEnd ::")
                // The frame and the view are hidden before end runs, so the callback sees the
                // notice already gone.
                mBinding?.contentFrame?.visibility = View.GONE
                setVisibility(View.GONE)
                end.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        mBinding?.contentFrame?.startAnimation(exitAnim)
    }
}
