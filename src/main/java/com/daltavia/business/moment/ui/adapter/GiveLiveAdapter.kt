/*
 * Binds a list of members to rows, each showing the nickname and loading the avatar URL into the
 * image. A null list counts as zero rows, and a null context falls back to the parent's context
 * when rows are inflated.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.daltavia.business.moment.databinding.GiveLikeAdapterItemBinding
import com.daltavia.core.common.bean.member.Member

/**
 * The members who liked a moment, one row each with avatar and nickname (GiveLikeFragment's list).
 */
class GiveLiveAdapter(
    private val context: Context?,
    private val list: List<Member>?
) : RecyclerView.Adapter<GiveLiveAdapter.ViewHolder>() {

    class ViewHolder(val binding: GiveLikeAdapterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(GiveLikeAdapterItemBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list returns early, so a recycled row keeps whatever an earlier
        // bind put there.
        val member = list?.getOrNull(position) ?: return
        holder.binding.tvNickname.text = member.nickname
        ImageLoader.loadUrl(holder.binding.ivAvatar, member.avatar)
    }
}
