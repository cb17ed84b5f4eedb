package com.cydanix.member.tt.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberProfileBean
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.common.adapter.MemberNewTagAdapter
import com.cydanix.member.info.bean.ApplyFriendResult
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import common.computeAppName
import toast.showToast
import config.LoginRecordConfig
import event.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.net.NetError
import member.route.ImageResources
import router.Router
import scheduling.DelayedTaskRunner

class TtMemberInfoFragment : BaseImmersiveFragment() {
    val mainScope: CoroutineScope = MainScope()

    private var mPosition = 0

    private var mBinding: FragmentMemberInfoTtBinding? = null
    private var mInfoViewModel: MemberInfoViewModel? = null
    private var mMemberId: String? = null
    private var mCurrentMember: Member? = null
    private var mTargetMember: Member? = null // 对方的信息
    private var mMemberRelation: MemberRelation? = null
    private var mChatId: ChatId? = null
    private var mMemberEffectLayout: ViewGroup? = null
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null
    private var fromPage: String? = null //这个页面被打开之前的页面

    private var mNeedRefreshRelation: Boolean = false
    private var initTabIndex: Int = 0
    private var source: String? = null
    private var hideSayHi = false
    private var hasInitMoment = false
    internal val TAG: String = "MemberInfoFragment"

    private var isFirst: Boolean = true

    private val fragments = mutableListOf<Fragment>()

    companion object {

        const val APPLY_CLOSE_FRIEND_INTIMACY_LIMIT = 100 // 申请密友的亲密度限制

    }

    private fun addDataObserver() {
        // 对方建立的关系
        mInfoViewModel?.relationLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                mMemberRelation = it ?: MemberRelation()

                // Either block direction replaces the page with the blocked empty view; being
                // blocked by the other side is shown as a privacy setting rather than a block.
                if (it?.is_black == true || it?.is_be_black == true) {
                    showEmptyView(
                        ImageResources.emptyBlocked,
                        if (it?.is_black == true) "您已将对方拉黑" else if (it?.is_be_black == true) "对方设置了隐私权限" else "",
                        "无法查看更多信息",
                        "",
                        {})
                } else {
                    mainScope.launch(
                        block = NotifyMemberInfoCoroutine(this)
                    )
                }
            }
        )

        // 拉黑成功
        mInfoViewModel?.actionLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                if (it == "block") {
                    mMemberRelation?.is_black = true
                    showToast("已添加到黑名单")
                }

                if (it == "cancel") {
                    mMemberRelation?.is_black = false
                    showToast("解除拉黑成功")
                }

                // The login record event and the UI refresh run for every action value, not only
                // "block" and "cancel".
                EventDispatcher.post(LoginRecordConfig())
                // Runs after is_black is updated, so the refreshed UI reflects the new block
                // state.
                refreshUIByRelation() // 最后刷新UI
            }
        )

        // 成员信息
        mInfoViewModel?.memberLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                mTargetMember = it

                mBinding?.levelText?.text = getShowNickname(it)

                // 有被拉黑/拉对方黑不让通知

                val isBlock = mMemberRelation?.is_black ?: false
                val isBeBlock = mMemberRelation?.is_be_black ?: false

                // Member details are pushed only once a relation has arrived and neither side has
                // blocked the other; a member that arrives before the relation is not notified
                // here.
                if (mMemberRelation != null && !isBlock && !isBeBlock) {
                    mainScope.launch(
                        block = DelayedNotifyMemberInfo(this, it)
                    )
                }
            })

        // 网络问题
        this.mInfoViewModel?.netStatusLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                if (it == NetError.NET_ERROR) {
                    showEmptyView(
                        ImageResources.emptyNetError,
                        "网络未连接",
                        "请检查网络状态",
                        "重新加载",
                        RequestDataThenRefresh(this)
                    )
                }
            }
        )

        // 消息页面ID
        this.mInfoViewModel?.chatIdLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                mChatId = it
                notifySayHi(mChatId)
            }
        )

        // 消息页面ID(带跳转)
        this.mInfoViewModel?.friendChatIdLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                mChatId = it
                notifySayHi(mChatId)

                // Unlike chatIdLiveData, this value also opens the conversation; a null chat id
                // still navigates, with a null conversation_id.
                Router.build("/msg/conversation_detail")
                    .addParameter("conversation_id", mChatId?.conversation_id)
                    .addParameter("conversation_sync", true)
                    .execute()
            }
        )

        // 申请密友成功
        this.mInfoViewModel?.applyDranoLorData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // The status is copied even when null; if no target member is loaded yet, the
                // status is dropped but the buttons are still refreshed.
                mTargetMember?.let { member ->
                    member.apply_friend_status = it?.apply_friend_status
                }

                // Status 0 clears is_friend; status 10 means the close-friend request went
                // through.
                if (it?.apply_friend_status == 0) {
                    mTargetMember?.is_friend = false
                }

                if (it?.apply_friend_status == 10) {
                    showToast("你们已经成为${computeAppName()}密友啦～")
                }

                notifyRelationButtons(mTargetMember)
            }
        )

        this.mInfoViewModel?.errorMessageLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            ToastIfNotBlank
        )

        this.mInfoViewModel?.errorInfoLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            ErrorInfoHandler
        )


        // 关注或取关
        this.mInfoViewModel?.integerLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // follow_type: 0 not following, 1 following, 2 followed by them, 3 mutual. Any
                // other value changes no views but still schedules the relation refresh.
                when (it) {
                    0 -> {
                        // 未关注
                        mTargetMember?.follow_type = 0
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBg)

                        // setCompoundDrawables needs explicit bounds; without setBounds the icon
                        // would draw with zero size.
                        val drawable = resources.getDrawable(ImageResources.followIcon)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                        mBinding?.educationText?.text = "关注"
                        mBinding?.bottomFrame?.visibility = View.VISIBLE
                        mBinding?.giftFrame?.visibility = View.GONE
                    }
                    1 -> {
                        // 已关注
                        mTargetMember?.follow_type = 1
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBg)
                        // Clearing the drawables removes the follow icon left by states 0 or 2.
                        mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                        mBinding?.educationText?.text = "已关注"
                        mBinding?.giftFrame?.visibility = View.GONE
                        mBinding?.bottomFrame?.visibility = View.GONE
                    }
                    2 -> {
                        // 被关注
                        mTargetMember?.follow_type = 2
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBg)
                        val drawable = resources.getDrawable(ImageResources.followIcon)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                        mBinding?.educationText?.text = "回关"
                        mBinding?.bottomFrame?.visibility = View.VISIBLE
                        mBinding?.giftFrame?.visibility = View.GONE
                    }
                    3 -> {
                        // 相互关注
                        mTargetMember?.follow_type = 3
                        mBinding?.bottomFrame?.setBackgroundResource(ImageResources.followButtonBg)
                        mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                        mBinding?.educationText?.text = "相互关注"
                        mBinding?.bottomFrame?.visibility = View.GONE

                        // The gift entry shows only for mutual followers who are not yet close
                        // friends.
                        if (mTargetMember?.is_friend == true) {
                            mBinding?.giftFrame?.visibility = View.GONE
                        } else {
                            mBinding?.giftFrame?.visibility = View.VISIBLE
                        }
                    }
                }


                // The relation is re-requested 500 ms after every follow state change, using
                // whatever current and target members are held when the delay ends.
                DelayedTaskRunner.postDelayed(500) {
                    mInfoViewModel?.requestRelation(mCurrentMember, mTargetMember)
                }
            }
        )

        this.mInfoViewModel?.noticeLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            NoticeHandler
        )

        // 资料信息
        this.mInfoViewModel?.profileLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            {
                // Null profile or empty cards hides the list; otherwise a new layout manager and
                // adapter are created on each emission.
                if (it?.cards.isNullOrEmpty()) {
                    mBinding?.giftList?.visibility = View.GONE
                } else {
                    mBinding?.giftList?.visibility = View.VISIBLE
                    mBinding?.giftList?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = context?.let { ctx -> MemberNewTagAdapter(ctx) }
                    mBinding?.giftList?.adapter = adapter
                    adapter?.setData(it?.cards)
                }
            }
        )
    }


}
