/*
 * One game's config: Android and Ios entries, scenes, default scene, name, id and version.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class Game(
    val android: Android?,
    val defaultScene: String?,
    val gameName: String?,
    val id: String?,
    val ios: Ios?,
    val scenes: List<Scene>?,
    val version: String?
) : BaseBean()
