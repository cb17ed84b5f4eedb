package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import app.component.viewmodel.ComponentBinder
import com.cydanix.dranolor.dranolor_api.component.PublicLiveRootComponent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cydanix.ads.bean.AdsBean
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.activities.MidAutumnRewardDialog
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.cydanix.dranolor.dranolor_api.dialog.goldpig.PublicLiveHitGoldPigDialog
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import com.cydanix.dranolor.dranolor_api.game.view.GameOverlayContract
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import dranolor.DranoLorManager
import app.live.cpgift.NavManager
import session.UserSession
import app.mesh.action.MeshAction.GameLoad as GameEngineApiGameLoad
import app.mesh.action.MeshAction.Close as RequestCloseAction
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.cydanix.core.common.data.live.DranoLorMember
import game.engine.GameEngineRegistry
import game.engine.GameEngine
import com.cydanix.hide as gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.mesh.vm.QuaneLiaEngineViewModel
import callback.RouterCallback as PlaymateBindDialog
import app.live.room.DranoLorState
import app.dranolor.callback.DranoLorRoomCallback
import app.router.Router2
import app.settings.SettingsProvider
import game.engine2.GameEngineListener
import gameengine.WebGameEngine
import app.live.track.LiveEventReporter
import androidx.lifecycle.lifecycleScope
import game.engine.vm.ZegoEngineViewModel
import kotlinx.coroutines.flow.FlowCollector
import live.game.manager.PublicLiveGameHelper
import zego.action.ZegoActionGameLoad
import zego.action.ZegoActionPlayerIn
import app.dranolor.listener.LiveMemberClickListener
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.ThreeLiveMemberDialog
import app.base2.EventBus
import app.event.MemberEvent
import app.event.AssistedEvent
import event.GoldPigEvent
import event.PretendCpEvent
import app.animation.PacketRainItem
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorViewStubPacketRainFallingViewBinding
import com.cydanix.dranolor.dranolor_api.dialog.packetrain.PublicLivePacketRainRewardRankDialog
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainFallingView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveFamilyNineMicContainer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMemberListView
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import app.route.args.DialogArgs
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import app.coroutine2.Globals.ToastUtils
import app.gift.memberpanel.GiftMemberProvider
import app.gift.memberpanel.MemberPanel
import app.ralrirel.RalrirelFriendState
import com.cydanix.dranolor.dranolor_api.bean.OpenGiftPanelBean
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomKtvModeDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEditRoomInfoDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSetPasswordDialog
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import dranolor.room2.RalrirelFriendCache
import gift.app.PanelRegistry
import com.cydanix.dranolor.dranolor_api.view.KtvWeekRankListener
import com.cydanix.feature.config.bean.AppConfiguration
import app.event.ActionStateBean
import live.game.manager.GameEnterSource
import live.game.manager.PublicLiveGameLoadHelper

/**
 * The voice room screen (公开房). NavigatePublicLiveFragment opens it with the room and the launch
 * arguments; it holds the room's view model, its binding, the game overlay and the room manager, and
 * its pieces (the collectors, jobs and actions of this package, and the extension functions below)
 * act on these members.
 */
class PublicLiveFragment private constructor(private val roomCallback: PublicLiveRoomCallback) : BaseImmersiveFragment(),
    LiveMemberClickListener, DranoLorRoomCallback by roomCallback {

    constructor() : this(PublicLiveRoomCallback())

    // The room manager's messages reach the screen through roomCallback (PublicLiveRoomCallback.kt).
    init { roomCallback.fragment = this }

    val TAG: String = "PublicLiveFragment"
    /** The tag of the room's packet-rain falling view, placed over the room on the first rain. */
    private val PACKET_RAIN_FALLING_TAG = "packet_rain_falling_view"

    var mBinding: FragmentPublicLiveBinding? = null
    var mViewModel: PublicLiveViewModel? = null
    var mDranoLorManager: DranoLorManager? = null
    /** The overlay shown over a running game (custom or TT game overlay). */
    var mGameOverlayView: GameOverlayContract? = null
    /** The current user as a room member (the acting member of the gold pig and game actions). */
    var mCurrentMember: Member? = null

    var roomId: Int? = null
    var roomInfo: DranoLorRoom? = null
    /** The room to go back to when this one is left (argument back_room_id; 0 = none). */
    var backRoomId: Int? = null
    var fromPage: String? = null

    /** Delayed runnables of the room (e.g. the invite timeouts), removed again when they run. */
    val mRunnableQueue: MutableList<Runnable> = ArrayList()
    val mHandler = Handler(Looper.getMainLooper())
    /** Set once the user was put back on the mic after the SUD game reloaded. */
    var mHasApplyMicFromSudReload: Boolean = false
    var headphoneState: Boolean? = null

    /** The three-person rooms' seat container, when the room placed it. */
    val mPublicLiveThreeMicContainer: com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer?
        get() = mBinding?.root?.findViewById<android.widget.FrameLayout>(R.id.fl_mic_container)?.getChildAt(0) as? com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer

    /** The fragment while it is attached, for the pieces that need a live fragment. */
    val mFragment: PublicLiveFragment?
        get() = if (isAdded) this else null
    val mRoom: DranoLorRoom?
        get() = roomInfo

    private var qiaomenCount: Int = 0
    private var invitingMemberId: String? = null
    private var rejectInviteMemberId: String? = null
    /** The room's gift panel, built on its first opening and shown again after that. */
    private var mGiftPanel: GiftRoomPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            roomId = args.getString("room_id")?.toIntOrNull()
            roomInfo = args.getSerializable("room_info") as? DranoLorRoom
            backRoomId = args.getInt("back_room_id", 0)
            fromPage = args.getString("from_page")
        }
        mViewModel = ViewModelProvider(this)[PublicLiveViewModel::class.java]
        mDranoLorManager = DranoLorState.getRoomManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPublicLiveBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val room = DranoLorState.getLiveRoom() ?: roomInfo
        roomInfo = room
        mCurrentMember = UserSession.getInstance().getUser()
        mViewModel?.initWithRoomInfo(room)
        // The input bar's buttons get their listeners from initViewByData; its input opens the chat input.
        // The TT game overlay's bottom row shares them.
        RoomInputViewListener(this).let { mBinding?.inputView?.setInputViewListener(it); mBinding?.tvOverlay?.listener = it }
        mBinding?.inputView?.initViewByData(room)
        // The mic-seat container that fits the room's mode, its seat taps reported to clickRoot / clickEdit.
        placeMicContainer(room)
        // A tapped avatar in the room's member list opens that member's card (no seat, so no mic info).
        mBinding?.rvMembers?.setOnClickMemBer(object : PublicLiveMemberListView.OnMemberClickListener {
            override fun onMemberClick(member: DranoLorMember) = clickRoot(-1, member, null)
        })
        // The room's common-click collector posts MemberEvent for a game's "memberInfo" click.
        EventBus.register(this)
        // The room's flows are collected while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { ObserveFlowDatasJob(this@PublicLiveFragment)(this) }
        // The game engines' flows (SUD, QuaneLia, DalnoNia, MisaNix) are collected while the view lives.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { observeSudGame() }
        scope.launch { GameViewAttachObserver(this@PublicLiveFragment).observe() }
        scope.launch { SelfMicrophoneObserver(this@PublicLiveFragment).observe() }
        scope.launch { PlayingStateObserver(this@PublicLiveFragment).observe() }
        scope.launch { SudPlayerJoinCoroutine(this@PublicLiveFragment).run() }
        observeQuaneLia(scope, GameEngineRegistry.findEngine(SettingsProvider::class.java)?.settings)
        observeDalnoNia()
        MisaNixGameLauncher(GameEngineRegistry.findEngine(WebGameEngine::class.java)?.viewModel, this).launchAll(scope)
        mViewModel?.loadBanner(room?.id)
        mViewModel?.loadAds()
        mViewModel?.loadMidAutumnInfo(room?.id)
        mViewModel?.loadTwoActivity()
        mViewModel?.loadFamilyTask()
        // The room's red-packet rain: its state on entering (countdown, falling, ended) goes to the mic container.
        mViewModel?.loadRainInfo(getRoomId(), true)
        attachRoomManager()
        loadRoomGame(room)
        FamilyRedPackageEntry.onEnterRoom(this)
        // The room's component tree (reward, captain card, garden entry, add-playmate guide): the
        // screen is its view owner and its lifecycle; its views are bound once the tree is created.
        PublicLiveRootComponent().let {
            it.setView(this)
            ComponentBinder.bind(it, requireContext(), this)
        }
    }

    override fun onDestroyView() {
        detachRoomManager()
        EventBus.unregister(this)
        FamilyRedPackageEntry.onExitRoom()
        mRunnableQueue.forEach { mHandler.removeCallbacks(it) }
        mRunnableQueue.clear()
        mHandler.removeCallbacksAndMessages(null)
        mGameOverlayView = null
        // The panel's container (the root's generated id) goes with the view, so the panel goes too.
        mGiftPanel?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mGiftPanel = null
        mBinding?.enterViewContainer?.stop()
        mPublicLiveThreeMicContainer?.onDestroy()
        mBinding = null
        super.onDestroyView()
    }

    /**
     * On entering, the game the room plays (ext.sud_info: isPlayingSudGame holds for every engine's
     * game, isPlayingDalnoNia, isPlayingTTGame and isPlayingQuaneLia being its cases), else the game
     * the room was opened to start (auto_start_game_id, which the owner also starts at the server),
     * loads into the game frame.
     */
    private fun loadRoomGame(room: DranoLorRoom?) {
        val autoStartGameId = arguments?.getLong("auto_start_game_id") ?: 0L
        PublicLiveGameHelper.autoStartGame(autoStartGameId)
        val gameId = room?.ext?.sud_info?.sud_game_id?.takeIf { room.isPlayingSudGame() } ?: autoStartGameId.takeIf { it != 0L } ?: return
        val gameRoomId = room?.ext?.sud_info?.room_id?.takeIf { room.isPlayingSudGame() } ?: room?.id
        viewLifecycleOwner.lifecycleScope.launch {
            PublicLiveGameLoadHelper.loadGame(gameId.toString(), gameRoomId, this@PublicLiveFragment,
                mBinding?.gameFrame ?: return@launch, mCurrentMember, GameEnterSource.FROM_ENTER_ROOM)
        }
    }

    /** The game an IM action names (ActionStateBean, which the room manager posts) loads into the game frame. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameEvent(event: ActionStateBean) {
        if (!isAdded || mBinding == null) return
        viewLifecycleOwner.lifecycleScope.launch(block = OnGameEventContinuation(event, this))
    }

    /** The room id argument, else the room's own id (JVM name apart from the roomId property's getter). */
    @JvmName("getRoomIdOrInfo")
    fun getRoomId(): Int? = roomId ?: roomInfo?.id?.toIntOrNull()

    /**
     * Leaves the room: clears the per-room state and leaves its voice channel (as the float window's
     * close does), then (exitServer) tells the server with the call
     * scene, whose answer runs ExitDranoLorRoomCallback (foreground flag, back room); popPage closes
     * this page too. Logout leaves the server room but lets the logout flow handle the pages.
     */
    fun exitRoom(exitServer: Boolean, popPage: Boolean, callScene: String) {
        ClearRoomEnterAction(this).invoke()
        mDranoLorManager?.rtcService?.leaveChannel()
        if (exitServer) {
            mViewModel?.requestCallScene(roomInfo?.id ?: roomId?.toString(), callScene) { success, _ ->
                ExitDranoLorRoomCallback(null, this).invoke(success)
            }
        }
        if (popPage) NavManager.popBackStack()
    }

    /** The custom game overlay of the room layout becomes the active overlay and shows the room on top. */
    fun initGameOverlayView() {
        mGameOverlayView?.hide()
        mGameOverlayView = mBinding?.gameCustomOverlayView
        mGameOverlayView?.notifyTopInfo(DranoLorState.getLiveRoom())
        mGameOverlayView?.show()
    }

    /** The TT game overlay becomes the active overlay; show = whether it is shown at once. */
    fun initTtGameOverlayView(show: Boolean) {
        mGameOverlayView?.hide()
        mGameOverlayView = mBinding?.tvOverlay
        mGameOverlayView?.notifyTopInfo(DranoLorState.getLiveRoom())
        if (show) mGameOverlayView?.show() else mGameOverlayView?.hide()
    }

    /**
     * A seat tapped in a mic container (setItemOperateListener(this)): an occupied seat opens the member card
     * with the seat's mic info; the fleet and game-PK-select containers open it in their own mode (the card's
     * "from" values), told apart by the container class the container passes.
     */
    override fun clickRoot(position: Int, member: DranoLorMember?, bean: PublicLiveMicStateInfo?, clz: Class<*>?) {
        if (!isAdded) return
        // An empty seat (no member, its mic area given): take it, or the seat menu for the room's managers.
        if (member == null) { bean?.let { clickEmptySeat(it) }; return }
        val dialog = PublicLiveMemberDialog.newInstance(member, bean)
        dialog.setFrom(when (clz?.simpleName) {
            "PublicLiveFleetMicContainer" -> "fleet_mic_container"
            "PKPublicLiveFamilyFourGameSelectMicContainer" -> "game_pk_select"
            else -> null
        })
        dialog.show(childFragmentManager, "PublicLiveMemberDialog")
    }

    /** A member-info request (MemberEvent, e.g. a game's "memberInfo" click) opens that member's card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberEvent(event: MemberEvent) {
        val member = event.member ?: return
        clickRoot(-1, DranoLorState.getLiveRoom()?.getMemberById(member.id) ?: DranoLorMember.fromMember(member), null)
    }

    /**
     * The room's views, bars and dialogs ask for a dialog or action by type (DialogArgs); each type
     * opens what the room has for it. Types with no target in the room screen are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogArgs(args: DialogArgs) {
        if (!isAdded) return
        when (args.dialogType) {
            "member_info" -> (args.extras as? Member)?.let { m ->
                val room = DranoLorState.getLiveRoom()
                clickRoot(-1, m as? DranoLorMember ?: room?.getMemberById(m.id) ?: DranoLorMember.fromMember(m), room?.getMicStateInfoByMemberId(m.id))
            }
            "edit_info" -> PublicLiveEditRoomInfoDialog.createInstance().show(childFragmentManager, "PublicLiveEditRoomInfoDialog")
            "set_password" -> PublicLiveSetPasswordDialog.newInstance(getRoomId()).show(childFragmentManager, "PublicLiveSetPasswordDialog")
            "change_ktv_type" -> PublicLiveBottomKtvModeDialog.newInstance().show(childFragmentManager, "PublicLiveBottomKtvModeDialog")
            "input_dialog" -> getRoomId()?.let {
                PublicLiveInputDialog.create(it, null, args.extras as? Int ?: 0, inputCallback = SendChatTextAction(this))
                    .show(childFragmentManager, "PublicLiveInputDialog")
            }
            "gift_panel" -> showGiftPanel(args.extras as? OpenGiftPanelBean)
            "ktv_week_rank" -> KtvWeekRankListener(args.extras as? AppConfiguration).onNoDoubleClick(null)
            // Follows the room's owner (relation 1 = followed, so a second tap unfollows).
            "follow_room" -> (args.extras as? DranoLorRoom ?: mRoom)?.let { room ->
                mViewModel?.applyFollowRoom(room.owner?.id ?: room.ext?.leader?.id, room.relation, room.id) { success, msg ->
                    if (success) {
                        room.relation = if (room.relation == 1) 0 else 1
                        mBinding?.cydanixTopViewLayout?.initViewByData(room)
                    } else ToastUtils.showToast(msg)
                }
            }
            else -> if (!openRoomMenu(args)) Logger2.info(TAG, "onDialogArgs :: no dialog for ${args.dialogType}")
        }
    }

    /**
     * Opens the room's gift panel (GiftRoomPanel) over the room on bean's tab, for bean's target or
     * else the first other member on the mic (the room's owner when none); the members on the mic
     * are the panel's recipients.
     */
    fun showGiftPanel(bean: OpenGiftPanelBean?) {
        val root = mBinding?.root ?: return
        val room = DranoLorState.getLiveRoom() ?: roomInfo ?: return
        val panel = mGiftPanel ?: PanelRegistry.getPanel(GiftRoomPanel::class.java)?.also { mGiftPanel = it } ?: return
        panel.setConfig {
            firstMode = bean?.firstMode ?: BoxType.CLASSIC_BLIND_BOX
            isNotInRoom = false
            roomMode = room.mode ?: 0
        }
        panel.setUseNewMemberPanel(bean?.useNewMemberPanel ?: true)
        // A gift this member sent plays its effect here (the room's pushes skip the sender's own gifts).
        panel.setSendListener { onResult { send, _ -> mDranoLorManager?.showGiftEffect(send, false) } }
        panel.setGiftMemberListProvider(RoomGiftMemberProvider())
        panel.setMemberListener(object : MemberPanel.MemberPanelListener {
            override fun <T : Member?> onMemberSelected(member: T) { member?.let { panel.updateTarget(it) } }
            override fun onMembersUpdated(members: MutableList<out Member>) = panel.updateTargetMembers(members)
            override fun <T : Member?> onMemberRemoved(member: T) {}
        })
        val selfId = UserSession.getInstance().getUser()?.id
        val target = bean?.target ?: room.member_list?.firstOrNull { it.isInMic() && it.id != selfId } ?: room.owner ?: Member()
        val fragment = panel.getFragment(target, room.id ?: "", PartyPageType.AudioRoom, AppFlavor.CYDANIX)
        // The panel sits in the room's root view (given an id for this when it has none).
        if (root.id == View.NO_ID) root.id = View.generateViewId()
        val transaction = childFragmentManager.beginTransaction()
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(root.id, fragment, "gift_room_panel")
        transaction.commitAllowingStateLoss()
    }

    /** The pretend-CP heart, the blind-box cover and the room route (PretendCpEvent) open the gift panel for targetId. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPretendCpEvent(event: PretendCpEvent) =
        showGiftPanel(OpenGiftPanelBean().apply { target = DranoLorState.getLiveRoom()?.getMemberById(event.targetId) })

    /**
     * The three-person room's mic container reports a tapped seat member through clickEdit (its small and
     * black-room seats' onClick): that member's three-person card opens.
     */
    override fun clickEdit(position: Int, member: DranoLorMember?) {
        Logger2.info(TAG, "clickEdit :: position = $position, member = ${member?.id}")
        if (member == null || !isAdded) return
        ThreeLiveMemberDialog.newInstance(member, null).show(childFragmentManager, "ThreeLiveMemberDialog")
    }

    fun checkShowShakePeople() {
        mGameOverlayView?.checkShowShakePeople()
    }

    fun onBannerActivityInfoLoaded(data: PublicLiveBannerActivityData?) {
        mBinding?.activityBannerView?.bindData(data)
        mBinding?.bannerView?.refreshData(data)
    }

    fun showAdBanners(ads: AdsBean?) {
        mBinding?.bannerView?.bindData(ads?.appAds)
    }

    fun updateMidAutumnInfo(info: MidAutumnInfoBean?) {
        mBinding?.rvMoonCake?.updateViewInfo(info?.level ?: 0)
    }

    fun showMidAutumnRewardDialog(info: MidAutumnInfoBean) {
        if (!isAdded) return
        MidAutumnRewardDialog.newInstance(info).show(childFragmentManager, "MidAutumnRewardDialog")
    }

    fun showHitPigDialog(data: PublicLiveHitGoldPigMsgData?) {
        if (!isAdded) return
        PublicLiveHitGoldPigDialog().apply { bindData(data) }.show(childFragmentManager, "PublicLiveHitGoldPigDialog")
    }

    /** The gold-pig banner's tap (GoldPigEvent) opens the hit-gold-pig dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldPigEvent(event: GoldPigEvent) = showHitPigDialog(event.data)

    /** The self mic state (1 open, 0 closed) goes to the input bar and the game overlay. */
    fun notifySelfMicState(state: Int) {
        mBinding?.inputView?.setMicState(state)
        mGameOverlayView?.notifyMicStateChange()
    }

    fun updateTwoMicRoomState(micIndex: Int) {
        DranoLorState.setSeatIndex(micIndex)
        mBinding?.cydanixTopViewLayout?.initViewByData(DranoLorState.getLiveRoom())
    }

    fun notifyQiaomenCountChanged(count: Int) {
        qiaomenCount = count
        mBinding?.cydanixTopViewLayout?.initViewByData(DranoLorState.getLiveRoom())
    }

    fun notifyMembersInfoWithData(members: List<*>?, type: Int) {
        Logger2.info(TAG, "notifyMembersInfoWithData :: size = ${members?.size}, type = $type")
        mBinding?.rvMembers?.initViewByData()
        bindMicContainer()
    }

    override fun notifyClearChat() {
        mBinding?.rvMessage?.clearMessage()
        mGameOverlayView?.clearMessage()
    }

    override fun refreshFriendListState(invitingId: String?, rejectId: String?) {
        invitingMemberId = invitingId
        rejectInviteMemberId = rejectId
        refreshFriendListDialog()
    }

    /** Refreshes the room's friend list state (the inviting / rejected members) on its views. */
    fun refreshFriendListDialog() {
        Logger2.info(TAG, "refreshFriendListDialog :: inviting = $invitingMemberId, reject = $rejectInviteMemberId")
        mBinding?.rvMembers?.initViewByData()
    }

    override fun showQuickMatchProcess(msg: DranoLorRoomMsg) {
        DranoLorState.setRoomMsg(msg)
        mBinding?.cydanixTopViewLayout?.initViewByData(DranoLorState.getLiveRoom())
        (mBinding?.root?.findViewById<android.widget.FrameLayout>(R.id.fl_mic_container)?.getChildAt(0)
            as? com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartQuickMatchView)?.showUiWithData(msg)
    }

    fun showFindGuests(wrapper: MemberWrapper) {
        Logger2.info(TAG, "showFindGuests :: find_female = ${wrapper.find_female}")
        mBinding?.rvMembers?.initViewByData()
    }

    fun updateKeepsakeCpApplyView(bean: KeepsakeSendCpBean, onlyUpdateSmallHeart: Boolean) {
        Logger2.info(TAG, "updateKeepsakeCpApplyView :: onlyUpdateSmallHeart = $onlyUpdateSmallHeart")
        mBinding?.heartView?.tryUpdate2CpApplyView()
    }

    override fun notifyRedPacketRainInfoChanged(info: PacketRainMemberInfo?, isFirst: Boolean?, isFromRelive: Boolean?) {
        DranoLorState.setPacketRainMember(info)
        Logger2.info(TAG, "notifyRedPacketRainInfoChanged :: isFirst = $isFirst, isFromRelive = $isFromRelive")
        // The nine-seat container shows the rain's countdown and posts AssistedEvent once the rain falls.
        (mBinding?.root?.findViewById<android.widget.FrameLayout>(R.id.fl_mic_container)?.getChildAt(0)
            as? PublicLiveFamilyNineMicContainer)?.onPacketRainInfoChanged(info)
    }

    /** The rain falls (AssistedEvent of the mic container's rain state): the member grabs his packets. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssistedEvent(event: AssistedEvent) {
        if (!isAdded) return
        mViewModel?.loadRewardList(getRoomId(), event.isAssisted)
    }

    fun notifyRedPacketRainRewardListReady(list: PacketRainRewardList?, assisted: Boolean) {
        Logger2.info(TAG, "notifyRedPacketRainRewardListReady :: assisted = $assisted, list = $list")
        val root = mBinding?.root ?: return
        if (list == null) return
        // Each grabbed reward falls as num packets of its type and value (1 gold, 2 piglet coupon, 3 garland).
        val items = list.reward_list.orEmpty().flatMap { reward ->
            List(reward.num ?: 0) { PacketRainItem(type = reward.reward_type, value = reward.value, name = packetRainRewardName(reward.reward_type)) }
        }
        // The falling view is placed over the room on the first rain and kept for later ones.
        val fallingView = root.findViewWithTag<PublicLivePacketRainFallingView>(PACKET_RAIN_FALLING_TAG)
            ?: (DranoLorViewStubPacketRainFallingViewBinding.inflate(layoutInflater, root, true).root as PublicLivePacketRainFallingView)
                .also { it.tag = PACKET_RAIN_FALLING_TAG }
        fallingView.bindData(items)
        // When the rain ends, the caught packets are reported and the rain's rank shows (PublicLivePacketRainRewardRankDialog).
        fallingView.setListener(object : PublicLivePacketRainFallingView.OnSelectListener {
            override fun onSelect(items: List<PacketRainItem>) {
                if (!isAdded) return
                PublicLivePacketRainRewardRankDialog().apply { bindData(items.toMutableList(), null) }
                    .show(childFragmentManager, "PublicLivePacketRainRewardRankDialog")
            }
        })
        fallingView.startFalling(true)
    }

    private fun packetRainRewardName(type: Int?): String = when (type) {
        1 -> "金币"
        2 -> "小猪劵"
        3 -> "花环"
        else -> ""
    }

    fun showHeadphone(on: Boolean) {
        mGameOverlayView?.notifyMuteStateChange()
        Logger2.info(TAG, "showHeadphone :: $on")
    }
}

// ========== 游戏引擎集成相关方法 ==========

/**
 * 订阅Mesh游戏状态
 */
fun PublicLiveFragment.observeQuaneLia(scope: CoroutineScope, engine: QuaneLiaEngineViewModel?) {

    // Both collectors run as children of this launch, so cancelling scope stops load and close
    // handling together.
    scope.launch {
        launch {
            // With a null engine the collector is never started and this child finishes at once.
            engine?.gameLoadFlow?.collect { gameLoad: GameEngineApiGameLoad ->
                Logger2.info(TAG, "observeQuaneLia::meshActionGameLoad," + gameLoad)
                if (gameLoad.isLoaded) {
                    mBinding?.let {
                        initGameOverlayView()
                    }
                    checkShowShakePeople()
                } else {
                    // Teardown is skipped while the binding is null, so the overlay and shake view
                    // keep their last state.
                    mBinding?.let { binding ->
                        binding.inputView.setBackgroundColor(Color.TRANSPARENT)
                        // The overlay may not have been created yet, since it is only built once a
                        // load reports isLoaded.
                        if (mGameOverlayView != null) {
                            mGameOverlayView!!.hide()
                        }
                        hideShakePeople()
                    }
                }
            }
        }

        launch {
            engine?.closeFlow?.collect { gameRequestClose: RequestCloseAction ->
                Logger2.info(
                    TAG,
                    "observeQuaneLia::meshActionRequestClose," + gameRequestClose
                )
                GameEngineRegistry.findEngine(
                    SettingsProvider::class.java
                )?.let {
                    it.initialize(requireContext())
                }
            }
        }
    }
}

/**
 * 订阅SUD游戏状态
 */
suspend fun PublicLiveFragment.observeSudGame() {
    GameEngineRegistry.findEngine(GameEngineListener::class.java)
        ?.getEngineState()
        ?.selfHeadphone
        ?.collect {
            this@observeSudGame.headphoneState = it.isOn
            // The non-null assertion holds because the value collected from the flow was just
            // assigned.
            showHeadphone(headphoneState!!)
        }
}

class InvitePlaymateAction(private val member: DranoLorMember) : Function0<Unit> {
    override fun invoke() {
        (Router2.build3("/bind/playmate/dialog")
            .addParameter("target_member", member).execute() as? PlaymateBindDialog<Boolean>)?.setOnResult {
            LiveEventReporter.reportCommonPopupClick(
                "invite_wanban_nv_popup",
                "invite_wanban_nv_popup",
                "add_success"
            )
        }
        LiveEventReporter.reportCommonPopupClick(
            "invite_wanban_nv_popup",
            "invite_wanban_nv_popup",
            "add"
        )
    }
}

/** The room's recipients for the gift panel: the members on the mic, with the cached close friends. */
@Suppress("UNCHECKED_CAST")
class RoomGiftMemberProvider : GiftMemberProvider {
    override fun <T : Member?> getMemberList(): MutableList<T>? =
        DranoLorState.getLiveRoom()?.member_list?.filter { it.isInMic() }?.toMutableList() as MutableList<T>?

    override fun <T : Member?> getOnlineMemberList(): MutableList<T>? =
        DranoLorState.getLiveRoom()?.member_list?.toMutableList() as MutableList<T>?

    override fun getRalrirelFriends() = RalrirelFriendCache.getFriends()

    override fun getGiftPanelHost(): RalrirelFriendState? = null
}

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

class RoomRefreshAction(private val fragment: PublicLiveFragment) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when mViewModel is null or no live room is set; the room id is read when
        // the action runs, not when it is built.
        fragment.mViewModel?.updateShowType(
            DranoLorState.getLiveRoom()?.id,
            1,
            ::accept
        )
    }

    // Stores the show type reported back by the update on the current room
    fun accept(success: Boolean, showType: Int?) {
        // Runs on every callback, not only on success: a false success still overwrites show_type,
        // and a null showType clears it.
        DranoLorState.getLiveRoom()?.show_type = showType
    }
}

// ========== (from PublicLiveFragment.2.kt) ==========
fun PublicLiveFragment.hideShakePeople(){
    val frg = mFragment?:return
    DalnoNiaHandler.instance.hideShakePeopleFrg(frg,R.id.fl_shake_people)
    mBinding?.llShakeLottery?.gone()
}
/**
 * 游戏加载监听
 */
fun PublicLiveFragment.observeDalnoNia() {
    ObserveDalnoNiaCoroutine(GameEngineRegistry.findEngine(GameEngine::class.java)?.getViewModel(), this).observe(viewLifecycleOwner.lifecycleScope)
}
internal class PlayerInFlowCollector constructor(private val fragment: PublicLiveFragment) : FlowCollector<ZegoActionPlayerIn> {
    override suspend fun emit(value: ZegoActionPlayerIn) {
        Logger2.info(fragment.TAG, "observeDalnoNia::zegoPlayerInFlow,$value")
        val userPlayerId = value.userId
        // A null isIn counts as not in.
        val isIn = value.isIn == true
        PublicLiveGameHelper.onPlayerIn(userPlayerId, isIn)
    }
}

internal class GameLoadStateCollector constructor(private val fragment: PublicLiveFragment) : FlowCollector<ZegoActionGameLoad> {
    override suspend fun emit(value: ZegoActionGameLoad) {
        Logger2.info(fragment.TAG, "observeDalnoNia::dalnoNiaLoadFlow,$value")
        // On load the old overlay is hidden before the binding's overlay takes its place, so a
        // previous overlay is not left visible. Top info is bound before show().
        if (value.isLoad) {
            fragment.mGameOverlayView?.hide()
            fragment.mGameOverlayView = fragment.mBinding?.gameCustomOverlayView
            fragment.mGameOverlayView?.notifyTopInfo(DranoLorState.instance.liveRoom)
            fragment.mGameOverlayView?.show()
            var isPk = false
            // Only show_type 14 binds the PK progress view.
            if (DranoLorState.instance.liveRoom?.show_type == 14) {
                isPk = true
            }
            if (isPk) {
                fragment.mGameOverlayView?.bindPKProgressViewData()
            }
            fragment.checkShowShakePeople()
        }else{
            fragment.mGameOverlayView?.hide()
            fragment.mBinding?.gameFrame?.removeAllViews()
            fragment.mBinding?.gameFrame?.setPadding(0, 0, 0, 0)
            fragment.mBinding?.gameFrame?.setBackgroundColor(Color.TRANSPARENT)
            fragment.hideShakePeople()
        }
    }
}
