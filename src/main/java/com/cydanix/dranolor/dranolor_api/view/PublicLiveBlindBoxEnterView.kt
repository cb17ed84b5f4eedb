/*
 * Shows a room announcement that a member opened a blind box, then animates it in and out.
 * bindData picks the card style from the box name, writes the colored message into the title or
 * subtitle and sets up the cover click. startEnterAnimation plays the enter animation, which on
 * ending starts the exit animation; the exit then hides the view and calls the caller's end
 * callback. Calling bindData first fills the card before it becomes visible.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBlindBoxEnterViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.log4.Logger2 as Logger
import app.base2.EventBus
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import event.PretendCpEvent
import app.services.ServiceLocator

class PublicLiveBlindBoxEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val TAG = "PublicLiveBlindBoxEnterView"
    private var mBinding: PublicLiveBlindBoxEnterViewBinding? =
        PublicLiveBlindBoxEnterViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The message is the fixed opening text, the nickname with a space on each side and colored by
     * ClickableColorSpan, the linking text, the box name in 【】 and the reward name. A null message
     * or missing fields become empty text, so the fixed parts still show.
     */
    private fun bindMessage(msg: DranoLorRoomMsg?, textView: TextView) {
        val builder = SpannableStringBuilder();
        builder.append("恭喜")
        val text = msg?.member?.nickname.orEmpty().let {
            " $it "
        }
        //构造一个SpannableString
        val nickText = SpannableString(text);
        nickText.setSpan(
            ClickableColorSpan(Color.parseColor("#FEDB7C")),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(nickText)
        builder.append("从")
        val blindBoxText =
            "【${msg?.blind_box_name ?: ""}】"
        builder.append(blindBoxText)
        msg?.reward_price
        builder.append("开出 ${msg?.reward_name ?: ""}")

        //设置点击事件
        textView.movementMethod = LinkMovementMethod.getInstance()
        //设置高亮文本
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    fun bindData(msg: DranoLorRoomMsg?) {
        val friendBlindBoxName =
            ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.name
        val cpBlindBoxName =
            ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.name
        // With ignoreCase true this compares case-insensitively, and as the nullable String
        // extension it returns true when both names are null. For example, a null msg with no CP
        // config name selects the CP style.
        val cpBlindBox =
            msg?.blind_box_name.equals(cpBlindBoxName, true)
        val friendBlindBox =
            msg?.blind_box_name.equals(friendBlindBoxName, true)
        // The CP check runs first, so when the CP and friend configs share a name the CP
        // background wins. Both special boxes use the second layout, and every other box uses the
        // first.
        if (cpBlindBox) {
            mBinding?.secondLayout?.visibility = View.VISIBLE
            mBinding?.firstLayout?.visibility = View.GONE
            mBinding?.secondLayout?.setBackgroundResource(ResourceIds.bgCpBlindBox)
        } else if (friendBlindBox) {
            mBinding?.secondLayout?.visibility = View.VISIBLE
            mBinding?.firstLayout?.visibility = View.GONE
            mBinding?.secondLayout?.setBackgroundResource(ResourceIds.bgFriendBlindBox)
        } else {
            mBinding?.secondLayout?.visibility = View.GONE
            mBinding?.firstLayout?.visibility = View.VISIBLE
            // Unlike the checks above, this one is case-sensitive and a null box name gives false,
            // so a missing name falls back to the plain background and icon.
            val number100 = msg?.blind_box_name?.equals(
                ConfigManager.getModuleConfigPref()
                    .get()?.lucky_blind_box_base_config?.name
            ) ?: false
            mBinding?.firstLayout?.setBackgroundResource(if (number100) ResourceIds.bgLuckyBlindBox else ResourceIds.bgBlindBox)
            mBinding?.coverImage?.setImageResource(if (number100) ResourceIds.iconLuckyBlindBox else ResourceIds.iconBlindBox)
        }
        mBinding?.apply {
            // The text goes to the subtitle for CP and friend boxes, which matches the layout made
            // visible above, and to the title otherwise.
            val textView =
                if (cpBlindBox || friendBlindBox) subtitleText else titleText
            bindMessage(msg, textView)
            // Each bind replaces the cover listener. A click posts PretendCpEvent and, if a
            // MomentTracker service is found, tracks a popup click tagged with the current room's
            // sensor type.
            coverImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    EventBus.post(PretendCpEvent())
                    val event = TrackEvent("common_popup_click")
                        .put(
                            "\$title",
                            DranoLorState.instance.getLiveRoom()?.sensorRoomType
                        )
                        .put("popup_type", "wish_angel_post")
                        .put("popup_button_content", "try")
                    ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                }
            })

        }
    }

    fun startEnterAnimation(end: () -> Unit) {
        visibility = View.VISIBLE
        val animation: Animation =
            AnimationUtils.loadAnimation(context, AttributeIds.enterAnimation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding?.containerLayout?.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startExitAnimation(end)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // fillAfter holds the container at the enter animation's final state until the exit
        // starts, so it does not snap back between the two.
        animation.fillAfter = true
        mBinding?.containerLayout?.startAnimation(animation)
    }

    fun startExitAnimation(end: () -> Unit) {
        val animation: Animation =
            AnimationUtils.loadAnimation(context, AttributeIds.exitAnimation)
        // The exit waits 15000 ms and then runs for 300 ms, so the card stays up for the enter
        // duration plus about 15.3 seconds.
        animation.startOffset = 15000L
        animation.duration = 300L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger.info(TAG, "startExitAnimation -> onAnimationStart ::")
            }

            override fun onAnimationEnd(animation: Animation) {
                Logger.info(TAG, "startExitAnimation -> onAnimationEnd ::")
                // Both the container and this view are hidden before end() runs.
                mBinding?.containerLayout?.visibility = GONE
                visibility = GONE
                end()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding?.containerLayout?.startAnimation(animation)
    }
}
