/*
 * Binds a left-side image message. It sizes the cover view, picks a load URL, loads it with
 * rounded corners and wires a tap that opens a full-screen media preview. Weshine URLs keep their
 * original address in a fixed 90dp box, while other images are resized to the cover dimension
 * resources. Without a URL the holder shows a placeholder and drops the tap handler. The preview
 * launcher lives in the companion object, so it needs no holder instance, and long-press handling
 * is supplied from outside.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.coroutine2.ImageUrlHelper as ImageUrlResizer
import res.DimenIds
import app.liveroom.ids.DrawableIds
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.conversation.MsgMediaPreviewFragment
import com.cydanix.msg.msg_api.databinding.MsgItemHolderImageLeftBinding
import com.cydanix.msg.msg_api.manager.ImageUrlHelper
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class ImageViewHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {

    var binding: MsgItemHolderImageLeftBinding? = MsgItemHolderImageLeftBinding.bind(itemView)

    fun bindImage(bean: MsgBeanImpl?, memberRelation: MemberRelation?) {
        // The cover is made visible on every bind, including the empty-URL case that shows the
        // placeholder.
        binding?.coverImage?.visibility = View.VISIBLE
        
        val url = bean?.getImage()?.url
        val context = itemView.context
        
        if (!url.isNullOrEmpty()) {
            // 计算圆角半径 (例如 10dp)
            val radiusInPx = dpToPx(10F)
            // This first resize uses the current layout params; the cover branch below recomputes it
            // once the fixed cover size is set.
            var finalUrl: String? = ImageUrlResizer.resizeImageUrl(url, binding?.coverImage?.layoutParams?.width ?: 0, binding?.coverImage?.layoutParams?.height ?: 0)
            // For Weshine URLs the first resized URL is discarded and the raw image URL is loaded.
            // applyImageSize then adjusts the view from the URL after the 90dp defaults are set.
            if (ImageUrlHelper.instance.isWeshineUrl(url)) {
                finalUrl = bean?.getImage()?.url
                binding?.coverImage?.layoutParams?.width = dpToPx(90F)
                binding?.coverImage?.layoutParams?.height = dpToPx(90F)
                ImageUrlHelper.instance.applyImageSize(binding?.coverImage, url)
            } else {
                binding?.coverImage?.layoutParams?.width = context.resources.getDimensionPixelSize(DimenIds.coverWidth)
                binding?.coverImage?.layoutParams?.height = context.resources.getDimensionPixelSize(DimenIds.coverHeight)
                // The requested image size matches the view size set just above, because both are
                // read from the same dimension resources.
                finalUrl = ImageUrlResizer.resizeImageUrl(url, context.resources.getDimensionPixelSize(DimenIds.coverWidth), context.resources.getDimensionPixelSize(DimenIds.coverHeight))
            }
            ImageLoader.loadUrl(
                binding?.coverImage,
                finalUrl,
                placeHolder = -1,
                circle = false,
                cornerRadius = radiusInPx
            )
            
            binding?.coverImage?.setOnClickListener {
                // The listener captures finalUrl, so the preview opens the same address that was
                // loaded into the cover.
                openImagePreview(finalUrl, bean, memberRelation, it)
            }
        } else {
            // The empty-URL branch clears the click listener, so a recycled view cannot open a
            // previous image.
            binding?.coverImage?.setImageResource(DrawableIds.placeholder)
            binding?.coverImage?.setOnClickListener(null)
        }
    }

    fun setImageLongClickListener(listener: View.OnLongClickListener?) {
        binding?.coverImage?.setOnLongClickListener(listener)
    }


    companion object {
        @SensorsDataInstrumented
        fun openImagePreview(
            imageUrl: String?,
            bean: MsgBeanImpl?,
            memberRelation: MemberRelation?,
            view: View
        ) {
            // isFriend falls back to false when the relation or its flag is null; the user id,
            // avatar and nickname come from the bean's data and may be null.
            NavManager.instance.navigateWithBackStack(
                MsgMediaPreviewFragment(
                    image_url = imageUrl,
                    userId = bean?.data?.member_id,
                    isFriend = memberRelation?.is_friend ?: false,
                    avatar_url = bean?.data?.member?.avatar_url,
                    nick_name = bean?.data?.member?.nick_name
                )
            )
            // The click is reported to Sensors analytics after the navigation request.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
