/*
 * Shows the live room's music entry: nothing when a remote config switch is off, otherwise either
 * the playing song's scrolling title with an animation, or a static add-music icon whose label
 * depends on whether the current member owns the room. setSongInfo decides all visibility and
 * text, and refreshSvga later restarts or stops the animation from the visibility that setSongInfo
 * left on the animation view, so it is only meaningful after setSongInfo has run.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMusicEnterViewBinding
import session.UserSession

class PublicLiveMusicEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var _binding: PublicLiveMusicEnterViewBinding? = PublicLiveMusicEnterViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun refreshSvga(){
        // The animation view's visibility is the only input here; it is VISIBLE exactly when the
        // last setSongInfo call saw a playing song, so this replays the same effect and loop
        // setting that branch uses.
        val viewUsed = _binding?.svgaImage?.visibility== View.VISIBLE
        if (viewUsed) {
            _binding?.svgaImage?.showEffect("live_status_white.svga",null)
            _binding?.svgaImage?.setmLoops(-1)
        } else {
            _binding?.svgaImage?.stopEffect()
        }
    }

    /**
     * 禁用 / 设置可见
     */
    fun setSongInfo(info: SongInfo?) {
        // Any null along the config chain, or a value other than true, leaves this false, which
        // hides the whole view and returns before the binding is touched.
        var configSongSwitchOpen = false
        ConfigManager.getModuleConfigPref().get().run{
            if (this != null && live_room_setting != null && live_room_setting?.room_music_switch?.android_switch_new == true) {
                configSongSwitchOpen = true
            }
        }
        if (!configSongSwitchOpen) {
            visibility = View.GONE
            return
        }

        // isPlaying is nullable, so a null flag counts as not playing and falls to the owner/guest
        // branch.
        if (info != null && info.isPlaying == true) {
            _binding?.firstImage?.visibility = View.GONE
            _binding?.firstImage?.setImageResource(R.drawable.img_public_live_add_music)
            _binding?.svgaImage?.visibility = View.VISIBLE
            _binding?.svgaImage?.showEffect("live_status_white.svga",null) // 播放动效
            _binding?.svgaImage?.setmLoops(-1)

            // 展示标题
            _binding?.titleText?.text = (info.name ?: "") + if (isNullish(info.singer)) "" else "-${info.singer}"
            _binding?.titleText?.ellipsize = TextUtils.TruncateAt.MARQUEE //跑马灯显示
            // A TextView marquee only scrolls while the view is selected or focused, so these
            // flags are what make the long title move.
            _binding?.titleText?.isSelected = true
            _binding?.titleText?.isFocusable = true
            _binding?.titleText?.isFocusableInTouchMode = true //获取焦点


        } else {
            val room: DranoLorRoom? = DranoLorState.instance.getLiveRoom()
            // With no current room, or an owner check that fails, the member is treated as a guest
            // and sees "添加音乐".
            val isOwner = room?.checkIsOwner(UserSession.currentMemberId()) ?: false
            // 我是嘉宾，显示 title
            if (!isOwner) {
                _binding?.firstImage?.visibility = View.VISIBLE
                _binding?.firstImage?.setImageResource(R.drawable.img_public_live_add_music)
                _binding?.svgaImage?.visibility = View.GONE
                _binding?.svgaImage?.stopEffect() //不播放动效

                // 展示标题
                _binding?.titleText?.setText("添加音乐")
                _binding?.titleText?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                _binding?.firstImage?.visibility = View.VISIBLE
                _binding?.firstImage?.setImageResource(R.drawable.img_public_live_add_music)
                _binding?.svgaImage?.visibility = View.GONE
                _binding?.svgaImage?.stopEffect() //不播放动效

                // 展示标题,播放音乐
                _binding?.titleText?.setText("播放音乐")
                _binding?.titleText?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

    }

}
