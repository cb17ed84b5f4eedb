/*
 * Runs a masked-ball room inside a fragment. After Router2 injects the request body, onViewCreated
 * reuses or creates the room's LiveMaskManager, wires the child fragments and views, builds the
 * presenter on that manager's own presenter, and starts entry by asking for mask avatars. Entry
 * goes from the avatar list, through the optional picker, to the room fetch and
 * notifyMaskRoomWithData, which fills the manager's room detail and redraws the screen from it.
 * That roomDetail, read through maskRoomDetail, is the one model the callbacks change and the
 * views are bound from. exitChatRoom leaves the seat, the rooms and the voice channel once,
 * whether a button, the picker's cancel or onDestroy calls it.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.log4.Logger2
import app.router.Router2
import app.text.StringUtils
import app.util.JsonUtils
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessage
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import cn.com.cydanix.feature.maskedball.maskedball_api.event.ApplyingMicCountEvent
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.FloatWindowManager
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.LiveMaskBackgroundImageManager
import cn.com.cydanix.feature.maskedball.maskedball_api.manager.LiveMaskManager
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.MaskChatFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.MaskMicFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener.MaskMicFragmentListener
import cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.SettingAvatarFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.listener.SettingAvatarFragmentListener
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveGroupMusicView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveInputEditView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskBottomButtonsView
import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskSpecialAudioManager
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskInviteMicDialog
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MoreButtonsDialog
import com.daltavia.base.common.ui.ScreenUtil
import com.daltavia.core.common.bean.gift.Gift
import com.daltavia.core.permission.PermissionHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.feature.live.mask.api.callback.MaskChatFragmentListener
import com.daltavia.ui.live.mask.bean.MaskRoom
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import com.daltavia.ui.live.mask.manager.MusicPlayerManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import common.core.app.account.UserManager
import org.greenrobot.eventbus.Subscribe
import party.live.mask.room.feature.contract.MaskPresenter
import party.live.mask.room.feature.contract.repository.MaskRoomRepository

/**
 * The masked-ball room page, route "/maskedball/live_mask_room". The route hands it the room to
 * enter either as a MaskRoomRequestBody ("maskRoomRequestBody") or as its JSON text
 * ("maskRoomRequestBodyStr"); LiveMaskFragmentInjection writes them into the fields below.
 *
 * It is the room as LiveMaskActivity runs it, in a page: the mask is chosen (SettingAvatarFragment),
 * the room read and its chat room entered (LiveMaskPresenter), its IM and voice events handled
 * (LiveMaskManager), with the mic seats (MaskMicFragment), the chat (MaskChatFragment), the input
 * bar and the bottom buttons; 更多 opens the more-buttons dialog; the owner's music button and panel
 * (MusicPlayerManager) and the special sounds (LiveMaskSpecialAudioManager). The member card and
 * gift panel are not joined (README), so their buttons do nothing here.
 */
class LiveMaskFragment : Fragment(), LiveMaskView, MoreButtonsDialog.ButtonsListener {
    /**
     * Log tag for the member-card log line; it is the class's simple name.
     */
    val TAG: String = LiveMaskFragment::class.java.simpleName

    /**
     * Filled by Router2.inject in onCreate before anything reads it. When the route gave neither
     * form it stays null, and every later write of room id, n_type or mask choice goes through
     * null-safe calls that do nothing.
     */
    var mMaskRoomRequestBody: MaskRoomRequestBody? = null
    /**
     * Read only when the object form is absent; onCreate parses it with JsonUtils into
     * mMaskRoomRequestBody.
     */
    var mMaskRoomRequestBodyStr: String? = null

    /**
     * Created in onViewCreated after initManager, so every mPresenter call made before then is
     * skipped.
     */
    var mPresenter: MaskPresenter? = null
    /**
     * Either the minimised room's manager taken over from FloatWindowManager or a new one. Its
     * roomDetail is the room model the whole screen reads, and its handler runs the repeated
     * member reads.
     */
    var mLiveMaskManager: LiveMaskManager? = null

    /** Set again after a denial, so the next tap asks for the mic as the first time. */
    var isFirstRequestAudioPermission = true

    /**
     * The mic and chat fragments are made once in onViewCreated and the picker on the first
     * non-empty avatar list; all three are kept so later data can be pushed to them.
     */
    private var mMaskChatFragment: MaskChatFragment? = null
    private var mMaskMicFragment: MaskMicFragment? = null
    private var mSettingAvatarFragment: SettingAvatarFragment? = null
    private var mBackgroundImageManager: LiveMaskBackgroundImageManager? = null
    private var mMoreButtonsDialog: MoreButtonsDialog? = null
    private var mMusicPlayerManager: MusicPlayerManager? = null
    /**
     * The gift target remembered between taps; showGiftsChooseView uses it again only while that
     * member is still found in the room.
     */
    private var mCurrSendGiftMember: CydaNixMember? = null
    /**
     * Set when the presenter reports that entry finished, whatever the result.
     */
    private var isEnterRoomFinished = false
    /**
     * Guards exitChatRoom so its teardown runs once, even when a button, the picker's cancel and
     * onDestroy each call it.
     */
    private var isExited = false
    /**
     * Read once when the fragment is constructed; every check of the caller's own seat, mic, role
     * or player status compares against it.
     */
    private val mSelfUid: String? = UserManager.getInstance().getUserId()

    /**
     * Null until initManager has set the manager; with a reused manager it already holds the
     * minimised room's state.
     */
    val maskRoomDetail: MaskRoomDetail?
        get() = mLiveMaskManager?.roomDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        // Registered here and unregistered in onDestroy, so the applying-mic count event reaches
        // the fragment for its whole life, including while its view is gone.
        EventBus.register(this)
        // Callers that only have the JSON text (e.g. the followed-rooms list) pass
        // maskRoomRequestBodyStr; it stands for the same request body.
        if (mMaskRoomRequestBody == null && !mMaskRoomRequestBodyStr.isNullOrEmpty()) {
            mMaskRoomRequestBody = JsonUtils.fromJson(mMaskRoomRequestBodyStr, MaskRoomRequestBody::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_mask_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initManager must come first, because the presenter below is built on the manager's
        // presenter and the view setup reads maskRoomDetail through the manager. The views are
        // wired before entry starts so the first results have somewhere to land.
        initManager()
        initTopButtons()
        initMicView()
        initChatView()
        initMusicView()
        initInputView()
        initBottomButtonsView()
        mPresenter = LiveMaskPresenter(this, MaskRoomRepository(), mLiveMaskManager?.getPresenter())
        mBackgroundImageManager = LiveMaskBackgroundImageManager(view, view.findViewById(R.id.live_mask_background_iv))
        // A missing isEnter counts as true, so entry asks with n_type 1. enterMaskRoom writes
        // n_type again over the value initManager chose.
        enterMaskRoom(mMaskRoomRequestBody?.isEnter ?: true)
    }

    /** The room minimised before keeps its manager; any other room gets a new one. */
    private fun initManager() {
        FloatWindowManager.prepare()
        val floating = FloatWindowManager.getLiveMaskManager()
        // A floating manager is reused only when its room id equals the requested one; with Kotlin
        // ==, two null ids also match. Any other case closes the floating window before a new
        // manager is made.
        if (floating != null && floating.roomDetail.id == mMaskRoomRequestBody?.room_id) {
            mLiveMaskManager = floating
            floating.setView(this)
            FloatWindowManager.hideFloatView()
            // n_type 0 marks a resumed room and 1 a new entry, the same values fetchMaskRoom
            // writes for isInit false and true.
            mMaskRoomRequestBody?.n_type = 0
        } else {
            FloatWindowManager.closeFloatView(false)
            // The new manager gets the application context, and the requested room id is put into
            // its room detail so maskRoomDetail?.id is set before the room arrives.
            mLiveMaskManager = LiveMaskManager(this, requireContext().applicationContext)
            mLiveMaskManager?.roomDetail?.id = mMaskRoomRequestBody?.room_id
            mMaskRoomRequestBody?.n_type = 1
        }
        // Runs on both paths, so a reused manager registers its custom messages again.
        mLiveMaskManager?.registerCustomMessages()
    }

    /**
     * Every view lookup goes through here. It gives null before onCreateView or after the view is
     * destroyed, so late callbacks update nothing instead of throwing.
     */
    private fun <T : View> find(id: Int): T? = view?.findViewById(id)

    private fun initTopButtons() {
        find<TextView>(R.id.live_mask_follow_bt)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Following sends relation 1 for the current room id.
                mPresenter?.setRelation(maskRoomDetail?.id, 1)
            }
        })
        find<ImageView>(R.id.live_mask_exit_bt)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                exitChatRoom(true)
            }
        })
    }

    private fun initMicView() {
        // Seat taps open the member card, which only logs here.
        mMaskMicFragment = MaskMicFragment.newInstance(null, object : MaskMicFragmentListener {
            override fun onMicMemberClick(uid: String?, curStatus: String?) {
                showMemberInfoCard(uid, null)
            }
        })
        // commitNow attaches the fragment before onViewCreated goes on, so later bindingData calls
        // reach an added fragment; AllowingStateLoss lets the commit run even after state was
        // saved.
        childFragmentManager.beginTransaction().replace(R.id.live_mask_mic_fl, mMaskMicFragment!!).commitNowAllowingStateLoss()
    }

    private fun initChatView() {
        mMaskChatFragment = MaskChatFragment.newInstance(null, object : MaskChatFragmentListener {
            override fun onChatMemberClick(memberId: String?, chatId: String?) {
                showMemberInfoCard(memberId, chatId)
            }

            override fun onSaveEmoji(emoji: String?) {
                find<LiveInputEditView>(R.id.live_mask_input_ll)?.saveEmoji(emoji)
            }
        })
        childFragmentManager.beginTransaction().replace(R.id.live_mask_chat_fl, mMaskChatFragment!!).commitNowAllowingStateLoss()
    }

    private fun initInputView() {
        // The chain is null-safe: without the input view, neither the listener nor the
        // 500-character limit in mWordMaxCount is set.
        find<LiveInputEditView>(R.id.live_mask_input_ll)
            ?.bindingEmojiChooseView(true)
            ?.setOnClickViewListener(object : LiveInputEditView.InputListener {
                override fun onSendText(text: String) {
                    val room = maskRoomDetail
                    mPresenter?.sendTextMessage(room?.id, room?.chat_room_id, text)
                }

                override fun onEmojiGifSelected(gif: String) {
                    val room = maskRoomDetail
                    val body = GroupChatMessageBody()
                    body.meta = GroupChatMessage().apply { url = gif }
                    // A chosen GIF is sent as an "image" message whose meta holds only the GIF's
                    // url.
                    mPresenter?.sendMessage(room?.id, room?.chat_room_id, "image", body)
                }

                override fun onWindowVisibilityChanged(visible: Boolean) {}

                override fun onEmojiChooseVisibilityChanged(visible: Boolean, showSoftKeyboard: Boolean) {
                    // Closing the emoji panel scrolls the chat back to position 0.
                    if (!visible) mMaskChatFragment?.scrollToPosition(0, 0)
                }
            })
            ?.mWordMaxCount = 500
    }

    private fun initBottomButtonsView() {
        find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)
            ?.setOnClickViewListener(object : LiveMaskBottomButtonsView.LiveMaskBottomClickListener {
                override fun onApplyClick() {
                    // Apply opens the input view in mode 1 and hang-up in mode 2; the modes belong
                    // to the input view.
                    find<LiveInputEditView>(R.id.live_mask_input_ll)?.showKeyboardViewWithModel(1)
                }

                override fun onMicClick(status: Int) = handleClickMic(status)

                override fun onHangUpClick() {
                    find<LiveInputEditView>(R.id.live_mask_input_ll)?.showKeyboardViewWithModel(2)
                }

                // Invite takes the gift path with no explicit target, so the remembered or the
                // first member is used.
                override fun onInviteClick() = showGiftsChooseView(null)

                override fun onRoseClick(rose: Gift?) {}

                override fun onMoreClick() = showMoreButtonsDialog()

                // The passed status is ignored; only the caller's own mic state decides.
                override fun onSpecialAudioClick(status: Int) = handleClickSpecialView()
            })
    }

    private fun handleClickSpecialView() {
        val member = maskRoomDetail?.getMemberById(mSelfUid)
        // Only a caller found in the room whose mic status is not 1 is stopped with a toast. A
        // caller missing from the member list goes on to the permission step.
        if (member != null && !member.checkMicStatus(1)) {
            ToastUtil.showTextToast("需要开麦后使用")
            return
        }
        // The two storage permissions come first; the sound menu is built only in onGranted,
        // anchored on the bottom bar's special-audio view.
        PermissionHelper().request(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onGranted {
                LiveMaskSpecialAudioManager(requireContext(), mLiveMaskManager?.getPresenter())
                    .showAudioMenu(find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.getMSpecialAudioView())
            }
        }
    }

    private fun initMusicView() {
        find<LiveGroupMusicView>(R.id.live_mask_music_cl)?.setOnClickViewListener(object : LiveGroupMusicView.MusicViewListener {
            override fun onLogoClick() {
                mMusicPlayerManager?.startMusicChooseFragment(true)
            }

            override fun onSmallTeamLoaded(team: SmallTeam?) {
                // A loaded team is handled like a song cut; a null team changes nothing.
                if (team != null) onSongCut(team)
            }

            override fun onSongCut(smallTeam: SmallTeam) {
                // Song and mode are written into the shared room detail before
                // notifyMusicViewChanged passes that detail to the music manager.
                maskRoomDetail?.ext?.music = smallTeam.music
                maskRoomDetail?.mode = smallTeam.mode
                notifyMusicViewChanged()
            }

            override fun getStageMemberIds(): List<String>? = maskRoomDetail?.getStageOnlineUids()
        })
    }

    private fun showMoreButtonsDialog() {
        // Nothing opens while the fragment has no activity.
        val activity = activity ?: return
        // A new dialog is made only when the last one is not showing, so repeated taps do not
        // stack two. Each dialog gets the room detail of that moment.
        if (mMoreButtonsDialog == null || !mMoreButtonsDialog!!.mIsShowing) {
            mMoreButtonsDialog = MoreButtonsDialog(activity, maskRoomDetail, this)
            mMoreButtonsDialog!!.show(childFragmentManager, "MoreButtonsDialog")
        }
    }

    /** An edit from the more-buttons dialog: 1 the party's slogan, else its name. */
    override fun saveInfo(info: String?, index: Int) {
        val roomDetail = maskRoomDetail
        // A null edit returns before any field changes.
        if (info == null) return
        // Example: index 1 with "hello" sets the slogan and rebinds the bottom buttons; index 0 or
        // 2 sets title_theme and the header text.
        if (index == 1) {
            roomDetail?.slogan = info
            find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.setView(roomDetail)
        } else {
            roomDetail?.title_theme = info
            notifyTitleViewChanged(info)
        }
    }

    override fun sendNotice(notice: String?) {
        val roomDetail = maskRoomDetail
        // The notice goes out as a plain text message in the room's chat room.
        mPresenter?.sendTextMessage(roomDetail?.id, roomDetail?.chat_room_id, notice)
    }

    /**
     * The gift target: [giftsTarget], else the member last chosen if still in the room, else the first
     * in it. The activity's gift panel (its giftController, never set there) is of a type in no file.
     */
    private fun showGiftsChooseView(giftsTarget: CydaNixMember?) {
        val detail = maskRoomDetail
        // Trace: if giftsTarget is null and the remembered member has left the room, the first
        // entry of getMembersList is used. With no members at all, the toast shows and nothing
        // else happens.
        val target = giftsTarget ?: mCurrSendGiftMember?.takeIf { detail?.getMemberById(it.id) != null }
            ?: detail?.getMembersList()?.firstOrNull()
        if (target == null) {
            ToastUtil.showToast(R.string.live_group_toast_no_gift_target)
            return
        }
        // The keyboard is hidden and the manager is told the room state changed; a target is
        // remembered only when one was passed explicitly.
        find<LiveInputEditView>(R.id.live_mask_input_ll)?.hideKeyboardView()
        mLiveMaskManager?.onRoomStateChanged(true)
        if (giftsTarget != null) mCurrSendGiftMember = giftsTarget
    }

    /** The bottom mic button: 0/1 apply for a seat or withdraw (the mic permission first), 2/3 open or close one's mic. */
    private fun handleClickMic(currentStatus: Int) {
        val roomDetail = maskRoomDetail
        // In music mode the player may not close his mic, so status 3 is refused with a toast
        // instead of switching.
        if (currentStatus == 3 && roomDetail != null && roomDetail.checkMode("music") && roomDetail.isPlayerById(mSelfUid)) {
            ToastUtil.showToast(R.string.live_group_toast_limit_close_mic)
        } else if (currentStatus == 2 || currentStatus == 3) {
            // Status 2 asks switchMic for 1 and status 3 for 0.
            mPresenter?.switchMic(roomDetail?.id, if (currentStatus == 2) 1 else 0)
        } else {
            // Any other status goes through the mic permission; FragmentMicPermissionRequest gets
            // the page, the room detail and the status.
            PermissionHelper().request(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO),
                FragmentMicPermissionRequest(this, roomDetail, currentStatus))
        }
    }

    /** Before a mic request the voice engine's mic starts closed again. */
    fun checkResetAudio() {
        mLiveMaskManager?.getPresenter()?.setMicStatus(false)
    }

    fun showPermissionDialog() {
        val context = context ?: return
        // With a null listener, OK only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(R.string.live_mask_permission_mic)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun fetchMaskRoom(isInit: Boolean) {
        // isInit true gives n_type 1 and false gives 0; the request body carries the value to the
        // presenter, and a null body is passed on as it is.
        mMaskRoomRequestBody?.n_type = if (isInit) 1 else 0
        mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
    }

    override fun enterMaskRoom(isInit: Boolean) {
        mMaskRoomRequestBody?.n_type = if (isInit) 1 else 0
        // Entry first asks for the mask avatars; the answer arrives in
        // notifyAvatarSettingWithData, which leads to the room fetch.
        mPresenter?.getMaskMemberAvatar(mMaskRoomRequestBody?.room_id)
    }

    override fun notifyAvatarSettingWithData(data: GetAvatarResponseBody?) {
        // No avatars, from null data or an empty list, skips the picker and fetches the room at
        // once.
        if (data?.avatar_list.isNullOrEmpty()) {
            mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
            return
        }
        // The picker is added once and afterwards only shown again, keeping the data it was
        // created with.
        if (mSettingAvatarFragment == null) {
            mSettingAvatarFragment = SettingAvatarFragment.newInstance(data, object : SettingAvatarFragmentListener {
                override fun onConfirm(
                    selectedAvatarInfo: GetAvatarResponseBody.AvatarInfo?,
                    selectedNicknameInfo: GetAvatarResponseBody.NicknameInfo?
                ) {
                    // The picker is hidden, not removed, so it can be shown again. The chosen
                    // avatar and nickname ids, null when none was chosen, go into the request body
                    // before the room fetch.
                    mSettingAvatarFragment?.let { childFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
                    mMaskRoomRequestBody?.avatar_id = selectedAvatarInfo?.id
                    mMaskRoomRequestBody?.nickname_id = selectedNicknameInfo?.id
                    mPresenter?.fetchMaskRoom(mMaskRoomRequestBody)
                }

                // Cancelling the picker leaves the room and closes the page.
                override fun onCancel() = exitChatRoom(true)
            })
            childFragmentManager.beginTransaction().add(R.id.live_mask_avatar_setting_fl, mSettingAvatarFragment!!).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().show(mSettingAvatarFragment!!).commitAllowingStateLoss()
        }
    }

    override fun notifyMaskRoomWithData(data: MaskRoom?, isSuccess: Boolean) {
        // The room is parsed into the manager's detail first, because every following step reads
        // it through maskRoomDetail.
        mLiveMaskManager?.roomDetail?.parse(data)
        notifyMusicButtonChanged()
        notifyRoomBg(data?.background_url, data?.id)
        notifyTopInfoWithData()
        // The presenter gets the caller's shadow id, which is null when the caller is not in the
        // member list.
        mPresenter?.setSelfShadowId(maskRoomDetail?.getMemberById(mSelfUid)?.shadow_id)
        notifyLiveMemberChanged()
        // Three seconds on, getMembersInfo() schedules a member read after MEMBERS_INFO_PERIOD, so
        // the first read comes about 33 s after the room arrives and then every 30 s. Without a
        // view, nothing is posted.
        view?.postDelayed({ getMembersInfo() }, 3000)
    }

    override fun notifyRoomBg(bgUrl: String?, fileId: String?) {
        mBackgroundImageManager?.loadBackground(bgUrl, fileId)
    }

    override fun notifyEnterRoomFinished(success: Boolean, errorMsg: String?) {
        // Only the flag changes; success and the error text are not shown here.
        isEnterRoomFinished = true
    }

    override fun notifyLiveMemberWithOnlineChanged(accId: String?, isOnline: Boolean) {
        find<LiveGroupMusicView>(R.id.live_mask_music_cl)?.setPlayerOffline(accId, isOnline)
    }

    override fun registerImObserver() {
        mLiveMaskManager?.registerImObserver()
    }

    /**
     * Held so a second invitation is dropped while one dialog is showing.
     */
    private var mInviteMicDialog: MaskInviteMicDialog? = null

    /** The owner's invitation to a seat: accepting takes it (with the mic permission), refusing declines it. */
    override fun showInviteDialog(member: CydaNixMember?) {
        val context = context ?: return
        if (member == null || mInviteMicDialog?.isShowing == true) return
        mInviteMicDialog = MaskInviteMicDialog(context, object : MaskInviteMicDialog.MicInviteListener {
            override fun onInviteAnswered(mute: CydaNixMember?, answer: Boolean) {
                // Accepting sends handleInvitedMic 1 for the current room and refusing sends 0.
                mPresenter?.handleInvitedMic(maskRoomDetail?.id, if (answer) 1 else 0)
            }

            override fun onPermissionDenied() = showPermissionDialog()
        }).apply {
            // The dialog is shown first, then given the inviting member.
            show()
            bindingData(member)
        }
    }

    // The member-card dialog is not built.

    override fun showMemberInfoCard(memberId: String?, chatId: String?) {
        // Only logs; seat taps and chat taps end here.
        Logger2.d(TAG, "showMemberInfoCard :: memberId = $memberId")
    }

    /** The owner's music button, with the music panel's manager over it. */
    override fun notifyMusicButtonChanged() {
        val roomDetail = maskRoomDetail ?: return
        val musicBt = find<LinearLayout>(R.id.live_mask_music_bt) ?: return
        // Only a member with mask role 20 gets the button; everyone else, including a caller
        // missing from the member list, sees it gone.
        if (roomDetail.getMemberById(mSelfUid)?.checkMaskRole(20) == true) {
            // The manager is built once, with the room detail of that moment; later changes reach
            // it through setRoomDetail and updateRoomDetail.
            if (mMusicPlayerManager == null) {
                mMusicPlayerManager = MusicPlayerManager(this, musicBt, find(R.id.live_mask_music_cl), find(R.id.live_mask_music_title_tv),
                    find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.getMApplyButton(), roomDetail, mLiveMaskManager?.getPresenter())
            }
            musicBt.visibility = View.VISIBLE
        } else musicBt.visibility = View.GONE
    }

    /** The room's music ([detail]'s, when given); the player opens his mic. */
    override fun notifyMusicViewChanged(detail: MaskRoomDetail?) {
        val roomDetail = maskRoomDetail
        if (detail != null) {
            roomDetail?.ext = detail.ext
            roomDetail?.mode = detail.mode
        }
        // Trace: if the caller is the player and his mic status is not 1 (or he is missing from
        // the member list, giving null), switchMic opens his mic. A player whose status is already
        // 1 is left as he is.
        if (roomDetail != null && roomDetail.isPlayerById(mSelfUid) && roomDetail.getMemberById(mSelfUid)?.checkMicStatus(1) != true) {
            mPresenter?.switchMic(roomDetail.id, 1)
        }
        mMusicPlayerManager?.updateRoomDetail(roomDetail)
    }

    /**
     * One shared runnable, so removeCallbacks in getMembersInfo cancels exactly the read that is
     * pending.
     */
    private val mMembersInfoRunnable = object : Runnable {
        var memberIds: List<String>? = null

        override fun run() {
            // The ids serve one read only and are then cleared; each run schedules the next with
            // the default period, so reads repeat every 30 s while the manager's handler exists.
            mPresenter?.getMembersInfo2(maskRoomDetail?.id, memberIds)
            memberIds = null
            getMembersInfo()
        }
    }

    override fun getMembersInfo(delayTime: Long, ids: List<String>?) {
        // Without a manager there is no handler and nothing is scheduled.
        val handler = mLiveMaskManager?.handler ?: return
        // Removing first keeps one read pending, so a call with ids replaces the scheduled one.
        handler.removeCallbacks(mMembersInfoRunnable)
        mMembersInfoRunnable.memberIds = ids
        handler.postTask(mMembersInfoRunnable, delayTime)
    }

    override fun notifyMembersInfoWithData(membersInfoList: ArrayList<CydaNixMember>?, requestType: Int) {
        // Only request types 0 and 1 are handled; type 0 passes true to parseMembersInfo.
        if (requestType == 0 || requestType == 1) {
            maskRoomDetail?.parseMembersInfo(membersInfoList, requestType == 0)
            // A null or empty list still goes to parseMembersInfo but causes no redraw.
            if (!membersInfoList.isNullOrEmpty()) notifyLiveMemberChanged()
        }
    }

    override fun notifyLiveMemberChanged() {
        val roomDetail = maskRoomDetail
        find<FrameLayout>(R.id.live_mask_mic_fl)?.let { mic ->
            val lp = mic.layoutParams as? LinearLayout.LayoutParams
            if (lp != null) {
                // Example: with 6 members the seat frame is 172dp tall, with 5 it is 86dp, and a
                // null detail counts as 0. The height is set only when the frame has LinearLayout
                // params.
                lp.height = if ((roomDetail?.membersMap?.size ?: 0) > 5) ScreenUtil.dip2px(172) else ScreenUtil.dip2px(86)
                mic.layoutParams = lp
            }
        }
        find<TextView>(R.id.live_mask_online_count_tv)?.text = getString(R.string.live_mask_online_count, roomDetail?.memberCount ?: 0)
        // Mic states are refreshed only after the voice channel was joined, as marked by
        // notifyAgoraStatusWithJoin.
        if (roomDetail?.mJoinedAgoraChannel == true) mLiveMaskManager?.refreshMicStatus()
        mMaskMicFragment?.bindingData(roomDetail)
        mMaskChatFragment?.bindingData(roomDetail)
        find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.setView(roomDetail)
        mMusicPlayerManager?.setRoomDetail(roomDetail)
        // In music mode each member change also runs the music step, which may open the player's
        // mic.
        if (roomDetail?.checkMode("music") == true) notifyMusicViewChanged()
    }

    override fun notifyTopInfoWithData() {
        val roomDetail = maskRoomDetail
        // A null title keeps the text already shown.
        roomDetail?.title_theme?.let { find<TextView>(R.id.live_mask_name_tv)?.text = it }
        // Without a room the id shows as an empty string and the online count as 0.
        find<TextView>(R.id.live_mask_id_tv)?.text = getString(R.string.live_mask_id_text, roomDetail?.id ?: "")
        find<TextView>(R.id.live_mask_online_count_tv)?.text = getString(R.string.live_mask_online_count, roomDetail?.memberCount ?: 0)
        val selfMember = roomDetail?.getMemberById(mSelfUid)
        // The follow button is hidden for mask role 20 or when the relation is already 1.
        find<TextView>(R.id.live_mask_follow_bt)?.visibility =
            if (selfMember?.checkMaskRole(20) == true || roomDetail?.relation == 1) View.GONE else View.VISIBLE
    }

    override fun notifyTitleViewChanged(content: String?) {
        content?.let { find<TextView>(R.id.live_mask_name_tv)?.text = it }
    }

    override fun notifyAgoraStatusWithJoin() {
        maskRoomDetail?.mJoinedAgoraChannel = true
        // The joined flag makes later member refreshes also refresh mic states.
        mLiveMaskManager?.refreshMicStatus()
    }

    override fun notifyMicStatusChanged(currStatus: Int) {
        // A bare member carrying only the caller's id and new mic state is passed, and the views
        // redraw only when the detail reports a change.
        val selfMember = CydaNixMember().apply { id = mSelfUid }
        // Engine status 0 maps to mic_state 2 and 1 to 1; anything else, for example 2, maps to 3.
        selfMember.mic_state = when (currStatus) {
            0 -> 2
            1 -> 1
            else -> 3
        }
        if (maskRoomDetail?.notifyMemberMicWithStatusChanged(selfMember) == true) notifyLiveMemberChanged()
    }

    override fun notifyRoomRelationChanged(isNoticeCallBack: Boolean) {
        // true sets relation 1 and hides follow; false sets 0 and shows it.
        maskRoomDetail?.relation = if (isNoticeCallBack) 1 else 0
        find<TextView>(R.id.live_mask_follow_bt)?.visibility = if (isNoticeCallBack) View.GONE else View.VISIBLE
    }

    override fun notifyApplyMicChanged(isApply: Boolean) {
        val roomDetail = maskRoomDetail
        // Returns when the caller is not a member of the loaded room.
        val selfMember = roomDetail?.getMemberById(mSelfUid) ?: return
        selfMember.apply_state = if (isApply) 1 else 0
        find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.setView(roomDetail)
    }

    override fun notifyApplyCountsChanged(applyCount: Int) {
        val roomDetail = maskRoomDetail
        roomDetail?.request_mic_count = applyCount
        find<LiveMaskBottomButtonsView>(R.id.live_mask_bottom_buttons)?.notifyApplyCountsChanged(roomDetail)
        // The dialog's count is updated only while it shows; a dialog made later reads the count
        // from the detail it is given.
        if (mMoreButtonsDialog?.mIsShowing == true) mMoreButtonsDialog?.notifyApplyCountsChanged(roomDetail)
    }

    @Subscribe
    fun receiveApplyingMicCountEvent(event: ApplyingMicCountEvent?) {
        // Delivered through the EventBus registration made in onCreate; a null event is ignored.
        if (event != null) notifyApplyCountsChanged(event.count)
    }

    override fun setPermissionResult(isGranted: Boolean) {}

    override fun notifyVolumeChanged(volume: Int) {}

    override fun notifyUserSpeakChanged(speakIds: ArrayList<String>) {
        mMaskMicFragment?.notifyUserSpeakChanged(speakIds)
    }

    /** The music stopped (713): the next song. */
    override fun notifyMusicStateChanged(state: Int) {
        // Only in music mode does the stop move to the next song.
        if (state == 713 && maskRoomDetail?.checkMode("music") == true) find<LiveGroupMusicView>(R.id.live_mask_music_cl)?.cutSongWithMusic()
    }

    override fun notifyLoadingTextVisibility(visibility: Int) {
        find<TextView>(R.id.live_mask_error_view)?.visibility = visibility
    }

    override fun setLoadingVisibility(visibility: Int) {
        find<UiKitLoadingView>(R.id.live_mask_loading_rl)?.visibility = visibility
    }

    override fun setLoadingText(text: String?): TextView {
        // requireView throws when there is no view. A null or empty text keeps the current one,
        // and the returned view is left without a click handler.
        val errorView = requireView().findViewById<TextView>(R.id.live_mask_error_view)
        if (!StringUtils.isEmpty(text)) errorView.text = text
        errorView.setOnClickListener(null)
        return errorView
    }

    override fun notifyChatListChanged(data: ChatRoomMessageBean?) {
        mMaskChatFragment?.notifyChatListChanged(data)
    }

    override fun showGiftEffect(giftBean: CustomMsg?, isFromNet: Boolean) {}

    override fun showWarningDialog(content: String?) {}

    /** Leaves the room: its seat, the room, its chat room and its voice channel; [isNeedFinish] closes the page. */
    override fun exitChatRoom(isNeedFinish: Boolean, isMini: Boolean) {
        // The teardown runs once; later calls, such as onDestroy after the exit button, only reach
        // the page-closing step.
        if (!isExited) {
            isExited = true
            val roomDetail = maskRoomDetail
            // Falls back to the requested room id when the detail has none, so leaving works
            // before the room has loaded.
            val roomId = roomDetail?.id ?: mMaskRoomRequestBody?.room_id
            if (roomId != null) {
                // The seat is left only when the caller is on a mic, and before the room itself.
                if (roomDetail?.isInMic(mSelfUid) == true) mPresenter?.exitMic(roomId)
                mPresenter?.exitChatRoom(roomId)
            }
            mLiveMaskManager?.unRegisterImObserver()
            // The voice channel is left and the joined flag cleared, so notifyLiveMemberChanged
            // stops refreshing mic states.
            mLiveMaskManager?.getPresenter()?.leaveChannel()
            roomDetail?.mJoinedAgoraChannel = false
            // The IM chat room is exited only when its id is not empty.
            if (!StringUtils.isEmpty(roomDetail?.chat_room_id)) {
                NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomDetail?.chat_room_id)
            }
            mLiveMaskManager?.release()
            find<LiveGroupMusicView>(R.id.live_mask_music_cl)?.clean()
            find<LiveInputEditView>(R.id.live_mask_input_ll)?.hideKeyboardView()
        }
        // Closing runs on every call that asks to finish while the fragment is still added, even
        // after an earlier teardown.
        if (isNeedFinish && isAdded) {
            // The page leaves the way it came: off the back stack, or taken away when it was not put there.
            if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
            else parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before the exit, and exitChatRoom(false) tears the room down without
        // closing the page, which is already being destroyed.
        EventBus.unregister(this)
        exitChatRoom(false)
    }
}
