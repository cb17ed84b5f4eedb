/*
 * Binds one member row on an intimacy wall, showing the avatar, nickname, a relation label chosen
 * from intimacy_relation, and the intimacy score. Tapping the avatar opens the member's info page.
 * Tapping the intimacy view reports a click event. It then opens a web page for the member when
 * there is no relation code from 1 to 4, and otherwise shows a toast. The label view is captured
 * during bind and read later by that click handler, so the toast repeats whatever label text the
 * row holds.
 */
package com.daltavia.business.moment.ui.adapter

import app.ui.adapter.AdapterItem
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import com.cydanix.core.common.data.member.Member
import app.image2.ImageLoader
import resources.R
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

class MemberIntimacyAdapter(
    val context: Context,
    member: Member?
) : AdapterItem<Member?, RecyclerView.ViewHolder>(member) {

    /**
     * The member may be null; every read goes through safe calls, so a null member leaves the name
     * empty and hides the label.
     */
    private val member = member


    override fun getItemLayoutRes(): Int {
        return R.layout.moment_item_member_intimacy_layout
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val ivMemberAvatar = holder.itemView.findViewById<ImageView>(R.id.ivMemberAvatar)
        ImageLoader.loadUrl(
            ivMemberAvatar,
            member?.avatar_url,
            circle = true
        )
        ivMemberAvatar?.setOnClickListener {
            Router2.build("/member/info").addParameter("id", member?.member_id).execute()
        }
        holder.itemView.findViewById<TextView>(R.id.tvName).apply {
            text = member?.nickname
        }
        val textView = holder.itemView.findViewById<TextView>(R.id.tvLabel)
        // Codes 1 to 4 each set a background and label text, with 2 and 4 sharing one background;
        // any other value, including null, hides the label, and each branch sets visibility
        // explicitly so a recycled row never keeps an earlier state.
        when (member?.intimacy_relation) {
            1 -> {
                textView.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.moment_bg_intimacy_cp)
                    text = "CP"
                }
            }
            2 -> {
                textView.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.moment_bg_intimacy_friends)
                    text = "闺蜜"
                }
            }
            3 -> {
                textView.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.moment_bg_intimacy_irons)
                    text = "铁铁"
                }
            }
            4 -> {
                textView.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.moment_bg_intimacy_friends)
                    text = "知己"
                }
            }
            else -> {
                textView.visibility = View.GONE
            }
        }

        // The score is truncated to a whole number, e.g. 87.9 shows as "87". When the score is
        // null the text view is left empty.
        holder.itemView.findViewById<TextView>(R.id.tvAffiliation).text = ""
        // The clearing line above keeps a recycled row from showing a previous member's score when
        // this member has none.
        member?.intimacy_score?.let {
            holder.itemView.findViewById<TextView>(R.id.tvAffiliation).apply {
                text = it.toLong().toString()
            }
        }

        holder.itemView.findViewById<TextView>(R.id.ivIntimacy)
            .setOnClickListener(View.OnClickListener {
                // The event is sent before the branch below, with mutual_click_is_success set to
                // true whichever branch runs.
                ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("mutual_click_template").apply {
                    put("\$title", "intimate_wall")
                    put("\$element_content", "band_relation")
                    put("mutual_click_is_success", true)
                    put("mutual_object_id", member?.member_id)
                    put("attachment_id", "")
                })
                when {
                    // A null relation is also outside 1..4 and takes this branch; e.g. relation 0
                    // with member_id 42 opens the page with target_id=42, the host chosen by
                    // AppContext.isTestMode. A null member_id does nothing.
                    member?.intimacy_relation !in 1..4 -> {
                        member?.member_id?.let { memberId ->
                            val url = if (AppContext.isTestMode) {
                                "https://h5-test.social.example/webview/page/social/view/close_friend/index.html?target_id=${memberId}"
                            } else {
                                "https://h5.social.example/webview/page/social/view/close_friend/index.html?target_id=${memberId}"
                            }
                            Router2.build("/webview")
                                .addParameter("url", url)
                                .addParameter("show_title_bar", false)
                                .execute()
                        }
                    }
                    else -> {
                        // For codes 1 to 4 the label set during bind, e.g. "CP", is inserted into
                        // the toast message.
                        ToastUtils.showToast("已存在${textView.text}关系")
                    }
                }
            })
    }


}
