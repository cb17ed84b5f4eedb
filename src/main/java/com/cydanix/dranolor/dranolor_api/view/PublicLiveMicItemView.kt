/*
 * Renders one seat of a public live room's mic list, either as an occupied seat through bindData
 * or as an empty seat through lock or resetData. The member from the latest bind is kept in
 * mDranoLorMember, which lock and resetData clear and which notifySoundEffect, updateAttentionBtn,
 * getBindData and the tracking helper read later. Taps on the seat are passed to an
 * ItemOperateListener, while copying the game nickname and following are handled here.
 * updateAttentionBtn only acts after bindData has stored a member other than the current user. It
 * queries follow status and may show a follow button with a popup whose click sends a follow
 * request. The hand-hold button is driven separately by showHandHoldButton and hideHandHoldButton
 * through a cached status.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.tracking3.TrackEvent
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.service.DranoLorApi
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.KtvRoomRoleManager
import com.cydanix.ClipboardHelper
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.popup.MicAttentionPopUpWindow
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp2pxInt
import dranolor.room2.AvatarDownloadChecker
import app.net.request.request
import app.live.room.DranoLorState
import app.log4.Logger2
import feature.gift.GiftModule
import app.network.ApiClient
import app.gift2.FenraRiaUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker

class PublicLiveMicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Log tag used by Logger2 in bindData and by the GiftModule error log in applyFollow.
     */
    private val TAG = "PublicLiveMicItemView"
    /**
     * Stays null until setItemOperateListener is called; every click path calls it through ?. so
     * taps do nothing while no listener is set.
     */
    private var mListener: ItemOperateListener? = null
    /**
     * Holds the root returned by inflate, which is the parent passed in because the layout is
     * inflated into this view.
     */
    private var mView: View? = null

    private var llGameNickname: LinearLayout? = null
    private var ivGameNickname: ImageView? = null
    private var tvGameNickname: TextView? = null
    private var ivCopy: ImageView? = null
    private var ivOwnerFlag: TextView? = null
    private var ivNewFlag: ImageView? = null

    private var llNickname: LinearLayout? = null
    private var tvNickname: TextView? = null
    private var tvMicPosition: TextView? = null
    private var tvGameLevel: TextView? = null
    private var llFillInfo: LinearLayout? = null
    /**
     * Public so the owning list can reach the avatar view directly; the methods below that only
     * forward calls go to this view.
     */
    var mPublicLiveMicAvatarView: PublicLiveMicAvatarView? = null
    private var mExpressionCover: PublicLiveMicSvgaExpressionView? = null
    private var mIvMicClose: ImageView? = null

    private var tvAttention: TextView? = null

    // KTV: 领唱标签
    private var ivKtvLeaderSinger: ImageView? = null

    // 小手按钮
    private var llHandHoldSmall: LinearLayout? = null
    private var tvHandHoldSmall: TextView? = null

    // 点击小手回调
    var onHandHoldClick: (() -> Unit)? = null

    /**
     * Set only by bindData with a non-null member and cleared by lock and resetData, so null means
     * the seat is shown as empty or has never been bound.
     */
    private var mDranoLorMember: DranoLorMember? = null

    /**
     * Read once when the view is created; the game-nickname click instead reads
     * UserSession.getUserId() at click time, so the two checks can differ if the session user
     * changes.
     */
    private var mSelfId = UserSession.getUserId()

    /**
     * Overwritten on every bindData call, even when the member passed in is null.
     */
    var mMicNatureState: PublicLiveMicStateInfo? = null

    /**
     * Each lookup uses ?. so a view id missing from the layout leaves its field null, and every
     * later use of that field is skipped silently.
     */
    init {
        mView = inflate(context, ResourceIds2.layoutPublicLiveMicItem, this)
        llGameNickname = mView?.findViewById(DranoLorApiConstants.llGameNicknameId)
        ivGameNickname = mView?.findViewById(DranoLorApiConstants.ivGameNicknameId)
        tvGameNickname = mView?.findViewById(DranoLorApiConstants.tvGameNicknameId)
        ivCopy = mView?.findViewById(DranoLorApiConstants.ivCopyId)
        ivOwnerFlag = mView?.findViewById(DranoLorApiConstants.ivOwnerFlagId)
        ivNewFlag = mView?.findViewById(DranoLorApiConstants.ivNewFlagId)

        llNickname = mView?.findViewById(DranoLorApiConstants.llNicknameId)
        tvNickname = mView?.findViewById(DranoLorApiConstants.tvNicknameId)
        tvMicPosition = mView?.findViewById(DranoLorApiConstants.tvMicPositionId)
        tvGameLevel = mView?.findViewById(DranoLorApiConstants.tvGameLevelId)
        llFillInfo = mView?.findViewById(DranoLorApiConstants.llFillInfoId)

        mPublicLiveMicAvatarView = mView?.findViewById(DranoLorApiConstants.mPublicLiveMicAvatarViewId)
        // Converts 13 dp and 5 dp to pixels before passing them as the avatar margins.
        mPublicLiveMicAvatarView?.setAvatarMargin(13.dp2pxInt(), 5.dp2pxInt())
        mExpressionCover = mView?.findViewById(DranoLorApiConstants.expressionCoverId)
        mIvMicClose = mView?.findViewById(DranoLorApiConstants.micCloseId)
        tvAttention = mView?.findViewById(DranoLorApiConstants.tvAttentionId)
        ivKtvLeaderSinger = mView?.findViewById(DranoLorApiConstants.ivKtvLeaderSingerId)
        llHandHoldSmall = mView?.findViewById(DranoLorApiConstants.llHandHoldSmallId)
        tvHandHoldSmall = mView?.findViewById(DranoLorApiConstants.tvHandHoldSmallId)
    }

    /**
     * Popup owned by this view: created in updateAttentionBtn and dismissed by resetData, a
     * successful follow and onDetachedFromWindow.
     */
    private var attentionTip: MicAttentionPopUpWindow? = null


    /**
     * The lock icon is updated before the null check, so a call with a null member still refreshes
     * the lock icon but leaves the previous member's text, avatar and listeners in place.
     */
    fun bindData(
        dranoLorMember: DranoLorMember?,
        isSelectMode: Boolean,
        micNatureState: PublicLiveMicStateInfo?,
        withAnim: Boolean = false,
        isInitAnim: Boolean = false
    ) {
        Logger2.i(TAG, "bindData :: member${dranoLorMember?.nickname}")
        mMicNatureState = micNatureState
        // 设置麦位锁
        if (micNatureState?.mic_switch_nature == 2) {
            mIvMicClose?.show()
        } else {
            mIvMicClose?.hide()
        }
        if (dranoLorMember == null) return
        mDranoLorMember = dranoLorMember
        mPublicLiveMicAvatarView?.setMember(dranoLorMember)
        val isSelf = dranoLorMember.id == mSelfId

        tvMicPosition?.visibility = GONE
        llNickname?.visibility =
            if (isNullish(dranoLorMember.nickname)) VISIBLE else VISIBLE

        tvNickname?.text = dranoLorMember.nickname
        ivOwnerFlag?.visibility = if (dranoLorMember.isRoomOwner()) VISIBLE else GONE
        // The owner badge background is picked by room mode: 21 gets its own resource, and every
        // other mode, or no room at all, gets the default.
        val room = DranoLorState.getLiveRoom()
        if (room?.mode == 21) {
            ivOwnerFlag?.setBackgroundResource(ResourceIds.ownerFlagBackgroundMode21)
        } else {
            ivOwnerFlag?.setBackgroundResource(ResourceIds.ownerFlagBackground)
        }
        ivNewFlag?.visibility = if (dranoLorMember.is_meng_new_b()) VISIBLE else GONE

        // When the member's brand names an SVGA file that has no local path yet, a download is
        // requested by that name. The avatar is still drawn now with the empty path, so the effect
        // only appears on a later bind.
        val resPath =
            FenraRiaUtil.resolveSvgaPath(context, dranoLorMember.brand?.svga_name)
        if (!dranoLorMember.brand?.svga_name.isNullOrEmpty() && resPath.isNullOrEmpty()) {
            AvatarDownloadChecker
                .checkDownloadAvatarResBySvgaName(dranoLorMember.brand?.svga_name ?: "")
        }
        mPublicLiveMicAvatarView?.showAvatarWithPath(dranoLorMember.avatar_url, resPath, isInitAnim)


        // Game info shows only when the room asks for it. The current user always sees the row,
        // with a "编辑游戏信息" placeholder when game_nickname is null. Other members' rows become
        // INVISIBLE, which keeps their space, when the nickname is empty.
        if (DranoLorState.getLiveRoom()?.isNeedShowGameInfo() == true) {
            ivGameNickname?.visibility = INVISIBLE
            tvGameNickname?.visibility = VISIBLE
            llFillInfo?.setInvisible()


            if (isSelf) {
                llGameNickname?.visibility = VISIBLE
                tvGameNickname?.text = dranoLorMember.game_nickname ?: "编辑游戏信息"
            } else {
                llGameNickname?.visibility =
                    if (isNullish(dranoLorMember.game_nickname)) INVISIBLE else VISIBLE
                tvGameNickname?.text = dranoLorMember.game_nickname
            }

            tvGameLevel?.visibility =
                if (isNullish(dranoLorMember.show_sub_tags)) View.GONE else View.VISIBLE
            tvGameLevel?.text = dranoLorMember.show_sub_tags

            // The same icon slot shows an edit icon for the current user and a copy icon for
            // others, matching what the row click does.
            val copyIconRes = if (isSelf) ResourceIds.iconEditGameInfo else ResourceIds.iconCopy
            ivCopy?.setImageResource(copyIconRes)

        } else {
            llGameNickname?.setInvisible()
            ivGameNickname?.visibility = INVISIBLE
            tvGameLevel?.visibility = View.GONE
            llFillInfo?.setInvisible()
        }

        // KTV 房间：显示领唱标签
        if (KtvApplauseHelper.isHostMode() && KtvRoomRoleManager.getSongCreator() == dranoLorMember.id) {
            ivKtvLeaderSinger?.show()
        } else {
            ivKtvLeaderSinger?.hide()
        }

        // Listeners are set on every bind and capture this dranoLorMember, so the click always
        // uses the member from the latest bind.
        llGameNickname?.setOnClickListener {
            if (dranoLorMember.id == UserSession.getUserId()) {
                mListener?.onMemberClick(mDranoLorMember)
            } else {
                ToastUtils.showToast("复制成功")
                sensorMutualClick("copy_id_avatar", true)
                ClipboardHelper.copyToClipboard(
                    context,
                    dranoLorMember.game_nickname ?: "",
                    "public_live_game_nickname"
                )
            }
        }

        // The lock state captured from this bind is sent with the tap, so the listener sees the
        // state as it was at the last bind.
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onMicStateClick(mDranoLorMember, micNatureState)
        }

        llFillInfo?.setOnClickListener {
            mListener?.onMemberClick(mDranoLorMember)
        }

    }

    /**
     * Turns the seat into a locked, empty seat. In room mode 20 the label reads "虚位以待"; otherwise
     * it shows the index as given, so index 3 becomes "3号麦".
     */
    fun lock(index: Int, micNatureState: PublicLiveMicStateInfo?) {
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        llGameNickname?.visibility = INVISIBLE
        tvGameNickname?.visibility = INVISIBLE
        ivGameNickname?.visibility = INVISIBLE
        tvGameNickname?.setText("昵称")
        mPublicLiveMicAvatarView?.lockAvatar()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        llNickname?.visibility = GONE
        tvMicPosition?.visibility = VISIBLE
        val room = DranoLorState.getLiveRoom()
        val wait = room != null && room.mode == 20
        if (wait) {
            tvMicPosition?.setText("虚位以待")
        } else {
            tvMicPosition?.setText("${index}号麦")
        }
        tvGameLevel?.visibility = INVISIBLE
        llFillInfo?.visibility = GONE
        // Empty listeners replace earlier ones so a tap on an empty seat does nothing.
        ivCopy?.setOnClickListener {}
        // The tap still reaches the listener, but with a null member, so the listener can treat it
        // as a tap on an empty seat.
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onMicStateClick(null, micNatureState)
        }
        llFillInfo?.setOnClickListener {}
    }


    fun setItemOperateListener(listener: ItemOperateListener?) {
        mListener = listener
    }

    /**
     * Shows an empty seat like lock, but with a default avatar instead of the lock look. It also
     * clears every member-specific extra: KTV tag, follow button, popup, expression and buff.
     */
    fun resetData(index: Int, micNatureState: PublicLiveMicStateInfo?) {
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        llGameNickname?.visibility = INVISIBLE
        tvGameNickname?.visibility = INVISIBLE
        ivGameNickname?.visibility = INVISIBLE
        tvGameNickname?.setText("昵称")
        mPublicLiveMicAvatarView?.run {
            val room = DranoLorState.getLiveRoom()
            val wait = room != null && room.mode == 20
            // In room mode 20 the waiting placeholder resource is passed; otherwise 0 is passed to
            // showDefault.
            showDefault(if (wait) ResourceIds.avatarWaitingDefault else 0)
        }
        mPublicLiveMicAvatarView?.stopSpeakSound()
        llNickname?.visibility = GONE
        tvMicPosition?.visibility = VISIBLE
        val room = DranoLorState.getLiveRoom()
        val wait = room != null && room.mode == 20
        if (wait) {
            tvMicPosition?.setText("虚位以待")
        } else {
            tvMicPosition?.setText("${index}号麦")
        }
        tvGameLevel?.visibility = INVISIBLE
        llFillInfo?.visibility = GONE
        ivKtvLeaderSinger?.visibility = GONE
        ivCopy?.setOnClickListener {}
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onMicStateClick(null, micNatureState)
        }
        llFillInfo?.setOnClickListener {}
        tvAttention?.hide()
        attentionTip?.dismiss()
        // Dropping the reference makes the later dismiss calls in onDetachedFromWindow and
        // applyFollow skip this popup.
        attentionTip = null
        mExpressionCover?.reset()
        hiddenBuff()
    }

    /**
     * The avatar box gets 16 dp of padding added on top of size, while the expression cover gets
     * exactly size. For example, with size 100 px and 16 dp equal to 32 px on the device, the box
     * is 132 px square.
     */
    fun setAvatarSize(size: Int) {
        val lp = mPublicLiveMicAvatarView?.layoutParams
        lp?.width = 16.dp2pxInt() + size
        lp?.height = 16.dp2pxInt() + size
        mPublicLiveMicAvatarView?.layoutParams = lp
        mExpressionCover?.setExpressionAndResultSize(size, size)
    }

    fun setWaveRadius(p: Int) {
        mPublicLiveMicAvatarView?.setWaveRadius(p)
    }

    fun releaseGtv() {
        mPublicLiveMicAvatarView?.releaseGtv()
    }

    fun hiddenBuff() {
        mPublicLiveMicAvatarView?.hiddenBuff()
    }

    /**
     * The current user's avatar always follows their own mic state, even while music plays. Other
     * members are handled as the inline comment below describes.
     */
    fun notifySoundEffect() {
        if (mDranoLorMember?.id == mSelfId) {
            startSoundWithCheck()
        } else {    // 播放音乐时直接播放头像动画，否则根据麦克风状态处理
            if (DranoLorState.getLiveRoom()?.isPlayingMusic() == true) {
                mPublicLiveMicAvatarView?.startSpeakSound()
            } else {
                startSoundWithCheck()
            }
        }
    }

    fun showBuff(skillBuffBean: SkillBuffBean?) {
        mPublicLiveMicAvatarView?.showBuff(skillBuffBean)
    }

    fun showRandomExpression(svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        mExpressionCover?.showRandomExpression(svgaName, resultResId, gifUrl)
    }

    /**
     * Starts the speaking animation only when the bound member reports an open mic; a closed mic
     * or no bound member stops it.
     */
    private fun startSoundWithCheck() {
        if (mDranoLorMember?.isMicOpen() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        } else {
            mPublicLiveMicAvatarView?.stopSpeakSound()
        }
    }

    /**
     * Dismisses the follow popup so it does not stay on screen anchored to a view that is leaving
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attentionTip?.dismiss()
    }

    /**
     * Hides the follow button when the seat is empty or shows the current user, and returns
     * without a network request.
     */
    fun updateAttentionBtn() {
        if (mDranoLorMember == null || mDranoLorMember?.id == mSelfId) {
            tvAttention?.hide()
            return
        }
        val id = mDranoLorMember?.id ?: return
        // The member is captured here so the follow click and the response check act on the member
        // bound at this moment, even if bindData later replaces mDranoLorMember.
        val dranoLorMember = mDranoLorMember
        tvAttention?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                applyFollow(dranoLorMember)
            }
        })

        // Asks for the follow status of just this one member id.
        ApiClient.getDefaultService(DranoLorApi::class.java).getFollowInfo(
            listOf(
                id
            )
        ).request {
            onResponse { _, data ->
                if (data == null) return@onResponse
                // Drops a stale response. For example, if the seat was rebound to member B while
                // A's request was in flight, A's result is ignored and the button is not touched.
                // The same happens if the view has left the window.
                if (mDranoLorMember?.id != id || !isAttachedToWindow) return@onResponse
                var isFollowed = false
                // Every entry is scanned. The member counts as followed when an entry's member_id
                // equals the captured member's member_id and its follow_type is 1 or 3.
                data.list?.forEach { followInfo ->
                    if (followInfo.member_id == dranoLorMember?.member_id &&
                        (followInfo.follow_type == 1 || followInfo.follow_type == 3)
                    ) {
                        isFollowed = true
                    }
                }

                if (isFollowed) {
                    tvAttention?.hide()
                } else {
                    tvAttention?.show()
                    // A new popup is created on every unfollowed response; the earlier one is
                    // dismissed here first, as well as in resetData, applyFollow success and
                    // onDetachedFromWindow.
                    context?.let { ctx ->
                        attentionTip?.dismiss()
                        attentionTip = MicAttentionPopUpWindow(ctx)
                        attentionTip?.showAsDropDown(tvAttention)
                    }
                }
            }
            // On failure or error the button stays hidden rather than offering a follow whose
            // status is unknown.
            onFailure { _, _ ->
                tvAttention?.hide()
            }
            onError { _, _ ->
                tvAttention?.hide()
            }
        }
    }

    /**
     * 关注请求
     */
    private fun applyFollow(dranoLorMember: Member?) {
        val id = dranoLorMember?.id
        if (isNullish(id)) return

        if (id.isNullOrBlank()) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            GiftModule.getGiftModule().e(
                TAG,
                "applyFollow failed, targetId id empty,return!"
            )
            return
        }

        val applyRequestBean = ApplyRequestBean()
        applyRequestBean.target_id = id
        // The request carries the target id and type 1.
        applyRequestBean.type = 1
        // 房间 id 解析失败时不设置 room_id
        try {
            // A null room or null room id yields -1.
            applyRequestBean.room_id = DranoLorState.getLiveRoom()?.id?.toInt() ?: -1
        } catch (e: Throwable) {
        }

        ApiClient.getDefaultService(DranoLorApi::class.java)
            .followMember(applyRequestBean)
            .enqueue(object : Callback<ResponseBaseBean<Int?>> {
                override fun onFailure(call: Call<ResponseBaseBean<Int?>>, t: Throwable) {
                    ToastUtils.showErrorToast("网络请求失败，请重试")
                }

                override fun onResponse(
                    call: Call<ResponseBaseBean<Int?>>,
                    response: Response<ResponseBaseBean<Int?>>
                ) {
                    // Only a non-null body with code 0 counts as success; otherwise the body's
                    // error text is shown, or nothing useful when the body is null.
                    if (response.body() != null && response.body()?.code == 0) {
                        attentionTip?.dismiss()
                        tvAttention?.hide()
                        ToastUtils.showToast("关注成功")
                    } else {
                        ToastUtils.showErrorToast(response.body()?.error)
                    }
                }
            })
    }

    /**
     * 埋点
     */
    private fun sensorMutualClick(elementContent: String?, isSuccess: Boolean) {
        val momentTracker = ServiceLocator.get(
            MomentTracker::class.java
        )
        if (momentTracker != null) {
            val trackEvent = TrackEvent("mutual_click_template")
            trackEvent.put("\$title", "public_audio")
            trackEvent.put("\$element_content", elementContent)
            trackEvent.put("mutual_click_is_success", isSuccess)
            // Reads the member bound at the moment of the tap, not the one from the bind that set
            // up the click listener.
            trackEvent.put("mutual_object_id", mDranoLorMember?.id)
            trackEvent.put(
                "attachment_id",
                DranoLorState.getLiveRoom()?.id
            )
            momentTracker.track(trackEvent)
        }
    }

    /**
     * Receives seat taps. member is null for empty or locked seats, and the lock state is the one
     * from the bind or reset that installed the listener.
     */
    interface ItemOperateListener {
        fun onMicStateClick(member: DranoLorMember?, memberMicNatureState: PublicLiveMicStateInfo?)
        fun onMemberClick(member: DranoLorMember?)
    }

    /**
     * Returns null before the first bind with a member and after lock or resetData.
     */
    fun getBindData(): DranoLorMember? {
        return mDranoLorMember
    }

    /**
     * -1 stands for "nothing shown" and never matches a real status, so the first
     * showHandHoldButton call always applies.
     */
    private var mCurrentHandHoldStatus: Int = -1

    /**
     * 显示小手按钮
     * @param handHoldStatus 牵手状态，与当前状态相同时不处理
     */
    fun showHandHoldButton(handHoldStatus: Int) {
        // Repeated calls with the same status return early, so the listener is not reassigned on
        // every refresh.
        if (mCurrentHandHoldStatus == handHoldStatus) {
            return
        }
        mCurrentHandHoldStatus = handHoldStatus
        when (handHoldStatus) {
            // Statuses 0 and 2 both show "去牵手". Setting the listener also makes the view clickable
            // again after status 1 turned that off.
            0, 2 -> {
                // 显示"去牵手"，可点击
                llHandHoldSmall?.visibility = VISIBLE
                tvHandHoldSmall?.text = "去牵手"
                llHandHoldSmall?.setOnClickListener {
                    onHandHoldClick?.invoke()
                }
            }

            1 -> {
                // 显示"牵手中"，不可点击
                llHandHoldSmall?.visibility = VISIBLE
                tvHandHoldSmall?.text = "牵手中"
                // The earlier listener stays attached, but with isClickable false the view no
                // longer turns taps into clicks.
                llHandHoldSmall?.isClickable = false
            }

            else -> {
                // 其他状态：隐藏按钮
                llHandHoldSmall?.visibility = GONE
            }
        }
    }

    /**
     * 隐藏小手按钮
     */
    fun hideHandHoldButton() {
        // Resetting the cache to -1 makes the next showHandHoldButton call take effect whatever
        // status it passes.
        mCurrentHandHoldStatus = -1
        llHandHoldSmall?.visibility = GONE
    }

}
