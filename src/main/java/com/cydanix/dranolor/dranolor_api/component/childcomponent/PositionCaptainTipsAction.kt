/*
 * Places a SendCaptainCardTipsView just above an anchor view, in coordinates relative to a
 * container, and points its arrow to the chosen side.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.view.View
import android.view.ViewGroup
import app.log4.Logger2
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.view.SendCaptainCardTipsView

/**
 * 定位队长卡提示的 Action
 *
 * @param anchorView 锚点视图（麦位 view）
 * @param container 容器视图
 * @param showType 显示类型
 * @param component 组件实例
 * @param tipsView SendCaptainCardTipsView 实例
 * @param alignRight 是否右对齐
 */
class PositionCaptainTipsAction(
    private val anchorView: View,
    private val container: ViewGroup,
    private val showType: Int?,
    private val component: CaptainCardComponent,
    private val tipsView: SendCaptainCardTipsView,
    private val alignRight: Boolean
) : () -> Unit {
    override fun invoke() {
        // Both positions are in window coordinates, so the difference is the anchor's offset
        // inside the container; an anchor at y=500 in a container at y=100 gives 400.
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val containerLocation = IntArray(2)
        container.getLocationInWindow(containerLocation)

        // showType 为 1 且处于队长模式（非共享屏幕队长模式）时，Y 方向下移 15dp
        val yOffset = if (showType == 1
            && CaptainCardComponent.checkCaptainMode(component)
            && !CaptainCardComponent.checkShareScreenCaptainMode(component)
        ) dpToPx(15) else 0

        // Subtracting the tips view's height puts its bottom edge at the anchor's top: with offset
        // 400, height 60 and no yOffset, posY is 340. This relies on the tips view having been
        // measured.
        val posY = location[1] - containerLocation[1] - tipsView.height + yOffset
        // With right alignment, the tips' right edge sits 10dp inside the anchor's right edge;
        // otherwise its left edge sits 10dp inside the anchor's left edge.
        val posX = if (alignRight) {
            location[0] - containerLocation[0] + anchorView.width - tipsView.width - dpToPx(10)
        } else {
            location[0] - containerLocation[0] + dpToPx(10)
        }

        tipsView.x = posX.toFloat()
        tipsView.y = posY.toFloat()
        tipsView.locateArrow(alignRight)

        Logger2.debug("CaptainCardComponent","显示SendCaptainCardTipsView在麦位上方(${if (alignRight) "右对齐" else "左对齐"}), 位置: ($posX, $posY)")
    }
}
