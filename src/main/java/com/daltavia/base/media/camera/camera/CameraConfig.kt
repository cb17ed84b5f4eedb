/*
 * Camera capture settings of width, height and facing, defaulting to 720 by 1280 front, with value
 * equality over all three fields.
 */
package com.daltavia.base.media.camera.camera

import facing.CameraFacing

class CameraConfig(
    var width: Int = 720,
    var height: Int = 1280,
    var facing: CameraFacing = CameraFacing.FRONT
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraConfig) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (facing != other.facing) return false

        return true
    }

    override fun hashCode(): Int {
        // For 720 by 1280 this gives 31 × 720 + 1280 = 23600 before facing is mixed in; since the
        // fields are vars, changing them changes the hash of an instance already in a hash set.
        var result = width
        result = 31 * result + height
        result = 31 * result + facing.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraConfig(width=$width, height=$height, facing=$facing)"
    }
}
