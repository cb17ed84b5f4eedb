/*
 * Shows one group's tags as selectable chips and tracks which ones are picked. A click toggles the
 * tag in selectedTags and reports the change to the listener as (groupId, added, removed). It then
 * rebinds that row so the chip switches between being filled with the tag color and being white
 * with a grey stroke. Adding is refused with a toast once the parent already holds five selections
 * across all groups, while removing is always allowed.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.TagsItemContentMaleBinding

class MaleUserTagListAdapter(
    private val maxSelectCount: Int,
    private val groupId: Int,
    private val userTags: List<UserTag>,
    private val parentAdapter: MaleUserTagsAdapter?
) : RecyclerView.Adapter<MaleUserTagListAdapter.MaleTagContentHolder>() {
    val TAG = MaleUserTagListAdapter::class.java.simpleName
    /**
     * The parent sets this and uses it to copy each of this group's changes into its own per-group
     * map.
     */
    private var selectionListener: ((Int, Set<UserTag>, Set<UserTag>) -> Unit)? = null
    /**
     * The parent fills this before binding, so a rebuilt adapter shows earlier picks; contains and
     * remove depend on UserTag equality.
     */
    val selectedTags = HashSet<UserTag>()
    var canSelectMore = true

    inner class MaleTagContentHolder(val binding: TagsItemContentMaleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaleTagContentHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = TagsItemContentMaleBinding.inflate(inflater, parent, false)
        return MaleTagContentHolder(root)
    }

    override fun getItemCount(): Int {
        return userTags.size
    }

    fun setOnTagSelectedListener(listener: (Int, Set<UserTag>, Set<UserTag>) -> Unit) {
        selectionListener = listener
    }

    override fun onBindViewHolder(holder: MaleTagContentHolder, position: Int) {
        val tag = userTags[position]
        holder.binding.root.tag = position to tag
        holder.binding.stateText.text = tag.tag_name ?: ""
        if (selectedTags.contains(tag)) {
            holder.binding.stateText.setNormalBackgroundColor(Color.parseColor(tag.tag_color ?: "#EE7080"))
            holder.binding.stateText.setStateStrokeWidth(dpToPx(0), dpToPx(0),dpToPx(0))
            holder.binding.stateText.setTextColor(Color.WHITE)
        } else {
            holder.binding.stateText.setNormalBackgroundColor(Color.WHITE)
            val strokeColor = Color.parseColor("#BDBDBD")
            holder.binding.stateText.setStateStrokeColor(strokeColor, strokeColor, strokeColor)
            holder.binding.stateText.setStateStrokeWidth(dpToPx(1), dpToPx(1),dpToPx(1))
            holder.binding.stateText.setTextColor(Color.BLACK)
        }
        holder.itemView.setOnClickListener {
            val pair: Pair<*, *>? = it.tag as? Pair<*, *>
            val selectedTag = pair?.second
            val clickedPosition = pair?.first
            // This is computed before the toggle, so it reflects the count before this click, and
            // the add check below does not read it.
            canSelectMore = selectedTags.size < maxSelectCount
            if (selectedTag is UserTag && clickedPosition is Int) {
                if (selectedTags.contains(tag)) {
                    selectedTags.remove(selectedTag)
                    selectionListener?.invoke(groupId, emptySet(), setOf(selectedTag))
                } else {
                    // the limit applies to the tags selected across all groups
                    val selectedTagsSize = parentAdapter?.getSelectedTags()?.size ?: 0
                    // A null parent gives a count of 0, so the limit never blocks. Example: 2 tags
                    // picked here and 3 in another group make 5, so a sixth is refused.
                    if (selectedTagsSize >= 5) {
                        ToastUtils.showToastCentered("最多选择5个标签")
                    } else {
                        selectedTags.add(selectedTag)
                        selectionListener?.invoke(groupId, setOf(selectedTag), emptySet())
                    }
                }
                // The position comes from the Pair stored on the view at bind time, and only this
                // chip is restyled.
                notifyItemChanged(clickedPosition)
                MemberTagsLog.logger.i(TAG, "onTagSelected :: ${position}")
            }
        }
    }
}
