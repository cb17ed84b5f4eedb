package com.daltavia.business.gift.guard

import com.cydanix.core.common.data.guard.GuardWallBean

/**
 * Receives a full replacement list; isFirst and isShowAll tell the receiver how to render it
 * rather than filtering it.
 */
interface GuardWallCallback {
    /**
     * 守护墙更新
     *
     * @param usersList 守护墙数据
     * @param isFirst 是否是第一次
     * @param isShowAll 是否展示全部
     */
    fun showGuardList(usersList: ArrayList<GuardWallBean>?, isFirst: Boolean, isShowAll: Boolean)
}
