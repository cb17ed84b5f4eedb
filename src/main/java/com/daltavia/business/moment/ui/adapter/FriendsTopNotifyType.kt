/*
 * Renders the banner row at the top of the friends moment list, choosing its text, colours and
 * button from the string state in the notify bean. bindView first resets the styled views to
 * defaults, then applies one state branch; unknown states and "state_close" hide the row. A button
 * press either goes to the Listener with the last bound position, opens the invite route, or sends
 * a nudge request. A successful nudge switches the bean to "state_has_notify" and asks the adapter
 * to redraw the row. Two flags limit the exposure and click reports to one each per item instance.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import resources.StringIds
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent
import app.network.ApiClient
import api.MomentApi
import app.moment.tracking.MomentTracker
import router.Router
import app.coroutine2.Globals.ToastUtils
import app.services.ServiceLocator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.daltavia.business.moment.databinding.MomentFriendTopNotifyBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendNotifyBean

class FriendsTopNotifyType(private var context: Context, private var notifyBean: FriendNotifyBean?, private val listener: Listener?) : AdapterItem<FriendNotifyBean?, RecyclerView.ViewHolder>(notifyBean) {
    /**
     * Kept from the latest bind so markHasNotify can find the holder's current adapter position
     * after the async nudge reply.
     */
    private var boundItemView: View? = null
    /**
     * Position at bind time; this is what the Listener receives, and it can be stale if items move
     * before a click.
     */
    private var boundPosition: Int? = -1
    /**
     * Guards trackPopupExposure for every state, not only the nudge one: once any state reports an
     * exposure, later states of this item report none.
     */
    private var nudgeTracked: Boolean = false
    /**
     * Guards every click report; markHasNotify also sets it, so no further click report follows a
     * successful nudge.
     */
    private var addTracked: Boolean = false
    override fun getItemLayoutRes(): Int {
        return LayoutIds.fullSpan
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is recreated on every bind from the holder's view, so it assumes that view
        // was inflated from the fullSpan layout.
        val binding = MomentFriendTopNotifyBinding.bind(holder.itemView)

        // Defaults are restored before the branch because holders are recycled, and a row last
        // hidden or styled by another state would otherwise keep that look.
        holder.itemView.visibility = View.VISIBLE
        binding.linearLayout.setNormalBackgroundColor(Color.WHITE)
        binding.stateText.setTextColor(Color.parseColor("#FFFFFF"))
        binding.stateText.setNormalBackgroundColor(Color.parseColor("#008CFF"))
        binding.iconView.visibility = View.GONE
        binding.stateText.setCompoundDrawables(null, null, null, null)
        boundItemView = holder.itemView
        boundPosition = position
        // A null bean or null state falls to the else branch and hides the row.
        when (notifyBean?.state) {
            "state_add_widget" -> {
                binding.linearLayout.setNormalBackgroundColor(Color.parseColor("#07078CFF"))
                binding.iconView.visibility = View.VISIBLE
                binding.titleText.text = context.getString(StringIds.friend_top_notify_title)
                binding.stateText.text = context.getString(StringIds.friend_top_notify_add_widget)
                // Click order: the Listener is told first, then the one-time click report is sent.
                binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        dispatchPrimaryAction()
                        trackPopupExposureWithButton("add_widget", "add_widget")
                    }
                })
                // Closing marks the bean "state_close" before notifying the Listener, so a rebind
                // triggered by it hides the row.
                binding.iconView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        closeNotify()
                    }
                })
                trackPopupExposure("add_widget")
            }
            "state_not_notify" -> {
                // The drawable is given bounds equal to its minimum size because
                // setCompoundDrawables draws only within bounds already set on the drawable.
                binding.stateText.setCompoundDrawables(context.resources.getDrawable(DrawableIds.moment_ic_friend_top_notify, null).apply {
                    setBounds(0, 0, this.minimumWidth, this.minimumHeight)
                }, null, null, null)
                binding.titleText.text = context.getString(StringIds.friend_top_notify_title_with_names, buildNameText())
                binding.stateText.text = context.getString(StringIds.friend_top_notify_nudge)
                binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        sendNudge()
                        trackPopupExposureWithButton("nudge", "nudge")
                    }
                })
                trackPopupExposure("nudge")
            }
            // 您已提示TA
            "state_has_notify" -> {
                // In this state the button is faded blue and its click handler does nothing, which
                // replaces any handler left by an earlier state on a recycled view.
                binding.stateText.setNormalBackgroundColor(Color.parseColor("#80078CFF"))
                binding.stateText.setCompoundDrawables(context.resources.getDrawable(DrawableIds.moment_ic_friend_top_notify, null).apply {
                    setBounds(0, 0, this.minimumWidth, this.minimumHeight)
                }, null, null, null)
                binding.titleText.text = context.getString(StringIds.friend_top_notify_title_with_names, buildNameText())
                binding.stateText.text = context.getString(StringIds.friend_top_notify_has_notify)
                binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                    }
                })
            }
            // 添加密友
            "state_no_friend" -> {
                binding.titleText.text = context.getString(StringIds.friend_top_notify_no_friends)
                binding.stateText.text = context.getString(StringIds.friend_top_notify_add_friends)
                binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        openInviteRoute()
                        trackPopupExposureWithButton("add_moment", "add_friends")
                    }
                })
                trackPopupExposure("add_moment")
            }
            "state_close" -> {
                holder.itemView.visibility = View.GONE
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    private fun dispatchPrimaryAction() {
        listener?.onPrimaryAction(notifyBean, boundPosition)
    }

    private fun closeNotify() {
        notifyBean?.state = "state_close"
        listener?.onSecondaryAction(notifyBean, boundPosition)
    }

    private fun openInviteRoute() {
        Router.build("/moment/close_friend/invite").navigate()
    }

    private fun trackPopupExposure(commonPopupTypes: String) {
        if (nudgeTracked) return
        nudgeTracked = true
        ServiceLocator.get(MomentTracker::class.java)?.track(PopupExposeEvent().apply {
            put("\$title", "friends_moment")
            put("common_popup_type", commonPopupTypes)
        })
    }


    private fun trackPopupExposureWithButton(commonPopupTypes: String, buttonContent: String) {
        if (addTracked) return
        addTracked = true
        ServiceLocator.get(MomentTracker::class.java)?.track(PopupClickEvent().apply {
            put("\$title", "friends_moment")
            put("common_popup_type", commonPopupTypes)
            put("common_popup_button_content", buttonContent)
        })
    }

    private fun sendNudge() {
        // Failures and unsuccessful replies are ignored and leave the state unchanged, so the
        // nudge button stays; the click report has already been sent by the caller.
        ApiClient.instance.getDefaultService(MomentApi::class.java).request().enqueue(object : Callback<ResponseBaseBean<ApiResult>> {
            override fun onResponse(
                call: Call<ResponseBaseBean<ApiResult>>,
                response: Response<ResponseBaseBean<ApiResult>>
            ) {
                if (response.isSuccessful) {
                    // A null body counts as failure.
                    val isSuccess = response.body()?.isSuccess ?: false
                    if (isSuccess) {
                        ToastUtils.showTextToast("密友已收到你的戳一戳，分享时刻会通知你哦")
                        // The bean becomes "has notify" and the shown row is rebound so the label
                        // and button change at once.
                        markHasNotify()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBaseBean<ApiResult>>, t: Throwable) {
            }
        })
    }

    private fun markHasNotify() {
        notifyBean?.state = "state_has_notify"
        addTracked = true
        // The adapter position is looked up again instead of using boundPosition because rows may
        // have shifted while the request was in flight; if the view is detached or has no
        // position, no refresh happens.
        boundItemView?.let { view ->
            val recyclerView = view.parent as? RecyclerView ?: return@let
            val position = recyclerView.getChildViewHolder(view).absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Example: names A, B, C, D give 「A」、「B」、「C」等, three names give 「A」、「B」、「C」, one name gives
     * 「A」, and a null list gives an empty string.
     */
    private fun buildNameText(): String {
        val builder = StringBuilder()
        val nameList = notifyBean?.nameList
        if (nameList != null) {
            for ((index, name) in nameList.withIndex()) {
                builder.append("「${name}」")
                // Recomputed each pass from the bean, this equals the list size minus one, so only
                // the last name gets no separator.
                val lastIndex = (notifyBean?.nameList?.size ?: 0) - 1
                if (index < lastIndex) {
                    // 最多展示三个名字，其余用“等”省略
                    if (index >= 2) {
                        builder.append("等")
                        break
                    }
                    builder.append("、")
                }
            }
        }
        return builder.toString()
    }

    /**
     * Implemented by the list's owner; both calls pass the bean and the position saved at the last
     * bind.
     */
    interface Listener {
        fun onPrimaryAction(friendNotifyBean: FriendNotifyBean?, position: Int?)
        fun onSecondaryAction(friendNotifyBean: FriendNotifyBean?, position: Int?)
    }
}
