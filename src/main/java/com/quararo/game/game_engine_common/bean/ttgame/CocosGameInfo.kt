/*
 * Game identity plus a download flag; sceneID defaults to "main".
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class CocosGameInfo : BaseBean() {
    var sceneID: String? = "main"
    var gameID: String? = null
    var isDownloading = false
}
