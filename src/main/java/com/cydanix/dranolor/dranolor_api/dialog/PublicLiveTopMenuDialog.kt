/*
 * Builds the drop-down top menu of a live room as a full-width dialog fragment pinned to the top
 * of the screen. The host supplies callbacks through newInstance, and the menu rows call them when
 * tapped. Other rows call the room APIs or open routes and dialogs directly. When the view is
 * first built, initView sets the visibility and labels of each row from DranoLorState.liveRoom,
 * the current user's member record and config switches, and initListener wires the taps. Most
 * actions read the room id from DranoLorState at tap time and send a request with enqueueCall.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.DranoLorApi
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogTopMenuBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import config.UrlConfig
import app.live.room.DranoLorState
import dranolor.motorcade.MotorcadeApi
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import app.resources.ids.StyleIds
import app.router.RouteBuilder
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.util.dpToPx

/**
 * Top menu for a live room. Each row's visibility is computed once, from DranoLorState.liveRoom
 * and the current user's role, when the view is first built. It is not recomputed while the dialog
 * stays open.
 */
class PublicLiveTopMenuDialog : BaseDialogFragment() {
    /**
     * The view binding is created once in onCreateView and reused after that, so initView and
     * initListener run only on the first inflate.
     */
    private var mBinding: PublicLiveDialogTopMenuBinding? = null
    /**
     * Callbacks are held only in plain fields set by newInstance. If the framework recreates this
     * fragment through its no-argument constructor, they stay null and the ?.invoke calls on them
     * do nothing.
     */
    private var mReportCallback: (() -> Unit)? = null //举报回调
    private var mMinimizeCallback: (() -> Unit)? = null //最小化回调
    private var mQuitCallback: (() -> Unit)? = null // 退出房间回调
    private var mSettingCallback: (() -> Unit)? = null // 设置回调
    private var mOwnRoomSettingCallback: (() -> Unit)? = null // 房间设置回调
    private var mClearChatCallback: (() -> Unit)? = null // 清晰聊天回调
    private var mHostRankCallback: (() -> Unit)? = null // 房主榜回调
    private var mLeagueChangeCallback: (() -> Unit)? = null
    private var mOpenLockRoomCallback: (() -> Unit)? = null
    private var mCloseLockRoomCallback: (() -> Unit)? = null


    companion object {

        /**
         * Builds the dialog and stores each host callback in its field; this is the only place the
         * callbacks get set.
         */
        fun newInstance(
            reportCallback: () -> Unit,
            minimizeCallback: () -> Unit,
            quitCallback: () -> Unit,
            settingCallback: () -> Unit,
            ownRoomSettingCallback: () -> Unit,
            leagueChangeCallback: () -> Unit,
            clearChatCallback: () -> Unit,
            hostRankCallback: () -> Unit,
            openLockRoomCallback: () -> Unit,
            closeLockRoomCallback: () -> Unit,
        ): PublicLiveTopMenuDialog {
            val menuDialog = PublicLiveTopMenuDialog()
            menuDialog.mReportCallback = reportCallback
            menuDialog.mMinimizeCallback = minimizeCallback
            menuDialog.mQuitCallback = quitCallback
            menuDialog.mSettingCallback = settingCallback
            menuDialog.mOwnRoomSettingCallback = ownRoomSettingCallback
            menuDialog.mLeagueChangeCallback = leagueChangeCallback
            menuDialog.mClearChatCallback = clearChatCallback
            menuDialog.mHostRankCallback = hostRankCallback
            menuDialog.mCloseLockRoomCallback = closeLockRoomCallback
            menuDialog.mOpenLockRoomCallback = openLockRoomCallback

            return menuDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Builds a Dialog subclass whose own onCreate sets the top-menu window animation and a
     * transparent background and then passes the dialog to onDialogCreate. This runs when the
     * dialog is first created, before onStart changes the window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(StyleIds.top_menu_dialog_anim)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                onDialogCreate(this)
            }
        }
    }

    /**
     * Inflates only when no binding exists yet. A later call returns the same root, so row
     * visibility computed the first time is kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogTopMenuBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    override fun onStart() {
        // super.onStart() is where DialogFragment shows the dialog, so the window settings below
        // come after the dialog's own onCreate. The null background here replaces the transparent
        // one set there. Any Throwable from this block is only printed, so the dialog still opens
        // with whatever window settings were applied before the failure.
        try {
            super.onStart()
            dialog?.window?.attributes?.gravity = Gravity.TOP
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            // Full screen width and a fixed height of 360 dp converted to pixels, with the window
            // anchored at the top through the gravity set above.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(360))
            dialog?.setCanceledOnTouchOutside(true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Sets each row's visibility once from the current room and the current user's member record.
     * The order matters, because several later blocks hide rows that an earlier block made
     * visible. If liveRoom is null, every `== true` test fails, so the owner- and mode-specific
     * rows end up hidden. The report row is still shown unless room_type is 50001.
     */
    private fun initView() {
        if (DranoLorState.liveRoom?.room_type == 50001) {
            mBinding?.linearThirteenth?.visibility = View.GONE //举报
        } else {
            mBinding?.linearThirteenth?.visibility = View.VISIBLE
        }

        //重置收益
        val showResetIncome: Boolean
        // The reset-income row needs one of four room and role pairs. For example, a manager gets
        // the row in a mode 50 room, but the same manager in a league room does not, because that
        // case requires isRoomOwner. In a hall room, ownership is checked with checkIsOwner
        // instead of the member record.
        if ((DranoLorState.liveRoom?.mode == 22 &&
                    DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwnerOrManager() == true)
            || (DranoLorState.liveRoom?.mode == 50 &&
                    DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwnerOrManager() == true)
            || (DranoLorState.liveRoom?.isLeagueRoom() == true &&
                    DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwner() == true)
            || (DranoLorState.liveRoom?.isHallRoom() == true &&
                    DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true)
        ) {
            mBinding?.linearFourteenth?.visibility = View.VISIBLE
            showResetIncome = true
        } else {
            mBinding?.linearFourteenth?.visibility = View.GONE
            showResetIncome = false
        }

        //设置
        if (DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwner() == true) {
            if (showResetIncome) {
                mBinding?.linearFirst?.visibility = View.GONE
                mBinding?.linearSeventeenth?.visibility = View.GONE
            } else {
                mBinding?.linearFirst?.visibility = View.GONE
                mBinding?.linearSeventeenth?.visibility = View.GONE
            }
        } else {
            mBinding?.linearFirst?.visibility = View.GONE
            mBinding?.linearSeventeenth?.visibility = View.GONE
        }

        //房间设置
        val showOwnRoomSetting =
            (DranoLorState.liveRoom?.mode == 24 || DranoLorState.liveRoom?.mode == 20) &&
                    DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwner() == true
        // The own-room-setting row is visible only for the owner in mode 24 or 20. It can still be
        // hidden again below by the league, hall and family block.
        mBinding?.linearTenth?.visibility = if (showOwnRoomSetting) View.VISIBLE else View.GONE

        // Mode 22 and mode 50 rooms hide both setting rows here, whatever the role checks above
        // decided.
        if (DranoLorState.liveRoom?.mode == 22 || DranoLorState.liveRoom?.mode == 50) {
            mBinding?.linearFirst?.visibility = View.GONE
            mBinding?.linearSeventeenth?.visibility = View.GONE
        }

        //车队模式
        if (DranoLorState.liveRoom?.isLeagueRoom() == true
            || DranoLorState.liveRoom?.isHallRoom() == true
            || DranoLorState.liveRoom?.isFamilyRoom() == true
        ) {
            // The fleet-mode row needs the member's canChangeFleetMode flag and the car_queue
            // switch from the module config. A missing config or switch counts as off.
            val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            val isCarQueueOn = configuration?.tt_ab_switch?.car_queue?.is_switch_on ?: false
            if (DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.canChangeFleetMode == true
                && isCarQueueOn
            ) {
                mBinding?.linearSixth?.visibility = View.VISIBLE
                // The label follows show_type. 18 shows the close text and any other value shows
                // the switch text. switchFleetMode uses the same test to choose the value it
                // sends.
                if (DranoLorState.liveRoom?.show_type == 18) {
                    mBinding?.textFleetMode?.text = "关闭车队模式"
                } else {
                    mBinding?.textFleetMode?.text = "切换车队模式"
                }
            } else {
                mBinding?.linearSixth?.visibility = View.GONE
            }
            mBinding?.linearFirst?.visibility = View.GONE
            mBinding?.linearSeventeenth?.visibility = View.GONE
            // In league, hall and family rooms, both setting rows and the own-room-setting row are
            // forced hidden. This overrides showOwnRoomSetting from above.
            mBinding?.linearTenth?.visibility = View.GONE
        } else {
            mBinding?.linearSixth?.visibility = View.GONE
        }

        //清屏
        mBinding?.linearSecond?.visibility = View.GONE
        // The clear-chat row starts hidden, and only the first matching room test in this chain is
        // used. For example, a mode 22 room is judged only by the mode 22 rule, which also accepts
        // a family-room host, and never reaches the league-room branch.
        if (DranoLorState.liveRoom?.mode == 22) {
            val member = DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())
            if (member?.isRoomOwnerOrManager() == true || member?.isFamilyRoomHost() == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        } else if (DranoLorState.liveRoom?.isLeagueRoom() == true
            || DranoLorState.liveRoom?.isWeddingHall() == true
            || DranoLorState.liveRoom?.isBirthdayHall() == true
        ) {
            if (DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwnerOrManager() == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        } else if (DranoLorState.liveRoom?.mode == 24 || DranoLorState.liveRoom?.mode == 20) {
            if (DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwner() == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        } else if (DranoLorState.liveRoom?.mode == 50) {
            val member = DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())
            if (member?.isRoomOwnerOrManager() == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        } else if (DranoLorState.liveRoom?.isHallRoom() == true) {
            if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        } else if (DranoLorState.liveRoom?.mode == 30) {
            if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
                mBinding?.linearSecond?.visibility = View.VISIBLE
            }
        }

        if (DranoLorState.liveRoom?.mode == 50 &&
            DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwnerOrManager() == true
        ) {
            // The clear-room row, whose tap opens the kick-all confirmation, is shown only to an
            // owner or manager in a mode 50 room.
            mBinding?.linearSixteenth?.visibility = View.VISIBLE
        } else {
            mBinding?.linearSixteenth?.visibility = View.GONE
        }

        //房间背景
        if (DranoLorState.liveRoom?.mode == 50 &&
            DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwnerOrManager() == true
        ) {
            // The room-background row uses the same mode 50 owner-or-manager condition as the
            // clear-room row.
            mBinding?.linearFourth?.visibility = View.VISIBLE
        } else {
            mBinding?.linearFourth?.visibility = View.GONE
        }

        //房主榜
        if ((DranoLorState.liveRoom?.mode == 24 || DranoLorState.liveRoom?.mode == 20) &&
            DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isRoomOwner() == true
        ) {
            mBinding?.linearFifth?.visibility = View.GONE
        } else {
            mBinding?.linearFifth?.visibility = View.GONE
        }

        //转移至家族大厅
        if (DranoLorState.liveRoom?.mode == 20
            && DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true
            && DranoLorState.liveRoom?.show_type != 19
        ) {
            // The transfer-to-family-hall row needs a mode 20 room owned by the current user whose
            // show_type is not 19. transferToFamilyRoom checks show_type 19 again at tap time.
            mBinding?.linearNineteenth?.visibility = View.VISIBLE
        } else {
            mBinding?.linearNineteenth?.visibility = View.GONE
        }

        //活动大厅和结束婚礼
        if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
            // Only the room owner can get either of these two rows, and at most one of them is
            // shown. The activity-hall row wins when the room is a league or hall room and
            // wedding_hall_feature_switch_v2 in the config equals 1. Otherwise the end-wedding row
            // is shown for wedding and birthday halls.
            var showActivityHall = false
            if (DranoLorState.liveRoom?.isLeagueRoom() == true || DranoLorState.liveRoom?.isHallRoom() == true) {
                // This reads ConfigManager.getConfigPref(), not the module config preference used
                // for the fleet-mode switch.
                val configuration: AppConfiguration? = ConfigManager.getConfigPref().get()
                showActivityHall = configuration?.wedding_hall_cfg?.wedding_hall_feature_switch_v2 == 1
            }
            if (showActivityHall) {
                mBinding?.linearTwentyFirst?.visibility = View.VISIBLE
                mBinding?.linearEndWedding?.visibility = View.GONE
            } else if (DranoLorState.liveRoom?.isWeddingHall() == true
                || DranoLorState.liveRoom?.isBirthdayHall() == true
            ) {
                mBinding?.linearTwentyFirst?.visibility = View.GONE
                mBinding?.linearEndWedding?.visibility = View.VISIBLE
            } else {
                mBinding?.linearTwentyFirst?.visibility = View.GONE
                mBinding?.linearEndWedding?.visibility = View.GONE
            }
        } else {
            mBinding?.linearTwentyFirst?.visibility = View.GONE
            mBinding?.linearEndWedding?.visibility = View.GONE
        }

        if (DranoLorState.liveRoom?.getMemberById(UserSession.currentUserId())?.isSuperManager() == true) {
            // The super-manager close-room row depends only on isSuperManager, not on room mode or
            // ownership.
            mBinding?.linearEighteenth?.visibility = View.VISIBLE
        } else {
            mBinding?.linearEighteenth?.visibility = View.GONE
        }

        //开启或关闭匹配
        if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true
            && DranoLorState.liveRoom?.isPlayingGame() == true
            && DranoLorState.liveRoom?.mode == 20
        ) {
            // The match toggle appears only for the owner of a mode 20 room while a game is
            // playing. Its icon and label start from the room's current isRecGameOpen state.
            mBinding?.linearSeventh?.visibility = View.VISIBLE
            refreshTvMatchState(DranoLorState.liveRoom?.isRecGameOpen() == true)
        } else {
            mBinding?.linearSeventh?.visibility = View.GONE
        }

        //锁房
        if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true
            && DranoLorState.liveRoom?.mode == 24
        ) {
            // For the owner of a mode 24 room exactly one lock row is shown. When show_type is 11,
            // the linearThird row is shown and calls the close-lock callback. For any other value,
            // the linearNinth row is shown and calls the open-lock callback.
            if (DranoLorState.liveRoom?.show_type == 11) {
                mBinding?.linearNinth?.visibility = View.GONE
                mBinding?.linearThird?.visibility = View.VISIBLE
            } else {
                mBinding?.linearNinth?.visibility = View.VISIBLE
                mBinding?.linearThird?.visibility = View.GONE
            }
        } else {
            mBinding?.linearNinth?.visibility = View.GONE
            mBinding?.linearThird?.visibility = View.GONE
        }

        //挂件语音开关
        val isMountVoiceOn = KvStoreManager.store.getBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", true)
        // A missing preference key counts as on, so the on icon shows until the user first turns
        // it off.
        mBinding?.imageFirst?.setImageResource(
            if (isMountVoiceOn) ResourceIds.ic_mount_voice_on else ResourceIds.ic_mount_voice_off
        )
    }


    /**
     * Most rows dismiss the menu and then act, and some call the host callback before dismissing.
     * The fleet-mode and match rows leave the menu open. NoDoubleClickListener wraps every row
     * except report and minimize.
     */
    private fun initListener() {
        mBinding?.linearThirteenth?.setOnClickListener {
            dismissAllowingStateLoss()
            mReportCallback?.invoke()
        } //举报

        mBinding?.linearEighth?.setOnClickListener {
            dismissAllowingStateLoss()
            mMinimizeCallback?.invoke()
        }//最小化

        // The quit row's label is chosen once, here, from ownership and show_type 19. The tap
        // handler itself always runs the same quit callback.
        mBinding?.textThird?.text =
            if (DranoLorState.liveRoom?.checkIsOwner(UserSession.currentUserId()) == true) {
                if (DranoLorState.liveRoom?.show_type == 19) {
                    //车队模式为解散房间
                    "解散"
                } else {
                    "退出房间"
                }
            } else {
                "退出房间"
            }

        mBinding?.linearQuit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The quit callback runs before the dismiss, so the host acts while this dialog is
                // still attached.
                mQuitCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //退出房间或解散房间

        mBinding?.linearFourteenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Dismisses first and then sends the reset-income request. Nothing in the menu
                // reports the result.
                dismissAllowingStateLoss()
                resetIncome()
            }
        }) //重置收益


        mBinding?.linearFirst?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mSettingCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //设置

        mBinding?.linearSeventeenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mSettingCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //设置

        mBinding?.linearTenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mOwnRoomSettingCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //房间设置

        mBinding?.linearSixth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // No dismiss here. switchFleetMode leaves the menu open with a toast when a guard
                // fails, and it dismisses only when a response arrives.
                switchFleetMode()
            }
        }) //车队模式

        mBinding?.linearSecond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mClearChatCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //清屏

        mBinding?.linearFifth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mHostRankCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }) //房主榜

        mBinding?.linearNineteenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                transferToFamilyRoom()
            }
        }) //转移至家族大厅

        mBinding?.linearTwentyFirst?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The menu closes before the room checks, so a blocking toast appears with the
                // menu already gone. The checks are the same KTV, game, PK and screen-share guards
                // as in switchFleetMode, minus the show_type 16 case. If none fails, the
                // wedding-church URL opens in the webview route.
                dismissAllowingStateLoss()
                val room = DranoLorState.liveRoom
                if (room?.show_type == 10) {
                    showToastCentered("KTV模式中，不能开启活动大厅")
                    return
                } else if (room?.isPlayingGame() == true) {
                    showToastCentered("游戏中，不能开启活动大厅")
                    return
                } else if (room?.show_type == 12) {
                    showToastCentered("PK中,不能开启活动大厅")
                    return
                } else if (room?.isShareScreenMode() == true) {
                    showToastCentered("投屏中，不能开启活动大厅")
                    return
                }
                val url = UrlConfig.weddingChurchUrl()
                RouteBuilder.init(Router2.build3("/webview"), "url", url).execute()
            }
        }) //活动大厅

        mBinding?.linearEndWedding?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                endWedding()
            }
        }) //结束婚礼

        mBinding?.linearEighteenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                // The close itself does not happen here. A text-hint dialog built from
                // CloseRoomConfirmDialog is shown and receives this fragment, and superCloseRoom
                // is internal for use outside this class.
                NavManager.showDialog(
                    createTextHintDialog(false, builder = CloseRoomConfirmDialog(this@PublicLiveTopMenuDialog)))
            }
        }) //超管关闭房间

        //开启或关闭匹配
        mBinding?.linearSeventh?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val room = DranoLorState.liveRoom
                // 当前已开启匹配则关闭(0)，否则开启(1)
                val state = if (room != null && room.isRecGameOpen()) 0 else 1
                // The menu stays open. The icon and label are updated only from the response
                // handler, to the requested state. For example, if matching is open, 0 is sent and
                // then refreshTvMatchState(false) runs.
                changeMatchState(state, callback = { _, _ ->
                    refreshTvMatchState(state == 1)
                })
            }
        })

        mBinding?.linearNinth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                mOpenLockRoomCallback?.invoke()
            }
        }) //开启锁房

        mBinding?.linearThird?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                mCloseLockRoomCallback?.invoke()
            }
        }) //关闭锁房

        mBinding?.linearSixteenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                // The confirmation dialog is given this fragment, and clearRoom is internal so
                // that code outside the class can send the request.
                NavManager.showDialog(createTextHintDialog(false,
                    builder = KickAllConfirmDialog(this@PublicLiveTopMenuDialog)))

            }
        }) //清理房间

        mBinding?.linearFourth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
                // Opens the room-background management route with no arguments. That screen reads
                // no room id from here.
                Router2.build3("/friend/live/cp_room_bg_manage").execute()
            }
        }) //房间背景

        //挂件语音开关设置
        mBinding?.linearFifteenth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Reads the stored flag, with a default of true, writes its negation, and shows
                // the icon for the new value. For example, with no key stored, the first tap saves
                // false and shows the off icon.
                val isMountVoiceOn = KvStoreManager.store.getBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", true)
                KvStoreManager.store.putBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", !isMountVoiceOn)
                if (!isMountVoiceOn) {
                    mBinding?.imageFirst?.setImageResource(ResourceIds.ic_mount_voice_on)
                } else {
                    mBinding?.imageFirst?.setImageResource(ResourceIds.ic_mount_voice_off)
                }
            }
        })
    }


    /**
     * 婚礼结束
     */
    private fun endWedding() {
        // Asks the server to change the room mode to 26. When there is no room, an empty id is
        // sent. The response handler is empty, so the UI does not change afterwards.
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        val roomId = DranoLorState.liveRoom?.id

        apiService.changeRoomMode(roomId ?: "", 26).enqueueCall {
        }
    }

    /**
     * 清理房间
     */
    internal fun clearRoom() {
        // Sends the clear-room request for the current room id, or an empty id when there is no
        // room, and ignores the response.
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        val roomId = DranoLorState.liveRoom?.id

        apiService.clearRoom(roomId ?: "").enqueueCall {
        }
    }

    /**
     * 转移到家族大厅
     */
    private fun apiTransferToFamilyRoom() {
        // Unlike endWedding and clearRoom, this passes the room id as it is, including null, and
        // ignores the response.
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        val roomId = DranoLorState.liveRoom?.id

        apiService.transferFamily(roomId).enqueueCall {
        }
    }

    /**
     * 切换匹配状态
     */
    private fun changeMatchState(state: Int, callback: ((Int, Boolean) -> Unit)? = null) {
        // Sends the recommend switch with state 1 to open or 0 to close. The optional callback
        // gets the requested state and true, and it is called only from the onResponse block.
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        val roomId = DranoLorState.liveRoom?.id

        apiService.switchRecommend(roomId, state).enqueueCall {
            onResponse { _, _ ->
                callback?.invoke(state, true)
            }
        }
    }

    //匹配状态
    internal fun refreshTvMatchState(isOpen: Boolean) {
        // Sets the match row's icon and text from isOpen. It is called from initView and after
        // changeMatchState returns a response.
        if (isOpen) {
            mBinding?.imageSecond?.setImageResource(ResourceIds.ic_match_on)
            mBinding?.textSecond?.text = "接受匹配"
        } else {
            mBinding?.imageSecond?.setImageResource(ResourceIds.ic_match_off)
            mBinding?.textSecond?.text = "停止匹配"
        }
    }

    /**
     * 重置收益
     */
    private fun resetIncome() {
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        // toIntOrNull turns a non-numeric or missing id into null, and that null is passed on to
        // the API.
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()

        apiService.resetIncome(roomId).enqueueCall {
        }
    }

    /**
     * 超管关闭房间
     */
    internal fun superCloseRoom() {
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        // Same id conversion as resetIncome. The request's result is not handled here.
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()

        apiService.closeSupperRoom(roomId).enqueueCall { }
    }

    /**
     * 切换车队模式
     */
    private fun switchFleetMode() {
        // The guards run in this order: KTV (show_type 10), game playing, PK (12), screen share
        // and show_type 16. The first one that fails shows its toast and returns without sending a
        // request.
        val room = DranoLorState.liveRoom
        if (room?.show_type == 10) {
            showToastCentered("KTV模式下不能切换车队模式")
            return
        }

        if (room?.isPlayingGame() == true) {
            showToastCentered("游戏过程中不能切换车队模式")
            return
        }

        if (room?.show_type == 12) {
            showToastCentered("正在PK中...")
            return
        }

        if (room?.isShareScreenMode() == true) {
            showToastCentered("正在投屏中...")
            return
        }

        if (room?.show_type == 16) {
            showToastCentered("假装CP活动进行中，不能切换车队模式")
            return
        }

        // The value sent mirrors the label set in initView. A room with show_type 18 sends 2, and
        // any other room, including a null one, sends 1.
        val toMot = if (room?.show_type == 18) {
            2
        } else {
            1
        }

        // This request goes through MotorcadeApi rather than DranoLorApi, with the room id
        // converted by toIntOrNull.
        val apiService = ApiClient.getDefaultService(MotorcadeApi::class.java)
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()

        apiService.setMotorcadeMode(roomId, toMot).enqueueCall {
            onResponse { _, _ ->
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 转移至家族大厅
     */
    private fun transferToFamilyRoom() {
        // This runs after the menu has been dismissed. It blocks the transfer in fleet mode (19),
        // KTV (10) or while a game is playing, and otherwise asks for confirmation first.
        val room = DranoLorState.liveRoom
        if (room?.show_type == 19) { //车队模式
            showToastCentered("车队模式下不能进行跳转家族操作")
            return
        } else if (room?.show_type == 10) { //KTV模式下不能跳转
            showToastCentered("KTV模式下不能进行跳转家族操作")
            return
        } else if (room?.isPlayingGame() == true) {
            showToastCentered("游戏中不能跳转家族大厅")
            return
        }

        // The confirmation dialog goes on the child fragment manager of NavManager's current
        // fragment, because this menu is already dismissed. If there is no current fragment,
        // nothing is shown and no request is sent.
        NavManager.getCurrentFragment()?.childFragmentManager?.let {
            PublicLiveSingleBtnDialog.newInstance(
                "跳转家族大厅",
                "是否转移至家族大厅，并且邀请房间所有用户进入家族大厅？",
                "确定转移"
            ) {
                // The transfer request is sent only when the confirm button of the single-button
                // dialog is pressed.
                apiTransferToFamilyRoom()
            }.show(it, "PublicLiveSingleBtnDialog")
        }
    }
}
