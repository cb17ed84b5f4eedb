/*
 * Button that takes its text, text color and background from a ConfigManager entry found by key,
 * then shields them from later setters. configure stores the entry in mConfigureButtonInfo and
 * writes the configured values through super. Each overridden setter rereads that field and
 * forwards a caller's value only when the matching configured value is absent, blank or
 * unparsable. Before configure runs, including during construction, the field is null and every
 * setter passes through.
 */
package com.daltavia.core.uikit.view.configure_ui.view

import app.imageloader.ConfigManager
import app.log4.Logger2 as Logger
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureButtonInfo

class ConfigureButton : AppCompatButton
{

    // Null until configure runs; the overrides read it on every call, so a later configure call
    // changes what they let through.
    private var mConfigureButtonInfo: ConfigureButtonInfo? = null

    // Color.WHITE (-1) doubles as the "not configured" value
    private fun getConfigureBackgroundColor(): Int
    {
        // The return inside let leaves the whole function; a null info or null bgcolor skips let
        // and ends at the final WHITE.
        mConfigureButtonInfo?.bgcolor?.let {


            return if (!it.isBlank())
            {
                try
                {
                    Logger.error(TAG, "[ConfigureButton] >>> bgcolor = ${mConfigureButtonInfo?.bgcolor}")
                    // parseColor takes forms such as "#RRGGBB": "#FF0000" gives 0xFFFF0000, while
                    // "#FFFFFF" gives WHITE and so reads the same as not configured.
                    Color.parseColor(mConfigureButtonInfo?.bgcolor)
                }
                catch (e: Exception)
                {
                    Logger.error(TAG, "[ConfigureButton] >>> 解析bgcolor异常，不使用配置 ${e.message}")
                    Color.WHITE
                }
            }
            else
            {
                Color.WHITE
            }
        }

        return Color.WHITE

    }

    private fun getConfigureColor(): Int
    {
        mConfigureButtonInfo?.color?.let {
            return if (!it.isBlank())
            {
                try
                {
                    Logger.error(TAG, "[ConfigureButton] >>> color = ${mConfigureButtonInfo?.color}")
                    Color.parseColor(mConfigureButtonInfo?.color)
                }
                catch (e: Exception)
                {
                    Logger.error(TAG, "[ConfigureButton] >>> 解析color异常，不使用配置 ${e.message}")
                    Color.WHITE
                }
            }
            else
            {
                Color.WHITE
            }
        }

        return Color.WHITE
    }

    // Blank counts as empty, so content of only spaces lets caller text through; the check also
    // logs on every call.
    private fun isNameEmpty(): Boolean
    {
        Logger.error(TAG, "[ConfigureButton] >>> name = ${mConfigureButtonInfo?.content}")
        return mConfigureButtonInfo?.content.isNullOrBlank()
    }

    fun configure(key: String)
    {
        mConfigureButtonInfo = ConfigManager.getInstance().getButton(key)
        if (!isNameEmpty())
        {
            // Goes through super because the setText override would reject this text once content
            // is non-blank.
            super.setText(mConfigureButtonInfo?.content, TextView.BufferType.NORMAL)
        }
        val configureColor = getConfigureColor()
        // Color.WHITE means not configured; the configured color is applied through super because
        // the overriding setTextColor keeps other values out once a color is configured.
        if(configureColor != Color.WHITE)
        {
            super.setTextColor(configureColor)
        }
        val configureBackgroundColor = getConfigureBackgroundColor()
        if(configureBackgroundColor != Color.WHITE)
        {
            // Goes through super for the same reason: the setBackground override blocks every
            // value once a background color parses to something other than WHITE.
            super.setBackground(ColorDrawable(configureBackgroundColor))
        }
    }

    override fun setBackground(background: Drawable?)
    {

        // Callers' backgrounds pass only while no background color is configured (the WHITE
        // fallback).
        if(getConfigureBackgroundColor() == Color.WHITE)
        {
            super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int)
    {
        if(getConfigureBackgroundColor() == Color.WHITE)
        {
            super.setBackgroundColor(color)
        }
    }

    // TextView's one-argument setText delegates to this overload, so that call is dropped too
    // while configured content exists.
    override fun setText(text: CharSequence?, type: TextView.BufferType?)
    {
        if(isNameEmpty())
        {
            super.setText(text, type)
        }
    }

    override fun setTextColor(color: Int)
    {
        if(getConfigureColor() == Color.WHITE)
        {
            super.setTextColor(color)
        }
    }

    // All constructors funnel into the three-argument one, passing null attrs and 0 defStyleAttr
    // as defaults.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object
    {
        const val TAG = "ConfigureButton"
    }
}
