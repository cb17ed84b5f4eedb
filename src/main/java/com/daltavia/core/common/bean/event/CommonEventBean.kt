/*
 * Event bean that carries one nullable integer, personalized_recommend, which stays null until
 * set.
 */
package com.daltavia.core.common.bean.event

import com.daltavia.core.common.bean.BaseBean

/**
 * 事件
 */
class CommonEventBean : BaseBean() {
    var personalized_recommend: Int? = null
}
