/*
 * Holds a colour as a string, with a selected flag that starts as false.
 */
package com.daltavia.business.moment.publish.ui.publish.bean

import com.daltavia.core.common.bean.BaseBean

data class ChoiceColorsBean(var colorStr : String = "", var isSelected : Boolean = false) : BaseBean()
