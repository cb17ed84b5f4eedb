/*
 * Sealed base for SVGA sources, carrying target width, height and name.
 */
package com.opensource.svgaplayer.load.model

/**
 * Svga加载模型
 */
sealed class Model(
    val width: Int,
    val height: Int,
) {
    open val svgaName: String
        get() = ""

    var pageName: String? = null

}
