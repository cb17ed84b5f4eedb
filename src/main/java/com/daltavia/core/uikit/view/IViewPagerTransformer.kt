package com.daltavia.core.uikit.view

import android.view.View

/** A page transform that a tab transformer hands on to, page by page. */
interface IViewPagerTransformer {
    fun transformPage(page: View, position: Float)
}
