/*
 * Wraps a nullable list of ordered song items from the chorus model, null until assigned.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

import im.zego.ktv.chorus.model.OrderedSongInfo

import java.util.ArrayList

class OrderListBean : BaseBean() {
    var list: ArrayList<OrderedSongInfo.OrderedSongItemInfo>? = null
}
