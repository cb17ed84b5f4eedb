/*
 * Pairs an effect URL with the callback that plays it.
 */
package com.cydanix.dranolor.dranolor_api.ktv

import com.daltavia.core.common.bean.BaseBean

data class EncourageEffectItem(
    val url: String,
    val onPlay: (effectUrl : String) -> Unit,
) : BaseBean()
