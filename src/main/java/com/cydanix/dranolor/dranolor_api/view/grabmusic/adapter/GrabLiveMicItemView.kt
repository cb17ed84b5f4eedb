/*
 * Renders one mic seat in the grab-music room: avatar, nickname, score tag, closed-mic icon, a
 * short-lived "+score" badge and a voice wave. The owner calls bindData for an occupied seat, or
 * resetData or lock to show the empty or lock image. Both of those clear mDranoLorMember, which
 * getBindData returns and notifySoundEffect reads. Avatar taps go to the ItemOperateListener from
 * setItemOperateListener, with a null member when no member is bound. notifySoundEffect restarts
 * the wave and a 2.5-second hideRunnable, which is removed on detach.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quararo.cydanix.dranolor.common.bean.PublicLiveMicStateInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.uikit.view.UiKitWaveView
import lib.kit.hide
import lib.kit.show
import lib.kit.feature.live.config.settings.LiveConfig
import app.live.room.DranoLorState as LiveRoomHolder
import lib.core.base.utils.task.TaskUtils
import lib.core.base.utils.text.StringUtils
import lib.core.base.utils.display.DensityUtils
import app.image2.ImageLoader
import lib.core.module.track.ServiceManager
import lib.core.module.track.event.TrackEvent
import lib.core.module.track.service.impl.TrackServiceImpl

class GrabLiveMicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private var mView: View? = null
    private var tvNickname: TextView? = null
    private var ivAvatar: ImageView? = null
    private var llNickname: LinearLayout? = null
    private var tvTag: TextView? = null
    private var soundView: UiKitWaveView? = null
    private var mListener: ItemOperateListener? = null
    private var mDranoLorMember: DranoLorMember? = null
    private var ivMicClose: ImageView? = null
    private var tvScore: TextView? = null

    /**
     * Posted by notifySoundEffect to stop the wave after the last signal; INVISIBLE keeps the
     * wave's space, unlike the GONE used elsewhere.
     */
    private val hideRunnable = Runnable {
        soundView?.stop()
        soundView?.visibility = View.INVISIBLE
    }

    /**
     * Inflates the seat layout into this LinearLayout and caches its children; every later access
     * is null-safe, so a missing id only disables that part.
     */
    init {
        mView = View.inflate(context, R.layout.grab_music_live_mic_item_member,this)
        ivAvatar = mView?.findViewById(R.id.iv_avatar)
        llNickname = mView?.findViewById(R.id.ll_nickname)
        tvNickname = mView?.findViewById(R.id.tv_nickname)
        soundView = mView?.findViewById(R.id.mic_wave)
        tvTag = mView?.findViewById(R.id.tv_tag)
        ivMicClose = mView?.findViewById(R.id.iv_mic_close)
        tvScore = mView?.findViewById(R.id.tv_grab_score)
    }

    /**
     * Sends a mutual_click_template tracking event with the element, success flag, bound member id
     * and current room id; the member id is null when no member is bound.
     */
    private fun sensorMutualClick(pageElPosition: String, block: Boolean) {

        ServiceManager.getService(TrackServiceImpl::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", "public_audio")
                put("\$element_content", pageElPosition) // 元素内容
                put("mutual_click_is_success", block)
                put("mutual_object_id", mDranoLorMember?.id)
                put("attachment_id", LiveRoomHolder.currentRoom?.id)
            }
        )

    }

    /**
     * Fills an occupied seat. The closed-mic icon is updated first, so a null liveMember updates
     * only that icon and leaves the rest as it was.
     */
    fun bindData(position: Int, liveMember: DranoLorMember?, infoMember: PublicLiveMicStateInfo?) {

        // Only a mic_switch_nature of 2 shows iv_mic_close; null info or any other value hides it.
        if (infoMember?.mic_switch_nature == 2) {
            ivMicClose?.show()
        } else {
            ivMicClose?.hide()
        }

        liveMember ?: return

        mDranoLorMember = liveMember
        // INVISIBLE rather than GONE keeps the nickname row's space when the name is empty.
        llNickname?.visibility = when {
            StringUtils.isEmpty(liveMember.nickname) -> View.INVISIBLE
            else -> View.VISIBLE
        }
        tvNickname?.text = liveMember.nickname

        ImageLoader.load(ivAvatar, liveMember.avatar_url, rounded = true)
        //点击话筒
        ivAvatar?.setOnClickListener {
            // Reads the field at tap time rather than the captured liveMember.
            mListener?.onItemClick(mDranoLorMember, infoMember)
        }
        tvTag?.visibility = View.VISIBLE
        // Score text appears only when LiveConfig.isEnabled() is true or null, the member is
        // mic-ready and current_lift_count is not 0. For example, ready with lift count 2 and a
        // null score gives "0分"; every other case gives an empty tag.
        tvTag?.text = if (LiveConfig.isEnabled() != false) {
            if (liveMember.is_mic_ready == true) {
                if (liveMember.current_lift_count == 0) {
                    ""
                } else {
                    "${liveMember.current_score ?: 0}分"
                }
            } else {
                ""
            }
        } else {
            if (liveMember.is_mic_ready == true) {
                ""
            } else {
                ""
            }
        }

        // Positions 1-6 pick tag and avatar backgrounds in three pairs (1/4, 2/5, 3/6); any other
        // position keeps whatever backgrounds the views already have.
        when (position) {
            1, 4 -> {
                tvTag?.setBackgroundResource(R.drawable.grab_music_tag_b)
                ivAvatar?.setBackgroundResource(R.drawable.grab_music_tag_b_bg)
            }
            2, 5 -> {
                tvTag?.setBackgroundResource(R.drawable.grab_music_tag_a)
                ivAvatar?.setBackgroundResource(R.drawable.grab_music_tag_a_bg)
            }
            3, 6 -> {
                tvTag?.setBackgroundResource(R.drawable.grab_music_tag_c)
                ivAvatar?.setBackgroundResource(R.drawable.grab_music_tag_c_bg)
            }
            else -> {

            }
        }

        // The wave is hidden on every bind until notifySoundEffect shows it; a null showScore
        // hides the score badge.
        soundView?.visibility = View.GONE
        notifyAddScore(liveMember.showScore)

    }

    /**
     * Returns the last bound member, or null after resetData or lock.
     */
    fun getBindData(): DranoLorMember? {
        return mDranoLorMember
    }


    /**
     * Turns the seat into an empty one: clears the member, shows the empty image and hides the
     * tag, wave, nickname and score. Unlike bindData, it leaves the closed-mic icon as it was.
     */
    fun resetData(position: Int, infoMember: PublicLiveMicStateInfo?) {
        mDranoLorMember = null
        ivAvatar?.setImageResource(R.drawable.grab_music_mis_empty)
        ivAvatar?.background = null
        tvTag?.visibility = View.GONE
        soundView?.visibility = View.GONE
        llNickname?.visibility = View.INVISIBLE
        tvScore?.visibility = View.GONE
        // Taps still reach the listener, with a null member and this seat's info.
        ivAvatar?.setOnClickListener {
            mListener?.onItemClick(null, infoMember)
        }
    }

    /**
     * Same reset as resetData, but with the lock image.
     */
    fun lock(position: Int, infoMember: PublicLiveMicStateInfo?) {
        mDranoLorMember = null
        ivAvatar?.setImageResource(R.drawable.grab_music_mis_lock)
        ivAvatar?.background = null
        tvTag?.visibility = View.GONE
        soundView?.visibility = View.GONE
        llNickname?.visibility = View.INVISIBLE
        tvScore?.visibility = View.GONE
        ivAvatar?.setOnClickListener {
            mListener?.onItemClick(null, infoMember)
        }
    }

    /**
     * Shows the badge for 3000 ms, so "15" shows "+15"; a null value hides it at once.
     */
    fun notifyAddScore(addScore: String?) {
        if (addScore != null) {
            tvScore?.visibility = View.VISIBLE
            tvScore?.text = "+${addScore}"
            TaskUtils.runDelayed(3000) {
                tvScore?.visibility = View.GONE
            }
        } else {
            tvScore?.visibility = View.GONE
            return
        }

    }

    /**
     * When the bound member's mic is open, each call cancels the pending hide, shows and starts
     * the wave and reposts hideRunnable. The wave therefore stays up until 2.5 s after the last
     * call. With no member or a closed mic, it stops and hides the wave at once.
     */
    fun notifySoundEffect() {
        if (mDranoLorMember?.isMicOpen() == true) {
            removeCallbacks(hideRunnable)
        } else {
            soundView?.stop()
            soundView?.visibility = View.GONE
            return
        }

        if (soundView?.visibility != View.VISIBLE) {
            soundView?.visibility = View.VISIBLE
        }
        // The tag marks the wave as configured, so its speed, radius, alpha and color are set only
        // once per view.
        if (soundView?.tag != "set_color") {
            soundView?.setAutoPlay(false)
            soundView?.setSpeed(800)
            soundView?.setInitialRadius(DensityUtils.dp(11))
            soundView?.setAlphaDiffValue(50)
            soundView?.setColor(-0x1)
            soundView?.tag = "set_color"
        }
        soundView?.start()
        postDelayed(hideRunnable, 2500)

    }


    fun setItemOperateListener(listener: ItemOperateListener?) {
        mListener = listener
    }

    /**
     * Receives avatar taps; the member is null when the seat has none bound.
     */
    interface ItemOperateListener {
        fun onItemClick(liveMember: DranoLorMember?, infoMember: PublicLiveMicStateInfo?)
    }


    /**
     * Removes a pending hideRunnable so it cannot run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

}
