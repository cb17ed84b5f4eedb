/*
 * Empty RelativeLayout subclass. JvmOverloads exposes one-, two- and three-argument constructors
 * for inflation and for code.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.AttrRes

class Love @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

}
