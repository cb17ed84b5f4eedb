/*
 * Renders tabs in a RecyclerView, each row showing a name, an optional badge and a selected-state
 * icon. Selection and badge text are stored on the UikitTabItem objects, so selectTab, updateDot
 * and row clicks change them in place and then call notifyDataSetChanged to rebind every row. In
 * single-select mode a click moves the selection and reports it to the selected listener.
 * Otherwise a click only reports to the click listener.
 */
package com.daltavia.core.uikit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.resources.ids.DrawableIds
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.text.isNullish
import com.daltavia.core.uikit.bean.UikitTabItem

class UikitListTabAdapter(
  val context: Context,
  val tabs: List<UikitTabItem>?,
  @DrawableRes private val tabSelectedResId: Int = DrawableIds.tabSelectedIcon,
  private val textColorList: List<Int> = listOf("#333333".toColorInt(), "#D2D5D5".toColorInt()),
) : RecyclerView.Adapter<UikitListTabAdapter.FamilyListTabHolder>() {

    private var onTabClickListener: ((position: Int, tabItem: UikitTabItem?) -> Unit)? = null
    private var onTabSelectedListener: ((position: Int, tabItem: UikitTabItem?) -> Unit)? = null

    private var singleSelect = true
    /**
     * One start margin is shared by every badge, so updateDot overwrites it for all rows, not just
     * the targeted one.
     */
    private var dotMarginStart = 50.dp2pxInt

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FamilyListTabHolder = FamilyListTabHolder(
        LayoutInflater
            .from(context)
            .inflate(LayoutIds.listTabItem, parent, false)
    )

    /**
     * A null tab list shows no rows.
     */
    override fun getItemCount(): Int = tabs?.size ?: 0

    fun setOnTabClickListener(click: ((position: Int, tabItem: UikitTabItem?) -> Unit)?) {
        onTabClickListener = click
    }

    fun setSingleSelect(isSingle: Boolean) {
        singleSelect = isSingle
    }

    fun setOnTabSelectedListener(tabClicked: ((position: Int, tabItem: UikitTabItem?) -> Unit)?) {
        onTabSelectedListener = tabClicked
    }

    /**
     * An out-of-range position changes no badge text but still stores the margin and redraws every
     * row.
     */
    fun updateDot(position: Int, text: String?, marginStart: Int) {
        val tab = tabs?.getOrNull(position)
        dotMarginStart = marginStart
        // 角标跟随位置移动
        tab?.dot_text = text

        notifyDataSetChanged()
    }

    /**
     * Selects without calling either listener; an already-selected tab returns early, and an
     * out-of-range position deselects every tab.
     */
    fun selectTab(position: Int) {
        val tab = tabs?.getOrNull(position)
        if (tab?.tab_selected == true) return
        tabs?.forEach { it.tab_selected = false }
        tab?.tab_selected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: FamilyListTabHolder,
        @SuppressLint("RecyclerView") position: Int,
    ) {
        val tab = tabs?.get(position)
        holder.nameView.text = tab?.name

        when (tab?.tab_selected) {
            true -> {
                holder.nameView.typeface = Typeface.DEFAULT_BOLD
                holder.nameView.setTextColor(textColorList.getOrNull(0) ?: "#333333".toColorInt())
                holder.iconView.visibility = View.VISIBLE
                holder.iconView.setImageResource(tabSelectedResId)
            }

            else -> {
                holder.nameView.typeface = Typeface.DEFAULT
                holder.nameView.setTextColor(textColorList.getOrNull(1) ?: "#D2D5D5".toColorInt())
                holder.iconView.visibility = View.GONE
            }
        }

        // The margin is applied only when the badge's layout params are FrameLayout params.
        when (tab?.dot_text.isNullish()) {
            true -> holder.dotView.visibility = View.GONE
            else -> {
                holder.dotView.visibility = View.VISIBLE
                (holder.dotView.layoutParams as? FrameLayout.LayoutParams)?.marginStart =
                    dotMarginStart
                holder.dotView.text = tab?.dot_text
            }
        }

        // Captures this bind's tab and position; every selection change rebinds all rows, so the
        // captured values are refreshed after each change.
        holder.itemView.setOnClickListener {
            when {
                // 已选中的 tab 不再处理点击
                null != tab && tab.tab_selected -> {
                }

                // In multi-select mode a click leaves tab_selected untouched, and the caller
                // decides what changes.
                !singleSelect -> onTabClickListener?.invoke(position, tab)
                else -> {
                    // Clearing every tab first keeps a single tab selected, and the data is
                    // already updated when the listener runs.
                    tabs?.forEach { it.tab_selected = false }
                    tab?.tab_selected = true
                    notifyDataSetChanged()
                    onTabSelectedListener?.invoke(position, tab)
                }
            }
        }
    }

    /**
     * Looks up the three child views once per inflated row rather than on every bind.
     */
    class FamilyListTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val nameView: TextView = rootView.findViewById(ViewIds.tabName)
        val dotView: TextView = rootView.findViewById(ViewIds.tabDot)
        val iconView: ImageView = rootView.findViewById(ViewIds.tabIcon)
    }
}
