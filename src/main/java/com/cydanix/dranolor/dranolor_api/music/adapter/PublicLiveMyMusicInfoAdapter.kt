/*
 * Binds a nullable list of SongInfo into rows that show a combined singer/name title, an optional
 * uploader line, a checked or unchecked icon and a review-status label. Row taps are passed to
 * whoever set itemClickListener. The adapter only reads songs and isCheck. To change the
 * selection, the caller updates the list and then calls a notify method so the rows are redrawn.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import app.text.isNullish

class PublicLiveMyMusicInfoAdapter(
    var context: Context,
    var songs: List<SongInfo>?
) : RecyclerView.Adapter<PublicLiveMyMusicInfoAdapter.FirstCategoryViewHolder>() {

    /**
     * Called on a row tap with this adapter, the song bound to that row (null if the position had
     * no entry) and the position captured at bind time.
     */
    var itemClickListener: ((PublicLiveMyMusicInfoAdapter?, SongInfo?, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        // A null list is treated as empty, so no rows are created.
        return if (songs != null) songs!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstCategoryViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.public_live_item_my_music_info, parent, false)
        return FirstCategoryViewHolder(view)
    }


    override fun onBindViewHolder(holder: FirstCategoryViewHolder, position: Int) {
        //歌曲信息
        var model = if (songs != null) songs!!.getOrNull(position) else null
        //标题
        if (!model?.singer.isNullish() && !model?.name.isNullish()) {
            // The dash is added only when neither singer nor name is nullish, so "A" and "B" give
            // "A-B". Otherwise whichever part exists is shown alone, and a missing song gives an
            // empty title.
            holder.titleText?.text = "${model?.singer ?: ""}-${model?.name ?: ""}"
        } else {
            holder.titleText?.text = "${model?.singer ?: ""}${model?.name ?: ""}"
        }
        //上传者
        if (model?.uploader?.name != null) {
            holder.uploaderText?.text = "歌手 ${model?.uploader?.name}"
            holder.uploaderText?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the row collapses and a recycled holder does not keep
            // the previous song's uploader line.
            holder.uploaderText?.visibility = View.GONE
        }
        //item点击监听
        holder.itemView?.setOnClickListener {
            itemClickListener?.invoke(this, model, position)
        }
        //选中状态
        holder.checkIcon.visibility = View.VISIBLE
        // Both branches set an image, so a recycled holder never keeps the old icon. A null song
        // shows as unchecked.
        if (model != null && model?.isCheck == true) {
            holder.checkIcon.setImageResource(ResourceIds.ic_music_checked)
        } else {
            holder.checkIcon.setImageResource(ResourceIds.ic_music_unchecked)
        }
        //审核状态
        holder.statusText.text = getStatusText(model?.status ?: 0)
    }


    /**
     * 审核状态文字描述
     */
    fun getStatusText(status: Int): String {
        // Only status 0 gets a label. Because the caller maps a missing status to 0, a song
        // without a status shows the under-review text, and any other value gives an empty string.
        return when (status) {
            0 -> {//审核中
                "审核中"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The non-null property types mean the inflated layout must contain all four ids, or
     * construction of the holder fails.
     */
    class FirstCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView =
            view.findViewById(DranoLorApiConstants.tv_title)
        val uploaderText: TextView =
            view.findViewById(DranoLorApiConstants.tv_uploader)
        val checkIcon: ImageView =
            view.findViewById(DranoLorApiConstants.iv_check)
        val statusText: TextView =
            view.findViewById(DranoLorApiConstants.tv_status)

    }
}
