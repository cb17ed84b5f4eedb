/*
 * Shared float callback that ignores every value, for places that need a listener but no action.
 */
package com.daltavia.business.moment.publish.ui.publish

/**
 * 不做任何处理的浮点数回调
 */
class NoOpFloatListener : (Float) -> Unit {

    override fun invoke(value: Float) {
        onValueChanged(value)
    }

    fun onValueChanged(value: Float) {
    }

    companion object {
        @JvmField
        val instance: NoOpFloatListener = NoOpFloatListener()
    }
}
