/*
 * Binds a nullable list of moment members into RecyclerView rows showing avatar, nickname,
 * monologue and a gender icon, with a separate live layout for members whose memberIsLiving is
 * true. onCreateViewHolder inflates the row, and the holder looks up its child views once.
 * onBindViewHolder picks a background by position, switches between the live and plain avatar
 * views, and attaches a click handler that forwards the bound member to the listener set through
 * setOnItemClickListener. onViewAttachedToWindow replays the live effect whenever a live row comes
 * back on screen.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.UiKitWaveView
import com.daltavia.feature.moment.common.bean.MomentMember
import app.util.dpToPx
import app.image2.ImageLoader
import app.image2.ImageScaleType
import moment.R

class MomentMemberListAdapter(private var context: Context, private var members: List<MomentMember>?) : RecyclerView.Adapter<MomentMemberListAdapter.MemberItemViewHolder>() {

    /**
     * Row backgrounds cycle through these three drawables by position.
     */
    private val backgroundColors = listOf(
        R.drawable.bg_member_item_first,
        R.drawable.bg_member_item_second,
        R.drawable.bg_member_item_third,
    )
    /**
     * The click handler reads this field when a click happens, not when the row is bound, so a
     * listener set after binding still receives clicks.
     */
    private var itemClickListener: ((MomentMember?) -> Unit)? = null

    class MemberItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<LinearLayout>(R.id.root_container)
        val avatarImage = itemView.findViewById<ImageView>(R.id.im_avatar)
        val liveAvatarImage = itemView.findViewById<ImageView>(R.id.im_live_avatar)
        val waveView = itemView.findViewById<UiKitWaveView>(R.id.live_avatar_wave)
        val effectContainer = itemView.findViewById<FrameLayout>(R.id.live_status_container)
        val svgaImage = itemView.findViewById<UiKitSVGAImageView>(R.id.svga_live_status)

        val nicknameText = itemView.findViewById<TextView>(R.id.tv_nick_name)
        val genderIcon = itemView.findViewById<ImageView>(R.id.iv_gender)
        val monologueText = itemView.findViewById<TextView>(R.id.tv_monologue)

    }

    /**
     * The check uses the visibility that the last bind left on liveAvatarImage, so only rows bound
     * as live replay the SVGA effect here.
     */
    override fun onViewAttachedToWindow(holder: MemberItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 在 View 重新显示时播放动画
        if (holder.liveAvatarImage.visibility == View.VISIBLE) {
            holder.svgaImage.apply {
                setmLoops(-1)
                showEffect("live_status_white.svga", null)
            }
        }
    }

    /**
     * A null list gives zero rows rather than an error.
     */
    override fun getItemCount() = members?.size ?: 0

    fun setOnItemClickListener(listener: ((MomentMember?) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: MemberItemViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, and a null item binds as not
        // living, with null texts and female icons.
        val item = members?.getOrNull(position)

        // 设置背景
        val bgRes =
            backgroundColors.getOrNull(position % 3) ?: R.drawable.bg_member_item_first
        holder.container.setBackgroundResource(bgRes)

        if (item?.memberIsLiving == true) {
            // member is living
            holder.avatarImage?.visibility = View.GONE
            holder.liveAvatarImage?.visibility = View.VISIBLE
            holder.effectContainer?.visibility = View.VISIBLE
            holder.waveView?.visibility = View.VISIBLE

            ImageLoader.loadUrl(imageView = holder.liveAvatarImage, url = item.avatar_url, scaleType = ImageScaleType.CENTER_CROP)

            // 波纹效果
            holder.waveView?.apply {
                visibility = View.VISIBLE
                // The tag marks a wave view that has already been configured, so a recycled holder
                // skips setting the colour, speed, radius and alpha again, while start() still
                // runs on every bind.
                if (tag != "set_color") {
                    setAutoPlay(true)
                    setColor(Color.parseColor("#33008AFF"))
                    setSpeed(800)
                    setInitialRadius(10.dpToPx())
                    setAlphaDiffValue(25)
                    tag = "set_color"
                }
                start()
            }
            // 动态SVGA效果
            holder.svgaImage.apply {
                setmLoops(-1)
                showEffect("live_status_white.svga", null)
            }
        } else {
            // member is not living
            holder.avatarImage?.visibility = View.VISIBLE
            holder.liveAvatarImage?.visibility = View.GONE
            holder.effectContainer?.visibility = View.GONE
            holder.waveView?.visibility = View.GONE

            // avatar
            ImageLoader.loadUrl(imageView = holder.avatarImage, url = item?.avatar_url, scaleType = ImageScaleType.CENTER_CROP)
        }

        // 设置昵称
        holder.nicknameText.text = item?.nickname

        // 设置独白
        holder.monologueText.text = item?.monologue

        // 性别显示
        val iv = item?.isMale ?: false
        if (iv) {
            holder.genderIcon.setBackgroundResource(R.drawable.bg_gender_male)
            holder.genderIcon.setImageResource(R.drawable.ic_gender_male)
        }else {
            holder.genderIcon.setBackgroundResource(R.drawable.bg_gender_female)
            holder.genderIcon.setImageResource(R.drawable.ic_gender_female)
        }

        // item 点击事件
        holder.itemView.setOnClickListener(object : com.daltavia.core.common.listeners.NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(view: View?) {
                itemClickListener?.invoke(item)
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberItemViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.moment_item_member_list, parent, false)
        return MemberItemViewHolder(view)
    }
}
