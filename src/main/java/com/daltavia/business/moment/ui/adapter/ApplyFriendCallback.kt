package com.daltavia.business.moment.ui.adapter

import app.services.ServiceLocator
import android.widget.TextView
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.member.Member
import com.cydanix.disableView
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.mvvm.ViewModelObserver

/**
 * Handles the apply-friend reply: it marks the member as applied and tracks the click whether the
 * call succeeds or not.
 */
class ApplyFriendCallback(private val adapter: FriendRecommendListAdapter, private val member: Member, private val applyTv: TextView) : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {

    override fun onNext(t: ResponseBaseBean<BaseBean>) {
        super.onNext(t)
        if (t.isSuccess) {
            adapter.TAG
            StringBuilder("applyBeFriend t =").append(t)
            // Writes to the same Member instance held in the adapter list, so later binds show
            // "applied". The rows are rebound from the list rather than through the captured
            // TextView, which may belong to a different row by then if the holder was recycled.
            this.member.apply_friend_status = 1
            this.adapter.notifyDataSetChanged()
        }
        (ServiceLocator.getService(MomentTracker::class.java))?.track(
                TrackEvent("mutual_click_template")
                        .put("\$title", "friends_moment")
                        .put("\$element_content", "add_friend_recommend")
                        .put("mutual_click_is_success", t.isSuccess)
                        .put("mutual_object_id", member.id)
        )
    }

    /**
     * Network or parse errors are tracked as an unsuccessful click, and the button stays enabled.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        (ServiceLocator.getService(MomentTracker::class.java))?.track(
                TrackEvent("mutual_click_template")
                        .put("\$title", "friends_moment")
                        .put("\$element_content", "add_friend_recommend")
                        .put("mutual_click_is_success", false)
                        .put("mutual_object_id", member.id)
        )
    }
}
