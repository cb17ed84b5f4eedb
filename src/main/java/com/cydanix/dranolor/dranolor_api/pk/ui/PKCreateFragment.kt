/*
 * Builds a screen where the current live room picks an opponent room and a duration in minutes,
 * then submits both. The duration list comes from module config and depends on the live room's
 * mode, and two image clicks step a wrapping index through it. Tapping the right avatar opens a
 * room-list route, and the chosen room comes back as an EventBus event that is stored and shown on
 * the right side. Submitting needs a selected room, sends both room ids and the minutes, and pops
 * the back stack when the call reports success.
 */
package com.cydanix.dranolor.dranolor_api.pk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus as EventBusHelper
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import event.ConfessionSendData
import image.loadImage as loadUrl
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import roominvite.FileUtils
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.FragmentCreatePkBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import org.greenrobot.eventbus.ThreadMode

class PKCreateFragment : BaseImmersiveFragment() {
    private val TAG = PKCreateFragment::class.java.simpleName
    private var mBinding: FragmentCreatePkBinding? = null
    /**
     * Set only by onPKRoomSelected, so it stays null until an event with a non-null room arrives,
     * and apiStartPK refuses to send while it is null.
     */
    private var mCurrentSelectRoom: DranoLorRoom? = null

    //时间设置（模式 22 用普通时长列表，其余用联赛时长列表）
    private fun getTIME_SET_LIST(): List<Int> {
        val room = DranoLorState.liveRoom
        // Mode 22 reads pk_duration_minutes_list, falling back to 5 through 120, while any other
        // mode or a missing live room reads the league list, falling back to [60]. The config is
        // read again on every call and is not cached.
        return if (room != null && room.mode != null && room.mode == 22) ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_pk?.pk_duration_minutes_list
                ?: listOf(5, 10, 15, 30, 60, 90, 120) else ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_pk?.pk_league_duration_minutes_list
                ?: listOf(60)
    }

    /**
     * Index into getTIME_SET_LIST(), starting at the first entry.
     */
    private var mTimeSetIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscription across view
        // recreation, so a room picked while the view is gone still updates mCurrentSelectRoom.
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView and its listeners run once per
        // fragment instance.
        if (mBinding == null) {
            mBinding = FragmentCreatePkBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            rightBadgeImage?.setOnClickListener {
                NavManager.popBackStack()
            }
            leftAvatarImage.loadUrl(DranoLorState.liveRoom?.family_avatar_url, isCircle = true)
            rightNameText?.text = DranoLorState.liveRoom?.title_theme
            rightCircle?.visibility = View.GONE
            rightAvatarImage.setImageResource(R.mipmap.icon_diff_add_avatar)
            rightAvatarImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router2.build3("/public/live/pk/select_room_list").navigate()
                }
            })
            titleText?.text = "${getTIME_SET_LIST()[mTimeSetIndex]}分钟"

            vsImage?.setOnClickListener {
                // Steps backward with wrap-around: with the seven-entry default list, index 0
                // becomes 6, showing 120分钟.
                if (mTimeSetIndex <= 0) mTimeSetIndex = getTIME_SET_LIST().size - 1 else mTimeSetIndex--
                titleText?.text = "${getTIME_SET_LIST()[mTimeSetIndex]}分钟"
            }
            closeImage?.setOnClickListener {
                // Steps forward and wraps from the last entry to 0; with the league default [60],
                // both buttons leave the index at 0.
                if (mTimeSetIndex >= getTIME_SET_LIST().size - 1) mTimeSetIndex = 0 else mTimeSetIndex++
                titleText?.text = "${getTIME_SET_LIST()[mTimeSetIndex]}分钟"
            }
            rightScoreText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The back stack is popped only when the call reports true and AppContext is
                    // initialized, so a failure leaves the screen open.
                    apiStartPK {
                        if (!it) return@apiStartPK
                        if (!AppContext.isInitialized) return@apiStartPK
                        NavManager.popBackStack()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on the main thread, so the view updates below are made there; null events and events
     * without a room are ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onPKRoomSelected(event: ConfessionSendData?) {
        Logger2.i(TAG, "onPKRoomSelected::${event?.room}")
        event?.run {
            this.room?.let {
                mCurrentSelectRoom = it
                mBinding?.run {
                    rightCircle?.visibility = View.VISIBLE
                    rightAvatarImage.loadUrl(it.family_avatar_url, isCircle = true)
                    leftScoreText?.text = it.title_theme
                }
            }
        }
    }


    // 开始PK流程
    private fun apiStartPK(callback: ((Boolean) -> Unit)?) {
        // With no room selected, a toast is shown and the callback is never invoked.
        mCurrentSelectRoom ?: run {
            ToastUtils.showToast("请选择PK家族")
            return
        }
        // Sends the current live room id, the selected room id and the chosen minutes, and ignores
        // the callback's second argument.
        FileUtils.getRoomInviteApi().banFromRoom(
            DranoLorState.liveRoom?.id,
            mCurrentSelectRoom?.id,
            getTIME_SET_LIST()[mTimeSetIndex],
            { result, _ -> callback?.invoke(result) }
        )
    }
}
