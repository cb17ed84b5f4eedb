/*
 * Shows tag groups in a RecyclerView as title rows and content rows; the first value of each pair
 * picks the row type (2 is content, any other value is a title). Each content row holds a nested
 * list laid out with flexbox and backed by one UserTagListAdapter per group id. These nested
 * adapters are cached, so selections survive rebinding. When a nested adapter reports added and
 * removed tags, the shared per-group selection sets are updated and the caller receives the whole
 * flattened selection. Every row of type 1 is then refreshed, so its title redraws its count from
 * that same map.
 */
package com.cydanix.feature.member.tags.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.feature.member.tags.LayoutIds
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.cydanix.feature.member.tags.getLogger

internal class UserTagsAdapter(
    val groups: List<Pair<Int, UserTagGroup>>,
    private val onSelectionChanged: ((List<UserTag>) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag: String = UserTagsAdapter::class.java.simpleName

    private var context: Context? = null

    /**
     * Selected tags per group id. A null group id is stored under 0, both here and in the title
     * lookup, so groups without an id share one set.
     */
    private val selectedTags = hashMapOf<Int, HashSet<UserTag>>()

    /**
     * Holds one nested adapter per group id (null becomes 0). Two groups with the same id
     * therefore share one adapter and its selection state.
     */
    private val listAdapters = hashMapOf<Int, UserTagListAdapter>()

    override fun getItemCount() = groups.size

    override fun getItemViewType(position: Int): Int {
        val pair = groups[position]
        return pair.first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pair = groups[position]
        val type = pair.first
        val tagGroup = pair.second
        when (holder) {
            is TitleViewHolder -> {
                holder.titleView?.let {
                    val name = tagGroup.tag_type_name
                    val id = tagGroup.tag_type_id
                    val selectedCount = selectedTags[id ?: 0]?.size ?: 0
                    val maxSelectCount = tagGroup.maxSelectCount
                    // For example, a group named Hobby with 2 selected tags and a null
                    // maxSelectCount shows "Hobby(2/6)".
                    it.text = "$name($selectedCount/${maxSelectCount ?: 6})"
                }
            }
            is ContentViewHolder -> {
                // Each group keeps one list adapter, so selections made inside it survive
                // rebinding, and a reused content row is given the adapter of the group it shows.
                val groupKey = tagGroup.tag_type_id ?: 0
                val cachedAdapter = listAdapters[groupKey]
                // The layout manager is created only once for each holder's list, so a recycled
                // holder keeps the one it already has.
                if (holder.recyclerView?.layoutManager == null) {
                    val layoutManager = FlexboxLayoutManager(holder.itemView.context)
                    // setFlexDirection(0) (row) and setFlexWrap(1) (wrap) are set on the flexbox manager before it
                    // is attached.
                    layoutManager.setFlexDirection(0)
                    layoutManager.setFlexWrap(1)
                    holder.recyclerView?.layoutManager = layoutManager
                }
                if (cachedAdapter != null) {
                    // The identity check skips reassigning an adapter that is already attached,
                    // since reassigning it would rebind all of its children.
                    if (holder.recyclerView?.adapter !== cachedAdapter) holder.recyclerView?.adapter = cachedAdapter
                } else {
                    // A group with no maxSelectCount allows 6 selections here, as its title
                    // shows.
                    val adapter = UserTagListAdapter(
                        tagGroup.maxSelectCount ?: 6, tagGroup.tag_type_id ?: 0,
                        tagGroup.tags ?: emptyList()
                    )
                    adapter.setOnTagSelectedListener { groupId, added, removed ->
                        if (!selectedTags.containsKey(groupId)) {
                            selectedTags.put(groupId, hashSetOf())
                        }
                        // Removal runs before addition, so a tag that appears in both lists ends
                        // up selected.
                        selectedTags[groupId]?.removeAll(removed)
                        selectedTags[groupId]?.addAll(added)
                        getLogger().i(logTag, "onBindViewHolder :: groupId = $groupId, added = $added, removed = $removed, selected = $selectedTags")
                        // The callback receives every selected tag across all groups, not only
                        // this group's change.
                        onSelectionChanged?.invoke(getAllSelectedTags())

                        // Refresh the title rows so their selected counts are updated
                        groups.forEachIndexed { index, (itemType, itemGroup) ->
                            if (itemType == 1) {
                                notifyItemChanged(index)
                            }
                        }
                    }
                    listAdapters[groupKey] = adapter
                    holder.recyclerView?.adapter = adapter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is captured from the first parent only and never replaced later.
        if (context == null) context = parent.context

        val viewHolder = when (viewType) {
            2 -> ContentViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.tagsFragmentLayout, parent, false))
            else -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.barrageTagsItemLayout, parent, false))
        }
        return viewHolder
    }

    fun getAllSelectedTags(): List<UserTag> {
        // Flattens the sets in hash-map order rather than group order. An empty map yields an
        // empty list.
        return selectedTags.entries.fold(mutableListOf<UserTag>(), { accumulator, entry ->
            accumulator.addAll(entry.value)
            accumulator
        })
    }

    companion object
}
