/*
 * Shows recommended members as rows with avatar, nickname, a saying, a horizontal tag strip and a
 * pick button. onBindViewHolder fills each row from the member at its position. Tapping the button
 * sends a follow request through applyFollow, then calls the listener set with
 * setOnMemberSelectedListener. A successful follow posts a FollowMemberEvent on the event bus.
 * context may start null and is filled from the parent on the first onCreateViewHolder, and binds
 * use it for drawables and the nested layout manager.
 */
package com.cydanix.feature.member.tags.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.tags.MemberApi
import app.base2.EventBus as EventBusManager
import com.cydanix.feature.member.tags.DrawableIds
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.RegisterRecomMember
import com.cydanix.feature.member.tags.databinding.LoginGuideItemRecomMemberBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import follow.FollowSuccessEvent as FollowMemberEvent
import app.image2.ImageLoader
import app.net.request.request
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx

class RecomMemberListAdapter(
    private var context: Context?,
    private var members: List<RegisterRecomMember>?
) : RecyclerView.Adapter<RecomMemberListAdapter.RecomMemberViewHolder>() {

    private val logTag = "RecomMemberListAdapter"
    private var onMemberSelectedListener: ((RegisterRecomMember) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecomMemberViewHolder {
        // Keeps the first parent context when none was passed in, so later binds can load
        // drawables and build the tag row.
        if (context == null) context = parent.context

        val binding = LoginGuideItemRecomMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecomMemberViewHolder(binding)
    }

    /**
     * A null member list counts as zero rows.
     */
    override fun getItemCount(): Int = members?.size ?: 0

    fun setOnMemberSelectedListener(listener: ((RegisterRecomMember) -> Unit)?) {
        onMemberSelectedListener = listener
    }

    /**
     * Sends a follow request for targetId. A null or blank id shows a toast, logs an error and
     * sends nothing.
     */
    fun applyFollow(targetId: String?) {
        if (targetId.isNullOrBlank()) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            MemberTagsLog.logger.e(logTag, "applyFollow failed, targetId id empty,return!")
            return
        }

        // JSONObject.quote escapes the id and wraps it in quotes, so an id like a"b becomes "a\"b"
        // and the body stays valid JSON.
        val requestJson = "{\"target_id\":${JSONObject.quote(targetId)}, \"type\":1,\"scene\":\"reg_recom_match\"}"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            requestJson
        )
        ApiClient.getDefaultService(MemberApi::class.java)
            .followMember(body)
            .request {
                // Only success is handled here. The posted event lets other listeners react to the
                // new follow.
                onSuccess { _, _ ->
                    EventBusManager.post(FollowMemberEvent())
                }
            }
    }

    override fun onBindViewHolder(holder: RecomMemberViewHolder, i: Int) {
        // getOrNull gives null for a null list or an out-of-range position. Every field below then
        // falls back to empty text or the not-male branch.
        val memberBean = members?.getOrNull(i)
        ImageLoader.loadUrl(
            imageView = holder.binding.avatarImage,
            url = memberBean?.avatar_url,
            circle = true
        )

        holder.binding.ageText.apply {
            text = memberBean?.nickname ?: ""
            compoundDrawablePadding = dpToPx(3)
            // The gender icon is drawn after the text, and a null member counts as not male.
            val genderIcon = if (memberBean?.isMale == true) {
                this@RecomMemberListAdapter.context?.getDrawable(DrawableIds.tagBackground)
            } else {
                this@RecomMemberListAdapter.context?.getDrawable(DrawableIds.tagIcon)
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, genderIcon, null)
        }

        holder.binding.nameText.apply {
            text = memberBean?.saying ?: ""
            setBackgroundResource(
                if (memberBean?.isMale == true) {
                    DrawableIds.femaleIcon
                } else {
                    DrawableIds.maleIcon
                }
            )
        }

        // The button label picks its pronoun from isMale.
        holder.binding.stateText.text = "选${if (memberBean?.isMale == true) "他" else "她"}"

        holder.binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@RecomMemberListAdapter.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Each bind builds a new horizontal layout manager and a ColorTagListAdapter from a
            // mutable copy of the member's tags. The copy is null when the member or its tags are
            // null.
            adapter = ColorTagListAdapter(memberBean?.tags?.toMutableList())
        }

        // The listener captures this bind's member, so a recycled holder gets a new listener on
        // every bind.
        holder.binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                memberBean?.apply {
                    // The follow request is sent first and the selection callback runs right
                    // after, without waiting for the network result.
                    applyFollow(user_id)
                    onMemberSelectedListener?.invoke(this)
                }
            }
        })
    }

    class RecomMemberViewHolder(val binding: LoginGuideItemRecomMemberBinding) :
        RecyclerView.ViewHolder(binding.root)
}
