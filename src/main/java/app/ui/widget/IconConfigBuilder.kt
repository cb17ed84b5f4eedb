/*
 * Collects the settings for one icon: an image source as a URL, SVG text or resource id, plus the
 * label text and color, size, paddings and background color. Each setter returns the same builder,
 * so calls can be chained. It only holds values. Nothing here decides which image source wins or
 * validates them, and readers take each value through its getter or a public read-only property.
 */
package app.ui.widget

import android.graphics.Bitmap
import android.graphics.Color

class IconConfigBuilder {
    private var iconUrl: String? = null
    private var bitmap: Bitmap? = null

    /**
     * The text default stays in place until setText replaces it.
     */
    private var text: String = "首页"
    private var textColor: Int = Color.BLACK

    /**
     * Size is nullable and setSize also accepts null, so readers must handle a missing size. It
     * starts at 10.
     */
    private var size: Float? = 10F
    /**
     * Any code can read backgroundColor, isCircle and label, but only this class can change them.
     * For backgroundColor, that change goes through setBackgroundColor.
     */
    var backgroundColor: Int = 0
        private set

    var isCircle: Boolean = false
        private set

    private var svg: String = ""

    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0

    /**
     * This resource id is returned by getIconRes until setIconRes is called.
     */
    private var iconRes = 17301547


    var label: String = ""
        private set

    private var group: String = "main"
    private var strokeWidth: Float? = 1f

    fun getStrokeWidth(): Float? {
        return strokeWidth
    }

    fun getSize(): Float? {
        return size
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun getText(): String {
        return text
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getSvg(): String {
        return svg
    }

    fun getPaddingStart(): Int {
        return paddingStart
    }

    fun getPaddingEnd(): Int {
        return paddingEnd
    }

    fun getIconRes(): Int {
        return iconRes
    }

    fun getIconUrl(): String? {
        return iconUrl
    }


    /**
     * Setting a URL does not clear an SVG or resource id set earlier, so several sources can be
     * present at once.
     */
    fun setIconUrl(iconUrl: String): IconConfigBuilder {
        this.iconUrl = iconUrl
        return this
    }

    fun setSvg(svg: String): IconConfigBuilder {
        this.svg = svg
        return this
    }

    fun setPaddingStart(paddingStart: Int): IconConfigBuilder {
        this.paddingStart = paddingStart
        return this
    }

    fun setPaddingEnd(paddingEnd: Int): IconConfigBuilder {
        this.paddingEnd = paddingEnd
        return this
    }

    fun setIconRes(iconRes: Int): IconConfigBuilder {
        this.iconRes = iconRes
        return this
    }


    fun setTextColor(textColor: Int): IconConfigBuilder {
        this.textColor = textColor
        return this
    }

    fun setSize(size: Float?): IconConfigBuilder {
        this.size = size
        return this
    }

    fun setBackgroundColor(color: Int): IconConfigBuilder {
        this.backgroundColor = color
        return this
    }



    fun setText(text: String): IconConfigBuilder {
        this.text = text
        return this
    }

}
