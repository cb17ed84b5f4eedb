/*
 * Shows friend status entries in a RecyclerView, each row filled with the friend's nickname,
 * status images, avatar, moment text and a like badge with its count. onBindViewHolder hands each
 * non-null entry to bindItem, which fills the row, shows a publish-status link only on the
 * signed-in member's own entry, and wires the badge to onLikeClick. onLikeClick sends "like" or
 * "cancel" through requestPraise, and the shared requesting flag allows one request at a time. On
 * success it updates the entry's moment_detail in place and redraws the like views if the holder
 * still shows that entry.
 */
package com.daltavia.business.moment.ui.adapter

import app.analytics.EventDispatcher
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.friend.MomentApi
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.databinding.ItemFriendStateDetailBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.common.bean.Moment
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.request
import app.resources3.DrawableIds
import app.router.Router2
import session.UserSession
import app.moment.track.LikingMomentEvent

class FriendStateDetailAdapter(friendStateList: List<FriendState>?, sensorsTitle: String?) :
    RecyclerView.Adapter<FriendStateDetailAdapter.FriendStateDetailViewHolder>() {

    private var friendStates: List<FriendState>? = friendStateList
    private var sensorsTitle: String? = sensorsTitle
    /**
     * Set true in onLikeClick just before a request and cleared in each of requestPraise's three
     * callbacks; while it is true, further badge taps only record the click.
     */
    private var requesting = false
    /**
     * Read once when the adapter is built, so the isMe check in bindItem uses the member from that
     * moment.
     */
    private var currentMember: Member? = UserSession.getInstance().getMember()

    override fun getItemCount(): Int {
        return friendStates?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendStateDetailViewHolder {
        val binding = ItemFriendStateDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FriendStateDetailViewHolder(binding)
    }

    /**
     * The badge icon follows is_like. When like_count is null the text reads "null", but it stays
     * hidden because the fallback count is 0 and only counts above 0 are shown.
     */
    private fun bindLikeView(holder: FriendStateDetailViewHolder, item: FriendState, position: Int) {
        // 更新头像
        val momentDetail = item.moment_detail
        val isLiked = momentDetail?.is_like == true
        holder.binding.friendAvatar
            .setWidth(0F)
            .setColor(Color.parseColor("#1A000000"))
            .isFill(true)
            .refresh()
        // 更新点赞图标
        holder.binding.badgeView.setImageResource(if (isLiked) DrawableIds.LIKED_ICON else DrawableIds.UNLIKED_ICON)
        holder.binding.likeCountText.text = momentDetail?.like_count.toString()
        // 点赞数
        val likeCount = momentDetail?.like_count ?: 0
        holder.binding.likeCountText.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
    }

    override fun onBindViewHolder(holder: FriendStateDetailViewHolder, position: Int) {
        // get throws for a position outside the list; a null element at a valid position binds
        // nothing.
        friendStates?.get(position)?.let { wrapper ->
            bindItem(holder, wrapper, position)
        }
    }

    private fun bindItem(holder: FriendStateDetailViewHolder, state: FriendState, position: Int) {
        holder.binding.contentText.text = state.nick_name
        ImageLoader.loadImage(holder.binding.levelIcon, state.current_state?.state_bg)
        ImageLoader.loadImage(holder.binding.coverImage, state.current_state?.icon)

        // 头像
        holder.binding.avatarView
            .setColor(-0x1)
            .isFill(true)
            .setWidth(0F)
            .refresh()
        ImageLoader.loadImage(holder.binding.genderIcon, state.avatar_url, isCircle = true)
        holder.binding.distanceText.text = state.moment_detail?.time_desc
        holder.binding.timeText.text = state.moment_detail?.content
        holder.binding.commentCountText.text = state.current_state?.name
        ImageLoader.loadImage(holder.binding.emojiIcon, state.current_state?.icon)
        bindLikeView(holder, state, position)
        val isMe = state.uid == currentMember?.id
        // Both branches set visibility because a recycled holder may still carry the other
        // branch's state.
        if (isMe) {
            holder.binding.divider.visibility = View.VISIBLE
            holder.binding.nameText.visibility = View.VISIBLE
            holder.binding.nameText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build3("/moment/publish_status")
                        .addParameter("common_refer_page", "moment_type")
                        .execute()
                }
            })
        } else {
            holder.binding.divider.visibility = View.GONE
            holder.binding.nameText.visibility = View.GONE
        }
        // The listener is replaced on every bind, so it always captures the entry currently shown.
        holder.binding.badgeView.setOnClickListener { view ->
            onLikeClick(state, this, holder, position, view)
        }
    }

    @SensorsDataInstrumented
    private fun onLikeClick(
        data: FriendState,
        adapter: FriendStateDetailAdapter,
        holder: FriendStateDetailViewHolder,
        position: Int,
        view: View
    ) {
        // isLike is the state being requested: tapping an unliked entry, or one with no
        // moment_detail, asks for "like".
        val isLike = !(data.moment_detail?.is_like == true)
        val type = if (isLike) "like" else "cancel"
        // With a request in flight, the tap is recorded for analytics and otherwise ignored.
        if (adapter.requesting) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        adapter.requesting = true
        adapter.requestPraise(data.moment_detail?.moment_id, type) { res ->
            val momentDetail = data.moment_detail
            var likeCount = momentDetail?.like_count ?: 0
            // The count is adjusted locally, and the returned Moment is not used.
            likeCount = if (isLike) {
                likeCount + 1
            } else {
                likeCount - 1
            }
            // Example: count 0 with a cancel gives -1, which is clamped to 0.
            if (likeCount < 0) likeCount = 0
            // With no moment_detail these writes are skipped, and the rebind shows a hidden count.
            data.moment_detail?.is_like = isLike
            data.moment_detail?.like_count = likeCount
            // The view is rebound only while the holder still shows this item; a recycled holder
            // picks up the new state when this item is bound again.
            val current = holder.adapterPosition
            // Comparing by identity keeps a recycled holder from being drawn with this entry's
            // like state.
            if (current != RecyclerView.NO_POSITION && adapter.friendStates?.getOrNull(current) === data) {
                adapter.bindLikeView(holder, data, current)
            }
        }
        // The event fires on every accepted tap when the request is sent, whether or not it later
        // succeeds.
        EventDispatcher.track(
            LikingMomentEvent(
                sensorsTitle,
                data.moment_detail?.moment_id,
                data.moment_detail?.exptRecomId,
                data.uid,
                data.moment_detail?.member?.getShadowId()
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun requestPraise(momentId: String?, type: String, onSuccess: (Moment) -> Unit) {
        val call = ApiClient
            .getDefaultService(MomentApi::class.java)
            .likeMoment(momentId, type, null)
        call.request {
            // requesting is cleared before onSuccess runs, so a tap handled during the callback
            // can start a new request.
            onResponse { _, moment ->
                requesting = false
                onSuccess.invoke(moment)
            }
            // On failure or error only the flag is reset; the entry and its views keep their
            // previous like state.
            onFailure { _, _ ->
                requesting = false
            }
            onError { _, _ ->
                requesting = false
            }
        }
    }

    inner class FriendStateDetailViewHolder(mBinding: ItemFriendStateDetailBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        val binding = mBinding
    }
}
