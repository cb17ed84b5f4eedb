package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.ScreenUtils2
import app.image2.ImageLoader
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.imuxuan.floatingview.FloatingMagnetView
import dranolor.room2.BottomShowListener

/**
 * The minimized room: a round image of the room owner that floats over the pages and snaps to the
 * side edge; DranoLorFloatManager shows it and opens the room on a click.
 */
class PublicLiveTieFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingMagnetView(context, attrs) {

    private val avatarView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private var floatOnListener: BottomShowListener? = null

    init {
        val size = ScreenUtils2.dp2px(56f)
        addView(avatarView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
    }

    fun setFloatOnListener(listener: BottomShowListener) {
        floatOnListener = listener
    }

    fun bindData(room: DranoLorRoom?) {
        val owner = room?.getRoomOwner()
        ImageLoader.loadUrl(avatarView, owner?.avatar_url ?: owner?.avatar, circle = true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pages below lay their bottom area out around the floating window while it shows.
        post { if (isAttachedToWindow) floatOnListener?.onBottomShow(true, y + height, width.toFloat()) }
    }

    override fun onDetachedFromWindow() {
        floatOnListener?.onBottomShow(false, 0f, 0f)
        super.onDetachedFromWindow()
    }
}
