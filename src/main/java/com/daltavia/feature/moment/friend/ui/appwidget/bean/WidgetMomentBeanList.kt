/*
 * Wraps a nullable list of WidgetMomentBean entries.
 */
package com.daltavia.feature.moment.friend.ui.appwidget.bean

import com.daltavia.core.common.bean.BaseBean

class WidgetMomentBeanList : BaseBean() {
    var list: List<WidgetMomentBean>? = null
}
