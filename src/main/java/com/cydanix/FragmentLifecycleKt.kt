package com.cydanix

import androidx.fragment.app.Fragment

/** 仅当 Fragment 已 add 且未处于 removing 时才执行 */
inline fun Fragment.runIfAdded(block: () -> Unit) {
    // Both checks are needed, because a fragment that is being removed still reports isAdded as
    // true.
    if (isAdded && !isRemoving) {
        block()
    }
}
