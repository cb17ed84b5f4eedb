/*
 * Shows a single-choice list of images in a RecyclerView, where each item pairs a view type with
 * an image string. Clicking an avatar row records its position as the only selection, redraws
 * every row and passes the picked string to the pick listener. Selector rows only forward clicks
 * to the select callback. selectedPosition holds the choice, and -1 means nothing is chosen.
 */
package com.cydanix.feature.member.avatar.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.ToastUtils
import app.feature2.R
import app.image2.ImageLoader
import com.cydanix.feature.member.avatar.databinding.MemberItemSysAvatarBinding
import java.util.concurrent.atomic.AtomicInteger

/**
 * 单选图片列表
 */
class SingleImageAdapter(data: List<Pair<Int, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TYPE_AVATAR = 0

        private val TYPE_SELECTOR = 1
    }

    private var selectCallback: (() -> Unit)? = null

    private var pickListener: ((String) -> Unit)? = null

    private val items = data

    private var selectedPosition: AtomicInteger = AtomicInteger(-1)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onCreateViewHolder builds a SelectorHolder when this value is 1 and an AvatarHolder for any
     * other value.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].first
    }

    private fun selectPosition(position: Int) {
        // Clicking the row that is already selected does nothing, so the listener fires once per
        // change.
        if (selectedPosition.get() != position) {
            selectedPosition.set(position)
            notifyDataSetChanged()
            // A position outside the list passes an empty string instead of throwing.
            pickListener?.invoke(items.getOrNull(position)?.second ?: "")
        }
    }

    /**
     * 设置头像选中回调
     */
    fun setOnPickListener(listener: (String) -> Unit) {
        pickListener = listener
    }

    /**
     * 设置选择图片入口的点击回调
     */
    fun setOnSelectListener(listener: () -> Unit) {
        selectCallback = listener
    }

    /**
     * 重置选中位置
     */
    fun reset() {
        // A fresh -1 counter clears the badge on every row and restores full opacity.
        selectedPosition = AtomicInteger(-1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val avatar = item.second
        if (holder is AvatarHolder) {
            // The tag stores the image string so the click handler below can reject a blank one.
            holder.binding.avatarImage.tag = avatar
            ImageLoader.loadImage(
                holder.binding.avatarImage,
                avatar,
                R.drawable.avatar_placeholder,
                true
            )
            if (selectedPosition.get() == position) {
                holder.binding.badgeImage.visibility = View.VISIBLE
                holder.binding.avatarImage.alpha = 1f
            } else {
                holder.binding.badgeImage.visibility = View.GONE
                // Once something is selected, every other row dims to 0.75 alpha; with no
                // selection, all rows stay at 1.
                if (selectedPosition.get() < 0) {
                    holder.binding.avatarImage.alpha = 1f
                } else {
                    holder.binding.avatarImage.alpha = 0.75f
                }
            }
            holder.binding.avatarImage.setOnClickListener {
                val tag = it.tag
                if (tag is String && !tag.isBlank()) {
                    selectPosition(position)
                } else {
                    ToastUtils.show("图片资源错误")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MemberItemSysAvatarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        if (viewType == TYPE_SELECTOR) {
            return SelectorHolder(binding)
        }
        return AvatarHolder(binding)
    }

    /**
     * 头像封面图ViewHolder.
     */
    class AvatarHolder(val binding: MemberItemSysAvatarBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 选择头像ViewHolder.
     */
    inner class SelectorHolder(private val binding: MemberItemSysAvatarBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.badgeImage.visibility = View.GONE
            // Reuses the avatar item layout, hiding the badge and showing a fixed picker image
            // instead of a loaded one.
            binding.avatarImage.setImageResource(R.drawable.avatar_select)
            binding.avatarImage.setOnClickListener {
                selectCallback?.invoke()
            }
        }
    }
}
