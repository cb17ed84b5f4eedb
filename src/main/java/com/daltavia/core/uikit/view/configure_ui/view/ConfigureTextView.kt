/*
 * Lets a text view take its text, size, bold setting, text color and background color from a
 * configuration entry fetched by key. configure() looks up the entry, checks each attribute, and
 * applies the ones that are present and parse. The overridden setters then block outside values
 * for any attribute the entry supplies, so the configured value stays. Before configure() runs,
 * the entry is null and every setter passes its value to the superclass.
 */
package com.daltavia.core.uikit.view.configure_ui.view

import app.imageloader.ConfigManager
import app.log4.Logger2 as LogUtils
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureTextInfo

class ConfigureTextView : AppCompatTextView {

  /**
   * Null until configure() runs, and replaced on each call; every override reads it to decide
   * whether an outside value may apply.
   */
  private var mConfigureTextInfo: ConfigureTextInfo? = null


  companion object {
    const val TAG = "ConfigureTextView"
  }


  constructor(context: Context) : this(context, null)

  constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

  constructor(context: Context, attr: AttributeSet?, style: Int) : super(context, attr, style)


  /**
   * Calls the superclass setters directly, because this class's overrides would reject the values
   * it is applying. A blank or missing content leaves the current text in place.
   */
  fun configure(key: String) {
    mConfigureTextInfo = ConfigManager.getInstance().getText(key)

    if (!isContentEmpty) {
      text = mConfigureTextInfo?.content
    }

    val textSize = configureTextSize
    // For example, fontSize "16" gives 16f and is applied, while "abc" fails to parse, becomes -1f
    // and is skipped.
    if (textSize!! > 0) {
      super.setTextSize(textSize)
    }

    if (hasConfigureBlod()) {
      // A trimmed "1" sets bold and "2" sets the default typeface; either value also locks the
      // typeface against later outside calls.
      super.setTypeface(if (mConfigureTextInfo?.bold?.trim() == "1") {
        Typeface.DEFAULT_BOLD
      } else {
        Typeface.DEFAULT
      })
    }

    val color = configureColor
    // Gated by re-parsing the raw string rather than testing the -1 result, because -1 is also a
    // valid ARGB color (opaque white).
    if (isColorConfigured(mConfigureTextInfo?.color)) {
      super.setTextColor(color)
    }

    val bgcolor = configureBackgroundColor
    if (isColorConfigured(mConfigureTextInfo?.bgcolor)) {
      super.setBackground(ColorDrawable(bgcolor))
    }
  }


  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    super.setText(text, type)
  }

  // Configured values take precedence over values set from outside.
  override fun setTextColor(color: Int) {
    if (!isColorConfigured(mConfigureTextInfo?.color)) {
      super.setTextColor(color)
    }
  }

  override fun setTextSize(size: Float) {
    val textSize = configureTextSize
    // An outside size applies only while the configured size is negative, which is what a missing
    // or unparsable fontSize produces.
    if (textSize!! < 0) {
      super.setTextSize(size)
    }
  }

  override fun setBackground(background: Drawable?) {
    if (!isColorConfigured(mConfigureTextInfo?.bgcolor)) {
      super.setBackground(background)
    }
  }

  override fun setBackgroundColor(color: Int) {
    if (!isColorConfigured(mConfigureTextInfo?.bgcolor)) {
      super.setBackgroundColor(color)
    }
  }

  override fun setTypeface(tf: Typeface?) {
    if (!hasConfigureBlod()) {
      super.setTypeface(tf)
    }
  }


  private val configureBackgroundColor: Int
    get() = if (mConfigureTextInfo?.bgcolor.isNullOrBlank()) {
      -1
    } else {
      try {
        LogUtils.error(TAG, "[ConfigureTextView] >>> bgcolor = ${mConfigureTextInfo?.bgcolor}")
        Color.parseColor(mConfigureTextInfo?.bgcolor)
      } catch (e: Exception) {
        LogUtils.error(TAG, "[ConfigureTextView] >>> 解析bgcolor异常，不使用配置 ${e.message}")
        -1
      }
    }

  private val configureColor: Int
    get() = if (mConfigureTextInfo?.color.isNullOrBlank()) {
      -1
    } else {
      try {
        LogUtils.error(TAG, "[ConfigureTextView] >>> color = ${mConfigureTextInfo?.color}")
        Color.parseColor(mConfigureTextInfo?.color)
      } catch (e: Exception) {
        LogUtils.error(TAG, "[ConfigureTextView] >>> 解析color异常，不使用配置 ${e.message}")
        -1
      }
    }

  /**
   * Yields -1f when fontSize is blank or toFloat() throws, and otherwise the parsed number.
   */
  private val configureTextSize: Float?
    get() = if (mConfigureTextInfo?.fontSize.isNullOrBlank()) {
      -1f
    } else {
      try {
        LogUtils.error(TAG, "[ConfigureTextView] >>> fontSize = ${mConfigureTextInfo?.fontSize}")
        mConfigureTextInfo?.fontSize?.toFloat()
      } catch (e: Exception) {
        LogUtils.error(TAG, "[ConfigureTextView] >>> 解析fontSize异常，不使用配置 ${e.message}")
        -1f
      }
    }


  /**
   * True only for a non-blank string that Color.parseColor accepts, for example "#FF0000"; null,
   * blank or unparsable values give false.
   */
  private fun isColorConfigured(value: String?): Boolean {
    if (value.isNullOrBlank()) return false
    return try {
      Color.parseColor(value)
      true
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Only a trimmed "1" or "2" counts, so null or any other value leaves setTypeface open to
   * outside callers.
   */
  private fun hasConfigureBlod(): Boolean {
    LogUtils.error(TAG, "[ConfigureTextView] >>> bold = ${mConfigureTextInfo?.bold}")
    return mConfigureTextInfo?.bold?.trim() == "1" ||
        mConfigureTextInfo?.bold?.trim() == "2"
  }


  private val isContentEmpty: Boolean
    get() {
      LogUtils.error(TAG, "[ConfigureTextView] >>> content = ${mConfigureTextInfo?.content}")
      return mConfigureTextInfo?.content.isNullOrBlank()
    }
}
