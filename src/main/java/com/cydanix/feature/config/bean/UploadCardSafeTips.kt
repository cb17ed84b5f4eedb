/*
 * Holds a list of keywords and an original text for the card upload tips.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class UploadCardSafeTips : BaseBean() {
  var key_words: List<String>? = null
  var ori_text: String? = null
}
