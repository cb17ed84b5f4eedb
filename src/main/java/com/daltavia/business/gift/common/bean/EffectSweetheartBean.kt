/*
 * Gift-send record for a sweetheart effect with a super flag, an audio path and a content
 * override.
 */
package com.daltavia.business.gift.common.bean

import com.cydanix.core.common.data.gift.GiftSend

class EffectSweetheartBean : GiftSend() {

    var isSuper = false

    var audioFilePath: String? = "/new_sweetheart2.mp3"

    /**
     * Overrides the inherited content with a field that starts as null.
     */
    override var content: String? = null
}
