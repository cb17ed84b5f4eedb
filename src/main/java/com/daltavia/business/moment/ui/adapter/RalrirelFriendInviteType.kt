/*
 * Binds one list row for a member: avatar, nickname, relation badge, intimacy score and invite
 * button. Tapping the avatar routes to the member's profile. Tapping invite records an analytics
 * event, then either shows a toast when a relation exists or opens a web page for the member id.
 * The badge and the invite branch switch on the same intimacy_relation values 1 to 4, and the
 * toast reads its text back from the badge, so both must change together.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.R

import app.lib.base.image.loader.ImageLoader
import app.lib.core.service.ServiceManager
import app.lib.core.service.event.EventProperties
import app.lib.core.service.analytics.provider.AnalyticsProvider
import app.lib.core.common.util.AppContextHolder
import app.coroutine2.Globals.ToastUtils
import router.Router
import app.lib.core.ui.list.adapter.item.BaseItemType

/**
 * member may be null; every read uses safe calls. A null member leaves the nickname empty, hides
 * the badge and makes an invite tap do nothing beyond tracking.
 */
class RalrirelFriendInviteType(context: Context, val member: Member?) :
        BaseItemType<Any, RecyclerView.ViewHolder>(member) {

    override fun getLayoutId() = R.layout.item_member_invite_friend

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        ImageLoader.loadAvatar(holder.itemView.findViewById<ImageView>(R.id.iv_header), member?.avatar_url, asCircle = true)
        holder.itemView.findViewById<ImageView>(R.id.iv_header)?.let {
            it.setOnClickListener {
                Router.build("/member/info").run {
                    // member_id is passed as is, even when null.
                    withParam("id", member?.member_id)
                    navigate()
                }
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tv_nickname).text = member?.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_intimacy_type).apply {
            // Values 1 to 4 each set a label and background; 2 and 4 share one background. Any
            // other value, including null, hides the badge. Each branch sets VISIBLE again because
            // a recycled row may have been hidden.
            when (member?.intimacy_relation) {
                1 -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.bg_rect_fe5688_corner_4dp)
                    text = "CP"
                }
                2 -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.bg_rect_9129f0_corner_4dp)
                    text = "闺蜜"
                }
                3 -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.bg_rect_ffa102_corner_4dp)
                    text = "铁铁"
                }
                4 -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.bg_rect_9129f0_corner_4dp)
                    text = "知己"
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        // The score is truncated to a whole number, so 12.7 shows as "12". When it is null the
        // text is cleared, so a recycled view does not keep its previous value.
        holder.itemView.findViewById<TextView>(R.id.tv_intimacy).text = member?.intimacy_score?.let {
            it.toLong().toString()
        } ?: ""

        holder.itemView.findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            // Tracking runs on every tap, before the relation check, and always records
            // mutual_click_is_success as true whichever branch follows.
            ServiceManager.getService(AnalyticsProvider::class.java)?.track(EventProperties("mutual_click_template").apply {
                put("\$title", "intimate_wall")
                put("\$element_content", "band_relation")
                put("mutual_click_is_success", true)
                put("mutual_object_id", member?.member_id)
                put("attachment_id", "")
            })

            when (member?.intimacy_relation) {
                1, 2, 3, 4 -> {
                    // The label comes from the badge view, so relation 3 shows "已存在铁铁关系".
                    ToastUtils.showToast("已存在${holder.itemView.findViewById<TextView>(R.id.tv_intimacy_type).text}关系")
                }
                else -> {
                    // With no member id, the tap only tracks and navigates nowhere.
                    member?.member_id?.let {
                        // The environment picks the test or production host. The id is appended
                        // raw after target_id=, so id 42 ends the URL with target_id=42.
                        val baseUrl = if (AppContextHolder.isTestEnvironment()) {
                            "https://h5-test.friends.example/webview/page/social/view/close_friend/index.html?target_id="
                        } else {
                            "https://h5.friends.example/webview/page/social/view/close_friend/index.html?target_id="
                        }
                        Router.build("/webview").run {
                            withParam("url", baseUrl + it)
                            withParam("show_title_bar", false)
                            navigate()
                        }
                    }
                }
            }
        }
    }
}
