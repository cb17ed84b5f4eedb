package com.cydanix.member.tt.fragment

import app.router.init
import app.base2.EventBus
import app.coroutine2.Globals.AppContext as Globals
import toast.toast
import app.net.NetError
import app.router.Router2
import app.scheduling.MainDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.common.adapter.MemberNewTagAdapter
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import config.LoginRecordConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import member.route.ImageResources

open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    private val TAG = "MemberInfoFragment"

    var fromPage: String? = null
    private var hasInitMoment = false
    var hideSayHi = false
    var source: String? = null
    private var mPosition = 0
    private var mNeedRefreshRelation = false

    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null

    var mInfoViewModel: MemberInfoViewModel? = null

    var mCurrentMember: Member? = null
    var mTargetMember: Member? = null
    var mMemberRelation: MemberRelation? = null
    var mCpGift: Gift? = null
    var mMemberId: String? = null
    private var mChatId: ChatId? = null

    private var mMemberEffectLayout: ViewGroup? = null
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null

    var mainScope: CoroutineScope = MainScope()

    var initTabIndex = 0

    private var isFirst = true

    private val fragments: MutableList<Fragment> = ArrayList()


    private fun addDataObserver() {
        // 获取用户关系数据
        mInfoViewModel?.relationLiveData?.observeLiveData(false, viewLifecycleOwner) { relation ->
            mMemberRelation = relation ?: MemberRelation()
            // Either flag means the profile cannot be shown: the block notice replaces the content
            // and the relation UI is not rebuilt.
            if (relation?.is_black() == true || relation?.is_be_black() == true) {
                // When both flags are set, "you blocked them" wins over the privacy message
                // because it is tested first; the empty branch is unreachable here.
                val emptyString = when {
                    relation?.is_black() == true -> {
                        "您已将对方拉黑"
                    }

                    relation?.is_be_black() == true -> {
                        "对方设置了隐私权限"
                    }

                    else -> {
                        ""
                    }
                }
                showEmptyView(ImageResources.emptyBlockedImage, emptyString, "无法查看更多信息", "") {}
            } else {
                mainScope.launch {
                    refreshUIByRelation()
                }
            }
        }

        // 添加、取消黑名单结果
        mInfoViewModel?.actionLiveData?.observeLiveData(false, viewLifecycleOwner) { action ->
            if (action == "block") {
                // Updates the cached relation in place so the following refresh reads the new
                // block state without another request.
                mMemberRelation?.set_black(true)
                "已添加到黑名单".toast()
            }
            if (action == "cancel") {
                mMemberRelation?.set_black(false)
                "解除拉黑成功".toast()
            }
            // 通知拉黑状态变化
            EventBus.post(LoginRecordConfig())
            // Runs for every action value, so an unknown action still posts the event and redraws
            // from the current relation.
            refreshUIByRelation()
        }

        // 获取成员信息
        mInfoViewModel?.memberLiveData?.observeLiveData(false, viewLifecycleOwner) { member ->
            mTargetMember = member

            // The nickname is set before the relation check, so it shows even for blocked members.
            mBinding?.tvNickname?.text = this.getShowNickname(member)

            // A missing relation counts as not blocked, but the button is still skipped below
            // until a relation has arrived.
            val isBlack = mMemberRelation?.is_black() ?: false
            val isBeBlack = mMemberRelation?.is_be_black() ?: false
            // Member and relation load independently; this only covers the case where the relation
            // arrived first. Blocked members get no relation button.
            if (mMemberRelation != null && !isBlack && !isBeBlack) {
                mainScope.launch {
                    initRelationButton()
                }
            }
        }

        // 网络状态变化
        mInfoViewModel?.netStatusLiveData?.observeLiveData(false, viewLifecycleOwner) { state ->
            if (state == NetError.NET_ERROR) {
                showEmptyView(
                    ImageResources.netErrorImage,
                    "网络未连接",
                    "请检查网络状态",
                    "重新加载"
                ) {
                    // Retry rebuilds from the cached relation; it does not itself reload member or
                    // relation data.
                    refreshUIByRelation()
                }
            }
        }

        //ChatId返回
        mInfoViewModel?.chatIdLiveData?.observeLiveData(false, viewLifecycleOwner) { chatId ->
            mChatId = chatId
            notifySayHi(chatId)
        }

        // 获取ChatId后进入私聊
        mInfoViewModel?.friendChatIdLiveData?.observeLiveData(false, viewLifecycleOwner) { chatId ->
            mChatId = chatId
            // The chat id is stored and the say-hi state updated before navigating, so returning
            // to this page sees them. A null id still opens the conversation route with a null
            // conversation_id.
            notifySayHi(chatId)
            Router2.build("/msg/conversation_detail")
                    .init("conversation_id", chatId?.conversation_id)
                    .init("conversation_sync", true)
                    .execute()
        }

        //申请亲密好友返回
        mInfoViewModel?.applyDranoLorData?.observeLiveData(false, viewLifecycleOwner) { data ->
            mTargetMember?.apply { apply_friend_status = data?.apply_friend_status }
            // Status 0 means the request was withdrawn or rejected, so the cached friend flag is
            // cleared before the button is redrawn.
            if (data != null && data.apply_friend_status == 0) {
                mTargetMember?.is_friend = false
            }
            // Status 10 is the only value that shows the became-friends toast; other values just
            // refresh the button.
            if (data != null && data.apply_friend_status == 10) {
                ("你们已经成为" + Globals.computeAppName() + "密友啦～").toast()
            }
            initRelationButton()
        }

        // 接口请求异常返回Message
        mInfoViewModel?.errorMessageLiveData?.observeLiveData(false, viewLifecycleOwner, {
            // Blank messages are dropped so an empty error does not produce an empty toast.
            if (it.isNotBlank()) {
                it.toast()
            }
        })

        mInfoViewModel?.errorInfoLiveData?.observeLiveData(false, viewLifecycleOwner, {
        }
        )

        // 关注状态获取
        mInfoViewModel?.integerLiveData?.observeLiveData(false, viewLifecycleOwner, { type ->
            when (type) {
                0 -> {
                    mTargetMember?.follow_type = 0
                    mBinding?.layoutFollow?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.tvFollow?.run {
                        text = "+ 关注"
                    }
                    mBinding?.layoutFollow?.visibility = View.VISIBLE
                    mBinding?.layoutApplyFriend?.visibility = View.GONE
                }
                1 -> {
                    mTargetMember?.follow_type = 1
                    mBinding?.layoutFollow?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.tvFollow?.run {
                        // Removes the leading icon once the follow is in place; states 0 and 2
                        // leave the drawables unchanged.
                        setCompoundDrawables(null, null, null, null)
                        text = "已关注"
                    }
                    mBinding?.layoutApplyFriend?.visibility = View.GONE
                    mBinding?.layoutFollow?.visibility = View.GONE
                }
                2 -> {
                    mTargetMember?.follow_type = 2
                    mBinding?.layoutFollow?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.tvFollow?.run {
                        text = "+ 回关"
                    }

                    mBinding?.layoutFollow?.visibility = View.VISIBLE
                    mBinding?.layoutApplyFriend?.visibility = View.GONE

                }
                3 -> {
                    mTargetMember?.follow_type = 3
                    mBinding?.layoutFollow?.setBackgroundResource(ImageResources.followButtonBackground)
                    mBinding?.tvFollow?.run {
                        setCompoundDrawables(null, null, null, null)
                        text = "相互关注"
                    }
                    mBinding?.layoutFollow?.visibility = View.GONE
                    // The friend request button is offered only on mutual follow and only while
                    // not already friends.
                    mBinding?.layoutApplyFriend?.visibility = if (mTargetMember?.is_friend == true) View.GONE else View.VISIBLE
                }
            }
            // The event is posted 500 ms later, on the UI thread, after every follow state update.
            MainDispatcher.runOnUiThread(500L) {
                EventBus.post(LoginRecordConfig())
            }
        })

        //通过chatIdStr进入私聊
        mInfoViewModel?.chatIdStrLiveData?.observeLiveData(false, viewLifecycleOwner, { chatIdStr ->
            Router2.build("/msg/conversation_detail")
                    .init("conversation_id", chatIdStr)
                    .execute()
        })

        //会员信息
        mInfoViewModel?.profileLiveData?.observeLiveData(false, viewLifecycleOwner) {
            // A new layout manager and adapter are created on every profile emission, replacing
            // the previous list state.
            mBinding?.rvTags?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Without a context the adapter is null, so the list is left empty and the tags are
            // not set.
            val adapter = context?.run {
                MemberNewTagAdapter(this)
            }
            mBinding?.rvTags?.adapter = adapter
            adapter?.setData(it?.cards)
        }
    }

    companion object {
        const val APPLY_CLOSE_FRIEND_INTIMACY_LIMIT = 100

    }
}
