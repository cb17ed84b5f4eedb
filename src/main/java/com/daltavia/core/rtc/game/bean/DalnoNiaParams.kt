/*
 * Holds the app id, token and user name, id and avatar that travel together as one bean.
 */
package com.daltavia.core.rtc.game.bean

import com.daltavia.core.common.bean.BaseBean

data class DalnoNiaParams(
    var appId: Long,
    var token: String,
    var userId: String,
    var userName: String,
    var userAvatar: String,
) : BaseBean()
