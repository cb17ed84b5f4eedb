/*
 * Decides whether the ask-captain-card button in the top view is shown. It acts only when the bean
 * carries ask_captain_card and the component is in captain mode or a special show type, and
 * otherwise leaves the button as it is. Then show_ask plus the user being on a mic shows it with a
 * click that dispatches the request, and any other case hides it.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskCaptainCardBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect

/**
 * 更新队长卡申请按钮显示/隐藏状态
 *
 * 需要同时满足两个条件才显示按钮：
 * 1. ask_captain_card.show_ask = true
 * 2. 当前用户已上麦
 *
 * 当任一条件不满足时，隐藏按钮。
 */
internal class UpdateAskCaptainCardLambda(
    private val bean: AskCaptainCardBean?,
    private val component: CaptainCardComponent
) : () -> Unit? {
    /**
     * Returns null only when the bean or its ask_captain_card is null; every other path returns
     * Unit.
     */
    override fun invoke(): Unit? {
        // bean 为 null 时直接返回，不处理
        val askCaptainCard = bean?.ask_captain_card
            ?: return null

        // 只有在队长模式或特殊显示类型下才处理
        if (CaptainCardComponent.checkCaptainMode(component)
            || CaptainCardComponent.checkSpecialShowType(component)
        ) {
            val topView = component.binding?.topView
            val tvAskCaptainCard = topView?.mBinding?.tvAskCaptainCard
                ?: return Unit  // 视图不存在时忽略
            if (askCaptainCard.show_ask && CaptainCardComponent.checkCurrentUserOnMic(component)) {
                // 满足所有显示条件：显示按钮并绑定点击事件
                tvAskCaptainCard.show()
                tvAskCaptainCard.setOnNoDoubleClickListenerWithEffect {
                    CaptainCardComponent.dispatchCaptainCardRequest(component)
                }
            } else {
                // 不满足显示条件：隐藏按钮
                tvAskCaptainCard.hide()
            }
        }
        return Unit
    }
}
