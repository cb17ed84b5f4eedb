/*
 * Gift-send record that adds sender and target avatar URLs and an audio path for an effect.
 */
package com.daltavia.business.gift.common.bean

import com.cydanix.core.common.data.gift.GiftSend

class EffectAngelBean : GiftSend() {
    var memberAvatarUrl: String? = null

    var targetAvatarUrl: String? = null

    var audioFilePath: String? = "/guard_angel.mp3"
}
