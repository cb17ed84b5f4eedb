/*
 * Shows CP PK rewards as a row of items, each with an image and a text. Neighbouring items have a
 * 4 dp gap, and the last item has none. The image for each item depends on isMale: a non-male
 * viewer gets gift_review_sex1 when that field is not nullish, and everyone else gets gift_review.
 * Each holder looks up its three views by id once, and every bind reuses them.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.CpPkRewardItemBean
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2

class PublicLiveCpPkRewardAdapter(
    private val context: Context,
    private val isMale: Boolean,
    private val rewardList: List<CpPkRewardItemBean>
) : RecyclerView.Adapter<PublicLiveCpPkRewardAdapter.CpPkRewardItemHolder>() {
    override fun getItemCount(): Int {
        return rewardList.size
    }

    override fun onBindViewHolder(holder: CpPkRewardItemHolder, position: Int) {
        val cpPkRewardItemBean = rewardList[position]
        // The margin is only adjusted when the item's params are RecyclerView.LayoutParams;
        // otherwise the margin is left as inflated.
        val layoutParams = holder.frameLayout.layoutParams
        if (layoutParams is RecyclerView.LayoutParams) {
            // This is recomputed on every bind because a recycled holder can move between the last
            // and a non-last position. For example, with 3 rewards, positions 0 and 1 get 4 dp and
            // position 2 gets 0.
            layoutParams.marginEnd = if(position == rewardList.size - 1) 0 else dpToPx(4)
        }
        // When isMale is false but gift_review_sex1 is nullish, the image falls back to
        // gift_review, so every item still gets an image URL to load.
        val bitmapUrl = if(!isMale && !isNullish(cpPkRewardItemBean.gift_review_sex1)) {
            cpPkRewardItemBean.gift_review_sex1
        }else {
            cpPkRewardItemBean.gift_review
        }
        ImageLoader.loadUrl(holder.imageView, bitmapUrl)
        holder.textView.text = cpPkRewardItemBean.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CpPkRewardItemHolder {
        return CpPkRewardItemHolder(LayoutInflater.from(context).inflate(ResourceIds2.cpPkRewardItem, parent, false))
    }

    class CpPkRewardItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frameLayout: FrameLayout = view.findViewById(DranoLorApiConstants.rewardFrameId)
        val imageView: ImageView = view.findViewById(DranoLorApiConstants.rewardImageId)
        val textView: TextView = view.findViewById(DranoLorApiConstants.rewardTextId)
    }
}
