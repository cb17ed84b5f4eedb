/*
 * Binds background choices: each row loads the bean's image with cornerRadius 8 and shows its
 * category label.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomBgBean
import app.image2.ImageLoader

/** 面具派对背景列表 */
class MaskRoomBgListAdapter(context: Context, list: List<MaskRoomBgBean?>) : BaseRecyclerAdapter<MaskRoomBgBean?>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.item_maskroom_bg
    }

    override fun bindItem(holder: BaseViewHolder, bean: MaskRoomBgBean?) {
        holder.itemView.run {
            findViewById<ImageView>(R.id.imageMaskBg)?.also {
                // A null bean passes a null url to ImageLoader.
                ImageLoader.load(it, bean?.url, cornerRadius = 8)
            }

            findViewById<TextView>(R.id.textMaskBgUseType)?.also {
                // A null bean or a null category shows the default label 免费使用, while an empty
                // category string is shown as it is.
                it.text = bean?.category ?: "免费使用"
            }
        }
    }
}
