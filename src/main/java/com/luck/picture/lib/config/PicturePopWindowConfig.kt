package com.luck.picture.lib.config

import android.graphics.drawable.Drawable

/**
 * The look of the album's folder window (the app's PictureSelector fork): arrow drawables, corner,
 * head bar and background colours, dark or light style. PictureSelector 2.7.3's FolderPopWindow
 * takes none of it.
 */
class PicturePopWindowConfig(
    val arrowUpDrawable: Drawable?,
    val arrowDownDrawable: Drawable?,
    val cornerColor: Int,
    val headBarColor: Int,
    val headBarTextColor: Int,
    val headBarCancelTextColor: Int,
    val backgroundColor: Int,
    val isDarkStyle: Boolean
)
