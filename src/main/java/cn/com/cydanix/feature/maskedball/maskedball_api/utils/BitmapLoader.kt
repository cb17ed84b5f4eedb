package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.content.Context
import android.graphics.Bitmap
import app.image2.ImageLoader

/** A picture by its address as a bitmap, handed to [callback] (null when it can't be had). */
object BitmapLoader {
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?, callback: (Bitmap?) -> Unit) =
        ImageLoader.loadBitmapFromUrl(context, url, callback = callback)
}
