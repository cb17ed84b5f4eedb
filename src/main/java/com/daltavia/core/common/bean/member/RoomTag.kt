/*
 * Home-page room tag holding only a label text.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 首页房间标签
 */
class RoomTag : BaseBean() {
    @JvmField
    var label: String? = null //房间标签，佩戴成功后展示
}
