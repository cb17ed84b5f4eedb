/*
 * Holds optional style settings for a game, a nullable background margin Rect.
 */
package com.telnolio.playlink.core

import android.graphics.Rect
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GameStyleConfig(
    /** 背景图边距 */
    val backgroundMarginRect: Rect? = null,
) : Serializable
