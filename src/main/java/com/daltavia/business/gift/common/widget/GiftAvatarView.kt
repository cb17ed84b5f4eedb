/*
 * Builds a compound avatar widget: an avatar image inside a square container, with an overlaid
 * role image, a text label and a badge icon. Attribute sizes are read once during construction,
 * and the content container ends up the size of the largest of the avatar, role and background
 * sizes. Every setter returns the view itself, so calls can be chained.
 */
package com.daltavia.business.gift.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.daltavia.business.gift.common.databinding.GiftViewCustomAvatarBinding
import feature.gift.GiftDotDrawables
import app.resources.StyleableIds
import app.image2.ImageLoader

class GiftAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var _binding: GiftViewCustomAvatarBinding? = null

    /**
     * Throws if read while _binding is null; init assigns it before any other access.
     */
    val binding: GiftViewCustomAvatarBinding
        get() = _binding!!

    init {
        _binding = GiftViewCustomAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.giftAvatarView, defStyleAttr, 0)
        // A var because it is reused below to hold the container size once the avatar image has
        // been sized.
        var avatarSize = typedArray.getDimension(StyleableIds.avatarSize, 0f).toInt()
        if (avatarSize > 0) {
            binding.avatarImageView.layoutParams.width = avatarSize
            binding.avatarImageView.layoutParams.height = avatarSize
        }
        // The role and background sizes fall back to the avatar size when their attributes are
        // absent, so an unset attribute never shrinks the container.
        val roleSize = typedArray.getDimension(StyleableIds.roleSize, avatarSize.toFloat()).toInt()
        if (roleSize > 0) {
            binding.frameImageView.layoutParams.width = roleSize
            binding.frameImageView.layoutParams.height = roleSize
        }
        val backgroundSize = typedArray.getDimension(StyleableIds.backgroundSize, avatarSize.toFloat()).toInt()
        // The background is never smaller than the avatar or the role image
        if ((backgroundSize < roleSize && roleSize > avatarSize) || backgroundSize < avatarSize) {
            if (roleSize > avatarSize) {
                avatarSize = roleSize
            }
        } else {
            avatarSize = backgroundSize
        }
        // The size is positive only if an attribute was set; with no attributes it stays 0 and the
        // layout's own size is kept.
        if (avatarSize > 0) {
            binding.contentLayout.layoutParams.width = avatarSize
            binding.contentLayout.layoutParams.height = avatarSize
        }
        val adminIconSize = typedArray.getDimension(StyleableIds.adminIconSize, 0f).toInt()
        if (adminIconSize > 0) {
            binding.nameTextView.layoutParams.width = adminIconSize
            binding.nameTextView.layoutParams.height = adminIconSize
        }
        val guardIconSize = typedArray.getDimension(StyleableIds.guardIconSize, 0f).toInt()
        if (guardIconSize > 0) {
            binding.badgeImageView.layoutParams.width = guardIconSize
            binding.badgeImageView.layoutParams.height = guardIconSize
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    fun setAvatarBackground(resid: Int): GiftAvatarView {
        binding.contentLayout.setBackgroundResource(resid)
        return this
    }

    fun setGuardIcon(resid: Int): GiftAvatarView {
        binding.badgeImageView.setImageResource(resid)
        return this
    }

    /**
     * The visibility argument is taken as a View visibility constant, and null text is shown as
     * empty.
     */
    fun setAdminIcon(text: CharSequence?, visibility: Int): GiftAvatarView {
        binding.nameTextView.visibility = visibility
        binding.nameTextView.text = text ?: ""
        return this
    }

    fun setAvatar(url: String?): GiftAvatarView {
        if (TextUtils.isEmpty(url)) {
            binding.avatarImageView.setImageResource(GiftDotDrawables.defaultAvatar)
        } else {
            // The default avatar is also passed to the loader as a fallback image.
            ImageLoader.load(binding.avatarImageView, url, GiftDotDrawables.defaultAvatar, true)
        }
        return this
    }

    fun setAvatarRole(@DrawableRes resId: Int): GiftAvatarView {
        binding.frameImageView.setImageResource(resId)
        binding.frameImageView.visibility = View.VISIBLE
        return this
    }

    fun setAvatarRole(url: String?): GiftAvatarView {
        // An empty or null URL hides the role image, while the resource overload above always
        // shows it.
        if (TextUtils.isEmpty(url)) {
            binding.frameImageView.setImageResource(GiftDotDrawables.defaultRole)
            binding.frameImageView.visibility = View.GONE
        } else {
            ImageLoader.load(binding.frameImageView, url, GiftDotDrawables.defaultRole, true)
            binding.frameImageView.visibility = View.VISIBLE
        }
        return this
    }

    fun setAvatarRoleScaleType(scaleType: ImageView.ScaleType): GiftAvatarView {
        binding.frameImageView.scaleType = scaleType
        return this
    }
}
