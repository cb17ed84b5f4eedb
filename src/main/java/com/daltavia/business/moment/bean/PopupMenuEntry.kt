/*
 * Pairs an integer item id with a title for one menu entry.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class PopupMenuEntry(var itemId: Int, var title: String) : BaseBean()
