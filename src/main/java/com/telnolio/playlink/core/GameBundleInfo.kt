/*
 * Describes a game bundle shipped as a zip asset; isValid needs a gameId of six or more
 * characters, non-blank version name and zip path, and an integer versionCode.
 */
package com.telnolio.playlink.core

import androidx.annotation.Keep

@Keep
data class GameBundleInfo(
    val gameId: String,
    val versionName: String,
    val versionCode: String,
    val zipAssetPath: String,
) {
    // 取 gameId 的前 6 位，不足 6 位时为 null
    val validGameId: String?
        get() =
            gameId.takeIf { it.length >= 6 }?.take(6)

    /**
     * "12" gives 12, while "1.2" or "" give null and fail isValid.
     */
    val validVersionCode: Int?
        get() =
            versionCode.toIntOrNull()

    fun isValid(): Boolean = validGameId != null &&
            versionName.isNotBlank() &&
            validVersionCode != null &&
            zipAssetPath.isNotBlank()
}
