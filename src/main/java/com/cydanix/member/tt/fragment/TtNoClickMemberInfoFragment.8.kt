package com.cydanix.member.tt.fragment

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import session.UserSession
import app.charset.StringUtils4
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals
import gift.GiftRepo
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import member.route.ImageResources

open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    internal val TAG: String = TtNoClickMemberInfoFragment::class.java.simpleName
    private var mMemberId: String? = null
    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
    internal var mTargetMember: Member? = null
    internal var mMemberRelation: MemberRelation? = null
    private var mChatId: ChatId? = null
    internal var mInfoViewModel: MemberInfoViewModel? = null

    private fun notifyTitleBar(member: Member) {
        mBinding?.textView17?.text = getShowNickname(member)
        // The title bar button is hidden only on one's own profile; it is never made visible again
        // here.
        if (member.id == UserSession.getUserIdDefaultNull()) mBinding?.imageView12?.visibility = View.GONE
    }

    private fun notifyTopBackground(bgUrl: String?) {
        // Skips loading when the fragment is detached or its views are gone.
        context ?: return
        mBinding ?: return
        mBinding?.imageView9?.visibility = View.VISIBLE
        if (isNullish(bgUrl)) ImageLoader.loadResImage(mBinding?.imageView11, ImageResources.PLACEHOLDER)
        else ImageLoader.loadBitmapFromUrl(mBinding?.imageView11, bgUrl ?: "")
    }

    private fun openPopupMenu(view: View) {
        val menus = mutableListOf<String>()
        val intimacyLevel = mTargetMember?.intimacy_relation ?: 0
        val intimacyLevelText = getIntimacyType(intimacyLevel)
        // The intimacy menu item needs both a member_id and a non-empty label for the level; a
        // level of 0 from a missing member still goes through getIntimacyType.
        if (!mTargetMember?.member_id.isNullOrEmpty() && !StringUtils4.isEmpty(intimacyLevelText)) menus.add("解除${intimacyLevelText}关系")
        if (mTargetMember?.is_friend == true || mTargetMember?.apply_friend_status == 10) menus.add("解除密友")
        if (mTargetMember?.follow_type == 1 || mTargetMember?.follow_type == 3) menus.add("取消关注")
        mMemberRelation?.let {
            // Block and unblock appear only after a relation has loaded; until then the menu
            // offers neither.
            menus.add(if (it.is_black() == true) "解除拉黑" else "拉黑")
        }
        menus.add("举报")
        val dialog = UikitBottomMenuDialog(
            menus = menus,
            selectedIndex = menus.indexOf("举报"),
            onSelected = MemberMenuClickHandler(intimacyLevelText, intimacyLevel, this)
        )
        NavManager.showDialog(dialog)
    }

    private fun playMount(gift: Gift) {
        mBinding?.run {
            giftVideoView.mute()
            giftVideoView.visibility = View.VISIBLE
            // The view is stopped and set to non-looping before any new source is chosen, so a
            // previous mount does not keep playing.
            giftVideoView.stop()
            giftVideoView.setLooping(false)
            val downloader = GiftRepo
            val fenraRiaPath = downloader.downloaderInstance.getFenraRiaPath("${gift.id}")
            val giftPlaybackPath =
                FenraRiaUtil.resolveFilePath(Globals.AppContext, fenraRiaPath)
            // An empty resolved path means the gift resource is not on disk yet; the download is
            // started and this call does not retry playback.
            if (isNullish(giftPlaybackPath)) {
                // Resource not downloaded yet: show the static image and fetch it
                giftVideoView.visibility = View.GONE
                imageView15.visibility = View.VISIBLE
                downloader.downloaderInstance.downloadGift("${gift.id}", true)
            } else {
                lifecycleScope.launchSafe(coroutine = PlayMountVideoCoroutine(this, giftPlaybackPath))
            }
        }
    }

    private fun refreshUIByRelation() {
        val blackMe = (mMemberRelation?.is_black() ?: false)
        val suggestMe = (mMemberRelation?.is_be_black() ?: false)
        val blackText = when {
            // Having blocked the other side takes precedence over being blocked by them; either
            // one replaces the profile with the empty view.
            blackMe -> "您已将对方拉黑"
            suggestMe -> "对方设置了隐私权限"
            else -> ""
        }
        if (!isNullish(blackText)) {
            showEmptyView(
                iconId = ImageResources.EMPTY_ICON,
                title = blackText,
                subTitle = "无法查看更多信息",
                actionText = "",
                action = EmptyAction
            )
        } else {
            // Member info and say-hi are rendered only when neither block flag is set, so blocked
            // profiles never show this data.
            mTargetMember?.run { notifyMemberInfo(this) }
            mChatId?.run { notifySayHi(this) }
        }
    }

    internal fun requestData() {
        mInfoViewModel?.run {
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
            // A chat id is not requested when viewing one's own profile.
            if (UserSession.getUserIdDefaultNull() != mMemberId) fetchNormalChatId(mMemberId)
        }
    }

    // Shifts the view by 16dp on device models listed in the AB switch config
    private fun setMp4OffsetInSomeOppoDevices(view: View?) {
        val myPhoneModel = Build.MODEL
        Logger2.info(
            TAG,
            "setMp4OffsetInSomeOppoDevices::model:" + myPhoneModel
        )
        // The elvis return exits when the config, switch or device list is absent, so no layout
        // change happens; a present list without this model yields false.
        val needUpdateDevices = ConfigManager.configPref?.get()?.tt_ab_switch?.special_device_list_for_mp4?.contains(myPhoneModel) ?: return
        Logger2.info(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:" + needUpdateDevices + ",list=" +
                    ConfigManager.configPref?.get()?.tt_ab_switch?.special_device_list_for_mp4
        )
        if (needUpdateDevices) {
            val layoutParams: ViewGroup.LayoutParams? = view?.getLayoutParams()
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            // A negative end margin of 16dp pulls the view past its parent's end edge; if the
            // params are not margin params this is a no-op and setLayoutParams receives null.
            params?.marginEnd = -dp2pxInt(16)
            view?.setLayoutParams(params)
        }
    }

    private fun showApplyRelationButton(enableClick: Boolean, title: String, coin: Int, action: () -> Unit) {
        mBinding?.stateLayout?.visibility = View.VISIBLE
        if (enableClick) {
            // Enabled and disabled states share one pink; the disabled one adds 0x80 alpha, about
            // 50% opacity, for both normal and pressed.
            mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#F778A7"))
            mBinding?.stateLayout?.setPressedBackgroundColor(Color.parseColor("#F778A7"))
        } else {
            mBinding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#80F778A7"))
            mBinding?.stateLayout?.setPressedBackgroundColor(Color.parseColor("#80F778A7"))
        }
        mBinding?.textView2?.text = title
        // A coin cost of zero or below hides the coin icon and amount.
        if (coin > 0) {
            mBinding?.imageView6?.visibility = View.VISIBLE
            mBinding?.textView5?.visibility = View.VISIBLE
            mBinding?.textView5?.text = coin.toString()
        } else {
            mBinding?.imageView6?.visibility = View.GONE
            mBinding?.textView5?.visibility = View.GONE
        }
        mBinding?.stateLayout?.setOnClickListener(ApplyRelationClickListener(action))
    }

    private fun showEmptyView(
        iconId: Int = 0,
        title: String = "",
        subTitle: String = "",
        actionText: String = "",
        action: (() -> Unit)? = null
    ) {
        mBinding?.linearLayout1?.visibility = View.VISIBLE
        mBinding?.appBarLayout?.visibility = View.GONE
        // The empty view hides the app bar, so back and menu listeners are attached to the
        // controls that remain visible.
        mBinding?.imageView2?.setOnClickListener { NavManager.popBackStack() }
        mBinding?.imageView13?.setOnClickListener { openPopupMenu(it) }
        mBinding?.emptyView?.showEmptyView(iconId, title, subTitle, actionText, action)
    }

    companion object
}
