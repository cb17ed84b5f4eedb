package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 一起玩接口返回最外层的实体
 */
data class PlayTogetherBean(var list: ArrayList<ListBean>?) : BaseBean()
