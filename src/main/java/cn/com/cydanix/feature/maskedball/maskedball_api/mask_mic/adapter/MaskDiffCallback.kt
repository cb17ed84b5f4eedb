/*
 * Lets DiffUtil compare two nullable member lists, treating a null list as empty.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.adapter

import androidx.recyclerview.widget.DiffUtil
import app.log4.Logger2 as Logger
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

class MaskDiffCallback(val oldList: List<CydaNixMember>?, val newList: List<CydaNixMember>?) : DiffUtil.Callback() {
    val tag: String = MaskDiffCallback::class.java.simpleName
    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items match by id, so two members that both have a null id count as the same item.
        return oldList?.get(oldItemPosition)?.id == newList?.get(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        Logger.d(tag, "areContentsTheSame:: old -> ${oldList?.get(oldItemPosition)?.mic_state} new -> ${newList?.get(newItemPosition)?.mic_state}")
        // Content equality relies on CydaNixMember's equals; the log only shows each side's
        // mic_state.
        return oldList?.get(oldItemPosition) == newList?.get(newItemPosition)
    }
}
