package com.cydanix.member.tt.fragment

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext as Globals
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import gift.download.FenraRiaDownloader
import giftrepo.GiftRepo
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import kotlinx.coroutines.delay
import app.log4.Logger2
import app.live.cpgift.NavManager
import member.route.ImageResources
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import stringext.isBlankOrNull
import app.text.isNullish
import tracker.TrackerService
import tracking.AnalyticsEvent
import java.util.concurrent.TimeUnit

open class TtMemberInfoFragment : BaseImmersiveFragment() {

    private val TAG = TtMemberInfoFragment::class.java.simpleName

    private var mBinding: FragmentMemberInfoTtBinding? = null
    private var mInfoViewModel: MemberInfoViewModel? = null
    private var mMemberId: String? = null
    private var mCurrentMember: Member? = null
    private var mTargetMember: Member? = null
    private var mMemberRelation: MemberRelation? = null
    private var mChatId: ChatId? = null

    /**
     * Shifts the target 16dp past its end edge, but only when the exact Build.MODEL string appears
     * in the configured device list. A missing config or list leaves the layout untouched. A
     * target whose params are not MarginLayoutParams ends up with null params assigned back.
     */
    private fun setMp4OffsetInSomeOppoDevices(target: View?) {
        val model = Build.MODEL
        Logger2.d(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        ConfigManager.configPref?.get()?.tt_ab_switch?.special_device_list_for_mp4?.let { deviceList ->
            val isNeed = deviceList.any {
                it == model
            }
            Logger2.d(TAG, "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${ConfigManager.configPref?.get()?.tt_ab_switch?.special_device_list_for_mp4}")
            if (isNeed) {
                val params = target?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.marginEnd = -dp2pxInt(16)
                target?.layoutParams = params
            }
        }
    }

    private fun notifyStateClickListenerTrack(member: Member, view: View?) {
        // Only reacts when the member shown is the current user. An empty id never matches, even
        // if both ids are empty.
        if (!TextUtils.isEmpty(member.id) && member.id == mCurrentMember?.id) {
            //跳转状态
            Router2.build("/moment/publish_status")
                    .putExtra("common_refer_page", "personal_homepage").execute()

            //点击状态模块
            ServiceLocator.get(TrackerService::class.java)?.track(
                    AnalyticsEvent("app_click")
                            .put("\$title", "personal_page")
                            .put("\$element_content", "status")
            )
        }
    }


    private fun notifyTitleBar(member: Member) {
        mBinding?.let {
            it.wealthText.text = getShowNickname(member)
            //查看自己时隐藏
            if (member.id == UserSession.getCurrentUserId()) {
                it.wealthImage.visibility = View.GONE
            }
        }
    }

    private fun notifyTopBackground(background: String?) {
        context ?: return
        mBinding?.run {
            coverImage.visibility = View.VISIBLE
            // A null or nullish background falls back to the placeholder resource.
            if (!background.isNullish()) {
                ImageLoader.loadImage(giftImage, background ?: "")
            } else {
                ImageLoader.loadResource(giftImage, ImageResources.GIFT_PLACEHOLDER)
            }
        }
    }

    private fun openPopupMenu(view: View) {
        // 菜单列表
        val list = mutableListOf<String>()

        // 亲密关系
        val relation = mTargetMember?.intimacy_relation ?: 0
        val intimacyText = getIntimacyType(relation)
        // The intimacy entry needs both a target member id and a non-blank relation name. A
        // relation of 0 is passed through when the target is missing.
        if (!mTargetMember?.member_id.isNullOrEmpty() && !intimacyText.isBlankOrNull()) {
            list.add("解除${intimacyText}关系")
        }

        // 密友
        if (mTargetMember?.is_friend == true) {
            // A confirmed friend and a pending application with status 10 both offer the same
            // "解除密友" entry.
            list.add("解除密友")
        } else if (mTargetMember?.apply_friend_status == 10) {
            list.add("解除密友")
        }

        // 关注类型
        var followType = mTargetMember?.follow_type
        // Only follow types 1 and 3 offer "取消关注". Every other value, including null, adds no
        // entry.
        if (followType == 1 || followType == 3) {
            list.add("取消关注")
        }

        // 黑名单
        if (mMemberRelation != null) {
            // No blacklist entry is offered until the relation has loaded.
            list.add(if (mMemberRelation?.is_black() == true) "解除拉黑" else "拉黑")
        }

        // 举报
        list.add("举报")

        // The report entry is always added last, so this index is always the final item and never
        // -1.
        var reportIndex = list.indexOf("举报")
        NavManager.showDialog(
                UikitBottomMenuDialog(list, defaultIndex = reportIndex, styleConfig = MenuAction(intimacyText, relation, this))
        )
    }

    private fun playMount(gift: Gift) {
        mBinding?.run {
            giftVideoView.mute()
            giftVideoView.visibility = View.VISIBLE
            giftVideoView.stop()
            giftVideoView.setLooping(false)
            // The downloader keys resources by the gift id as a string. When no resolved local
            // file exists, the else branch hides the video, shows callImage instead and asks for a
            // download, so the mount only plays on a later call once the file is present.
            val videoPath = GiftRepo.downloader.getFenraRiaPath(gift.id.toString())
            val resolvedPath =
                    FenraRiaUtil.resolveFilePath(Globals.getAppContext(), videoPath)
            if (!resolvedPath.isNullish()) {
                lifecycleScope.launchSafe {
                    giftVideoView.setPath(resolvedPath)
                    // Waits two seconds after setting the path before unmuting and starting
                    // playback, so the clip never plays with sound before the view is loaded. The
                    // coroutine is tied to lifecycleScope and is dropped if the fragment's
                    // lifecycle ends during the wait.
                    delay(TimeUnit.SECONDS.toMillis(2))
                    giftVideoView.unMute()
                    giftVideoView.autoPlayWhenReady = true
                    giftVideoView.play()
                }
            } else {
                giftVideoView.visibility = View.GONE
                callImage.visibility = View.VISIBLE
                with(FenraRiaDownloader) {
                    GiftRepo.downloader.download(gift.id.toString(), true)
                }
            }
        }
    }

    private fun refreshUIByRelation() {
        val isBlack = mMemberRelation?.is_black() ?: false
        val isBeBlacked = mMemberRelation?.is_be_black() ?: false

        var reason = ""
        if (isBlack) {
            reason = "您已将对方拉黑"
        } else if (isBeBlacked) {
            reason = "对方设置了隐私权限"
        }

        // Blocking takes priority over being blocked. When either applies, profile info and say-hi
        // are never refreshed.
        if (!reason.isNullish()) {
            showEmptyView(ImageResources.EMPTY_ICON, reason, "无法查看更多信息", "", action = {

            })
        } else {
            mTargetMember?.let { notifyMemberInfo(it) }
            mChatId?.let { notifySayHi(it) }
        }
    }

    private fun requestData() {
        mInfoViewModel?.apply {
            checkRelation(mMemberId)
            fetchMemberInfo(mMemberId, "member")
            // A chat id is only fetched when viewing someone else's profile.
            if (UserSession.getCurrentUserId() != mMemberId) {
                fetchNormalChatId(mMemberId)
            }
        }
    }

    private fun showEmptyView(
            resId: Int = 0,
            title: String = "",
            desc: String = "",
            buttonText: String = "",
            action: (() -> Unit)? = null
    ) {
        // Shows the info layout and hides the app bar, then rewires back and menu clicks, so they
        // still work while only the empty view is visible.
        mBinding?.infoLayout?.visibility = View.VISIBLE
        mBinding?.appBar?.visibility = View.GONE
        mBinding?.sexImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        mBinding?.charmImage?.setOnClickListener {
            openPopupMenu(it)
        }

        mBinding?.emptyView?.showEmptyView(
                resId,
                title,
                desc,
                buttonText,
                action
        )
    }

    companion object

}
