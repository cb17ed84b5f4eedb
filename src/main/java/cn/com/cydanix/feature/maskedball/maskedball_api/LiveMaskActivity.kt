/*
 * Runs one masked-room session on screen. onCreate reads a MaskRoomRequestBody from the intent and
 * either reuses the floating window's LiveMaskManager or builds a new one. It then wires views,
 * fragments and dialogs and starts the chain enterMaskRoom → presenter avatar lookup → optional
 * avatar picker → fetchMaskRoom → notifyMaskRoomWithData. The manager's roomDetail is the shared
 * state: presenter callbacks write into it, and notifyLiveMemberChanged re-binds the mic fragment,
 * chat fragment, bottom buttons and music view from it. Leaving goes through
 * LiveMaskBackRoomManager, which either tears the session down in exitChatRoom or keeps the
 * manager alive for the floating window.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRoomActivity
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessage
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.MsgType as CustomMsgType
import cn.com.cydanix.feature.maskedball.maskedball_api.event.ApplyingMicCountEvent
import cn.com.cydanix.feature.maskedball.maskedball_api.gift.SceneType
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.FloatWindowManager
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.LiveMaskBackRoomManager
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.LiveMaskBackgroundImageManager
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.LiveMaskManager
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.MaskChatFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.MaskMicFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener.MaskMicFragmentListener
import party.live.mask.room.feature.contract.repository.MaskRoomRepository as Repository
import party.live.mask.room.feature.contract.MaskPresenter as ILiveMaskPresenter
import cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.SettingAvatarFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.listener.SettingAvatarFragmentListener
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.BackgroundTaskRunner
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveGroupMusicView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveInputEditView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskBottomButtonsView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskPublishView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskSpecialAudioManager
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.EditInfoDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskInviteMicDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskMemberInfoDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskNoticeDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MoreButtonsDialog

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.daltavia.base.common.ui.ActivityUtil
import com.daltavia.base.common.ui.ScreenUtil
import app.text.StringUtils
import app.log4.Logger2
import com.daltavia.base.storage.sp.SharedPreferencesUtil
import com.daltavia.base.storage.sp.ext.getIntValue
import common.core.app.account.UserManager
import com.daltavia.core.common.bean.gift.Gift
import com.daltavia.core.common.bean.member.Member
import com.cydanix.ClipboardHelper
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.daltavia.core.permission.PermissionHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.utils.StatusBarHelper
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitMarqueeView
import com.daltavia.core.uikit.view.stateview.StateTextView
import com.daltavia.feature.live.mask.api.callback.BackRoomManagerCallback
import com.daltavia.feature.live.mask.api.callback.MaskChatFragmentListener
import com.daltavia.service.gift.bean.panel.type.GiftAppSource
import com.daltavia.service.gift.bean.panel.type.GiftScene
import com.daltavia.ui.live.mask.bean.MaskRoom
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import com.daltavia.ui.live.mask.manager.MusicPlayerManager

import org.greenrobot.eventbus.Subscribe

/**
 * Implements LiveMaskView so the presenter can push results back into the screen. Fragments and
 * dialogs are held in nullable fields, so each is built on demand and a second open request is
 * skipped while one is still showing.
 */
class LiveMaskActivity : BaseRoomActivity(), LiveMaskView {

    private var mContext: Context? = null
    private var mPresenter: ILiveMaskPresenter? = null
    /**
     * Set true in onResume and false in onPause. It is public, so code outside this class can read
     * it.
     */
    var mIsOnResume = false
    /**
     * Starts true and is set false at the first onResume; nothing in this class sets it back to
     * true.
     */
    var mIsFirstEnter = true
    /**
     * Gates onBackPressed: until the presenter calls notifyEnterRoomFinished, back presses and the
     * mini button are swallowed.
     */
    private var isEnterRoomFinished = false
    /**
     * Set when the user opens the input panel through apply, hang-up or @-mention. Only while it
     * is true does showing the emoji/keyboard panel swap the bottom buttons for the tap-to-dismiss
     * overlay.
     */
    private var mIsTouchedInputView = false
    private var mSettingAvatarFragment: SettingAvatarFragment? = null
    private var mMaskChatFragment: MaskChatFragment? = null
    private var mMaskMicFragment: MaskMicFragment? = null
    private var mMusicPlayerManager: MusicPlayerManager? = null
    private var mMemberInfoDialog: MaskMemberInfoDialog? = null
    private var mMoreButtonsDialog: MoreButtonsDialog? = null
    private var mInviteMicDialog: MaskInviteMicDialog? = null
    /**
     * Either borrowed from FloatWindowManager or created in initManagerWithFloatView. It owns
     * roomDetail, the handler used for delayed tasks and the presenter passed to the sub-managers.
     */
    var mLiveMaskManager: LiveMaskManager? = null
    /**
     * Read once from the intent and then changed in place: n_type before each fetch, and avatar_id
     * and nickname_id after the avatar picker confirms.
     */
    var mMaskRoomRequestBody: MaskRoomRequestBody? = null
    private var mBackgroundImageManager: LiveMaskBackgroundImageManager? = null
    private var mCurrSendRoseUid: String? = null
    /**
     * Remembers the last member a gift was explicitly aimed at. showGiftsChooseView reuses it as
     * the default target while that member is still in the room.
     */
    private var mCurrSendGiftMember: CydaNixMember? = null
    /**
     * Evaluated once when the activity object is constructed, so this instance does not see a
     * later change of the current member.
     */
    private val mSelfUid = UserManager.getInstance().getCurrentMember()?.id
    private var giftController: SceneType? = null

    /**
     * Built on first access with the error view, the input view and whatever roomDetail the
     * manager holds at that moment. After that the field is non-null and the same instance is
     * returned every time.
     */
    private var mBackRoomManager: LiveMaskBackRoomManager? = null
        get() {
            if (field == null)
                field = LiveMaskBackRoomManager(
                    findViewById(R.id.live_mask_error_view),
                    findViewById(R.id.live_mask_input_ll),
                    null,
                    mLiveMaskManager?.roomDetail,
                    mBackRoomManagerCallback
                )

            return field
        }


    /**
     * Reads through to the manager on every access and caches nothing; it is null while
     * mLiveMaskManager is null.
     */
    val maskRoomDetail: MaskRoomDetail?
        get() = mLiveMaskManager?.roomDetail

    /**
     * Setup order: layout, the intent body, views (which install mLiveMaskManager), then the
     * presenter (which needs mLiveMaskManager?.presenter), then the background manager, and
     * finally room entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake for as long as this window is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.live_mask_activity)
        mContext = this
        // Paired with the unregister call in onDestroy.
        ClipboardHelper.register(this)

        // The as? cast yields null when the extra is missing or of another type. In that case
        // room_id lookups below see null and entry defaults to isEnter = true.
        mMaskRoomRequestBody =
            intent?.getSerializableExtra("live_mask_request") as? MaskRoomRequestBody

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        Logger2.d(TAG, "onCreate :: statusBarHeight = $statusBarHeight")
        // The top margin of the vertical layout is set to 4dp only when the reported status-bar
        // height is positive and not 18. The change is posted so it runs once the view has been
        // laid out with its params.
        if (statusBarHeight > 0 && statusBarHeight != 18) {
            findViewById<LinearLayout>(R.id.live_mask_vertical_ll).post(object : Runnable {
                override fun run() {
                    val layoutParams =
                        findViewById<LinearLayout>(R.id.live_mask_vertical_ll).layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null) {
                        layoutParams.setMargins(0, ScreenUtil.dp2px(4), 0, 0)
                        findViewById<LinearLayout>(R.id.live_mask_vertical_ll).layoutParams =
                            layoutParams
                    }
                }
            })
        }

        // Must run before the presenter is built, because initManagerWithFloatView is what sets
        // mLiveMaskManager, whose presenter is passed in below.
        initView()

        // If mLiveMaskManager were still null here, the third argument would be null.
        mPresenter = LiveMaskPresenter(
            this,
            Repository(), mLiveMaskManager?.presenter
        )

        mBackgroundImageManager = LiveMaskBackgroundImageManager(
            findViewById(R.id.live_mask_base_cl),
            findViewById(R.id.live_mask_background_iv)
        )

        // isEnter maps to isInit, so n_type becomes 1 or 0. This overwrites the n_type that
        // initManagerWithFloatView chose. Example: reopening the floating room sets n_type 0
        // there, but isEnter = true sets it back to 1 here.
        enterMaskRoom(mMaskRoomRequestBody?.isEnter ?: true)
    }

    /**
     * Click listeners installed here read mLiveMaskManager when clicked, not when installed, so
     * they always see the manager chosen by initManagerWithFloatView.
     */
    private fun initView() {
        notifyMusicButtonChanged()
        initManagerWithFloatView()
        initTopButtons()
        initMicView()
        initChatView()
        initMusicView()
        initInputView()
        initBottomButtonsView()
        initNoticeView()
        initGiftsView()

        observePayState()
    }

    private fun observePayState() {
    }

    private fun initGiftsView() {
        val roomDetail = mLiveMaskManager?.roomDetail
        roomDetail?.let {
            val roomId = it.id
        }
    }

    /**
     * The room detail is read at click time, so the notice dialog shows the latest parsed data, or
     * receives null if the manager is missing.
     */
    private fun initNoticeView() {
        findViewById<StateTextView>(R.id.buttonNotice)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val roomDetail = mLiveMaskManager?.roomDetail
                MaskNoticeDialog(this@LiveMaskActivity, roomDetail).show()
            }
        })
    }

    /**
     * Apply opens the input panel in model 1 and hang-up opens it in model 2. Both set
     * mIsTouchedInputView first, so the visibility callback in initInputView hides the bottom
     * buttons.
     */
    private fun initBottomButtonsView() {
        findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
            .setOnClickViewListener(object : LiveMaskBottomButtonsView.LiveMaskBottomClickListener {
                override fun onApplyClick() {
                    mIsTouchedInputView = true
                    findViewById<LiveInputEditView>(R.id.live_mask_input_ll)
                        .showKeyboardViewWithModel(1)
                }

                override fun onMicClick(currStatus: Int) {
                    handleClickMic(currStatus)
                }

                override fun onHangUpClick() {
                    mIsTouchedInputView = true
                    findViewById<LiveInputEditView>(R.id.live_mask_input_ll)
                        .showKeyboardViewWithModel(2)
                }

                // Passes no target, so showGiftsChooseView falls back to the last gift target or
                // the first member.
                override fun onInviteClick() {
                    showGiftsChooseView(null)
                }

                override fun onRoseClick(gift: Gift?) {
                    TODO("Not yet implemented")
                }

                override fun onMoreClick() {
                    showMoreButtonsDialog()
                }

                override fun onSpecialAudioClick(currentPlayer: Int) {
                    handleClickSpecialView(currentPlayer)
                }
            })
    }

    /**
     * Opens the special-audio menu anchored on the bottom bar's special-audio view, but only after
     * the storage permissions are granted.
     */
    private fun handleClickSpecialView(currentPlayer: Int) {
        val roomDetail = mLiveMaskManager?.roomDetail
        val member = roomDetail?.getMemberById(mSelfUid)

        // The mic check applies only when self is found in roomDetail. If self is not in the
        // member list, the check is skipped and the permission request still runs.
        if (member != null && !member.checkMicStatus(1)) {
            ToastUtil.showTextToast("需要开麦后使用")
            return
        }

        val ss = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).toTypedArray()
        PermissionHelper().request(this, ss) {
            onGranted {
                LiveMaskSpecialAudioManager(
                    this@LiveMaskActivity, mLiveMaskManager?.presenter
                ).showAudioMenu(
                    findViewById<LiveMaskBottomButtonsView>(
                        R.id.live_mask_bottom_buttons
                    )?.mSpecialAudioView
                )
            }
        }
    }

    //点击申请对话麦位
    private fun handleClickMic(currentStatus: Int) {
        val roomDetail = mLiveMaskManager?.roomDetail
        if (currentStatus == 2
            || currentStatus == 3
        ) {
            // The one blocked toggle is status 3 while the room is in "music" mode and self is a
            // player there; only a toast is shown.
            if (currentStatus == 3 && roomDetail != null && roomDetail.checkMode("music") && roomDetail.isPlayerById(
                    mSelfUid
                )
            ) {
                ToastUtil.showToast(R.string.live_group_toast_limit_close_mic)
            } else mPresenter?.switchMic(
                roomDetail?.id,
                if (currentStatus == 2) 1 else 0
            )
        } else if (currentStatus == 1
            || currentStatus == 0
        ) {
            // MicPermissionRequest receives the room and status, so the permission result is
            // handled with the state of the moment of the click.
            val ss = listOf(
                Manifest.permission.RECORD_AUDIO
            ).toTypedArray()
            PermissionHelper().request(
                (this as Activity), ss,
                MicPermissionRequest(
                    this,
                    roomDetail,
                    currentStatus
                )
            )
            // Runs as soon as the request call returns, without waiting for the user to answer the
            // permission prompt.
            mLiveMaskManager?.requestMic(0)
        }
    }

    /**
     * Text goes out through sendTextMessage. A chosen emoji GIF goes out as an "image" message
     * whose body meta carries only the URL. Input is capped at 500 characters.
     */
    private fun initInputView() {
        findViewById<LiveInputEditView>(R.id.live_mask_input_ll)
            .bindingEmojiChooseView(true)
            .setOnClickViewListener(object : LiveInputEditView.InputListener {
                override fun onSendText(inputWord: String) {
                    val room = mLiveMaskManager?.roomDetail
                    mPresenter?.sendTextMessage(room?.id, room?.chat_room_id, inputWord)
                }

                override fun onEmojiGifSelected(url: String) {
                    Logger2.d(TAG, "initInputView :: onClickSendEmoji :: url = $url")
                    val room = mLiveMaskManager?.roomDetail
                    val body = GroupChatMessageBody()
                    body.meta = GroupChatMessage().apply {
                        this.url = url
                    }
                    mPresenter?.sendMessage(
                        room?.id,
                        room?.chat_room_id,
                        "image",
                        body
                    )
                }

                // Any change in window visibility re-measures the input panel and moves the
                // overlay above it.
                override fun onWindowVisibilityChanged(visibility: Boolean) {
                    setGoneInputViewMarginBottom()
                }

                override fun onEmojiChooseVisibilityChanged(
                    visible: Boolean, isKeyboardVisible: Boolean
                ) {
                    Logger2.d(
                        TAG, "initInputView :: onKeyboardViewVisibility :: " +
                                "visible = $visible, isKeyboardVisible = " +
                                "$isKeyboardVisible, mIsTouchedInputView = " +
                                "$mIsTouchedInputView"
                    )
                    // The overlay replaces the bottom buttons only when the panel is visible and
                    // the user opened it. In every other case the buttons come back and the chat
                    // list scrolls to position 0.
                    if (visible && mIsTouchedInputView) {
                        findViewById<RelativeLayout>(R.id.live_mask_bottom_buttons_layout).visibility =
                            View.GONE
                        findViewById<View>(R.id.live_mask_gone_input_view).visibility =
                            View.VISIBLE
                        setGoneInputViewMarginBottom()
                    } else {
                        findViewById<RelativeLayout>(R.id.live_mask_bottom_buttons_layout).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.live_mask_gone_input_view).visibility =
                            View.GONE
                        mMaskChatFragment?.scrollToPosition(0, 0)
                        // When the panel is fully hidden, the flag is cleared after 1000 ms and
                        // only if the input view is not visible at that point. Reopening the input
                        // within that second keeps the flag set.
                        if (!visible) {
                            findViewById<View>(R.id.live_mask_gone_input_view).postDelayed({
                                val inputView =
                                    findViewById<LiveInputEditView>(R.id.live_mask_input_ll)
                                if (inputView.visibility != View.VISIBLE) mIsTouchedInputView = false
                                Logger2.d(
                                    TAG, "initInputView :: onKeyboardViewVisibility :: " +
                                            "mIsTouchedInputView = $mIsTouchedInputView"
                                )
                            }, 1000)
                        }
                    }
                }
            })
            .setMWordMaxCount(500)
        // Tapping the dim overlay hides it and closes the keyboard view.
        findViewById<View>(R.id.live_mask_gone_input_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<View>(R.id.live_mask_gone_input_view).visibility = View.GONE
                    findViewById<LiveInputEditView>(R.id.live_mask_input_ll).hideKeyboardView()
                }
            })
    }

    /**
     * Uses replace, so whatever the chat container held is swapped out. commitAllowingStateLoss
     * avoids the exception a plain commit throws after state has been saved.
     */
    private fun initChatView() {
        mMaskChatFragment = MaskChatFragment.newInstance(null, mMaskChatFragmentListener)
        if (mMaskChatFragment?.isAdded == true) return
        supportFragmentManager.beginTransaction().replace(R.id.live_mask_chat_fl, mMaskChatFragment!!).commitAllowingStateLoss()
    }

    /**
     * Same pattern as initChatView, for the mic seat container.
     */
    private fun initMicView() {
        mMaskMicFragment = MaskMicFragment.newInstance(null, mMaskMicFragmentListener)
        if (mMaskMicFragment?.isAdded == true) return
        supportFragmentManager.beginTransaction().replace(R.id.live_mask_mic_fl, mMaskMicFragment!!).commitAllowingStateLoss()
    }

    /**
     * Name row, follow, mini and exit buttons. Whether the name row is clickable is decided later
     * in notifyTopInfoWithData.
     */
    private fun initTopButtons() {
        findViewById<RelativeLayout>(R.id.live_mask_name_rl)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    showEditTitleDialog()
                }
            })
        findViewById<TextView>(R.id.live_mask_follow_bt)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val room = mLiveMaskManager?.roomDetail
                    // Relation 1 is sent; the button is hidden only when
                    // notifyRoomRelationChanged(true) comes back.
                    mPresenter?.setRelation(room?.id, 1)
                }
            })

        //小窗按钮点击
        findViewById<ImageView>(R.id.live_mask_mini_bt)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The mini button goes through onBackPressed, so it does nothing until entry
                    // has finished, and after that LiveMaskBackRoomManager decides what happens.
                    onBackPressed()
                }
            })
        findViewById<ImageView>(R.id.live_mask_exit_bt)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val room = mLiveMaskManager?.roomDetail
                    mBackRoomManager?.onExitClick(room)
                }
            })
    }

    /**
     * Example: the floating window holds room "123" and the request asks for "123", so its manager
     * is adopted, pointed at this view, the float is hidden and n_type becomes 0. With any other
     * request id, the float is closed, a new manager is made with the requested id and n_type
     * becomes 1.
     */
    private fun initManagerWithFloatView() {
        FloatWindowManager.prepare()
        val floatWindowManager = FloatWindowManager.getLiveMaskManager()
        val roomDetail = floatWindowManager?.roomDetail
        var roomId = roomDetail?.id;//悬浮窗的房间 Id
        var requestModel = mMaskRoomRequestBody;//请求参数

        // A null or empty floating room id is turned into "" before it is compared with the
        // requested room_id.
        roomId = if (roomId.isNullOrEmpty()) "" else roomId
        if (roomId == requestModel?.room_id) {
            mLiveMaskManager = FloatWindowManager.getLiveMaskManager()
            mLiveMaskManager?.view = this
            FloatWindowManager.hideFloatView()

            requestModel?.n_type = 0
        } else {
            //需要关闭浮窗 ， 并且需要获取 LiveMaskManager
            FloatWindowManager.closeFloatView(false)

            mLiveMaskManager = LiveMaskManager(this, applicationContext)
            // Stores the requested id before any fetch, so exit and other calls that read
            // roomDetail?.id have it from the start.
            mLiveMaskManager?.roomDetail?.id = mMaskRoomRequestBody?.room_id

            requestModel?.n_type = 1
        }
        // Custom message types are registered in both branches, for an adopted manager as well as
        // a new one.
        mLiveMaskManager?.registerCustomMessages()
    }

    /**
     * onExitRoom(true) exits with isMini = true, which skips the teardown and hands the still-live
     * manager to the floating window. onExitRoom(false) runs the full teardown and finishes.
     */
    private val mBackRoomManagerCallback = object : BackRoomManagerCallback {
        override fun onExitMic() {
            val roomId = mLiveMaskManager?.roomDetail?.id
            mPresenter?.exitMic(roomId)
        }

        override fun onExitRoom(isClose: Boolean) {
            if (isClose) {
                exitChatRoom(true, true)
                FloatWindowManager.showFloatView(applicationContext, mLiveMaskManager)
            } else exitChatRoom(true)
        }
    }


    /**
     * Loading a team and cutting a song both copy music and mode from the SmallTeam into
     * roomDetail before refreshing, so the next refresh reads the new mode. A null team is
     * ignored.
     */
    private fun initMusicView() {
        findViewById<LiveGroupMusicView>(R.id.live_mask_music_cl)
            .setOnClickViewListener(object : LiveGroupMusicView.MusicViewListener {
                override fun onLogoClick() {
                    mMusicPlayerManager?.showMusicPanel(true)
                }

                override fun onSmallTeamLoaded(smallTeam: SmallTeam?) {
                    if (smallTeam != null) {
                        val roomDetail = mLiveMaskManager?.roomDetail
                        roomDetail?.ext?.music = smallTeam.music
                        roomDetail?.mode = smallTeam.mode
                        notifyMusicViewChanged()
                    }
                }

                override fun onSongCut(smallTeam: SmallTeam?) {
                    if (smallTeam != null) {
                        val roomDetail = mLiveMaskManager?.roomDetail
                        roomDetail?.ext?.music = smallTeam.music
                        roomDetail?.mode = smallTeam.mode
                        notifyMusicViewChanged()
                    }
                }

                override fun getStageMemberIds(): List<String>? {
                    return mLiveMaskManager?.roomDetail?.stageOnlineUids
                }

            })
    }

    /**
     * isInit true gives n_type 1 and false gives 0; the same request body is then sent again.
     */
    override fun fetchMaskRoom(isInit: Boolean) {
        mMaskRoomRequestBody?.n_type = if (isInit) 1 else 0
        mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
    }


    override fun notifyRoomBg(bgUrl: String?, fileId: String?) {
        mBackgroundImageManager?.loadBackground(bgUrl, fileId)
    }

    /**
     * The flag is set whether or not entry succeeded, and that is what starts letting back presses
     * through.
     */
    override fun notifyEnterRoomFinished(success: Boolean, errorMsg: String?) {
        isEnterRoomFinished = true
    }

    override fun notifyLiveMemberWithOnlineChanged(accId: String?, isOnline: Boolean) {
        findViewById<LiveGroupMusicView>(R.id.live_mask_music_cl).setPlayerOffline(accId, isOnline)
    }

    override fun registerImObserver() {
        mLiveMaskManager?.registerImObserver()
    }

    /**
     * Nothing is shown when the activity is no longer valid or the member is null, and a new
     * invite is dropped while an invite dialog is already open. Accept sends
     * handleInvitedMic(roomId, 1) and decline sends 0.
     */
    override fun showInviteDialog(member: CydaNixMember?) {

        val isAllowShow = ActivityUtil.isValid(this)
        if (!isAllowShow || member == null) return
        if (mInviteMicDialog == null || mInviteMicDialog?.isShowing == false) {
            mInviteMicDialog = MaskInviteMicDialog(this, object : MaskInviteMicDialog.MicInviteListener {
                override fun onCancel() {
                }

                override fun onHandleInvite(invitedMember: CydaNixMember, isAccept: Boolean) {
                    val roomId = mLiveMaskManager?.roomDetail?.id
                    mPresenter?.handleInvitedMic(roomId, if (isAccept) 1 else 0)
                }
            })

            // show runs before bindingData, so the data is bound onto a dialog that is already
            // showing.
            mInviteMicDialog?.show()
            mInviteMicDialog?.bindingData(member)
        }
    }

    /**
     * The member must exist in the current roomDetail; otherwise a not-found toast is shown and
     * the card is not opened.
     */
    override fun showMemberInfoCard(memberId: String?, chatId: String?) {
        Logger2.d(TAG, "showMemberInfoDialog :: memberId = $memberId")
        val isAllowShow = ActivityUtil.isValid(this)
        if (!isAllowShow || StringUtils.isEmpty(memberId)) return

        if (mMemberInfoDialog == null || !mMemberInfoDialog!!.mIsShowing) {
            val room = mLiveMaskManager?.roomDetail
            val selfMember = room?.getMemberById(mSelfUid)
            val member =
                room?.getMemberById(memberId)
            if (member == null) {
                ToastUtil.showToast(R.string.live_mask_toast_not_found_user)
                return
            }
            // A chat id counts only when it is non-empty and not "0".
            val hasChatId = !StringUtils.isEmpty(chatId) && chatId != "0"

            mMemberInfoDialog =
                MaskMemberInfoDialog(
                    this,
                    selfMember,
                    member,
                    room,
                    mMemberInfoDialogListener
                ).apply {
                    mHasChatId = hasChatId
                    show(supportFragmentManager, "memberDetailDialog")
                }
        }
        // Recorded even when a card is already open and no new dialog is built; it is not recorded
        // on the early returns.
        mCurrSendRoseUid = memberId
    }

    /**
     * super is not called, so back never finishes the activity directly. Before entry finishes it
     * is ignored; afterwards LiveMaskBackRoomManager handles it.
     */
    override fun onBackPressed() {
        if (isEnterRoomFinished) mBackRoomManager?.onBackClick(mLiveMaskManager?.roomDetail)
    }

    override fun onResume() {
        super.onResume()
        mIsOnResume = true
        Logger2.d(TAG, "initInputView :: =============== onResume ===============")
        mIsFirstEnter = false
    }

    override fun onPause() {
        super.onPause()
        mIsOnResume = false
        val selfMember = mLiveMaskManager?.roomDetail?.getMemberById(mSelfUid)
        when (selfMember?.role) {
            0, 10 -> {
            }
            else -> {
            }
        }
        Logger2.d(
            TAG, "initInputView :: ++++++++++++++++ onPause ++++++++++++++++"
        )
    }

    /**
     * Only the clipboard registration is undone here; room, channel and IM teardown happen in
     * exitChatRoom.
     */
    override fun onDestroy() {
        super.onDestroy()
        ClipboardHelper.unregister(this)
    }


    /**
     * Entry starts with the avatar lookup, not the room fetch; notifyAvatarSettingWithData decides
     * whether the picker comes first.
     */
    override fun enterMaskRoom(isInit: Boolean) {
        mMaskRoomRequestBody?.n_type = if (isInit) 1 else 0
        mPresenter?.getMaskMemberAvatar(mMaskRoomRequestBody?.room_id)
    }

    /**
     * A null or empty avatar list goes straight to fetchMaskRoom. Otherwise the picker fragment,
     * created once and then reused, is shown or added, and the fetch waits for onConfirm.
     */
    override fun notifyAvatarSettingWithData(data: GetAvatarResponseBody?) {
        val avatarList = data?.avatar_list
        if (avatarList.isNullOrEmpty()) mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
        else {
            if (mSettingAvatarFragment == null) {
                mSettingAvatarFragment =
                    SettingAvatarFragment.newInstance(data, mSettingAvatarFragmentListener)
            }

            if (mSettingAvatarFragment?.isAdded == true)
                supportFragmentManager.beginTransaction().show(mSettingAvatarFragment!!).commitAllowingStateLoss()
            else if (mSettingAvatarFragment != null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.live_mask_avatar_setting_fl, mSettingAvatarFragment!!).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Confirm hides the picker, copies the chosen ids into the request body (null when nothing was
     * chosen) and then fetches. Cancel leaves the room and finishes.
     */
    private val mSettingAvatarFragmentListener = object : SettingAvatarFragmentListener {
        override fun onConfirm(
            selectedAvatarInfo: GetAvatarResponseBody.AvatarInfo?,
            selectedNicknameInfo: GetAvatarResponseBody.NicknameInfo?
        ) {
            if (mSettingAvatarFragment != null && mSettingAvatarFragment!!.isAdded) {
                supportFragmentManager.beginTransaction().hide(mSettingAvatarFragment!!).commitAllowingStateLoss()
            }
            mMaskRoomRequestBody?.avatar_id = selectedAvatarInfo?.id
            mMaskRoomRequestBody?.nickname_id = selectedNicknameInfo?.id
            mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
        }

        override fun onCancel() {
            exitChatRoom(true)
        }

    }

    /**
     * Applies a fetched room: the status-bar colour, parsing into roomDetail, then a refresh of
     * every area. A member-info request follows 3 seconds later, and that request keeps
     * rescheduling itself through mMembersInfoRunnable.
     */
    override fun notifyMaskRoomWithData(data: MaskRoom?, isSuccess: Boolean) {

        // Runs before parse because it compares the new colour with the value still held in
        // roomDetail, which parse may replace.
        setStatusBarColor(data)
        mLiveMaskManager?.roomDetail?.parse(data)
        initGiftsView()

        notifyMusicButtonChanged()
        notifyRoomBg(data?.background_url, data?.id)
        notifyTopInfoWithData()
        notifyBottomView()
        notifyLiveMemberChanged()
        findViewById<RelativeLayout>(R.id.live_mask_base_cl).postDelayed({
            getMembersInfo()
        }, 3000)

        // 从悬浮窗进入时，在聊天列表插入一条自己的进房消息
        mMaskRoomRequestBody?.let {
            // Only a re-entry from the floating window (isEnter false, isFloatEnter true) adds a
            // local ENTER_ROOM line for self. It goes only into the chat list and is not sent
            // through the chat-room service.
            if (it.isEnter || !it.isFloatEnter) return@let
            val handler = mLiveMaskManager?.handler
            handler?.postDelayed({
                val contentBean = CustomMsg(CustomMsgType.ENTER_ROOM)
                val selfMember =
                    mLiveMaskManager?.roomDetail?.getMemberById(mSelfUid)
                contentBean.member = selfMember

                val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                    data?.chat_room_id, contentBean
                ).apply {
                    content = contentBean.toString()
                    attachment = contentBean
                    fromAccount = mSelfUid
                }
                val customMessageBean = ChatRoomMessageBean(message).apply {
                    this.customMsg = contentBean
                }
                notifyChatListChanged(customMessageBean)
                // Cleared after the insert, so later fetches of the same request do not add the
                // line again.
                mMaskRoomRequestBody?.isFloatEnter = false
            }, 300)
        }
    }

    /**
     * The music button is shown only when self passes checkMaskRole(20). The player manager is
     * created once and later gets fresh detail through setRoomDetail.
     */
    override fun notifyMusicButtonChanged() {
        val roomDetail = mLiveMaskManager?.roomDetail
        roomDetail?.let {
            val musicBt = findViewById<LinearLayout>(R.id.live_mask_music_bt)
            val selfMember = it.getMemberById(mSelfUid)
            if (selfMember != null && selfMember.checkMaskRole(20)) {
                if (mMusicPlayerManager == null) {
                    mMusicPlayerManager = MusicPlayerManager(
                        this, musicBt,
                        findViewById(R.id.live_mask_music_cl),
                        findViewById(R.id.live_mask_music_title_tv),
                        findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons).mApplyButton,
                        roomDetail,
                        mLiveMaskManager?.presenter
                    )
                }
                musicBt.visibility = View.VISIBLE
            } else musicBt.visibility = View.GONE
        }

    }

    /**
     * When a detail is passed, its ext and mode replace the current ones. If self is a player and
     * is not on mic status 1, the mic is switched on. Example: a player with mic_state 2 triggers
     * switchMic(id, 1).
     */
    override fun notifyMusicViewChanged(detail: MaskRoomDetail?) {
        val roomDetail = mLiveMaskManager?.roomDetail
        if (detail != null) {
            roomDetail?.ext = detail.ext
            roomDetail?.mode = detail.mode
        }
        Logger2.d(
            TAG, "notifyMusicViewChanged :: mode = ${roomDetail?.mode}" +
                    "\nmusic = ${roomDetail?.ext?.music}"
        )
        if (roomDetail != null && roomDetail.isPlayerById(mSelfUid)) {
            val selfMember = roomDetail.getMemberById(mSelfUid)
            if (selfMember == null || !selfMember.checkMicStatus(1)) {
                mPresenter?.switchMic(roomDetail.id, 1)
            }
        }
        mMusicPlayerManager?.refreshMusicView(roomDetail)
    }

    /**
     * Returns early when the new colour is null or equals the current one. parseColor throws
     * IllegalArgumentException on a malformed string; the catch only prints it, and the bar keeps
     * its colour.
     */
    private fun setStatusBarColor(data: MaskRoom?) {
        val color = data?.statusbar_color ?: return
        if (mLiveMaskManager?.roomDetail?.statusbar_color != color) {
            BackgroundTaskRunner.post(object : Runnable {
                override fun run() {
                    try {
                        StatusBarHelper.setColor(
                            this@LiveMaskActivity,
                            Color.parseColor(data.statusbar_color),
                            255
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            })
        }
    }


    /**
     * Each run requests info for the stored ids, clears them, and reschedules through
     * getMembersInfo(). So only the first run after setMemberIds carries specific ids; later runs
     * pass null.
     */
    private val mMembersInfoRunnable = object : Runnable {
        var memberIds: List<String>? = null

        fun setMemberIds(memberIds: List<String>?) {
            this.memberIds = memberIds
        }

        override fun run() {
            mPresenter?.getMembersInfo2(mLiveMaskManager?.roomDetail?.id, memberIds)
            memberIds = null
            getMembersInfo()
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears everything pending on the manager's handler, not
     * just this runnable. That keeps at most one member-info run queued.
     */
    override fun getMembersInfo(delayTime: Long, ids: List<String>?) {
        mLiveMaskManager?.handler?.removeCallbacksAndMessages(null)
        mMembersInfoRunnable.setMemberIds(ids)
        mLiveMaskManager?.handler?.postTask(mMembersInfoRunnable, delayTime)
    }

    /**
     * Only request types 0 and 1 are applied, and type 0 passes true to parseMembersInfo. The UI
     * is re-bound only when the list has entries.
     */
    override fun notifyMembersInfoWithData(
        membersInfoList: ArrayList<CydaNixMember>?, requestType: Int
    ) {
        if (requestType == 0 || requestType == 1) {
            val room = mLiveMaskManager?.roomDetail
            room?.parseMembersInfo(membersInfoList, requestType == 0)
            if (!membersInfoList.isNullOrEmpty()) notifyLiveMemberChanged()
        }
    }

    private fun notifyBottomView() {
        val roomDetail = mLiveMaskManager?.roomDetail
        val selfMember = roomDetail?.getMemberById(mSelfUid)

        // The presenter is given self's shadow id, which is null when self is not in the room.
        mPresenter?.setSelfShadowId(selfMember?.shadow_id)
        if (selfMember?.checkMaskRole(20) == true) {
            findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
                ?.mSpecialAudioView
                ?.visibility = View.GONE
        } else {
            findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
                ?.mSpecialAudioView
                ?.visibility = View.GONE
        }
    }

    /**
     * Re-binds every member-driven area from roomDetail. The mic container is 172dp tall when
     * membersMap has more than 5 entries and 86dp otherwise; for example, 6 members gives 172dp
     * and 5 gives 86dp.
     */
    override fun notifyLiveMemberChanged() {
        val roomDetail = mLiveMaskManager?.roomDetail
        val params = findViewById<FrameLayout>(R.id.live_mask_mic_fl).layoutParams
        val lp = if (params is LinearLayout.LayoutParams) params else null
        if (lp != null) {
            val size = roomDetail?.membersMap?.size ?: 0
            lp.height =
                if (size > 5) ScreenUtil.dip2px(172) else ScreenUtil.dip2px(86)
        }
        findViewById<FrameLayout>(R.id.live_mask_mic_fl).layoutParams = lp
        findViewById<TextView>(R.id.live_mask_online_count_tv).text =
            getString(R.string.live_mask_online_count, roomDetail?.memberCount ?: 0)

        // Mic status is refreshed only after the audio channel has been joined, as flagged in
        // notifyAgoraStatusWithJoin.
        if (roomDetail?.mJoinedAgoraChannel == true) mLiveMaskManager?.refreshMicStatus()

        //notify Mic Fragment
        mMaskMicFragment?.bindingData(roomDetail)
        //notify Chat Fragment
        mMaskChatFragment?.bindingData(roomDetail)

        //notify bottomView
        findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
            .setView(roomDetail)
        //notify musicView
        mMusicPlayerManager?.setRoomDetail(roomDetail)
        // In "music" mode this also runs notifyMusicViewChanged, which can switch self's mic on.
        if (roomDetail?.checkMode("music") == true) {
            notifyMusicViewChanged()
        }
    }

    /**
     * For role 20 the follow button is hidden, the publish view is shown and the name row is
     * clickable. For everyone else, follow shows unless relation is 1, and the name row is
     * clickable only for role 10.
     */
    override fun notifyTopInfoWithData() {
        val roomDetail = mLiveMaskManager?.roomDetail
        roomDetail?.title_theme?.let {
            findViewById<UiKitMarqueeView>(R.id.live_mask_name_tv).text = it
        }
        findViewById<TextView>(R.id.live_mask_id_tv).text =
            (getString(R.string.live_mask_id_text, roomDetail?.id ?: ""))
        findViewById<TextView>(R.id.live_mask_online_count_tv).text =
            (getString(R.string.live_mask_online_count, roomDetail?.memberCount ?: 0))

        val selfMember = mLiveMaskManager?.roomDetail?.getMemberById(mSelfUid)
        if (selfMember?.checkMaskRole(20) == true) {
            findViewById<TextView>(R.id.live_mask_follow_bt).visibility = View.GONE
            findViewById<LiveMaskPublishView>(R.id.live_mask_publish_ll)
                .bindingData(roomDetail)
            findViewById<LiveMaskPublishView>(R.id.live_mask_publish_ll).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.live_mask_name_rl).isClickable = true
        } else {
            findViewById<TextView>(R.id.live_mask_follow_bt).visibility =
                if (roomDetail?.relation == 1) View.GONE else View.VISIBLE
            findViewById<LiveMaskPublishView>(R.id.live_mask_publish_ll).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.live_mask_name_rl).isClickable =
                selfMember?.checkMaskRole(10) == true
        }
    }

    override fun notifyTitleViewChanged(content: String?) {
        content?.let {
            findViewById<UiKitMarqueeView>(R.id.live_mask_name_tv).text = it
        }
    }

    /**
     * Sets the joined flag first, so this refresh and later notifyLiveMemberChanged calls refresh
     * mic status.
     */
    override fun notifyAgoraStatusWithJoin() {
        mLiveMaskManager?.roomDetail?.mJoinedAgoraChannel = true
        mLiveMaskManager?.refreshMicStatus()
    }

    /**
     * Maps the reported status to mic_state on a member stub that carries only self's id: 0→2,
     * 1→1, anything else→3. The UI is re-bound only when roomDetail reports true; a null result
     * from a missing manager counts as no change.
     */
    override fun notifyMicStatusChanged(currStatus: Int) {
        val selfMember = CydaNixMember().apply {
            id = mSelfUid
        }

        selfMember.mic_state = when (currStatus) {
            0 -> {
                2
            }
            1 -> {
                1
            }
            else -> {
                3
            }
        }

        val result =
            mLiveMaskManager?.roomDetail?.notifyMemberMicWithStatusChanged(selfMember)
        if (result == true) notifyLiveMemberChanged()
    }

    /**
     * notifyRoomRelationChanged
     * @param isNoticeCallBack(flag)
     * TRUE 为收藏后的重置
     * FALSE 为取消收藏后的重置
     */
    override fun notifyRoomRelationChanged(isNoticeCallBack: Boolean) {
        if (isNoticeCallBack) {
            mLiveMaskManager?.roomDetail?.relation = 1
            findViewById<TextView>(R.id.live_mask_follow_bt).visibility = View.GONE
        } else {
            mLiveMaskManager?.roomDetail?.relation = 0
            findViewById<TextView>(R.id.live_mask_follow_bt).visibility = View.VISIBLE
        }
    }

    /**
     * Sets self's apply_state to 1 while applying and 0 otherwise, then redraws the bottom
     * buttons. Nothing happens when self is not in the room.
     */
    override fun notifyApplyMicChanged(isApply: Boolean) {
        val roomDetail = mLiveMaskManager?.roomDetail
        val selfMember = roomDetail?.getMemberById(mSelfUid)
        Logger2.d(
            TAG, "notifyApplyMicChanged :: " +
                    "mSelfUid = $mSelfUid, memberId = ${selfMember?.id}"
        )
        if (selfMember != null) {
            selfMember.apply_state = if (isApply) 1 else 0;//apply_state 1: 申請中
            findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
                .setView(roomDetail)
        }
    }

    /**
     * The count is stored on roomDetail first, so the bottom bar and an open more-buttons dialog
     * both read the new value.
     */
    override fun notifyApplyCountsChanged(applyCount: Int) {
        val roomDetail = mLiveMaskManager?.roomDetail
        roomDetail?.request_mic_count = applyCount
        findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
            .notifyApplyCountsChanged(roomDetail)

        //更新按鈕
        if (mMoreButtonsDialog?.mIsShowing == true)
            mMoreButtonsDialog?.notifyApplyCountsChanged(roomDetail)
    }


    override fun setPermissionResult(isGranted: Boolean) {

    }


    override fun notifyVolumeChanged(volume: Int) {
    }

    override fun notifyUserSpeakChanged(speakIds: ArrayList<String>) {
        mMaskMicFragment?.notifyUserSpeakChanged(speakIds)
    }

    /**
     * Only state 713, and only in "music" mode, makes the music view cut to the next song.
     */
    override fun notifyMusicStateChanged(state: Int) {
        Logger2.d(TAG, "notifyMusicStateChanged :: state = $state")
        if (state == 713) {
            val roomDetail = mLiveMaskManager?.roomDetail
            if (roomDetail != null && roomDetail.checkMode("music"))
                findViewById<LiveGroupMusicView>(R.id.live_mask_music_cl).cutSongWithMusic()

        }
    }


    override fun notifyLoadingTextVisibility(visibility: Int) {
        findViewById<TextView>(R.id.live_mask_error_view).visibility = visibility
    }

    override fun setLoadingVisibility(visibility: Int) {
        findViewById<UiKitLoadingView>(R.id.live_mask_loading_rl).visibility = visibility
    }

    /**
     * An empty text keeps the previous message. The click listener is cleared on every call, and
     * the view is returned so the caller can attach a new one.
     */
    override fun setLoadingText(text: String?): TextView {
        if (!StringUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.live_mask_error_view).text = text
        }

        findViewById<TextView>(R.id.live_mask_error_view).setOnClickListener(null)
        return findViewById(R.id.live_mask_error_view)
    }


    override fun notifyChatListChanged(data: ChatRoomMessageBean?) {
        mMaskChatFragment?.notifyChatListChanged(data)
    }

    override fun showGiftEffect(giftBean: CustomMsg?, isFromNet: Boolean) {
        mLiveMaskManager?.roomDetail
    }


    override fun showWarningDialog(content: String?) {

    }

    /**
     * Posted so the height is read after layout. The overlay's bottom margin is set to the input
     * panel's height only when that height is positive, differs from the current margin and
     * exceeds the stored "key_board_height". Example: height 600, stored 500, margin 0 gives a
     * margin of 600. The chat is scrolled to the top in every case.
     */
    private fun setGoneInputViewMarginBottom() {
        findViewById<LiveInputEditView>(R.id.live_mask_input_ll).post(object : Runnable {
            override fun run() {
                val inputViewHeight =
                    findViewById<LinearLayout>(R.id.live_mask_input_ll).height
                Logger2.d(TAG, "setGoneInputViewMarginBottom :: inputViewHeight = $inputViewHeight")
                if (inputViewHeight > 0) {
                    val layoutParams =
                        findViewById<View>(R.id.live_mask_gone_input_view).layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null && layoutParams.bottomMargin != inputViewHeight
                        && inputViewHeight > SharedPreferencesUtil.getInstance()
                            .getIntValue("key_board_height")
                    ) {
                        layoutParams.setMargins(0, 0, 0, inputViewHeight)
                        findViewById<View>(R.id.live_mask_gone_input_view).layoutParams =
                            layoutParams
                    }
                }
                mMaskChatFragment?.scrollToPosition(0, 0)
            }
        })
    }

    /**
     * Opens in edit mode 0, and the dialog keeps the roomDetail captured here. Edits go through
     * notifyInfoWithEdit; sends go out as a text message.
     */
    private fun showEditTitleDialog() {
        val isAllowShow = ActivityUtil.isValid(this)
        if (!isAllowShow) return

        val roomDetail = mLiveMaskManager?.roomDetail
        val dialog = EditInfoDialog(this, roomDetail, 0, object : EditInfoDialog.EditInfoListener {
            override fun onInfoEdited(editInfo: String?, editMode: Int) {
                notifyInfoWithEdit(editInfo, editMode)
            }

            override fun onSendEditMessage(content: String?) {
                mPresenter?.sendTextMessage(roomDetail?.id, roomDetail?.chat_room_id, content)
            }
        })
        dialog.show(supportFragmentManager, "EditTitleDialog")
    }


    private fun showMoreButtonsDialog() {
        val isAllowShow = ActivityUtil.isValid((this))
        if (!isAllowShow) return

        // A new dialog is built only when none exists or the last one is closed, so repeated taps
        // do not stack dialogs.
        if (mMoreButtonsDialog == null || !mMoreButtonsDialog!!.mIsShowing) {
            mMoreButtonsDialog = MoreButtonsDialog(
                this,
                mLiveMaskManager?.roomDetail, mMoreButtonsDialogListener
            )
            mMoreButtonsDialog!!.show(supportFragmentManager, "MoreButtonsDialog")
        }
    }

    private val mMoreButtonsDialogListener = object : MoreButtonsDialog.MoreButtonsDialogListener {
        override fun onEditInfo(editInfo: String?, editMode: Int) {
            notifyInfoWithEdit(editInfo, editMode)
        }

        override fun onSendMessage(content: String?) {
            val roomDetail = mLiveMaskManager?.roomDetail
            mPresenter?.sendTextMessage(roomDetail?.id, roomDetail?.chat_room_id, content)
        }
    }

    /**
     * A null edit is ignored. Mode 1 updates the slogan shown by the bottom bar; any other mode,
     * including 0 from the title dialog, updates the title.
     */
    private fun notifyInfoWithEdit(editInfo: String?, editMode: Int) {
        val roomDetail = mLiveMaskManager?.roomDetail
        if (editInfo != null) {
            when (editMode) {
                1 -> {// 派对宣言
                    roomDetail?.slogan = editInfo
                    findViewById<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
                        .setView(roomDetail)
                }
                else -> {// 修改派对名
                    roomDetail?.title_theme = editInfo
                    notifyTitleViewChanged(editInfo)
                }
            }
        }
    }

    /**
     * When isMini is false, the session is fully torn down: mic and chat-room exit through the
     * presenter, the IM observer, the channel, the NIM chat room, then the manager's release.
     * isMini skips all of this so the manager keeps running for the floating window.
     */
    override fun exitChatRoom(isNeedFinish: Boolean, isMini: Boolean) {
        Logger2.d(
            TAG, "exitChatRoom :: " +
                    "finish = $isNeedFinish, isMini = $isMini"
        )
        val roomDetail = mLiveMaskManager?.roomDetail
        // Falls back to the requested id when roomDetail has none, so a room entered but never
        // fetched can still be exited.
        val roomId = roomDetail?.id ?: mMaskRoomRequestBody?.room_id

        if (!isMini) {
            if (roomId != null) {
                //exit mic
                if (roomDetail?.isInMic(mSelfUid) == true) mPresenter?.exitMic(roomId)
                //exit chat room
                mPresenter?.exitChatRoom(roomId)
            }
            // roomDetail and roomId were read above, before release is called at the end of this
            // block.
            mLiveMaskManager?.unRegisterImObserver()

            mLiveMaskManager?.presenter?.leaveChannel()
            mLiveMaskManager?.roomDetail?.mJoinedAgoraChannel = false

            if (!StringUtils.isEmpty(roomDetail?.chat_room_id))
                NIMClient.getService(ChatRoomService::class.java)
                    .exitChatRoom(roomDetail?.chat_room_id)

            mLiveMaskManager?.release()
        }
        findViewById<LiveGroupMusicView>(R.id.live_mask_music_cl).clean()
        findViewById<LiveInputEditView>(R.id.live_mask_input_ll).hideKeyboardView()
        // isFinishing prevents a second finish when exit is reached twice.
        if (isNeedFinish && !isFinishing) finish()
    }

    /**
     * Building the intent here keeps the extra key identical to the one onCreate reads.
     */
    companion object {
        private val TAG = LiveMaskActivity::class.java.simpleName

        @JvmStatic
        fun startLiveMaskActivity(context: Context?, body: MaskRoomRequestBody?) {
            Logger2.d(TAG, "startLiveMaskActivity ::\nintentData = $body")
            if (context == null) return
            val intent = Intent(context, LiveMaskActivity::class.java)
            body?.let { intent.putExtra("live_mask_request", it) }
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val mMaskChatFragmentListener = object : MaskChatFragmentListener {

        override fun onChatMemberClick(memberId: String?, chatId: String?) {
            showMemberInfoDialog(memberId, chatId)
        }

        override fun onSaveEmoji(emoji: String?) {
            findViewById<LiveInputEditView>(R.id.live_mask_input_ll).saveEmoji(emoji)
        }
    }


    /**
     * The mic fragment's curStatus is forwarded in the chatId position of showMemberInfoDialog.
     */
    private val mMaskMicFragmentListener = object : MaskMicFragmentListener {
        override fun onMicMemberClick(uid: String?, curStatus: String?) {
            showMemberInfoDialog(uid, curStatus)
        }
    }

    /**
     * Self's card opens locally with an empty chat id; every other member goes through the
     * presenter with the tag "MaskedBallUser".
     */
    private fun showMemberInfoDialog(memberId: String?, chatId: String?) {
        if (memberId == mSelfUid) showMemberInfoCard(memberId, "")
        else mPresenter?.showMemberInfoCard2(memberId, "MaskedBallUser", chatId)
    }

    private val mMemberInfoDialogListener = object : MaskMemberInfoDialog.MaskMemberInfoDialogClickListener {
        override fun onRoomUnfollowed() {
            notifyRoomRelationChanged(false)
        }

        // Reports true when the member id is found in roomDetail.
        override fun isInRoom(memberId: String?): Boolean {
            val room = mLiveMaskManager?.roomDetail?.getMemberById(memberId)
            return room != null
        }

        // The target must still be in the room. Self is sent as a null uid; anyone else is sent by
        // shadow_id, or by id when shadow_id is null. Example: a member with shadow_id "s9" and id
        // "42" is sent as "s9".
        override fun onKickMic(memberId: String?) {
            val roomDetail = mLiveMaskManager?.roomDetail
            val members = roomDetail?.getMemberById(memberId)
            if (members == null) {
                ToastUtil.showToastWithDuration(R.string.live_mask_toast_not_found_user, 1)
                return
            }

            val uid = if (memberId == mSelfUid
            ) null else members.shadow_id ?: members.id

            mPresenter?.removeFromMic(roomDetail?.id, uid)
        }

        override fun onRoomFollowed() {
            notifyRoomRelationChanged(true)
        }


        // Uses the same uid rule as onKickMic; isInteractive true sends 1 and false sends 0.
        override fun onSwitchMic(memberId: String?, isInteractive: Boolean) {
            val room = mLiveMaskManager?.roomDetail
            val members = room?.getMemberById(memberId)
            if (members == null) {
                ToastUtil.showToastWithDuration(R.string.live_mask_toast_not_found_user, 1)
                return
            }
            val uid = if (memberId == mSelfUid
            ) null else members.shadow_id ?: members.id
            mPresenter?.switchMemberMic(room?.id, if (isInteractive) 1 else 0, uid)

        }

        // After a 100 ms delay, opens input model 1 prefilled with " @nickname ", or with an empty
        // string when the member has no nickname. It also sets the touched flag so the overlay
        // logic applies.
        override fun onAtMember(member: CydaNixMember?) {
            findViewById<LiveInputEditView>(R.id.live_mask_input_ll).postDelayed({
                val appName =
                    if (StringUtils.isEmpty(member?.nickname)) "" else
                        " @${member?.nickname} "
                findViewById<LiveInputEditView>(R.id.live_mask_input_ll)
                    .showKeyboardViewWithModel(1, appName)
                mIsTouchedInputView = true
            }, 100)

        }


        // The member is checked against the current roomDetail before the gift panel opens.
        override fun onSendGift(member: CydaNixMember?) {
            val mRoom = mLiveMaskManager?.roomDetail
            if (mRoom?.getMemberById(member?.id) == null) {
                ToastUtil.showToastWithDuration(R.string.live_mask_toast_not_found_user, 1)
                return
            }
            showGiftsChooseView(member)
        }
    }

    /**
     * Target order: the given member, else the last gift target if still in the room, else the
     * first entry of membersList; with none of these a toast is shown. Only an explicitly passed
     * target is remembered for next time.
     */
    private fun showGiftsChooseView(giftsTarget: CydaNixMember?) {
        var target = giftsTarget
        val detail = mLiveMaskManager?.roomDetail
        if (target == null) {
            var group = detail
            val member: CydaNixMember?
            member = if (group != null) {
                group.getMemberById(mCurrSendGiftMember?.id)
            } else {
                null
            }
            if (member != null) {
                target = mCurrSendGiftMember
            }
        }
        if (target == null && !detail?.membersList.isNullOrEmpty()) {
            target = detail?.membersList?.get(0)
        }
        if (target == null) {
            ToastUtil.showToast(R.string.live_group_toast_no_gift_target)
            return
        }
        findViewById<LiveInputEditView>(R.id.live_mask_input_ll).hideKeyboardView()

        // The panel gets a plain Member copy of id, nickname and avatar. The app source is chosen
        // by whether tt_uid is empty.
        giftController?.getGiftPanel()?.let {
            val mMember = Member()
            mMember.id = target.id
            mMember.nickname = target.nickname
            mMember.avatar_url = target.avatar_url

            it.send(
                mMember,
                sceneType = GiftScene.MaskedParty,
                appSource = if (!StringUtils.isEmpty(target.tt_uid))
                    GiftAppSource.CYDANIX
                else GiftAppSource.DALTAVIA
            )
        }
        mLiveMaskManager?.onRoomStateChanged(true)
        if (giftsTarget != null)
            mCurrSendGiftMember = giftsTarget
    }

    /**
     * EventBus handler for the applying-mic count; a null event is ignored. With the default
     * thread mode it runs on the posting thread and updates views from there.
     */
    @Subscribe
    fun receiveApplyingMicCountEvent(event: ApplyingMicCountEvent?) {
        Logger2.d(
            TAG, "receiveApplyingMicCountEvent :: " +
                    "count = ${event?.count}"
        )
        if (event != null) notifyApplyCountsChanged(event.count)
    }
}
