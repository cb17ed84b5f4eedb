/*
 * Binds a list of reply notifications to rows in a RecyclerView and routes taps on them to other
 * screens. Small-team request rows show only the teams layout, while all other rows show avatar,
 * nickname, content, time and an optional text, image or video extra. Tapping the avatar or the
 * content area marks the item read through updateReadState, which changes the row background and
 * writes is_read back into the list item so a later rebind shows the same state. Content taps
 * either open the praise detail route directly or fetch the moment through loadMomentDetail, where
 * the loading flag lets only one request run at a time and the listener is told to show or hide a
 * loading view.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.coroutine2.ImageUrlHelper
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.log4.Logger2
import app.moment.api.MomentApi
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.param.ParamType
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StyleIds
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.utils.MomentTextUtil
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView

/**
 * The list is used by reference, so item count and bindings follow changes made by its owner, and
 * this adapter changes the is_read field of its items.
 */
class ReplyNotificationListAdapter constructor(
    private val context: Context,
    private val replyNotificationList: ArrayList<ReplyNotification>,
    private var listener: OnLoadingListener?
) : RecyclerView.Adapter<ReplyNotificationListAdapter.MyViewHolder>() {

    private val TAG = ReplyNotificationListAdapter::class.java.simpleName
    /**
     * Used as both width and height when resizing the extra thumbnail URL, giving a square image.
     */
    private val itemSpacing = context.resources.getDimensionPixelSize(DimenIds.listItemSpacing)

    // true while no moment detail request is running
    private var loading = true

    /**
     * Each view is looked up once when the row is inflated and reused on every rebind.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val nicknameText = view.findViewById<TextView>(ResourceIds.nickname)
        val headerView = view.findViewById<View>(ResourceIds.header)
        val teamsBackgroundView = view.findViewById<View>(ResourceIds.teamsLayout)
        val contentContainer = view.findViewById<View>(ResourceIds.contentLayout)
        val avatarImage = view.findViewById<ImageView>(ResourceIds.avatar)
        val closeFriendBadge = view.findViewById<View>(ResourceIds.closeFriendBadge)
        val contentText = view.findViewById<TextView>(ResourceIds.content)
        val actionText = view.findViewById<TextView>(ResourceIds.actionText)
        val actionView = view.findViewById<View>(ResourceIds.actionView)
        val timeText = view.findViewById<TextView>(ResourceIds.time)
        val emptyHint = view.findViewById<TextView>(ResourceIds.emptyHint)
        val extraContent = view.findViewById<UiKitEmojiconTextView>(ResourceIds.extraContent)
        val extraContainer = view.findViewById<View>(ResourceIds.extraLayout)
        val imageContainer = view.findViewById<View>(ResourceIds.imageLayout)
        val extraImage = view.findViewById<ImageView>(ResourceIds.extraImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.notificationItemLayout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = initItem(holder, position)

    override fun getItemCount(): Int = replyNotificationList.size

    /**
     * The read background is applied before the type check because updateReadState itself picks
     * the teams layout or the content layout from meta_type.
     */
    fun initItem(holder: MyViewHolder, position: Int) {
        val notification = replyNotificationList[position]
        val member = notification.member

        updateReadState(holder, notification, notification.is_read)

        // Small-team rows show only the teams layout and skip the binding below.
        if (notification.meta_type == ReplyNotification.MetaType.SMALL_TEAMS_REQUEST) {
            // Only the first row shows the header, so it appears once at the top of the list.
            holder.headerView.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.teamsBackgroundView.visibility = View.VISIBLE
            holder.contentContainer.visibility = View.GONE
            return
        }

        holder.nicknameText.paint.isFakeBoldText = true
        holder.headerView.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.teamsBackgroundView.visibility = View.GONE
        holder.contentContainer.visibility = View.VISIBLE
        if (member != null) {
            ImageLoader.loadUrl(holder.avatarImage, member.avatar_url, DrawableIds.defaultAvatar, true)
            holder.nicknameText.text = member.nickname
            if (notification.meta_type == ReplyNotification.MetaType.MOMENT_LIKE ||
                notification.meta_type == ReplyNotification.MetaType.MOMENT_COMMENT_LIKE
            ) {
                // A null like_peoples counts as 0, so with 3 likers the combined like_nicknames
                // text is shown and with 1 or null the single member nickname is shown.
                if ((notification.like_peoples ?: 0) > 1) {
                    holder.nicknameText.text = notification.like_nicknames
                } else {
                    holder.nicknameText.text = member.nickname
                }
            } else {
                holder.nicknameText.text = member.nickname
            }
            // isCloseFriend is nullable, and null shows the badge the same as false does: hidden.
            holder.closeFriendBadge.visibility = if (notification.isCloseFriend == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // With no member, avatar, nickname and badge are reset so a recycled row does not keep
            // the previous member.
            holder.avatarImage.setImageResource(DrawableIds.defaultAvatar)
            holder.nicknameText.text = ""
            holder.closeFriendBadge.visibility = View.GONE
        }
        // Without a member the tap only records the click event; no read change and no navigation
        // happen.
        holder.avatarImage.setOnClickListener { view ->
            member?.let {
                // 标记为已读
                updateReadState(holder, notification, true)
                Router2.build("/member/info").addParameter("id", it.id).execute()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // For FRIEND_REQUEST rows neither view is set here, so they keep whatever visibility the
        // layout or an earlier binding of this holder gave them.
        if (notification.meta_type != ReplyNotification.MetaType.FRIEND_REQUEST) {
            holder.actionText.visibility = View.GONE
            holder.actionView.visibility = View.VISIBLE
        }
        // Null content clears the text so a recycled row never keeps the previous item's text.
        holder.contentText.text = notification.content?.let { MomentTextUtil.parseHtml(it) } ?: ""
        holder.timeText.text = notification.created_at
        holder.emptyHint.visibility = View.GONE
        holder.contentText.visibility = View.VISIBLE
        // A comment notification with no comment object shows the empty hint in place of the
        // content text.
        if (notification.meta_type == ReplyNotification.MetaType.MOMENT_COMMENT && notification.moment_comment == null) {
            holder.emptyHint.visibility = View.VISIBLE
            holder.contentText.visibility = View.GONE
        }

        // The extra area is reset before the switch so a recycled row does not keep an earlier
        // item's image or text.
        holder.extraContainer.visibility = View.GONE
        holder.extraContent.text = ""
        when (notification.extra_type) {
            ReplyNotification.ContentType.TEXT -> {
                holder.extraContent.text = notification.extra_content
                holder.extraContent.setEmojiconSize(ScreenUtils2.dpToPx(18f))
                Logger2.i(TAG, "ReplyNotificationListAdapter -> initItem :: set text content = ${notification.extra_content}")
            }

            ReplyNotification.ContentType.IMAGE -> {
                holder.extraContainer.visibility = View.VISIBLE
                holder.imageContainer.visibility = View.GONE
                val extraImageUrl = ImageUrlHelper.resizeImageUrl(notification.extra_content, itemSpacing, itemSpacing)
                ImageLoader.loadUrl(holder.extraImage, extraImageUrl)
            }

            ReplyNotification.ContentType.VIDEO -> {
                holder.extraContainer.visibility = View.VISIBLE
                // VIDEO shows the image container on top of the same thumbnail, while IMAGE hides
                // it, which is the only difference between the two branches.
                holder.imageContainer.visibility = View.VISIBLE
                val extraImageUrl = ImageUrlHelper.resizeImageUrl(notification.extra_content, itemSpacing, itemSpacing)
                ImageLoader.loadUrl(holder.extraImage, extraImageUrl)
            }

            else -> {}
        }

        // For MOMENT jumps on like notifications with more than one liker, the whole notification
        // goes to the praise detail page. With one liker, the moment is loaded only when
        // content_category is not 1. Other MOMENT jumps load the moment and ask the detail screen
        // to scroll only when a comment is attached. MOMENT_COMMENT jumps use the comment's
        // moment_id, and any other jump type shows a toast unless the row is a friend request.
        holder.contentContainer.setOnClickListener { view ->
            if (notification.jump_type == ReplyNotification.JumpType.MOMENT) {
                if (notification.meta_type == ReplyNotification.MetaType.MOMENT_LIKE ||
                    notification.meta_type == ReplyNotification.MetaType.MOMENT_COMMENT_LIKE
                ) {
                    if ((notification.like_peoples ?: 0) > 1) {
                        Router2.build("/message/comment_praise_detail")
                            .addParameter("notification", notification, ParamType.SERIALIZABLE)
                            .execute()
                    } else if (notification.content_category != 1) {
                        loadMomentDetail(notification.jump_id, notification.moment_comment?.id)
                    }
                } else {
                    if (notification.moment_comment == null) {
                        loadMomentDetail(notification.jump_id, notification.moment_comment?.id)
                    } else {
                        loadMomentDetail(notification.jump_id, notification.moment_comment?.id, true)
                    }
                }
            } else if (notification.jump_type == ReplyNotification.JumpType.MOMENT_COMMENT) {
                // A null moment_comment passes a null id, which loadMomentDetail rejects with its
                // own toast.
                loadMomentDetail(notification.moment_comment?.moment_id, notification.moment_comment?.id)
            } else if (notification.meta_type != ReplyNotification.MetaType.FRIEND_REQUEST) {
                ToastUtils.showToast("暂不支持该通知类型的跳转")
            }
            // The row is marked read after any tap, even when no navigation happened or the
            // request was dropped.
            updateReadState(holder, notification, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The background always follows isRead, but the model is only written when its value differs.
     */
    fun updateReadState(holder: MyViewHolder, notification: ReplyNotification, isRead: Boolean) {
        val drawable = if (isRead) {
            context.getDrawable(DrawableIds.readBackground)
        } else {
            context.getDrawable(DrawableIds.unreadBackground)
        }
        val backgroundView = if (notification.meta_type == ReplyNotification.MetaType.SMALL_TEAMS_REQUEST) {
            holder.teamsBackgroundView
        } else {
            holder.contentContainer
        }
        backgroundView.background = drawable
        if (notification.is_read != isRead) notification.is_read = isRead
    }

    /**
     * A null, empty or "0" id shows a hint and stops. A call made while a request is running
     * returns silently. Otherwise loading is cleared and the listener gets VISIBLE. Each of the
     * response, error and failure callbacks sets loading back to true and sends GONE, so a failed
     * request never blocks later taps. For example, two quick taps send one request only.
     */
    fun loadMomentDetail(momentId: String?, commentId: String? = null, badge: Boolean = false) {
        if (momentId.isNullOrEmpty() || momentId == "0") {
            ToastUtils.showResToast(StyleIds.unsupportedJumpHint)
            return
        }
        if (!loading) {
            return
        }
        loading = false
        listener?.onLoading(View.VISIBLE)
        ApiClient.getDefaultService(MomentApi::class.java).getMomentDetail(momentId).enqueueResponse(true) {
            onResponse { _, moment ->
                loading = true
                listener?.onLoading(View.GONE)
                Router2.build("/moment/detail")
                    .addParameter("moment", moment)
                    .addParameter("comment_id", commentId)
                    .addParameter("scroll_to_title_position", badge)
                    .execute()
            }
            onError { _, _ ->
                loading = true
                listener?.onLoading(View.GONE)
            }
            onFailure { _, _ ->
                loading = true
                listener?.onLoading(View.GONE)
            }
        }
    }

    /**
     * The status passed here is a View visibility constant, either VISIBLE or GONE.
     */
    interface OnLoadingListener {
        fun onLoading(status: Int)
    }

}
