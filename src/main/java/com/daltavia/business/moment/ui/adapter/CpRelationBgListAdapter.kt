package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import com.daltavia.business.moment.R
import com.daltavia.business.moment.bean.CpRelationWallData
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 亲密关系背景列表适配器 / CP Relationship Background List Adapter
 *
 * 使用 RecyclerView 展示 CP 关系墙背景，支持：
 * Use RecyclerView to display CP relationship wall backgrounds with support for:
 * - Lv等级展示 / Rank level display
 * - 解锁状态展示 / Locked state display
 *
 * @param context Android上下文 / Android context
 * @param relationBgs 背景数据列表 / Background data list
 */
class CpRelationBgListAdapter(
    private val context: Context,
    private var relationBgs: List<CpRelationWallData.RelationBg>?
) : RecyclerView.Adapter<CpRelationBgListAdapter.ItemBgHolder>() {

    /** 背景选择回调 / Background selection callback */
    private var onBgSelected: ((CpRelationWallData.RelationBg?) -> Unit)? = null

    // 计算每项宽度（屏幕宽度减去边距再除以3） / Calculate item width (screen width minus margins divided by 3)
    private var itemWidth: Int = (ScreenUtils2.getScreenWidth(context) - dp2pxInt(16) * 2 - dp2pxInt(6) * 2) / 3

    fun setOnBgSelectedListener(listener: ((CpRelationWallData.RelationBg?) -> Unit)?) {
        onBgSelected = listener
    }

    /**
     * A null list is shown as empty.
     */
    override fun getItemCount(): Int {
        return relationBgs?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBgHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.relation_bg_item, parent, false)
        return ItemBgHolder(view)
    }

    override fun onBindViewHolder(holder: ItemBgHolder, position: Int) {
        // 设置项目宽度 / Set item width
        holder.itemView.layoutParams.width = itemWidth
        holder.cardView.layoutParams.width = itemWidth
        // 按 106:85.8 的宽高比设置预览图 / Keep 106:85.8 aspect ratio preview
        holder.cardView.layoutParams.height = (itemWidth * 85.8f / 106f).toInt()

        // getOrNull keeps a position outside the list from throwing. A missing item is shown
        // locked at Lv.0.
        val data = relationBgs?.getOrNull(position)

        // 加载预览图 / Load preview image
        ImageLoader.loadUrl(holder.previewImage, data?.preview_url)

        // 处理锁定状态 / Handle locked state
        if (data != null && data.is_unlock && !data.is_expire) {
            holder.lockMask.visibility = View.GONE
        } else {
            holder.lockMask.visibility = View.VISIBLE
        }

        // 显示等级 / Display rank
        holder.rankText.text = "Lv.${data?.rank ?: 0}"

        // 设置点击回调 / Set click callback
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onBgSelected?.invoke(data)
            }
        })
    }

    /**
     * 背景项ViewHolder / Background Item ViewHolder
     */
    class ItemBgHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val previewImage: ImageView = itemView.findViewById(R.id.preview_image)
        val lockMask: FrameLayout = itemView.findViewById(R.id.lock_mask)
        val rankText: TextView = itemView.findViewById(R.id.rank_text)
        val cardView: CardView = itemView.findViewById(R.id.card_view)
    }
}
