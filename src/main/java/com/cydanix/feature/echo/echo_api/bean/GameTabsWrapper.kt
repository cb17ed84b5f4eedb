/*
 * Wraps the nullable list of top game entries, each a TopEnterBean.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 游戏顶部入口
 */
class GameTabsWrapper : BaseBean() {
    var game_entry_list: List<TopEnterBean>? = null
}
