/*
 * Functional interface, so callers can pass a no-argument lambda as an action.
 */
package com.daltavia.feature.moment.friend.ui.dialog

fun interface ActionCallback {
    fun onAction()
}
