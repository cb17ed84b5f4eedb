/*
 * Shows achievement badges as looping SVGA animations, each with its count beside it. Every icon
 * is forced to the width and height given to the constructor. setData replaces the whole list.
 * Each achievement id is turned into an animation file through AchievementRes.svgNames.
 */
package com.fennevik.ktv.score

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.ktv.bean.KtvAchievementCount
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import im.zego.goenjoy.R

/**
 * - @Description:  点歌分数徽章适配器
 */
class KtvAchievementAdapter(private val iconWidth: Int, private val iconHeight: Int) : RecyclerView.Adapter<KtvAchievementAdapter.AchievementItemHolder>() {
    var items: ArrayList<KtvAchievementCount> = arrayListOf()

    /**
     * The size is reset on every bind because recycled holders may come from any position.
     */
    override fun onBindViewHolder(holder: AchievementItemHolder, position: Int) {
        holder.achievementView.layoutParams.width = iconWidth
        holder.achievementView.layoutParams.height = iconHeight
        val count = items[position]
        holder.achievementView.setmLoops(-1)
        // An id with no entry in svgNames, for example one the table lacks, falls back to the
        // fixed wmhc animation file.
        holder.achievementView.showEffect(AchievementRes.svgNames[count.achievement] ?: "ktv_achievement_svga_wmhc.svga")
        holder.countView.text = count.count.toString()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_achievement, parent, false)
        return AchievementItemHolder(inflate)
    }

    class AchievementItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val achievementView = v.findViewById<UiKitSVGAImageView>(R.id.iv_achievement)
        val countView = v.findViewById<TextView>(R.id.tv_count)
    }

    /**
     * Clears the adapter's own list, then copies the given elements into it, so later changes to
     * the caller's list do not reach the adapter. A null argument leaves the list empty.
     */
    fun setData(data: List<KtvAchievementCount>?) {
        items.clear()
        data?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }
}
