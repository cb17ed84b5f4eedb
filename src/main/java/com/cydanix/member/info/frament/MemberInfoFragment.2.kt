package com.cydanix.member.info.frament

import android.graphics.Color
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.component.UiKitDialogCallbacks
import session.UserSession
import app.services.ServiceLocator
import app.track2.TrackerFacade

/**
 * 关注与关系解除相关的回调集合
 */
class MemberActions {
    /**
     * 空回调：什么都不做
     *
     * 用于“继续关注”等不需要处理的按钮
     */
    object EmptyCallback : () -> Unit {
        override fun invoke() {
            // 空操作
        }
    }

    /**
     * 空回调：什么都不做
     */
    object UnfriendEmptyCallback : () -> Unit {
        override fun invoke() {
            // 空操作
        }
    }

    /**
     * 解除好友回调
     *
     * 通知 ViewModel 并上报埋点
     */
    class UnfriendAction(
        private val fragment: MemberInfoFragment
    ) : () -> Unit {
        override fun invoke() {
            // Reloads the member's info after unfriending so the page reflects the change.
            fragment.mInfoViewModel?.fetchUserInfo(fragment.mMemberId)
            // 上报解除好友埋点事件
            TrackerFacade.trackPersonalClick("personal_page", "unfriend", fragment.mMemberId)
        }
    }

    /**
     * 取关确认对话框构建回调
     *
     * 用于构建取关确认对话框
     */
    class UnfollowHintDialogBuilder(
        private val fragment: MemberInfoFragment
    ) : (DialogController) -> Unit {
        override fun invoke(hintDialog: DialogController) {
            buildUnfollowDialog(hintDialog)
        }

        private fun buildUnfollowDialog(hintDialog: DialogController) {
            hintDialog.setTitle("确定取消关注吗？")
            hintDialog.setSubtitle(
                "取关后将解除密友、亲密度清零哦，确定取消关注吗？"
            )
            // The positive button is "继续关注", so the confirming choice sits on the negative side
            // and the safe choice is the default-looking one.
            hintDialog.positiveButton("继续关注", EmptyCallback)
            hintDialog.negativeButton("不关注") {
                // "2" is passed as the follow action for this negative button; the positive button
                // keeps the follow unchanged.
                fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
            }
            // 设置蓝色样式
            hintDialog.setButtonColor(Color.parseColor("#008AFF"))
            hintDialog.setTitleColor(Color.parseColor("#008AFF"))
        }
    }

    /**
     * 解除CP对话框构建回调
     *
     * 用于构建解除CP对话框UI
     */
    class DissolveCpDialogBuilder(
        private val amount: Long,
        private val unit: String,
        private val fragment: MemberInfoFragment,
        private val relationId: Int,
        private val wish: String
    ) : (UiKitDialogCallbacks) -> Unit {
        override fun invoke(dialog: UiKitDialogCallbacks) {
            buildDissolveCpDialog(dialog)
        }

        private fun buildDissolveCpDialog(dialog: UiKitDialogCallbacks) {
            dialog.setTitle("解除CP")
            dialog.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
            // amount and unit are joined with no space, e.g. 520 and "金币" give "分手祝福(520金币)".
            dialog.setSubtitle("分手祝福($amount$unit)")
            dialog.setSingleText("申请解除")

            dialog.setOnDismissListener {
                // The dismiss listener, not the single button, carries the paid path: it passes
                // true and sends the "wish" click event, so dismissing by any route counts as
                // choosing the farewell gift.
                if (UserSession.getCurrentUser().getUserInfo().is_young == true) {
                    ToastUtils.showToast("未成年人不允许使用此功能")
                } else {
                    val targetId = fragment.mTargetMember?.id
                    // The target id is read when the listener fires, not when the dialog is built;
                    // if the member is gone by then, nothing is sent.
                    if (targetId != null) {
                        fragment.mInfoViewModel?.removeRelation(
                            targetId, 4, relationId, wish, true, fragment.mTargetMember?.nickname
                        )

                        val event = TrackEvent("common_popup_click")
                            .put("\$title", fragment.TAG)
                            .put("popup_type", "breakup_fee")
                            .put("popup_button_content", "wish")

                        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                    }
                }
            }

            // The single "申请解除" button sends a plain request that the other side must accept; it
            // omits the trailing flag and reports "no_money".
            dialog.setOnSingleListener {
                val targetId = fragment.mTargetMember?.id
                if (targetId != null) {
                    fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, wish)

                    val event = TrackEvent("common_popup_click")
                        .put("\$title", fragment.TAG)
                        .put("popup_type", "breakup_fee")
                        .put("popup_button_content", "no_money")

                    ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                }
            }
        }
    }

    /**
     * 解除关系弹窗配置结果处理
     *
     * 需要弹窗时展示分手礼对话框，否则展示普通提示对话框
     */

    class DissolvePopupResultHandler(
        private val name: String,
        private val fragment: MemberInfoFragment,
        private val relationId: Int
    ) : Function1<FriendDissolvePopupResult?, Unit> {
        override fun invoke(result: FriendDissolvePopupResult?) {
            handlePopupResult(result)
        }

        private fun handlePopupResult(result: FriendDissolvePopupResult?) {
            // A null result is handled like need_popup false and falls through to the plain text
            // hint dialog.
            if (result != null && result.need_popup) {
                HintDialogFactory.createCommonDialog { builder ->
                    builder.setTitle("解除$name")
                    builder.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手礼可以立即解除关系哦")
                    // The price is shown raw in coins, e.g. bye_gift_price 520 gives "分手礼（520金币）".
                    builder.setSubtitle("分手礼（" + result.bye_gift_price + "金币）")
                    builder.setSingleText("申请解除")
                    builder.setOnDismissListener {
                        // Minors are stopped before any removal call, but only on the paid dismiss
                        // path; the single-button request below has no such check.
                        if (UserSession.getCurrentUser().getUserInfo().is_young == true) {
                            ToastUtils.showToast("未成年人不允许使用此功能")
                        } else {
                            val targetId = fragment.mTargetMember?.id
                            if (targetId != null) {
                                // Unlike the CP builder, this passes name in the slot where the CP
                                // path passes wish, and sends no tracking event.
                                fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, name, true)
                            }

                        }
                    }
                    builder.setOnSingleListener {
                        val targetId = fragment.mTargetMember?.id
                        if (targetId != null) {
                            fragment.mInfoViewModel?.removeRelation(targetId, 4, relationId, name)
                        }
                    }
                }
            } else {
                var dialog = HintDialogFactory.createTextHintDialog {
                    // The plain hint dialog's content comes from RemoveRelationDialogBuilder with
                    // the same name and relationId.
                    RemoveRelationDialogBuilder(name, fragment, relationId).invoke(it)
                }

                NavManager.showDialog(dialog)


            }
        }
    }
}
