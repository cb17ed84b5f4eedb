/*
 * Shows one group's tags as tappable items and tracks which are selected, up to maxSelectCount. A
 * tap removes a selected tag, or adds an unselected one if there is room. The change is then
 * reported to the listener as added and removed sets, with groupId, and only that item is redrawn.
 * Selection lives only in this adapter's set, so it lasts as long as the adapter does.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.DrawableIds
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.TagsItemContentBinding
import app.coroutine2.Globals.ToastUtils

class UserTagListAdapter(
    private val maxSelectCount: Int,
    private val groupId: Int,
    private val data: List<UserTag>
) : RecyclerView.Adapter<UserTagListAdapter.TagContentHolder>() {

    private val logTag = UserTagListAdapter::class.java.simpleName
    /**
     * Membership uses UserTag equality, so two equal tags count as one selection.
     */
    private val selectedTags = HashSet<UserTag>()
    /**
     * Recomputed on each tap, before the add-or-remove choice is made.
     */
    private var canSelectMore = true
    private var onTagSelectedListener: ((groupId: Int, appendTag: Set<UserTag>, deleteTag: Set<UserTag>) -> Unit)? =
        null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagContentHolder {
        val binding = TagsItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagContentHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    fun setOnTagSelectedListener(listener: (groupId: Int, appendTag: Set<UserTag>, deleteTag: Set<UserTag>) -> Unit) {
        onTagSelectedListener = listener
    }

    override fun onBindViewHolder(holder: TagContentHolder, i: Int) {
        val tagBean: UserTag = data[i]
        // The item view carries its position and tag for the click handler
        holder.binding.root.tag = i to tagBean

        holder.binding.tagText.apply {
            text = tagBean.tag_name ?: ""
        }

        // An item's look comes only from selectedTags, so the notifyItemChanged after a tap is
        // what refreshes it.
        if (selectedTags.contains(tagBean)) {
            holder.itemView.setBackgroundResource(DrawableIds.tagDefaultBackground)
            holder.binding.tagText.setTextColor(Color.parseColor("#078CFF"))
        } else {
            holder.itemView.setBackgroundResource(DrawableIds.tagSelectedBackground)
            holder.binding.tagText.setTextColor(Color.parseColor("#989898"))
        }

        holder.itemView.setOnClickListener { view ->
            val pair = view.tag as? Pair<*, *>
            val tag = pair?.second
            val j = pair?.first

            // With maxSelectCount 3 and 3 tags selected, this is false. A new tag is then refused
            // with a toast, while a selected tag can still be removed.
            canSelectMore = selectedTags.size < maxSelectCount

            if (tag is UserTag && j is Int) {
                if (selectedTags.contains(tagBean)) {
                    selectedTags.remove(tag)
                    // The listener gets a set holding the one changed tag and an empty set for the
                    // other side.
                    onTagSelectedListener?.invoke(groupId, emptySet(), setOf(tag))
                } else if (canSelectMore) {
                    selectedTags.add(tag)
                    onTagSelectedListener?.invoke(groupId, setOf(tag), emptySet())
                } else {
                    ToastUtils.showToast("此分类已达最大选择上限哦！")
                }

                // Redraws only the tapped item, at the position taken from the view's tag.
                notifyItemChanged(j)
                MemberTagsLog.logger.i(logTag, "onTagSelected :: $i")
            }
        }
    }

    inner class TagContentHolder(val binding: TagsItemContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
