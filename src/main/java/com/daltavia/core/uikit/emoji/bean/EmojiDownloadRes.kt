/*
 * Carries a count and a list of emoji tabs, each with a name, id, resource url and icon.
 */
package com.daltavia.core.uikit.emoji.bean

import com.daltavia.core.common.bean.BaseBean

class EmojiDownloadRes : BaseBean() {
    var count = 0
    var resUrlList: MutableList<EmojiTab>? = null

    class EmojiTab : BaseBean() {
        var name: String? = ""
        var id: String? = null
        var url: String? = null
        var icon: String? = null
    }
}
