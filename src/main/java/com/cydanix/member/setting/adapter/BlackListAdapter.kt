/*
 * Shows a fixed list of blocked members in a RecyclerView, one row per BlockMemberWrapper, with
 * avatar, nickname and block time. A null list shows no rows. A caller registers one callback
 * through setOnClickCallback, and a tap on a row's timeText passes that row's wrapper to it.
 */
package com.cydanix.member.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.loadAvatar
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.setting.R
import com.cydanix.member.setting.bean.BlockMemberWrapper
import com.cydanix.member.setting.databinding.ItemRvBlackListBinding

/**
 * 黑名单适配器
 */
class BlackListAdapter(
    private val context: Context,
    private val memberWrappers: List<BlockMemberWrapper>?
) : RecyclerView.Adapter<BlackListAdapter.BlackListViewHolder>() {

    /**
     * This is read when a tap happens, not when the row is bound, so setting or clearing it later
     * still applies to rows already on screen.
     */
    private var onClickCallback: ((BlockMemberWrapper?) -> Unit)? = null

    fun setOnClickCallback(onClickCallback: ((BlockMemberWrapper?) -> Unit)?) {
        this.onClickCallback = onClickCallback
    }

    class BlackListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds the item view on first use and keeps the result, so each holder binds only once
         * however often it is rebound.
         */
        private val bindingLazy = lazy { ItemRvBlackListBinding.bind(itemView) }
        fun getBinding(): ItemRvBlackListBinding = bindingLazy.value
    }

    override fun getItemCount(): Int {
        return memberWrappers?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_rv_black_list, parent, false)
        return BlackListViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlackListViewHolder, position: Int) {
        // Every field is read through safe calls, so a null wrapper or member still binds the row,
        // and a tap then sends null to the callback.
        val wrapper: BlockMemberWrapper? = memberWrappers?.get(position)
        val member = wrapper?.member
        holder.getBinding().apply {
            iconImage.loadAvatar(member?.avatar_url, isCircle = true)
            actionText.text = member?.nickname
            nameText.text = "拉黑时间：${member?.time}"
            timeText.setOnClickListener(object : NoDoubleClickListener(1000) {
                override fun onNoDoubleClick(view: View?) {
                    this@BlackListAdapter.onClickCallback?.invoke(wrapper)
                }
            })
        }

    }

}
