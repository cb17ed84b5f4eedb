package app.event

import mainevent.NavTargetTabEvent

/**
 * 成对的 Tab 事件，用于携带两个 Tab 的标签
 *
 * @param mainTabTag 主 Tab 的标签
 * @param subTabTag 子 Tab 的标签（可选）
 */
class TabPairBean(
    val mainTabTag: String,
    val subTabTag: String = ""
) : NavTargetTabEvent(mainTabTag, subTabTag)
