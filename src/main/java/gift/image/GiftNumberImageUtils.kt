/*
 * Turns an integer into a list of ImageViews, one per decimal digit, in white or yellow digit
 * drawables, with an optional prefix image first. Each call rebuilds a shared index table: slots
 * 0–9 hold the digit drawables and slot 10 holds the prefix. Each view is sized from a dp width,
 * and its height is 1.5 times that width.
 */
package gift.image

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import feature.gift.GiftDotDrawables
import app.log4.Logger2
import app.util.dpToPx

/**
 * 将数字礼物数量转换为对应图标
 */
object GiftNumberImageUtils {

    enum class ImageType {
        WHITE, YELLOW
    }

    /**
     * It holds the table from the most recent call: the digit value is the index, and index 10 is
     * the prefix.
     */
    var imageIds: ArrayList<Int> = arrayListOf()

    fun createNumberImages(
        number: Int,
        context: Context?,
        imageType: ImageType,
        size: Int,
        needPrefix: Boolean = true
    ): ArrayList<ImageView> {
        imageIds.clear()
        if (imageType == ImageType.WHITE) {
            imageIds.add(GiftDotDrawables.whiteDot0)
            imageIds.add(GiftDotDrawables.whiteDot1)
            imageIds.add(GiftDotDrawables.whiteDot2)
            imageIds.add(GiftDotDrawables.whiteDot3)
            imageIds.add(GiftDotDrawables.whiteDot4)
            imageIds.add(GiftDotDrawables.whiteDot5)
            imageIds.add(GiftDotDrawables.whiteDot6)
            imageIds.add(GiftDotDrawables.whiteDot7)
            imageIds.add(GiftDotDrawables.whiteDot8)
            imageIds.add(GiftDotDrawables.whiteDot9)
            imageIds.add(GiftDotDrawables.whitePrefix)
        } else {
            imageIds.add(GiftDotDrawables.yellowDot0)
            imageIds.add(GiftDotDrawables.yellowDot1)
            imageIds.add(GiftDotDrawables.yellowDot2)
            imageIds.add(GiftDotDrawables.yellowDot3)
            imageIds.add(GiftDotDrawables.yellowDot4)
            imageIds.add(GiftDotDrawables.yellowDot5)
            imageIds.add(GiftDotDrawables.yellowDot6)
            imageIds.add(GiftDotDrawables.yellowDot7)
            imageIds.add(GiftDotDrawables.yellowDot8)
            imageIds.add(GiftDotDrawables.yellowDot9)
            imageIds.add(GiftDotDrawables.yellowPrefix)
        }

        val imageList: ArrayList<ImageView> = arrayListOf()

        // For a negative number the text starts with '-', and "-".toInt() throws
        // NumberFormatException.
        val numberText = number.toString()
        val strs = numberText.toCharArray()
        // A size of 0 falls back to 15 dp, which gives views of 15 × 22.5 dp before dpToPx.
        val giftsizeInDp = if (size == 0) 15 else size
        Logger2.info("GiftNumberToImageUtils", " imageList  ${imageIds.size}    $number    ${strs.size} ")
        for (str in strs) {
            val imageView = ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                dpToPx(giftsizeInDp),
                dpToPx((giftsizeInDp * 1.5f))
            )
            // Each digit character becomes an index: '7' → "7".toInt() = 7 → the dot7 drawable.
            imageView.setImageResource(imageIds[str.toString().toInt()])
            imageList.add(imageView)
        }

        //追加前缀点
        if (needPrefix) {
            val imageView = ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                dpToPx(giftsizeInDp),
                dpToPx((giftsizeInDp * 1.5f))
            )
            imageView.setImageResource(imageIds[10])
            // Putting the prefix at index 0 places it before the digits: 305 gives [prefix, 3, 0,
            // 5].
            imageList.add(0, imageView)
        }
        return imageList
    }
}
