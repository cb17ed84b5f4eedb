/*
 * A single mic seat for the pretend-CP live room: a LinearLayout that inflates its layout and
 * caches its child views once, in the constructor. bindData fills the seat with a member, and lock
 * and resetData empty it again. All three repeat the same rules for the income strip and rebuild
 * the avatar click listener. The selection-cover methods compare against the mMicStateInfo that
 * only bindData stores, and the sound methods read mDranoLorMember together with the room's music
 * state.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.view

import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.live.room.DranoLorState
import app.text.isNullish
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicSvgaExpressionView
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateLinearLayout
import dranolor.room2.AvatarDownloadChecker
import session.UserSession

class PublicLivePretendCpMicItemView : LinearLayout {

    /**
     * Only bindData assigns this; lock and resetData leave it holding the last bound seat info,
     * which the cover methods keep comparing against.
     */
    var mMicStateInfo: PublicLiveMicStateInfo? = null
    private var mView: View? = null
    private var tvNickname: TextView? = null
    private var mIvMicClose: ImageView? = null
    var mPublicLiveMicAvatarView: PublicLiveMicAvatarView? = null
    private var mIvMicAvatarBg: ImageView? = null
    private var mExpressionCover: PublicLiveMicSvgaExpressionView? = null
    private var mLlIncome: StateLinearLayout? = null
    private var mTvIncome: TextView? = null
    private var mIvIncomeIcon: ImageView? = null
    //左边或者右边选中框
    private var mIvCoverLeft: ImageView? = null
    private var mIvCoverRight: ImageView? = null
    /**
     * Null while the seat is empty, locked or reset; the bind click listener and the sound checks
     * read it at the moment they run.
     */
    private var mDranoLorMember: DranoLorMember? = null

    /**
     * Read once at construction, so if the session's user changes after this view is built,
     * notifySoundEffect still compares against the old id.
     */
    private var mSelfId: String? = null
    private var mListener: ItemOperateListener? = null

    /**
     * The bean is null when the tapped seat is locked or reset; micStateInfo is the info passed to
     * the call that set the listener.
     */
    interface ItemOperateListener {
        fun onItemOperate(bean: DranoLorMember?, mic_info: PublicLiveMicStateInfo?)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, so
     * every lookup below searches the inflated tree once and the results are cached in fields.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mView = View.inflate(context, com.fennevik.R.layout.public_live_pretend_cp_mic_item, this)
        tvNickname = mView?.findViewById(DranoLorApiConstants.tvNickname)
        mIvMicClose = mView?.findViewById(DranoLorApiConstants.ivMicClose)
        mPublicLiveMicAvatarView = mView?.findViewById(DranoLorApiConstants.micAvatarView)
        mIvMicAvatarBg = mView?.findViewById(DranoLorApiConstants.ivMicAvatarBg)
        mExpressionCover = mView?.findViewById(DranoLorApiConstants.expressionCover)
        mLlIncome = mView?.findViewById(DranoLorApiConstants.llIncome)
        mTvIncome = mView?.findViewById(DranoLorApiConstants.tvIncome)
        mIvIncomeIcon = mView?.findViewById(DranoLorApiConstants.ivIncomeIcon)
        mIvCoverLeft = mView?.findViewById(DranoLorApiConstants.ivCoverLeft)
        mIvCoverRight = mView?.findViewById(DranoLorApiConstants.ivCoverRight)

        mSelfId = UserSession.getUserId()
    }

    fun avatarView() = mPublicLiveMicAvatarView

    fun micCloseView() = mIvMicClose

    fun getBindData() = mDranoLorMember

    fun setItemOperateListener(listener: ItemOperateListener?) {
        mListener = listener
    }

    /**
     * The mic-closed indicator is updated before the null check, so a null bean still refreshes it
     * but returns early and leaves the previous member, nickname, avatar and click listener in
     * place.
     */
    fun bindData(bean: DranoLorMember?, showIncome: Boolean, micStateInfo: PublicLiveMicStateInfo?, showRomanticAnimOnce: Boolean = false) {
        mMicStateInfo = micStateInfo
        // Only a mic_switch_nature of 2 shows the closed icon; any other value, or null info,
        // hides it.
        if (micStateInfo?.mic_switch_nature == 2) {
            mIvMicClose?.show()
        } else {
            mIvMicClose?.hide()
        }

        bean ?: return
        mDranoLorMember = bean
        mPublicLiveMicAvatarView?.setMember(bean)
        tvNickname?.setVisibility(View.VISIBLE)
        tvNickname?.text = bean.nickname
        tvNickname?.setBackgroundResource(getNicknameBgRes(micStateInfo))

        //处理头像加载
        val brand = bean.brand
        val avatarPath = FenraRiaUtil.resolveSvgaPath(context, brand?.svga_name)
        // When the brand names an svga that has no local path yet, a download is requested and the
        // avatar is shown right away with the empty path; this call does not wait for the
        // download.
        if (!bean.brand?.svga_name.isNullOrEmpty() && avatarPath.isNullOrEmpty()) {
            AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(bean.brand?.svga_name ?: "")
        }
        mPublicLiveMicAvatarView?.showAvatarWithPath(bean.avatar_url, avatarPath, showRomanticAnimOnce)

        // The listener reads mDranoLorMember when clicked, not the bean captured here, so a
        // later lock or reset that nulls the field makes this report null.
        mPublicLiveMicAvatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mListener?.onItemOperate(mDranoLorMember, micStateInfo)
            }
        })

        if (!showIncome) {
            mLlIncome?.setVisibility(View.GONE)
        } else {
            mLlIncome?.setVisibility(View.VISIBLE)
            // Missing income shows as 0; mic number 2 gets its own icon and every other seat uses
            // the default one.
            val value = micStateInfo?.income_value ?: 0L
            mTvIncome?.setText(value.toString())
            if (micStateInfo?.mic_num == 2) {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconMic2)
            } else {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconDefault)
            }
        }
    }
    /**
     * IntRange is inclusive at both ends: mic_num 5 gives the 3 to 6 background, 8 gives the 7 to
     * 10 one, and 2, 11 or null fall back to the default.
     */
    private fun getNicknameBgRes(mic: PublicLiveMicStateInfo?): Int {
        return when (mic?.mic_num) {
            in IntRange(3,6) -> {
                ResourceIds.nicknameBgMic3To6
            }
            in IntRange(7,10) -> {
                ResourceIds.nicknameBgMic7To10
            }
            else -> {
                ResourceIds.nicknameBgDefault
            }
        }
    }
    /**
     * Empties the seat and shows the locked avatar; the nickname and both selection covers are
     * hidden and the speaking wave is stopped.
     */
    fun lock(index: Int, position: Int, micStateInfo: PublicLiveMicStateInfo?, showIncome: Boolean = false, avatarUrl: String? = null) {
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.lockAvatar()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        tvNickname?.setVisibility(View.GONE)
        mIvCoverLeft?.setVisibility(View.GONE)
        mIvCoverRight?.setVisibility(View.GONE)

        val mode = DranoLorState.instance.liveRoom?.mode
        val isMode50 = mode == 50
        val income = micStateInfo?.income_value ?: 0L
        // Room mode 50 shows the income whatever showIncome says, and this branch does not set the
        // icon, so it keeps whatever image it had before.
        if (isMode50) {
            mLlIncome?.setVisibility(View.VISIBLE)
            mTvIncome?.setText(income.toString())
        } else if (!showIncome) {
            mLlIncome?.setVisibility(View.GONE)
        } else {
            mLlIncome?.setVisibility(View.VISIBLE)
            mTvIncome?.setText(income.toString())
            if (micStateInfo?.mic_num == 2) {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconMic2)
            } else {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconDefault)
            }
        }

        // Replaces the listener set by bindData, so taps on an emptied seat always report a null
        // member; trackViewOnClick sends the click to Sensors Data analytics.
        mPublicLiveMicAvatarView?.setOnClickListener{
            mListener?.onItemOperate(null, micStateInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun hiddenBuff() {
        mPublicLiveMicAvatarView?.hiddenBuff()
    }

    fun hideSelectCover() {
        mIvCoverLeft?.setVisibility(View.GONE)
        mIvCoverRight?.setVisibility(View.GONE)
    }

    /**
     * Does the same as lock but shows the default avatar instead of the locked one, and also
     * clears effects left by the previous occupant.
     */
    fun resetData(index: Int, position: Int, micStateInfo: PublicLiveMicStateInfo?, showIncome: Boolean = false, avatarUrl: String? = null) {
        mDranoLorMember = null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.showDefault()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        tvNickname?.setVisibility(View.GONE)
        mIvCoverLeft?.setVisibility(View.GONE)
        mIvCoverRight?.setVisibility(View.GONE)

        val mode = DranoLorState.instance.liveRoom?.mode
        val isMode50 = mode == 50
        val income = micStateInfo?.income_value ?: 0L
        if (isMode50) {
            mLlIncome?.setVisibility(View.VISIBLE)
            mTvIncome?.setText(income.toString())
        } else if (!showIncome) {
            mLlIncome?.setVisibility(View.GONE)
        } else {
            mLlIncome?.setVisibility(View.VISIBLE)
            mTvIncome?.setText(income.toString())
            if (micStateInfo?.mic_num == 2) {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconMic2)
            } else {
                mIvIncomeIcon?.setImageResource(ResourceIds.incomeIconDefault)
            }
        }

        mPublicLiveMicAvatarView?.setOnClickListener{
            mListener?.onItemOperate(null, micStateInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Resetting the expression and hiding the buff keeps a departed member's animation or buff
        // from showing on the empty seat.
        mExpressionCover?.reset()
        hiddenBuff()
    }

    fun showRandomExpression(svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        mExpressionCover?.showRandomExpression(svgaName, resultResId, gifUrl)
    }
    fun setWaveRadius(dp: Int) {
        mPublicLiveMicAvatarView?.setWaveRadius(dp)
    }
    /**
     * The avatar box is the given size plus 10dp converted to pixels; with size 100 on a density
     * of 2 that is 100 + 20 = 120 px square. The expression view gets the bare size.
     */
    fun setAvatarSize(size: Int, padding: Int? = null, margin: Int? = null) {
        val layoutParams = mPublicLiveMicAvatarView?.layoutParams
        layoutParams?.width = dp2pxInt(10) + size
        layoutParams?.height = dp2pxInt(10) + size
        mPublicLiveMicAvatarView?.setLayoutParams(layoutParams)
        mExpressionCover?.setExpressionAndResultSize(size, size)
        // The background receives the same LayoutParams object as the avatar, so both end up the
        // same size.
        mIvMicAvatarBg?.setLayoutParams(layoutParams)
    }

    /**
     * A null resource hides the background image; any other value shows it with that image.
     */
    fun setAvatarBg(res: Int?) {
        if (res == null) {
            mIvMicAvatarBg?.setVisibility(View.GONE)
        } else {
            mIvMicAvatarBg?.setVisibility(View.VISIBLE)
            mIvMicAvatarBg?.setImageResource(res)
        }
    }

    fun showBuff(bean: SkillBuffBean?) {
        mPublicLiveMicAvatarView?.showBuff(bean)
    }

    /**
     * Shows the speaking wave only when the bound member's mic is open; with no member bound the
     * wave is stopped.
     */
    private fun startSoundWithCheck() {
        if (mDranoLorMember?.isMicOpen() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        } else {
            mPublicLiveMicAvatarView?.stopSpeakSound()
        }
    }

    /**
     * On the user's own seat only the mic state decides. On any other seat, music playing in the
     * room forces the wave on even with the mic closed; with no music, or no room, the mic state
     * decides.
     */
    fun notifySoundEffect() {
        if (mDranoLorMember?.id == mSelfId) {
            startSoundWithCheck()
        } else {
            val dranoLorRoom = DranoLorState.instance.liveRoom
            val isPlaying = dranoLorRoom?.isPlayingMusic()
            if (isPlaying == true) {
                mPublicLiveMicAvatarView?.startSpeakSound()
            } else {
                startSoundWithCheck()
            }
        }
    }

    /**
     * Acts only when the number matches this seat's mic_num and the seat has a uid; otherwise it
     * returns and leaves the covers as they were. Seats 3 to 6 use the right cover and 7 to 10 the
     * left, the same ranges as the nickname backgrounds.
     */
    fun showSelectCover(int: Int) {
        if (mMicStateInfo?.mic_num != int || isNullish(mMicStateInfo?.uid)) {
            return
        }
        if (int in 3..6) {
            mIvCoverRight?.setVisibility(View.VISIBLE)
            mIvCoverLeft?.setVisibility(View.GONE)
            mIvCoverRight?.setImageResource(ResourceIds.selectCoverRight)
        } else if (int in 7..10) {
            mIvCoverLeft?.setVisibility(View.VISIBLE)
            mIvCoverRight?.setVisibility(View.GONE)
            mIvCoverLeft?.setImageResource(ResourceIds.selectCoverLeft)
        } else {
            mIvCoverLeft?.setVisibility(View.GONE)
            mIvCoverRight?.setVisibility(View.GONE)
        }
    }

    /**
     * Unlike showSelectCover, a mismatch hides both covers here, so calling this on every seat
     * with one number leaves only the matching occupied seat marked.
     */
    fun showSelectedCover(int: Int) {
        if (mMicStateInfo?.mic_num != int || isNullish(mMicStateInfo?.uid)) {
            mIvCoverLeft?.setVisibility(View.GONE)
            mIvCoverRight?.setVisibility(View.GONE)
            return
        }
        if (int in 3..6) {
            mIvCoverRight?.setVisibility(View.VISIBLE)
            mIvCoverLeft?.setVisibility(View.GONE)
            mIvCoverRight?.setImageResource(ResourceIds.selectedCoverRight)
        } else if (int in 7..10) {
            mIvCoverLeft?.setVisibility(View.VISIBLE)
            mIvCoverRight?.setVisibility(View.GONE)
            mIvCoverLeft?.setImageResource(ResourceIds.selectedCoverLeft)
        } else {
            mIvCoverLeft?.setVisibility(View.GONE)
            mIvCoverRight?.setVisibility(View.GONE)
        }
    }
    /**
     * Delegates to the avatar view's releaseGtv.
     */
    fun releaseGtv() {
        mPublicLiveMicAvatarView?.releaseGtv()
    }

}
