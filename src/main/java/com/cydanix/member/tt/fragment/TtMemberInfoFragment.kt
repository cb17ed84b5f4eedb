package com.cydanix.member.tt.fragment

import app.tracking3.TrackEvent
import android.content.Context
import android.net.Uri
import android.view.View
import app.coroutine2.Globals.AppContext
import bus.AppEventBus
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.cydanix.member.info.dialog.MemberAiVirtualCompanionDialog
import com.cydanix.member.info.viewmodel.MemberInfoViewModel
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.mvvm.LiveDataStore
import kotlinx.coroutines.delay
import app.live.cpgift.NavManager
import refresh.MemberRefreshEvent
import relation.RelationRefreshEvent
import app.router.Router2
import app.services.ServiceLocator
import state.StateChangeEvent
import app.text.isNullish
import tracking.TrackService

class TtMemberInfoFragment : BaseTtFragment<FragmentMemberInfoTtBinding, MemberInfoViewModel>() {
    var mInfoViewModel: MemberInfoViewModel? = null
    private var mCurrentMember: Member? = null
    lateinit var mMemberId: String
        protected set

    var mTargetMember: Member? = null
        private set

    override fun initView(binding: FragmentMemberInfoTtBinding) = Unit

    override fun initData() = Unit

    /**
     * This does nothing while mInfoViewModel is null.
     */
    private fun requestData() {
        mInfoViewModel?.apply {
            fetchPhotoList(mMemberId)
        }
    }

    open fun notifyMemberInfo(member: Member) {
    }

    fun onItemClick(actionName: String, relationName: String, mode: Int) {
        when (actionName) {
            "解除${relationName}关系" -> {
                // Mode 1 shows a local fee confirmation; every other mode asks the view model for
                // the dissolve popup first and hands the result on with the same mode.
                if (mode == 1) {
                    // Only "piglet" and "rose" map to a currency label; any other cost type leaves
                    // the label empty, so the prompt shows just the count.
                    val giftType = when (mTargetMember?.byebye_gift_cost_type) {
                        "piglet" -> "小猪券"
                        "rose" -> "金币"
                        else -> ""
                    }
                    // A missing gift count is shown as 0 in the prompt rather than hiding the fee
                    // dialog.
                    val count = mTargetMember?.byebye_gift_count ?: 0L
                    HintDialogFactory.createCommonDialog {
                        setContent("是否消耗${count}$giftType（免费送给对方）\n" + "解除${relationName}关系？")
                        setPositive("确定") {
                            mInfoViewModel?.fetchRemoveCpBefore(mMemberId)
                            // The breakup request is skipped when intimacy_id is null or blank,
                            // but the pre-removal call above has already been sent by then.
                            if (mTargetMember?.intimacy_id.isNullish()) {
                                return@setPositive
                            }
                            mInfoViewModel?.fetchCpRelationBreakup(mTargetMember?.intimacy_id, mMemberId)
                        }
                        setNegative("取消")
                    }
                    // The exposure event is sent as soon as the fee dialog is built, not when the
                    // user confirms.
                    val event = TrackEvent("common_popup_expose")
                    event.put("\$title", TAG)
                    event.put("popup_type", "breakup_fee")
                    ServiceLocator.get(TrackService::class.java)?.track(event)
                } else {
                    mTargetMember?.id?.let { memberId ->
                        mInfoViewModel?.fetchFriendDissolvePopup(memberId) { info ->
                            onFriendDissolvePopupInfo(info, relationName, mode)
                        }
                    }
                }
            }

            "取消关注" -> {
                // A follow_type of 3 gets an extra confirmation because following clears the
                // block; every other value unfollows at once. Both paths send "2" to applyFollow.
                if (mTargetMember?.follow_type == 3) {
                    val dialog = HintDialogFactory.createTextHintDialog {
                        this.title = "您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？"
                        this.positiveButton("确定") {
                            mInfoViewModel?.applyFollow(mTargetMember?.id, "2")
                        }
                        this.negativeButton("取消")
                    }
                    NavManager.showDialog(dialog)
                } else {
                    mInfoViewModel?.applyFollow(mTargetMember?.id, "2")
                }
            }

            "解除密友" -> {
                val dialog = HintDialogFactory.createTextHintDialog {
                    this.title = "解除密友关系？本月会解除乐享卡密友特权，已开启的情侣空间不受影响。"
                    this.positiveButton("确定") {
                        // The pre-removal call is made before the friend change, in the same order
                        // as the breakup path.
                        mInfoViewModel?.fetchRemoveClosefriendBefore(mMemberId)
                        mInfoViewModel?.changeFriendFromMySelf(mMemberId)
                    }
                    this.negativeButton("取消")
                }
                NavManager.showDialog(dialog)
            }

            "拉黑", "解除拉黑" -> {
                val showList = arrayListOf(1, 2, 3, 4)
                val showFriend = showList.contains(mTargetMember?.intimacy_relation)
                // The relation type is checked here, but neither result is used further
                when (mTargetMember?.intimacy_relation) {
                    1, 2, 3, 4 -> Unit
                    else -> Unit
                }
                val dialog = HintDialogFactory.createTextHintDialog {

                    this.title = "您已将对方拉黑"


                    // A missing black_type counts as "none", so the dialog falls back to the "拉黑"
                    // button and a plain cancel.
                    val blackType = mTargetMember?.black_type ?: "none"

                    this.positiveButton(
                        if (blackType == "received") {
                            "清除聊天记录"
                        } else {
                            "拉黑"
                        }
                    ) {
                        // The positive action depends on black_type: "received" clears chat
                        // history for this one member, anything else removes the blacklist entry.
                        if (blackType == "received") {
                            mInfoViewModel?.clearBlackListMessage(arrayOf(mMemberId))
                        } else {
                            mInfoViewModel?.fetchRemoveBlacklist(mMemberId)
                        }
                    }

                    // Only "yours" swaps the cancel button for a follow action, which sends "1" to
                    // applyFollow.
                    if (blackType == "yours") {
                        this.negativeButton(
                            "关注",
                            {
                                mInfoViewModel?.applyFollow(mTargetMember?.id, "1")
                            }
                        )
                    } else {
                        this.negativeButton("取消")
                    }

                }
                NavManager.showDialog(dialog)
            }

            "举报" -> {
                // The member id is passed both as the reported member and as the report meta id;
                // the source is fixed at "4".
                Router2.build3("/feedback/report_center")
                    .addParameter(
                        "member_id",
                        mMemberId
                    ).addParameter(
                        "report_source",
                        "4"
                    ).addParameter(
                        "report_content_category",
                        "report_user"
                    ).addParameter(
                        "report_meta_id",
                        mMemberId
                    ).execute()

            }

            "邀请加入家族" -> {
                mInfoViewModel?.apply {
                    // The family id comes from mCurrentMember, not mTargetMember, and is null when
                    // that member or its family is missing.
                    sendInvite(mCurrentMember?.family?.id?.toString(), mMemberId)
                }
            }
        }
    }

    private fun blockedFollowHint(onConfirm: () -> Unit): DialogController.() -> Unit = {
        title = "您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？"
        positiveButton("确定") { onConfirm() }
        negativeButton("取消") {}
    }

    private fun postStateChangeEvent() {
        LiveDataStore.get().of(StateChangeEvent::class.java).postValue(StateChangeEvent(false))
    }

    /**
     * Both refresh helpers reload the photo list first and then post their event, so subscribers
     * run after the reload has been requested.
     */
    private fun refreshWithRelationEvent() {
        requestData()
        AppEventBus.post(RelationRefreshEvent())
    }

    private fun refreshWithMemberEvent() {
        requestData()
        AppEventBus.post(MemberRefreshEvent())
    }

    private fun createAiCompanionClickListener(): NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(view: View?) {
            NavManager.showDialog(MemberAiVirtualCompanionDialog(), null)
        }
    }

    fun onConversationSelected(conversationId: String?) {
        // Null or blank conversation ids never open the detail page.
        if (!conversationId.isNullish()) {
            // 跳转到会话详情
            Router2.build3("/msg/conversation_detail")
                .addParameter("conversation_id", conversationId)
                .execute()
        }
    }

    private fun hideVideoView(binding: FragmentMemberInfoTtBinding) {
        binding.giftVideoView.setVisibility(View.GONE)
    }

    private suspend fun playMountVideo(element: FragmentMemberInfoTtBinding, url: String) {
        val context: Context = AppContext.applicationContext
        val uri = Uri.parse(url)
        element.giftVideoView.setVideoFromUri(context, uri)
        // The listener hides the video view when playback ends; callImage is hidden below and is
        // not shown again here.
        element.giftVideoView.setOnVideoEndedListener {
            // 视频播放结束时的回调
            this.hideVideoView(element)
        }
        element.giftVideoView.setVisibility(View.VISIBLE)
        element.callImage.setVisibility(View.GONE)
    }

    suspend fun delayedNotifyMemberInfo(member: Member) {
        // Waits 50 ms before notifying; since delay suspends, cancelling the calling coroutine
        // during that wait skips the notification.
        delay(50L)
        this@TtMemberInfoFragment.notifyMemberInfo(member)
    }
}
