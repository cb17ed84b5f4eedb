/*
 * Data class whose SerializedName annotations map snake_case JSON keys to camelCase properties for
 * a game entry.
 */
package com.cydanix.feature.common.bean.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean

/**
 * supportGameModes is the only parameter without a default, so every direct constructor call must
 * pass it.
 */
data class QuaneLiaBean(
    @SerializedName("game_id")
    var gameId: Long = -1,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("preview_url")
    var previewUrl: String = "",
    @SerializedName("game_version")
    var gameVersion: String = "",
    @SerializedName("download_url")
    var downloadUrl: String = "",
    @SerializedName("game_mode")
    var supportGameModes: List<Int>,
    @SerializedName("game_orientation")
    var gameOrientation: Int = -1,
    @SerializedName("safe_height")
    var safeHeight: Int = 0,
    @SerializedName("venue_level")
    var venueLevel: List<Int>? = null,
    @SerializedName("use_game_mode")
    var useGameMode: Int = 2,
    @SerializedName("gsp")
    val gsp: Int? = 8001,
) : BaseBean()
