package com.cydanix.member.tt.fragment

import session.UserSession
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.scheduling.MainDispatcher
import color.ColorHelper
import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.ui.BigPictureFragment
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.config6.ConfigManager
import member.route.ImageResources
import member.route.RouteColors

open class TtNoClickMemberInfoFragment(
) : BaseImmersiveFragment() {

    companion object {
    }

    val TAG: String = ""


    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null

    private var mMemberId: String? = null
    private var fromPage: String? = null

    var mCurrentMember : Member? = null

    private fun initView() {
        setOnBackListener(ResetStateAction)
        mBinding?.let {
            context?.let { ctx ->
                var statusBarHeight = ScreenUtils.getStatusBarHeight(ctx)
                // Some devices report a status bar height of zero or less. Falling back to 24dp
                // keeps the toolbar from sliding under the status bar.
                if (statusBarHeight <= 0) {
                    statusBarHeight = dp2pxInt(24)
                }
                it.toolbar.setPadding(0, statusBarHeight, 0, 0)
                var params = it.pager.layoutParams as? ViewGroup.MarginLayoutParams
                // Only pages for other members get the 84dp bottom margin on the pager, which
                // leaves room for content below it. On the viewer's own page the margin is reset
                // to zero.
                if (mMemberId != UserSession.getMemberId()) {
                    params?.setMargins(0, 0, 0, dp2pxInt(84))
                } else {
                    params?.setMargins(0, 0, 0, 0)
                }

                // Reassigning layoutParams makes the new margins take effect. If the params are
                // not MarginLayoutParams, the cast yields null and nothing changes.
                if (params != null) {
                    it.pager.layoutParams = params
                }
            }
        }

        MainDispatcher.postDelayed(task = PostHideFlagAction)
        mCurrentMember = UserSession.getUserInfo().getCurrentMember()
        mBinding?.let { bindings ->
            bindings.appBarLayout?.addOnOffsetChangedListener { appBarLayout, i ->
                if (!this@TtNoClickMemberInfoFragment.isAdded()) {
                    return@addOnOffsetChangedListener
                }
                // Past two-fifths of the total scroll range the toolbar turns opaque and shows the
                // title with light icons. For example, with a range of 500 the switch happens at
                // |offset| >= 200.
                if (Math.abs(i) >= (appBarLayout.totalScrollRange * 2 / 5)) {
                    mBinding?.toolbar?.setBackgroundColor(ResourcesCompat.getColor(this@TtNoClickMemberInfoFragment.resources,   RouteColors.toolbarBackground, getContext()?.theme))
                    mBinding?.textView17?.visibility = View.VISIBLE
                    mBinding?.imageView10?.setImageResource(ImageResources.headerIconLight1)
                    mBinding?.imageView12?.setImageResource(ImageResources.headerIconLight2)
                } else {
                    // Below the threshold the toolbar alpha grows linearly with the offset. For
                    // example, an offset of -100 against a threshold of 200 gives alpha 0.5. The
                    // threshold is integer-divided, so a range under 3 makes it zero and the ratio
                    // is no longer a fraction.
                    mBinding?.toolbar?.setBackgroundColor(
                        ColorHelper.withAlpha(
                            ContextCompat.getColor(
                                this@TtNoClickMemberInfoFragment.context as Activity,   RouteColors.toolbarBackground
                            ), (Math.abs((i * 1.0f) / (appBarLayout.totalScrollRange * 2 / 5)))
                        )
                    )

                    mBinding?.textView17?.visibility = View.GONE
                    mBinding?.imageView10?.setImageResource(ImageResources.headerIconDark1)
                    mBinding?.imageView12?.setImageResource(ImageResources.headerIconDark2)
                }
            }
        }
    }

    private fun isOfficialMember(): Boolean {
        // A null or empty id is never treated as the official account, even if the configured id
        // is also empty.
        if (mMemberId.isNullOrEmpty()) {
            return false
        }
        var officialId =
            (ConfigManager.getModuleConfigPref()
                .get() as AppConfiguration?)?.official_certification_account?.encrypted_id
        return officialId == mMemberId
    }

    /**
     * 设置用户的头像 & 状态信息
     */
    private fun notifyAvatarAndStatus(member: Member) {
        Logger2.info(TAG, "notifyAvatarAndStatus")
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, member.brand?.svga_name)
        // With no animated border resolved, a 2dp padding and a static border are used. When an
        // svga path exists, the padding is dropped so the animation fills the view.
        if (svgaPath.isNullOrEmpty()) {
            mBinding?.avatarView?.setPadding(dp2pxInt(2), dp2pxInt(2))
            mBinding?.avatarView?.setStaticAvatarBorder()
        } else {
            mBinding?.avatarView?.setPadding(dp2pxInt(0), dp2pxInt(0))
        }

        mBinding?.avatarView?.getSvgaAvatarView()?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(member.avatar ?: "", svgaPath)

        // A tap opens the avatar full-size. A missing avatar is passed as an empty string, so the
        // list always holds exactly one entry.
        mBinding?.avatarView?.setOnClickListener { v: View? ->
            val placeholderUrls: ArrayList<String> = arrayListOf(
                member.avatar ?: ""
            )
            NavManager.navigateWithDefaults(
                BigPictureFragment.newInstance(placeholderUrls)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    internal fun initRelationButton() {
        // Relation buttons are only set up when the page is opened from three_p_room. They are
        // also skipped when the viewed member is the current user.
        if (fromPage == "three_p_room") {
            if (mCurrentMember?.id == mMemberId) {
                return
            }

            getAllRelation { mAllRelation ->

                if (mAllRelation != null && mAllRelation.normal_ship == 3) {

                    // 亲密关系,如果是 情侣，亲密，挚友，伴侣，那么久不显示 加玩伴或组CP按钮
                    if (!arrayListOf(
                            1,
                            2,
                            3,
                            4
                        ).contains(mAllRelation.intimacy_ship?.intimacy_relation)
                    ) {
                        mBinding?.stateLayout?.visibility = View.VISIBLE
                        // State 101 shows a disabled "组CP申请通过中" button. Any other state offers an
                        // active "组CP" request.
                        if (mAllRelation.state == 101) {
                            //组cp 申请通过待确认
                            showApplyRelationButton(
                                false,
                                "组CP申请通过中",
                                0,
                                RelationCallback.NoOpCallback
                            )
                        } else {
                            showApplyRelationButton(
                                true,
                                "组CP",
                                0,
                                RelationCallback.CpRelationRequest
                            )
                        }

                    } else {
                        mBinding?.stateLayout?.visibility = View.GONE
                    }

                } else {

                    // A null relation falls through to the else branch and offers the free
                    // playmate request.
                    when (mAllRelation?.state) {
                        100 -> {
                            //玩伴有申请通过待确认
                            showApplyRelationButton(
                                false,
                                "好友申请通过中",
                                0,
                                RelationCallback.NoOpAction
                            )
                        }

                        // State 110 and the default branch show the same "加玩伴" label but use
                        // different request callbacks.
                        110 -> {
                            //申请未处理
                            showApplyRelationButton(
                                true,
                                "加玩伴",
                                0,
                                RelationCallback.PlaymateRelationRequest
                            )
                        }

                        else -> {
                            //申请
                            showApplyRelationButton(
                                true,
                                "加玩伴",
                                0,
                                RelationCallback.FreePlaymateRelationRequest
                            )

                        }
                    }

                }

            }
        }
    }

    @SensorsDataInstrumented
    private fun onMomentsClicked(view: View?) {
        gotoRalrirelFriendDetailPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
