package com.cydanix.member.tt.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import member.route.ImageResources
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import tracker.TrackerFacade
import kotlin.math.min

class TtMemberInfoFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentMemberInfoTtBinding? = null

    override fun onSupportInvisible() {
        releaseMedia()
    }

    private var mInfoViewModel: MemberInfoViewModel? = null
    private var mMemberId: String? = null
    private var source: String? = null
    private var fromPage: String? = null
    private var hideSayHi = false
    private var mTargetMember: Member? = null
    private var mCurrentMember: Member? = null

    private fun notifySayHi(id: ChatId?) {
        if (hideSayHi) {
            mBinding?.tagFrame?.let { it.visibility = View.GONE }
        } else {
            mBinding?.tagFrame?.visibility = View.VISIBLE
            // The send-message tap is wired only when viewing someone else's page; on your own
            // page the frame stays visible but keeps whatever listener it had before.
            if (mCurrentMember?.id != mMemberId) {
                mBinding?.tagFrame?.setOnClickListener {
                    TrackerFacade.trackEvent("personal_page", "send_message", mMemberId)
                    // Coming from a conversation, popping back returns to that chat instead of
                    // opening a second copy of it on the stack.
                    if (fromPage == "conversation") {
                        NavManager.popBackStack()
                        return@setOnClickListener
                    } else if (fromPage == "recommend_people_list") {
                        fromRecommendPeopleListSendMsg()
                        return@setOnClickListener
                    }
                    // A known conversation id opens it directly; otherwise the world feed route
                    // passes the target id so the chat screen can start one, and every other
                    // source asks the view model for an id first.
                    if (!id?.conversation_id.isNullish) {
                        Router2.build("/msg/conversation_detail")
                            .addParameter("conversation_id", id?.conversation_id)
                            .execute()
                    } else {
                        if (fromPage == "world_feed") {
                            //直接跳会话
                            Router2.build("/msg/conversation_detail")
                                .addParameter("conversation_id", id?.conversation_id)
                                .addParameter("from_page", fromPage)
                                .addParameter("target_id", mMemberId)
                                .execute()
                        } else {
                            mInfoViewModel?.fetchChatId(mMemberId, source)
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新在干点什么
     */
    private fun notifyState(member: Member?) {
        if (!TextUtils.isEmpty(member?.current_state?.icon)) {
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.background = drawableBg(member)
            ImageLoader.loadUrlSimple(mBinding?.decorImage, member?.current_state?.icon)
            mBinding?.giftCountText?.text = member?.current_state?.name
            mBinding?.giftCountText?.setTextColor(Color.WHITE)
        } else if (TextUtils.isEmpty(member?.id) || member?.id != mCurrentMember?.id) {
            mBinding?.photoLayout?.visibility = View.GONE
        } else {
            // 没有设置在干点什么显示一下
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.visibility = View.VISIBLE
            mBinding?.photoLayout?.setBackgroundResource(ImageResources.stateBackground)
            mBinding?.decorImage?.setImageResource(ImageResources.stateIcon)
            mBinding?.giftCountText?.text = "在干嘛"
            mBinding?.giftCountText?.setTextColor(Color.WHITE)
        }
        // This runs after every branch above, so the state chip always ends up hidden whatever was
        // set there; the click listener is still attached and fires only if the view is shown
        // again elsewhere.
        mBinding?.photoLayout?.visibility = View.GONE
        mBinding?.photoLayout?.setOnClickListener {
            TrackerFacade.trackEvent("user_states_guide", "view", "in_personal_page")
            //如果是自己的才显示
            if (member?.id == mCurrentMember?.id) {
                Router2.build("/moment/cur").withValue("state", member?.current_state)
                    .execute()
            }
        }
    }

    /**
     * 刷新关系按钮
     */
    private fun notifyRelationButtons(member: Member?) {
        // A null member or relation is treated as 0, i.e. not yet friends; unknown values fall
        // into the last branch, used for one's own page.
        val relation = member?.relation ?: 0
        when (relation) {
            3 -> {//闺蜜关系
                // 显示密友邀请按钮
                if (mCurrentMember?.is_close_friend_vip == true) {
                    // 对方是密友成员不显示 密友按钮
                    mBinding?.closeFriendBtn?.let { it.visibility = View.GONE }
                    mBinding?.closeFriendBtnInset?.let { it.visibility = View.GONE }
                } else {
                    mBinding?.closeFriendBtn?.let { it.visibility = View.VISIBLE }
                    mBinding?.closeFriendBtnInset?.let { it.visibility = View.VISIBLE }
                }
                mBinding?.closeFriendBtn?.setOnClickListener {
                    Router2.build("/moment/close_friend/invite").execute()
                    TrackerFacade.trackClick("personal_page", "invite")

                }
                mBinding?.closeFriendActionParent?.let {
                    it.visibility = View.GONE
                }
            }
            0 -> {//不是好友
                mBinding?.apply {
                    friendInviteBtn.visibility = View.VISIBLE
                    friendInviteParent.visibility = View.VISIBLE


                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE

                }
                val newFrame = mBinding?.friendInviteBtn


                newFrame?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getUserInfo().member.is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能申请贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        mInfoViewModel?.applyFriend(1, mMemberId)
                        TrackerFacade.trackEvent("personal_page", "add_friend", mMemberId)
                    }
                }
            }
            2 -> {//我是好友
                mBinding?.apply {
                    friendBtn2.visibility = View.VISIBLE
                    red3.visibility = View.VISIBLE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.VISIBLE
                    backLayout.visibility = View.VISIBLE
                    friendBtn.visibility = View.VISIBLE
                    friendBtn11.visibility = View.VISIBLE
                    friendInviteBtn.visibility = View.GONE
                    friendInviteParent.visibility = View.GONE
                }
                val backLayout = mBinding?.backLayout
                backLayout?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getUserInfo().member.is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能同意贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        // Type 2 accepts a pending request, while type 1 in the other branches
                        // sends one.
                        mInfoViewModel?.applyFriend(2, mMemberId)
                        TrackerFacade.trackEvent("personal_page", "accept_friend", mMemberId)
                    }
                }
                // When a top padding height exists, the padding bar is styled instead of the top
                // bar, and only it is made visible; both start fully transparent.
                val layout =
                    if (topPaddingHeight > 0) mBinding?.userInfoTopPadding else mBinding?.userInfoTopBar
                layout?.let {
                    it.alpha = 0f
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.setTitleColor("")
                    if (topPaddingHeight > 0) {
                        it.visibility = View.VISIBLE
                    }
                }
                mBinding?.refreshIcon?.setOnClickListener {

                }
            }
            // A request already sent keeps the same invite button and checks as relation 0, but
            // does not record the add-friend event.
            1 -> {//已邀请 申请好友中 显示已申请的状态
                mBinding?.apply {
                    friendInviteBtn.visibility = View.VISIBLE
                    friendInviteParent.visibility = View.VISIBLE


                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE

                }
                val newFrame = mBinding?.friendInviteBtn
                newFrame?.setOnClickListener {
                    // 未成年人
                    if (UserSession.getUserInfo().member.is_young == true) {
                        ToastUtil2.showToast("已开启未成年人模式，不能申请贴贴")
                    } else if ((mTargetMember?.intimacy_score ?: 0L) < 100) {//申请贴贴需要亲密度
                        ToastUtil2.showToast("亲密度不足，快去和ta互动提升亲密度吧～")
                    } else {
                        mInfoViewModel?.applyFriend(1, mMemberId)
                    }
                }
            }
            else -> {
                mBinding?.apply {
                    friendBtn2.visibility = View.GONE
                    red3.visibility = View.GONE
                    red4.visibility = View.GONE
                    friendBtn2Line1.visibility = View.GONE
                    backLayout.visibility = View.GONE
                    friendBtn.visibility = View.GONE
                    friendBtn11.visibility = View.GONE
                    friendInviteBtn.visibility = View.GONE
                    friendInviteParent.visibility = View.GONE
                }

                val layout =
                    if (topPaddingHeight > 0) mBinding?.userInfoTopPadding else mBinding?.userInfoTopBar
                // 是自己进来
                layout?.let {
                    it.alpha = 0f
                    it.setBackgroundColor(Color.TRANSPARENT)
                    it.setTitleColor("")
                    if (topPaddingHeight > 0) {
                        it.visibility = View.VISIBLE
                    }
                }

                // 自己进去的时候，已读计数
                mCurrentMember?.new_feed_count?.let {
                    if (it > 0) {
                        mBinding?.animationRedPoint?.visibility = View.VISIBLE
                    }
                }
                mBinding?.scrollLayout?.setOnScrollListener(object : ScrollImageHeaderController.OnScrollViewListener {
                    override fun onScroll(
                        mScrollY: Int,
                        mMinHeaderTranslation: Int,
                        mHeaderHeight: Int,
                        maxScroll: Int
                    ) {
                        // A maxScroll of zero would divide by zero, so it is treated as no
                        // progress; the alpha is capped at 1 so scrolling past the header keeps
                        // the bar fully opaque, e.g. 300 of 200 gives 1.0.
                        val percentage = if (maxScroll == 0) 0f else mScrollY.toFloat() / maxScroll
                        // The padding bar is shown only while at rest; the first scroll event
                        // hides it and hands over to the top bar's fading alpha.
                        if (topPaddingHeight > 0) {
                            mBinding?.userInfoTopPadding?.visibility = View.GONE
                        }
                        mBinding?.userInfoTopBar?.apply {
                            this.alpha = min(1f, percentage)
                        }
                    }
                })
            }
        }
    }

    /**
     * 添加好友去向 的 页面
     */
    private fun fromRecommendPeopleListSendMsg() {
        mTargetMember?.let { res ->
            if (!res.chat_greeting.isNullOrEmpty()) {
                Router2.build(CHAT_CONVERSATION_DETAIL).addParameter("conversation_id", greetingConversation(res))
                    .execute()
            } else {
                ToastUtil2.showToast("请先完成资料填写")
                Router2.build(EDIT_MEMBER_INFO)
                    .addParameter("verifyJump", true)
                    .execute()
            }
        }
    }

    companion object

}
