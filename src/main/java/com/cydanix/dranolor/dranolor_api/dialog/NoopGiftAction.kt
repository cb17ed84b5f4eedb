package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift

/** 礼物回调的空操作 */
internal val NoopGiftAction: (Gift?) -> Unit = {}
