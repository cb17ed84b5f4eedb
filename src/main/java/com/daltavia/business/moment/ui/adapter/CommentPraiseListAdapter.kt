/*
 * Shows reply and praise notifications in a RecyclerView: each row has the sender's avatar and
 * name, parsed HTML content, time, an optional text or thumbnail, and a background that reflects
 * read state. bindItem fills a row and wires its clicks. The avatar opens the member page, and the
 * content area fetches moment detail through loadMomentDetail before routing to the detail screen.
 * Both clicks mark the item read through updateReadState, which writes to the shared list item.
 * The canLoad flag is shared by every row, so only one detail request runs at a time.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.image2.ImageLoader
import app.log4.Logger2
import app.moment.api.MomentApi
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import app.resources3.DrawableIds
import app.coroutine2.ImageUrlHelper
import app.coroutine2.Globals.ToastUtils
import com.daltavia.business.moment.R
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.ItemCommentPraiseBinding
import com.daltavia.business.moment.utils.MomentTextUtil

class CommentPraiseListAdapter (
    private val context: Context,
    private val replyNotifications: ArrayList<ReplyNotification>,
    private var listener: OnLoadingListener?): RecyclerView.Adapter<CommentPraiseListAdapter.MyViewHolder>() {

    private val tag: String = CommentPraiseListAdapter::class.java.simpleName

    /**
     * Used as both width and height, so IMAGE and VIDEO thumbnails are requested as squares of
     * this size.
     */
    private val pixelSize = context.resources.getDimensionPixelSize(R.dimen.moment_praise_thumb_size)
    /**
     * Cleared when a detail request starts and set again in every response, error and failure
     * callback, so a request that never calls back blocks later loads.
     */
    private var canLoad = true

    interface OnLoadingListener {
        /**
         * Receives View.VISIBLE when a detail request starts and View.GONE when it ends.
         */
        fun onLoading(type: Int)
    }

    inner class MyViewHolder(val binding: ItemCommentPraiseBinding): RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemCommentPraiseBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return replyNotifications.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Writes isRead back into the list item, so a later bind of the same position keeps the read
     * look; bindItem passes item.is_read, so there only the background changes.
     */
    fun updateReadState(holder: MyViewHolder, item: ReplyNotification, isRead: Boolean) {
        val contentBackground = if (isRead) {
            context.getDrawable(R.drawable.moment_notification_read_bg)
        } else {
            context.getDrawable(R.drawable.moment_notification_unread_bg)
        }
        holder.binding.contentLayout.background = contentBackground
        if (item.is_read != isRead) {
            item.is_read = isRead
        }
    }

    fun bindItem(holder: MyViewHolder, position: Int) {
        val item = replyNotifications[position]
        updateReadState(holder, item, item.is_read)

        // Only the first row shows the top line.
        val topLineVisibility = position == 0
        holder.binding.topLine.visibility = if (topLineVisibility) View.VISIBLE else View.GONE
        holder.binding.contentLayout.visibility = View.VISIBLE
        val member = item.member
        if (member != null) {
            ImageLoader.loadUrl(holder.binding.acIcon, member.avatar_url, DrawableIds.defaultAvatar, true)
            holder.binding.momentNameText.text = member.nickname
        } else {
            holder.binding.acIcon.setImageResource(DrawableIds.defaultAvatar)
            holder.binding.momentNameText.text = ""
        }
        holder.binding.momentNameText.paint.isFakeBoldText = true
        holder.binding.acIcon.setOnClickListener {
            if (member != null) {
                updateReadState(holder, item, true)
                Router2.build("/member/info")
                    .addParameter("id", member.id)
                    .execute()
            }
        }

        val content = item.content
        if (content != null) {
            holder.binding.momentContent.text = MomentTextUtil.parseHtml(content)
        } else {
            holder.binding.momentContent.text = ""
        }
        holder.binding.time.text = item.created_at
        // Holders are recycled, so the thumbnail area and reply text are reset before the switch;
        // a row whose extra_type matches no case shows neither.
        holder.binding.praiseLayout.visibility = View.GONE
        holder.binding.replyText.text = ""
        when(item.extra_type) {
            ReplyNotification.ContentType.TEXT -> {
                holder.binding.replyText.text = item.extra_content
                holder.binding.replyText.setEmojiconSize(ScreenUtils2.dp2px(18F))
                Logger2.info(tag, "ReplyNotificationListAdapter -> initItem :: set text content = ${item.extra_content}")
            }

            ReplyNotification.ContentType.IMAGE -> {
                holder.binding.praiseLayout.visibility = View.VISIBLE
                // IMAGE hides the divider and VIDEO shows it; otherwise both load the same resized
                // thumbnail.
                holder.binding.divider.visibility = View.GONE
                val iconUrl = item.extra_content
                val resizeImageUrl = ImageUrlHelper.resizeImageUrl(iconUrl, pixelSize, pixelSize)
                ImageLoader.loadUrl(holder.binding.praiseIcon, resizeImageUrl)
            }

            ReplyNotification.ContentType.VIDEO -> {
                holder.binding.praiseLayout.visibility = View.VISIBLE
                holder.binding.divider.visibility = View.VISIBLE
                val iconUrl = item.extra_content
                val resizeImageUrl = ImageUrlHelper.resizeImageUrl(iconUrl, pixelSize, pixelSize)
                ImageLoader.loadUrl(holder.binding.praiseIcon, resizeImageUrl)
            }

            else -> {}
        }

        holder.binding.contentLayout.setOnClickListener {
            val contentCategory = item.content_category
            // A content_category of 1 opens nothing but still marks the row read; null or any
            // other value loads detail using jump_id as the moment id.
            if (contentCategory == null || contentCategory != 1){
                loadMomentDetail(item.jump_id, item.moment_comment?.id)
            }
            updateReadState(holder, item, true)
        }
    }

    /**
     * b is forwarded as scroll_to_title_position; comment_id lets the detail screen target a
     * comment.
     */
    fun loadMomentDetail(moment_id: String?, comment_id: String? = null, b: Boolean = false) {
        // An empty, null or "0" id shows a hint and returns before canLoad is touched, so no
        // loading indicator appears.
        if (TextUtils.isEmpty(moment_id) || moment_id == "0") {
            ToastUtils.showResToast(R.string.moment_unsupported_jump_hint)
            return
        }
        // A second tap while a request is in flight returns silently.
        if (canLoad) {
            canLoad = false
        } else {
            return
        }
        listener?.onLoading(View.VISIBLE)
        // A null moment_id has already returned above, so the empty-string fallback is not reached
        // from here.
        val detailCall = ApiClient.instance.getDefaultService(MomentApi::class.java)
            .getMomentDetail(moment_id ?: "")
        detailCall.enqueueResponse(true) {
            onResponse { _, response ->
                canLoad = true
                listener?.onLoading(View.GONE)
                // The whole detail response is handed to the detail screen as the "moment"
                // parameter.
                Router2.build("/moment/detail")
                    .addParameter("moment", response)
                    .addParameter("comment_id", comment_id)
                    .addParameter("scroll_to_title_position", b)
                    .execute()
            }
            // Error and failure only restore canLoad and hide loading, without navigating.
            onError { _, _ ->
                canLoad = true
                listener?.onLoading(View.GONE)
            }
            onFailure { _, _ ->
                canLoad = true
                listener?.onLoading(View.GONE)
            }
        }
    }

}
