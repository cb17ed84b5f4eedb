/*
 * An Observer that does nothing and carries a per-observer delivery count starting at -1.
 */
package com.daltavia.core.common.utils.lifecycle

import androidx.lifecycle.Observer

open class WrapObserver<T> : Observer<T> {

    var version = -1

    override fun onChanged(t: T) {
    }
}
