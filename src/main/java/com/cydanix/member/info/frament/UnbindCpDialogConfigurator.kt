/*
 * Configures the two-option dialog for ending a CP. Both options send an unbind request for the
 * fragment's target member and log a common_popup_click event. The primary option adds a true flag
 * and logs wish; the secondary option logs no_money.
 */
package com.cydanix.member.info.frament

import app.core.base.account.AccountManager
import app.core.base.analytics.ServiceManager
import app.core.base.analytics.event.EventProperties
import app.core.base.analytics.tracker.impl.AnalyticsProvider
import app.coroutine2.Globals.ToastUtils
import app.core.base.ui.dialog.TwoOptionDialogBuilder

class UnbindCpDialogConfigurator(
    private val handler: ActionHandler,
    private val time: Long,
    private val memberId: String
) : (TwoOptionDialogBuilder) -> Unit {
    override fun invoke(builder: TwoOptionDialogBuilder) = configure(builder)

    fun configure(builder: TwoOptionDialogBuilder) {
        builder.setTitle("解除CP")
        builder.setDescription("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
        // time and memberId are joined with no separator. For example, 5 and "a1" give 分手祝福(5a1).
        // The requests themselves use handler.time and handler.memberId instead.
        builder.setPrimaryText("分手祝福(${time}${memberId})")
        builder.setSecondaryText("申请解除")
        builder.onPrimaryClick {
            // Minors may not use this option.
            if (AccountManager.instance().currentMember().is_young == true) {
                ToastUtils.show("青少年不允许使用此功能")
                return@onPrimaryClick
            }
            // A null target id skips both the request and the analytics event.
            handler.fragment.mTargetMember?.id?.let { targetMemberId ->
                handler.fragment.mInfoViewModel?.applyUnbind(
                    targetMemberId,
                    4,
                    handler.memberId, handler.time, true
                )

                val event = EventProperties("common_popup_click")
                    .put("\$title", handler.fragment.TAG)
                    .put("popup_type", "breakup_fee")
                    .put("popup_button_content", "wish")
                // If no AnalyticsProvider is registered, the event is not tracked.
                ServiceManager.get(AnalyticsProvider::class.java)
                    ?.track(event)
            }
        }
        // Unlike the primary option, this one has no young-account check.
        builder.onSecondaryClick {
            handler.fragment.mTargetMember?.id?.let { targetMemberId ->
                handler.fragment.mInfoViewModel?.applyUnbind(
                    targetMemberId,
                    4,
                    handler.memberId, handler.time
                )
                val event = EventProperties("common_popup_click")
                    .put("\$title", handler.fragment.TAG)
                    .put("popup_type", "breakup_fee")
                    .put("popup_button_content", "no_money")
                ServiceManager.get(AnalyticsProvider::class.java)
                    ?.track(event)
            }
        }
    }
}
