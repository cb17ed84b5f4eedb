package com.cydanix.dranolor.dranolor_api

/**
 * Accepts any value, including null, and ignores it.
 */
internal object EmptyStringConsumer : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        // Empty listener
    }
}
