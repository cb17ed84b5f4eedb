/*
 * No-op zero-argument actions, provided both as a singleton function object and as a plain lambda
 * value, for places that need a callback that does nothing.
 */
package com.cydanix.member.info.frament

import kotlin.jvm.internal.Lambda

internal object EmptyAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}

internal val emptyAction: () -> Unit = {
}
