/*
 * Wraps a nullable list of RandomWordsItem entries for random words.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class RandomWordsResponseBean : BaseBean() {

    var text_list: MutableList<RandomWordsItem>? = null
}
