/*
 * Serializable menu entry that pairs the id of a clicked item with its shown title.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.menu.model

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class PopupMenuModel(
    var itemId: Int, // 点击的 item id
    var title: String // 标题
) : BaseBean(), Serializable {
}
