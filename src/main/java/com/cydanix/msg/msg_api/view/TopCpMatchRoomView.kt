/*
 * Shows a CP match card built from the signed-in member. Each attach to a window picks a looping
 * animation, loads the member's avatar, and shows or hides a score badge read from the app
 * configuration. Taps on the subtitle or the card root call join, and taps on the bottom image
 * call close. These callbacks come from setListener and are read at tap time, so they may be set
 * after the view is attached.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.liveroom.ids.LayoutIds
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.TopCpMatchLiveRoomBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class TopCpMatchRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr) {

    private var binding: TopCpMatchLiveRoomBinding? = null

    private var close: (() -> Unit)? = null
    private var join: (() -> Unit)? = null

    init {
        val inflateContent = View.inflate(context, LayoutIds.top_cp_match_live_room, this)
        binding = TopCpMatchLiveRoomBinding.bind(inflateContent)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Because setup runs on every attach, showEffect is called again and the listeners are
     * replaced each time the view is reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showUIBySex()
    }

    fun setListener(close: () -> Unit, join: () -> Unit){
        this.close = close
        this.join = join
    }

    fun showUIBySex(){
        val member = UserSession.getInstance().member
        val isMale = member.isMale
        // A male member gets the female-avatar animation and any other member the male one; both
        // branches pass -1 to setmLoops.
        if (isMale){
            binding?.svgAnimation?.setmLoops(-1)
            binding?.svgAnimation?.showEffect("top_view_match_avatars_female.svga")
        }else{
            binding?.svgAnimation?.setmLoops(-1)
            binding?.svgAnimation?.showEffect("top_view_match_avatars_male.svga")
        }
        ImageLoader.loadImage(binding?.leftImage, member.avatar, isCircle = true)
        // A missing configuration or tryst2_activity_config makes cpBellAddScores null, which
        // hides the badge.
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val cpBellAddScores =
            configuration?.tryst2_activity_config?.cp_bell_add_scores
        // The badge shows only for a non-male member with a non-null, non-zero score; for example,
        // a score of 20 shows as "+20".
        if (cpBellAddScores != 0 && cpBellAddScores != null && !member.isMale){
            binding?.countText?.isVisible = true
            binding?.countText?.text = "+$cpBellAddScores"
        }else{
            binding?.countText?.isVisible = false
        }
        binding?.subtitleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                join?.invoke()
            }
        })
        // With this root listener, taps anywhere else on the card also call join, not just taps on
        // the subtitle.
        binding?.root?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                join?.invoke()
            }
        })
        binding?.bottomImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }

        })
    }

}

// The view names this file uses for the fields of TopCpMatchLiveRoomBinding.
private val TopCpMatchLiveRoomBinding.svgAnimation get() = svgaImg
private val TopCpMatchLiveRoomBinding.leftImage get() = leftAvatar
private val TopCpMatchLiveRoomBinding.countText get() = tvCpSchedule
private val TopCpMatchLiveRoomBinding.subtitleText get() = tvCpTips
private val TopCpMatchLiveRoomBinding.bottomImage get() = bgImgBottom
