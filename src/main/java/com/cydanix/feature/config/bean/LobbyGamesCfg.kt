/*
 * Wraps the lobby game entries in one list, null when none are set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 大厅游戏的所有配置
 */
class LobbyGamesCfg : BaseBean() {
    var games: List<LobbyGameItem>? = null
}
