/*
 * Renders one microphone seat in the singing room: an avatar with a sound wave, a footer showing a
 * nickname or seat number, owner, new-user and lead-singer badges, a mic-closed icon and an
 * expression overlay. The parent calls bindData for an occupied seat, lock for a locked seat, or
 * resetData for an empty one. Each rewrites the footer and the avatar click handler, and lock and
 * resetData also clear the bound member. notifySoundEffect uses that bound member and the room's
 * music state to start or stop the wave. Avatar taps reach the ItemOperateListener with the
 * member, or null for locked and empty seats, plus the seat's mic state.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.live.room.DranoLorState
import app.log4.Logger2
import app.text.isNullish
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.KtvRoomRoleManager
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.IntimacyRelationViewData
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import dranolor.room2.AvatarDownloadChecker
import session.UserSession

/**
 * 唱歌场麦位
 */
class PublicLiveKtvEasyMicItemView : LinearLayout {

    private val TAG: String = "PublicLiveMicItemView"

    private var mView: View? = null

    private var ivOwnerFlag: TextView? = null

    private var ivNewFlag: ImageView? = null

    private var flBottom: FrameLayout? = null

    private var llNickname: LinearLayout? = null

    private var tvNickname: TextView? = null

    private var tvMicPosition: TextView? = null

    private var mIvMicClose: ImageView? = null

    /**
     * Public so callers can reach the avatar view directly; avatarView() returns the same
     * reference.
     */
    var mPublicLiveMicAvatarView: PublicLiveMicAvatarView? = null

    private var mFlMicContainer: FrameLayout? = null

    private var mIvMicAvatarBg: ImageView? = null

    private var mExpressionCover: PublicLiveMicSvgaExpressionView? = null

    private var ivKtvLeaderSinger: ImageView? = null


    /**
     * The seat occupant, set only by bindData and cleared to null by lock and resetData;
     * notifySoundEffect and the click handler read it.
     */
    private var mDranoLorMember: DranoLorMember? = null

    var mMicStateInfo: PublicLiveMicStateInfo? = null

    /**
     * Stays null until setIntimacyInfo is first called, and is then reused rather than replaced.
     */
    var mIntimacyInfo: IntimacyRelationViewData? = null

    fun getBindData(): DranoLorMember? {
        return mDranoLorMember
    }

    private var mListener: ItemOperateListener? = null

    /**
     * Read once at construction, so later comparisons use the member id from that moment.
     */
    private var mSelfId: String? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search the inflated children.
        mView = View.inflate(context, R.layout.public_live_mic_item_ktv_easy, this)

        ivOwnerFlag = mView?.findViewById(R.id.iv_owner_flag)
        ivNewFlag = mView?.findViewById(R.id.iv_new_flag)

        flBottom = mView?.findViewById(R.id.fl_bottom)
        llNickname = mView?.findViewById(R.id.ll_nickname)
        tvNickname = mView?.findViewById(R.id.tv_nickname)
        tvMicPosition = mView?.findViewById(R.id.tv_mic_position)
        mIvMicClose = mView?.findViewById(R.id.iv_mic_close)

        mPublicLiveMicAvatarView = mView?.findViewById(R.id.mic_avatar_view)
        mFlMicContainer = mView?.findViewById(R.id.fl_mic_container)
        mIvMicAvatarBg = mView?.findViewById(R.id.iv_mic_avatar_bg)
        mExpressionCover = mView?.findViewById(R.id.expression_cover)

        ivKtvLeaderSinger = mView?.findViewById(R.id.iv_ktv_leader_singer)

        mSelfId = UserSession.getMemberId()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context) : this(context, null) {
    }

    /**
     * 开始播放声浪动画
     *
     */
    private fun startSoundWithCheck() {
        // Comparing with true also treats a null mic-open flag as closed, which stops the wave.
        if (getBindData() != null && getBindData()!!.isMicOpen() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        } else {
            mPublicLiveMicAvatarView?.stopSpeakSound()
        }
    }

    fun avatarView(): PublicLiveMicAvatarView? {
        return mPublicLiveMicAvatarView
    }

    /**
     * 绑定数据
     *
     */
    fun bindData(
        member: DranoLorMember?,
        showBottom: Boolean,
        micStateInfo: PublicLiveMicStateInfo?,
        showFrameAnimation: Boolean = false
    ) {
        Logger2.info(TAG, "bindData :: member" + member?.nickname)
        mMicStateInfo = micStateInfo
        // A mic_switch_nature of 2 shows the closed-mic icon, and any other value or a null info
        // hides it. This runs even when member is null.
        if (micStateInfo?.mic_switch_nature == 2) {
            mIvMicClose?.show()
        } else {
            mIvMicClose?.hide()
        }
        // With a null member, only the stored state and the mic-close icon change; the footer,
        // badges and avatar keep whatever they showed before.
        if (member != null) {
            mDranoLorMember = member

            mPublicLiveMicAvatarView?.setMember(member)

            var isMic = member.id == mSelfId
            // In the occupied state the footer shows the nickname row instead of the seat-number
            // text that lock and resetData show.
            if (showBottom) {
                flBottom?.visibility = View.VISIBLE
                tvMicPosition?.visibility = View.GONE
                llNickname?.let {
                    it.visibility = if (isNullish(member.nickname)) View.GONE else View.VISIBLE
                }
                tvNickname?.text = member.nickname
            } else {
                flBottom?.visibility = View.GONE
            }

            // Evaluated from the current member, with the same condition as the lead-singer check
            // below.
            val showKtvLeaderSinger = KtvApplauseHelper.isHostMode() && KtvRoomRoleManager.getSongCreator() == member.id
            val isLiveRoomMode100 = DranoLorState.instance.liveRoom?.mode == 100
            val isLiveRoomMode50 = DranoLorState.instance.liveRoom?.mode == 50

            // Owner badge shows only when the member is room owner, is not the lead singer, and
            // room mode is neither 100 nor 50.
            val isRoomOwner = (!showKtvLeaderSinger && member.isRoomOwner() == true) && !isLiveRoomMode100 && !isLiveRoomMode50
            // For example, an owner in mode 21 who is not lead singer gets the badge, but the same
            // owner in mode 50 or 100 does not.
            ivOwnerFlag?.visibility = if (isRoomOwner) View.VISIBLE else View.GONE
            ivNewFlag?.visibility = if (member.is_meng_new_b() == true) View.VISIBLE else View.GONE

            //角标根据房间模式变换
            val roomMode = DranoLorState.instance.liveRoom?.mode == 21
            // Only the badge background depends on the room mode here; its text comes from
            // setOwnerFlagText.
            ivOwnerFlag?.setBackgroundResource(if (roomMode) R.drawable.owner_flag_bg_mode_21 else R.drawable.owner_flag_bg_default)
            val path = FenraRiaUtil.resolveSvgaPath(context, member.brand?.svga_name)
            // When the member has a frame animation name but no local path resolves, a download is
            // started. The avatar is still shown right away with the empty path.
            if (!member.brand?.svga_name.isNullOrEmpty() && path.isNullOrEmpty()) {
                //下载动态头像背后的头像框动画
                AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(member.brand?.svga_name ?: "")
            }
            // The showFrameAnimation default of false is passed through unchanged.
            mPublicLiveMicAvatarView?.showAvatarWithPath(member.avatar_url, path, showFrameAnimation)
            // The handler reads mDranoLorMember when tapped, not the member captured here, so a
            // later lock or reset makes the same tap report null.
            mPublicLiveMicAvatarView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mListener?.onItemOperate(mDranoLorMember, micStateInfo)
                }
            })

            //主唱显示主唱标识并隐藏房主角标
            if (KtvApplauseHelper.isHostMode() && KtvRoomRoleManager.getSongCreator() == member.id) {
                ivKtvLeaderSinger?.show()
                ivOwnerFlag?.visibility = View.GONE
            } else {
                ivKtvLeaderSinger?.hide()
            }
        }
    }

    fun hiddenBuff() {
        mPublicLiveMicAvatarView?.hiddenBuff()
    }

    fun lock(
        position: Int,
        micPosition: Int,
        micStateInfo: PublicLiveMicStateInfo?,
        showBottom: Boolean = false,
        text: String? = null
    ) {
        // Locking drops the bound member, so notifySoundEffect and clicks no longer see an
        // occupant.
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.lockAvatar()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        if (showBottom) {
            flBottom?.visibility = View.VISIBLE
            llNickname?.visibility = View.GONE
            tvMicPosition?.visibility = View.VISIBLE
            // With no custom text the seat number gets a fixed suffix, for example micPosition 3
            // gives "3号麦".
            tvMicPosition?.text = if (text != null) text else (micPosition.toString() + "号麦")
        } else {
            flBottom?.visibility = View.GONE
        }

        ivKtvLeaderSinger?.hide()
        // A plain click listener, unlike bindData's double-click-filtered one, that always reports
        // a null member.
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onItemOperate(null, micStateInfo)
        }
    }

    fun micCloseView() =mIvMicClose

    fun notifySoundEffect() {
        // The local user's wave follows only their own mic-open flag.
        if (mDranoLorMember?.id == mSelfId) {
            startSoundWithCheck()
        } else {
            //判断是否在播放音乐
            val isPlayMusic = DranoLorState.instance.liveRoom?.isPlayingMusic() == true
            // For other members, room music playing forces the wave on whatever their mic state
            // is; otherwise the mic-open check decides.
            if (isPlayMusic) {
                mPublicLiveMicAvatarView?.startSpeakSound()
            } else {
                startSoundWithCheck()
            }
        }
    }

    fun releaseGtv() {
        mPublicLiveMicAvatarView?.releaseGtv()
    }

    /**
     * Like lock, but it also shows the default avatar, refreshes the mic-close icon, hides the
     * owner badge, resets the expression overlay and hides any buff.
     */
    fun resetData(position: Int, micPosition: Int, micInfo: PublicLiveMicStateInfo?, showBottom: Boolean = false, text: String? = null) {
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.showDefault()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        if (micInfo?.mic_switch_nature == 2) {
            mIvMicClose?.show()
        } else {
            mIvMicClose?.hide()
        }
        if (showBottom) {
            flBottom?.visibility = View.VISIBLE
            llNickname?.visibility = View.GONE
            tvMicPosition?.visibility = View.VISIBLE
            tvMicPosition?.text = if (text != null) text else (micPosition.toString() + "号麦")
        } else {
            flBottom?.visibility = View.GONE
        }

        ivKtvLeaderSinger?.hide()
        // The owner badge is hidden here, so a later setOwnerFlagText call is needed to show it
        // again.
        ivOwnerFlag?.visibility = View.GONE

        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onItemOperate(null, micInfo)
        }
        mExpressionCover?.reset()

        //清除buff
        hiddenBuff()
    }

    /**
     * 设置头像框背景
     *
     */
    fun setAvatarBg(resId: Int?) {
        if (resId == null) {
            mIvMicAvatarBg?.visibility = View.GONE
        } else {
            mIvMicAvatarBg?.visibility = View.VISIBLE
            mIvMicAvatarBg?.setImageResource(resId)
        }
    }

    /**
     * 设置头像大小
     *
     */
    fun setAvatarSize(size: Int, avatarPadding: Int? = null, microPhoneMargin: Int? = null) {
        val params = mPublicLiveMicAvatarView?.layoutParams
        // The view is 16dp, converted to pixels, larger than size on each side; for example at
        // density 2 with size 60, the width and height are 32 + 60 = 92 px.
        params?.width = 16.dp2pxInt() + size
        params?.height = 16.dp2pxInt() + size
        mPublicLiveMicAvatarView?.setLayoutParams(params)
        // The expression overlay gets the raw size, without the 16dp extra.
        mExpressionCover?.setExpressionAndResultSize(size, size)

        // The avatar background receives the same LayoutParams object as the avatar view, so both
        // end up the same size.
        mIvMicAvatarBg?.setLayoutParams(params)
    }

    fun setIntimacyInfo(intimacy1: PersonsIntimacyRelation?, intimacy2: PersonsIntimacyRelation?) {
        // Either relation may be null; both fields are overwritten on each call.
        if (mIntimacyInfo == null) {
            mIntimacyInfo = IntimacyRelationViewData(intimacy1, intimacy2)
        } else {
            mIntimacyInfo?.relation1 = intimacy1
            mIntimacyInfo?.relation2 = intimacy2
        }
    }

    fun setItemOperateListener(listener: ItemOperateListener?) {
        mListener = listener
    }

    /**
     * 设置左上角标签
     *
     */
    fun setOwnerFlagText(text: String, visible: Boolean = false) {
        // Reads the lead-singer badge state that bindData leaves behind, so call this after
        // bindData. While the lead-singer badge shows, the owner badge stays hidden even with
        // visible set to true.
        val showKtvLeaderSinger = ivKtvLeaderSinger?.visibility == View.VISIBLE
        ivOwnerFlag?.text = text
        ivOwnerFlag?.visibility = if (visible && !showKtvLeaderSinger) View.VISIBLE else View.GONE
    }

    /**
     * 设置声浪大小
     *
     */
    fun setWaveRadius(radius: Int) {
        mPublicLiveMicAvatarView?.setWaveRadius(radius)
    }

    /**
     * 显示buff视图
     *
     */
    fun showBuff(bean: SkillBuffBean?) {
        mPublicLiveMicAvatarView?.showBuff(bean)
    }

    /**
     * 显示随机信物
     *
     */
    fun showRandomExpression(svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        mExpressionCover?.showRandomExpression(svgaName, resultResId, gifUrl)
    }

    /**
     * Receives avatar taps from all three seat states; member is null for locked and empty seats.
     */
    interface ItemOperateListener {
        fun onItemOperate(member: DranoLorMember?, micStateInfo: PublicLiveMicStateInfo?)
    }
}
