/*
 * Shows a placeholder page made of an icon, a title, a description and an optional action button,
 * inflated once from a view binding whose child views are cached in fields. Construction applies
 * the styled attributes in a fixed order: background color, then a type preset from
 * setPlaceholderType, then attribute overrides for the title, description, drawable and button,
 * and finally a minimum size that depends on whether the button is shown. The type presets take
 * their icons from the current theme through fetchAttr and their texts from string resources. The
 * public setters write straight to the views, so a later call overrides whatever an earlier one
 * set. Two image views share the icon slot, and only the two resource setters switch which one is
 * visible.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.daltavia.core.uikit.databinding.UikitViewPlaceholderBinding
import app.text.isNullish
import app.resources.ids.AttrIds
import app.resources.ids.AttributeIds
import app.resources.DimenIds
import app.resources.ids.DrawableIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.UikitStringRes
import app.resources.ids.ViewIds

/**
 * 默认占位页面
 * 仅处理图标、文字样式
 * - PLACEHOLDER_EMPTY 空页面
 * - PLACEHOLDER_NETWORK_ERROR 网络错误
 * - PLACEHOLDER_REQUEST_ERROR 请求失败
 * - PLACEHOLDER_NO_PERMISSION 无权限
 */
class UiKitPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = UiKitPlaceholderView::class.java.simpleName
    /**
     * Inflated with this view as parent and attached at once, so the layout's children become
     * children of this FrameLayout; the fields below are read from it a single time.
     */
    private var mBinding: UikitViewPlaceholderBinding? =
        UikitViewPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Primary icon slot, written by setPlaceholderDrawable, setPlaceHolderBitmap and
     * setPlaceholderResource; iconIvNew is the alternate slot that setNewPlaceholderResource shows
     * in its place.
     */
    private val iconIv: ImageView? = mBinding?.primaryImage
    private val iconIvNew: ImageView? = mBinding?.secondaryImage
    private val titleTv: TextView? = mBinding?.titleView
    private val descriptionTv: TextView? = mBinding?.descriptionView
    private val button: TextView? = mBinding?.actionButton

    /**
     * These values match the integer read from the type attribute; any other number takes the else
     * branch of setPlaceholderType.
     */
    companion object {
        // 空页面
        const val PLACEHOLDER_EMPTY = 0

        // 网络错误
        const val PLACEHOLDER_NETWORK_ERROR = 1

        // 请求失败
        const val PLACEHOLDER_REQUEST_ERROR = 2

        //无权限
        const val PLACEHOLDER_NO_PERMISSION = 3
    }

    init {
        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.UiKitPlaceholderView)

        // With no background_color attribute the default 0 is a fully transparent color, and it is
        // set on the inner root layout rather than on this view.
        setPlaceholderBackgroundColor(typedArray.getColor(AttributeIds.UiKitPlaceholderView_background_color, 0))
        // Type runs first, then the drawable, title and description attributes are applied over
        // its preset (default 0 = empty); absent title or description attributes keep the preset
        // text, and a null drawable leaves the preset icon.
        setPlaceholderType(typedArray.getInt(AttributeIds.UiKitPlaceholderView_type, 0))
        typedArray.getString(AttributeIds.UiKitPlaceholderView_title)?.let { setPlaceholderTitle(it) }
        typedArray.getString(AttributeIds.UiKitPlaceholderView_description)?.let { setPlaceholderDescription(it) }
        setPlaceholderDrawable(typedArray.getDrawable(AttributeIds.UiKitPlaceholderView_drawable))

        // The default is the button's visibility after the type preset. For example, type 1 or 2
        // has just shown the button, so the default is true, while types 0 and 3 hid it, so the
        // default is false.
        val btnEnable = typedArray.getBoolean(AttributeIds.UiKitPlaceholderView_button_enable, button?.visibility == View.VISIBLE)
        setPlaceholderButtonEnable(btnEnable)
        // This local string shadows the button field only inside init, and the setters still reach
        // the field. With no button_text attribute, the shared default button text resource is
        // used, replacing any preset text.
        val button = typedArray.getString(AttributeIds.UiKitPlaceholderView_button_text)
        button?.let { setPlaceholderButtonText(it) }
            ?: setPlaceholderButtonText(UikitStringRes.uikit_placeholder_button_text)

        // 回收资源
        typedArray.recycle()

        // 设置最小尺寸
        minimumWidth = resources.getDimensionPixelSize(DimenIds.uikit_placeholder_min_width)
        // Computed once from btnEnable, so later calls to setPlaceholderButtonEnable leave the
        // minimum height unchanged.
        minimumHeight = if (!btnEnable) {
            resources.getDimensionPixelSize(DimenIds.uikit_placeholder_min_height)
        } else {
            resources.getDimensionPixelSize(DimenIds.uikit_placeholder_min_height_with_button)
        }

        // 仅用于编辑模式展示控件效果
        if (isInEditMode) {
            // In the layout editor these preview values are applied last, after all attributes,
            // and setPlaceholderResource also makes the primary image the visible one.
            setPlaceholderResource(DrawableIds.uikit_placeholder_preview)
            setPlaceholderButtonText("没有数据")
            setPlaceholderDescription("多发一些动态吧～")
        }
    }

    /**
     * 从主题中读取属性，目前仅支持 Drawable
     * @param id 主题属性ID
     */
    private inline fun <reified T> fetchAttr(@AttrRes id: Int): T? {
        // Resolves a single theme attribute, so the wanted value sits at index 0 of the returned
        // array.
        val array = context.obtainStyledAttributes(intArrayOf(id))
        // Only Drawable is read. If the theme lacks the attribute, getDrawable yields null and
        // callers keep the current icon. For any other T nothing is read, an error is logged and
        // null is returned.
        val result = if (T::class.java == Drawable::class.java) {
            array.getDrawable(0) as? T
        } else {
            RefreshLoggerHolder.getLogger().e(
                TAG,
                "fetchAttr :: unable to find target attr from theme, id = $id, check if your theme implement from @style/Uikit.Light"
            )
            null
        }
        // Recycled on both branches before the result is returned.
        array.recycle()
        return result
    }

    /**
     * 加载占位图
     * @param id 占位图资源
     */
    fun setNewPlaceholderResource(@DrawableRes id: Int) {
        // Hides the primary image and shows the secondary one. setPlaceholderResource reverses
        // this, while setPlaceholderDrawable and setPlaceHolderBitmap change only the primary
        // image and leave visibility as it is.
        iconIv?.visibility = View.GONE
        iconIvNew?.visibility = View.VISIBLE
        iconIvNew?.setImageResource(id)
    }

    /**
     * 箭头: shows or hides the arrow under the texts that points the empty page at its create
     * button (hidden unless a page shows it).
     */
    fun setArrowImageVisible(visibility: Int) {
        // Looked up by id on each call rather than through the binding; if no such view exists,
        // the call does nothing.
        findViewById<View>(ViewIds.placeholderArrowImage)?.visibility = visibility
    }

    fun setPlaceHolderBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the current image in place instead of clearing it.
        bitmap?.let {
            iconIv?.setImageBitmap(bitmap)
        }
    }

    /**
     * 设置页面背景
     * @param id 背景资源ID
     */
    fun setPlaceholderBackground(@DrawableRes id: Int) {
        // Applies to the binding's root layout, so a background on this FrameLayout itself is not
        // replaced.
        mBinding?.rootLayout?.setBackgroundResource(id)
    }

    /**
     * 加载页面背景色
     * @param color 背景色
     */
    fun setPlaceholderBackgroundColor(@ColorInt color: Int) {
        mBinding?.rootLayout?.setBackgroundColor(color)
    }

    /**
     * 加载按钮背景
     * @param id 背景资源ID
     */
    fun setPlaceholderButtonBackground(id: Int) {
        button?.setBackgroundResource(id)
    }

    /**
     * 显示按钮
     */
    fun setPlaceholderButtonEnable(enable: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        button?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * 设置按钮点击事件
     * @param listener 点击事件
     */
    fun setPlaceholderButtonListener(listener: View.OnClickListener) {
        button?.setOnClickListener(listener)
    }

    /**
     * 设置按钮点击事件
     * @param listener 点击事件
     */
    fun setPlaceholderButtonListener(listener: (View) -> Unit) {
        // The lambda is wrapped in a new listener, which replaces any listener set before.
        button?.setOnClickListener { listener(it) }
    }

    /**
     * 设置按钮文字
     * @param text 按钮文字
     */
    fun setPlaceholderButtonText(text: String?) {
        // Null becomes empty text, and the button's visibility is not changed.
        button?.setText(text ?: "")
    }

    /**
     * 设置按钮文字
     * @param id 按钮文字资源ID
     */
    fun setPlaceholderButtonText(@StringRes id: Int) {
        button?.setText(resources.getString(id))
    }

    /**
     * 设置按钮文字颜色
     * @param color 按钮文字颜色
     */
    fun setPlaceholderButtonTextColor(color: Int) {
        button?.setTextColor(color)
    }

    /**
     * 设置页面描述
     * @param id 页面描述资源ID
     */
    fun setPlaceholderDescription(@StringRes id: Int) = setPlaceholderDescription(resources.getString(id))

    /**
     * 设置页面描述
     * @param text 页面描述
     */
    fun setPlaceholderDescription(text: String?) {
        // A nullish text hides the view but keeps its old text, so showing it again needs a new
        // non-nullish value.
        if (text.isNullish()) {
            descriptionTv?.visibility = View.GONE
        } else {
            descriptionTv?.visibility = View.VISIBLE
            descriptionTv?.text = text ?: ""
        }
    }

    /**
     * 设置图标
     * @param drawable 图标
     */
    fun setPlaceholderDrawable(drawable: Drawable?) {
        // Null is ignored, which lets init and the type presets skip an icon that the attributes
        // or theme don't provide.
        drawable?.let {
            iconIv?.setImageDrawable(drawable)
        }
    }

    /**
     * 加载占位图
     * @param resId 占位图资源
     */
    fun setPlaceholderResource(@DrawableRes resId: Int) {
        iconIv?.visibility = View.VISIBLE
        iconIvNew?.visibility = View.GONE
        iconIv?.setImageResource(resId)
    }

    /**
     * 设置页面主标题
     * @param id 主标题资源ID
     */
    fun setPlaceholderTitle(@StringRes id: Int) = setPlaceholderTitle(resources.getString(id))

    /**
     * 设置页面主标题
     * @param title 主标题
     */
    fun setPlaceholderTitle(title: String?) {
        // Same rule as the description: a nullish title hides the view and leaves its previous
        // text.
        if (title.isNullish()) {
            titleTv?.visibility = View.GONE
        } else {
            titleTv?.visibility = View.VISIBLE
            titleTv?.text = title ?: ""
        }
    }

    /**
     * 设置页面类型（空页面、网络错误、请求失败、无权限）
     * @param type 页面类型
     */
    fun setPlaceholderType(type: Int) {
        // Each preset sets the icon only when the theme supplies one, then sets the title, the
        // description and the button visibility. The button text is reset only for the two error
        // types, which also share the error icon. For example, type 2 shows the error icon, the
        // request-error title and description, and a visible button with the default text.
        when (type) {
            PLACEHOLDER_EMPTY -> {
                fetchAttr<Drawable>(AttrIds.uikit_placeholder_empty_icon)?.let { setPlaceholderDrawable(it) }
                setPlaceholderTitle(resources.getString(UikitStringRes.uikit_placeholder_empty_title))
                setPlaceholderDescription(null)
                setPlaceholderButtonEnable(false)
            }
            PLACEHOLDER_NETWORK_ERROR -> {
                fetchAttr<Drawable>(AttrIds.uikit_placeholder_error_icon)?.let { setPlaceholderDrawable(it) }
                setPlaceholderTitle(UikitStringRes.uikit_placeholder_network_error_title)
                setPlaceholderDescription(UikitStringRes.uikit_placeholder_network_error_description)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(UikitStringRes.uikit_placeholder_button_text)
            }
            PLACEHOLDER_REQUEST_ERROR -> {
                fetchAttr<Drawable>(AttrIds.uikit_placeholder_error_icon)?.let { setPlaceholderDrawable(it) }
                setPlaceholderTitle(UikitStringRes.uikit_placeholder_request_error_title)
                setPlaceholderDescription(UikitStringRes.uikit_placeholder_request_error_description)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(UikitStringRes.uikit_placeholder_button_text)
            }
            PLACEHOLDER_NO_PERMISSION -> {
                fetchAttr<Drawable>(AttrIds.uikit_placeholder_no_permission_icon)?.let { setPlaceholderDrawable(it) }
                setPlaceholderTitle(UikitStringRes.uikit_placeholder_no_permission_title)
                setPlaceholderDescription("")
                setPlaceholderButtonEnable(false)
            }
            else -> {
                // Unknown types still try the empty icon, but hide the title, the description and
                // the button.
                fetchAttr<Drawable>(AttrIds.uikit_placeholder_empty_icon)?.let { setPlaceholderDrawable(it) }
                setPlaceholderTitle(null)
                setPlaceholderDescription(null)
                setPlaceholderButtonEnable(false)
            }
        }
    }
}
