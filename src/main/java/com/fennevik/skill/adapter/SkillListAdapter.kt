/*
 * Feeds a RecyclerView grid of skills from a private list that setSkills replaces in full. For
 * each row, the bean's viewType picks either an upgrade entry spanning 4 spans or a skill cell.
 * Binding a skill cell styles it by pageType (0, 1 or 2) and dims it while its unlockLv is above
 * the stored currentCpLv. Tapping a cell first marks that skill as the only selected one and
 * rebinds everything, then passes the bean and position to the registered listener at most once
 * per second per position. The span sizes take effect only after attachSpanSizeLookup is called
 * with the grid's layout manager.
 */
package com.fennevik.skill.adapter

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext as Globals
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.image2.ImageLoader
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.skill_main.databinding.ItemViewSkillItemBinding
import com.fennevik.skill.skill_main.databinding.ItemViewSkillUpgradeBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * <pre>
 * @description: 技能列表适配器
 * </pre>
 */
class SkillListAdapter(private var pageType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * viewType value that getItemViewType, onCreateViewHolder and the span lookup all treat as
         * the full-width upgrade entry; every other value yields a skill cell.
         */
        const val UPGRADE_ITEM = 0
    }

    private var clickListener: Function2<SkillBean?, Int?, Unit>? = null
    private var skills = ArrayList<SkillBean>()
    /**
     * Level compared against each skill's unlockLv; null counts as 0, so every skill with a
     * positive unlockLv shows as locked.
     */
    private var currentCpLv: Int? = null
    private var selectedPosition = -1

    /**
     * 设置技能点击回调
     */
    fun setClickListener(listener: Function2<SkillBean?, Int?, Unit>?) {
        clickListener = listener
    }

    /**
     * Last accepted click time in milliseconds for each adapter position, so throttling applies
     * per cell rather than across the whole list.
     */
    private var lastClickTimes = ArrayMap<Int, Long>()

    private fun handleItemClick(bean: SkillBean, position: Int) {
        val currentTime = System.currentTimeMillis()
        val lastTime = lastClickTimes[position] ?: 0L
        // A repeat tap on the same position within 1000 ms is dropped: after a tap accepted at
        // 5000 ms, a tap at 5800 ms is ignored, and one at 6001 ms passes and becomes the new
        // reference.
        if (currentTime - lastTime > 1000) {
            lastClickTimes[position] = currentTime
            clickListener?.invoke(bean, position)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSkillItem(holder: SkillViewHolder, item: SkillBean, position: Int) {
        // Page type 2 fixes the cell at 54 dp wide and full height; other types stretch the width
        // and keep the layout's height.
        holder.binding.content.layoutParams?.let { it ->
            if (pageType == 2) {
                it.width = 54.dp2pxInt()
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            holder.binding.content.layoutParams = it
        }

        holder.binding.checkImage.layoutParams?.let {
            if (pageType == 0) {
                it.width = getItemWidth()
            } else {
                it.width = 54.dp2pxInt()
            }
            holder.binding.checkImage.layoutParams = it
        }

        ImageLoader.loadUrl(holder.binding.iconImage, item.skillIcon)
        when (pageType) {
            1 -> holder.binding.descText.textSize = 7f

            2 -> {
                holder.binding.descText.textSize = 7f
            }
            else -> {
                holder.binding.descText.textSize = 12f
            }
        }

        // Selected cells show checkImage on types 1 and 2, with a badge or a lock, while type 0
        // hides all three markers, so there selection shows nothing in this method.
        if (item.selected) {
            holder.binding.checkImage.visibility = View.VISIBLE
            when (pageType) {
                1 -> {
                    holder.binding.lockImage.visibility = View.GONE
                    holder.binding.badgeImage.visibility = View.VISIBLE
                    holder.binding.descText.textSize = 7f
                }
                2 -> {
                    holder.binding.badgeImage.visibility = View.GONE
                    holder.binding.lockImage.visibility = View.VISIBLE
                    holder.binding.descText.textSize = 7f
                }
                else -> {
                    holder.binding.lockImage.visibility = View.GONE
                    holder.binding.badgeImage.visibility = View.GONE
                    holder.binding.checkImage.visibility = View.INVISIBLE
                    holder.binding.descText.textSize = 12f
                }
            }
            selectedPosition = position
        } else {
            holder.binding.badgeImage.visibility = View.GONE
            holder.binding.lockImage.visibility = View.GONE
            holder.binding.checkImage.visibility = View.INVISIBLE
        }

        // Reaching or passing maxLevel replaces the number with MAX in smaller text, e.g. level 10
        // of max 10 shows MAX at 8 sp.
        if (item.level >= item.maxLevel) {
            holder.binding.nameText.text = "MAX"
            holder.binding.nameText.textSize = 8f
        } else {
            holder.binding.nameText.text = item.level.toString()
            holder.binding.nameText.textSize = 10f
        }

        // Locked while unlockLv is above the current level: unlockLv 5 with currentCpLv 3 dims
        // icon and arrow to alpha 128 of 255, hides level and reward, and shows unlockTips; with
        // currentCpLv 5 the cell is fully shown.
        if (item.unlockLv > (currentCpLv ?: 0)) {
            holder.binding.arrowImage.imageAlpha = 128
            holder.binding.iconImage.imageAlpha = 128
            holder.binding.rewardImage.visibility = View.GONE
            holder.binding.nameText.visibility = View.GONE
            holder.binding.descText.visibility = View.VISIBLE
            if (pageType == 0) {
                holder.binding.descText.text = item.unlockTips ?: ""
            } else {
                holder.binding.descText.text = item.unlockTips ?: " "
            }
        } else {
            holder.binding.arrowImage.imageAlpha = 255
            holder.binding.iconImage.imageAlpha = 255
            holder.binding.rewardImage.visibility = View.VISIBLE
            holder.binding.nameText.visibility = View.VISIBLE
            holder.binding.descText.visibility = View.GONE
        }

        holder.binding.levelText.text = item.name ?: ""
        if (pageType == 0) {
            holder.binding.levelText.visibility = View.VISIBLE
        } else {
            holder.binding.levelText.visibility = View.GONE
        }

        // Selection runs before the throttle check, so a throttled tap still moves the highlight
        // even though the listener is not called.
        holder.binding.content.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectSkill(position)
                handleItemClick(item, position)
            }
        })
    }

    override fun getItemCount(): Int {
        return skills.size
    }

    override fun getItemViewType(position: Int): Int {
        return getSkill(position).viewType
    }

    /**
     * 选中技能（全部重置）
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectSkill(position: Int) {
        // Marks only the given index as selected and clears the rest; -1 or an index outside the
        // list clears all. The whole list is rebound because the previous selection may be
        // anywhere.
        for (i in skills.withIndex()) {
            skills[i.index].selected = position == i.index
        }
        notifyDataSetChanged()
    }

    /**
     * A quarter of the screen width after 30 dp of margins, using integer division: a 1080 px
     * screen at density 3 gives (1080 - 90) / 4 = 247 px.
     */
    fun getItemWidth() = (ScreenUtils2.getScreenWidth(Globals.applicationContext) - 30.dp2pxInt()) / 4

    /**
     * 设置技能数据
     * @param skills 技能数据
     * @param currentCpLv 当前CPLV
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSkills(skills: List<SkillBean>?, currentCpLv: Int?) {
        // The level is stored before the rebind so that every cell's lock state uses it; a null
        // list leaves the adapter empty, and entries are copied into the adapter's own list.
        this.currentCpLv = currentCpLv
        this.skills.clear()
        skills?.let {
            this.skills.addAll(skills)
        }
        notifyDataSetChanged()
    }

    fun attachSpanSizeLookup(layoutManager: GridLayoutManager) {
        layoutManager.spanSizeLookup = spanSizeLookup
    }

    private fun getSkill(position: Int) = skills[position]

    fun getLevelById(skillId: Int?): Int? {
        // A null id gives -1, while an id with no matching skill gives null, so callers get two
        // different empty results.
        skillId ?: return -1
        return skills.find {
            it.skillId == skillId
        }?.level
    }

    fun findSkillById(skillId: Int?): SkillBean? {
        return skills.find {
            it.skillId == skillId
        }
    }

    class SkillViewHolder(val binding: ItemViewSkillItemBinding) : RecyclerView.ViewHolder(binding.root)

    class UpgradeViewHolder(val binding: ItemViewSkillUpgradeBinding) : RecyclerView.ViewHolder(binding.root)

    private fun bindUpgradeHolder(holder: UpgradeViewHolder) {
        holder.binding.upgradeText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // index 0 is the upgrade entry itself, the first skill follows it
                if (itemCount > 1) {
                    clickListener?.invoke(getSkill(1), 0)
                } else ToastUtil2.showToast("没有需要升级的技能")
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SkillBean = getSkill(position)
        when (holder) {
            is UpgradeViewHolder -> {
                bindUpgradeHolder(holder)
            }
            is SkillViewHolder -> {
                bindSkillItem(holder, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == UPGRADE_ITEM) {
            UpgradeViewHolder(
                ItemViewSkillUpgradeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            SkillViewHolder(
                ItemViewSkillItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The upgrade entry takes 4 spans, matching the four-column cell width from
            // getItemWidth; skill cells take one.
            return if (getItemViewType(position) == UPGRADE_ITEM) 4 else 1
        }
    }
}
