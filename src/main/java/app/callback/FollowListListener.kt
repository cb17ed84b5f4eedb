package app.callback

import com.daltavia.feature.moment.common.bean.FriendFollow

/**
 * 关注列表更新的监听
 */
interface FollowListListener {

    // 更新关注列表
    fun notifyFollowList(isSuccess: Boolean, fromPull: Boolean, friendList:MutableList<FriendFollow>?)

    // 当前用户从关注列表操作关注了某好友
    fun notifyOpFollowFriend(key: String?, op: String?)
}
