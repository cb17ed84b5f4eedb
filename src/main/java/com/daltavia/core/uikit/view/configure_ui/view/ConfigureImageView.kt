/*
 * Image view that fetches a ConfigManager image entry by key, shows its normal image when it is a
 * PNG or JPG bitmap, and then ignores some caller-supplied images. configure stores the entry in
 * mConfigureImageInfo. The overridden background and bitmap setters call useConfigure, which loads
 * the configured URLs through ConfigureImageLoader and blocks the caller's value only when those
 * loads return non-null. Before configure, including during construction, the field is null,
 * useConfigure returns false and every setter passes through.
 */
package com.daltavia.core.uikit.view.configure_ui.view

import app.imageloader.ConfigManager
import app.imageloader.ConfigureImageLoader
import app.imageloader.ImageTypeResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureImageInfo

class ConfigureImageView : AppCompatImageView
{

    private var mConfigureImageInfo: ConfigureImageInfo? = null

    // Blank URLs count as missing, so a URL of only whitespace never takes a configured path.
    private fun hasActiveImageURL(): Boolean
    {
        return !mConfigureImageInfo?.activeImage.isNullOrBlank()
    }

    private fun hasNormalImageURL(): Boolean
    {
        return !mConfigureImageInfo?.normalImage.isNullOrBlank()
    }

    // Called on every setter, so each call loads the configured images again. Both URLs must load
    // for the pair case, and a normal URL alone must load; each as PNG, JPG or SVGA.
    private fun useConfigure(): Boolean
    {
        // Pair case: if the normal URL loads as a bitmap but the active URL's loadSvga returns
        // null, the result is false and the caller's value is applied.
        if(hasNormalImageURL() && hasActiveImageURL())
        {
            val normalDrawable = mConfigureImageInfo?.normalImage
            val activeDrawable = mConfigureImageInfo?.activeImage
            val normalResult = if (normalDrawable != null && (ImageTypeResolver.isPng(normalDrawable) || ImageTypeResolver.isJpg(normalDrawable))) {
                ConfigureImageLoader.getInstance(context)?.loadImage(normalDrawable) != null
            } else if (normalDrawable != null && ImageTypeResolver.isSvga(normalDrawable)) {
                ConfigureImageLoader.getInstance(context)?.loadSvga(normalDrawable) != null
            } else {
                false
            }
            val activeResult = if (activeDrawable != null && (ImageTypeResolver.isPng(activeDrawable) || ImageTypeResolver.isJpg(activeDrawable))) {
                ConfigureImageLoader.getInstance(context)?.loadImage(activeDrawable) != null
            } else if (activeDrawable != null && ImageTypeResolver.isSvga(activeDrawable)) {
                ConfigureImageLoader.getInstance(context)?.loadSvga(activeDrawable) != null
            } else {
                false
            }
            return normalResult && activeResult
        }
        else if(hasNormalImageURL())
        {
            val normalDrawable = mConfigureImageInfo?.normalImage
            if (normalDrawable != null && (ImageTypeResolver.isPng(normalDrawable) || ImageTypeResolver.isJpg(normalDrawable))) {
                return ConfigureImageLoader.getInstance(context)?.loadImage(normalDrawable) != null
            } else if (normalDrawable != null && ImageTypeResolver.isSvga(normalDrawable)) {
                return ConfigureImageLoader.getInstance(context)?.loadSvga(normalDrawable) != null
            }
        }

        // Reached when there is no normal URL, even if an active URL exists, or when the normal
        // URL matches none of the three types.
        return false
    }

    fun configure(key: String)
    {
        mConfigureImageInfo = ConfigManager.getInstance().getImage(key)
        if(hasNormalImageURL())
        {
            val normalDrawable = mConfigureImageInfo?.normalImage
            if (normalDrawable != null) {
                when {
                    // SVGA is tested first; its loadSvga result is not kept, so only the PNG/JPG
                    // branch puts an image on the view.
                    ImageTypeResolver.isSvga(normalDrawable) -> {
                        ConfigureImageLoader.getInstance(context)?.loadSvga(normalDrawable)
                    }
                    ImageTypeResolver.isPng(normalDrawable) || ImageTypeResolver.isJpg(normalDrawable) -> {
                        val bitmap = ConfigureImageLoader.getInstance(context)?.loadImage(normalDrawable)
                        if (null != bitmap) {
                            // Goes through super because the setImageBitmap override would call
                            // useConfigure and, with this same image loading, drop the bitmap.
                            super.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    override fun setBackground(background: Drawable?)
    {
        if(useConfigure())
        {
            return
        }
        else
        {
            super.setBackground(background)
        }
    }

    override fun setBackgroundResource(resId: Int)
    {
        if(useConfigure())
        {
            return
        }
        else
        {
            super.setBackgroundResource(resId)
        }
    }

    // Only this bitmap setter is shielded; image setters not overridden here, such as
    // setImageDrawable, pass straight through.
    override fun setImageBitmap(bitmap: Bitmap)
    {
        if(useConfigure())
        {
            return
        }
        else
        {
            super.setImageBitmap(bitmap)
        }
    }

    // All constructors funnel into the three-argument one, passing null attrs and 0 defStyleAttr
    // as defaults.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object
    {
        const val TAG = "ConfigureImageView"
    }
}
