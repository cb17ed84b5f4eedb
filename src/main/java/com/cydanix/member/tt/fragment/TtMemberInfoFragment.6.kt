package com.cydanix.member.tt.fragment

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.gift.GiftDownloader
import app.gift2.FenraRiaUtil
import app.image2.loadResource
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.frament.MemberOtherInfoCardFragment
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import effect.R

class TtMemberInfoFragment : BaseImmersiveFragment() {
  private var mBinding: FragmentMemberInfoTtBinding? = null
  private var mMemberEffectLayout: ViewGroup? = null
  private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null
  private val fragments: List<Fragment> = ArrayList()

  companion object

  @SuppressLint("SetTextI18n")
  private fun notifyIntimacyInfo(member: Member) {
    mBinding?.apply {
      val cp = member.cp
      // The card needs the partner member; a cp without a member is treated the same as no cp.
      if (cp == null || cp.member == null) {
        followLayout.visibility = View.GONE
      } else {
        followLayout.visibility = View.VISIBLE
        followImage.loadResource(cp.member?.avatar_url, isCircle = true)
        // The intimacy icon and the height text are shown one at a time, never both.
        if (isNullish(cp.intimacy_score_icon2)) {
          shareImage.visibility = View.GONE; heightText.visibility = View.VISIBLE
        } else {
          shareImage.loadResource(cp.intimacy_score_icon2)
          shareImage.visibility = View.VISIBLE; heightText.visibility = View.GONE
        }
        if (isNullish(cp.gift?.icon_url)) {
          arrowImage.visibility = View.GONE
        } else {
          arrowImage.loadResource(member.cp?.gift?.icon_url)
          arrowImage.visibility = View.VISIBLE
        }
        followLayout.setOnClickListener(IntimacyInfoClickListener(member))
      }
    }
  }

  @SensorsDataInstrumented
  private fun copyMemberIdOnClick(member: Member, view: View) {
    // member id 点击 复制id

    try {
      // A null context or a missing clipboard service turns the copy into a no-op, but the toast
      // still shows.
      val clipboard: ClipboardManager? = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
      clipboard?.text = member.member_id
      ToastUtils.showToast("已复制到粘贴板")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Tracking runs after the try block, so the click is still recorded when copying throws.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun notifyMemberEffect(member: Member) {
    val floatId = member.float_id
    // With no float_id, any effect layout from an earlier member is hidden, so a stale effect is
    // not left showing.
    if (floatId.isNullOrEmpty()) {
      mMemberEffectLayout?.hide()
      return
    }
    // The stub is inflated only once and the layout is cached; after that, later calls only toggle
    // the layout's visibility.
    if (mMemberEffectLayout == null) {
      val stub = mBinding?.emptyStub?.viewStub
      mMemberEffectLayout = inflateFromViewStub(viewStub = stub)
    }
    mMemberEffectLayout?.show()
    mMemberEffectMp4View = mMemberEffectLayout?.findViewById<GiftTransparentVideoViewV2>(R.id.member_effect_video)
    setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)
    val path = GiftDownloader.manager.getFenraRiaPath(floatId.toString())
    val mount = FenraRiaUtil.resolveFilePath(AppContext.getContext(), path)
    if (mount.isNullOrEmpty()) {
      // Effect file not available locally yet
      GiftDownloader.manager.downloadGift(floatId, true)
    } else {
      mMemberEffectMp4View?.show()
      // The video source and the end listener are set inside lifecycleScope, so this work is tied
      // to the fragment's lifecycle.
      lifecycleScope.launchSafe {
        mMemberEffectMp4View?.setVideoFromUri(AppContext.getContext(), Uri.parse(mount))
        // The whole effect layout is hidden once playback ends, so the effect shows once per bind
        // and does not stay on screen.
        mMemberEffectMp4View?.setOnVideoEndedListener {
          mMemberEffectLayout?.hide()
        }
      }
    }
  }

  internal fun notifyMemberInfo(member: Member) {
    hideEmptyView()
    mBinding?.appBar?.visibility = View.VISIBLE
    // 标题栏
    notifyTitleBar(member)
    // 顶部背景
    notifyTopBackground(member.friends_circle?.pictures?.firstOrNull()?.path)
    // 基本信息
    notifyBaseInfo(member)
    // 头像和状态
    notifyAvatarAndStatus(member)
    /**
     * 注销公告
     * 朋友动态
     * */
    if (member.is_logout) {
      // A logged-out member gets the logout notice instead of the moments section.
      initMemberLogoutStatus()
    } else {
      initMoments()
    }
    notifyState(member)
    //关系列表
    notifyRelationButtons(member)
    // 亲密度
    updateIntimacyScore()
    //cp亲密度信息
    notifyIntimacyInfo(member)
    //座驾信息
    notifyMount(member)
    //member effect
    notifyMemberEffect(member)
    notifyMemberTitle(member)
    notifyMemberInfoCard(member)
  }

  private fun notifyMemberTitle(member: Member?) {
    val title = member?.title
    if (title?.decorate.isNullOrEmpty()) {
      mBinding?.chatImage?.hide()
    } else {
      mBinding?.chatImage?.show()
      mBinding?.chatImage.loadResource(title?.decorate)
      mBinding?.chatImage?.setOnClickListener(MemberTitleClickListener(title))
    }
  }

  private fun notifyMount(member: Member) {
    mBinding?.apply {
      val mount = member.cp?.mount
      if (mount != null) {
        playMount(mount)
      } else {
        callImage.visibility = View.GONE
        giftVideoView.visibility = View.GONE
      }
    }
  }

  private fun notifyMemberInfoCard(member: Member?) {
    member ?: return
    // Only the first info card fragment in the list is bound; if there is none, nothing happens.
    fragments.filterIsInstance<MemberOtherInfoCardFragment>().firstOrNull()?.bindUiWithData(member)
  }
}
