/*
 * Popup menu entry with a required integer item id and a title.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class PopupMenuModel(var itemId: Int, var title: String) : BaseBean()
