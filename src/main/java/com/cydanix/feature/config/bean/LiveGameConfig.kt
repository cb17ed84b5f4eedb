/*
 * Wraps a nullable list of GameInfoBean entries for live games.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class LiveGameConfig : BaseBean(){
    var game_list: List<GameInfoBean>? = null
}
