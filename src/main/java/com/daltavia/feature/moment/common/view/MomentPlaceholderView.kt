/*
 * Shows a placeholder with an icon, title, description, action button and arrow for empty or
 * failed content. The constructor inflates the layout, binds the children, then applies XML
 * attributes in order: the type preset first, then title, description, drawable, button visibility
 * and button text, so explicit attributes override what the preset wrote. setPlaceholderType can
 * swap presets at runtime. The title and description setters hide their view when given empty
 * text, and the minimum height is chosen once, at construction.
 */
package com.daltavia.feature.moment.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.daltavia.feature.moment.common.R

import app.text.StringUtils

class MomentPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val iconIv: ImageView
    private val titleTv: TextView
    private val descriptionTv: TextView
    private val button: TextView
    private val arrow: ImageView

    /**
     * Looked up on each access rather than cached; setLayoutGravity casts this same view to
     * LinearLayout.
     */
    val rootLayout: ViewGroup
        get() = findViewById(R.id.baseLayout)

    init {

        /*
         * View 绑定
         */
        inflate(context, R.layout.moment_view_placeholder_new, this)

        iconIv = findViewById(R.id.moment_placeholder_icon)
        titleTv = findViewById(R.id.moment_placeholder_title)
        descriptionTv = findViewById(R.id.moment_placeholder_description)
        button = findViewById(R.id.moment_placeholder_btn)
        arrow = findViewById(R.id.moment_ic_arrow)

        /*
         * 属性获取
         */
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitPlaceholderView)
        // 展示的布局类型
        setPlaceholderType(typedArray.getInt(R.styleable.UiKitPlaceholderView_type, PLACEHOLDER_EMPTY))
        // 标题
        typedArray.getString(R.styleable.UiKitPlaceholderView_title)?.let { setPlaceholderTitle(it) }
        // 描述
        typedArray.getString(R.styleable.UiKitPlaceholderView_description)?.let { setPlaceholderDescription(it) }

        // 图标
        setPlaceholderDrawable(typedArray.getDrawable(R.styleable.UiKitPlaceholderView_drawable))

        // 按钮是否显示
        val buttonEnable = typedArray.getBoolean(R.styleable.UiKitPlaceholderView_button_enable, button.visibility == View.VISIBLE)
        // The getBoolean default is the button's visibility after the preset ran, so with no
        // attribute NETWORK_ERROR and REQUEST_ERROR keep it shown and EMPTY keeps it hidden.
        setPlaceholderButtonEnable(buttonEnable)

        // 按钮文案
        val buttonText = typedArray.getString(R.styleable.UiKitPlaceholderView_button_text)
        // Without a button_text attribute the text is set to the reload string.
        if (buttonText != null)
            setPlaceholderButtonText(buttonText)
        else
            setPlaceholderButtonText(R.string.uikit_placeholder_reload)

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle()

        minimumWidth = resources.getDimensionPixelSize(R.dimen.uikit_placeholderIconSize)
        // Uses the shorter minimum height when the button is off and the taller one when it is on;
        // later calls to setPlaceholderButtonEnable do not recompute it.
        minimumHeight = resources.getDimensionPixelSize(if (!buttonEnable) R.dimen.uikit_placeholderMinHeight1 else R.dimen.uikit_placeholderMinHeight2)
    }

    fun setArrowImageVisible(visibility: Int) {
        arrow.visibility = visibility
    }

    fun setLayoutGravity(gravity: Int, paddingTop: Int) {
        val layout = findViewById<View>(R.id.baseLayout) as LinearLayout
        layout.gravity = gravity
        layout.setPadding(0, paddingTop, 0, 0)
    }

    fun setPlaceHolderBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            iconIv.setImageBitmap(bitmap)
        }
    }

    fun setPlaceholderButtonEnable(enable: Boolean) {
        // INVISIBLE rather than GONE, so the hidden button keeps its space in the layout.
        button.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置点击事件
     */
    fun setPlaceholderButtonListener(listener: Function1<View, Unit>) {
        button.setOnClickListener(listener)
    }

    /**
     * Passing null clears the click listener.
     */
    fun setPlaceholderButtonListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    /**
     * 设置按钮文案
     */
    fun setPlaceholderButtonText(s: String?) {
        // Null becomes an empty string, so the button simply shows no text.
        button.text = s ?: ""
    }

    fun setPlaceholderButtonText(@StringRes resId: Int) {
        button.text = resources.getString(resId)
    }

    /**
     * 设置描述文案
     */
    fun setPlaceholderDescription(s: String?) {
        // When StringUtils.isEmpty reports the text empty the view is GONE and takes no space;
        // otherwise it is shown with the text.
        if (StringUtils.isEmpty(s)) {
            descriptionTv.visibility = View.GONE
        } else {
            descriptionTv.visibility = View.VISIBLE
            descriptionTv.text = s ?: ""
        }
    }

    fun setPlaceholderDescription(@StringRes resId: Int) {
        setPlaceholderDescription(resources.getString(resId))
    }

    /**
     * A null drawable is ignored and the current icon stays, which in init keeps the preset's icon
     * when no drawable attribute is given.
     */
    fun setPlaceholderDrawable(drawable: Drawable?) {
        if (drawable != null) {
            iconIv.setImageDrawable(drawable)
        }
    }

    /**
     * Unlike setPlaceholderDrawable, this always replaces the icon.
     */
    fun setPlaceholderResource(@DrawableRes resId: Int) {
        iconIv.setImageResource(resId)
    }

    /**
     * 设置标题
     */
    fun setPlaceholderTitle(s: String?) {
        if (StringUtils.isEmpty(s)) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = s ?: ""
        }
    }

    fun setPlaceholderTitle(@StringRes resId: Int) {
        setPlaceholderTitle(resources.getString(resId))
    }

    /**
     * 设置不同的提示语
     */
    fun setPlaceholderType(type: Int) {
        // Each known type resets the icon, title, description and button; the two error presets
        // show the reload button, while EMPTY and unknown values hide it and clear the
        // description. An unknown value such as 5 also hides the title, and EMPTY leaves the
        // button text unchanged.
        when (type) {
            PLACEHOLDER_NETWORK_ERROR -> {
                setPlaceholderResource(R.drawable.moment_net_error)
                setPlaceholderTitle(R.string.uikit_placeholder_network_error)
                setPlaceholderDescription(R.string.uikit_placeholder_network_please_check)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_reload)
            }
            PLACEHOLDER_EMPTY -> {
                setPlaceholderResource(R.drawable.moment_data_empty)
                setPlaceholderTitle(resources.getString(R.string.uikit_placeholder_no_data))
                // The cast selects the String overload rather than the resource-id one.
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
            PLACEHOLDER_REQUEST_ERROR -> {
                setPlaceholderResource(R.drawable.moment_net_error)
                setPlaceholderTitle(R.string.uikit_placeholder_request_error)
                setPlaceholderDescription(R.string.uikit_placeholder_request_retry)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_reload)
            }
            else -> {
                setPlaceholderResource(R.drawable.moment_data_empty)
                setPlaceholderTitle(null as String?)
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
        }

        // Every call, whatever the type, also makes the placeholder itself visible.
        visibility = View.VISIBLE
    }

    /**
     * Values read by setPlaceholderType, including from the type XML attribute.
     */
    companion object {
        const val PLACEHOLDER_EMPTY = 0
        const val PLACEHOLDER_NETWORK_ERROR = 1
        const val PLACEHOLDER_REQUEST_ERROR = 2
    }
}
