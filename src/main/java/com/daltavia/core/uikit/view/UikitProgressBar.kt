/*
 * ProgressBar subclass with no added behaviour; it only passes context and attributes to
 * ProgressBar.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class UikitProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
}
