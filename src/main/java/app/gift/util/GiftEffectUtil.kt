/*
 * Gift effect helpers for price-tier lookup, HTML text rendering and face-tracking bundle paths.
 * updateFaceTrackBundle builds a relative path from the gift id and its price tier. It resolves
 * that path through FenraRiaUtil with the application context. It overwrites the gift's face
 * bundle file only when the resolved path is not nullish.
 */
package app.gift.util

import android.os.Build
import android.text.Html
import android.text.TextUtils
import app.coroutine2.Globals
import app.gift2.FenraRiaUtil
import session.UserSession
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend

object GiftEffectUtil {
    fun findPriceTierIndex(priceArr: Array<IntArray>?, price: Int): Int {
        priceArr ?: return -1
        var index = 0
        for (range in priceArr) {
            // A row matches when it has more than two entries and price lies in [range[0],
            // range[1]). For example, rows [[0,100,1],[100,500,2]] with price 150 give 1, and no
            // match gives -1.
            if (range.size > 2 && price >= range[0] && price < range[1]) {
                return index
            }
            index++
        }
        return -1
    }

    fun parseHtml(content: String?): CharSequence {
        if (TextUtils.isEmpty(content)) return ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_MODE_COMPACT);
        } else {
            Html.fromHtml(content);
        }
    }

    fun GiftSend.hasFaceTrackBundle(): Boolean {
        return !effect?.faceTrackBundleFile.isNullish();
    }


    fun updateFaceTrackBundle(gift: Gift?, price: Int?) {
        val path = buildBundlePath(
            gift?.id ?: 0,
            price,
            gift?.face?.price_arr,
            gift?.face?.faceTrackBundleFile
        )
        val bundlePath = FenraRiaUtil.resolveFilePath(Globals.AppContext.applicationContext, path)?.takeIf {
            !it.isNullish()
        }
        if (bundlePath != null) {
            gift?.face?.faceTrackBundleFile = bundlePath
        }
    }

    private fun buildBundlePath(
        giftId: Int,
        price: Int?,
        priceArr: Array<IntArray>?,
        faceTrackBundleFile: String?
    ): String {
        val priceIndex = price?.let { findPriceTierIndex(priceArr, it) } ?: -1
        // No match and tier 0 both give an empty path, so only tiers 1 and up get a name such as
        // svga_res/gift_id_7_2.bundle.
        val bundlePath = if (price == null || priceIndex <= 0) {
            ""
        } else {
            "svga_res/gift_id_${giftId}_$priceIndex.bundle"
        }

        // The tiered path is used only when the gift already has a bundle file; without one, the
        // per-id name is returned.
        return if (TextUtils.isEmpty(faceTrackBundleFile)) {
            "svga_res/gift_id_${giftId}.bundle"
        } else {
            bundlePath
        }
    }

    fun GiftSend.isSelfTarget(): Boolean {
        val targetId = target?.id
        return targetId == UserSession.currentMember.id
    }
}
