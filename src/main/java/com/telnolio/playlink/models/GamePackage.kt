/*
 * Describes a game package to fetch: its ID, name, version, main URL, optional patch data, logo,
 * size and type. The version helpers treat a blank name the same as NO_VERSION.
 */
package com.telnolio.playlink.models

import androidx.annotation.Keep

/**
 * 游戏包 — 不可变数据类
 *
 * 描述一个待下载/下载的游戏包。
 */
@Keep
data class GamePackage(
    val gameId: String,
    val name: String,
    val versionName: String = "",
    val versionCode: Int = 0,
    val downloadUrl: String,
    val patchPath: String? = null,
    /**
     * 补丁链 URL 列表。
     */
    val patchList: List<String>? = null,
    val gameLogo: String? = null,
    val gameSize: GameSize? = null,
    val gameType: Int = 2,
) {
    /**
     * 版本名非空白且不等于 NO_VERSION 时为 true
     */
    val hasVersion: Boolean
        get() = !versionName.isBlank() && versionName != NO_VERSION

    /**
     * A blank name maps to NO_VERSION, so the returned path segment is never empty.
     */
    fun getVersionPath(): String {
        return if (versionName.isBlank()) NO_VERSION else versionName
    }

    companion object {
        const val NO_VERSION = "0"
    }
}
