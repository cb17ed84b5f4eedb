/*
 * Drives a list of tag groups in which each entry is either a title row or a content row that
 * holds a nested, wrapping list of chips. The first value of each entry is its view type: type 2
 * gets a content holder and any other type gets a title holder. Each content row owns a
 * MaleUserTagListAdapter, and that adapter's change reports are merged into selectedTagsByGroup,
 * the one place where the overall selection lives. After each merge the listener receives the flat
 * list and the type-1 rows are rebound.
 */
package com.cydanix.feature.member.tags.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.feature.member.tags.LayoutIds
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup

class MaleUserTagsAdapter(
    val maxSelect: Int,
    val groups: List<Pair<Int, UserTagGroup>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logTag: String = "MaleUserTagsAdapter"
    private var context: Context? = null
    /**
     * Keyed by group id, with 0 for a group that has none; it outlives the child adapters, so
     * selections survive holder recycling.
     */
    private val selectedTagsByGroup = HashMap<Int, HashSet<UserTag>>()
    private var listener: Function1<List<UserTag>, Unit>? = null
    /**
     * Flattens every group's set into a new list on each call, in HashMap iteration order, so
     * callers get a snapshot.
     */
    fun getSelectedTags(): MutableList<UserTag> {
        return ArrayList<UserTag>().also { target ->
            for (entry in selectedTagsByGroup.entries) {
                target.addAll(entry.value)
            }
        }
    }
    /**
     * Recomputed after each change as whether the total selected is below maxSelect; nothing in
     * this adapter reads it.
     */
    var canSelectMore = true

    fun setOnSelectedTagsChangeListener(listener: Function1<List<UserTag>, Unit>) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun getItemViewType(position: Int): Int {
        return groups[position].first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (type: Int, group: UserTagGroup) = groups[position]
        if (holder is MaleTitleViewHolder) {
            holder.titleView?.text = group.tag_type_name
            holder.titleView?.setTextColor(Color.parseColor(group.title_color ?: "#EE7080"))
        } else if (holder is MaleContentViewHolder) {
            // The child adapter is created on first bind and again whenever a recycled holder is
            // bound to a different group than the one its adapter was built for.
            if (holder.recyclerView?.adapter == null || holder.recyclerView?.tag !== group) {
                MemberTagsLog.logger.i(logTag, "onBindViewHolder :: setAdapter position" + position)
                val layoutManager = FlexboxLayoutManager(holder.itemView.context)
                layoutManager.setFlexDirection(0)
                layoutManager.setFlexWrap(1)
                holder.recyclerView?.layoutManager = layoutManager
                // The child gets 5 as its limit and this adapter as its parent, so its add check
                // counts the selections from every group.
                val adapter =
                    MaleUserTagListAdapter(5, group.tag_type_id ?: 0, group.tags ?: emptyList(), this).apply {
                        // A rebuilt adapter starts from the group's kept selection.
                        selectedTags.addAll(selectedTagsByGroup[group.tag_type_id ?: 0].orEmpty())
                        // Creates the group's set on its first change, then applies removals
                        // before additions, so a tag that is in both sets ends up selected.
                        setOnTagSelectedListener { groupId, added, removed ->
                            if (!selectedTagsByGroup.containsKey(groupId)) {
                                selectedTagsByGroup.put(groupId, HashSet())
                            }
                            selectedTagsByGroup[groupId]?.removeAll(removed)
                            selectedTagsByGroup[groupId]?.addAll(added)
                            MemberTagsLog.logger.i(logTag, "onBindViewHolder :: groupId = ${groupId}, added = ${added}, removed = ${removed}, selected = ${selectedTagsByGroup}")
                            this@MaleUserTagsAdapter.canSelectMore = this@MaleUserTagsAdapter.getSelectedTags().size < maxSelect
                            listener?.invoke(getSelectedTags())
                            // onCreateViewHolder builds type-1 rows as title holders, so every
                            // title is rebound after each change, while content rows are not
                            // notified.
                            groups.forEachIndexed { index, pair2 ->
                                val groupType = pair2.first
                                val group = pair2.second
                                if (groupType == 1) {
                                    this@MaleUserTagsAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                holder.recyclerView?.adapter = adapter
                // Stores the group so that a later bind can tell, by identity, that the holder now
                // shows a different group and must be rebuilt.
                holder.recyclerView?.tag = group
            } else {
                MemberTagsLog.logger.i(logTag, "onBindViewHolder :: hasAdapter position" + position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the first parent's context is kept, and nothing else in this adapter uses it.
        if (context == null) {
            context = parent.context
        }
        return when (viewType) {
            // Both layouts are inflated without being attached, which leaves the RecyclerView to
            // add them.
            2 -> MaleContentViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.tagsFragmentLayout, parent, false))
            else -> MaleTitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.barrageTagsItemLayout, parent, false))
        }
    }

    companion object

}
