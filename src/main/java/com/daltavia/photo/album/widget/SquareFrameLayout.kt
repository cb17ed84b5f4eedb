/*
 * Keeps the FrameLayout square by measuring with the width spec for both dimensions. For example,
 * an exact 300px width gives a 300px-high layout.
 */
package com.daltavia.photo.album.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

class SquareFrameLayout : FrameLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  /**
   * FrameLayout's four-argument constructor exists only from API 21, so this overload is limited
   * to that level.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
      : super(context, attrs, defStyleAttr, defStyleRes)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    //  height = width
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }
}
