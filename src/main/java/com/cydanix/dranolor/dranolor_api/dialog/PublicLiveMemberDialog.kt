/*
 * Builds and runs the member card that opens from a live room's seat or member list, showing
 * another member's (or the viewer's own) profile and the room actions the viewer may take on them.
 * onCreate takes snapshots from the arguments and the room state, and onCreateView inflates the
 * card hidden. The card becomes visible only when the profile request returns, and then the
 * listeners, the views, the gift wall, the guard and the family row are bound in that order.
 * Relations and mentor status load in parallel and fill their own sections. initView picks each
 * button's visibility from the viewer's role against the target's role, and the clicks go to
 * DranoLorRoomRepository calls, routed screens or child dialogs. bindMount sets hasMount, and
 * every later mic-icon choice depends on it.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.util.AppInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.net.request.request
import app.coroutine2.Globals.AppContext
import toast.showToast
import com.cydanix.PermissionHelper
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftGuardBean
import com.cydanix.core.common.data.gift.GiftWall
import com.cydanix.core.common.data.gift.GuardBean
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Family
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogMemberBinding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeViewData
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import android.net.Uri
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.config6.ConfigManager
import app.scheduling.MainDispatcher
import app.route.args.TypeArgs
import app.base2.EventBus
import family.api.SelvoFenHolder
import app.family.FamilyRoles
import app.gift.GiftDownloader
import api.giftwall.GiftWallApi
import app.image2.ImageLoader
import app.live.api.LiveRoomApi
import dranolor.room.DranoLorRoomRepository
import app.live.room.DranoLorState
import mentor.api.MentorStatusApi
import app.live.cpgift.Navigator
import app.network.ApiClient
import app.roommode.PartyPageType
import app.live.track.LiveEventReporter
import app.gift2.FenraRiaUtil
import router.Router
import app.common.ScreenUtils2
import app.services.ServiceLocator as ServiceManager
import session.UserSession
import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.DranoLorAPI
import scheduler.SchedulerSet as MainSchedulers
import app.text.isNullish
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import level.LevelIconProvider as WealthResUtil

/**
 * Create it through newInstance so onCreate finds the member and mic info under the keys it reads.
 * The binding survives a view re-creation, so a second onCreateView only re-runs initView on the
 * cached profile.
 */
class PublicLiveMemberDialog : BaseBottomDialogFragment() {

    /**
     * onCreateView inflates only while this is null. Every view access goes through it with safe
     * calls, so an unbound card quietly skips UI updates.
     */
    internal var binding: PublicLiveDialogMemberBinding? = null
    /**
     * The member the card is about. It starts from the arguments and is replaced by rebindData and
     * refreshMicState(target). Mic, kick and relation actions all use its id.
     */
    private var mTargetMember: DranoLorMember? = null
    /**
     * The viewer's own entry in the room, looked up once in onCreate. When the viewer is not in
     * the member list it stays null, and every role check on it fails.
     */
    private var mCurrentMember: DranoLorMember? = null
    /**
     * The full profile from getMemberInfo, set in onCreateView's callback. Many bindings read this
     * field rather than the member passed to initView, so it must be set before they run.
     */
    internal var mMemberInfo: Member? = null
    /**
     * Seat info from the arguments. When it is null the mic-nature button stays hidden.
     * setMicNature writes the new mic_switch_nature back into this object.
     */
    private var mMicStateInfo: PublicLiveMicStateInfo? = null
    private val TAG = "PublicLiveMemberDialog"
    /**
     * Computed once in onCreate. It decides whether the kick button can appear for owners and
     * audience targets.
     */
    private var isInRoom = true
    private var isGameRoom = false
    private var gameId = 0
    private var mHandler = Handler(Looper.getMainLooper())
    private var roomId: String? = null
    /**
     * Created in onCreate. Every mic, kick, seat-invite and game-PK call from the card goes
     * through this instance.
     */
    private var mPublicLiveModel: DranoLorRoomRepository? = null
    /**
     * Set by bindMount. It chooses between the mount variants and the plain variants of the mic
     * icon. initView calls bindMount first, so the icon choices below it see the current profile's
     * value.
     */
    private var hasMount = false
    private var from: String? = null
    private var mListener: MemberActionListener? = null
    /**
     * Kept so onDestroy can close a skill dialog that is still showing. The skill button clears it
     * before the card dismisses itself.
     */
    private var skillReleaseDialog: BaseBottomDialogFragment? = null

    // 车队麦位容器打开时取车队房间，否则取当前房间
    private val mRoomInfo: DranoLorRoom?
        get() = when {
            // The getter runs on every read, so each use sees what DranoLorState holds at that
            // moment. The values computed in onCreate are snapshots and can drift from it.
            from == "fleet_mic_container" -> DranoLorState.getCurrentRoom()
            else -> DranoLorState.getLiveRoom()
        }

    fun getFrom() = from

    fun setListener(listener: MemberActionListener?) {
        mListener = listener
    }

    /**
     * from picks the room mRoomInfo reads and decides whether initView strips the operation row.
     * Set it before the dialog is created so the snapshots taken in onCreate use the same room.
     */
    fun setFrom(from: String?) {
        this.from = from
    }

    fun getShowMember() = mTargetMember

    /**
     * Requests the target's profile, sending an empty id when there is no target. Only success
     * calls back. On failure the callback never runs, so onCreateView's hidden root stays hidden.
     */
    fun getMemberInfo(callback: (Member?) -> Unit) {
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        api.getMemberInfo(mTargetMember?.id ?: "", "live_mini_card").request {
            onSuccess { _, member -> callback(member) }
        }
    }

    /**
     * Switches the card to a new target. When a profile is already cached, that profile is rebound
     * at once with no request. Otherwise it fetches one and hands it to initView without storing
     * it in mMemberInfo.
     */
    fun rebindData(target: DranoLorMember?) {
        if (target == null) return
        mTargetMember = target
        val currentMember = mMemberInfo
        if (currentMember != null) {
            initView(currentMember)
            initListeners()
            return
        }
        getMemberInfo { member ->
            initView(member)
            initListeners()
        }
    }

    /**
     * Updates only the mic icon for a new target state. The icon variant follows whatever hasMount
     * the last bindMount left.
     */
    fun refreshMicState(target: DranoLorMember?) {
        if (target == null) return
        mTargetMember = target
        if (target.isInMic()) {
            binding?.imageView10?.visibility = View.VISIBLE
            if (hasMount) {
                binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenMountIcon else ResourceIds.micClosedMountIcon)
            } else {
                binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenIcon else ResourceIds.micClosedIcon)
            }
        } else {
            binding?.imageView10?.visibility = View.GONE
        }
    }

    /**
     * Takes all room-derived snapshots once: the viewer's entry, the room id, the game tag (0
     * without a game card) and whether the target is in the room. isInRoom is true only when the
     * room's lookup finds the target id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetMember = arguments?.getSerializable("bundle_key_member") as? DranoLorMember
        mMicStateInfo = arguments?.getSerializable("bundle_key_mic_info") as? PublicLiveMicStateInfo
        mCurrentMember = mRoomInfo?.getMemberById(UserSession.getUserId())
        roomId = mRoomInfo?.id
        gameId = mRoomInfo?.ext?.game_card?.tag_id ?: 0
        isInRoom = mRoomInfo?.getMemberById(mTargetMember?.id) != null
        isGameRoom = mRoomInfo?.isGameRoom() ?: false
        mPublicLiveModel = DranoLorRoomRepository()
    }

    /**
     * Inflates once. The profile callback then binds everything. Relations and mentor status are
     * requested at the same time because they need only the target id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // Kept GONE so an empty card is never shown while the profile request is in flight.
            PublicLiveDialogMemberBinding.inflate(inflater, container, false).apply { binding = this }.root.visibility = View.GONE
            getMemberInfo { member ->
                if (!AppInfo.isActivityValid(activity)) return@getMemberInfo
                binding?.root?.visibility = View.VISIBLE
                mMemberInfo = member
                initListeners()
                initView(member)
                // The gift wall is requested only after mMemberInfo is set, because
                // showGiftWallAndGuardView also binds the family row from mMemberInfo.family.
                getGiftWallInfo {
                    showGiftWallAndGuardView(it)
                }
            }
            getRalrirelFriends {
                showRelationsView(it)
            }
            initMentorStatus()
        } else {
            // The binding is reused, so the listeners from the first pass remain and only the
            // views are rebound from the cached profile.
            initView(mMemberInfo)
        }
        return binding?.root
    }

    /**
     * Forwards resume to the two relation views, which run their own time-based or animated
     * content.
     */
    override fun onResume() {
        super.onResume()
        binding?.cpBlindTimeView?.onResume()
        binding?.closeRelationView?.onResume()
    }

    /**
     * Releases the mount video and the spine view. It closes the skill dialog only if it is still
     * referenced and showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.gtvMount?.release()
        binding?.cpBlindTimeView?.releaseSpineView()
        if (skillReleaseDialog?.dialog?.isShowing == true) {
            skillReleaseDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Binds the profile sections and then the role-dependent actions. bindMount runs first so
     * hasMount is current for the mic icons. bindNameCard runs after it and hides the mount views
     * again when a card frame exists.
     */
    private fun initView(member: Member?) {
        val userMember = member
        bindMount(userMember)
        bindNameCard(userMember)
        binding?.ownerTag?.visibility = if (mMemberInfo?.is_room_owner == true) View.VISIBLE else View.GONE
        val isMe = mTargetMember?.id == UserSession.getUserId()
        // The SVGA decoration comes from the brand's svga_name in the cached profile. Caching is
        // disabled on the avatar view before the avatar is set.
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, mMemberInfo?.brand?.svga_name)
        binding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        binding?.avatarView?.showAvatarWithPath(mMemberInfo?.avatar, svgaPath)
        updateMicNatureUI()
        updateSetManagerUI()
        // The wealth row appears only for level 1 and above. A missing wealth_info counts as level
        // 0, which hides the row.
        if ((userMember?.wealth_info?.wealth_lv ?: 0) > 0) {
            binding?.wealthLayout?.visibility = View.VISIBLE
            binding?.ivWealthIcon?.setImageResource(WealthResUtil.getWealthIcon(userMember?.wealth_info?.wealth_class))
            binding?.tvWealthLevel?.text = "Lv.${userMember?.wealth_info?.wealth_lv}"
        } else {
            binding?.wealthLayout?.visibility = View.GONE
        }
        if (!userMember?.family?.ext?.nameplates.isNullish()) {
            binding?.nameplateLayout?.visibility = View.VISIBLE
            binding?.tvNameplate?.text = userMember?.family?.ext?.nameplates
        } else {
            binding?.nameplateLayout?.visibility = View.GONE
        }
        // The config map is keyed by the fighting level as a string, with 1 when the family has no
        // grade. For example, fighting_level 3 looks up "3". A missing entry or an empty
        // name_plate shows the default nameplate image.
        val fightingInfo = ConfigManager.getConfigPref().get()
            ?.family_app_config?.family_fighting_level_res?.get((userMember?.family?.ext?.family_grade?.fighting_level ?: 1)
                .toString())
        if (fightingInfo?.name_plate.isNullOrEmpty().not()) {
            ImageLoader.loadUrl(binding?.ivFamilyNameplate, fightingInfo?.name_plate)
        } else binding?.ivFamilyNameplate?.setImageResource(ResourceIds.familyNameplateDefault)
        // The honor star shows only when the profile flags it, and the image is chosen by gender.
        if (userMember != null && userMember.isHonorStar) {
            binding?.ivHonorStar?.visibility = View.VISIBLE
            binding?.ivHonorStar?.setImageResource(if (userMember.isMale) ResourceIds.honorStarMale else ResourceIds.honorStarFemale)
        } else binding?.ivHonorStar?.visibility = View.GONE
        // On the viewer's own card the playmate slot and its divider are removed outright. Other
        // members' cards keep the slot reserved.
        if (isMe) {
            binding?.ownerBadge?.visibility = if (mTargetMember?.isRoomOwner() == true) View.VISIBLE else View.GONE
            binding?.ownerBadge?.setBackgroundResource(if (mRoomInfo?.mode == 21) ResourceIds.ownerBadgeTrystBg else ResourceIds.ownerBadgeBg)
            binding?.imageView10?.visibility = View.VISIBLE
            binding?.addPlaymateLayout?.visibility = View.GONE
            binding?.playmateDivider?.visibility = View.GONE
            binding?.primaryActionView?.visibility = View.VISIBLE
            binding?.tvNickname?.text = mTargetMember?.nickname
            // Falls back to a single fixed colour when the brand supplies no nickname colours.
            binding?.tvNickname?.setCustomTextColors(mMemberInfo?.brand?.getNickColors()?.toIntArray() ?: intArrayOf(Color.parseColor("#d9000000")))
            binding?.tvNickname?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (userMember?.isFemale == true) ResourceIds.sexFemaleIcon else ResourceIds.sexMaleIcon, 0)
            if (mTargetMember?.isInMic() == true) {
                binding?.imageView10?.visibility = View.VISIBLE
                if (hasMount) {
                    binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenMountIcon else ResourceIds.micClosedMountIcon)
                } else {
                    binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenIcon else ResourceIds.micClosedIcon)
                }
            } else {
                binding?.imageView10?.visibility = View.GONE
            }
        } else {
            binding?.ownerBadge?.visibility = if (mTargetMember?.isRoomOwner() == true) View.VISIBLE else View.GONE
            binding?.ownerBadge?.setBackgroundResource(if (mRoomInfo?.mode == 21) ResourceIds.ownerBadgeTrystBg else ResourceIds.ownerBadgeBg)
            // The other-actions row is shown only on cards about other members. The own-card
            // branch never sets it.
            binding?.otherActionsLayout?.visibility = View.VISIBLE
            binding?.imageView10?.visibility = View.VISIBLE
            // INVISIBLE keeps the playmate slot's space while initCydaNixButton waits for the
            // relation request.
            binding?.addPlaymateLayout?.visibility = View.INVISIBLE
            binding?.playmateDivider?.visibility = View.INVISIBLE
            binding?.primaryActionView?.visibility = View.VISIBLE
            binding?.tvNickname?.text = mTargetMember?.nickname
            binding?.tvNickname?.setCustomTextColors(mMemberInfo?.brand?.getNickColors()?.toIntArray() ?: intArrayOf(Color.parseColor("#d9000000")))
            binding?.tvNickname?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (userMember?.isFemale == true) ResourceIds.sexFemaleIcon else ResourceIds.sexMaleIcon, 0)
            if (mTargetMember?.isInMic() == true) {
                binding?.imageView10?.visibility = View.VISIBLE
                if (hasMount) {
                    binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenMountIcon else ResourceIds.micClosedMountIcon)
                } else {
                    binding?.imageView10?.setImageResource(if (mTargetMember?.isMicOpen() == true) ResourceIds.micOpenIcon else ResourceIds.micClosedIcon)
                }
            } else {
                binding?.imageView10?.visibility = View.GONE
            }
            // Starts the relation request that either reveals or collapses the playmate slot made
            // INVISIBLE above.
            initCydaNixButton(member)
        }
        binding?.actionLayout?.visibility = View.VISIBLE
        val hugOnMicText = "抱ta上麦"
        // Role checks are ordered: the room owner first, then a viewer who is neither manager nor
        // emcee, then managers and emcees split by the target's role. An owner viewer therefore
        // never reaches the later branches.
        if (mCurrentMember?.isRoomOwner() == true) {
            binding?.actionLayout?.visibility = View.VISIBLE
            // The button's text doubles as its state. The click handler compares it with the hug
            // label to choose between inviting to a seat and taking the member off the mic.
            binding?.tvMicAction?.text = if (mTargetMember?.isInMic() == true) "下麦" else hugOnMicText
            if (isMe) {
                // 房主自己在麦上时可下麦，模式 30 的房间除外
                binding?.tvMicAction?.visibility = if (mTargetMember?.isInMic() == true && DranoLorState.getLiveRoom()?.mode != 30) View.VISIBLE else View.GONE
            } else {
                binding?.tvMicAction?.visibility = View.VISIBLE
            }
            // The owner can kick only others who were in the room when the card opened.
            binding?.tvKickOut?.visibility = if (!isMe && isInRoom) View.VISIBLE else View.GONE
        } else if (mCurrentMember?.isRoomManager() != true && mRoomInfo?.checkIsEmcee(mCurrentMember?.id) != true) {
            // 普通成员只能操作自己下麦
            if (isMe) {
                binding?.tvKickOut?.visibility = View.GONE
                binding?.actionLayout?.visibility = if (mTargetMember?.isInMic() == true) View.VISIBLE else View.GONE
                binding?.tvMicAction?.text = "下麦"
                binding?.tvMicAction?.visibility = if (mTargetMember?.isInMic() == true) View.VISIBLE else View.GONE
            } else {
                binding?.actionLayout?.visibility = View.GONE
            }
        } else if (mTargetMember?.isRoomOwner() == true) {
            binding?.tvMicAction?.visibility = View.GONE
            binding?.tvKickOut?.visibility = View.GONE
        } else if (mTargetMember?.isRoomManager() == true) {
            val inMic = mTargetMember?.isInMic() == true
            if (!inMic && !isMe) {
                binding?.tvMicAction?.text = hugOnMicText
            } else if (inMic && isMe) {
                binding?.tvMicAction?.text = "下麦"
            }
            binding?.tvMicAction?.visibility = if ((!inMic && !isMe) || (inMic && isMe)) View.VISIBLE else View.GONE
            binding?.tvKickOut?.visibility = View.GONE
        } else if (mTargetMember?.isAudience() == true) {
            binding?.actionLayout?.visibility = View.VISIBLE
            binding?.tvMicAction?.text = if (mTargetMember?.isInMic() == true) "下麦" else hugOnMicText
            binding?.tvMicAction?.visibility = if (mTargetMember?.isInMic() != true && isMe) View.GONE else View.VISIBLE
            binding?.tvKickOut?.visibility = if (!isMe && isInRoom) View.VISIBLE else View.GONE
        }
        // This check runs against the live room rather than the onCreate snapshot, and it
        // overrides every branch above when the target is no longer listed.
        if (mRoomInfo?.getMemberById(mTargetMember?.id) == null) {
            binding?.tvMicAction?.visibility = View.GONE
            binding?.tvKickOut?.visibility = View.GONE
        }
        // 操作按钮全部隐藏时，整行操作栏也隐藏
        if (binding?.tvMicNature?.visibility == View.GONE && binding?.tvMicAction?.visibility == View.GONE && binding?.tvKickOut?.visibility == View.GONE) {
            binding?.actionLayout?.visibility = View.GONE
        }
        binding?.tvAtTa?.text = "@TA"
        // Touches on the gift icons are passed to the gift-wall row, so tapping an icon triggers
        // the row's own click handling.
        binding?.recyclerView?.setOnTouchListener { _, event ->
            binding?.linearLayout6?.onTouchEvent(event) ?: false
        }
        // Skills are shown only where supportSkill allows them for this room.
        binding?.skillButton?.visibility = if (!supportSkill()) View.GONE else View.VISIBLE
        binding?.skillButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showReleaseSkillDialog()
                // The skill dialog is added to the parent manager and outlives this card, so the
                // reference is dropped before dismissing to keep onDestroy from closing it.
                skillReleaseDialog = null
                dismissAllowingStateLoss()
            }
        })
        // This runs last so that, in the fleet container, these controls stay hidden whatever the
        // role logic above chose.
        if (from == "fleet_mic_container") {
            binding?.operationLayout?.visibility = View.GONE
            binding?.tvMicNature?.visibility = View.GONE
            binding?.tvMicAction?.visibility = View.GONE
            binding?.tvSetManager?.visibility = View.GONE
            binding?.imageView10?.visibility = View.GONE
        }
    }

    /**
     * Asks for the chat relation with the member. The playmate slot becomes visible with a working
     * listener only for the three statuses that allow adding. Any other status, or a failed
     * request, collapses the slot and its divider.
     */
    private fun initCydaNixButton(member: Member?) {
        member?.apply {
            getPlaymateRelation(id) { success, playmateRelation ->
                success.apply {
                    val status = playmateRelation?.status
                    // Here this is the success flag that the apply was called on.
                    if (this && (status == "need_free_playmate" || status == "need_pay_playmate" || status == "need_apply_playmate")) {
                        binding?.addPlaymateLayout?.visibility = View.VISIBLE
                        binding?.playmateDivider?.visibility = View.VISIBLE
                        binding?.tvAddPlaymate?.apply {
                            setText("加玩伴")
                            setTextColor(Color.parseColor("#FF458A"))
                        }
                        binding?.addPlaymateLayout?.setOnClickListener(CydaNixButtonClickListener(this@PublicLiveMemberDialog, member, playmateRelation))
                    } else {
                        binding?.addPlaymateLayout?.visibility = View.GONE
                        binding?.playmateDivider?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * State 1 shows the open icon, and any other value shows the closed one. Visibility is left as
     * it is.
     */
    internal fun refreshMicState(state: Int) {
        if (hasMount) {
            binding?.imageView10?.setImageResource(if (state == 1) ResourceIds.micOpenMountIcon else ResourceIds.micClosedMountIcon)
        } else {
            binding?.imageView10?.setImageResource(if (state == 1) ResourceIds.micOpenIcon else ResourceIds.micClosedIcon)
        }
    }

    /**
     * Reduces the group check to request success or failure. The second callback argument is null
     * in both cases.
     */
    private fun checkGroup(id: String?, callback: (Boolean, Int?) -> Unit) {
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        api.checkGroup(id, mRoomInfo?.id).request {
            onSuccess { _, _ -> callback(true, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    /**
     * Calls back true only when the first page of the gift wall has at least one entry. A failed
     * request never calls back.
     */
    private fun checkHasGifts(callback: (Boolean) -> Unit) {
        val api = ApiClient.instance.getDefaultService(GiftWallApi::class.java)
        api.getGiftGuard(mTargetMember?.id ?: "", 1).request {
            onSuccess { _, bean -> callback((bean?.gift_wall?.size ?: 0) > 0) }
        }
    }

    /**
     * With a family, shows the role, the theme title and the weekly rank and opens the family rank
     * on click. Without one, it shows a placeholder that invites the member on others' cards and
     * does nothing on the viewer's own card.
     */
    private fun bindFamilyRankData(family: Family?) {
        if (family != null) {
            binding?.textView11?.show()
            binding?.textView12?.show()
            binding?.textView14?.setInvisible()
            binding?.textView2?.hide()
            binding?.imageView4?.show()
            binding?.textView14?.let {
                // Falls back to role 7 when the profile carries no family role.
                val role = mMemberInfo?.family_role ?: 7
                it.text = FamilyRoles.getRoleName(role)
            }
            binding?.textView3?.text = family.title_theme
            binding?.textView12?.let {
                // The weekly rank shows 0 when the family has no ext data.
                it.text = "${family.ext?.family_rank_week ?: 0}"
            }
            binding?.linearLayout8?.setOnClickListener(FamilyRankClickListener(family))
        } else {
            binding?.textView11?.hide()
            binding?.textView12?.hide()
            binding?.textView14?.hide()
            binding?.textView2?.show()
            val isMe = mTargetMember?.id == UserSession.getUserId()
            if (isMe) {
                binding?.textView3?.text = "暂无家族"
                binding?.imageView4?.hide()
                binding?.textView2?.text = ""
            } else {
                binding?.textView3?.text = "邀请加入家族"
                binding?.imageView4?.show()
                binding?.textView2?.text = "暂无家族"
            }
            // The click is set on both cards, but only a card about someone else opens the invite.
            binding?.linearLayout8?.setOnClickListener {
                if (!isMe) showInviteGroupDialog()
            }
        }
    }

    /**
     * Does nothing without guard data. A guard counts only with a member and a value above 999:
     * 1000 shows a guard, while 999 shows the empty icon. Status 1 shows the no-avatar icon and
     * hides the avatar.
     */
    private fun bindGuardData(guardBean: GuardBean?) {
        guardBean ?: return
        binding?.let { viewBinding ->
            if (guardBean.member != null && guardBean.value > 999L) {
                if (guardBean.status == 1) {
                    viewBinding.imageView8.setImageResource(ResourceIds.guardNoAvatarIcon)
                    viewBinding.ivGuardAvatar.hide()
                } else {
                    viewBinding.imageView8.setImageResource(ResourceIds.guardAvatarIcon)
                    ImageLoader.loadUrl(viewBinding.ivGuardAvatar, guardBean.member?.avatar ?: "", circle = true)
                    viewBinding.ivGuardAvatar.show()
                }
            } else {
                viewBinding.ivGuardAvatar.hide()
                viewBinding.imageView8.setImageResource(ResourceIds.guardEmptyIcon)
            }
            // Opens the activity tabs on the guard tab, index 0, then records the click.
            viewBinding.imageView1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router.build("/public_live/member_activity_tab")
                        .addParameter("member", mMemberInfo)
                        .addParameter("show_guard", true)
                        .addParameter("tab_index", 0)
                        .addParameter("from_page_type", getRoomTypeStr(DranoLorState.getLiveRoom()?.mode))
                        .addParameter("from_room_id", mRoomInfo?.id)
                        .execute()
                    // When no tracker is registered, only the tracking is skipped, because
                    // navigation has already run.
                    val tracker = ServiceManager.get(MomentTracker::class.java) ?: return
                    TrackEvent("mutual_click_template")
                        .apply {
                            put("\$title", getRoomTypeStr(DranoLorState.getLiveRoom()?.mode))
                            put("\$element_content", "guard")
                            put("mutual_click_is_success", true)
                            put("mutual_object_id", mMemberInfo?.id)
                            put("attachment_id", mRoomInfo?.id)
                        }.apply {
                            tracker.track(this)
                        }
                }
            })

        }
    }

    /**
     * Differs from getRoomTypeStr for modes other than 21 and 22. Every other mode, including 20,
     * 24 and 100, reports as public_audio here.
     */
    private fun getSensorsTitle() =
        when (mRoomInfo?.mode) {
            21 -> {
                "TrystDouble"
            }
            22 -> {
                "MakeFriends9"
            }
            else -> {
                "public_audio"
            }
        }

    /**
     * hasMount becomes true only when the profile's cp mount gift carries mount data. The lambda
     * after the elvis operator is invoked at once to reset it to false. The mount views are not
     * hidden on that path.
     */
    private fun bindMount(userMember: Member?) {
        userMember?.cp?.mount?.takeIf { it.mount != null }?.apply {
            hasMount = true
            binding?.let { viewBinding ->
                val gift: Gift = this
                ImageLoader.loadUrl(viewBinding.ivMountBg, gift.mount?.mount_bottom_bg)
                ImageLoader.loadUrl(viewBinding.ivMountEffectBg, gift.mount?.mount_effect_bg)
                ImageLoader.loadUrl(viewBinding.ivMount, gift.icon_url)
                viewBinding.ivMountEffectBg.visibility = View.VISIBLE
                viewBinding.ivMount.visibility = View.VISIBLE
            }

            playMount(this)
        } ?: { hasMount = false }()
    }

    /**
     * Needs an attached context and returns early without one. The frame height is the screen
     * width divided by 2.0454545, so a 1080 px wide screen gives 528 px. A card frame replaces the
     * mount entirely, hiding its views and releasing the video.
     */
    private fun bindNameCard(userMember: Member?) {
        val context = context ?: return
        binding?.let { viewBinding ->
            val member: Member? = userMember
            val cardFrame = member?.brand?.card_frame
            if (cardFrame.isNullish().not()) {
                viewBinding.ivNameCardBg.layoutParams?.let { layoutParams ->
                    layoutParams.height = (ScreenUtils2.getScreenWidth(context) / 2.0454545f).toInt()
                    viewBinding.ivNameCardBg.layoutParams = layoutParams
                }
                viewBinding.ivNameCardBg.show()
                viewBinding.ivMountEffectBg.hide()
                viewBinding.ivMountBg.hide()
                viewBinding.ivMount.hide()
                viewBinding.gtvMount.hide()
                viewBinding.gtvMount.release()
                ImageLoader.loadUrl(viewBinding.ivNameCardBg, cardFrame)
            } else {
                viewBinding.ivNameCardBg.hide()
            }
        }

    }

    /**
     * Stops and mutes the player before any change. Without a local effect file it shows the
     * static icon and starts a download, so a later opening can play the video.
     */
    private fun playMount(gift: Gift) {
        binding?.let { viewBinding ->
            viewBinding.gtvMount.stop()
            viewBinding.gtvMount.mute()
            val resPath = GiftDownloader.downloaderInstance.getFenraRiaPath(gift.id.toString())
            val videoPath = FenraRiaUtil.resolveFilePath(AppContext.getContext(), resPath)
            if (videoPath.isNullish()) {
                viewBinding.gtvMount.visibility = View.GONE
                viewBinding.ivMount.visibility = View.VISIBLE
                // 本地还没有坐骑动效时先下载，这次只显示静态图
                GiftDownloader.downloaderInstance.downSingleFenraRiaById(gift.id.toString(), true)
                return
            }
            // Runs in the fragment's lifecycleScope, so the load is tied to the fragment's
            // lifecycle.
            lifecycleScope.launchSafe {
                viewBinding.gtvMount.setVideoFromUri(AppContext.getContext(), Uri.parse(videoPath))
            }
            viewBinding.gtvMount.setOnVideoEndedListener { }
            viewBinding.gtvMount.visibility = View.VISIBLE
            viewBinding.ivMount.visibility = View.GONE
        }
    }

    /**
     * Fetches the first page of the combined guard and gift-wall data. Only success calls back, so
     * a failure leaves that section unbound.
     */
    private fun getGiftWallInfo(callback: (GiftGuardBean?) -> Unit) {
        val api = ApiClient.instance.getDefaultService(GiftWallApi::class.java)
        api.getGiftGuard(mTargetMember?.id ?: "", 1).request {
            onSuccess { _, bean -> callback(bean) }
        }
    }

    /**
     * Installs the card's click handlers. Each call replaces the previous ones, so calling it
     * again after a rebind is harmless.
     */
    private fun initListeners() {
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router.build("/member/info")
                    .addParameter("id", mTargetMember?.id)
                    .addParameter("source", getRoomOwnerSource())
                    .execute()
                sensorMutualClick("avatar", true)
            }
        })
        // A placeholder. initCydaNixButton installs the working listener when the relation allows
        // adding a playmate.
        binding?.addPlaymateLayout?.setOnClickListener {
        }
        binding?.primaryActionView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mListener?.onMemberPrimaryClick(mMemberInfo)
            }
        })
        binding?.tvAtTa?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mListener?.onMemberSecondaryClick(mMemberInfo)
            }
        })
        binding?.imageView10?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                handleMemberMic(mTargetMember)
            }
        })
        binding?.tvMicAction?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The card closes before acting. In game-PK selection the seat's mic number goes
                // to selectGamePkMember, with a null member when the viewer picked themselves.
                dismissAllowingStateLoss()
                val isGamePkSelect = from == "game_pk_select"
                if (isGamePkSelect) {
                    val memberTag = if (mTargetMember?.id != UserSession.getUserId()) mTargetMember?.id else null
                    mPublicLiveModel?.selectGamePkMember(mRoomInfo?.id, mMicStateInfo?.mic_num
                            ?: 0, memberTag, 2, DranoLorState.getRoomMsg()?.unique_id, null)
                    return
                }
                // Compares the text with the literal that initView wrote as the hug label, so both
                // strings must stay identical.
                if (binding?.tvMicAction?.text == "抱ta上麦") {
                    hugTaOnMic()
                } else downMic()
            }
        })
        binding?.tvMicNature?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The card is already dismissed when setMicNature runs, and its later UI update
                // targets the detached views.
                dismissAllowingStateLoss()
                setMicNature()
            }
        })
        binding?.tvKickOut?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showPreventKitoutDialog(mTargetMember)
            }
        })
    }

    /**
     * The viewer's own card hides the mentor status. Otherwise the success, failure and error
     * outcomes each go to a callback object that receives this dialog.
     */
    private fun initMentorStatus() {
        if (mTargetMember?.id == UserSession.getUserId()) {
            binding?.tvMentorStatus?.hide()
            return
        }
        ApiClient.instance.getDefaultService(MentorStatusApi::class.java)
            .getHalfMentorStatus(mTargetMember?.id ?: "").request {
                onSuccess(MentorStatusSuccessCallback(this@PublicLiveMemberDialog))
                onFailure(MentorStatusErrorCallback(this@PublicLiveMemberDialog))
                onError(MentorStatusFailureCallback(this@PublicLiveMemberDialog))
            }
    }

    /**
     * Reports success with the relation, or false with null on failure. Errors that are not
     * failures never call back.
     */
    private fun getPlaymateRelation(memberId: String?, callback: (Boolean, MemberPlaymateRelation?) -> Unit) {
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        api.getChatRelation(memberId).request {
            onSuccess { _, relation -> callback(true, relation) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    /**
     * Two independent checks. On the viewer's own card a tap toggles the viewer's mic, where
     * mic_state 1 becomes 0 and anything else becomes 1. Opening first needs the record-audio
     * permission. On someone else's card, the owner or a manager facing audience can only mute an
     * open mic. A closed mic does nothing.
     */
    private fun handleMemberMic(target: DranoLorMember?) {
        if (target?.id == mCurrentMember?.id) {
            val micState = if (target?.mic_state == 1) 0 else 1
            if (micState == 1) {
                PermissionHelper.requestRecordAudio(context, true) { granted ->
                    if (granted) mPublicLiveModel?.changeMicState(roomId, micState, null) { success, _ ->
                        if (success) {
                            refreshMicState(micState)
                            // Other screens learn the viewer's new mic state through this event,
                            // which is posted only after the server accepts the change.
                            EventBus.post(TypeArgs(micState))
                        }
                    }
                }
            } else {
                mPublicLiveModel?.changeMicState(roomId, micState, null) { success, _ ->
                    if (success) {
                        refreshMicState(micState)
                        EventBus.post(TypeArgs(micState))
                    }
                }
            }
        }
        // 房主能操作所有人，房管只能操作听众,先判断是否为房主和房管，再去判断目标角色
        if (target?.id != mCurrentMember?.id && (mCurrentMember?.isRoomOwner() == true || (mCurrentMember?.isRoomManager() == true && target?.isAudience() == true))) {
            if (target?.isMicOpen() == true) {
                mPublicLiveModel?.changeMicState(roomId, 0, target?.id) { success, _ ->
                    if (success) {
                        refreshMicState(0)
                        // Reported only on success. A room id that is not numeric is sent as null.
                        LiveEventReporter.reportMutualClickResult(
                            mRoomInfo?.getLiveTitle()
                                ?: "", "mute", target?.id ?: "", roomId?.toIntOrNull(), success
                        )
                    }
                }
            }
        }
    }

    /**
     * Tags the event with the room type, the clicked element, the target and the room.
     */
    private fun sensorMutualClick(elementContent: String, isSuccess: Boolean) {
        val tracker = ServiceManager.get(MomentTracker::class.java) ?: return
        TrackEvent("mutual_click_template")
            .apply {
                put("\$title", getSensorsTitle())
                put("\$element_content", elementContent)
                put("mutual_click_is_success", isSuccess)
                put("mutual_object_id", mTargetMember?.id)
                put("attachment_id", roomId)
            }.apply {
                tracker.track(this)
            }
    }

    /**
     * Implemented by the host and given through setListener. Both clicks pass the cached profile,
     * which is null until it has loaded.
     */
    interface MemberActionListener {
        fun onMemberPrimaryClick(member: Member?)
        fun onMemberSecondaryClick(member: Member?)
    }

    companion object {
        const val BUNDLE_KEY_MEMBER = "bundle_key_member"
        const val BUNDLE_KEY_MIC_INFO = "bundle_key_mic_info"
        /**
         * The keys here are the same literals onCreate reads back. Either value may be null.
         */
        fun newInstance(target: DranoLorMember?, micStateInfo: PublicLiveMicStateInfo?) = PublicLiveMemberDialog().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_MEMBER, target)
                putSerializable(BUNDLE_KEY_MIC_INFO, micStateInfo)
            }
        }
    }

    /**
     * Maps room modes to tracking titles, with "undefined" for any mode not listed.
     */
    private fun getRoomTypeStr(type: Int?): String {
        return when (type) {
            21 -> {
                "TrystDouble"
            }
            22 -> {
                "MakeFriends9"
            }
            100 -> {
                "TrystCP"
            }
            24 -> {
                "AudioTrystTriadic"
            }
            20 -> {
                "public_audio"
            }
            else -> "undefined"
        }
    }

    /**
     * Sending a null member id takes the viewer's own seat down. Otherwise the target is removed
     * from the mic.
     */
    private fun downMic() {
        mPublicLiveModel?.exitMic(roomId, if (mTargetMember?.id != UserSession.getUserId()) mTargetMember?.id else null)
    }

    /**
     * Shows at most the first three gifts, so five entries display three. The whole row opens the
     * activity tabs on index 1, the tab after the guard tab.
     */
    private fun bindGiftWallData(gifts: List<GiftWall>?, giftSelfSendAll: Boolean) {
        val targetGifts = if ((gifts?.size ?: 0) > 3) {
            gifts?.subList(0, 3)
        } else {
            gifts
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@PublicLiveMemberDialog.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GiftWallAdapter(targetGifts)
        }
        binding?.linearLayout6?.setOnClickListener {
            Router.build("/public_live/member_activity_tab")
                .addParameter("member", mMemberInfo)
                .addParameter("show_guard", true)
                .addParameter("tab_index", 1)
                .addParameter("from_page_type", getRoomTypeStr(mRoomInfo?.mode))
                .addParameter("from_room_id", mRoomInfo?.id)
                .execute()
            sensorsAppClick("gift_wall")
        }
    }

    /**
     * Fills both relation sections from one list. The blind-time view gets the first type 1
     * relation of any user and whether the viewer holds a type 2, 3 or 4 relation. The
     * close-relation view gets everything except type 1, plus whether the viewer holds a type 1
     * relation.
     */
    fun showRelationsView(list: ArrayList<RalrirelFriendBean>?) {
        // The list arrives asynchronously and may come back after the activity has gone, in which
        // case nothing is bound.
        if (activity?.let { AppInfo.isActivityValid(it) } != true) return
        val currentUserId = UserSession.getUserId()
        var hasRoomRalrirel = false
        var newRelation: RalrirelFriendBean? = list?.firstOrNull {
            it.intimacy_relation == 1
        }
        val relation = list?.firstOrNull { bean ->
            (bean.user?.id == currentUserId && (bean.intimacy_relation == 2 || bean.intimacy_relation == 3 || bean.intimacy_relation == 4))
        }
        val isCpBlind = relation != null
        // The on-mic flag is false whenever there is no target.
        binding?.cpBlindTimeView?.bindData(isCpBlind, PublicLiveCPBlindTimeViewData(mTargetMember, newRelation, mTargetMember != null && (mTargetMember?.isInMic() == true)))
        if (list != null) {
            for (friend in list) {
                // hasRoomRalrirel is true only when the current user is in a type 1 relation with the
                // target; type 1 entries are left out of the close-relation list.
                if (friend.user?.id == currentUserId && friend.intimacy_relation == 1) {
                    hasRoomRalrirel = true
                }
            }
        }
        binding?.cpBlindTimeView?.setAction { id ->
            Router.build("/member/info")
                .addParameter("id", id)
                .addParameter("source", getRoomOwnerSource())
                .execute()
        }
        binding?.cpBlindTimeView?.setDismissAction {
            dismissAllowingStateLoss()
        }
        // Closes the card before tracking and showing the apply dialog. Without a target, only the
        // dismiss happens.
        binding?.cpBlindTimeView?.onHandHoldClick = {
            dismissAllowingStateLoss()
            mTargetMember?.let {
                ServiceManager.get(MomentTracker::class.java)?.let { tracker ->
                    TrackEvent("mutual_click_template")
                        .apply {
                            put("\$title", "hold_hands_entrance")
                            put("\$element_content", "hold_hands_entrance")
                            put("mutual_object_id", "card")
                        }.apply {
                            tracker.track(this)
                        }
                }
                NavManager.showDialog(HandHoldApplyDialog.createInstance(it, "card"))
            }
        }
        binding?.closeRelationView?.bindData(hasRoomRalrirel, list?.filter { it.intimacy_relation != 1 }
            ?.let { ArrayList(it) }, mTargetMember)
        binding?.closeRelationView?.setDismissAction {
            this.dismissAllowingStateLoss()
        }
        binding?.closeRelationView?.setAction { memberId ->
            Router.build("/member/info")
                .addParameter("id", memberId)
                .addParameter("source", getRoomOwnerSource())
                .execute()
        }
    }
    /**
     * Profile links carry a source only when the viewer owns the live room, and null otherwise.
     */
    private fun getRoomOwnerSource(): String? {
        val room = DranoLorState.getLiveRoom()
        return if (room?.checkIsOwner(UserSession.getUserId()) == true) {
            "LiveChatRoomMaster"
        } else null
    }
    private fun showReleaseSkillDialog() {
        // The skill dialog needs this fragment's parent manager, so nothing is shown once the
        // fragment is detached.
        if (!isAdded) return
        // If the route does not produce a BaseBottomDialogFragment, the cast yields null and
        // nothing is shown.
        skillReleaseDialog = Router.build("/skill/release/preview")
            .addParameter("member_id", UserSession.getUserId())
            .addParameter("target_id", mTargetMember?.id)
            .addParameter("target_nickname", mTargetMember?.nickname)
            .execute() as? BaseBottomDialogFragment
        skillReleaseDialog?.show(parentFragmentManager, "skill_release")
    }

    /**
     * The button shows only with seat info and when the viewer is the owner, or is a manager or
     * emcee looking at audience. A manager looking at another manager sees no button. Nature 2
     * shows the cancel label, and any other value shows the set label.
     */
    fun updateMicNatureUI() {
        if (mMicStateInfo == null) {
            binding?.tvMicNature?.hide()
            return
        }
        // Check if user has permission to show mic nature button
        val isRoomManagerForAudience = mCurrentMember?.isRoomManager() == true && mTargetMember?.isAudience() == true
        val isEmceeForAudience = mRoomInfo?.checkIsEmcee(mCurrentMember?.id) == true && mTargetMember?.isAudience() == true
        val isRoomOwner = mCurrentMember?.isRoomOwner() == true
        if (!(isRoomManagerForAudience || isEmceeForAudience || isRoomOwner)) {
            binding?.tvMicNature?.hide()
            return
        }
        // Show button and update text based on switch nature
        binding?.tvMicNature?.show()
        binding?.tvMicNature?.text = if (mMicStateInfo?.mic_switch_nature == 2) "取消闭麦位" else "设置闭麦位"
    }

    /**
     * Sends a plain app_click event, without the target and room fields that sensorMutualClick
     * adds.
     */
    private fun sensorsAppClick(eventContext: String) {
        val service = ServiceManager.get(MomentTracker::class.java) ?: return
        val event = TrackEvent("app_click")
        event.put("\$title", getSensorsTitle())
        event.put("\$element_content", eventContext)
        service.track(event)
    }

    /**
     * Toggles the nature: 1 becomes 2, while 2 or a missing value becomes 1. With no room id it
     * returns before sending any request. The new value is stored only after the server accepts
     * it.
     */
    private fun setMicNature() {
        val targetNature = if (mMicStateInfo?.mic_switch_nature != 1) 1 else 2
        mPublicLiveModel?.setMicNature(roomId ?: return, targetNature, mMicStateInfo?.mic_num ?: 0) { success, _ ->
            if (success) {
                mMicStateInfo?.mic_switch_nature = targetNature
                // Posted through MainDispatcher so the button refresh runs there rather than
                // inside the repository callback.
                MainDispatcher.post { updateMicNatureUI() }
            }
        }
    }

    /**
     * Scans mic numbers 2 up to the number of mic areas. With nine areas it checks seats 2 to 9,
     * and with one or none the range is empty and the full toast shows. A seat counts as free when
     * it has no uid and its state is not 2. A mic number missing from the list also counts as
     * free.
     */
    private fun hugTaOnMic() {
        val index = (mRoomInfo?.mic_areas?.size ?: 0) - 1
        var targetIndex = -1
        // 从 2 号麦开始找第一个无人且未关闭的麦位
        for (i in 1..index) {
            val micStateInfo = mRoomInfo?.mic_areas?.firstOrNull {
                it.mic_num == i + 1
            }
            if (micStateInfo?.uid.isNullish() && micStateInfo?.state != 2) {
                targetIndex = i + 1
                break
            }
        }
        if (targetIndex == -1) {
            "麦位已满".showToast()
            return
        }
        mPublicLiveModel?.inviteMicNum(roomId, mTargetMember?.id, targetIndex)
    }

    /**
     * Reads the action from the button's current text: 1 sets a manager and 2 removes one. On
     * success the label flips, but the target's role inside the card is not refreshed.
     */
    private fun setRoomManager() {
        val type = if (binding?.tvSetManager?.text == "设为房管") 1 else 2
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        api.setMemberRole(mRoomInfo?.id?.toIntOrNull(), type, mTargetMember?.id)
            .request {
                onSuccess { _, _ ->
                    binding?.tvSetManager?.text = if (type == 1) "取消房管" else "设为房管"
                }
            }
    }

    /**
     * Binds one icon per gift-wall entry into the bare ImageView created below. The list is never
     * changed after construction.
     */
    inner class GiftWallAdapter(var giftWalls: List<GiftWall>?) : RecyclerView.Adapter<GiftWallAdapter.SimpleImageViewHolder>() {
        override fun onBindViewHolder(holder: SimpleImageViewHolder, position: Int) {
            ImageLoader.loadUrl(holder.itemView as? ImageView, giftWalls?.get(position)?.icon_url)
        }

        override fun getItemCount() = this.giftWalls?.size ?: 0
        /**
         * Each item is a 24 dp square with 3 dp margins on its left and right.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleImageViewHolder {
            val imageView = ImageView(context)
            val px24 = 24.dpToPx()
            val px3 = 3.dpToPx()
            imageView.layoutParams = ViewGroup.MarginLayoutParams(px24, px24)
            (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = px3
            (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = px3
            return SimpleImageViewHolder(imageView)
        }

        inner class SimpleImageViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }

    /**
     * Only tryst rooms (mode 21) send the room id and their page source. Other rooms send null for
     * both.
     */
    private fun getRalrirelFriends(callback: (ArrayList<RalrirelFriendBean>?) -> Unit) {
        val roomId = if (mRoomInfo?.mode == 21) this.roomId else null
        val source = if (mRoomInfo?.mode == 21) PartyPageType.AudioTrystDouble.value else null
        val api = ApiClient.instance.getDefaultService(DranoLorAPI::class.java)
        api.requestRalrirelFriends(mTargetMember?.id ?: "", source, roomId)
            .observeOn(MainSchedulers.mainThread())
            // A failed request leaves the relations row empty (no error handler made Rx throw it on the main thread).
            .subscribe({ friends -> callback(friends.data) }, { })
    }

    /**
     * A female target, viewed by someone in an operations family, gets the recruiting invite with
     * show_reward taken from the group check. Any other case gets a confirmation that applies
     * through the viewer's own family.
     */
    fun showInviteGroupDialog() {
        val shouldRecruit = mMemberInfo?.isFemale == true &&
            UserSession.getCurrentMember()?.family?.ext?.isOperationsFamily() == true
        // 对方是女性且自己属于运营家族时，走招募邀请
        if (shouldRecruit) {
            checkGroup(mMemberInfo?.id) { isMatch, _ ->
                Router.build("/leader/invite/dialog")
                    .addParameter("member_id", mMemberInfo?.id)
                    .addParameter("member_avatar", mMemberInfo?.avatar_url ?: mMemberInfo?.avatar ?: "")
                    .addParameter("member_name", mMemberInfo?.nickname ?: "")
                    .addParameter("show_reward", isMatch)
                    .execute()
            }
            return
        }
        DranoLorRoomCommonDialog.newInstance()
            .setTitle("邀请加入家族")
            .setContent("是否邀请${mMemberInfo?.nickname}加入家族？")
            .setLeftText("取消")
            .setRightText("确定")
            .setLeftListener {
            }
            .setRightListener {
                val selvoFen = SelvoFenHolder.selvoFen
                val familyId = UserSession.getCurrentMember()?.family?.id?.toString()
                // The apply result is ignored, so the user sees no feedback from this dialog.
                selvoFen.applyFamily(familyId, mMemberInfo?.id) { _, _ -> }
            }.show(childFragmentManager, "DranoLorRoomCommonDialog")
    }

    /**
     * The section shows when the gift wall has entries or a guard exists. The family row is bound
     * only on that path, so it stays unbound whenever the section is hidden.
     */
    internal fun showGiftWallAndGuardView(guardAndWall: GiftGuardBean?) {
        binding?.let { viewBinding ->
            val shouldShow = when {
                guardAndWall == null -> false
                (guardAndWall.gift_wall?.size ?: 0) > 0 -> true
                guardAndWall.guard != null -> true
                else -> false
            }
            if (shouldShow) {
                viewBinding.llGiftGuardLayout.show()
                bindGiftWallData(guardAndWall?.gift_wall, guardAndWall?.guard?.value?.let { it > 0 } == true)
                bindGuardData(guardAndWall?.guard)
                bindFamilyRankData(mMemberInfo?.family)
            } else {
                viewBinding.llGiftGuardLayout.hide()
            }
        }
    }

    private fun hideGiftWallView() {
        binding?.linearLayout6?.visibility = View.GONE
    }

    /**
     * Male targets go to the kick-with-reason dialog after this card closes. Anyone else gets a
     * confirmation, and confirming kicks them with an empty reason.
     */
    private fun showPreventKitoutDialog(target: DranoLorMember?) {
        if (target?.isMale == true) {
            dismissAllowingStateLoss()
            val dialog = PublicLiveKickoutWithReasonDialog()
            dialog.bindData(target?.id)
            NavManager.showDialog(dialog)
            return
        }
        DranoLorRoomCommonDialog.newInstance()
            .setContent("确认要踢出ta吗？被踢出后半小时内不能再进入你的房间了哦~")
            .setLeftText("算了")
            .setRightText("狠心踢出")
            .setLeftListener {
                dismissAllowingStateLoss()
            }
            .setRightListener {
                mPublicLiveModel?.kickOutRoom(roomId, target?.id, "")
                dismissAllowingStateLoss()
            }.show(childFragmentManager, "DranoLorRoomCommonDialog")
    }

    /**
     * Requires the Android skill switch from the active config. League rooms always allow skills.
     * Family rooms allow them except during a family PK game. Every other room type returns false.
     */
    private fun supportSkill(): Boolean {
        val configPref = ConfigManager.getActiveConfigPref().get()
        if (configPref?.skill_cfg?.is_switch_android != true) return false
        val isLeagueRoom = mRoomInfo?.isLeagueRoom() == true
        if (isLeagueRoom) return true
        val isFamilyRoom = mRoomInfo?.isFamilyRoom() == true
        if (isFamilyRoom) return mRoomInfo?.isInFamilyPKGame() != true
        return false
    }

    /**
     * Hidden when the target is no longer in the room, or in mode 22, 30, 50, league or hall
     * rooms. Otherwise only an owner viewer gets the set or cancel label. Other role combinations
     * keep the button's previous visibility.
     */
    private fun updateSetManagerUI() {
        // Get target member from current room
        val targetMember = mRoomInfo?.getMemberById(mTargetMember?.id) ?: run {
            binding?.tvSetManager?.hide()
            return
        }
        // Check if room mode restricts manager functionality
        val isNonAudioRoom = mRoomInfo?.mode == 22 || mRoomInfo?.isLeagueRoom() == true
        val isHallRoom = mRoomInfo?.mode == 50 || mRoomInfo?.isHallRoom() == true
        val isPublicNftRoom = mRoomInfo?.mode == 30
        if (isNonAudioRoom || isHallRoom || isPublicNftRoom) {
            binding?.tvSetManager?.hide()
            return
        }
        // Handle button visibility and text based on target member role
        when {
            // If target is room owner, hide button
            mTargetMember?.isRoomOwner() == true -> {
                binding?.tvSetManager?.hide()
            }
            // If target is room manager, show "Cancel Manager" if current user is owner
            mTargetMember?.isRoomManager() == true && mCurrentMember?.isRoomOwner() == true -> {
                binding?.tvSetManager?.show()
                binding?.tvSetManager?.text = "取消房管"
            }
            // If target is audience, show "Set as Manager" if current user is owner
            mTargetMember?.isAudience() == true && mCurrentMember?.isRoomOwner() == true -> {
                binding?.tvSetManager?.show()
                binding?.tvSetManager?.text = "设为房管"
            }
        }
        // Set click listener for button
        binding?.tvSetManager?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                setRoomManager()
            }
        })
    }
}

// The card's views under the names this dialog reads: PublicLiveDialogMemberBinding holds them under generic
// names (the split-out actions read tvSetManager as stateTextView2 and tvMentorStatus as stateTextView1).
internal val PublicLiveDialogMemberBinding.tvSetManager get() = stateTextView2
internal val PublicLiveDialogMemberBinding.tvMentorStatus get() = stateTextView1
internal val PublicLiveDialogMemberBinding.tvNickname get() = gradientTextView
/**
 * The mount video view that playMount drives, bindNameCard hides and onDestroy releases.
 */
internal val PublicLiveDialogMemberBinding.gtvMount get() = giftVideoView
internal val PublicLiveDialogMemberBinding.ivGuardAvatar get() = shapeImageView1
internal val PublicLiveDialogMemberBinding.ivMountBg get() = imageView2
internal val PublicLiveDialogMemberBinding.ivMountEffectBg get() = imageView3
internal val PublicLiveDialogMemberBinding.ivMount get() = imageView5
internal val PublicLiveDialogMemberBinding.ivNameCardBg get() = imageView6
internal val PublicLiveDialogMemberBinding.ivHonorStar get() = imageView7
internal val PublicLiveDialogMemberBinding.ivWealthIcon get() = imageView9
internal val PublicLiveDialogMemberBinding.ivFamilyNameplate get() = imageView11
internal val PublicLiveDialogMemberBinding.ownerBadge get() = imageView12
internal val PublicLiveDialogMemberBinding.ownerTag get() = imageView13
internal val PublicLiveDialogMemberBinding.skillButton get() = imageView14
internal val PublicLiveDialogMemberBinding.tvMicAction get() = textView4
internal val PublicLiveDialogMemberBinding.tvKickOut get() = textView5
internal val PublicLiveDialogMemberBinding.tvMicNature get() = textView6
internal val PublicLiveDialogMemberBinding.tvAtTa get() = textView7
internal val PublicLiveDialogMemberBinding.tvAddPlaymate get() = textView8
internal val PublicLiveDialogMemberBinding.tvWealthLevel get() = textView9
internal val PublicLiveDialogMemberBinding.tvNameplate get() = textView10
internal val PublicLiveDialogMemberBinding.actionLayout get() = linearLayout1
/**
 * The playmate slot is switched together with playmateDivider, first by initView and then by the
 * relation result.
 */
internal val PublicLiveDialogMemberBinding.addPlaymateLayout get() = linearLayout2
internal val PublicLiveDialogMemberBinding.otherActionsLayout get() = linearLayout3
internal val PublicLiveDialogMemberBinding.operationLayout get() = linearLayout4
internal val PublicLiveDialogMemberBinding.wealthLayout get() = linearLayout5
internal val PublicLiveDialogMemberBinding.nameplateLayout get() = linearLayout7
/**
 * The whole gift wall and guard section, shown or hidden as one block by showGiftWallAndGuardView.
 */
internal val PublicLiveDialogMemberBinding.llGiftGuardLayout get() = stateLayout1
internal val PublicLiveDialogMemberBinding.primaryActionView get() = stateLayout2
internal val PublicLiveDialogMemberBinding.playmateDivider get() = view1
