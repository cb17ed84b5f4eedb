/*
 * Holds one wall category's id, name, logo, type, font, background and selection flag, and can
 * duplicate the category through copy().
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TtWallCategoryBean : BaseBean() {
  var id: Int? = null
  var name: String? = null
  var logo: String? = null
  var p_type: Int? = null
  var font: String? = null
  var background: String? = null
  var selected: Boolean? = false

  /**
   * Builds a new bean field by field, but leaves selected at its initial false instead of copying
   * it, so a duplicate always starts unselected.
   */
  fun copy(): TtWallCategoryBean {
    return TtWallCategoryBean().also {
      it.id = id
      it.name = name
      it.logo = logo
      it.p_type = p_type
      it.font = font
      it.background = background
    }
  }
}
