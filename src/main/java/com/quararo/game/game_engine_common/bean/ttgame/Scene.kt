/*
 * Holds one scene's id, name and the list of its dependency resources; every field may be null.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class Scene (
    val deps: List<String>?, // 依赖资源列表
    val id: String?,         // 场景标识
    val name: String?        // 场景名称
): BaseBean()
