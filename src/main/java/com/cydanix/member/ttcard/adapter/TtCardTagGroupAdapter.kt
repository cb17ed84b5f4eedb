/*
 * Shows each first-level tag as a titled group that holds a wrapping list of its sub-tags, and
 * allows at most six selected sub-tags per group. Each bind builds a new FlexboxLayoutManager and
 * TtCardSubTagListAdapter over the group's subsets. The TtSubTag objects are shared, so a tap
 * changes the same flags this adapter counts. Titles read "name(selected/6)" and are recomputed
 * after each change. changeListener fires after every tap, including one refused by the limit.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.core.common.data.member.TtFirstTag
import com.cydanix.core.common.data.member.TtSubTag
import app.coroutine2.Globals.ToastUtils
import res.R

class TtCardTagGroupAdapter(var context: Context, var firstTags: List<TtFirstTag>?) : RecyclerView.Adapter<TtCardTagGroupAdapter.TagGroupViewHolder>() {

    var changeListener: (() -> Unit)? = null
    /**
     * The per-group limit, used both in the title and in the tap check.
     */
    private var maxSelectCount = 6

    override fun getItemCount(): Int {
        return firstTags?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagGroupViewHolder {
        return TagGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.m_member_item_view_tt_card_tag_group, parent, false))
    }

    override fun onBindViewHolder(holder: TagGroupViewHolder, i: Int) {
        val firstTag = firstTags?.get(i)
        // Example: 2 selected sub-tags in a group give a title such as "name(2/6)".
        holder.titleView.text = "${firstTag?.tag_name}(${countSelectedSubTags(firstTag?.tag_id)}/${maxSelectCount})"
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setFlexWrap(1)
        holder.subTagList.layoutManager = flexboxLayoutManager

        val subTags: List<TtSubTag>? = firstTag?.subsets
        // The safe cast gives null when subsets is not a MutableList, and the sub-adapter then
        // shows no chips.
        val subTagListAdapter = TtCardSubTagListAdapter(context, subTags as? MutableList<TtSubTag>)
        holder.subTagList.adapter = subTagListAdapter
        subTagListAdapter.clickListener = { adapter, tag, pos ->
            if (tag?.let { !(it.selected) } == true) {
                // Example: with 6 sub-tags already selected, 6 >= 6, so a toast is shown and
                // nothing changes. With 5, the tag is selected and the title becomes (6/6).
                if (countSelectedSubTags(firstTag?.tag_id) >= maxSelectCount) {
                    ToastUtils.showToast("此分类已经选了很多啦，试试选择别的分类吧")
                } else {
                    tag?.selected = true
                    adapter.notifyItemChanged(pos)
                    holder.titleView.text =
                        "${firstTag?.tag_name}(${countSelectedSubTags(firstTag?.tag_id)}/${maxSelectCount})"
                }
            } else {
                // Deselecting is never limited, so the count can always drop.
                tag?.selected = false
                adapter.notifyItemChanged(pos)
                holder.titleView.text =
                    "${firstTag?.tag_name}(${countSelectedSubTags(firstTag?.tag_id)}/${maxSelectCount})"
            }
            changeListener?.invoke()
        }
    }

    /**
     * Finds the group by tag_id and counts the subsets whose selected flag is set. It returns 0
     * when firstTags is null or no group matches, and when two groups share an id only the first
     * one found is counted.
     */
    private fun countSelectedSubTags(tag_id: Int?): Int {
        var count = 0
        (firstTags?.find { it.tag_id == tag_id })?.also {
            it.subsets?.forEach {
                if (it.selected) {
                    count++
                }
            }
        }
        return count
    }

    class TagGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var titleView: TextView = view.findViewById(R.id.tv_tag_group_title)
        var subTagList: RecyclerView = view.findViewById(R.id.rv_sub_tag_list)
    }
}
