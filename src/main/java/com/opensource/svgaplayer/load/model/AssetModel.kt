/*
 * Identifies an SVGA asset by its asset name and target size. Equality and hashing both use the
 * name, width and height, so two instances with equal fields act as the same key.
 */
package com.opensource.svgaplayer.load.model

/**
 * 从assets文件获取
 */
class AssetModel(
    val assetName: String,
    width: Int,
    height: Int,
) : Model(width, height) {

    override fun toString(): String {
        return "AssetModel{$assetName?w=${width}&h=${height}}"
    }

    override val svgaName: String
        get() = assetName

    override fun hashCode(): Int {
        var result = assetName.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so no other Model subtype equals an AssetModel, even
        // with the same svgaName.
        if (other == null || other::class.java != AssetModel::class.java) return false
        other as AssetModel
        if (width != other.width) return false
        if (height != other.height) return false
        if (assetName != other.assetName) return false
        return true
    }


}
