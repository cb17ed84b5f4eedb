package com.cydanix.member.info.frament

/**
 * No-op action for callers that require a callback but need no behaviour.
 */
internal val emptyAction: () -> Unit = {
}
