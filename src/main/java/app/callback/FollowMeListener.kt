/*
 * Callback receiving a loaded FollowMeBean list, flagged by success and whether it came from a
 * pull, plus per-target follow changes coded as an integer type.
 */
package app.callback

import com.daltavia.feature.moment.friend.bean.FollowMeBean

interface FollowMeListener {

    fun notifyApplyList(isSuccess: Boolean, fromPull: Boolean, applyList: MutableList<FollowMeBean>?)

    fun notifyFollowStatusChanged(targetId: String?, type: Int?)
}
