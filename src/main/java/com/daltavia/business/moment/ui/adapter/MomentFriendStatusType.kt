package com.daltavia.business.moment.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.activity.MomentFriendActivity
import com.daltavia.core.uikit.view.stateview.StateTextView
import com.daltavia.feature.moment.common.bean.MomentFriendStatus
import shared.core.base.storage.prefs.Preferences
import shared.core.feature.analytics.event.common.ClickEvent
import shared.core.feature.ui.widget.recycler.multitype.BaseItemType
import shared.core.track.api.Logger2

/**
 * @des 好友动态入口，有更新的动态时显示红点
 */
class MomentFriendStatusType(data: MomentFriendStatus)
    : BaseItemType<MomentFriendStatus, RecyclerView.ViewHolder>(data) {

    override fun getLayoutId(): Int {
        return R.layout.moment_friend_status
    }

    /**
     * The red dot shows only when the server's latest_id is greater than the id stored at the last
     * click; missing data counts as 0, so it stays hidden.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val currentId =
                Preferences.getPreferences().getLong("moment_friend_red_dot", 0L)
        val status = getData()
        val latest_id = status?.latest_id ?: 0L
        if (latest_id > currentId) {
            holder.itemView.findViewById<StateTextView>(R.id.red_dot).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<StateTextView>(R.id.red_dot).visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            Logger2.track(ClickEvent("好友动态"))
            val context = it.context
            // Storing the current latest_id hides the dot until a newer id arrives; notifyChanged
            // rebinds this row so the dot disappears at once.
            Preferences.getPreferences().putLong("moment_friend_red_dot", getData()?.latest_id)
            notifyChanged()
            val intent = Intent(context, MomentFriendActivity::class.java)
            context.startActivity(intent)
        }

    }
}
