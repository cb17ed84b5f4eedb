/*
 * Holds a nullable game type and partition, both null until set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class GameLobby: BaseBean() {

    var game_type: Int?=null
    var partition: Int?=null

}
