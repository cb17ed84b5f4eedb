/*
 * Fills RecyclerView rows with room background choices, each showing a remaining-validity title,
 * an image that gets a border when in use, and a select button. setData replaces the whole list
 * and refreshes every row, while setValidUntil stores one expiry shared by all rows that appears
 * only on later binds. The click listener is called only for items that are not in use.
 */
package com.cydanix.dranolor.dranolor_api.ui

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemCpRoomBgBinding
import roombg.RoomBgItem

class CpRoomBgAdapter : RecyclerView.Adapter<CpRoomBgAdapter.BgViewHolder>() {
    /**
     * The adapter's own copy; setData clears and refills it instead of keeping the caller's list.
     */
    private val items = mutableListOf<RoomBgItem>()
    private var onItemClickListener: ((RoomBgItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (RoomBgItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgViewHolder {
        val view = PublicLiveItemCpRoomBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BgViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Expiry in epoch seconds, compared with System.currentTimeMillis() / 1000; zero or below
     * hides the title, and setting it does not notify the adapter.
     */
    private var validUntil: Long = 0

    fun setValidUntil(validUntil: Long) {
        this.validUntil = validUntil
    }

    override fun onBindViewHolder(holder: BgViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val metrics = binding.root.context.resources.displayMetrics
        val density = metrics.density
        // 剩余秒数，按天或小时向上取整显示
        val remainDuration = if (validUntil <= 0) 0L else (validUntil - System.currentTimeMillis() / 1000).coerceAtLeast(0L)
        if (remainDuration > 0) {
            binding.title.visibility = View.VISIBLE
            // Rounds up, e.g. 90,000 s is over a day, so (90,000 + 86,399) / 86,400 gives 2 days;
            // exactly 86,400 s is not over a day and shows 24 hours, and 3,601 s shows 2 hours.
            binding.title.text = "剩余有效期:" + if (remainDuration > 24 * 3600) {
                val days = ((remainDuration + 24 * 3600 - 1) / (24 * 3600)).toInt()
                "${days}天"
            } else {
                val hours = ((remainDuration + 3600 - 1) / 3600).toInt()
                "${hours}小时"
            }
        } else {
            binding.title.visibility = View.GONE
        }

        val strokeWidth = (density * 2).toInt()
        // Padding of twice the 2 dp stroke keeps the image inside the border drawn around it.
        val paddingExtra = strokeWidth + strokeWidth
        if (item.isInUse) {
            binding.layout.setNormalStrokeWidth(strokeWidth)
            binding.layout.setNormalStrokeColor(Color.parseColor("#0BE2FF"))
            binding.layout.setNormalBackgroundColor(Color.WHITE)
            binding.layout.setPadding(paddingExtra, paddingExtra, paddingExtra, paddingExtra)
            // Rounds the image corners by 12 dp so it sits inside the border; the outline clips
            // only while clipToOutline is true.
            binding.image.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, density * 12)
                }
            }
            binding.image.clipToOutline = true
            ImageLoader.loadImage(binding.image, item.imageUrl)
        } else {
            // Each property set in the in-use branch is reset here because holders are recycled
            // and would otherwise keep another row's frame.
            binding.layout.setNormalStrokeWidth(0)
            binding.layout.setNormalStrokeColor(Color.TRANSPARENT)
            binding.layout.setNormalBackgroundColor(Color.TRANSPARENT)
            binding.layout.setPadding(0, 0, 0, 0)
            binding.image.clipToOutline = false
            ImageLoader.loadImage(binding.image, item.imageUrl)
        }
        val dp = 22 * density
        if (item.isInUse) {
            binding.button.text = "使用中"
            binding.button.setTextColor(Color.WHITE)
            binding.button.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(Color.parseColor("#0BE2FF"), Color.parseColor("#0194FF"))
            ).apply {
                cornerRadius = dp
            }
            // The in-use button has a wider minimum width, 68 dp against 56 dp, and a gradient
            // fill instead of white with a thin outline.
            binding.button.minWidth = (68 * density).toInt()
        } else {
            binding.button.text = "选择"
            binding.button.setTextColor(Color.parseColor("#0095FF"))
            binding.button.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp
                setStroke((density * 0.5F).toInt(), Color.parseColor("#29000000"))
            }
            binding.button.minWidth = (56 * density).toInt()
        }
        // The listener is set on every bind, but items already in use ignore the click.
        binding.button.setOnClickListener {
            if (!item.isInUse) {
                onItemClickListener?.invoke(item)
            }
        }
    }

    fun setData(list: List<RoomBgItem>) {
        items.clear()
        items.addAll(list)
        // Rebinds every row, which also picks up a validUntil set earlier.
        notifyDataSetChanged()
    }

    class BgViewHolder(val binding: PublicLiveItemCpRoomBgBinding) : RecyclerView.ViewHolder(binding.root)
}
