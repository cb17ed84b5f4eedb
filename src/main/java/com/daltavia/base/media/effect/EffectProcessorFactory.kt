package com.daltavia.base.media.effect

import com.daltavia.base.media.processor.api.EffectProcessor

/** Makes the effect processor of the given kind. */
object EffectProcessorFactory {
    @JvmStatic
    fun <T : EffectProcessor> create(type: Class<T>): T = type.getDeclaredConstructor().newInstance()
}
