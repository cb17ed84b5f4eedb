/*
 * Shows an empty-state row for the close-friends moment list as a full-width
 * CloseFriendMomentEmptyView built in code. Each bind wires the view's action to the invite
 * callback and sends an exposure report, and the click handler sends a click report. Two flags
 * make each report fire at most once per item instance, however often the row is rebound.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import com.daltavia.business.moment.view.CloseFriendMomentEmptyView
import com.daltavia.feature.moment.common.bean.FriendEmptyBean

class FriendsEmptyType(
    private var context: Context,
    private var emptyData: FriendEmptyBean?,
    val inviteCallback: () -> Unit,
) : AdapterItem<FriendEmptyBean?, RecyclerView.ViewHolder>(emptyData) {
    /**
     * Set on the first exposure report and never cleared, so later rebinds of the same item stay
     * silent.
     */
    private var nomoreTracked = false
    private var addFriendTracked = false

    @Override
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is a safe cast: a holder whose view is not the class built in createView is
        // skipped for binding, but it still counts toward the exposure report below.
        val view = holder.itemView as? CloseFriendMomentEmptyView
        // The callback runs the caller's invite action first, then the one-time click report.
        view?.bindData(true) {
            inviteCallback.invoke()
            trackAddFriends("add_nomoment", "add_friends")
        }
        trackNoMomentExposure("add_nomoment")
    }

    @Override
    override fun createView(parent: ViewGroup): View {
        return CloseFriendMomentEmptyView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * The flag is set before the tracker lookup, so if no MomentTracker is registered the event is
     * dropped for good rather than retried on the next bind.
     */
    private fun trackNoMomentExposure(commonPopupTypes: String) {
        if (nomoreTracked) return
        nomoreTracked = true
        ServiceLocator.get(MomentTracker::class.java)?.track(PopupExposeEvent().apply {
            put("\$title", "friends_moment")
            put("common_popup_type", commonPopupTypes)
        })
    }

    private fun trackAddFriends(commonPopupTypes: String, buttonContent: String) {
        if (addFriendTracked) return
        addFriendTracked = true
        ServiceLocator.get(MomentTracker::class.java)?.track(PopupClickEvent().apply {
            put("\$title", "friends_moment")
            put("common_popup_type", commonPopupTypes)
            put("common_popup_button_content", buttonContent)
        })
    }
}
