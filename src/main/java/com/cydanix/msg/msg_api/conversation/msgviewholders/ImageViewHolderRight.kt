/*
 * Renders an image message row: it loads the message's image into coverImage with rounded corners
 * and sizes the view by one of two rules, depending on whether ImageUrlHelper reports a Weshine
 * URL. Tapping the image opens MsgMediaPreviewFragment with the loaded URL and the sender's
 * details. bind() always ends by calling updateStatusViews, which shows at most one of two status
 * views based on the message's lock value. The resend and long-click listeners are attached
 * separately by the caller.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.conversation.MsgMediaPreviewFragment
import com.cydanix.msg.msg_api.databinding.MsgItemHolderImageRightBinding
import com.cydanix.msg.msg_api.manager.ImageUrlHelper
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import res.DimenIds
import app.liveroom.ids.DrawableIds
import app.coroutine2.ImageUrlHelper as ImageUrlUtil
import app.util.dpToPx

class ImageViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    var rootView: View = view
    var binding: MsgItemHolderImageRightBinding? = null

    init {
        binding = MsgItemHolderImageRightBinding.bind(itemView)
    }

    fun bind(msgBean: MsgBeanImpl?, member: MemberRelation?) {
        binding?.coverImage?.visibility = View.VISIBLE
        // The URL is null when the message or its image is null, and TextUtils.isEmpty treats null
        // and "" alike, so both go to the placeholder branch.
        val url = msgBean?.getImage()?.url
        if (!TextUtils.isEmpty(url)) {
            val w: Int? = itemView.context.resources.getDimensionPixelSize(DimenIds.imageWidth)
            val h: Int? = itemView.context.resources.getDimensionPixelSize(DimenIds.imageHeight)
            // Uses the fixed dimension resources that the non-Weshine branch sets below.
            var image_url: String? = ImageUrlUtil.resizeImageUrl(
                url,
                w ?: 0,
                h ?: 0
            )
            // Weshine URLs drop the resized URL and load the original one. The view is set to 90dp
            // square before applyImageSize receives the view and the URL.
            if (com.cydanix.msg.msg_api.manager.ImageUrlHelper.instance.isWeshineUrl(url)) {
                image_url = msgBean?.getImage()?.url
                binding?.coverImage?.layoutParams?.width = dpToPx(90f)
                binding?.coverImage?.layoutParams?.height = dpToPx(90f)
                ImageUrlHelper.instance
                    .applyImageSize(binding?.coverImage, url)
            } else {
                binding?.coverImage?.layoutParams?.width =
                    itemView.context.resources.getDimensionPixelSize(DimenIds.imageWidth)
                binding?.coverImage?.layoutParams?.height =
                    itemView.context.resources.getDimensionPixelSize(DimenIds.imageHeight)
            }
            // dpToPx already yields pixels, and the value goes to cornerRadius in pixels.
            val imageRadius: Int = dpToPx(10f)
            ImageLoader.loadImage(
                binding?.coverImage,
                image_url,
                placeHolder = -1,
                isCircle = false,
                cornerRadius = imageRadius
            )
            // The listener captures image_url, so the preview gets the resized URL for ordinary
            // images and the original URL for Weshine ones. is_friend falls back to false when
            // member is null.
            binding?.coverImage?.setOnClickListener { view ->
                NavManager.navigateWithDefaults(
                    MsgMediaPreviewFragment(
                        image_url, msgBean?.data?.member_id, member?.is_friend ?: false,
                        msgBean?.data?.member?.avatar_url, msgBean?.data?.member?.nick_name
                    )
                )
            }
        } else {
            // With no URL the click listener is cleared, so a recycled view does not open the
            // previous image.
            binding?.coverImage?.setOnClickListener(null)
            binding?.coverImage?.setImageResource(DrawableIds.imagePlaceholder)
        }
        // This runs in both branches, so status views refresh even when there is no image.
        updateStatusViews(msgBean)
    }

    fun updateStatusViews(msgBean: MsgBeanImpl?) {
        // Both views are hidden first so that a recycled row never keeps the previous message's
        // state. Lock 20 shows contentImage, lock 2 shows badgeImage, and any other value,
        // including null, leaves both hidden.
        binding?.badgeImage?.visibility = View.GONE
        binding?.contentImage?.visibility = View.GONE
        when (msgBean?.lock) {
            20 -> {
                binding?.contentImage?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.badgeImage?.visibility = View.VISIBLE
            }
        }
    }


    fun setOnResendListener(listener: View.OnClickListener?) {
        // The caller's listener runs first, then contentImage spins a full turn over 500 ms.
        // rotationBy adds to the current rotation, so repeated taps keep accumulating.
        binding?.contentImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onClick(v)
                binding?.contentImage?.animate()?.rotationBy(360f)?.setDuration(500)?.start()
            }
        })
    }

    fun setOnImageLongClickListener(listener: View.OnLongClickListener?) {
        binding?.coverImage?.setOnLongClickListener(listener)
    }
}
