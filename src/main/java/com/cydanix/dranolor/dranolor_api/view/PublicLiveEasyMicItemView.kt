/*
 * Renders one seat in a live room's microphone row: the avatar, the nickname or seat label, the
 * role badges, the income figure and the closed-mic icon. A seat is in one of three states, and
 * the caller picks the state by calling bindData for an occupied seat, lock for a locked seat, or
 * resetData for an empty seat. Each of these rewrites the avatar click handler, which reports the
 * current member (or null) and that call's mic state to the single OnMicItemClickListener. Badge
 * and income choices read the shared DranoLorState.liveRoom and KTV role state when the call is
 * made, so a room change only shows after the next rebind.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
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
import com.cydanix.core.common.data.member.Brand
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.IntimacyRelationViewData
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateLinearLayout
import dranolor.room2.AvatarDownloadChecker
import session.UserSession

class PublicLiveEasyMicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The log tag differs from the class name.
     */
    private val TAG = "PublicLiveMicItemView"
    private var mView: View? = null
    private var ivOwnerFlag: TextView? = null
    private var ivNewFlag: ImageView? = null
    private var llNickname: LinearLayout? = null
    private var tvNickname: TextView? = null
    private var tvMicPosition: TextView? = null
    private var mIvMicClose: ImageView? = null
    var mPublicLiveMicAvatarView: PublicLiveMicAvatarView? = null
    private var mIvMicAvatarBg: ImageView? = null
    private var mExpressionCover: PublicLiveMicSvgaExpressionView? = null
    private var mLlIncome: StateLinearLayout? = null
    private var mTvIncome: TextView? = null
    private var mListener: OnMicItemClickListener? = null
    /**
     * Holds the member from the last bindData call; lock and resetData clear it. Sound checks and
     * the bind-time click handler read it.
     */
    private var mDranoLorMember: DranoLorMember? = null
    var mIntimacyInfo: IntimacyRelationViewData? = null
    var mMicStateInfo: PublicLiveMicStateInfo? = null
    private var ivKtvLeaderSinger: ImageView? = null
    private var ivWeddingRoleFlag: ImageView? = null
    /**
     * Read once at construction, so a later change of session user is not picked up by this view.
     */
    private var mSelfId: String? = null

    init {
        mView = View.inflate(context, com.fennevik.R.layout.public_live_easy_mic_item, this)
        ivOwnerFlag = mView?.findViewById(DranoLorApiConstants.ID_OWNER_FLAG)
        ivNewFlag = mView?.findViewById(DranoLorApiConstants.ID_NEW_FLAG)
        llNickname = mView?.findViewById(DranoLorApiConstants.ID_NICKNAME_LAYOUT)
        tvNickname = mView?.findViewById(DranoLorApiConstants.ID_NICKNAME)
        tvMicPosition = mView?.findViewById(DranoLorApiConstants.ID_MIC_POSITION)
        mIvMicClose = mView?.findViewById(DranoLorApiConstants.ID_MIC_CLOSE)
        mPublicLiveMicAvatarView = mView?.findViewById(DranoLorApiConstants.ID_MIC_AVATAR_VIEW)
        mIvMicAvatarBg = mView?.findViewById(DranoLorApiConstants.ID_MIC_AVATAR_BG)
        mExpressionCover = mView?.findViewById(DranoLorApiConstants.ID_EXPRESSION_COVER)
        mLlIncome = mView?.findViewById(DranoLorApiConstants.ID_INCOME_LAYOUT)
        mTvIncome = mView?.findViewById(DranoLorApiConstants.ID_INCOME_TEXT)
        ivKtvLeaderSinger = mView?.findViewById(DranoLorApiConstants.ID_KTV_LEADER_SINGER)
        ivWeddingRoleFlag = mView?.findViewById(DranoLorApiConstants.ID_WEDDING_ROLE_FLAG)
        mSelfId = UserSession.getSelfId()
    }


    /**
     * Maps a wedding-hall seat number to a side badge. For example, 5 gives the groom-side label,
     * 10 gives the bride-side label, and 3 gives 0, which names no drawable.
     */
    private fun getWeddingLabelRes(position: Int): Int {
        return when (position) {
            4, 5, 8, 9 -> com.fennevik.R.drawable.wedding_label_groom_side
            6, 7, 10, 11 -> com.fennevik.R.drawable.wedding_label_bride_side
            else -> 0
        }
    }

    /**
     * A null member counts as a closed mic, so the speaking effect is stopped.
     */
    private fun startSoundWithCheck() {
        if (mDranoLorMember?.isMicOpen() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        } else {
            mPublicLiveMicAvatarView?.stopSpeakSound()
        }
    }

    fun avatarView(): PublicLiveMicAvatarView? =
        mPublicLiveMicAvatarView

    /**
     * With a null member, only mMicStateInfo and the closed-mic icon change, and every other
     * widget keeps what the previous call left. The blocks below write ivOwnerFlag several times,
     * so the last block to run decides what shows.
     */
    fun bindData(
        member: DranoLorMember?,
        showIncome: Boolean,
        micState: PublicLiveMicStateInfo?,
        isAvatarCheck: Boolean = false
    ) {
        Logger2.i(TAG, "bindData :: member${member?.nickname}")
        mMicStateInfo = micState
        // The icon is shown only for the value 2; a null micState hides it.
        if (micState?.mic_switch_nature == 2) {
            mIvMicClose?.show()
        } else {
            mIvMicClose?.hide()
        }
        member?.let {
            mDranoLorMember = it
            mPublicLiveMicAvatarView?.setMember(it)
            val isSelf = it.id == mSelfId

            // An occupied seat shows the nickname row instead of the seat label that lock and
            // resetData set.
            tvMicPosition?.visibility = View.GONE

            llNickname?.let {
                it.visibility = if (member.nickname.isNullish()) View.GONE else View.VISIBLE
            }
            tvNickname?.text = member.nickname
            // Evaluated from the current member and room, with the same conditions as the KTV
            // leader-singer and wedding-role blocks below.
            val showKtvLeaderSinger = KtvApplauseHelper.isHostMode() && KtvRoomRoleManager.getSongCreator() == it.id
            // This is the first pass at the owner badge. It shows only for a room owner who is not
            // the KTV leader singer, in a room that is not a wedding hall and whose mode is
            // neither 100 nor 50. The wedding, birthday and KTV blocks below can override it.
            ivOwnerFlag?.visibility =
                if (
                    (showKtvLeaderSinger || DranoLorState.liveRoom?.isWeddingHall() == true) || !it.isRoomOwner()
                ) {
                    View.GONE
                } else {
                    if (DranoLorState.liveRoom?.mode == 100 || DranoLorState.liveRoom?.mode == 50) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            ivNewFlag?.visibility = if (it.is_meng_new_b()) View.VISIBLE else View.GONE

            // In a wedding hall, the bridegroom and bride are matched by id first. Any other
            // member gets the emcee badge or a side badge chosen from the seat number, and a null
            // micState counts as seat 0.
            if (DranoLorState.liveRoom?.isWeddingHall() == true) {
                ivWeddingRoleFlag?.visibility = View.VISIBLE
                ivOwnerFlag?.visibility = View.GONE
                when (it.id) {
                    DranoLorState.liveRoom?.ext?.wedding_info?.bridegroom?.id -> {
                        ivWeddingRoleFlag?.setImageResource(ResourceIds.WEDDING_ROLE_BRIDEGROOM)
                    }

                    DranoLorState.liveRoom?.ext?.wedding_info?.bride?.id -> {
                        ivWeddingRoleFlag?.setImageResource(ResourceIds.WEDDING_ROLE_BRIDE)
                    }

                    else -> {
                        if (it.isEmcee()) {
                            ivWeddingRoleFlag?.setImageResource(ResourceIds.WEDDING_ROLE_EMCEE)
                        } else {
                            ivWeddingRoleFlag?.setImageResource(
                                getWeddingLabelRes(
                                    micState?.mic_num ?: 0
                                )
                            )
                        }
                    }

                }
            } else {
                ivWeddingRoleFlag?.visibility=View.GONE
            }

            // In a birthday hall, the owner badge is reused as a text label. The ids in
            // wedding_info decide which fixed label is shown, and every other member's badge is
            // hidden, even the room owner's.
            if (DranoLorState.liveRoom?.isBirthdayHall() == true) {
                val weddingInfo = DranoLorState.liveRoom?.ext?.wedding_info // 婚礼信息
                when (it.id) {
                    weddingInfo?.bridegroom?.id -> {
                        ivOwnerFlag?.text = "祝福人"
                        ivOwnerFlag?.visibility = View.VISIBLE
                    }

                    weddingInfo?.bride?.id -> {
                        ivOwnerFlag?.text = "寿星"
                        ivOwnerFlag?.visibility = View.VISIBLE
                    }

                    else -> {
                        ivOwnerFlag?.visibility = View.GONE
                    }
                }
            }

            // The badge background depends only on the room mode, whatever badge text is set
            // above.
            when (DranoLorState.liveRoom?.mode) {
                21 -> {
                    ivOwnerFlag?.setBackgroundResource(ResourceIds.OWNER_FLAG_BG_MODE_21)
                }

                29 -> {
                    ivOwnerFlag?.setBackgroundResource(ResourceIds.OWNER_FLAG_BG_MODE_29)
                }

                else -> {
                    ivOwnerFlag?.setBackgroundResource(ResourceIds.OWNER_FLAG_BG_DEFAULT)
                }
            }

            val brand: Brand? = it.brand
            // If the brand names an animation but no local path resolves for it, a download is
            // requested. The avatar is still drawn now, with the empty path.
            val path = FenraRiaUtil.resolveSvgaPath(context, brand?.svga_name)
            val brandName: String? = it.brand?.svga_name
            if (!brandName.isNullOrEmpty() && path.isNullOrEmpty()) {
                AvatarDownloadChecker.checkDownloadAvatarResBySvgaName(brandName)
            }
            mPublicLiveMicAvatarView?.showAvatarWithPath(
                it.avatar_url,
                path,
                isAvatarCheck
            ) // 设置头像
            // The member is read from mDranoLorMember at click time, but micState is the value
            // captured in this bind.
            mPublicLiveMicAvatarView?.setOnClickListener(object : NoDoubleClickListener() {
                // The no-double-click base class suppresses rapid repeat taps. The lock and
                // resetData handlers use a plain listener instead.
                override fun onNoDoubleClick(v: View) {
                    mListener?.onMicItemClick(mDranoLorMember, micState)
                }
            })

            val isMode50 = DranoLorState.liveRoom?.mode == 50

            // Income shows always in mode 50, and otherwise only when showIncome is true and the
            // seat is not number 1. A null micState has a null mic_num, which is not 1, so it
            // shows "0".
            if (isMode50) {
                mLlIncome?.visibility = View.VISIBLE
                mTvIncome?.text = "${micState?.income_value ?: 0L}"
            } else if (showIncome && micState?.mic_num != 1) {
                mLlIncome?.visibility = View.VISIBLE
                mTvIncome?.text = "${micState?.income_value ?: 0L}"
            } else {
                mLlIncome?.visibility = View.GONE
            }

            // This block runs last, so the KTV leader singer always loses the owner badge, even
            // after the birthday-hall block made it visible.
            if (KtvApplauseHelper.isHostMode()) {
                if (KtvRoomRoleManager.getSongCreator() == it.id) {
                    ivKtvLeaderSinger?.show()
                    ivOwnerFlag?.visibility = View.GONE
                } else {
                    ivKtvLeaderSinger?.hide()
                }
            } else {
                ivKtvLeaderSinger?.hide()
            }


        }
    }

    fun getBindData() = mDranoLorMember

    fun hiddenBuff() {
        mPublicLiveMicAvatarView?.hiddenBuff()
    }

    /**
     *  锁麦
     */
    fun lock(
        micId: Int,
        micNum: Int,
        micState: PublicLiveMicStateInfo?,
        showIncome: Boolean = false,
        positionDescription: String? = null
    ) {

        // Clearing the member makes the next notifySoundEffect stop the speaking effect for this
        // seat.
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.lockAvatar()
        mPublicLiveMicAvatarView?.stopSpeakSound()

        // clear ui
        llNickname?.visibility = View.GONE
        tvMicPosition?.visibility = View.VISIBLE
        // Without a description, the label is built from the seat number; for example, micNum 3
        // gives "3号麦".
        tvMicPosition?.text = positionDescription ?: "${micNum}号麦"
        ivKtvLeaderSinger?.hide()
        ivWeddingRoleFlag?.visibility = View.GONE

        val isMode50 = DranoLorState.liveRoom?.mode == 50
        // Unlike bindData, which excludes seat 1, this method hides income only for seat 0 when
        // not in mode 50.
        if (isMode50) {
            mLlIncome?.visibility = View.VISIBLE
            mTvIncome?.text = "${micState?.income_value ?: 0L}"
        } else if (micNum != 0 && showIncome) {
            mLlIncome?.visibility = View.VISIBLE
            mTvIncome?.text = "${micState?.income_value ?: 0L}"
        } else {
            mLlIncome?.visibility = View.GONE
        }

        // A tap on a locked seat reports a null member along with this call's mic state.
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onMicItemClick(null, micState)
        }

    }

    fun micCloseView() = mIvMicClose

    /**
     * For the local user, the effect follows that user's mic switch. For other members, it is
     * forced on while the room plays music, and otherwise it follows their mic switch.
     */
    fun notifySoundEffect() {
        if(mDranoLorMember?.id==mSelfId){
            startSoundWithCheck()
            return
        }
        if (DranoLorState.liveRoom?.isPlayingMusic() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        } else {
            startSoundWithCheck()
        }
    }

    fun releaseGtv() {
        mPublicLiveMicAvatarView?.releaseGtv()
    }

    /**
     * This differs from lock in three ways: it shows the default avatar instead of the locked one,
     * it also hides the owner badge, and it clears the expression overlay and any buff.
     */
    fun resetData(
        micId: Int,
        micNum: Int,
        micState: PublicLiveMicStateInfo?,
        showIncome: Boolean = false,
        positionDescription: String? = null
    ) {
        // 重置UI
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.showDefault()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        llNickname?.visibility = View.GONE
        tvMicPosition?.visibility = View.VISIBLE
        tvMicPosition?.text = positionDescription ?: "${micNum}号麦"
        ivKtvLeaderSinger?.hide()
        ivWeddingRoleFlag?.visibility = View.GONE
        ivOwnerFlag?.visibility = View.GONE

        // 处理收益显示
        val isMode50 = DranoLorState.liveRoom?.mode == 50
        if (isMode50) {
            mLlIncome?.visibility = View.VISIBLE
            mTvIncome?.text = "${micState?.income_value ?: 0L}"
        } else if (micNum != 0 && showIncome ) {
            mLlIncome?.visibility = View.VISIBLE
            mTvIncome?.text = "${micState?.income_value ?: 0L}"
        } else {
            mLlIncome?.visibility = View.GONE
        }

        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onMicItemClick(null, micState)
        }

        mExpressionCover?.reset()
        hiddenBuff()
    }

    /**
     * A null id hides the background image, and any other id shows it with that drawable.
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
     * Both avatar sides get 16dp added to the given pixel width. For example, a width of 100 on a
     * screen where 16dp is 48px gives 148px. The same LayoutParams object is then assigned to both
     * the avatar and its background, so they keep matching sizes.
     */
    fun setAvatarSize(width: Int, paddingLeft: Int? = null, paddingTop: Int? = null) {
        val layoutParams: ViewGroup.LayoutParams? =
            mPublicLiveMicAvatarView?.layoutParams
        layoutParams?.width = 16.dp2pxInt() + width
        layoutParams?.height = 16.dp2pxInt() + width

        mPublicLiveMicAvatarView?.layoutParams = layoutParams
        // The expression overlay gets the raw width, without the 16dp margin.
        mExpressionCover?.setExpressionAndResultSize(width, width)
        mIvMicAvatarBg?.layoutParams = layoutParams
    }

    /**
     * An existing IntimacyRelationViewData is updated in place rather than replaced, so any
     * reference taken through the public mIntimacyInfo sees the new relations. Null arguments are
     * stored as given.
     */
    fun setIntimacyInfo(
        intimacy: PersonsIntimacyRelation?,
        marriage: PersonsIntimacyRelation?
    ) {
        if (mIntimacyInfo == null) {
            mIntimacyInfo = IntimacyRelationViewData(intimacy, marriage)
        } else {
            mIntimacyInfo?.relation1 = intimacy
            mIntimacyInfo?.relation2 = marriage
        }
    }

    fun setItemOperateListener(listener: OnMicItemClickListener?) {
        mListener = listener
    }

    /**
     * The text is always stored. The badge stays hidden while the KTV leader icon or the wedding
     * role flag is visible, so those two icons take priority over isVisible.
     */
    fun setOwnerFlagText(text: String, isVisible: Boolean = false) {
        if (ivKtvLeaderSinger?.visibility == View.VISIBLE || ivWeddingRoleFlag?.visibility == View.VISIBLE) {
            ivOwnerFlag?.text = text
            ivOwnerFlag?.visibility = View.GONE
        } else {
            ivOwnerFlag?.text = text
            ivOwnerFlag?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun setWaveRadius(radius: Int) {
        mPublicLiveMicAvatarView?.setWaveRadius(radius)
    }

    fun showBuff(buffBean: SkillBuffBean?) {
        mPublicLiveMicAvatarView?.showBuff(buffBean)
    }

    /**
     * This forwards to the expression overlay; resetData clears what it shows.
     */
    fun showRandomExpression(path: String?, resultSVGAResId: Int?, previewSVGAUrl: String? = null) {
        // svga 动画随机表情显示
        mExpressionCover?.showRandomExpression(path, resultSVGAResId, previewSVGAUrl)
    }



    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda. The member is null for
     * locked and empty seats.
     */
    fun interface OnMicItemClickListener { // 麦位点击回调
        fun onMicItemClick(member: DranoLorMember?, stateInfo: PublicLiveMicStateInfo?)
    }
}
