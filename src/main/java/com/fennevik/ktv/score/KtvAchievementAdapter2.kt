/*
 * Shows achievement badges with their counts, like KtvAchievementAdapter, but uses the
 * ktv_item_achievement_2 layout. It also gives items an alternating end margin. Icon size comes
 * from the constructor. The animation file is looked up in AchievementRes.svgNames, with the same
 * wmhc fallback.
 */
package com.fennevik.ktv.score

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import com.fennevik.ktv.bean.KtvAchievementCount
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import im.zego.goenjoy.R

/**
 * - @Description:  点歌分数徽章适配器
 */
class KtvAchievementAdapter2(private val iconWidth: Int, private val iconHeight: Int) : RecyclerView.Adapter<KtvAchievementAdapter2.AchievementItemHolder>() {
    var items: java.util.ArrayList<KtvAchievementCount> = arrayListOf()

    /**
     * The icon size and margin are both set on each bind, since a recycled holder keeps the values
     * from its previous position.
     */
    override fun onBindViewHolder(holder: AchievementItemHolder, position: Int) {
        holder.achievementView.layoutParams.width = iconWidth
        holder.achievementView.layoutParams.height = iconHeight
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.setMarginEnd(if (position % 2 == 1) 0 else dp2pxInt(4))
        val data = items[position]
        holder.achievementView.setmLoops(-1)
        holder.achievementView.showEffect(AchievementRes.svgNames[data.achievement] ?: "ktv_achievement_svga_wmhc.svga")
        holder.countView.text = data.count.toString()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_achievement_2, parent, false)
        return AchievementItemHolder(inflate)
    }

    class AchievementItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val achievementView = v.findViewById<UiKitSVGAImageView>(R.id.iv_achievement)
        val countView = v.findViewById<TextView>(R.id.tv_count)
    }

    /**
     * Copies the given elements into the adapter's own list. A null argument clears the list and
     * adds nothing.
     */
    fun setData(data: List<KtvAchievementCount>?) {
        items.clear()
        data?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }
}
