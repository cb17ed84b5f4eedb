/*
 * Inspects image URLs through one lazily created shared instance: GIF and weshineapp.com links are
 * flagged, and links marked source=daltavia have their w and h query values written, via dpToPx,
 * into an ImageView's layout params.
 */
package com.cydanix.msg.msg_api.manager

import android.text.TextUtils
import android.widget.ImageView
import app.util.dpToPx
import java.util.Locale

class ImageUrlHelper {

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageUrlHelper() }
        val instance by instanceLazy
        private val TAG = ImageUrlHelper::class.java.simpleName

        fun getInstanceLazy(): ImageUrlHelper = instance
    }

    fun isWeshineUrl(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            // Any URL containing ".gif" counts, whatever its host.
            if (url!!.contains(".gif")) {
                return true
            }
            val list = url.split("/")
            if (list.size > 3) {
                val w = list.get(2)
                return w.contains("weshineapp.com")
            }
        }
        return false
    }

    private fun parseQuery(param: String): HashMap<String, String> {
        var query = HashMap<String, String>()
        val list = param.split("&")
        if (list.isNotEmpty()) {
            list.forEach {
                // Pieces like "a=b=c" or "flag" are skipped; a repeated key keeps its last value.
                val param = it.split("=")
                if (param.size == 2) {
                    query.put(param.get(0), param.get(1))
                }
            }
        }
        return query
    }

    fun applyImageSize(view: ImageView?, s: String?) {
        val url = s ?: ""
        if (url.isNullOrEmpty()) {
            return
        }
        val isMarkDaltavia = url.lowercase(Locale.getDefault()).contains("source=daltavia")
        if (isMarkDaltavia) {
            val query = parseQuery(url.substringAfter("?"))
            val width = query.get("w")?.toFloatOrNull() ?: 0f
            val height = query.get("h")?.toFloatOrNull() ?: 0f
            // For "?source=daltavia&w=120&h=80" both sides are set; a missing, unparsable or
            // non-positive side leaves the view unchanged.
            if (width > 0 && height > 0) {
                view?.layoutParams?.width = dpToPx(width)
                view?.layoutParams?.height = dpToPx(height)
            }
        }

    }

}
