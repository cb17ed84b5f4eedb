package com.cydanix.member.info.frament

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that intentionally does nothing when invoked.
 */
internal object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
