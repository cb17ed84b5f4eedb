/*
 * Shows a dialog that lists ways to get red packages and sends each tapped entry to its
 * destination. The binding is inflated once; the close button and adapter are set up, then the
 * view model's way list is collected and loaded. Each emitted list reinstalls the click handler
 * and replaces the adapter data. Clicks branch on skip_target, and most branches dismiss the
 * dialog before they navigate, return to main or post a tab event. Joining a room tries the
 * favorite room, then the family room, then a fetched recommended room.
 */
package com.quararo.game.game_redpackage.ui.dialog

import session.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.garden.api.GardenService as RedPackageService
import com.quararo.game.game_redpackage.bean.GameGetRedPackageWayResponse
import com.quararo.game.game_redpackage.databinding.DialogGetRedpackageWaysBinding
import com.quararo.game.game_redpackage.ui.adapter.GetPackageWayListAdapter
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import com.daltavia.core.common.kotlin_ext.launchSafe as launchSafely
import app.event.TabPairBean
import app.base2.EventBus as EventBusManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.live.cpgift.NavManager
import router.Router
import app.scheduling.MainDispatcher
import time.TimeUtils
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchWhenStart as launchWhenStarted

/**
 * 获取红包途径弹窗
 */
class GetRedpackageWaysDialog : BaseDialogFragment() {

    /**
     * Kept across onCreateView calls, so a recreated view reuses the first root instead of
     * inflating again.
     */
    private var mBinding: DialogGetRedpackageWaysBinding? = null
    /**
     * Scoped to this fragment and created on first access.
     */
    private val mViewModel: MyRedPackageViewModel by lazy { ViewModelProvider(this).get(MyRedPackageViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard means view setup, the flow subscription and the load request run only on the
        // first creation.
        if (mBinding == null) {
            mBinding = DialogGetRedpackageWaysBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            closeImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            waysList.layoutManager = LinearLayoutManager(context)
            waysList.adapter = GetPackageWayListAdapter()
        }
    }

    private fun initData() {
        // The inner launch collects getWayList and passes each emitted value to updateWays.
        launchWhenStarted {
            launch {
                mViewModel.getWayList
                    .collect {
                        updateWays(it)
                    }
            }
        }
        // Requests the list; its result reaches updateWays through getWayList.
        mViewModel.loadGetRedPackageWaysList()
    }

    private fun updateWays(result: GameGetRedPackageWayResponse?) {
        (mBinding?.waysList?.adapter as? GetPackageWayListAdapter)?.run {
            // Reassigned on every emission; skip_target values not matched below do nothing.
            onWayClick = {
                when (it.skip_target) {
                    "join_room" -> { // 加入房间
                        // The order is dismiss, return to main, then attempt the room jump.
                        dismissAllowingStateLoss()
                        NavManager.backToMain {}
                        tryJumpRoom()
                    }

                    "invite" -> { // 邀请好友
                        val mConfigPref = ConfigManager.getModuleConfigPref()
                        // A missing config or flag counts as false, so the toast is shown instead
                        // of the invite page.
                        val switch = (mConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.is_garden_invite_available ?: false
                        if (switch) {
                            dismissAllowingStateLoss()
                            Router.build("/game/package/goto_invite").navigate()
                        } else {
                            ToastUtils.showText("邀请功能暂未开启，敬请期待")
                        }
                    }

                    "garden" -> {
                        dismissAllowingStateLoss()
                        NavManager.backToMain {}
                    }

                    "mentor" -> { // 徒弟（我的徒弟）
                        dismissAllowingStateLoss()
                        NavManager.backToMain {}
                        // Posts the tab_mine/tab_shitu pair 100 ms after backToMain is requested.
                        MainDispatcher.postDelayed(100L) {
                            EventBusManager.post(TabPairBean("tab_mine", "tab_shitu"))
                        }
                    }

                    "find_cp" -> { // 跳转匹配CP
                        dismissAllowingStateLoss()
                        // Click time is sent with the match route, together with the fixed
                        // event_source and a game_ty of -100.
                        val timestamp = TimeUtils.currentTimeMillis()
                        Router.build("/find/cp/match")
                            .withParam("event_source", "game_find_cp")
                            .withParam("game_ty", -100)
                            .withParam("click_timestamp", timestamp)
                            .navigate()
                    }
                }
            }
            // A null response or a null receive_path becomes an empty list.
            setData(result?.receive_path ?: emptyList())
        }

        // 列表为空时才显示
        mBinding?.titleText?.visibility =
            (mBinding?.waysList?.adapter as? GetPackageWayListAdapter)
                ?.wayList?.takeIf { it.isNotEmpty() }?.let { View.GONE } ?: View.VISIBLE
    }

    private fun tryJumpRoom() {
        // Requires this router call to return an Int.
        val mFavoriteRoomId = Router.callMethod("/get/room_id") as Int

        // With a positive id, the room is entered only if the minimize call returns true; a null
        // or non-Boolean result does nothing.
        if (mFavoriteRoomId > 0) {
            val canJumpFavoriteRoom = Router.callMethod("/friend/live/minimize") as? Boolean
            // 进入直播间
            if (canJumpFavoriteRoom == true) {
                enterLiveRoom(roomId = mFavoriteRoomId)
            }
        } else {
            val mMiniRoomInfo = UserSession.getInstance().currentMember
            // A member with no family gives 0, which falls through to the recommended room.
            val minimizeRoomId = mMiniRoomInfo.family?.id ?: 0
            if (minimizeRoomId > 0) { // 家族的房间
                // 进入直播间
                Router.build("/friend/live").withParam(
                    "live_params", LiveParamsBean().apply {
                        room_id = minimizeRoomId
                        n_type = 1
                        // Unlike enterLiveRoom, this path uses "tt_jump" and does not set auto
                        // on-mic.
                        enter_type = "tt_jump"
                    }
                ).navigate()
            } else {
                // 获取推荐房间
                // The dialog was dismissed before this jump, so the request runs outside its
                // lifecycle and is not cancelled with it.
                GlobalScope.launchSafely(Dispatchers.Main) {
                    // Runs on Main; a null item or an id of 0 or less shows the
                    // no-recommended-room toast.
                    val item = RedPackageService.createService().getRecommendRoom()
                    // 进入直播间
                    item?.takeIf { it.id > 0 }?.let { enterLiveRoom(roomId = it.id) }
                        ?: ToastUtils.showText("暂无推荐房间")
                }
            }
        }
    }

    /**
     * 进入直播间
     */
    private fun enterLiveRoom(roomId: Int) {
        Router.build("/friend/live").withParam(
            "live_params", LiveParamsBean().apply {
                room_id = roomId
                n_type = 1
                enter_type = "garden_onmic"
                // Every room entered through this method uses "garden_onmic" and joins the mic
                // automatically.
                isAutoOnMic = true
            }
        ).navigate()
    }
}
