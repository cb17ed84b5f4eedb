/*
 * Inflates a layout holding an icon and a text line into this FrameLayout, then fills them from
 * styled attributes, falling back to a default drawable, an empty string and grey text. The
 * content block sits either at the top with a margin or centered. setTopOffset and
 * setCenterVertical both rewrite the same layout params of contentLayout, so the later call wins.
 * The public setters change the icon and text after construction. In the layout editor preview, a
 * preview icon and fixed text replace the attribute values.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.resources.ids.AttributeIds
import app.resources.ids.DrawableIds
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds

/**
 * <pre>
 *      文件名: UiKitEmptyView
 *     简  述: 空数据显示控件
 * </pre>
 */
class UiKitEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentLayout: LinearLayout
    private val iconIv: ImageView
    private val textTv: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the returned view is this FrameLayout itself, so the
        // lookups below search its newly added children.
        val view = inflater.inflate(LayoutIds.uikit_empty_view, this, true)

        contentLayout = view.findViewById(ViewIds.content_layout)
        iconIv = view.findViewById(ViewIds.icon_iv)
        textTv = view.findViewById(ViewIds.text_tv)

        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.UiKitEmptyView)

        // A result of 0 means the attribute is absent or not a resource reference, so the default
        // icon is shown instead.
        val resource = typedArray.getResourceId(AttributeIds.UiKitEmptyView_empty_icon, 0)
        if (resource != 0) {
            iconIv.setImageResource(resource)
        } else {
            iconIv.setImageResource(DrawableIds.default_empty_icon)
        }

        val text = typedArray.getString(AttributeIds.UiKitEmptyView_empty_text)
        textTv.setText(text ?: "")

        textTv.setTextColor(typedArray.getColor(AttributeIds.UiKitEmptyView_empty_text_color, 0xFF999999.toInt()))
        // A value of 0 marks absence, so only a positive size overrides the TextView's own size;
        // it is applied in px because the dimension is already resolved.
        val textSize = typedArray.getDimensionPixelSize(AttributeIds.UiKitEmptyView_empty_text_size, 0)
        if (textSize > 0) {
            textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        // The default of -1 lets an explicit 0 still reach setTopOffset, which pins the content to
        // the top with no margin; when the attribute is absent, the XML gravity is left alone.
        val paddingTop = typedArray.getDimensionPixelSize(AttributeIds.UiKitEmptyView_top_offset, -1)
        if (paddingTop >= 0) {
            setTopOffset(paddingTop)
        }

        typedArray.recycle()

        // This runs after the attributes are read, so in edit mode the preview values replace
        // them.
        if (isInEditMode) {
            iconIv.setImageResource(DrawableIds.empty_preview_icon)
            textTv.setText("暂无数据")
        }
    }

    fun setCenterVertical() {
        // The cast requires contentLayout to sit directly in a FrameLayout; otherwise it throws
        // ClassCastException.
        val layoutParams = contentLayout.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        // Clearing the margin drops any earlier setTopOffset value, so the centered block is not
        // pushed down.
        layoutParams.topMargin = 0
        contentLayout.layoutParams = layoutParams
    }

    fun setEmptyIcon(@DrawableRes resource: Int) {
        iconIv.setImageResource(resource)
    }

    fun setEmptyText(text: String?) {
        textTv.setText(text ?: "")
    }

    fun setEmptyText(@StringRes resId: Int) {
        textTv.setText(resId)
    }

    fun setEmptyTextColor(color: Int) {
        textTv.setTextColor(color)
    }

    fun setEmptyTextSize(textSize: Float) {
        // Unlike the attribute path, this takes sp, so 14f means 14sp scaled by the user's font
        // setting.
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setTopOffset(topMargin: Int) {
        val layoutParams = contentLayout.layoutParams as LayoutParams
        // The content stays centered horizontally while being pinned to the top by the margin.
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.topMargin = topMargin
        contentLayout.layoutParams = layoutParams
    }

}
