/*
 * Binds facilitated relation records to RecyclerView rows showing a relation-type background and
 * icon, both users' avatars and nicknames, a reward amount and a date line. The relation type
 * picks the drawables and the icon size through three lookup methods. A dissolved record is
 * dimmed, shows an extra marker and shows its dissolve date instead of its creation date. A null
 * list shows no rows.
 */
package com.cydanix.member.api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.api.bean.FacilitateRelationBean
import com.cydanix.member.api.databinding.ItemFacilitateRelationBinding
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.image2.ImageScaleType
import res.DrawableIds
import res.LayoutIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FacilitateRelationAdapter(val context: Context, val dataList: List<FacilitateRelationBean>?) : RecyclerView.Adapter<FacilitateRelationAdapter.FacilitateRelationViewHolder>() {
    /**
     * One formatter is shared by every bind; the pattern gives year, month and day without leading
     * zeros.
     */
    val dateFormat = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilitateRelationViewHolder {
        return FacilitateRelationViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_facilitate_relation, parent, false))
    }

    override fun onBindViewHolder(holder: FacilitateRelationViewHolder, position: Int) {
        // A null entry is skipped, so the recycled holder keeps whatever it showed before.
        dataList?.get(position)?.let { item ->
            val relationType = item.intimacy_relation
            holder.binding.apply {
                ImageLoader.loadResource(ivIcon4, getRelationBackground(relationType), cornerRadius = 10, scaleType = ImageScaleType.CENTER_CROP)
                ivIcon3.setImageResource(getRelationIcon(relationType))
                // The (width, height) pair is in dp and is converted to pixels; for example, type
                // 1 gives 120 by 36 dp.
                getRelationIconSize(relationType).let {
                    ivIcon3.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = it.first.dp2pxInt()
                        height = it.second.dp2pxInt()
                    }
                }
                tvTitle.text = item.getBadgeText()
                // A missing user falls back to an empty URL and an empty nickname.
                ImageLoader.load(ivIcon1, item.min_user?.avatar_url ?: "", isCircle = true)
                ImageLoader.load(ivIcon2, item.max_user?.avatar_url ?: "", isCircle = true)
                tvSubtitle.text = item.min_user?.nickname ?: ""
                tvContent.text = item.max_user?.nickname ?: ""
                tvLabel.text = item.reward_amount.toString()
                if (item.isDissolved()) {
                    // Timestamps are in seconds and are multiplied by 1000 for Date, so 1000 s
                    // becomes 1,000,000 ms.
                    tvCount.text = "解除时间：" + dateFormat.format(Date(item.getDissolveDisplayTime() * 1000))
                    // Alpha and marker visibility are set in both branches because holders are
                    // recycled across dissolved and active items.
                    contentLayout.alpha = 0.4f
                    ivIcon5.isVisible = true
                } else {
                    tvCount.text = "促成时间：" + dateFormat.format(Date(item.created_at * 1000))
                    contentLayout.alpha = 1f
                    ivIcon5.isVisible = false
                }
            }
        }
    }

    /**
     * Only type 1 has its own background; every other value uses the default.
     */
    fun getRelationBackground(relationType: Int): Int {
        return when (relationType) {
            1 -> DrawableIds.bg_relation_1
            else -> DrawableIds.bg_relation_default
        }
    }

    /**
     * Any unknown type reuses the type-3 icon.
     */
    fun getRelationIcon(relationType: Int): Int {
        return when (relationType) {
            1 -> DrawableIds.ic_relation_1
            2 -> DrawableIds.ic_relation_2
            3 -> DrawableIds.ic_relation_3
            4 -> DrawableIds.ic_relation_4
            else -> DrawableIds.ic_relation_3
        }
    }

    // Icon size in dp as (width, height)
    fun getRelationIconSize(relationType: Int): Pair<Int, Int> {
        // Type 1 is 6 dp wider and type 3 is 2 dp taller than the 114 by 36 default.
        return when (relationType) {
            1 -> 120 to 36
            3 -> 114 to 38
            else -> 114 to 36
        }
    }

    class FacilitateRelationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created on first access from the inflated view and is then reused by
         * later binds.
         */
        val binding: ItemFacilitateRelationBinding by lazy { ItemFacilitateRelationBinding.bind(itemView) }
    }
}
