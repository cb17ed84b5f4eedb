/*
 * Holds lists of content, nickname and url entries, with one male list and one female list for
 * each of chat, love, matching, mate and treehole.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TypeAndTagsBean : BaseBean() {
  var chatMale: List<Data>? = null
  var chatfemale: List<Data>? = null
  var loveMale: List<Data>? = null
  var lovefemale: List<Data>? = null
  var matchingFemale: List<Data>? = null
  var matchingMale: List<Data>? = null
  var mateMale: List<Data>? = null
  var matefemale: List<Data>? = null
  var treeholeMale: List<Data>? = null
  var treeholefemale: List<Data>? = null

  /**
   * A single entry in any of the gendered lists, with every field nullable because any of them may
   * be absent.
   */
  class Data : BaseBean() {
    var content: String? = null
    var nickname: String? = null
    var url: String? = null
  }
}
