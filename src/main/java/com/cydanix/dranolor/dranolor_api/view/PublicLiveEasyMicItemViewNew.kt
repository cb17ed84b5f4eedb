/*
 * Renders one mic seat in a live room: an avatar, a mic-closed icon, an owner label, a lead-singer
 * badge and an expression overlay. Callers pick one of three states for the seat: bindData fills
 * it with a member, lock shows a locked seat, and resetData shows an empty seat. The member held
 * here drives the speaking animation in notifySoundEffect. Avatar taps are sent to a single
 * OperateListener with the current member, or null, and the seat's state info.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.live.room.DranoLorState
import app.log4.Logger2
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.KtvRoomRoleManager
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.DranoLorApiLayouts
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class PublicLiveEasyMicItemViewNew @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  private val TAG = "PublicLiveMicItemView"
  private var mView: View? = null
  private var mIvMicClose: ImageView? = null
  private var tvUserLabel: TextView? = null
  var mPublicLiveMicAvatarView: PublicLiveMicAvatarView? = null
  private var mExpressionCover: PublicLiveMicSvgaExpressionView? = null
  private var ivKtvLeaderSinger: ImageView? = null

  /**
   * Set only by bindData with a non-null member, and cleared by lock and resetData; the click
   * handler and the sound checks read this field.
   */
  private var mDranoLorMember: DranoLorMember? = null
  private var mSelfId: String? = null
  var mMicStateInfo: PublicLiveMicStateInfo? = null

  private var mListener: OperateListener? = null

  init {
    mView = inflate(context, DranoLorApiLayouts.public_live_easy_mic_item_view_new, this)
    mIvMicClose = mView?.findViewById(DranoLorApiConstants.iv_mic_close)
    tvUserLabel = mView?.findViewById(DranoLorApiConstants.tv_user_label)
    mPublicLiveMicAvatarView = mView?.findViewById(DranoLorApiConstants.mic_avatar_view)
    mExpressionCover = mView?.findViewById(DranoLorApiConstants.expression_cover)
    ivKtvLeaderSinger = mView?.findViewById(DranoLorApiConstants.iv_ktv_leader_singer)
    mSelfId = UserSession.getUserId()
  }

  fun bindData(
    member: DranoLorMember?,
    mMicStateInfo: PublicLiveMicStateInfo?,
    speakInNextAnimation: Boolean = false
  ) {
    Logger2.i(TAG, "bindData :: member${member?.nickname}")
    // The mic-closed icon and the stored state update even when member is null, so a null member
    // keeps the previous member, avatar and label on screen.
    this.mMicStateInfo = mMicStateInfo
    // mic_switch_nature 2: mic closed
    if (mMicStateInfo?.mic_switch_nature == 2) {
      mIvMicClose?.show()
    } else {
      mIvMicClose?.hide()
    }
    member?.let {
      mDranoLorMember = it
      mPublicLiveMicAvatarView?.setMember(it)
      val isSelf: Boolean = it.id == mSelfId
      setUserLabel(it)
      val svgaName = FenraRiaUtil.resolveSvgaPath(context, it.brand?.svga_name)
      mPublicLiveMicAvatarView?.showAvatarWithPath(it.avatar_url, svgaName, speakInNextAnimation)
      // The handler reads mDranoLorMember when tapped, but the parameter mMicStateInfo hides the
      // property here, so the state info is the value captured at bind time.
      mPublicLiveMicAvatarView?.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
          mListener?.onMicClick(mDranoLorMember, mMicStateInfo)
        }
      })
      // The badge shows only when host mode is on and the member's id equals the song creator's
      // id; otherwise it is hidden so reused seats do not keep a stale badge.
      if (KtvApplauseHelper.isHostMode() && KtvRoomRoleManager.getSongCreator() == it.id) {//当前点歌人为当前麦位对象
        ivKtvLeaderSinger?.show()
      } else {
        ivKtvLeaderSinger?.hide()
      }
    }
  }

  fun getBindData(): DranoLorMember? {
    return mDranoLorMember
  }

  fun lock(
    micSeatNumber: Int,
    micStatus: Int,
    mMicStateInfo: PublicLiveMicStateInfo?,
    isLockSelfMic: Boolean = false,
    spreadId: String? = null
  ) {
    // Unlike resetData, this calls lockAvatar and leaves the expression overlay and buff as they
    // are.
    this.mDranoLorMember = null
    mPublicLiveMicAvatarView?.setMember(null)
    mPublicLiveMicAvatarView?.lockAvatar()
    mPublicLiveMicAvatarView?.stopSpeakSound()

    ivKtvLeaderSinger?.hide()
    tvUserLabel?.hide()

    // The listener is replaced so that a tap on a locked seat reports a null member.
    mPublicLiveMicAvatarView?.setOnClickListener {
      mListener?.onMicClick(null, mMicStateInfo)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

  }

  fun setItemOperateListener(listener: OperateListener?) {
    mListener = listener
  }

  fun resetData(
    micSeatNumber: Int,
    micStatus: Int,
    mMicStateInfo: PublicLiveMicStateInfo?,
    isLockSelfMic: Boolean = false,
    spreadId: String? = null
  ) {
    this.mDranoLorMember = null
    mPublicLiveMicAvatarView?.setMember(null)
    mPublicLiveMicAvatarView?.showDefault()
    mPublicLiveMicAvatarView?.stopSpeakSound()

    ivKtvLeaderSinger?.hide()
    tvUserLabel?.hide()

    mPublicLiveMicAvatarView?.setOnClickListener {
      mListener?.onMicClick(null, mMicStateInfo)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    // Clears what a previous occupant left behind, which lock and bindData do not do.
    mExpressionCover?.reset()
    hiddenBuff()

  }

  fun avatarView(): PublicLiveMicAvatarView? = mPublicLiveMicAvatarView

  /**
   * For the local user the member's mic state decides. For others, music playback in the room
   * forces the animation on; otherwise the mic state decides.
   */
  fun notifySoundEffect() {
    if (mDranoLorMember?.id == mSelfId) {
      startSoundWithCheck()
    } else {
      val room = DranoLorState.getLiveRoom()
      val isPlayingMusic = room?.isPlayingMusic() ?: false
      if (isPlayingMusic) {
        mPublicLiveMicAvatarView?.startSpeakSound()
        return
      }
      startSoundWithCheck()
    }
  }

  /**
   * With no member, or with the member's mic closed, any running speaking animation is stopped.
   */
  private fun startSoundWithCheck() {
    //先判断麦位上用户本地是否禁麦
    mDranoLorMember?.let {
      if (it.isMicOpen()) {
        mPublicLiveMicAvatarView?.startSpeakSound()
        return
      }
    }
    mPublicLiveMicAvatarView?.stopSpeakSound()
  }

  private fun setUserLabel(member: DranoLorMember) {
    val room = DranoLorState.getLiveRoom()
    // Only a room owner gets a non-empty label; with no room, or for any other member, the label
    // is empty and the view is hidden.
    val label = if (room != null) when {
      room.checkIsOwner(member?.id) -> "房主"
      else -> ""
    } else ""
    if (label.isNullish()) {
      tvUserLabel?.hide()
    } else {
      tvUserLabel?.show()
      tvUserLabel?.text = label
    }
  }

  fun setAvatarSize(avatarSize: Int, wavePadding: Int? = null, maskMargin: Int? = null) {
    val layoutParams = mPublicLiveMicAvatarView?.layoutParams
    // Adds 16dp around the avatar on each axis for the wave. For example, a 60px avatar at density
    // 2 gives a 92px square. wavePadding and maskMargin do not change the result.
    layoutParams?.width = avatarSize + dp2pxInt(16)
    layoutParams?.height = avatarSize + dp2pxInt(16)
    mPublicLiveMicAvatarView?.layoutParams = layoutParams

    // The expression overlay matches the bare avatar size, without the 16dp margin.
    mExpressionCover?.setExpressionAndResultSize(avatarSize, avatarSize)
  }

  fun releaseGtv() {
    mPublicLiveMicAvatarView?.releaseGtv()
  }

  fun setWaveRadius(waveRadius: Int) {
    mPublicLiveMicAvatarView?.setWaveRadius(waveRadius)
  }

  fun showRandomExpression(
    exSvgaUrl: String?,
    exResultResId: Int?,
    exResultSvgaUri: String? = null
  ) {
    mExpressionCover?.showRandomExpression(exSvgaUrl, exResultResId, exResultSvgaUri)
  }

  fun showBuff(buff: SkillBuffBean?) {
    mPublicLiveMicAvatarView?.showBuff(buff)
  }

  fun micCloseView(): ImageView? {
    return mIvMicClose
  }

  fun hiddenBuff() {
    mPublicLiveMicAvatarView?.hiddenBuff()
  }

  interface OperateListener {
    fun onMicClick(owner: DranoLorMember?, info: PublicLiveMicStateInfo?)
  }
}
