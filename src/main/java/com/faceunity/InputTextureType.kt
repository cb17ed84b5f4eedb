package com.faceunity

/**
 * Type of input texture
 */
object InputTextureType {
    /**
     * Plain 2D texture input; selects a fixed rotation mode.
     */
    const val TEXTURE_2D = 0

    /**
     * Android extern oes texture
     */
    const val EXTERNAL_OES = 1
}
